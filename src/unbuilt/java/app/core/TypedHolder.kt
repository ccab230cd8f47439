/*
 * Keeps one backing object in value, tagged by kind, and implements many unrelated interfaces by
 * casting value to whatever type each method needs. The secondary constructors choose the kind and
 * build value: a dialog URI from a bundle (18), an accessible reflection field (28), a shortcut
 * description copied from a platform ShortcutInfo (24), an array of spring specs (3), or a
 * collection, barcode writer or request vector chosen by the kind argument. Other methods expect
 * value to have been assigned through the public property, for example a drawing context, message
 * dispatcher, connection client, surface holder, package provider or prefetch owner. A method
 * whose cast does not match the stored object fails with ClassCastException; among the methods,
 * only get looks at kind before casting.
 */
package app.core

import android.content.Context
import android.content.pm.ShortcutInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.text.TextUtils
import androidx.core.app.Person
import animation.AnimVector
import animation.AnimationList
import animation.AnimationStates
import animation.DecaySpec
import animation.FloatSpec
import animation.GridPremeasureCallback
import animation.SpringFloatSpec
import annotations.AnnotationSet
import bitmatrix.BitGrid
import checks.NullChecks
import compat.ApiLevel28Helper
import connection.CompositeClient
import connection.ConnectionEvents
import coroutines.CancellableWaiter
import dartexec.MessageDispatcher
import deserialization.ClassDataEntry
import deserialization.ClassDataSource
import deserialized.DeserializedFragment
import descriptors.ClassDesc
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDesc
import descriptors.PackageFragmentDesc
import descriptors.PackageFragmentSource
import descriptors.PackageFragments
import descriptors.VisibilityDesc
import drawing.DrawingContext
import embedding.SurfaceAttachment
import embedding.SurfaceHolderView
import errors.ErrorFunctionDesc
import failures.InternalErrors
import formats.BarcodeFormats
import foundation.PendingRequest
import foundation.PremeasureCallback
import foundation.ScrollScopeRef
import gaming.ActionOrdinals
import graphics.GraphicsErrors
import handlers.MainThreadCallback
import io.flutter.embedding.engine.renderer.FlutterRenderer
import iterables.IterableHelpers
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javaloading.JavaPackageProvider
import javapackages.JavaPackageFragment
import kotlin.jvm.internal.Ref
import lazygrid.GridMeasureResult
import lazygrid.GridPrefetchOwner
import lazylist.ListMeasureResult
import lazylist.ListPrefetchOwner
import locus.LocusIdHelper
import locusid.ShortcutLocusId
import lookup.LookupOrigin
import messaging.MessageHandler
import messaging.Messenger
import messaging.QueueOptions
import messaging.ReplyCallback
import names.ClassIdentifier
import names.SimpleName
import onedimensional.DelegateBarcodeWriter
import platform.ApiLevel30Helper
import popup.PopupPositioner
import positioning.PopupMath
import prefetch.PrefetchTask
import protocol.ServerEndpoints
import protocol.UriUtils
import reflection.JavaClassRef
import results.ConnectionResultInfo
import sdk.SdkSettings
import shortcut.ShortcutDetails
import shortcut.ShortcutInfoHelper
import shortcut.ShortcutKeyFields
import snapping.AnimationOutcome
import snapping.ApproachAnimator
import snapping.SnapAnimations
import snapping.StepCallback
import snapshots.Snapshots
import substitution.Substitution
import tasks.TaskQueueHandle
import types.TypeRef
import units.Direction
import units.PackedConstraints
import units.PackedOffset
import units.PixelRect
import units.TextUnits
import units.UnitTypes
import utils.ListUtils
import writers.BarcodeWriter

/**
 * kind is fixed for the holder's life, while value is a public var and can be replaced after
 * construction.
 */
class TypedHolder(val kind: Int, var value: Any?) :
    AnimationList,
    ConnectionEvents,
    BarcodeWriter,
    PopupPositioner,
    SurfaceAttachment,
    ApproachAnimator,
    Messenger,
    ClassDataSource,
    FunctionCopyBuilder {

    /**
     * Leaves value null, so value must be assigned before calling any method that casts it.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    companion object {
        // Volatile, so a write on one thread is visible to reads on other threads.
        @JvmField
        @Volatile
        var instance: TypedHolder? = null

        // Not volatile, so visibility across threads depends on outside synchronization.
        @JvmField
        var shared: TypedHolder? = null

        // Schedules a premeasure of item t through the owner's prefetch state. It uses child
        // constraints from the current list layout result and the owner's priority flag. The
        // state's value must be a ListPrefetchOwner whose layout state already holds a
        // ListMeasureResult.
        @JvmStatic
        fun loadState(state: TypedHolder, t: Int): PrefetchTask {
            val config = state.value as ListPrefetchOwner
            // Read the layout info without registering a snapshot read observation
            val snapshot = Snapshots.currentOrNull()
            val observer = snapshot?.readObserver()
            val previous = Snapshots.enterUnobserved(snapshot)
            val incubation: ListMeasureResult
            try {
                incubation = config.layoutInfoState.value as ListMeasureResult
            } finally {
                // This runs in finally, so the previous snapshot state and observer are restored
                // even when the cast above throws.
                Snapshots.exitUnobserved(snapshot, previous, observer)
            }

            val constraints = incubation.childConstraints
            val highPriority = config.highPriority
            // The callback captures t and the layout result read above, not a later one.
            val callback = PremeasureCallback(t, incubation)
            return config.prefetchState.schedule(t, constraints, highPriority, callback)
        }
    }

    /**
     * Builds a dialog URI for trim under kind 18; a null bundle is replaced by an empty one. The
     * allowed names come from ActionOrdinals.all(2). A name in that list uses a fixed host. Any
     * other trim uses the server dialog authority with the API version prefix. For example, an
     * unlisted "share" gives the path apiVersion + "/dialog/share".
     */
    constructor(bundle: Bundle?, trim: String?) : this(18, null) {
        val bundle = bundle ?: Bundle()
        val actionCodes = ActionOrdinals.all(2)
        val listItems = ArrayList<String?>(actionCodes.size)
        for (next in actionCodes) {
            val name = if (next == 1) {
                "context_choose"
            } else if (next == 2) {
                "join_tournament"
            } else {
                // Any ordinal other than 1 or 2 aborts the whole constructor before a URI is
                // built.
                throw NullPointerException()
            }
            listItems.add(name)
        }
        // contains compares with equals, and the list holds only non-null names, so a null trim
        // takes the server branch and its path ends in "/dialog/null".
        val result = if (listItems.contains(trim)) {
            // Formatting with "%s" returns the host string unchanged.
            UriUtils.build(bundle, String.format("%s", "fb.gg"), "/dialog/" + trim)
        } else {
            UriUtils.build(bundle, ServerEndpoints.dialogAuthority(), SdkSettings.apiVersion() + "/dialog/" + trim)
        }
        value = result
    }

    // The kind decides which backing object is created
    constructor(kind: Int) : this(kind, null) {
        // Any kind not listed below gets an empty HashSet.
        when (kind) {
            // The set is backed by a WeakHashMap, so an element drops out once nothing else holds
            // a strong reference to it.
            5 -> value = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
            8 -> value = DelegateBarcodeWriter(0)
            12 -> {
                value = Any()
                // The Handler runs on the main looper with a callback that receives this holder;
                // value is just a plain object.
                Handler(Looper.getMainLooper(), MainThreadCallback(0, this))
            }
            // Kind 13 starts with a 16-slot vector of pending requests, which is the vector that
            // cancelAndRemoveAll and resumeAndRemoveAll expect.
            13 -> value = vectors.ItemVector(arrayOfNulls<PendingRequest>(16))
            // ConcurrentHashMap rejects null keys and null values.
            19 -> value = ConcurrentHashMap<Any, Any>()
            else -> value = HashSet<Any>()
        }
    }

    /**
     * No constructor here stores a Parcel, so value must be set to one before this or writeFloat2
     * is called.
     */
    fun writeByte2(size: Byte) {
        (value as Parcel).writeByte(size)
    }

    fun writeFloat2(size: Float) {
        (value as Parcel).writeFloat(size)
    }

    /**
     * Writes a packed text unit as a type byte, then its float when the raw type is non-zero. A
     * raw type of 0 writes byte 0 and no float. The two other listed constants write byte 1 or 2,
     * followed by the float.
     */
    fun writeUnitValue(size: Long) {
        val unit = TextUnits.rawType(size)
        var type = 0

        if (!UnitTypes.equal(unit, 0L)) {
            if (UnitTypes.equal(unit, 4294967296L)) {
                type = 1
            } else if (UnitTypes.equal(unit, 8589934592L)) {
                type = 2
            }
        }

        writeByte2(type.toByte())

        // This checks the raw type again instead of reusing type, so a non-zero raw type that
        // matched neither constant still writes byte 0 followed by the float.
        if (!UnitTypes.equal(TextUnits.rawType(size), 0L)) {
            writeFloat2(TextUnits.value(size))
        }
    }

    /**
     * Turning off access checks lets later reflective reads and writes reach private fields.
     */
    constructor(field: Field) : this(28, field) {
        field.isAccessible = true
    }

    /**
     * Copies a platform ShortcutInfo into a ShortcutDetails stored in value, under kind 24.
     */
    constructor(context: Context, step: ShortcutInfo) : this(24, null) {
        val builder = ShortcutDetails()
        value = builder
        builder.context = context
        builder.id = step.id
        ShortcutInfoHelper.getPackage(step)
        val intents = step.intents
        // copyOf creates a new array, so later changes to the platform's array do not reach the
        // copy; a null intents array throws on size.
        builder.intents = Arrays.copyOf(intents, intents.size)
        builder.activity = step.activity
        builder.label = step.shortLabel
        builder.longLabel = step.longLabel
        builder.disabledMessage = step.disabledMessage
        if (Build.VERSION.SDK_INT >= 28) {
            ApiLevel28Helper.getDisabledReason(step)
        } else {
            ShortcutInfoHelper.isEnabled(step)
        }
        builder.categories = step.categories
        val canonicalName = step.extras

        val persons: Array<Person?>?
        if (canonicalName != null && canonicalName.containsKey("extraPersonCount")) {
            val count = canonicalName.getInt("extraPersonCount")
            // A negative count makes arrayOfNulls throw.
            val candidate = arrayOfNulls<Person>(count)

            for (index in 0 until count) {
                candidate[index] = Person.fromPersistableBundle(
                    canonicalName.getPersistableBundle("extraPerson_" + (index + 1))
                )
            }

            persons = candidate
        } else {
            persons = null
        }
        builder.persons = persons

        ShortcutInfoHelper.getUserHandle(step)
        ShortcutInfoHelper.getLastChangedTimestamp(step)

        val platformVersion = Build.VERSION.SDK_INT
        if (platformVersion >= 30) {
            ApiLevel30Helper.isCached(step)
        }

        ShortcutInfoHelper.isDynamic(step)
        ShortcutInfoHelper.isPinned(step)
        ShortcutInfoHelper.isDeclaredInManifest(step)
        ShortcutInfoHelper.isImmutable(step)
        ShortcutInfoHelper.isEnabled(step)
        ShortcutKeyFields.hasKeyFieldsOnly(step)

        val builder2 = value as ShortcutDetails
        var locusId: ShortcutLocusId? = null
        // On API 29 and later, the locus id comes from the platform LocusId, and an empty id
        // throws IllegalArgumentException. Below 29 it is read from the extraLocusId extra, and a
        // missing extra leaves it null.
        if (platformVersion >= 29) {
            if (step.locusId != null) {
                val platformLocusId = step.locusId
                NullChecks.requireNonNull(platformLocusId, "locusId cannot be null")
                val id = LocusIdHelper.getId(platformLocusId)
                if (TextUtils.isEmpty(id)) {
                    throw IllegalArgumentException("id cannot be empty")
                }
                locusId = ShortcutLocusId(id)
            }
        } else {
            val extras = step.extras
            if (extras != null) {
                val string = extras.getString("extraLocusId")
                if (string != null) {
                    locusId = ShortcutLocusId(string)
                }
            }
        }

        builder2.locusId = locusId

        (value as ShortcutDetails).rank = step.rank
        (value as ShortcutDetails).extras = step.extras
    }

    /**
     * The label is checked before the intents, so a shortcut that lacks both reports the label
     * error; a null intents array counts as empty.
     */
    fun validateShortcut(): ShortcutDetails {
        val shortcut = value as ShortcutDetails
        val intents = shortcut.intents
        when {
            TextUtils.isEmpty(shortcut.label) -> {
                throw IllegalArgumentException("Shortcut must have a non-empty label")
            }
            intents == null || intents.size == 0 -> {
                throw IllegalArgumentException("Shortcut must have an intent")
            }
            else -> {
                return shortcut
            }
        }
    }

    /**
     * Like the other FunctionCopyBuilder setters here, this ignores its argument and returns this
     * so calls can chain; nothing is recorded.
     */
    override fun setSubstitution(javaClass: Substitution): FunctionCopyBuilder {
        return this
    }

    override fun setValueParameters(user: List<*>): FunctionCopyBuilder {
        return this
    }

    override fun setModality(modality: Int): FunctionCopyBuilder {
        return this
    }

    override fun setHiddenToOvercomeSignatureClash(): FunctionCopyBuilder {
        return this
    }

    /**
     * Returns whatever descriptor is stored in value, whatever setters were called before, and
     * throws if value is not an ErrorFunctionDesc.
     */
    override fun build(): FunctionDesc {
        return value as ErrorFunctionDesc
    }

    /**
     * Creates one spring spec per vector component under kind 3. Each spec gets timeUnit and
     * builder plus that component's value, so a 2-component vector gives 2 specs.
     */
    constructor(destination: AnimVector, timeUnit: Float, builder: Float) : this(3, null) {
        val length = destination.size()
        value = Array(length) { keyAt ->
            SpringFloatSpec(timeUnit, builder, destination.get(keyAt))
        }
    }

    /**
     * For kind 3, returns the spec at index, and an index past the array throws. Any other kind
     * returns value itself for every index.
     */
    override fun get(index: Int): FloatSpec {
        return when (kind) {
            3 -> (value as Array<SpringFloatSpec>)[index]
            else -> value as FloatSpec
        }
    }

    override fun calculatePosition(anchorBounds: PixelRect, windowSize: Long, layoutDirection: Direction, popupContentSize: Long): Long {
        // value must be a function returning a PackedOffset, and it is called each time, so the
        // offset can change between calls.
        val offset = ((value as Function0<*>).invoke() as PackedOffset).packedValue
        // Sizes and offsets are packed as two ints: high 32 bits x, low 32 bits y
        val x = PopupMath.alignedPosition(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == Direction.Ltr
        )
        // The vertical axis always passes true, while the horizontal axis uses true only for
        // left-to-right layouts.
        val y = PopupMath.alignedPosition(
            anchorBounds.top + (offset and 0xffffffffL).toInt(),
            (popupContentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true
        )
        // Packs x into the high 32 bits and y into the low 32. Masking y stops a negative y from
        // filling the high bits: x 10 and y -1 give 0x0000000AFFFFFFFF.
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }

    /**
     * The continuations are gathered into their own array before any is cancelled, so the loop
     * works on a fixed snapshot even if cancelling changes the vector. Any request still in the
     * vector afterwards raises an illegal-state error.
     */
    fun cancelAndRemoveAll(cause: CancellationException) {
        val vector = value as vectors.ItemVector
        val size = vector.size
        val waiters: Array<CancellableWaiter> = Array(size) { index ->
            (vector.content[index] as PendingRequest).continuation
        }
        for (index in 0 until size) {
            waiters[index].cancel(cause)
        }
        if (vector.size == 0) {
            return
        }
        InternalErrors.throwIllegalState("uncancelled requests present")
    }

    /**
     * Resumes each pending continuation with Unit, in vector order, then empties the vector; the
     * loop bound is read once, before resuming starts.
     */
    fun resumeAndRemoveAll() {
        val vector = value as vectors.ItemVector
        for (index in 0 until vector.size) {
            (vector.content[index] as PendingRequest).continuation.resumeWith(Result.success(Unit))
        }
        vector.clear()
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (value as DrawingContext).canvas().clipRect(left, top, right, bottom, clipOp)
    }

    /**
     * Shrinks the drawing size by the insets and moves the origin to (left, top). Size holds float
     * bits, with width in the high 32 and height in the low 32.
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val context = value as DrawingContext
        val canvas = context.canvas()
        // For example, a 100x50 size with insets left 10, top 5, right 20, bottom 5 gives 70x40
        // and a translation of (10, 5).
        val width = Float.fromBits((context.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((context.size() and 0xffffffffL).toInt()) - (bottom + top)
        val packedWidth = width.toRawBits().toLong()
        val newSize = (height.toRawBits().toLong() and 0xffffffffL) or (packedWidth shl 32)
        // The negated comparison also catches NaN, because NaN >= 0 is false; this check runs
        // before setSize.
        if (!(Float.fromBits((newSize shr 32).toInt()) >= 0f && Float.fromBits((newSize and 0xffffffffL).toInt()) >= 0f)) {
            GraphicsErrors.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        context.setSize(newSize)
        canvas.translate(left, top)
    }

    /**
     * Translating to the pivot, rotating and translating back makes the rotation turn around the
     * pivot instead of the origin. pivot holds x float bits in its high 32 bits and y in its low
     * 32.
     */
    fun rotate(degrees: Float, pivot: Long) {
        val canvas = (value as DrawingContext).canvas()
        val pivotX = Float.fromBits((pivot shr 32).toInt())
        val pivotY = Float.fromBits((pivot and 0xffffffffL).toInt())
        canvas.translate(pivotX, pivotY)
        canvas.rotate(degrees)
        canvas.translate(-pivotX, -pivotY)
    }

    /**
     * Same translate sandwich as rotate, so the pivot point stays fixed while scaling.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (value as DrawingContext).canvas()
        val pivotX = Float.fromBits((pivot shr 32).toInt())
        val pivotY = Float.fromBits((pivot and 0xffffffffL).toInt())
        canvas.translate(pivotX, pivotY)
        canvas.scale(scaleX, scaleY)
        canvas.translate(-pivotX, -pivotY)
    }

    fun translate(left: Float, top: Float) {
        (value as DrawingContext).canvas().translate(left, top)
    }

    /**
     * Schedules a premeasure for every item in one grid line and returns the handles. The list is
     * empty when no layout info is available. With lookahead, the approach layout info is used;
     * otherwise the current measure result is used.
     */
    fun scheduleLinePrefetch(lineIndex: Int): ArrayList<PrefetchTask> {
        val handles = ArrayList<PrefetchTask>()
        val owner = value as GridPrefetchOwner
        // Read the layout info without registering a snapshot read observation
        val snapshot = Snapshots.currentOrNull()
        val observer = snapshot?.readObserver()
        val previous = Snapshots.enterUnobserved(snapshot)
        try {
            val layoutInfo = if (owner.hasLookahead) owner.approachLayoutInfo else owner.layoutInfoState.value as GridMeasureResult?
            if (layoutInfo != null) {
                // One counter, starting at 1, is shared by every callback for this line, along
                // with the full list of pairs.
                val completedCount = Ref.IntRef()
                completedCount.element = 1
                // The retriever maps the line index to (item index, packed constraints) pairs, and
                // each pair is scheduled at normal priority.
                val sizes = layoutInfo.prefetchInfoRetriever.invoke(lineIndex) as List<*>
                val size = sizes.size
                for (i in 0 until size) {
                    val item = sizes[i] as Pair<*, *>
                    val scheduler = owner.prefetchState
                    val index = (item.first as Number).toInt()
                    val constraints = (item.second as PackedConstraints).value
                    handles.add(
                        scheduler.schedule(
                            index,
                            constraints,
                            false,
                            GridPremeasureCallback(null, completedCount, sizes, lineIndex, layoutInfo)
                        )
                    )
                }
            }
        } finally {
            Snapshots.exitUnobserved(snapshot, previous, observer)
        }
        return handles
    }

    /**
     * Resolves a Java class to its descriptor. A nested class is looked up by simple name in its
     * outer class's member scope, found recursively. A top-level class is looked up in its
     * package. For A.B.C, the method recurses down to A, then finds B inside A and C inside B. Any
     * step that fails yields null.
     */
    fun findClassDescriptor(javaClass: JavaClassRef): ClassDesc? {
        val name = javaClass.fqName()
        val klass = javaClass.klass

        val declaringClass = klass.declaringClass

        val outer = if (declaringClass != null) JavaClassRef(declaringClass) else null
        if (outer != null) {
            val outerDescriptor = findClassDescriptor(outer)
            val scope = outerDescriptor?.memberScope()
            val classifier = scope?.findClassifier(SimpleName.identifier(klass.simpleName), LookupOrigin.FROM_JAVA_LOADER)
            if (classifier is ClassDesc) {
                return classifier
            }
        } else {
            val parent = name.parent()
            // Only the first package fragment for the parent package is searched.
            val fragment = IterableHelpers.firstOrNull(
                ListUtils.toList((value as JavaPackageProvider).packageFragment(parent))
            ) as JavaPackageFragment?
            if (fragment != null) {
                val classes = fragment.scope.classes
                return classes.findClass(SimpleName.identifier(klass.simpleName), javaClass)
            }
        }

        return null
    }

    override fun setKind(kind: Int): FunctionCopyBuilder {
        return this
    }

    /**
     * Animates with the stored decay spec, starting from a state built from 0 and trackers. value
     * must be a DecaySpec.
     */
    override suspend fun approach(configProvider: ScrollScopeRef, messageCtx: Float, trackers: Float, tracker: StepCallback): AnimationOutcome {
        return SnapAnimations.animateWithDecay(
            configProvider,
            messageCtx,
            AnimationStates.create(0f, trackers),
            value as DecaySpec,
            tracker
        ) as AnimationOutcome
    }

    override fun setVisibility(visibility: VisibilityDesc): FunctionCopyBuilder {
        return this
    }

    /**
     * Walks the package's fragments in order and returns the first non-null class data from a
     * deserialized fragment. Other kinds of fragment are skipped, and null means no fragment had
     * the class.
     */
    override fun findClassData(classId: ClassIdentifier): ClassDataEntry? {
        val unit = (value as PackageFragmentSource)

        val packageName = classId.packageName()

        for (next in PackageFragments.collect(unit, packageName) as ArrayList<PackageFragmentDesc>) {
            if (next is DeserializedFragment) {
                val data = next.classDataSource.findClassData(classId)

                if (data != null) {
                    return data
                }
            }
        }

        return null
    }

    override fun setPreserveSourceElement(): FunctionCopyBuilder {
        return this
    }

    /**
     * Sends with no reply callback; the three-argument overload forwards its callback unchanged.
     */
    override fun send(k: String, data2: ByteBuffer) {
        (value as MessageDispatcher).send(k, data2, null)
    }

    override fun setMessageHandler(k: String, channel: MessageHandler?) {
        (value as MessageDispatcher).setMessageHandler(k, channel, null)
    }

    override fun setDropOriginalInContainingParts(): FunctionCopyBuilder {
        return this
    }

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionCopyBuilder {
        return this
    }

    /**
     * Only the previous renderer, if there is one, is called with the display listener before it
     * is replaced; the new renderer is simply stored.
     */
    override fun attachToRenderer(engineId: FlutterRenderer) {
        val holder = value as SurfaceHolderView
        val current = holder.renderer
        if (current != null) {
            current.g(holder.displayListener)
        }
        holder.renderer = engineId
    }

    /**
     * The failure is stored and finishIfReady is called while the lock is still held, so no other
     * callback using the same lock can interleave between the two.
     */
    override fun onConnectionFailed(name: ConnectionResultInfo) {
        val client = value as CompositeClient
        client.lock.lock()
        try {
            client.firstResult = name
            CompositeClient.finishIfReady(client)
        } finally {
            client.lock.unlock()
        }
    }

    override fun send(k: String, data2: ByteBuffer, bytesReply: ReplyCallback?) {
        (value as MessageDispatcher).send(k, data2, bytesReply)
    }

    /**
     * If no suspension is pending and the second result exists and succeeded, this marks a
     * suspension as pending and reports the cause to the callbacks. Otherwise, including a repeat
     * call while one is pending, it clears the flag and passes the cause to handleSuspension. The
     * early return still releases the lock in finally.
     */
    override fun onConnectionSuspended(cause: Int) {
        val client = value as CompositeClient
        client.lock.lock()
        try {
            if (!client.suspendedPending) {
                val second = client.secondResult
                if (second != null && second.isSuccess()) {
                    client.suspendedPending = true
                    client.callbacks.onConnectionSuspended(cause)
                    return
                }
            }
            client.suspendedPending = false
            CompositeClient.handleSuspension(client, cause)
        } finally {
            client.lock.unlock()
        }
    }

    override fun setMessageHandler(k: String, channel: MessageHandler?, reply: TaskQueueHandle?) {
        (value as MessageDispatcher).setMessageHandler(k, channel, reply)
    }

    /**
     * Does nothing when no renderer is attached.
     */
    override fun onResume() {
        val holder = value as SurfaceHolderView
        val renderer = holder.renderer
        if (renderer != null) {
            renderer.a(holder.displayListener)
        }
    }

    override fun setSignatureChange(): FunctionCopyBuilder {
        return this
    }

    /**
     * The first non-null bundle becomes the hint itself. Later bundles are merged into it with
     * putAll, so their keys overwrite equal keys. A null bundle leaves the hint unchanged. Either
     * way, the first result is then set to success.
     */
    override fun onConnected(bundle: Bundle?) {
        val client = value as CompositeClient
        client.lock.lock()
        try {
            val hint = client.connectionHint
            if (hint == null) {
                client.connectionHint = bundle
            } else if (bundle != null) {
                hint.putAll(bundle)
            }
            client.firstResult = ConnectionResultInfo.RESULT_SUCCESS
            CompositeClient.finishIfReady(client)
        } finally {
            client.lock.unlock()
        }
    }

    override fun setReturnType(type: TypeRef): FunctionCopyBuilder {
        return this
    }

    /**
     * Hides the surface view by setting its alpha to 0, then clears the renderer even when none
     * was attached.
     */
    override fun detachFromRenderer() {
        val client = (value as SurfaceHolderView)
        client.surfaceView.alpha = 0f
        val activity = client.renderer
        if (activity != null) {
            activity.g(client.displayListener)
        }
        client.renderer = null
    }

    override fun setJustForTypeSubstitution(): FunctionCopyBuilder {
        return this
    }

    override fun setName(name: SimpleName): FunctionCopyBuilder {
        return this
    }

    override fun setCopyOverrides(): FunctionCopyBuilder {
        return this
    }

    override fun setOwner(owner: ClassDesc): FunctionCopyBuilder {
        return this
    }

    override fun makeBackgroundTaskQueue(finish: QueueOptions): TaskQueueHandle? {
        return (value as MessageDispatcher).makeBackgroundTaskQueue(finish)
    }

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): FunctionCopyBuilder {
        return this
    }

    /**
     * Accepts only format 15 and passes the code, prefixed with a zero, to the wrapped writer as format 8.
     */
    override fun encode(contents: String?, trim: Int, seconds: EnumMap<*, *>?): BitGrid {
        // The check uses the format argument, not the contents, so the code is not validated here.
        // A contents of "12345678901" is passed on as "012345678901", and a null contents becomes
        // "0null".
        if (trim != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + BarcodeFormats.nameOf(trim))
        }
        val arg2 = "0$contents"

        return (value as DelegateBarcodeWriter).encode(arg2, 8, seconds)
    }
}
