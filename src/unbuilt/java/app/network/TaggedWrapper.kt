/*
 * Holds one of many unrelated helper objects in the single field target, with the integer kind
 * fixed at construction. Each secondary constructor sets kind and builds a matching target, often
 * choosing an API-level-specific class from Build.VERSION.SDK_INT. Most methods then cast target
 * to the one type they need, so a method works only on an instance whose target has that type; any
 * other pairing throws ClassCastException. The methods cover content-info building, accessibility
 * channel calls, app-set-id task mapping, depth-sorted node sets, pointer-change snapshots,
 * localized strings, velocity limits, image support values and map boxing. State kept between
 * calls, such as saved pointer data, lives inside target.
 */
package app.network

import media.ConfigHolder
import media.MeasurementStore

import platform.TimeUtil

import compat.CompatImpl

import messaging.BinaryMessenger
import messaging.FlingController
import messaging.JsonMethodCodec
import messaging.MessageHandler
import messaging.MethodChannel
import messaging.TimerController

import pointer.PointerInputChange
import pointer.PointerInputData
import pointer.PointerInputEventData

import capabilities.RendererCapabilities

import logging.Logger

import viewcompat.ContentBuilder
import viewcompat.ContentInfoCompat
import viewcompat.ScrollFeedbackApi35
import viewcompat.ViewControllerImpl

import node.NodeComparators
import node.NodeTreeSet
import node.Renderer

import layout.PositionCalculator

import mediasession.ControllerImplApi21
import mediasession.ControllerImplApi29
import mediasession.SessionCompat
import mediasession.SessionImpl

import app.bridge2.HandlerFactory
import app.bridge2.PluginBridge
import app.bridge2.TouchState
import app.billing.TaggedItem

import api.ApiException
import appset.AppSetIdClient
import velocity.VelocityTracker
import velocity.VelocityTracker1D
import checks.Preconditions
import geometry.FloatPacking
import unit.VelocityMath
import localization.LocaleResources
import work.Data
import holders.CompatHolder
import callbacks.TaggedHandler
import executor.DartExecutor
import base.TaggedImpl
import inputcontent.InputContentApi25
import contentcompat.ContentInfoHelper
import animation.AnimationConfig
import state.StateHolder
import state.StateValue
import runtime.ManagedValuesStore
import runtime.StoreHost
import diagnostics.Errors
import collection.LongSparseArray
import continuation.TaskContinuation
import decoding.DecoderFactory

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.session.m_2
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View

import androidx.core.widget.NestedScrollView

import com.google.android.gms.internal.measurement.G1_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import io.flutter.view.a_2
import io.flutter.view.g_2

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The primary constructor lets callers pass any target directly, for example the PluginBridge,
 * LocaleResources, CompatHolder or StateHolder that some methods below cast to. Within this class
 * kind is only read by toString. target is var because the secondary constructors delegate with
 * null and assign it afterwards.
 */
class TaggedWrapper(@JvmField val kind: Int, @JvmField var target: Any?) :
    MessageHandler, TaskContinuation, ContentBuilder, StoreHost, DecoderFactory {

    /**
     * Kind 6: the target is the parent wrapper passed in.
     */
    constructor(context: Context, logger: Logger, parent: TaggedWrapper) : this(6, null) {
        target = parent
    }

    /**
     * Kind 14: the target is the builder made from the clip data and item index, which the
     * ContentBuilder overrides below cast to ContentInfo.Builder.
     */
    constructor(data: ClipData, index: Int) : this(14, null) {
        target = ContentInfoHelper.createBuilder(data, index)
    }

    constructor(view: View) : this(16, null) {
        // Kind 16 chooses by API level: from 30 a ViewControllerImpl whose view field is also set
        // to the same view, below 30 a CompatImpl built with tag 14.
        target = if (Build.VERSION.SDK_INT >= 30) ViewControllerImpl(14, view).also { it.view = view } else CompatImpl(14, view)
    }

    constructor(uri: Uri, description: ClipDescription, extraUri: Uri) : this(19, null) {
        // Kind 19: API 25 and above get InputContentApi25, older levels a CompatHolder tagged 16,
        // both holding the same two URIs and description.
        target = if (Build.VERSION.SDK_INT >= 25) InputContentApi25(uri, description, extraUri)
        else CompatHolder(uri, description, extraUri, 16)
    }

    constructor(scrollView: NestedScrollView) : this(15, null) {
        // Kind 15: API 35 and above get ScrollFeedbackApi35 for the scroll view, older levels a
        // TaggedImpl tagged 26 that is not given the view.
        target = if (Build.VERSION.SDK_INT >= 35) ScrollFeedbackApi35(scrollView) else TaggedImpl(26)
    }

    constructor(binary: BinaryMessenger) : this(2, null) {
        // Kind 2: the target is a TouchState on the flutter/keyevent channel name with
        // FlingController.INSTANCE and a null last argument.
        target = TouchState(
            binary,
            "flutter/keyevent",
            FlingController.INSTANCE,
            null
        )
    }

    constructor(context: Context, token: SessionCompat) : this(29, null) {
        // Kind 29: the token's impl must be a SessionImpl or the cast throws, and a null token
        // inside it makes requireNotNull throw IllegalArgumentException with the given message.
        val sessionToken = (token.impl as SessionImpl).token
        requireNotNull(sessionToken) { "sessionToken must not be null" }
        Collections.synchronizedSet(HashSet<Any>())
        // API 29 and above get ControllerImplApi29, older levels ControllerImplApi21, both built
        // from the same context and session token.
        target = if (Build.VERSION.SDK_INT >= 29) {
            ControllerImplApi29(context, sessionToken)
        } else {
            ControllerImplApi21(context, sessionToken)
        }
    }

    constructor(binaryMessageHandler: DartExecutor, scribeChannel: Int) : this(scribeChannel, null) {
        // The channel number doubles as kind: 4 registers on flutter/scribe with JsonMethodCodec,
        // 5 on flutter/spellcheck and any other value on flutter/mousecursor, the last two with
        // TimerController.INSTANCE. Each TaggedHandler gets this wrapper, whose target stays null
        // here.
        when (scribeChannel) {
            4 -> {
                val handler = TaggedHandler(9, this)
                MethodChannel(binaryMessageHandler, "flutter/scribe", JsonMethodCodec.INSTANCE, null).setMethodCallHandler(handler)
            }

            5 -> {
                val handler = TaggedHandler(11, this)
                MethodChannel(
                    binaryMessageHandler,
                    "flutter/spellcheck",
                    TimerController.INSTANCE,
                    null
                ).setMethodCallHandler(handler)
            }

            else -> {
                val handler = TaggedHandler(3, this)
                MethodChannel(
                    binaryMessageHandler,
                    "flutter/mousecursor",
                    TimerController.INSTANCE,
                    null
                ).setMethodCallHandler(handler)
            }
        }
    }

    // The kind decides which object is held as the target.
    constructor(i: Int) : this(i, null) {
        // A kind with no case below, for example 0 or 12, ends in the else branch and holds a
        // LongSparseArray, the type buildSnapshot casts to.
        when (i) {
            9 -> target = Bundle()
            11 -> target = VelocityTracker()
            18 -> target = HashMap<Any?, Any?>()
            21 -> target = HandlerFactory.createAsync(Looper.getMainLooper())
            22 -> target = AtomicBoolean(false)
            // Kind 23 keeps nodes ordered by NodeComparators.BY_DEPTH; addNode, removeNode and
            // toString depend on this kind.
            23 -> target = NodeTreeSet(NodeComparators.BY_DEPTH)
            24 -> target = AnimationConfig(5, 1.0f, false)
            25 -> target = SparseArray<Any?>()
            26 -> {
                val store = ManagedValuesStore()
                target = store
                // The store is entered only if not disposed. A store already marked entered is
                // reported through Errors.fail, and onEnter runs before entered is set, so if
                // onEnter throws the store stays unmarked.
                if (!store.disposed) {
                    if (store.entered) {
                        Errors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.onEnter()
                    store.entered = true
                }
            }
            28 -> target = TaggedItem(29)
            else -> target = LongSparseArray(null)
        }
    }

    /**
     * The four builder methods only work when target is a ContentInfo.Builder; any other target
     * throws ClassCastException.
     */
    override fun setExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(target as ContentInfo.Builder, extras)
    }

    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, linkUri)
    }

    override fun build(): ContentInfoCompat {
        // The built ContentInfo is wrapped first in CompatImpl and then in ContentInfoCompat; the
        // builder stays in target, so later setters and builds reuse it.
        return ContentInfoCompat(CompatImpl((target as ContentInfo.Builder).build()))
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun onAccessibilityMethodCall(
        call: Any?,
        result: PluginBridge
    ) {
        // Needs a CompatHolder target. When its accessibilityHandler is null the call is answered
        // with null at once and no accessibility action runs.
        val accessibilityEventsDelegate = target as CompatHolder
        val client: a_2? =
            accessibilityEventsDelegate.accessibilityHandler as a_2?
        if (client == null) {
            result.reply(null)
            return
        }
        // The call is a map whose type selects the action. tooltip and announce read message from
        // the nested data map, which must exist because of the !! below, while tap, focus and
        // longPress read nodeId from the top level.
        val arguments = call as HashMap<String, Any?>
        val handler = arguments["type"] as String
        val data = arguments["data"] as HashMap<String, Any?>?
        when (handler) {
            "tooltip" -> {
                val tooltipMessage = data!!["message"] as String?
                if (tooltipMessage != null) {
                    // Tooltips are only sent below API 28: an event from e(0, 32) gets the message
                    // as text and is passed to i. From 28 on nothing is sent.
                    if (Build.VERSION.SDK_INT < 28) {
                        val bridge = client.a as g_2
                        val event = bridge.e(0, 32)
                        event.text.add(tooltipMessage)
                        bridge.i(event)
                    }
                }
            }

            "announce" -> {
                val message = data!!["message"] as String?
                if (message != null) {
                    // From API 36 a deprecation warning is logged first, but
                    // announceForAccessibility is still called on every API level.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w(
                            "AccessibilityBridge",
                            "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)"
                        )
                    }
                    (client.a as g_2).a.announceForAccessibility(message)
                }
            }

            "tap" -> {
                // tap, focus and longPress differ only in the number passed to h with the node id:
                // 1, 8 and 2. A missing nodeId skips the call.
                val tappedNodeId = arguments["nodeId"] as Int?
                if (tappedNodeId != null) {
                    (client.a as g_2).h(tappedNodeId, 1)
                }
            }

            "focus" -> {
                val nodeId = arguments["nodeId"] as Int?
                if (nodeId != null) {
                    (client.a as g_2).h(nodeId, 8)
                }
            }

            "longPress" -> {
                val pickedNodeId = arguments["nodeId"] as Int?
                if (pickedNodeId != null) {
                    (client.a as g_2).h(pickedNodeId, 2)
                }
            }
        }
        // Every path reaching here, unknown types included, replies null once.
        result.reply(null)
    }

    override fun mapAppSetIdError(res: Task<*>): Any? {
        // A task for which n() or l() is true comes back unchanged; otherwise the exception from
        // i() is examined.
        return if (res.n() || res.l()) {
            res
        } else {
            val exn = res.i()
            // Only ApiException status codes are mapped: 43000 and 15 become Tasks.c results
            // carrying the readable messages, 17 and 43001 to 43003 return a new getAppSetIdInfo()
            // call on the AppSetIdClient stored in the PluginBridge target's second, and any other
            // code or exception type returns the original task.
            if (exn is ApiException) {
                when (exn.status.statusCode) {
                    43000 -> Tasks.c<Any>(
                        Exception("Failed to get app set ID due to an internal error. Please try again later.")
                    )
                    15 -> Tasks.c<Any>(
                        Exception("The operation to get app set ID timed out. Please try again later.")
                    )

                    17, 43001, 43002, 43003 -> {
                        ((target as PluginBridge)
                            .second as AppSetIdClient).getAppSetIdInfo()
                    }

                    else -> res
                }
            } else {
                res
            }
        }
    }

    fun removeNode(node: Renderer): Boolean {
        // Accepts attached nodes only; an unattached one is reported through Preconditions.fail
        // before removal. The result is the set's own answer, so a node not in the set gives
        // false.
        if (!node.isAttached()) {
            Preconditions.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (target as NodeTreeSet).remove(node)
    }

    fun buildSnapshot(snapshotIoFilter: m_2, density: PositionCalculator): G1_2 {
        // Turns the pointer list into a map of changes keyed by pointer id, pairing each pointer's
        // new state with the state saved in the LongSparseArray target by the previous call.
        val pointers = snapshotIoFilter.M as ArrayList<*>
        val changed = LongSparseArray(pointers.size)
        for (entry in pointers) {
            val item = entry as PointerInputEventData
            val previous = target as LongSparseArray
            val old = previous.get(item.id) as PointerInputData?
            val startMs: Long
            val startAlpha: Long
            val endMs: Boolean
            // startMs, startAlpha and endMs hold the previous uptime, position and down flag. With
            // no saved entry they copy the current uptime and position and set down to false, so a
            // first press reads as just pressed, with no movement.
            if (old == null) {
                startMs = item.uptime
                startAlpha = item.position
                endMs = false
            } else {
                // Saved positions are kept in screen coordinates and converted with
                // density.screenToLocal on each event, so the previous position is measured in the
                // current local space.
                startAlpha = density.screenToLocal(old.positionOnScreen)
                startMs = old.uptime
                endMs = old.down
            }

            changed.put(
                item.id,
                PointerInputChange(
                    item.id,
                    item.uptime,
                    item.position,
                    item.down,
                    item.pressure,
                    startMs,
                    startAlpha,
                    endMs,
                    item.type,
                    item.historical,
                    item.scrollDelta,
                    item.originalEventPosition
                )
            )

            // Remember the pointer's state for the next event.
            if (item.down) {
                // Example: pointer 3 pressed at uptime 100 yields previous uptime 100 and down
                // false, then is saved as (100, screen position, true); a move at 116 then yields
                // previous uptime 100 and down true.
                previous.put(
                    item.id,
                    PointerInputData(item.uptime, item.positionOnScreen, item.down)
                )
            } else {
                // A released pointer is dropped, so the map holds only pointers that are down, and
                // a later press with the same id starts fresh.
                val location = item.id
                previous.remove(location)
            }
        }
        // The result pairs the change map with snapshotIoFilter itself.
        return G1_2(changed, snapshotIoFilter)
    }

    fun getLocalizedString(name: String, languageTag: String?): String? {
        // Needs a LocaleResources target. With a language tag, a copy of the context's
        // configuration gets the parsed locale and a new configuration context does the lookup;
        // without a tag the base context is used.
        val systemLanguageTag = target as LocaleResources
        var context: Context = systemLanguageTag.context
        if (languageTag != null) {
            val locale = LocaleResources.parseLocale(languageTag)
            val localizedResources = Configuration(systemLanguageTag.context.resources.configuration)
            localizedResources.setLocale(locale)
            context = systemLanguageTag.context.createConfigurationContext(localizedResources)
        }
        // The package name always comes from the base context, whatever locale is used.
        val packageName = systemLanguageTag.context.packageName
        val resources = context.resources
        val localizedContext = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 for an unknown name, which gives null instead of an exception.
        // For example, name title with tag fr returns the string the French configuration
        // resolves.
        if (localizedContext != 0) {
            return context.getResources().getString(localizedContext)
        }
        return null
    }

    fun maximumVelocity(maxVelocity: Long): Long {
        val density = target as VelocityTracker
        // Both axis limits must be above zero; NaN fails too, because a comparison with NaN is
        // false and the negated test is then true.
        if (!(VelocityMath.x(maxVelocity) > 0f) || !(VelocityMath.y(maxVelocity) > 0f)) {
            Preconditions.fail("maximumVelocity should be a positive value. You specified=" + VelocityMath.format(maxVelocity))
        }
        // Each axis tracker computes its velocity with that axis's limit, and the two floats are
        // packed back into one Long.
        return FloatPacking.pack(
            (density.xTracker as VelocityTracker1D).calculateVelocity(VelocityMath.x(maxVelocity)),
            (density.yTracker as VelocityTracker1D).calculateVelocity(VelocityMath.y(maxVelocity))
        )
    }

    /**
     * Same attachment rule as removeNode; the node is then added to the depth-ordered set.
     */
    fun addNode(node: Renderer) {
        if (!node.isAttached()) {
            Preconditions.fail("DepthSortedSet.add called on an unattached node")
        }
        (target as NodeTreeSet).add(node)
    }

    fun getImageCompatibility(c: MeasurementStore): Int {
        val i: Int
        // A missing or non-image MIME type gives create(0, 0, 0, 0); each image type below gets a
        // non-zero first value.
        if (c.mimeType == null || !ConfigHolder.isImage(c.mimeType)) {
            return RendererCapabilities.create(0, 0, 0, 0)
        }
        val sdkVersion = TimeUtil.sdkInt
        // Example: image/heif on SDK 25 returns create(1, 0, 0, 0) but on SDK 26 reaches create(4,
        // 0, 0, 0); image/avif needs SDK 34 for 4, and an image type not listed, such as
        // image/gif, gets 1.
        when (c.mimeType) {
            "image/heic", "image/heif" -> {
                if (sdkVersion < 26) {
                    return RendererCapabilities.create(1, 0, 0, 0)
                }
                i = 4
            }

            "image/jpeg", "image/webp", "image/png", "image/bmp" -> i = 4
            "image/avif" -> {
                if (sdkVersion >= 34) {
                    return RendererCapabilities.create(4, 0, 0, 0)
                }
                return RendererCapabilities.create(1, 0, 0, 0)
            }

            else -> return RendererCapabilities.create(1, 0, 0, 0)
        }
        return RendererCapabilities.create(i, 0, 0, 0)
    }

    fun boxPrimitiveArrays(u: HashMap<*, *>) {

        // Copies each entry into the HashMap target, overwriting equal keys; a key that is not a
        // String or null throws ClassCastException. Null values, boxed scalars, strings and object
        // arrays are stored as they are, and primitive arrays become boxed copies. Any other type
        // throws IllegalArgumentException naming the key and class, leaving entries copied earlier
        // in place.
        for ((key, value) in u.entries) {
            val mapCopyWithBoxedArrays = key as String?
            if (value == null) {
                (target as HashMap<String?, Any?>).put(mapCopyWithBoxedArrays, null)
            } else {
                val entryClazz: Class<*> = value.javaClass
                // The test compares exact classes, so values such as Short, Character or a List
                // fall through to the exception.
                if (entryClazz == Boolean::class.javaObjectType || entryClazz == Byte::class.javaObjectType ||
                    entryClazz == Int::class.javaObjectType || entryClazz == Long::class.javaObjectType ||
                    entryClazz == Float::class.javaObjectType || entryClazz == Double::class.javaObjectType ||
                    entryClazz == String::class.java || entryClazz == Array<Boolean>::class.java ||
                    entryClazz == Array<Byte>::class.java || entryClazz == Array<Int>::class.java ||
                    entryClazz == Array<Long>::class.java || entryClazz == Array<Float>::class.java ||
                    entryClazz == Array<Double>::class.java || entryClazz == Array<String>::class.java
                ) {
                    (target as HashMap<String?, Any?>).put(mapCopyWithBoxedArrays, value)
                } else if (entryClazz == BooleanArray::class.java) {
                    val booleanArray = value as BooleanArray
                    val boxed = Data.TAG
                    // Example: a BooleanArray of true, false becomes an Array<Boolean?> holding
                    // true, false; the loops below do the same for bytes, ints, longs, floats and
                    // doubles.
                    val converted = arrayOfNulls<Boolean>(booleanArray.size)
                    var i = 0
                    while (i < booleanArray.size) {
                        converted[i] = booleanArray[i]
                        i++
                    }
                    (target as HashMap<String?, Any?>).put(mapCopyWithBoxedArrays, converted)
                } else if (entryClazz == ByteArray::class.java) {
                    val byteArray = value as ByteArray
                    val boxed = Data.TAG
                    val converted = arrayOfNulls<Byte>(byteArray.size)
                    var i = 0
                    while (i < byteArray.size) {
                        converted[i] = byteArray[i]
                        i++
                    }
                    (target as HashMap<String?, Any?>).put(mapCopyWithBoxedArrays, converted)
                } else if (entryClazz == IntArray::class.java) {
                    val intArray = value as IntArray
                    val boxed = Data.TAG
                    val converted = arrayOfNulls<Int>(intArray.size)
                    var i = 0
                    while (i < intArray.size) {
                        converted[i] = intArray[i]
                        i++
                    }
                    (target as HashMap<String?, Any?>).put(mapCopyWithBoxedArrays, converted)
                } else if (entryClazz == LongArray::class.java) {
                    val longArray = value as LongArray
                    val boxed = Data.TAG
                    val converted = arrayOfNulls<Long>(longArray.size)
                    var i = 0
                    while (i < longArray.size) {
                        converted[i] = longArray[i]
                        i++
                    }
                    (target as HashMap<String?, Any?>).put(mapCopyWithBoxedArrays, converted)
                } else if (entryClazz == FloatArray::class.java) {
                    val floatArray = value as FloatArray
                    val boxed = Data.TAG
                    val converted = arrayOfNulls<Float>(floatArray.size)
                    var i = 0
                    while (i < floatArray.size) {
                        converted[i] = floatArray[i]
                        i++
                    }
                    (target as HashMap<String?, Any?>).put(mapCopyWithBoxedArrays, converted)
                } else if (entryClazz == DoubleArray::class.java) {
                    val doubleArray = value as DoubleArray
                    val boxed = Data.TAG
                    val converted = arrayOfNulls<Double>(doubleArray.size)
                    var i = 0
                    while (i < doubleArray.size) {
                        converted[i] = doubleArray[i]
                        i++
                    }
                    (target as HashMap<String?, Any?>).put(mapCopyWithBoxedArrays, converted)
                } else {
                    throw IllegalArgumentException("Key $mapCopyWithBoxedArrays has invalid type $entryClazz")
                }
            }
        }
    }

    fun currentValue(): StateValue {
        // Needs a StateHolder target; a current value that is not a StateValue throws
        // ClassCastException.
        return (target as StateHolder).current() as StateValue
    }

    override fun toString(): String {
        // Only kind 23 prints its NodeTreeSet; every other kind uses the default Object text.
        return when (kind) {
            23 -> {
                val elementName = (target as NodeTreeSet).toString()
                return elementName
            }

            else -> super.toString()
        }
    }
}
