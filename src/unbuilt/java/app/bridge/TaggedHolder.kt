/*
 * Packs many unrelated roles into one class: each constructor puts the objects one role needs into
 * the two untyped slots first and second and records a kind tag, and that role's methods cast the
 * slots back with Kotlin's as, so calling a method on an instance built for a different role fails
 * at the cast. The roles include analytics plugin timelines and event tracking, item animation
 * records, a lock-guarded work-item map, RTSP describe and pause handling, WebVTT parsing with CSS
 * style blocks, platform-view calls split between two delegates, install-referrer callbacks, stack
 * trace trimming, word-boundary search and pager window insets. An instance has no state besides
 * kind and the two slots.
 */
package app.bridge

import analytics.AnalyticsClient
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.viewpager.widget.ViewPager
import animation.ItemHolderInfo
import billing.ProductEntry
import breaks.BreakFinder
import callbacks.FontCallback
import callbacks.LazyInitializer
import channel.MethodResult
import collection.ContainerHelpers
import collection.LongKeyedArray
import collection.SmallArrayMap
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.appevents.AppEventsLoggerImpl
import com.google.android.gms.internal.measurement.c2_2
import config.ConfigSource
import coroutines.JobContext
import crashshield.CrashShield
import cues.CueEmitter
import deferred.DeferredInit
import destinations.DestinationPlugin
import dialogs.AppCall
import dialogs.ParameterProvider
import dialogs.ReferrerContext
import dialogs.ReplyListener
import events.BaseEvent
import executors.CallbackExecutor
import extensions.ExtensionLoader
import extractors.Extractor
import fbsdk.SdkContext
import fbsdk.SdkException
import fetch.FetchCallback
import fetch.FetchException
import fetching.RemoteFetcher
import fontcallbacks.FailureNotifier
import fonts.TypefaceResult
import fonttasks.SuccessNotifier
import holders.ValueHolder
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import immutables.Arguments
import immutables.ArrayBackedList
import immutables.CapacityMath
import immutables.ListFactory
import insets.InsetsDispatch
import insets.InsetsListener
import insets.InsetsSnapshot
import intercomerrors.ErrorMapper
import io.flutter.plugin.platform.j_2
import io.flutter.plugin.platform.q_2
import io.flutter.plugin.platform.r_2
import io.flutter.view.g_2
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.helpcenter.articles.b_2
import ipc.MessengerCompat
import legacy.LegacyParams
import listeners.ListenerHolder
import login.LoginRequest
import login.WebLoginMethod
import login.WebViewLoginMethod
import mediacommon.ByteParser
import mediacommon.Checks
import mediacommon.CssColors
import mediacommon.MediaConsumer
import mediacommon.MediaUtil
import observers.HolderObserver
import org.json.JSONObject
import params.NativeParams
import parsing.ParserError
import platformchannel.PlatformViewBufferResized
import platformchannel.PlatformViewCreationRequest
import platformchannel.PlatformViewResizeRequest
import platformchannel.PlatformViewTouch
import platformchannel.PlatformViewsHandler
import platformchannel.SentConfiguration
import plugins.AnalyticsPlugin
import plugins.PluginMediator
import plugins.PluginType
import providers.InstanceProvider
import providers.Provider
import records.DescribeResponse
import records.GenerationalId
import records.TaskRecord
import recycler.HolderRecord
import recycler.ItemViewHolder
import recycler.SizedPool
import referrer.ReferrerClient
import rtsp.LoaderWrapper
import rtsp.MediaDescription
import rtsp.MediaPeriod
import rtsp.MediaTrack
import rtsp.RtspClient
import rtsp.RtspSource
import rtsp.SessionDescription
import rtsp.SessionHeaders
import rtsp.SessionTiming
import segments.WordBoundaryFinder
import settings.ConfigurationQueue
import sharing.ShareContent
import stacktrace.StackTraceTrimmer
import storage.FileStore
import stores.EntryStore
import subtitles.OutputOptions
import subtitles.SubtitleParser
import trimming.MiddleOutTrimmer
import variants.VariantFetcher
import vtt.CueSubtitle
import webdialog.CompletionListener
import webvtt.CssParser
import webvtt.CssStyle
import webvtt.CueInfo
import webvtt.CueParser
import webvtt.WebvttHeader
import work.StartToken
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * kind records which constructor built the instance, but among the members shown only toString
 * reads it, and only for kind 1. first and second are var because several constructors delegate
 * here with nulls and then assign the real objects. Some roles also reassign or mutate them later.
 */
open class TaggedHolder(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?
) : StackTraceTrimmer, InstallReferrerStateListener, InsetsListener, ParameterProvider, WordBoundaryFinder,
    ReplyListener, SubtitleParser, HttpCallback, j_2, PlatformViewsHandler, CompletionListener,
    IntercomStatusCallback, Provider {

    /**
     * Kind 23 keeps the record in second and registers a HolderObserver wrapping this instance
     * with the holder. first is set to an empty HashSet only after that registration call returns.
     */
    constructor(holder: ListenerHolder, record: TaskRecord) : this(23, null, record) {
        holder.register(HolderObserver(this))
        first = HashSet<Any?>()
    }

    /**
     * Kind 29 wraps the binder according to its interface descriptor, so afterwards exactly one of
     * first and second is non-null.
     */
    @Throws(RemoteException::class)
    constructor(buffer: IBinder) : this(29, null, null) {
        val descriptor = buffer.interfaceDescriptor
        // Objects.equals tolerates a null descriptor. A null matches neither name, so it ends up
        // in the warning-and-throw branch.
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            first = Messenger(buffer)
            second = null
        } else {
            if (!Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $descriptor")
                // Throwing from the constructor means no instance exists for an unrecognised
                // binder. Callers must handle RemoteException, which the @Throws annotation
                // exposes to Java.
                throw RemoteException()
            }
            second = MessengerCompat(buffer)
            first = null
        }
    }

    /**
     * Kind 1 is a field list for toString: first collects "name=value" strings added by append,
     * and second is the owner whose simple class name heads the output.
     */
    constructor(owner: Any?) : this(1, ArrayList<String>(), owner)

    /**
     * Kind 21 keeps the parsed JSON object in first and a ProductEntry list in second. Malformed
     * JSON makes the JSONObject constructor throw, so no instance is built.
     */
    constructor(json: String) : this(21, null, null) {
        val jsonObject = JSONObject(json)
        first = jsonObject
        val products = jsonObject.optJSONArray("products")
        val entries = ArrayList<ProductEntry>()
        // A missing or non-array "products" value leaves the list empty. Elements that are not
        // objects make optJSONObject return null and are skipped, so the list can be shorter than
        // the array.
        if (products != null) {
            for (i in 0 until products.length()) {
                val product = products.optJSONObject(i)
                if (product != null) {
                    entries.add(ProductEntry(product))
                }
            }
        }
        second = entries
    }

    /**
     * Kind 9 keeps the analytics client in first. Plain lazy uses the synchronized mode, so the
     * LazyInitializer runs at most once even when several threads read second.
     */
    constructor(amplitude: AnalyticsClient) : this(9, amplitude, null) {
        second = lazy(LazyInitializer(21, this))
    }

    /**
     * Kind 2: first is the ordered array of trimmers tried by trim, and second is a
     * MiddleOutTrimmer that trim falls back on when none of them gets the frames down far enough.
     */
    constructor(processors: Array<StackTraceTrimmer>) : this(2, processors, MiddleOutTrimmer(10))

    /**
     * Kind 3 keeps only the client and the optional latch. The context argument is accepted but
     * not stored anywhere.
     */
    constructor(client: ReferrerClient, context: ReferrerContext?, latch: CountDownLatch?) : this(3, client, latch)

    constructor(view: View) : this(0, view, null) {
        // LazyThreadSafetyMode.NONE takes no lock, so getInputMethodManager must be called from
        // one thread only. Otherwise DeferredInit could run more than once.
        second = lazy(LazyThreadSafetyMode.NONE, DeferredInit(20, this))
    }

    /**
     * Kinds not listed in the when fall into the else branch, which gives them a ByteParser and a
     * CssParser. Any unknown kind number therefore produces a WebVTT-parsing instance.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            13 -> {
                // Kind 13 pairs a map with a plain lock object. hasWorkItem, removeWorkItem,
                // takeWorkSpecs and getOrCreateWorkItem synchronize on second and then use first
                // as the map.
                second = Any()
                first = LinkedHashMap<Any?, Any?>()
            }
            14 -> {
                // Kind 14 builds one PluginMediator for each of the four plugin types. first stays
                // null here, so getAmplitude, and therefore registerPlugin, throws until first is
                // assigned an AnalyticsClient.
                second = mapOf(
                    Pair(PluginType.Before, PluginMediator()),
                    Pair(PluginType.Enrichment, PluginMediator()),
                    Pair(PluginType.Destination, PluginMediator()),
                    Pair(PluginType.Utility, PluginMediator())
                )
            }
            18 -> {
                // Kind 18 starts with two empty maps. toProtoEnum looks keys up in first and
                // toEnum looks them up in second.
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            // Kind 19 leaves both slots null.
            19 -> {
            }
            22 -> {
                first = EntryStore()
                second = SizedPool(16)
            }
            26 -> {
                // Kind 26 is the item animation role. first maps each holder to its HolderRecord,
                // and second holds older holders that removeHolder also clears.
                first = SmallArrayMap<Any?, Any?>(0)
                second = LongKeyedArray<Any?>(null)
            }
            else -> {
                first = ByteParser()
                second = CssParser()
            }
        }
    }

    /**
     * Kind 5 copies the two lists into primitive arrays of the counts size. weights must have at
     * least as many entries as counts or the loop throws IndexOutOfBoundsException, and any extra
     * weights are ignored. For example, counts [10, 20] with weights [0.0, 1.0] give first = [10,
     * 20] and second = [0.0, 1.0].
     */
    constructor(counts: ArrayList<Int>, weights: ArrayList<Float>) : this(5, IntArray(counts.size), FloatArray(counts.size)) {
        for (i in 0 until counts.size) {
            (first as IntArray)[i] = counts[i]
            (second as FloatArray)[i] = weights[i]
        }
    }

    /**
     * The two-value form pins the stops at fractions 0 and 1. The three-value form below adds a
     * middle stop at 0.5, so (10, 20, 30) gives [10, 20, 30] paired with [0.0, 0.5, 1.0].
     */
    constructor(startValue: Int, endValue: Int) : this(5, intArrayOf(startValue, endValue), floatArrayOf(0.0f, 1.0f))

    constructor(startValue: Int, middleValue: Int, endValue: Int) :
        this(5, intArrayOf(startValue, middleValue, endValue), floatArrayOf(0.0f, 0.5f, 1.0f))

    /**
     * Kind 8 keeps the sent configuration in first and its queue in second so that reply can
     * remove that configuration once an answer arrives.
     */
    constructor(queue: ConfigurationQueue, configuration: SentConfiguration) : this(8, configuration, queue)

    /**
     * Kind 6 stores ListFactory's copy of the values, while the indices array is stored as given.
     */
    constructor(values: ArrayBackedList<*>, indices: IntArray) : this(6, ListFactory.copyOf(values), indices)

    /**
     * Kind 4: the Rect in first is scratch space reused by every onApplyWindowInsets call, and the
     * pager in second is the group whose children receive the insets.
     */
    constructor(pager: ViewPager) : this(4, Rect(), pager)

    constructor(client: RtspClient) : this(16, MediaUtil.createHandler(null), client)

    /**
     * Kind 24 starts with the flag false, so the first createExtractor call tries the loader. The
     * same AtomicBoolean is also the lock createExtractor synchronizes on.
     */
    constructor(loader: ExtensionLoader) : this(24, loader, AtomicBoolean(false))

    fun registerPlugin(plugin: AnalyticsPlugin) {
        // The plugin is set up with the client from first before being added, so a kind 14
        // instance whose first was never assigned throws here. The throw happens before the plugin
        // is stored.
        plugin.setup(getAmplitude())
        // If the plugin's type has no mediator, the plugin has still been set up but is not kept,
        // so it never runs.
        val mediator = (second as Map<*, *>)[plugin.type] as PluginMediator?
        if (mediator != null) {
            mediator.plugins.add(plugin)
        }
    }

    fun append(property: Any?, paramName: String) {
        val nameLength = paramName.length
        val value = property.toString()
        val valueLength = value.length
        val entry = b_2.n(StringBuilder(nameLength + 1 + valueLength), paramName, "=", value)
        (first as ArrayList<String>).add(entry)
    }

    fun setPostHook(holder: ItemViewHolder, hook: ItemHolderInfo) {
        val records = first as SmallArrayMap<Any?, Any?>
        var record = records.get(holder) as HolderRecord?
        if (record == null) {
            record = HolderRecord.obtain()
            records.put(holder, record)
        }
        record.postInfo = hook
        record.flags = record.flags or 8
    }

    // Runs the event through every plugin of the given type; destination plugins get their own timeline
    fun applyPlugins(type: PluginType, event: BaseEvent?): BaseEvent? {
        val mediator = (second as Map<*, *>)[type] as PluginMediator?
        var current = event
        // A null event is returned at once, before the mediator is looked up.
        if (current == null) {
            return current
        }
        // A type with no mediator drops the event by returning null.
        if (mediator == null) {
            return null
        }
        // The loop walks a CopyOnWriteArrayList snapshot, so plugins registered while an event is
        // passing through are not seen until the next event. Once a non-destination plugin returns
        // null, every later plugin is skipped.
        for (plugin in mediator.plugins as CopyOnWriteArrayList<AnalyticsPlugin>) {
            if (current != null) {
                if (plugin is DestinationPlugin) {
                    try {
                        // Disabled destination plugins are skipped without touching the event.
                        if (!plugin.enabled) {
                            continue
                        }
                        // Each destination sends the event through its own timeline's Before and
                        // then Enrichment plugins and gets it only if the result is non-null. The
                        // shared event is never replaced by the destination's copy, so every later
                        // plugin sees the event as it was before this destination.
                        val timeline = plugin.timeline
                        val beforeEvent = timeline.applyPlugins(PluginType.Before, current)
                        val enrichedEvent = timeline.applyPlugins(PluginType.Enrichment, beforeEvent)
                        if (enrichedEvent != null) {
                            plugin.deliver(enrichedEvent)
                        }
                        continue
                    } catch (e: Exception) {
                        // A failure in one destination is printed and the loop moves on, so one
                        // failing destination does not stop later plugins.
                        e.printStackTrace()
                        continue
                    }
                }
                if (plugin is DestinationPlugin) {
                    current = null
                    continue
                }
                // Non-destination plugins form a chain in which each plugin receives the previous
                // plugin's result.
                current = plugin.execute(current)
            }
        }
        return current
    }

    fun getInputMethodManager(): InputMethodManager {
        // Reading value runs DeferredInit on the first call only, for kind 0. Later calls return
        // the same object.
        return (second as Lazy<*>).value as InputMethodManager
    }

    fun hasWorkItem(workSpecId: GenerationalId): Boolean {
        // second!! throws if the lock slot is null. Every work-item method locks the same object,
        // so reads and writes of the map never overlap.
        synchronized(second!!) {
            return (first as LinkedHashMap<*, *>).containsKey(workSpecId)
        }
    }

    fun createMarkerFile() {
        // first must hold the marker name and second a FileStore, otherwise the casts fail outside
        // the try, which only catches IOException.
        val markerName = first as String
        try {
            val fileWithName = File(
                (second as FileStore).filesDir as File,
                markerName
            )
            // createNewFile returns false without error when the file already exists, so calling
            // this twice is harmless. I/O failures are logged and not rethrown.
            fileWithName.createNewFile()
        } catch (ex: IOException) {
            Log.e(
                "FirebaseCrashlytics",
                "Error creating marker: $markerName",
                ex
            )
        }
    }

    @Throws(GeneralSecurityException::class)
    fun toProtoEnum(protoEnum: Enum<*>): Any {
        // A key missing from the map is reported as GeneralSecurityException, never as a null
        // result.
        return (first as Map<*, *>)[protoEnum] ?: throw GeneralSecurityException("Unable to convert proto enum: $protoEnum")
    }

    /**
     * Get the current Amplitude client instance.
     *
     * @return the current client instance
     */
    fun getAmplitude(): AnalyticsClient {
        // A null first throws UninitializedPropertyAccessException. A non-client value in first
        // fails the cast with a ClassCastException instead.
        return (first as AnalyticsClient?)
            ?: throw UninitializedPropertyAccessException("lateinit property amplitude has not been initialized")
    }

    fun createExtractor(vararg args: Any?): Extractor? {
        val mutex = second as AtomicBoolean
        // The lookup runs under the AtomicBoolean's lock, so concurrent callers do not race on the
        // loader.
        val extractorConstructor: Constructor<*>? = synchronized(mutex) {
            // Once the flag is true, every later call returns null without asking the loader
            // again. While it stays false, the constructor is looked up afresh on each call,
            // because it is not cached.
            if (!(second as AtomicBoolean).get()) {
                try {
                    (first as ExtensionLoader).getConstructor()
                } catch (exception: ClassNotFoundException) {
                    // The extension is not available; remember that so it is not looked up again
                    (second as AtomicBoolean).set(true)
                    null
                } catch (exception: Exception) {
                    // Failures other than ClassNotFoundException leave the flag false, so a later
                    // call retries the lookup after this one throws.
                    throw RuntimeException("Error instantiating extension", exception)
                }
            } else {
                null
            }
        }

        if (extractorConstructor == null) {
            return null
        }
        try {
            // The instance is created outside the lock. The varargs must match the constructor's
            // parameters, otherwise the reflective call fails and is rethrown as
            // IllegalStateException.
            return extractorConstructor.newInstance(*args) as Extractor
        } catch (exception: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", exception)
        }
    }

    fun handleDescribeResponse(response: DescribeResponse) {
        var timing = SessionTiming.DEFAULT
        val rangeAttribute = (response.sessionDescription as SessionDescription).attributes.get("range") as String?
        val client = second as RtspClient
        // Without a range attribute the default timing is used. A range that does not parse
        // reports an SDP format error and returns before any track is built or loaded.
        if (rangeAttribute != null) {
            try {
                timing = SessionTiming.parseTiming(rangeAttribute)
            } catch (e: ParserError) {
                client.listener.onFailed("SDP format error.", e)
                return
            }
        }
        val uri = client.uri
        // The track buffer starts with room for four entries and grows through
        // CapacityMath.expandedCapacity only when a new track would not fit.
        Arguments.checkNonnegative(4, "initialCapacity")
        var tracks = arrayOfNulls<Any>(4)
        var index = 0
        var trackCount = 0
        while (true) {
            val descriptions = (response.sessionDescription as SessionDescription).mediaDescriptions
            if (index >= descriptions.count) {
                break
            }
            val description = descriptions.get(index) as MediaDescription
            // The normalised encoding name is matched against the listed formats, and descriptions
            // with any other encoding are skipped silently. For example, descriptions in H264, an
            // unlisted encoding and OPUS produce two tracks, at indices 0 and 1.
            val encoding = c2_2.G(description.rtpMap.mediaEncoding)
            when (encoding) {
                "MPEG4-GENERIC", "L8", "AC3", "AMR", "L16", "VP8", "VP9", "H264", "H265", "OPUS", "PCMA", "PCMU",
                "MP4A-LATM", "AMR-WB", "MP4V-ES", "H263-1998", "H263-2000" -> {
                    val track = MediaTrack(response.headers as SessionHeaders, description, uri)
                    val length = tracks.size
                    val newCount = trackCount + 1
                    val capacity = CapacityMath.expandedCapacity(length, newCount)
                    if (capacity > tracks.size) {
                        tracks = Arrays.copyOf(tracks, capacity)
                    }
                    tracks[trackCount] = track
                    trackCount = newCount
                }
                else -> {
                }
            }
            index++
        }
        // Only the first trackCount slots become the immutable list, so unused capacity is not
        // included.
        val playableTracks = ListFactory.asImmutableList(trackCount, tracks)
        val empty = playableTracks.isEmpty()
        val listener = client.listener
        // If no description had a supported encoding, the listener is told there is no playable
        // track and nothing is loaded.
        if (empty) {
            listener.onFailed("No playable track.", null)
            return
        }
        var trackIndex = 0
        lateinit var period: MediaPeriod
        while (true) {
            val size = playableTracks.count
            // period is re-read from the listener on every pass, including the pass that exits, so
            // it is always assigned before it is used below.
            period = listener.period as MediaPeriod
            if (trackIndex >= size) {
                break
            }
            val track = playableTracks.get(trackIndex) as MediaTrack
            // Each wrapper receives its position in the list as its track index, is registered
            // with the period and starts loading at once with the period's loader callback.
            val wrapper = LoaderWrapper(period, track, trackIndex, period.dataChannelFactory)
            period.loaderWrappers.add(wrapper)
            val loadable = wrapper.loadInfo.loadable
            wrapper.loader.startLoading(loadable, period.loaderCallback, 0)
            trackIndex++
        }
        val listenerHolder = period.listener
        val startTimeMs = timing.startTimeMs
        val stopTimeMs = timing.stopTimeMs
        // The duration is the millisecond span converted by MediaUtil.msToUs. For example, a range
        // starting at 2000 ms and stopping at 5000 ms passes 3000.
        val durationUs = MediaUtil.msToUs(stopTimeMs - startTimeMs)
        val source = listenerHolder.target as RtspSource
        source.durationUs = durationUs
        // seekable and live are complements. A stop time equal to -9223372036854775807L marks the
        // source live and not seekable, and any other stop time marks it seekable and not live.
        source.seekable = !(stopTimeMs == -9223372036854775807L)
        source.live = stopTimeMs == -9223372036854775807L
        source.placeholder = false
        // The source fields are all set before refreshSourceInfo, and hasUpdatedTimeline is set
        // only after the refresh.
        source.refreshSourceInfo()
        client.hasUpdatedTimeline = true
    }

    fun onPauseResponse() {
        val client = second as RtspClient
        // The client must be in state 2 when the pause response arrives, otherwise
        // Checks.checkState fails. The client then moves to state 1 and its pending pause is
        // cleared.
        Checks.checkState(client.state == 2)
        client.state = 1
        client.pendingPause = false
        val pendingSeekPositionUs = client.pendingSeekPositionUs
        // A pending seek position other than -9223372036854775807L restarts playback from that
        // position, converted from microseconds by MediaUtil.usToMs. The stored position is not
        // reset by this method.
        if (pendingSeekPositionUs != -9223372036854775807L) {
            client.startPlayback(MediaUtil.usToMs(pendingSeekPositionUs))
        }
    }

    fun deliverResult(result: TypefaceResult) {
        val code = result.result
        val executor = second as CallbackExecutor
        val callback = first as FontCallback
        // Result code 0 posts the typeface to the callback through the executor. Every other code
        // posts a failure that carries that code, so the callback never runs on the calling
        // thread.
        if (code == 0) {
            executor.execute(SuccessNotifier(3, callback, result.typeface))
            return
        }
        executor.execute(FailureNotifier(callback, code, 1))
    }

    fun consumeCallback(holder: ItemViewHolder, flag: Int): ItemHolderInfo? {
        val records = first as SmallArrayMap<Any?, Any?>
        val index = records.indexOfKey(holder)
        // Holders with no record, or whose record lacks the requested bit, yield null and leave
        // the map unchanged.
        if (index < 0) return null

        val callback = records.valueAt(index) as HolderRecord? ?: return null
        if ((callback.flags and flag) == 0) return null

        // The requested bits are cleared before the flag is validated. A flag other than 4 or 8
        // therefore throws only after clearing whatever of its bits were set, and a flag with no
        // set bits returns null above without throwing.
        callback.flags = callback.flags and flag.inv()
        val result = when (flag) {
            4 -> callback.preInfo
            8 -> callback.postInfo
            else -> throw IllegalArgumentException("Must provide flag PRE or POST")
        }

        // Recycle the record once neither pre nor post info is left
        if ((callback.flags and (4 or 8)) == 0) {
            records.removeAt(index)
            // Fields are cleared before release so that a pooled record keeps no references to old
            // holder info.
            callback.flags = 0
            callback.preInfo = null
            callback.postInfo = null
            HolderRecord.pool.release(callback)
        }

        return result
    }

    fun removeWorkItem(workSpecId: GenerationalId): StartToken? {
        synchronized(second!!) {
            // Returns the removed token, or null when the id was not present.
            return (first as LinkedHashMap<*, *>).remove(workSpecId) as StartToken?
        }
    }

    fun takeWorkSpecs(workSpecId: String): List<StartToken> {
        // The filter builds a separate map first, because removing keys while walking the live
        // map's key set would break the iteration. Every key whose workSpecId matches is taken,
        // whatever other fields it carries.
        synchronized(second!!) {
            // Collect the work items that belong to the workSpecId
            val mapToRemove = (first as LinkedHashMap<GenerationalId, StartToken>)
                .filterKeys { it.workSpecId == workSpecId }

            // Remove keys from main map
            (first as LinkedHashMap<GenerationalId, StartToken>).keys.removeAll(mapToRemove.keys)

            // Tokens come back in the map's insertion order, and the method returns an empty list
            // when nothing matched.
            return mapToRemove.values.toList()
        }
    }

    /**
     * A holder without a record is a no-op. A record whose flags drop to 0 here stays in the map,
     * because only consumeCallback and removeHolder recycle records.
     */
    fun clearPreFlag(holder: ItemViewHolder) {
        // Clear flag bit 1 of the holder's record, if it has one
        ((first as SmallArrayMap<Any?, Any?>).get(holder) as HolderRecord?)?.let { callback ->
            callback.flags = callback.flags and 1.inv()
        }
    }

    fun removeHolder(holder: ItemViewHolder) {
        val oldHolders = second as LongKeyedArray<Any?>
        // second is scanned from the last slot to the first, comparing by identity, and only the
        // first match found is marked.
        var i = oldHolders.size() - 1
        while (i >= 0) {
            if (holder !== oldHolders.valueAt(i)) {
                i--
                continue
            }
            // Mark the slot as deleted; the array is compacted later
            val values = oldHolders.values
            val current = values[i]
            val deleted = ContainerHelpers.DELETED
            // A slot that is already deleted is left alone. Setting garbage lets the array compact
            // its deleted slots later instead of shifting entries now.
            if (current !== deleted) {
                values[i] = deleted
                oldHolders.garbage = true
            }
            break
        }
        // The holder's record, if any, is removed from the map and sent back to the shared pool
        // with its flags and info cleared, like in consumeCallback.
        val record = (first as SmallArrayMap<Any?, Any?>).remove(holder) as HolderRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            HolderRecord.pool.release(record)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun toEnum(key: Any?): Enum<*> {
        // A missing key throws GeneralSecurityException, with a message built by b_2.k from the
        // key.
        return (second as Map<*, *>)[key] as Enum<*>?
            ?: throw GeneralSecurityException(b_2.k(key, "Unable to convert object enum: "))
    }

    fun getOrCreateWorkItem(workSpecId: GenerationalId): StartToken {
        // The lookup and the insert happen under one lock, so concurrent callers asking for the
        // same id always get the same token. There is at most one token per id.
        synchronized(second!!) {
            val map = first as LinkedHashMap<Any?, Any?>
            var token = map[workSpecId]
            if (token == null) {
                token = StartToken(workSpecId)
                map[workSpecId] = token
            }
            return token as StartToken
        }
    }

    fun trackAppOpened(packageInfo: PackageInfo, fromBackground: Boolean) {
        val versionName = packageInfo.versionName
        val versionCode = when {
            // From API 28 the long version code is used, and older releases fall back to the
            // deprecated int code. Either way the value is sent as a string.
            Build.VERSION.SDK_INT >= 28 -> packageInfo.longVersionCode.toString()
            else -> @Suppress("DEPRECATION") packageInfo.versionCode.toString()
        }

        // versionName may be null, in which case the property is sent with a null value.
        val props = mapOf(
            Pair("[Amplitude] From Background", fromBackground),
            Pair("[Amplitude] Version", versionName),
            Pair("[Amplitude] Build", versionCode)
        )

        (first as AnalyticsClient).track("[Amplitude] Application Opened", props)
    }

    fun trackDeepLink(activity: Activity) {
        // Without a launching intent, or with an intent that has no data URI, nothing is tracked.
        // A missing referrer only leaves that property null.
        val intent = activity.intent ?: return
        val currentReferrer = activity.referrer?.toString()
        val data = intent.data ?: return

        val uri = data.toString()
        val props = mapOf(
            Pair("[Amplitude] Link URL", uri),
            Pair("[Amplitude] Link Referrer", currentReferrer)
        )
        (first as AnalyticsClient).track("[Amplitude] Deep Link Opened", props)
    }

    /**
     * The flag is written onto an object reached through first's g0 field, and second is not
     * involved.
     */
    override fun synchronizeToNativeViewHierarchy(yes: Boolean) {
        ((first as r_2).g0.L as r_2).b0 = yes
    }

    /**
     * The same bridge is handed to both delegates, so each of them sees the change.
     */
    override fun b(bridge: g_2?) {
        (first as r_2).S.a = bridge
        (second as q_2).R.a = bridge
    }

    override fun setDirection(viewId: Int, direction: Int) {
        val delegate = second as q_2
        // Calls that take a view id are routed by asking second's h for that id: a non-null answer
        // sends the call to second's Z, otherwise it goes to first's g0. Several methods below
        // follow the same pattern.
        if (delegate.h(viewId) != null) {
            delegate.Z.setDirection(viewId, direction)
            return
        }
        (first as r_2).g0.setDirection(viewId, direction)
    }

    override fun onApplyWindowInsets(view: View, windowInsets: InsetsSnapshot): InsetsSnapshot {
        // The view handles the insets first. If it consumed them, they are returned unchanged and
        // the pager's children are not visited.
        val applied = InsetsDispatch.onApplyWindowInsets(view, windowInsets)
        if (applied.impl.isConsumed()) {
            return applied
        }

        // The reused Rect starts at the applied insets. Each side then shrinks to the smallest
        // value any child returned, so a child that consumes a side lowers it for the whole pager.
        val left = applied.leftInset()
        val padding = first as Rect
        padding.left = left
        padding.top = applied.topInset()
        padding.right = applied.rightInset()
        padding.bottom = applied.bottomInset()

        val group: ViewGroup = second as ViewPager
        val childCount = group.childCount
        for (i in 0 until childCount) {
            // Every child receives the same applied insets rather than whatever a previous child
            // returned. For example, applied top 48 with children returning top 0 and 48 gives top
            // 0.
            val childInsets = InsetsDispatch.dispatchApplyWindowInsets(group.getChildAt(i), applied)
            padding.left = Math.min(childInsets.leftInset(), padding.left)
            padding.top = Math.min(childInsets.topInset(), padding.top)
            padding.right = Math.min(childInsets.rightInset(), padding.right)
            padding.bottom = Math.min(childInsets.bottomInset(), padding.bottom)
        }

        return applied.replaceInsets(padding.left, padding.top, padding.right, padding.bottom)
    }

    override fun getLegacyParameters(): Bundle? {
        // Uses the same call id and share content as getParameters, but builds the bundle through
        // LegacyParams instead of NativeParams.
        return LegacyParams.create((first as AppCall).getCallId(), second as ShareContent)
    }

    override fun createForTextureLayer(request: PlatformViewCreationRequest): Long {
        // Unlike the routed calls, creation always goes to first's g0, with no id check.
        return (first as r_2).g0.createForTextureLayer(request)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // While CrashShield marks this object as crashing, the callback does nothing.
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        val referrerClient = first as ReferrerClient
        val latch = second as CountDownLatch?
        try {
            try {
                // Code 0 reads the referrer details, while code 2 only sets the preference flag.
                // Any other code skips both but still ends the connection and counts down the
                // latch.
                if (responseCode == 0) {
                    val referrerDetails: ReferrerDetails
                    try {
                        referrerDetails = referrerClient.getInstallReferrer()
                    } catch (e: RemoteException) {
                        // Without referrer details the connection is still ended, as below.
                        try {
                            referrerClient.endConnection()
                        } catch (ignored: Exception) {
                        }
                        latch?.countDown()
                        return
                    }
                    val referrerUrl = referrerDetails.installReferrer
                    // The substring checks are case-sensitive, and only a referrer containing one
                    // of them is passed on to AppEventsLoggerImpl.
                    if (referrerUrl != null && (referrerUrl.contains("fb", false) || referrerUrl.contains("facebook", false))) {
                        AppEventsLoggerImpl.a(referrerUrl)
                    }
                    // The flag is written with apply, so it is saved asynchronously.
                    SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit().putBoolean("is_referrer_updated", true).apply()
                } else if (responseCode == 2) {
                    SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit().putBoolean("is_referrer_updated", true).apply()
                }

                try {
                    // Errors while ending the connection are ignored so that the latch below is
                    // still counted down.
                    referrerClient.endConnection()
                } catch (ignored: Exception) {
                }
            } catch (throwable: Throwable) {
                // Any other failure counts the latch down before rethrowing, so a waiting thread
                // is released exactly once on every path that reaches the try.
                latch?.countDown()
                throw throwable
            }
            latch?.countDown()
        } catch (throwable: Throwable) {
            // The outer catch passes everything to CrashShield, so nothing thrown from this
            // callback reaches the caller.
            CrashShield.handleThrowable(throwable, this)
        }
    }

    override fun get(): Any {
        // A new RemoteFetcher is built on each call from the provider's current source and the
        // holder's current value. Nothing is cached between calls.
        val source = (first as InstanceProvider).get() as ConfigSource
        val context = (second as ValueHolder).value as JobContext
        return RemoteFetcher(source, context)
    }

    override fun getParameters(): Bundle? {
        // The bundle is built by NativeParams from the AppCall's id and the ShareContent in
        // second.
        return NativeParams.create((first as AppCall).getCallId(), second as ShareContent)
    }

    override fun h(viewId: Int): View? {
        val delegate = second as q_2
        // An id known to second is answered by second, and first is asked only when second's h
        // returns null.
        if (delegate.h(viewId) != null) {
            return delegate.h(viewId)
        }
        return (first as r_2).h(viewId)
    }

    override fun reply(reply: Any?) {
        val configurationQueue = second as ConfigurationQueue
        val queue = configurationQueue.queue as ConcurrentLinkedQueue<Any?>
        val configuration = first as SentConfiguration
        // The configuration is removed from the shared queue by equality. Only the first equal
        // element is removed.
        queue.remove(configuration)
        if (!(configurationQueue.queue as ConcurrentLinkedQueue<Any?>).isEmpty()) {
            Log.e(
                "SettingsChannel",
                "The queue becomes empty after removing config generation " + configuration.generationNumber.toString()
            )
        }
    }

    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer are returned as they are.
        if (elements.size <= 1024) {
            return elements
        }
        val processors = first as Array<StackTraceTrimmer>
        var trimmed = elements
        // The processors are tried in turn until one is within 1024 frames; each receives the
        // untrimmed frames.
        for (i in processors.indices) {
            val processor = processors[i]
            // For example, with 3000 frames, a first processor returning 1500 and a second
            // returning 900, the result is 900 frames and any later processors are not run.
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = processor.trim(elements)
        }
        // When every processor leaves more than 1024 frames, or the array is empty, the
        // MiddleOutTrimmer trims the last result. With no processors that is the original frames.
        if (trimmed.size > 1024) {
            return (second as MiddleOutTrimmer).trim(trimmed)
        }
        return trimmed
    }

    override fun nextWordStart(startX: Int): Int {
        var i = startX
        // Break positions are advanced until one starts with a non-whitespace character. Reaching
        // the end of the text or having no further break gives -1. For example, in "ab  cd" with
        // breaks at 2 and 4, starting from 0 the position 2 is a space, so the search moves on to
        // 4 and returns it.
        while (true) {
            i = (second as BreakFinder).following(i)
            if (i == -1) return -1
            if (i == (first as CharSequence).length) return -1
            if (!Character.isWhitespace((first as CharSequence)[i])) return i
        }
    }

    override fun previousWordEnd(startX: Int): Int {
        var i = startX
        // Steps back through breaks until the character just before the break is not whitespace.
        // For example, in "ab  cd" from 6 the break at 4 follows a space, so the search steps to 2
        // and returns it. Reaching position 0 returns -1, since no word ends there.
        do {
            i = (second as BreakFinder).preceding(i)
            if (i == -1) return -1
            if (i == 0) return -1
        } while (Character.isWhitespace((first as CharSequence)[i - 1]))
        return i
    }

    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        outputOptions: OutputOptions,
        output: MediaConsumer<*>
    ) {
        val reader = first as ByteParser
        // The reader is limited to offset + length and positioned at offset, so only that slice of
        // data is parsed.
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        val styles = ArrayList<CssStyle>()
        try {
            // A bad WEBVTT header becomes IllegalArgumentException.
            WebvttHeader.validateHeader(reader)
        } catch (e: ParserError) {
            throw IllegalArgumentException(e)
        }
        // The rest of the header block is skipped up to the first blank line or the end of input.
        while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
        }
        val cueInfos = ArrayList<CueInfo>()
        while (true) {
            // Event types: 0 end of input, 1 comment, 2 style block, 3 cue
            var eventPosition = 0
            var eventType = -1
            // Only the first line of the next event is read, to classify it. Because the line is
            // never empty, one pass always sets eventType.
            while (eventType == -1) {
                eventPosition = reader.position
                val line = reader.readLine(StandardCharsets.UTF_8)
                eventType = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            // The reader rewinds to the start of that line so that each handler below reads the
            // line again from its beginning.
            reader.setPosition(eventPosition)
            if (eventType == 0) {
                // End of input emits every collected cue at once through CueEmitter, and that is
                // the only way out of the loop.
                CueEmitter.emitCues(CueSubtitle(cueInfos), outputOptions, output)
                return
            }
            if (eventType == 1) {
                // A NOTE block is skipped up to its blank line and contributes nothing.
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                }
                continue
            }
            if (eventType == 2) {
                // Styles must come before any cue, because each cue is parsed against the styles
                // collected so far.
                if (!cueInfos.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // The STYLE line itself is consumed. Then the block's bytes run from blockStart to
                // the next blank line or the end of input.
                reader.readLine(StandardCharsets.UTF_8)
                val cssParser = second as CssParser
                val tokenBuilder = cssParser.builder
                tokenBuilder.setLength(0)
                val blockStart = reader.position
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                }
                val blockData = reader.data
                val blockEnd = reader.position
                val input = cssParser.input
                // The CSS reader shares the same byte array but is limited to the style block, so
                // CSS parsing cannot run past the block.
                input.reset(blockData, blockEnd)
                input.setPosition(blockStart)
                val blockStyles = ArrayList<CssStyle>()
                while (true) {
                    CssParser.skipWhitespaceAndComments(input)
                    var selector: String?
                    if (input.bytesLeft() >= 5 && "::cue" == input.readString(5, StandardCharsets.UTF_8)) {
                        val selectorStart = input.position
                        val token = CssParser.parseNextToken(input, tokenBuilder)
                        if (token != null) {
                            // A bare "::cue {" gives the empty selector. The brace is un-read so
                            // that the check below consumes it.
                            if ("{" == token) {
                                input.setPosition(selectorStart)
                                selector = ""
                            } else {
                                if ("(" == token) {
                                    var position = input.position
                                    val limit = input.limit
                                    var found = false
                                    // The scan stops one byte past the first ')', so the string
                                    // read excludes it. Then the next token must be ")" or the
                                    // selector is dropped. For example, "::cue(c.red)" yields
                                    // "c.red".
                                    while (position < limit && !found) {
                                        found = input.data[position].toInt().toChar() == ')'
                                        position++
                                    }
                                    selector = input.readString(position - 1 - input.position, StandardCharsets.UTF_8)
                                        .trim { it <= ' ' }
                                } else {
                                    selector = null
                                }
                                if (")" != CssParser.parseNextToken(input, tokenBuilder)) {
                                    selector = null
                                }
                            }
                        } else {
                            selector = null
                        }
                    } else {
                        selector = null
                    }
                    // A missing or unmatched selector, or a selector not followed by "{", stops
                    // reading further rules in this block.
                    if (selector == null || "{" != CssParser.parseNextToken(input, tokenBuilder)) {
                        break
                    }
                    val style = CssStyle()
                    // Empty strings and an empty class set mean the style matches any cue. The
                    // value -1 marks a flag or unit that the rule never set.
                    style.targetId = ""
                    style.targetTag = ""
                    style.targetClasses = Collections.emptySet<String>()
                    style.targetVoice = ""
                    style.fontFamily = null
                    style.hasFontColor = false
                    style.hasBackgroundColor = false
                    style.linethrough = -1
                    style.underline = -1
                    style.bold = -1
                    style.italic = -1
                    style.fontSizeUnit = -1
                    style.rubyPosition = -1
                    style.combineUpright = false
                    if ("" != selector) {
                        var selectorText: String = selector
                        val voiceStart = selectorText.indexOf('[')
                        // A bracketed suffix is matched against VOICE_PATTERN for the voice target
                        // and is always cut off before the tag, id and class parsing.
                        if (voiceStart != -1) {
                            val matcher = CssParser.VOICE_PATTERN.matcher(selectorText.substring(voiceStart))
                            if (matcher.matches()) {
                                style.targetVoice = matcher.group(1)
                            }
                            selectorText = selectorText.substring(0, voiceStart)
                        }
                        // For example, "span#x.y.z" gives tag "span", id "x" and classes {y, z},
                        // while "#x" gives an empty tag and id "x".
                        val parts = selectorText.split(".").toTypedArray()
                        val tagAndId = parts[0]
                        val idStart = tagAndId.indexOf('#')
                        if (idStart != -1) {
                            style.targetTag = tagAndId.substring(0, idStart)
                            style.targetId = tagAndId.substring(idStart + 1)
                        } else {
                            style.targetTag = tagAndId
                        }
                        if (parts.size > 1) {
                            val partCount = parts.size
                            // partCount equals parts.size, so this check always holds.
                            Checks.checkArgument(partCount <= parts.size)
                            val classes = Arrays.copyOfRange(parts, 1, partCount)
                            style.targetClasses = HashSet<String>(Arrays.asList(*classes))
                        }
                    }
                    var blockDone = false
                    var token: String? = null
                    while (!blockDone) {
                        val declarationStart = input.position
                        // A "}" or the end of input ends the rule. Any other token is un-read so
                        // that a declaration can be parsed from its start.
                        token = CssParser.parseNextToken(input, tokenBuilder)
                        blockDone = token == null || "}" == token
                        if (!blockDone) {
                            input.setPosition(declarationStart)
                            CssParser.skipWhitespaceAndComments(input)
                            val property = CssParser.parseIdentifier(input, tokenBuilder)
                            // A declaration needs a non-empty property name followed by ":",
                            // otherwise nothing is applied for it.
                            if ("" != property && ":" == CssParser.parseNextToken(input, tokenBuilder)) {
                                CssParser.skipWhitespaceAndComments(input)
                                val valueBuilder = StringBuilder()
                                var valueDone = false
                                while (true) {
                                    val value: String?
                                    if (!valueDone) {
                                        val valueStart = input.position
                                        val part = CssParser.parseNextToken(input, tokenBuilder)
                                        if (part != null) {
                                            // Value tokens are concatenated until ";" or "}". That
                                            // terminator is un-read so that the end check below
                                            // sees it.
                                            if ("}" != part && ";" != part) {
                                                valueBuilder.append(part)
                                                continue
                                            }
                                            input.setPosition(valueStart)
                                            valueDone = true
                                            continue
                                        }
                                        value = null
                                    } else {
                                        value = valueBuilder.toString()
                                    }
                                    // An empty value, or input that runs out while the value is
                                    // read, applies nothing.
                                    if (value != null && "" != value) {
                                        val endStart = input.position
                                        val end = CssParser.parseNextToken(input, tokenBuilder)
                                        // ";" is consumed and "}" is un-read so that the rule loop
                                        // sees it. Any other token drops the declaration.
                                        if (";" != end) {
                                            if ("}" != end) {
                                                break
                                            }
                                            input.setPosition(endStart)
                                        }
                                        if ("color" == property) {
                                            style.fontColor = CssColors.parseCssColor(value, true)
                                            style.hasFontColor = true
                                            break
                                        }
                                        if ("background-color" == property) {
                                            style.backgroundColor = CssColors.parseCssColor(value, true)
                                            style.hasBackgroundColor = true
                                            break
                                        }
                                        if ("ruby-position" == property) {
                                            // over becomes 1 and under becomes 2. Any other value
                                            // leaves -1.
                                            if ("over" == value) {
                                                style.rubyPosition = 1
                                                break
                                            }
                                            if ("under" == value) {
                                                style.rubyPosition = 2
                                            }
                                            break
                                        }
                                        if ("text-combine-upright" == property) {
                                            // Only "all" or a value starting with "digits" turns
                                            // combining on. Any other value turns it off.
                                            style.combineUpright = "all" == value || value.startsWith("digits")
                                            break
                                        }
                                        if ("text-decoration" == property) {
                                            // Only "underline" sets a flag, so values such as
                                            // "line-through" leave linethrough at -1.
                                            if ("underline" == value) {
                                                style.underline = 1
                                            }
                                            break
                                        }
                                        if ("font-family" == property) {
                                            style.fontFamily = c2_2.F(value)
                                            break
                                        }
                                        if ("font-weight" == property) {
                                            if ("bold" == value) {
                                                style.bold = 1
                                            }
                                            break
                                        }
                                        if ("font-style" == property) {
                                            if ("italic" == value) {
                                                style.italic = 1
                                            }
                                            break
                                        }
                                        if ("font-size" == property) {
                                            val fontSizeText = c2_2.F(value)
                                            val matcher = CssParser.FONT_SIZE_PATTERN.matcher(fontSizeText)
                                            // A font-size that fails FONT_SIZE_PATTERN is logged
                                            // and skipped, leaving the size unset.
                                            if (!matcher.matches()) {
                                                Checks.logWarning("WebvttCssParser", "Invalid font-size: '$value'.")
                                                break
                                            }
                                            val unit = matcher.group(2)
                                            // The unit maps % to 3, em to 2 and px to 1, and group
                                            // 1 gives the number. For example, "1.5em" gives unit
                                            // 2 and size 1.5.
                                            when (unit) {
                                                "%" -> style.fontSizeUnit = 3
                                                "em" -> style.fontSizeUnit = 2
                                                "px" -> style.fontSizeUnit = 1
                                                else -> throw IllegalStateException()
                                            }
                                            val size = matcher.group(1)
                                            style.fontSize = java.lang.Float.parseFloat(size)
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }
                    // A style is kept only when its rule ended at "}". A rule cut off by the end
                    // of the block is discarded.
                    if ("}" == token) {
                        blockStyles.add(style)
                    }
                }
                styles.addAll(blockStyles)
                continue
            }
            if (eventType == 3) {
                val charset: Charset = StandardCharsets.UTF_8
                val firstLine = reader.readLine(charset)
                var cueInfo: CueInfo?
                if (firstLine == null) {
                    cueInfo = null
                } else {
                    val headerPattern = CueParser.CUE_HEADER_PATTERN
                    val matcher = headerPattern.matcher(firstLine)
                    // A first line that matches the timing header parses a cue with no id.
                    if (matcher.matches()) {
                        cueInfo = CueParser.parseCue(null, matcher, reader, styles)
                    } else {
                        // The first line may be a cue identifier followed by the header line
                        cueInfo = null
                        // Otherwise, the second line must match, and the trimmed first line
                        // becomes the cue's id. If neither line matches, the lines already read
                        // are dropped and the loop goes on from there.
                        val secondLine = reader.readLine(charset)
                        if (secondLine != null) {
                            val secondMatcher = headerPattern.matcher(secondLine)
                            if (secondMatcher.matches()) {
                                cueInfo = CueParser.parseCue(firstLine.trim { it <= ' ' }, secondMatcher, reader, styles)
                            }
                        }
                    }
                }
                if (cueInfo != null) {
                    cueInfos.add(cueInfo)
                }
            }
        }
    }

    override fun onTouch(touch: PlatformViewTouch) {
        val delegate = second as q_2
        // An id known to second sends the touch to second's Z. Otherwise the touch goes to first's
        // g0.
        if (delegate.h(touch.viewId) != null) {
            delegate.Z.onTouch(touch)
            return
        }
        (first as r_2).g0.onTouch(touch)
    }

    override fun onComplete(values: Bundle?, error: SdkException?) {
        val loginMethod: WebLoginMethod = first as WebViewLoginMethod
        val request = second as LoginRequest
        // The dialog result, or its error, goes back to the stored login method together with the
        // request kept in second.
        loginMethod.onWebDialogComplete(request, values, error)
    }

    override fun onFailure(intercomError: IntercomError) {
        val codeText = intercomError.errorCode.toString()
        val message = intercomError.errorMessage
        val firstCode = intercomError.errorCode
        val secondMsg = intercomError.errorMessage
        // The result is given the error code as text, the message, and details built by
        // ErrorMapper.errorDetails from the mapper in second.
        val errorDetails = ErrorMapper.errorDetails(second as ErrorMapper, firstCode, secondMsg)
        (first as MethodResult).error(codeText, message, errorDetails)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val callback = second as FetchCallback
        try {
            // A non-success response is thrown as FetchException carrying the status code. The
            // same catch therefore sends both HTTP errors and parse failures to callback.fail.
            if (!response.isSuccessful()) {
                throw FetchException(
                    response.code,
                    "fetch error response: $response"
                )
            }

            callback.complete(VariantFetcher.parseResponse(first as VariantFetcher, response))
        } catch (e: Exception) {
            callback.fail(e)
        }
    }

    override fun onSuccess() {
        (first as MethodResult).success("User created")
    }

    override fun offset(viewId: Int, top: Double, left: Double) {
        // Offsets for ids known to second are dropped without being forwarded.
        if ((second as q_2).h(viewId) != null) {
            return
        }
        (first as r_2).g0.offset(viewId, top, left)
    }

    override fun q(viewId: Int): Boolean {
        val delegate = second as q_2
        // Ids known to second always answer false here, and first decides all other ids.
        if (delegate.h(viewId) != null) {
            return false
        }
        return (first as r_2).q(viewId)
    }

    override fun resize(request: PlatformViewResizeRequest, onComplete: PlatformViewBufferResized) {
        // Resizes for ids known to second return without forwarding, so onComplete is not called
        // for them here.
        if ((second as q_2).h(request.viewId) != null) {
            return
        }
        (first as r_2).g0.resize(request, onComplete)
    }

    override fun previousWordStart(startX: Int): Int {
        var i = startX
        // Steps back until the character at the break itself is not whitespace. For example, in
        // "ab  cd" from 6 this returns 4. Unlike previousWordEnd, it can return 0.
        do {
            i = (second as BreakFinder).preceding(i)
            if (i == -1) return -1
        } while (Character.isWhitespace((first as CharSequence)[i]))
        return i
    }

    override fun nextWordEnd(startX: Int): Int {
        var i = startX
        // Steps forward until the character before the break is not whitespace. For example, in
        // "ab  cd" from 2 the break at 4 follows a space, so the search moves on to 6 and returns
        // it. The result may equal the text length.
        do {
            i = (second as BreakFinder).following(i)
            if (i == -1) return -1
        } while (Character.isWhitespace((first as CharSequence)[i - 1]))
        return i
    }

    override fun toString(): String {
        // Only kind 1 overrides the text, giving for example "Owner{size=3, name=a}" built from
        // append's entries in order. Every other kind uses Any.toString.
        when (kind) {
            1 -> {
                val builder = StringBuilder(100)
                // second!! throws if the owner is null.
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val entries = first as ArrayList<*>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i] as String)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // A disconnect also releases a waiting thread when a latch was given. Nothing else is
        // done.
        val latch = second as CountDownLatch?
        latch?.countDown()
    }

    override fun dispose(viewId: Int) {
        val delegate = second as q_2
        // Same routing as onTouch: ids known to second are disposed by second's Z, and all others
        // by first's g0.
        if (delegate.h(viewId) != null) {
            delegate.Z.dispose(viewId)
            return
        }
        (first as r_2).g0.dispose(viewId)
    }

    override fun createForPlatformViewLayer(request: PlatformViewCreationRequest) {
        (first as r_2).g0.createForPlatformViewLayer(request)
    }

    override fun x() {
        (first as r_2).x()
        (second as q_2).x()
    }

    override fun clearFocus(viewId: Int) {
        val delegate = second as q_2
        // Same routing as onTouch.
        if (delegate.h(viewId) != null) {
            delegate.Z.clearFocus(viewId)
            return
        }
        (first as r_2).g0.clearFocus(viewId)
    }

    override fun getCueReplacementBehavior(): Int {
        // Always returns 1, whatever the instance's kind.
        return 1
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        (second as FetchCallback).fail(e)
    }
}
