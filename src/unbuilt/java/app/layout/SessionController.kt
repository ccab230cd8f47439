/*
 * A no-argument task whose kind, fixed at construction, picks one of many unrelated actions to run
 * on the payload. These include flagging layout slots for recomposition, building builtins,
 * sessions, scopes and renderers, and dispatching position callbacks. Others format evaluation log
 * messages or map annotation arguments. Each branch casts payload to the type it expects, so a
 * mismatched kind and payload throws ClassCastException. Any kind not listed, including a negative
 * one, falls to the last branch and returns a projected type.
 */
package app.layout

import android.content.Context
import android.os.Trace
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.annotations.AnnotationArgumentNames
import app.annotations.AnnotationMapping
import app.annotations.RetentionAnnotation
import app.annotations.TargetAnnotation
import app.arguments.ArrayArgument
import app.arguments.EnumArgument
import app.builtins.BuiltinNames
import app.builtins.BuiltinsHolder
import app.cache.CacheSlot
import app.classfiles.ClassFile
import app.client.Client
import app.collection.ChildList
import app.collection.NodeVector
import app.components.Components
import app.connection.Connection
import app.constants.EnumConstant
import app.coroutines.Jobs
import app.descriptorimpl.DescriptorValues
import app.descriptors.RetentionKind
import app.descriptors.ScopeRequest
import app.dispatch.PositionDispatcher
import app.errors.RuntimeErrors
import app.flags.Allocation
import app.flags.Flag
import app.flags.SegmentContext
import app.graphics.GraphicsValue
import app.input.ViewRef
import app.loader.SourceLoader
import app.naming.ClassKey
import app.naming.SimpleName
import app.node.Node
import app.nullability.ReportLevel
import app.nullability.ReportSettings
import app.packages.PackageFragment
import app.packages.PackageScopeProvider
import app.platform.HostView
import app.platform.ValuesOwner
import app.platform.ViewHandle
import app.platform.ViewTask
import app.popup.PopupLayout
import app.refine.TypeRefiner
import app.render.OptionProperty
import app.render.Renderer
import app.render.RendererOptions
import app.saveable.ManagedValuesStore
import app.scope.Scope
import app.scopes.ScopeHolder
import app.scopeutil.ScopeLists
import app.serial.Serializer
import app.session.Session
import app.source.SourceConfig
import app.textinput.TextInputService
import app.types.TypeProjection
import app.values.ValueSource
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.LinkedHashMap

class SessionController(
    val kind: Int,
    val payload: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Slots are forced to recompose only when the root's child count differs from
                // lastChildCount; equal counts leave everything untouched.
                val state = (payload as LayoutState).requireState()
                val root = state.root
                val childCount = ((root.children() as ChildList).vector as NodeVector).size
                if (state.lastChildCount != childCount) {
                    // Walk the slot table and flag every occupied slot for recomposition.
                    val slots = state.slots
                    val values = slots.values
                    val metadata = slots.metadata
                    // Each metadata Long covers a group of eight slots, and the scan stops at
                    // index size - 2; with size 3, groups 0 and 1 are visited.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var word = metadata[i]
                            // The mask has the top bit of every byte set. A group is skipped only
                            // when every byte has its top bit set and its lowest bit clear; any
                            // other group is scanned byte by byte.
                            if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every group before lastIndex and 7 for the group
                                // at lastIndex. Inverting i - lastIndex goes negative only when i
                                // equals lastIndex, so lastIndex 1 gives 8 and then 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A byte below 128 has its top bit clear, and its slot i * 8 +
                                    // j is flagged; for example, i = 1 and j = 2 flag values[10].
                                    if ((word and 0xffL) < 128L) {
                                        (values[(i shl 3) + j] as NodeSlot).forceRecompose = true
                                    }
                                    // Shifting by eight bits brings the next slot's byte into the
                                    // low position tested above.
                                    word = word shr 8
                                }
                                // A short count means the last group has just been scanned, so the
                                // loop ends.
                                if (count != 8) {
                                    break
                                }
                            }
                            // This exit is reached when the mask test skipped the last group.
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // With an owner, a lookahead remeasure is requested unless one is already
                    // pending; without an owner, a plain remeasure is requested only if the root
                    // is not detached.
                    if (root.owner != null) {
                        if (!root.delegate.lookaheadPending) {
                            Node.requestLookaheadRemeasure(root, false, 7)
                        }
                    } else if (!root.isDetached()) {
                        Node.requestRemeasure(root, false, 7)
                    }
                }
                Unit
            }
            1 -> {
                val holder = payload as BuiltinsHolder
                val initializer = holder.initializer
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                // The initializer runs at most once: it is cleared right after, so a later call
                // finds null and throws the AssertionError above.
                val settings = initializer()
                holder.initializer = null
                settings
            }
            2 -> {
                val config = payload as SourceConfig
                // Each call builds a new SourceLoader for the config.
                SourceLoader(1, config)
            }
            3 -> {
                val holder = payload as ScopeHolder
                // The stored factory receives TypeRefiner.DEFAULT, and its result must be a Scope.
                val factory = holder.factory as (Any?) -> Any?
                factory.invoke(TypeRefiner.DEFAULT) as Scope
            }
            4 -> {
                val delegate = (payload as Node).delegate
                // The measure pass is marked as having dirty children, and so is the lookahead
                // pass when one exists.
                delegate.measurePass.childrenDirty = true
                val lookahead = delegate.lookaheadPass
                if (lookahead != null) {
                    lookahead.childrenDirty = true
                }
                Unit
            }
            5 -> {
                val client = payload as Client
                val store = client.store
                val config = client.config
                val settings = config.settings
                val scope = client.scope
                val dispatcher = config.dispatcher
                // The context is read from the store's contextRef at call time. It is passed with
                // the client's settings, scope and dispatcher into the new Session.
                val context = store.contextRef.get()
                val service = store.service
                Session(store, client, settings, scope, dispatcher, service, context)
            }
            6 -> {
                val request = payload as ScopeRequest
                // Looks up the request's key in its provider and returns that entry's member
                // scope.
                request.provider.lookup(request.key).memberScope()
            }
            7 -> {
                // Cancels the task's job with a null cause.
                Jobs.cancel((payload as ViewTask).job, null)
                Unit
            }
            8 -> {
                payload as ViewHandle
                Unit
            }
            9 -> {
                val store = (payload as ValuesOwner).holder.store as ManagedValuesStore
                // A disposed store is left alone. A store already marked entered is reported
                // through RuntimeErrors.fail. entered is set only after install returns, so an
                // exception from install leaves it false.
                if (!store.disposed) {
                    if (store.entered) {
                        RuntimeErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.install()
                    store.entered = true
                }
                Unit
            }
            10 -> (payload as DescriptorValues).values.value as List<*>
            // Returns one null CacheSlot per serializer; for example, three serializers give an
            // array of three nulls.
            11 -> arrayOfNulls<CacheSlot>((payload as Array<Serializer>).size)
            12 -> {
                val settings = payload as ReportSettings
                // The order is fixed. The global level's description comes first, then the
                // migration level prefixed with under-migration: when one is set. After that comes
                // one @key:description entry per user-defined level, in the map's iteration order.
                buildList {
                    add(settings.globalLevel.description)
                    val migration = settings.migrationLevel
                    if (migration != null) {
                        add("under-migration:" + migration.description)
                    }
                    for (entry in settings.userDefinedLevels.entries) {
                        add("@" + entry.key + ":" + (entry.value as ReportLevel).description)
                    }
                }.toTypedArray()
            }
            13 -> {
                val dispatcher = payload as PositionDispatcher
                // pending is cleared before dispatch, and the trace section is closed in finally,
                // so it ends even if dispatch throws.
                dispatcher.pending = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            // Kinds 14 to 18 only build log message strings from their payloads.
            14 -> "Segment bucket is null, returning default variant ${(payload as SegmentContext).defaultVariant}."
            15 -> "Selected bucketing value ${payload as String} from target."
            16 -> "Bucketing hit allocation and distribution, returning variant ${(payload as Allocation).variant}."
            17 -> "Flag ${(payload as Flag).key} evaluation returned a null result."
            // The map is appended through its toString.
            18 -> "Evaluation completed. " + (payload as LinkedHashMap<*, *>)
            19 -> {
                val argument = (payload as RetentionAnnotation).argument
                val enumArgument = if (argument is EnumArgument) argument else null
                val retention = if (enumArgument != null) {
                    // The enum entry's name is looked up in retentionByName. A non-enum argument,
                    // or a name with no mapping, leaves the result as an empty map.
                    AnnotationMapping.retentionByName[SimpleName.of(enumArgument.entry.name).asText()] as RetentionKind?
                } else {
                    null
                }
                val constant = if (retention != null) {
                    // A kind that is found becomes a constant of the built-in retention enum,
                    // stored under the retention argument name.
                    EnumConstant(ClassKey.topLevel(BuiltinNames.retentionEnum), SimpleName.of(retention.name))
                } else {
                    null
                }
                val values = if (constant != null) {
                    mapOf(AnnotationArgumentNames.retention to constant)
                } else {
                    null
                }
                values ?: emptyMap()
            }
            20 -> {
                val argument = (payload as TargetAnnotation).argument
                // An array argument maps all its elements, and a single enum argument is wrapped
                // in a one-element list; any other argument yields an empty map.
                val targets = if (argument is ArrayArgument) {
                    AnnotationMapping.mapTargets(argument.elements())
                } else if (argument is EnumArgument) {
                    AnnotationMapping.mapTargets(listOf(argument))
                } else {
                    null
                }
                val values = if (targets != null) {
                    mapOf(AnnotationArgumentNames.target to targets)
                } else {
                    null
                }
                values ?: emptyMap()
            }
            21 -> {
                val provider = payload as PackageScopeProvider
                // Each value of the fragment's class-file map is turned into a scope by the
                // components' scopeFactory, and files for which it returns null are skipped.
                val files = (com.google.android.gms.internal.auth.l_2.C(
                    provider.fragment.classFiles,
                    PackageFragment.delegatedProperties[0]
                ) as Map<*, *>).values
                val scopes = ArrayList<Scope>()
                for (file in files) {
                    val components = provider.context.components as Components
                    val fragment = provider.fragment
                    val scope = components.scopeFactory.create(fragment, file as ClassFile)
                    if (scope != null) {
                        scopes.add(scope)
                    }
                }
                // The collected scopes pass through ScopeLists.compact before they become an
                // array.
                ScopeLists.compact(scopes).toTypedArray()
            }
            22 -> {
                val view = (payload as ViewRef).view as HostView
                val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                // The view's context supplies the input method service, which is cast to
                // InputMethodManager.
                systemService as InputMethodManager
            }
            23 -> {
                val view = (payload as TextInputService).view
                // Passing false marks the connection as not belonging to a full text editor.
                BaseInputConnection(view, false)
            }
            24 -> (payload as ValueSource).compute()
            25 -> {
                val renderer = payload as Renderer
                val source = renderer.options
                // Builds a fresh options object and copies into it every non-static field whose
                // value is an OptionProperty; the source renderer's options are only read.
                val copy = RendererOptions()
                val declaredFields = RendererOptions::class.java.declaredFields
                for (field in declaredFields) {
                    val modifiers = field.modifiers
                    // skip static fields
                    if (8 and modifiers == 0) {
                        field.setAccessible(true)
                        val property = field[source] as? OptionProperty
                        if (property != null) {
                            val name = field.name
                            name.startsWith("is")
                            // The field name gets a get prefix and its first character uppercased,
                            // so verbose becomes getVerbose.
                            val getterName = "get" + if (name.isNotEmpty()) {
                                name[0].uppercaseChar() + name.substring(1)
                            } else {
                                name
                            }
                            kotlin.jvm.internal.r_2(RendererOptions::class, field.name, getterName)
                            // Each copied property takes the source value but is created anew and
                            // bound to copy, not to the source options.
                            field[copy] = OptionProperty(property.value, copy)
                        }
                    }
                }
                // Two built-in names are appended to the excluded annotations, and the copy is
                // locked before the new Renderer wraps it.
                copy.excludedAnnotations = copy.excludedAnnotations +
                    listOf(BuiltinNames.defaultExcluded, BuiltinNames.extraExcluded)
                copy.locked = true
                Renderer(copy)
            }
            26 -> payload as GraphicsValue
            27 -> {
                // A connection without a handshake throws NullPointerException here, and every
                // peer certificate must be an X509Certificate or the cast throws.
                val handshake = (payload as Connection).handshake!!
                handshake.peerCertificates().map { it as X509Certificate }
            }
            28 -> {
                val popup = payload as PopupLayout
                // True only when the coordinates exist and are attached and a size has been
                // recorded; attached coordinates with a null size give false.
                val coordinates = popup.coordinatesState.value as Coordinates?
                (if (coordinates != null && coordinates.isAttached()) coordinates else null) != null &&
                    popup.sizeState.value != null
            }
            else -> (payload as TypeProjection).projectedType()
        }
    }
}
