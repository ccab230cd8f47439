/*
 * Implements a one-argument function whose behaviour is fixed at construction by the integer kind;
 * first and second hold captured values and the call-time argument arrives as p. The branches
 * cover several jobs: drawing painter nodes, resolving classes and enum entries by Name, wrapping
 * a window's callback, routing activity results and touch events, registering and removing
 * callbacks, releasing references on disposal, completing a future from a finished job, picking
 * type signatures, deciding type-use nullability and updating a modifier node. Each branch casts
 * first, second and p to the types it needs, so a kind must be paired with matching captured
 * values or the call throws ClassCastException. The branches share no state except the objects
 * handed to them, and any kind outside 0 to 22 runs the final branch.
 */
package app.lambda

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsSink
import app.analytics.ConfigSource
import app.annotations.AnnotatedType
import app.annotationutils.ConstantsHolder
import app.annotationutils.TypeBoundsMode
import app.binary.ClassIdLookup
import app.bridge.LifecycleOwnerRef
import app.bridge2.ContextHolder
import app.bridge2.TouchState
import app.builtins.BuiltInTypes
import app.builtins.BuiltinNames
import app.callbacks.CallbackFactory
import app.components.ComponentStorage
import app.context.ModuleContext
import app.coroutine.ContextCallbackRegistration
import app.deferred.DescriptorLambda
import app.descriptors.Kind
import app.descriptorutils.ClassIds
import app.deserialized.ClassContext
import app.deserialized.LazyAnnotations
import app.dispatch.CallbackOptions
import app.dispatch.WindowCallbackState
import app.focus.Modifier2
import app.focus.ModifierNode
import app.focus.ModifierResult
import app.futures.DeferredState
import app.graphics.ScrollState
import app.graphics.ViewState
import app.header.HeaderKind
import app.http.IoLock
import app.input.DispatchState
import app.input.TouchDispatcher
import app.io.Closeable
import app.javacomponents.Components
import app.javascope.Absent
import app.javascope.ClassBinding
import app.javascope.ClassRequestContext
import app.javascope.DeclaredMembers
import app.javascope.FlexibleType
import app.javascope.LazyValue
import app.javascope.MemberRequest
import app.javascope.NotFound
import app.javascope.Resolved
import app.jobs.CompletedExceptionally
import app.jobs.CoroutinesKt
import app.jobs.Incomplete
import app.jobs.Job
import app.jobs.JobState
import app.kotlinclass.BinaryClass
import app.kotlintypes.KotlinType
import app.layout.DrawAction
import app.layout.DrawScope
import app.layout.PainterNode
import app.lazy.LazyFactory
import app.logging.Logger
import app.metadata.MetadataVersion
import app.names.ClassId
import app.names.Name
import app.navigation.Navigator
import app.nodes.Renderer
import app.nodes.WeakRef
import app.platform.ChoreographerHolder
import app.platform.ComponentCallbacksA
import app.platform.ComponentCallbacksB
import app.platform.FrameCallback
import app.platform.FrameRegistry
import app.platform.LifecycleBinder
import app.platform.LifecycleEvent
import app.platform.LifecycleObserverWrapper
import app.platform.ScopedCleanup
import app.platform.ViewLifecycle
import app.proto.ClassInfo
import app.reflect.ClassLoading
import app.reflectjava.ClassRef
import app.reflectjava.ReflectClassIds
import app.reflectjava.ReflectField
import app.refs.ReferenceHolder
import app.requests.NavigationEvent
import app.resolve.PropertyDescriptor
import app.resolve.ResolverUtils
import app.result.ActivityResult
import app.results.ClassLookup
import app.runtime.ComposableLambda
import app.screen.StackTraceKt
import app.signatures.NullabilityContext
import app.signatures.NullabilityParams
import app.signatures.SignatureList
import app.signatures.TypeSignature
import app.support.AnnotationResolver
import app.synthetic.SyntheticParts
import app.ui.Offset
import app.ui.ScaleState
import app.window.ComposeWindowCallback
import app.window.NoOpWindowCallback
import app.window.WindowCallbackWrapper
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Shared one-argument lambda body: [kind] selects the behaviour, [first] and [second]
 * are the values it captured.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Side-effect branches return Unit; the others return a computed value (a descriptor, list,
     * registration, signature or Boolean) or null when a lookup finds nothing.
     */
    override fun invoke(p: Any?): Any? {
        val v = p
        when (kind) {
            // Draws the painter node at offset (0, 0), passing as the last argument the current
            // value read from the captured holder's zIndexState.
            0 -> {
                val drawScope = v as DrawScope
                val alpha = (second as ConfigHolder).zIndexState.currentValue()
                drawScope.place(
                    first as PainterNode,
                    0,
                    0,
                    alpha
                )
                return Unit
            }
            // Kinds 1 and 2 share one body and differ only in whether layerBlock is read from a
            // ViewState or a ScrollState.
            1 -> {
                val drawScope = v as DrawScope
                val color = (second as ViewState).layerBlock
                DrawScope.placeWithLayer(drawScope, first as PainterNode, color)
                return Unit
            }
            2 -> {
                val drawScope = v as DrawScope
                val color = (second as ScrollState).layerBlock
                DrawScope.placeWithLayer(drawScope, first as PainterNode, color)
                return Unit
            }
            // Resolves an enum entry by name: a name absent from enumEntries gives null; otherwise
            // the entry is built with annotations loaded lazily from the matching ClassInfo.
            3 -> {
                val p3 = v as Name
                val c0 = ((first as ContextHolder).enumEntries as LinkedHashMap<*, *>)[p3] as ClassInfo?
                if (c0 == null) return null
                val jc = second as ClassContext
                val ownerLookup = ResolverUtils.createEnumEntry(
                    (jc.context.components as ComponentStorage).storageManager,
                    jc,
                    p3,
                    (first as ContextHolder).enumMemberNames as LazyFactory,
                    LazyAnnotations(
                        (jc.context.components as ComponentStorage).storageManager,
                        DescriptorLambda(3, jc, c0)
                    ),
                    Kind.NONE
                )
                return ownerLookup
            }
            // Wraps a window's callback at most once. It skips and logs when the manager is
            // stopped, when the window is already recorded, or when no Activity or screen name can
            // be found for it.
            4 -> {
                val view = v as View
                val state = first as WindowCallbackState
                if (!state.started) {
                    (state.logger as Logger).debug("WindowCallbackManager stopped, skipping window wrap")
                    return Unit
                }
                val window = state.originalCallbacks as LinkedHashMap<Window, Window.Callback?>
                val window2 = second as Window
                // The map doubles as the record of wrapped windows, so a second call for the same
                // window returns here instead of wrapping the wrapper again.
                if (window.containsKey(window2)) return Unit
                var context2 = window2.context
                var activity: Activity? = null
                // Unwrap context wrappers until the hosting activity is found
                while (true) {
                    // Activity is itself a ContextWrapper, so the Activity test only runs after
                    // the wrapper test passes; a context that is not a wrapper ends the walk with
                    // activity still null.
                    if (context2 !is ContextWrapper) break
                    if (context2 is Activity) {
                        activity = context2
                        break
                    }
                    context2 = context2.baseContext
                }
                // Both an Activity and a non-null screen name are needed; with either one missing
                // the window is left untouched.
                val screenName = if (activity != null) StackTraceKt.screenName(activity) else null
                if (activity == null || screenName == null) {
                    (state.logger as Logger).debug("Unable to get Activity from window context, skipping window")
                    return Unit
                }
                // When the window has no callback, the wrapper delegates to a NoOpWindowCallback,
                // but the map stores the window's own value, which may be null, not that
                // substitute.
                val current = window2.callback ?: NoOpWindowCallback()
                window[window2] = window2.callback
                // A non-null ConfigSource selects ComposeWindowCallback, which receives the config
                // source as an extra argument; otherwise a WindowCallbackWrapper gets the same
                // delegate, view, screen name, options, listeners, logger and sink.
                val wrappedCallback = if (state.configSource as ConfigSource? != null) {
                    ComposeWindowCallback(
                        current, view, screenName, state.options as CallbackOptions,
                        (CallbackFactory.listenerFactory.value as (Logger) -> List<Any>).invoke(state.logger as Logger),
                        state.logger as Logger, state.analyticsSink as AnalyticsSink, state.configSource as ConfigSource
                    )
                } else {
                    WindowCallbackWrapper(
                        current, view, screenName, state.options as CallbackOptions,
                        (CallbackFactory.listenerFactory.value as (Logger) -> List<Any>).invoke(state.logger as Logger),
                        state.logger as Logger, state.analyticsSink as AnalyticsSink
                    )
                }
                // The original callback is recorded before the wrapper is installed, so the map
                // never holds the wrapper itself.
                window2.callback = wrappedCallback
                (state.logger as Logger).debug("Wrapped window callback for $screenName")
                return Unit
            }
            // -1 is Activity.RESULT_OK. A successful result goes to the navigator's result handler
            // together with the result code and data; any other code, cancellation included,
            // finishes the activity.
            5 -> {
                val result = v as ActivityResult
                if (result.resultCode == -1) {
                    (first as Navigator).resultHandler().onResult(NavigationEvent.of(1), result.resultCode, result.data)
                } else {
                    (second as FragmentActivity).finish()
                }
                return Unit
            }
            6 -> {
                val e = v as MotionEvent
                // 0 is MotionEvent.ACTION_DOWN. Only the first event of a gesture sets
                // TouchState.dispatchState, from the Boolean the hook returns; later events still
                // reach the hook, but their return value is ignored.
                if (e.actionMasked == 0) {
                    val touchEvent = second as TouchDispatcher
                    val hook = touchEvent.onTouchEvent
                    val selfState = if (hook.invoke(e) as Boolean) DispatchState.Dispatching else DispatchState.NotDispatching
                    (first as TouchState).dispatchState = selfState
                } else {
                    val touchEvent = second as TouchDispatcher
                    val hook = touchEvent.onTouchEvent
                    hook.invoke(e)
                }
                return Unit
            }
            // Kinds 7 and 8 register their callbacks on the application context rather than on the
            // captured context, then return a registration object holding that captured context
            // and the callbacks; the two branches pass different leading numbers to it.
            7 -> {
                val ctx = first as Context
                ctx.getApplicationContext().registerComponentCallbacks(second as ComponentCallbacksA)
                return ContextCallbackRegistration(8, ctx, second)
            }
            8 -> {
                val ctx2 = first as Context
                ctx2.getApplicationContext().registerComponentCallbacks(second as ComponentCallbacksB)
                return ContextCallbackRegistration(9, ctx2, second)
            }
            // Ignores p; it builds a ScopedCleanup that ties the owner reference to a DrawAction
            // over the captured ViewLifecycle.
            9 -> {
                return ScopedCleanup(
                    first as LifecycleOwnerRef,
                    DrawAction(7, second as ViewLifecycle)
                )
            }
            // Disposal: while holding the cleanup's lock it marks the cleanup disposed, releases
            // every live reference that still holds a value and clears the list; after that it
            // clears the session's current value and closes its event channel.
            10 -> {
                val p5 = first as ScopedCleanup
                synchronized(p5.lock) {
                    p5.disposed = true
                    // The loop is bounded by references.size, not by the length of the content
                    // array. Example: with three references where the second WeakRef has been
                    // collected, the first and third are released and nulled and the second is
                    // skipped.
                    for (i in 0 until p5.references.size) {
                        val ref = (p5.references.content[i] as WeakRef).get() as ReferenceHolder?
                        if (ref != null) {
                            val obj = ref.value
                            if (obj != null) {
                                ref.release(obj)
                                ref.value = null
                            }
                        }
                    }
                    p5.references.clear()
                }
                val obs = second as ViewLifecycle
                obs.session.current.set(null)
                obs.session.events.close()
                return Unit
            }
            11 -> {
                // The removal runs under the registry's lock, so it cannot interleave with other
                // code that holds that same lock.
                val c = first as FrameRegistry
                val cb = second as FrameCallback
                synchronized(c.lock) {
                    c.callbacks.remove(cb)
                }
                return Unit
            }
            12 -> {
                val ch = first as ChoreographerHolder
                (ch.choreographer as Choreographer).removeFrameCallback(second as FrameCallback)
                return Unit
            }
            13 -> {
                // Reacts to a lifecycle event. A disposed binder ignores it; otherwise the content
                // is always stored as lastContent before deciding what to do.
                val event = v as LifecycleEvent
                val p2 = first as LifecycleBinder
                val source = event.owner
                if (p2.disposed) {
                    return Unit
                }
                val lcObs = source.lifecycle
                val p4 = second as ComposableLambda
                p2.lastContent = p4
                // On the first event the binder only records the lifecycle and adds itself as an
                // observer without setting content; on later events content is set only once the
                // state is at least CREATED, meaning CREATED, STARTED or RESUMED.
                if (p2.addedLifecycle == null) {
                    p2.addedLifecycle = lcObs
                    lcObs.addObserver(p2)
                } else if (lcObs.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                    val rawWrapper = LifecycleObserverWrapper(p2, p4, 1)
                    val wrapped = ComposableLambda(rawWrapper, 1330788943, true)
                    p2.composition.setContent(wrapped)
                }
                return Unit
            }
            14 -> {
                val p3 = v as Name
                val a = first as PropertyDescriptor
                // When the property's own name matches, the result is a one-element list holding
                // just that property; otherwise it is the declared methods with that name followed
                // by supertype methods with that name.
                if (a.name == p3) {
                    return listOf(a)
                } else {
                    return DeclaredMembers.methodsByName(second as DeclaredMembers, p3) +
                        DeclaredMembers.supertypeMethodsByName(second as DeclaredMembers, p3)
                }
            }
            15 -> {
                // Looks for a nested class by name in three sources, in this order: nested class
                // names, generated class names, then enum entry fields. The first source that
                // lists the name decides the result, and a name found in none of them gives null.
                val p3 = v as Name
                val dm = first as DeclaredMembers
                val contains = p3 in (dm.nestedClassNames.invoke() as Set<*>)
                val cc = second as ModuleContext
                val owner = dm.owner
                if (contains) {
                    val components = cc.components as Components
                    val classId = ClassIds.classIdOf(owner)!!.createNestedClassId(p3)
                    val finder = components.classFinder
                    val c2 = classId.packageFqName
                    // Builds a binary class name by turning the dots of the relative name into
                    // '$'. Example: package a.b with nested Outer.Inner gives "a.b.Outer$Inner";
                    // in the root package the result is just "Outer$Inner".
                    val packageName = classId.relativeClassName.asString().replace('.', '$')
                    val n3 = if (!c2.isRoot()) c2.asString() + "." + packageName else packageName
                    val byteContent = ClassLoading.tryLoadClass(finder.classLoader, n3)
                    val javaClass = if (byteContent != null) ClassRef(byteContent) else null
                    // A name listed as nested whose class cannot be loaded yields null; the later
                    // sources are not tried.
                    return if (javaClass == null) null else ClassBinding(cc, owner, javaClass, null)
                }
                if (p3 in (dm.generatedClassNames.invoke() as Set<*>)) {
                    val components = cc.components as Components
                    val generated = buildList {
                        (components.syntheticParts as SyntheticParts).generateNestedClass(cc, owner, p3, this)
                    }
                    // Generation must produce at most one class: none gives null, one is returned,
                    // and more than one throws with the generated list in the message.
                    return when (generated.size) {
                        0 -> null
                        1 -> generated.single()
                        else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                    }
                }
                val vals = dm.enumEntryFields.invoke()
                // An enum entry is built only for a name that has a field in enumEntryFields; any
                // other name ends the lookup with null.
                val desc = (vals as Map<*, *>)[p3] as ReflectField? ?: return null
                val components2 = cc.components as Components
                val names = LazyValue(dm, 2)
                val classResolver = LazyFactory(components2.storageManager, names, 0)
                val desc2 = (cc.components as Components).storageManager
                val parentName = AnnotationResolver.resolveAnnotations(cc, desc)
                val jc = (cc.components as Components).sourceFactory.sourceFor(desc)
                return ResolverUtils.createEnumEntry(desc2, dm.owner, p3, classResolver, parentName, jc)
            }
            16 -> {
                // Resolves a top-level class in the request's package. With a reflect class it
                // loads that class by its qualified name and looks up its class id; without one it
                // asks the binary finder by ClassId using MetadataVersion.DEFAULT.
                val req = v as MemberRequest
                val crc = first as ClassRequestContext
                val packageId = crc.packageFragment.fqName
                val name = req.name
                val targetClassId = ClassId(packageId, name)
                val cc = second as ModuleContext
                val builtInsClass = crc.ownerContext
                val reader = (cc.components as Components).binaryClassFinder
                val archive = req.reflectClass
                val classLookup = if (archive != null) {
                    val archiveClassesName = archive.fqName().asString()
                    val classProto = ClassLoading.tryLoadClass(reader.classLoader, archiveClassesName)
                    if (classProto == null) null else {
                        val ref2 = ClassIdLookup.fromClass(classProto)
                        if (ref2 == null) null else ClassLookup(15, ref2)
                    }
                } else {
                    reader.findClass(targetClassId, MetadataVersion.DEFAULT)
                }
                val foundClassId = if (classLookup != null) classLookup.value as BinaryClass? else null
                val archivedClassId = if (foundClassId != null) ReflectClassIds.classId(foundClassId.klass) else null
                // Only top-level, non-local classes are resolved here
                if (archivedClassId != null && (!archivedClassId.relativeName.parent().isRoot() || archivedClassId.isLocal)) {
                    return null
                } else {
                    // Result starts as NotFound and stays so when no binary class exists or a
                    // CLASS header fails to deserialize. A successful deserialization gives
                    // Resolved, and any non-CLASS header gives Absent, which returns null with no
                    // fallback.
                    var result: Any = NotFound
                    if (foundClassId != null) {
                        if (foundClassId.header.kind as HeaderKind == HeaderKind.CLASS) {
                            val dependencies = (builtInsClass.components as Components).deserializer
                            val dependencyClassName = dependencies.readClassData(foundClassId)
                            val dependencyClassDesc = dependencyClassName?.let {
                                val localC = dependencies.components().classDeserializer
                                val localArchiveClassName = ReflectClassIds.classId(foundClassId.klass)
                                localC.deserializeClass(localArchiveClassName, it)
                            }
                            if (dependencyClassDesc != null) {
                                result = Resolved(dependencyClassDesc)
                            }
                        } else {
                            result = Absent
                        }
                    }
                    when (result) {
                        is Resolved -> return result.descriptor
                        is Absent -> return null
                        is NotFound -> {
                            // Fallback for NotFound: when the request has no reflect class, the
                            // class is loaded by its binary name through the class finder. The
                            // lookup binds only a class whose qualified name is not root and whose
                            // parent is exactly this package fragment's name; anything else gives
                            // null.
                            var archive2 = req.reflectClass
                            if (archive2 == null) {
                                val reader2 = (cc.components as Components).classFinder
                                val n4 = targetClassId.packageFqName
                                val n5 = targetClassId.relativeClassName.asString().replace('.', '$')
                                val n6 = if (!n4.isRoot()) n4.asString() + "." + n5 else n5
                                val classProto2 = ClassLoading.tryLoadClass(reader2.classLoader, n6)
                                if (classProto2 == null) {
                                    archive2 = null
                                } else {
                                    archive2 = ClassRef(classProto2)
                                }
                            }
                            if (archive2 != null) {
                                val c5 = archive2.fqName()
                                if (!c5.isRoot()) {
                                    if (c5.parent() == crc.packageFragment.fqName) {
                                        return ClassBinding(cc, crc.packageFragment, archive2, null)
                                    }
                                }
                            }
                            return null
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            17 -> {
                // Completion handler that copies a job's outcome into the captured future: p is
                // the failure cause, or null on normal completion.
                val error = v as Throwable?
                val vill = first as DeferredState
                // A CancellationException cancels the delegate; any other error is set as its
                // exception. In every path attemptedSetting becomes true first, and tag, future
                // and cancellationFuture are cleared only when the delegate accepts the outcome.
                if (error != null) {
                    if (error is CancellationException) {
                        vill.attemptedSetting = true
                        val callback = vill.future
                        if (callback != null && callback.delegate.cancel(true)) {
                            vill.tag = null
                            vill.future = null
                            vill.cancellationFuture = null
                        }
                    } else {
                        vill.attemptedSetting = true
                        val cb = vill.future
                        if (cb != null && cb.delegate.setException(error)) {
                            vill.tag = null
                            vill.future = null
                            vill.cancellationFuture = null
                        }
                    }
                } else {
                    // With no cause, the job's state is read directly: an Incomplete state throws,
                    // a CompletedExceptionally state rethrows its cause, and otherwise the unboxed
                    // value is set on the delegate.
                    val si = second as Job
                    val res = JobState.stateUpdater.get(si)
                    if (res is Incomplete) {
                        throw IllegalStateException("This job has not completed yet".toString())
                    }
                    if (res is CompletedExceptionally) {
                        throw res.cause
                    }
                    val cmp = CoroutinesKt.unboxState(res)
                    vill.attemptedSetting = true
                    val cb2 = vill.future
                    if (cb2 != null && cb2.delegate.set(cmp)) {
                        vill.tag = null
                        vill.future = null
                        vill.cancellationFuture = null
                    }
                }
                return Unit
            }
            18 -> {
                val p2 = v as Number
                // Returns the signature for an index. An entry in byIndex wins; otherwise the
                // captured array is used when the index is in range, and EMPTY is returned
                // otherwise. Example: with an array of size 2, index 1 gives the second element,
                // while index 2 or -1 gives EMPTY.
                val index = p2.toInt()
                val tt = (first as SignatureList?)?.byIndex?.get(index)
                val obj = if (tt == null) {
                    if (index >= 0) {
                        if (index > (second as Array<TypeSignature>).size - 1) {
                            TypeSignature.EMPTY
                        } else {
                            second[index] as TypeSignature
                        }
                    } else {
                        TypeSignature.EMPTY
                    }
                } else {
                    tt as TypeSignature
                }
                return obj
            }
            19 -> {
                // Decides whether an annotated type counts as type-use. A FlexibleType is accepted
                // at once if it is type-use or the mode is TYPE_PARAMETER_BOUNDS.
                val a = second as NullabilityContext
                val p2 = first as NullabilityParams
                val p3 = v as AnnotatedType
                if (p3 is FlexibleType) {
                    if (p3.isTypeUse) {
                        return true
                    }
                    if (p2.mode as TypeBoundsMode == TypeBoundsMode.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                // Otherwise it is accepted only when the context type's classifier is known to
                // BuiltInTypes and the target annotation on p lists "TYPE" among its string
                // values. A null context type, or no such annotation, gives false.
                val origin = a.type
                if (origin != null) {
                    val type = origin as KotlinType
                    val ctor = type.typeConstructor().classifier()
                    if (ctor != null && BuiltInTypes.lookup(ctor) != null) {
                        val constantsModule = ConstantsHolder.findAnnotation(p3, BuiltinNames.targetAnnotation)
                        if (constantsModule != null) {
                            val p1 = ConstantsHolder.stringValues(constantsModule, false)
                            if (!p1.isEmpty()) {
                                for (i in p1) {
                                    if (i == "TYPE") {
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
                return false
            }
            20 -> {
                val ioLock = first as IoLock
                val closeable = second as Closeable
                // Releasing the closeable while holding ioLock keeps the release from overlapping
                // any other block that synchronizes on the same lock object.
                synchronized(ioLock) {
                    closeable.release()
                }
                return Unit
            }
            21 -> {
                // Same placement as kind 0, but the last argument to place comes straight from the
                // ScaleState's zIndex field.
                val drawScope = v as DrawScope
                val alpha = (second as ScaleState).zIndex
                drawScope.place(
                    first as PainterNode,
                    0,
                    0,
                    alpha
                )
                return Unit
            }
            22 -> {
                // The call-time offset is combined with the captured one, in that order, and the
                // result is pushed to the renderer.
                val offset = v as Offset
                val tx = offset.combine(second as Offset)
                (first as Renderer).update(tx)
                return Unit
            }
            else -> {
                // Reached for every kind outside 0 to 22. The modifier is stored before invalidate
                // is called, and each call returns a new ModifierResult.
                val modifier = second as Modifier2
                val centerNode = first as ModifierNode
                centerNode.current = modifier
                centerNode.invalidate()
                return ModifierResult()
            }
        }
    }
}
