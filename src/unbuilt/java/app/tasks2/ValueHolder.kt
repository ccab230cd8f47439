/*
 * Holds state for many unrelated jobs in one class. Each constructor records a kind code and fills
 * the three untyped fields slot, count and extra, and each method casts those fields to the types
 * it needs, so calling a method on a holder built for a different job can end in a failed cast.
 * The jobs include sending numbered RTSP requests, posting media load events to listener handlers,
 * a flat LongArray of packed rectangle entries, a sliding window of item lanes, interval lookup
 * for a lazy list, lifecycle callbacks with saved failure state, a packet timestamp search, a
 * key/value builder, tagged logging and complex color inflation. Methods cooperate only through
 * the shared fields: recordEntry, setFlag, withEntry and propagateOffset share one packed entry
 * layout; setLane, getIndex, advanceTo and findPrevious share one lane window; start must run
 * before post, and handleResponse before resendLastRequest.
 */
package app.tasks2

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.MotionEvent
import android.view.View
import androidx.collection.ArrayMap
import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectIntMap
import androidx.collection.emptyObjectIntMap
import app.channels.SensitivityChannel
import app.checks.Preconditions
import app.collect.Capacities
import app.collect.CollectChecks
import app.collect.DuplicateKeys
import app.collect.FrozenArrayMap
import app.collect.FrozenMap
import app.collections.ItemVector
import app.connection.AvailabilityCodes
import app.connection.ConnectionStatus
import app.descriptors.TypeDescriptor
import app.descriptors.TypeKinds
import app.dispatch.PostedTask
import app.dispatch3.ScreenInfo
import app.errors.WrappedFailure
import app.events.FormatChangeAction
import app.extract.ExtractorDefaults
import app.extractor.ChunkExtractor
import app.futures.ResultCallback
import app.graphics.ColorStops
import app.handlers.LooperHandler
import app.headers.HeaderBuilder
import app.host.HostActivity
import app.jsonpath.PathSlots
import app.lazylayout.DefaultKey
import app.lazylayout.Interval
import app.lazylayout.IntervalContent
import app.lazylayout.ItemBuffer
import app.lazylayout.LazyIntervals
import app.load.LoadData
import app.matching.CharFilter
import app.matching.SplitIterator
import app.media.MediaParseException
import app.media.TrackFormat
import app.output.SampleOutput
import app.playback.SourceFactory
import app.records.Record
import app.resources.ColorListInflater
import app.resources.StyledAttributes
import app.rtsp.Client
import app.rtsp.Headers
import app.rtsp.Request
import app.rtsp.RtspMessages
import app.seek.SeekInput
import app.seek.SeekResult
import app.seek.TimestampSearcher
import app.session.ControllerEntry
import app.session.ListenerRunnable
import app.session.ResultTask
import app.session.SessionHolder
import app.source.HandlerListener
import app.source.LoadErrorAction
import app.source.LoadEventAction
import app.source.LoadInfo
import app.source.PeriodId
import app.spans.RemoveCallback
import app.spatial.RectBits
import app.staggered.SpannedItem
import app.state.EntryState
import app.styles.Styleables
import app.text.SplitStrategy
import app.util.Checks
import app.util.ListenerAction
import app.util.MediaUtil
import app.util.ParsableBytes
import app.util.TimeAdjuster
import app.worker.Task
import app.worker.TaskRunner
import com.google.android.gms.internal.measurement.c2_2
import io.intercom.android.sdk.helpcenter.articles.b_2
import java.io.IOException
import java.io.Serializable
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * The overrides further down serve the three implemented interfaces; every other method is called
 * directly on a holder built by the matching constructor.
 */
class ValueHolder : TimestampSearcher, ResultCallback, TaskRunner {
    /**
     * Fixed at construction; only toString reads it, sending kind 28 to toJsonPath and everything
     * else to the default text.
     */
    val kind: Int

    /**
     * Primary storage. Its type depends on the constructor or on earlier calls: a LongArray,
     * IntArray, pair array, SparseArray, map, request, activity, thread, shader, log tag and so
     * on.
     */
    var slot: Any? = null

    /**
     * An int whose role depends on the job: a pair count, a window offset, the next sequence
     * number, a cursor, a view id, a packet id or a log level.
     */
    var count: Int = 0

    /**
     * Secondary storage, for example a parallel array, lock, deque, handler, client, prefix string
     * or cached interval.
     */
    var extra: Any? = null

    /**
     * Leaves slot and extra null and count 0; the Char parameter only tells this overload apart
     * from the Byte one.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    /**
     * Expects slot to be a SparseArray. On the first lookup of a key it stores a new EntryState,
     * so later calls with the same key return that same instance.
     */
    fun getOrCreateState(key: Int): EntryState {
        val array = this.slot as SparseArray<EntryState>
        var state = array.get(key)
        if (state == null) {
            state = EntryState()
            array.put(key, state)
        }
        return state
    }

    /**
     * Runs under the Mutex that sendEvent also locks, so the snapshot and count belong to the same
     * moment. Items are numbered so that the last one gets index count; with count 9 and three
     * buffered items the indices are 7, 8 and 9.
     */
    suspend fun collectItems(): List<IndexedValue<Record>> {
        val mutex = this.extra as Mutex
        return mutex.withLock {
            val items = (this.slot as ItemBuffer).snapshot()
            val firstIndex = this.count - items.size + 1
            items.mapIndexed { index, item -> IndexedValue(index + firstIndex, item as Record) }
        }
    }

    /**
     * Appends one entry as three longs: left and top packed in the first, right and bottom in the
     * second, and a meta word holding flags, a follower count, the parent id and the id. When
     * parentId is not negative, the entry is linked to the nearest earlier entry with that id.
     */
    fun recordEntry(
        id: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        parentId: Int,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        searchStart: Int
    ) {
        // slot is the entry array and extra a parallel LongArray that is kept at the same
        // capacity.
        val items = this.slot as LongArray
        val index = this.count
        val newSize = index + 3
        this.count = newSize
        val length = items.size
        // Grows when the array is full or would become full: with 6 slots and count 3, newSize is
        // 6, so the arrays grow to max(12, 6) = 12.
        if (length <= newSize) {
            val capacity = Math.max(length * 2, newSize)
            this.slot = items.copyOf(capacity)
            // extra is resized together with slot so that indices into both arrays stay aligned.
            this.extra = (this.extra as LongArray).copyOf(capacity)
        }
        val entries = this.slot as LongArray
        // Left goes in the high 32 bits and top in the low 32. Masking top stops a negative value
        // from sign-extending over the left half.
        entries[index] = (left.toLong() shl 32) or (top.toLong() and 0xffffffffL)
        entries[index + 1] = (right.toLong() shl 32) or (bottom.toLong() and 0xffffffffL)
        // Bits 63, 62 and 61 hold the third, second and first flags, bit 60 is always set on a new
        // entry, and bits 50 to 59 hold the follower count, which starts at zero.
        val flags = ((if (thirdFlag) 1L else 0L) shl 63) or ((if (secondFlag) 1L else 0L) shl 62) or
            ((if (firstFlag) 1L else 0L) shl 61) or (1L shl 60) or (Math.min(0, 1023).toLong() shl 50)
        // Only the low 25 bits are kept, so a negative parentId is stored as 0x1ffffff.
        val parent = parentId and 0x1ffffff
        entries[index + 2] = flags or (parent.toLong() shl 25) or (id.toLong() and 0x1ffffff)
        if (parentId >= 0) {
            // Without a hint the search starts at the entry just before the new one and walks back
            // three longs at a time.
            var position = if (searchStart != -1) searchStart else index - 3
            while (position >= 0) {
                val metaIndex = position + 2
                val meta = entries[metaIndex]
                // The low 25 bits of a meta word are the entry's id.
                if ((meta.toInt() and 0x1ffffff) == parent) {
                    // The parent's follower count becomes the number of entries from just after
                    // the parent up to and including the new one. A parent at 0 and a new entry at
                    // 6 gives (6 - 0) / 3 = 2. The count is capped at 1023, which propagateOffset
                    // reads as "scan to the end".
                    val followers = (index - position) / 3
                    // Keeps the parts of the parent's meta word selected by RectBits.countMask and
                    // writes the new count into bits 50 to 59, then stops at the first match.
                    entries[metaIndex] = (meta and RectBits.countMask) or (Math.min(followers, 1023).toLong() shl 50)
                    return
                }
                position -= 3
            }
        }
    }

    /**
     * True only when there is no shader and the color state list exists and is stateful. A holder
     * with a shader is never stateful.
     */
    fun hasStatefulColor(): Boolean {
        if ((this.slot as Shader?) == null) {
            val list = this.extra as ColorStateList?
            if (list != null && list.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Both times pass through MediaUtil.toMillis before being wrapped. The final argument of
     * LoadEventAction is 2 here, 1 for started and 0 for canceled, and that is the only thing that
     * tells these three events apart.
     */
    fun dispatchLoadCompleted(
        loadInfo: LoadInfo,
        dataType: Int,
        trackType: Int,
        format: TrackFormat?,
        reason: Int,
        data: Any?,
        startTime: Long,
        endTime: Long
    ) {
        val loadData = LoadData(dataType, trackType, format, reason, data, MediaUtil.toMillis(startTime), MediaUtil.toMillis(endTime))
        this.notifyListeners(LoadEventAction(this, loadInfo, loadData, 2))
    }

    /**
     * Fills in track type -1, no format, reason 0, no data, and -9223372036854775807 for both
     * times, the value the rest of this class uses for "no time".
     */
    fun dispatchLoadStartedSimple(loadInfo: LoadInfo, dataType: Int) {
        this.dispatchLoadStarted(loadInfo, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
    }

    fun dispatchLoadStarted(
        loadInfo: LoadInfo,
        dataType: Int,
        trackType: Int,
        format: TrackFormat?,
        reason: Int,
        data: Any?,
        startTime: Long,
        endTime: Long
    ) {
        val loadData = LoadData(dataType, trackType, format, reason, data, MediaUtil.toMillis(startTime), MediaUtil.toMillis(endTime))
        this.notifyListeners(LoadEventAction(this, loadInfo, loadData, 1))
    }

    /**
     * Same conversion as the other dispatchers, but it builds a LoadErrorAction that also carries
     * the IOException and the canceled flag.
     */
    fun dispatchLoadError(
        loadInfo: LoadInfo,
        dataType: Int,
        trackType: Int,
        format: TrackFormat?,
        reason: Int,
        data: Any?,
        startTime: Long,
        endTime: Long,
        error: IOException?,
        canceled: Boolean
    ) {
        val loadData = LoadData(dataType, trackType, format, reason, data, MediaUtil.toMillis(startTime), MediaUtil.toMillis(endTime))
        this.notifyListeners(LoadErrorAction(this, loadInfo, loadData, error, canceled))
    }

    /**
     * Uses the same defaults as dispatchLoadStartedSimple for every field the caller does not
     * supply.
     */
    fun dispatchLoadErrorSimple(loadInfo: LoadInfo, dataType: Int, error: IOException?, canceled: Boolean) {
        this.dispatchLoadError(loadInfo, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, error, canceled)
    }

    /**
     * Event code 0 in LoadEventAction marks a canceled load.
     */
    fun dispatchLoadCanceled(
        loadInfo: LoadInfo,
        dataType: Int,
        trackType: Int,
        format: TrackFormat?,
        reason: Int,
        data: Any?,
        startTime: Long,
        endTime: Long
    ) {
        val loadData = LoadData(dataType, trackType, format, reason, data, MediaUtil.toMillis(startTime), MediaUtil.toMillis(endTime))
        this.notifyListeners(LoadEventAction(this, loadInfo, loadData, 0))
    }

    /**
     * The object in slot acts as the lock, and the kind 16 constructor sets it to a fresh Any.
     * Concurrent callers each get a different value, counting up from the current count.
     */
    fun nextIndex(): Int {
        val sync = this.slot!!
        synchronized(sync) {
            val index = this.count
            this.count++
            return index
        }
    }

    /**
     * slot holds keys and values alternately, and count is the number of pairs. With 2 pairs
     * stored, adding one needs (2 + 1) * 2 = 6 elements. The array is grown before
     * CollectChecks.checkEntry runs, and count only advances after both writes.
     */
    fun putPair(key: Any?, value: Any?): ValueHolder {
        val requiredArrayElements = (this.count + 1) * 2
        val entries = this.slot as Array<Any?>
        if (requiredArrayElements > entries.size) {
            this.slot = entries.copyOf(Capacities.grow(entries.size, requiredArrayElements))
        }
        CollectChecks.checkEntry(key, value)
        val updated = this.slot as Array<Any?>
        val size = this.count
        val index = size * 2
        updated[index] = key
        updated[index + 1] = value
        this.count = size + 1
        return this
    }

    /**
     * Forwards the map's entries to putAllEntries.
     */
    fun putAllMap(map: FrozenArrayMap<*, *>): ValueHolder {
        return putAllEntries(map.entries)
    }

    /**
     * The array can only be presized when the size is known in advance. A plain Iterable instead
     * grows inside putPair as pairs arrive.
     */
    fun putAllEntries(iterable: Iterable<Map.Entry<*, *>>): ValueHolder {
        if (iterable is Collection<*>) {
            val requiredArrayElements = (iterable.size + this.count) * 2
            val entries = this.slot as Array<Any?>
            if (requiredArrayElements > entries.size) {
                this.slot = entries.copyOf(Capacities.grow(entries.size, requiredArrayElements))
            }
        }
        for (entry in iterable) {
            this.putPair(entry.key, entry.value)
        }
        return this
    }

    /**
     * Under the same Mutex as collectItems, it records the entry's index as the newest index and
     * appends the value. The index of an earlier entry is overwritten, not kept.
     */
    suspend fun sendEvent(entry: IndexedValue<*>) {
        val mutex = this.extra as Mutex
        mutex.withLock {
            this.count = entry.index
            (this.slot as ItemBuffer).add(entry.value as Record)
        }
    }

    /**
     * Used with the kind 9 layout. A zero lane slot means "no lane", because getIndex subtracts
     * one and returns -1.
     */
    fun clearBuffers() {
        (this.slot as IntArray).fill(0)
        (this.extra as ArrayDeque<*>).clear()
    }

    /**
     * Rebuilds the last sent request. All headers are copied except CSeq, User-Agent, Session and
     * Authorization, which buildRequest produces again: a new sequence number, the client's user
     * agent and current session id, and fresh authorization.
     */
    fun resendLastRequest() {
        // Requires a prior handleResponse call, because that is what stores the last request in
        // slot.
        Checks.checkNotNull(this.slot as Request?)
        val headers = (this.slot as Request).headers
        val map = HashMap<String, String>()
        val multimap = headers.multimap
        for (name in multimap.backingMap.keys as Set<String>) {
            if (name != "CSeq" && name != "User-Agent" && name != "Session" && name != "Authorization") {
                // Each copied header is reduced to a single value through
                // CollectChecks.onlyElement.
                map[name] = CollectChecks.onlyElement(multimap.get(name)) as String
            }
        }
        val last = this.slot as Request
        // The session id comes from the client at resend time rather than from the old request's
        // headers.
        this.handleResponse(this.buildRequest(last.method, (this.extra as Client).sessionId, map, last.uri))
    }

    /**
     * Sends the request. It reads the CSeq header and requires that no pending request already
     * uses that number. It then registers the request with the client, writes it as lines through
     * the client's sender, and keeps it in slot for resendLastRequest.
     */
    fun handleResponse(request: Request) {
        val sequence = request.headers.value("CSeq")
        // Throws if the CSeq header is missing or is not a decimal integer.
        val cseq = sequence!!.toInt()
        val client = this.extra as Client
        Checks.checkState(client.pendingRequests.get(cseq) == null)
        client.pendingRequests.append(cseq, request)
        val lines = RtspMessages.toLines(request)
        client.sender.send(lines)
        this.slot = request
    }

    /**
     * Needs SDK 35 or later. slot is the host activity and count is the id of the view to change.
     * The view is invalidated only when the value actually changes.
     */
    fun setContentSensitivity(sensitivity: Int) {
        if (Build.VERSION.SDK_INT < 35) {
            throw IllegalStateException("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.")
        }
        val activity: Activity = this.slot as HostActivity
        val viewId = this.count
        val view = activity.findViewById<View>(viewId)
        if (view == null) {
            throw IllegalArgumentException(b_2.i(viewId, "FlutterView with ID ", "not found"))
        }
        if (view.contentSensitivity == sensitivity) {
            return
        }
        view.contentSensitivity = sensitivity
        view.invalidate()
    }

    /**
     * The lane is stored plus one so that zero can mean "unassigned". advanceTo runs first so that
     * the item falls inside the current window before it is written at item - count.
     */
    fun setLane(item: Int, lane: Int) {
        if (item < 0) {
            Preconditions.fail("Negative lanes are not supported")
        }
        this.advanceTo(item)
        (this.slot as IntArray)[item - this.count] = lane + 1
    }

    /**
     * Passes this holder to the SplitIterator together with the strategy from extra. The result
     * cannot be modified.
     */
    fun splitToList(sequence: CharSequence): List<String> {
        val strategy = this.extra as SplitStrategy
        val iterator = SplitIterator(strategy, this, sequence)
        val list = ArrayList<String>()
        while (iterator.hasNext()) {
            list.add(iterator.next() as String)
        }
        return Collections.unmodifiableList(list)
    }

    /**
     * Scans the entries three longs at a time, up to count or the end of the array. It sets or
     * clears bits 60 and 63 together on the first entry whose id matches. The mask
     * 0x6fffffffffffffff clears exactly those two bits and keeps the flags in 62 and 61. An
     * unknown id changes nothing.
     */
    fun setFlag(id: Int, enabled: Boolean) {
        val targetId = id and 0x1ffffff
        val entries = this.slot as LongArray
        val size = this.count
        var index = 0
        while (index < entries.size - 2 && index < size) {
            val metaIndex = index + 2
            val meta = entries[metaIndex]
            if ((meta.toInt() and 0x1ffffff) == targetId) {
                val bit = if (enabled) 1L else 0L
                entries[metaIndex] = (meta and 0x6fffffffffffffffL) or (bit * 1152921504606846976L) or (bit * Long.MIN_VALUE)
                return
            }
            index += 3
        }
    }

    /**
     * Moves the descendants of one entry by deltaX and deltaY, using extra as an explicit stack.
     * Each stack word has the same layout as a meta word, except that bits 25 to 49 hold the array
     * index where that entry's children start rather than a parent id.
     */
    fun propagateOffset(start: Long, deltaX: Int, deltaY: Int) {
        val entries = this.slot as LongArray
        val stack = this.extra as LongArray
        stack[0] = start
        var stackPosition = 1
        while (stackPosition > 0) {
            stackPosition--
            val current = stack[stackPosition]
            val id = current.toInt() and 0x1ffffff
            val childPointer = (current shr 25).toInt() and 0x1ffffff
            val followerCount = (current shr 50).toInt() and 0x3ff
            // The scan ends after followerCount entries. With child pointer 3 and follower count
            // 2, positions 3 and 6 are visited and the scan stops at 9. A capped count of 1023
            // means the scan runs to count.
            val followerEnd = if (followerCount == 1023) this.count else (followerCount * 3 + childPointer)
            if (childPointer < 0) {
                break
            }
            var position = childPointer
            while (position < entries.size - 2 && position < followerEnd) {
                val metaIndex = position + 2
                val meta = entries[metaIndex]
                val parentId = (meta shr 25).toInt() and 0x1ffffff
                // Only direct children of the popped id are moved here; their own children are
                // handled when the frames pushed for them are popped.
                if (parentId == id) {
                    val first = entries[position]
                    val secondIndex = position + 1
                    val second = entries[secondIndex]
                    // x is added to the high halves and y to the low halves. Masking the low half
                    // keeps a negative y from overwriting x.
                    entries[position] = ((first.toInt() + deltaY).toLong() and 0xffffffffL) or (((first shr 32).toInt() + deltaX).toLong() shl 32)
                    entries[secondIndex] = ((second.toInt() + deltaY).toLong() and 0xffffffffL) or (((second shr 32).toInt() + deltaX).toLong() shl 32)
                    // Copies bit 63 into bit 60 and leaves every other bit as it was.
                    entries[metaIndex] = meta or (meta shr 63 and 1L shl 60)
                    val childFollowers = (meta shr 50).toInt() and 0x3ff
                    if (childFollowers > 0) {
                        // A child that has followers is pushed with its child pointer set to the
                        // position just after it. extra must be large enough for the deepest set
                        // of pending frames.
                        stack[stackPosition] = (RectBits.parentMask and meta) or ((position + 3 and 0x1ffffff).toLong() shl 25)
                        stackPosition++
                    }
                }
                position += 3
            }
        }
    }

    /**
     * slot is the log tag, and formatMessage adds the prefix kept in extra.
     */
    fun logWarning(s: String, vararg args: Any?) {
        Log.w(this.slot as String, formatMessage(s, *args))
    }

    /**
     * Finds the first entry with the id and calls block with left, top, right and bottom. The
     * block is not called at all if the id is absent.
     */
    fun withEntry(id: Int, block: (Int, Int, Int, Int) -> Unit) {
        val targetId = id and 0x1ffffff
        val entries = this.slot as LongArray
        val size = this.count
        var index = 0
        while (index < entries.size - 2 && index < size) {
            if ((entries[index + 2].toInt() and 0x1ffffff) == targetId) {
                val first = entries[index]
                val second = entries[index + 1]
                // Shifting right by 32 gives the high half; toInt keeps the signed low 32 bits.
                block((first shr 32).toInt(), first.toInt(), (second shr 32).toInt(), second.toInt())
                return
            }
            index += 3
        }
    }

    /**
     * Runs the task on the background handler that start stores in extra, so start must have run
     * first.
     */
    override fun post(task: Task) {
        (this.extra as Handler).post(task.runnable)
    }

    /**
     * Callbacks are keyed by tag, and a repeated tag throws. A count above zero means restoreState
     * has already run, so a late callback is started on the main looper through CallbackStarter.
     */
    fun addLifecycleCallback(tag: String, callback: LifecycleCallback) {
        val map = this.slot as MutableMap<String, LifecycleCallback>
        if (map.containsKey(tag)) {
            // Sizes the builder as the tag length plus the 59 characters of the two fixed text
            // pieces.
            val capacity = tag.length + 59
            val message = b_2.n(StringBuilder(capacity), "LifecycleCallback with tag ", tag, " already added to this fragment.")
            throw IllegalArgumentException(message)
        }
        map[tag] = callback
        if (this.count > 0) {
            val mainLooper = Looper.getMainLooper()
            LooperHandler(mainLooper, 2).post(CallbackStarter(this, callback, tag))
        }
    }

    /**
     * Sets count to 1 to mark that creation has happened and keeps the bundle in extra. Each
     * callback gets the sub-bundle stored under its tag, or null when there is no saved bundle.
     */
    fun restoreState(bundle: Bundle?) {
        this.count = 1
        this.extra = bundle
        for (entry in (this.slot as Map<String, LifecycleCallback>).entries) {
            entry.value.onCreate(if (bundle != null) bundle.getBundle(entry.key) else null)
        }
    }

    /**
     * Does nothing if no thread is running. Clearing both fields lets a later start create a new
     * thread and handler.
     */
    override fun quit() {
        val handlerThread = this.slot as HandlerThread?
        if (handlerThread != null) {
            handlerThread.quit()
            this.slot = null
            this.extra = null
        }
    }

    /**
     * Reads each callback's pending failure once. For request code 1, RESULT_OK (-1) resolves it
     * and RESULT_CANCELED (0) fails it with a new status whose detail comes from the intent,
     * defaulting to 13. For request code 2, availability status 0 resolves it, and the stored
     * failure is kept when there is none or when both codes are 18. Every other path reports the
     * stored failure, if there is one, and clears it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        for (callback in (this.slot as Map<String, LifecycleCallback>).values) {
            val failure = callback.pendingFailure.get() as PendingFailure?
            val reference = callback.pendingFailure
            if (requestCode != 1) {
                if (requestCode == 2) {
                    val activity = callback.activity()
                    val versionCode = AvailabilityCodes.versionCode
                    val status = callback.availability.statusFor(activity, versionCode)
                    if (status == 0) {
                        reference.set(null)
                        callback.onResolved()
                        continue
                    }
                    if (failure == null || failure.result.statusCode == 18 && status == 18) {
                        continue
                    }
                }
            } else {
                if (resultCode == -1) {
                    reference.set(null)
                    callback.onResolved()
                    continue
                }
                if (resultCode == 0) {
                    if (failure != null) {
                        var detail = 13
                        if (intent != null) {
                            detail = intent.getIntExtra("<<ResolutionFailureErrorDetail>>", 13)
                        }
                        val result = ConnectionStatus(1, detail, null, failure.result.toString())
                        reference.set(null)
                        callback.onFailed(result, failure.clientId)
                    }
                    continue
                }
            }
            if (failure != null) {
                reference.set(null)
                callback.onFailed(failure.result, failure.clientId)
            }
        }
    }

    /**
     * Peeks up to 112800 bytes without consuming the input. It steps through 188-byte packets,
     * each starting at the next byte equal to 71, and converts packet times through the
     * TimeAdjuster in slot.
     */
    override fun searchForTimestamp(input: SeekInput, targetTimestamp: Long): SeekResult {
        val startPosition = input.position
        val bytesToSearch = Math.min(112800L, input.length - startPosition).toInt()
        val buffer = this.extra as ParsableBytes
        buffer.reset(bytesToSearch)
        input.peek(buffer.data, 0, bytesToSearch, false)
        val limit = buffer.limit
        var lastPacketEnd = -1L
        var lastTimestampPacket = -1L
        var lastTimestamp = -9223372036854775807L
        while (buffer.bytesLeft() >= 188) {
            val data = buffer.data
            var packetStart = buffer.readPosition
            // Bytes before the next byte of value 71 are skipped, and a packet that would run past
            // the peeked data ends the scan.
            while (packetStart < limit && data[packetStart].toInt() != 71) {
                packetStart++
            }
            val packetEnd = packetStart + 188
            if (packetEnd > limit) {
                break
            }
            val packetTime = c2_2.A(buffer, packetStart, this.count)
            if (packetTime != -9223372036854775807L) {
                val timestamp = (this.slot as TimeAdjuster).adjust(packetTime)
                // The first timestamp past the target returns code -1 with that timestamp. A later
                // overshoot returns the start of the last packet that had a timestamp, with code
                // 0.
                if (timestamp > targetTimestamp) {
                    return if (lastTimestamp == -9223372036854775807L) {
                        SeekResult(timestamp, startPosition, -1)
                    } else {
                        SeekResult(-9223372036854775807L, startPosition + lastTimestampPacket, 0)
                    }
                }
                lastTimestamp = timestamp
                // A packet within 100000 below the target is close enough. With target 500000, a
                // time of 450000 returns this packet because 550000 > 500000, while a time of
                // 300000 is only remembered.
                if (100000L + lastTimestamp > targetTimestamp) {
                    return SeekResult(-9223372036854775807L, startPosition + packetStart, 0)
                }
                lastTimestampPacket = packetStart.toLong()
            }
            buffer.setPosition(packetEnd)
            lastPacketEnd = packetEnd.toLong()
        }
        // If the target lies beyond every timestamp found, it returns the last timestamp and the
        // position after the last whole packet, with code -2.
        return if (lastTimestamp != -9223372036854775807L) SeekResult(lastTimestamp, startPosition + lastPacketEnd, -2) else SeekResult.noTimestampInRange
    }

    override fun onFailure(error: Throwable) {
    }

    /**
     * A null bundle does nothing. Every callback gets a sub-bundle under its tag, which is empty
     * unless a failure is pending. In that case it holds the resolving flag, the client id, the
     * status code and the resolution.
     */
    fun saveState(bundle: Bundle?) {
        if (bundle != null) {
            for (entry in (this.slot as Map<String, LifecycleCallback>).entries) {
                val state = Bundle()
                val failure = entry.value.pendingFailure.get() as PendingFailure?
                if (failure != null) {
                    state.putBoolean("resolving_error", true)
                    state.putInt("failed_client_id", failure.clientId)
                    val result = failure.result
                    state.putInt("failed_status", result.statusCode)
                    state.putParcelable("failed_resolution", result.resolution)
                }
                bundle.putBundle(entry.key, state)
            }
        }
    }

    /**
     * count is the running total of items, so each interval starts where the previous one ended. A
     * size of zero adds nothing. A negative size is reported through Preconditions.fail.
     */
    fun addItems(size: Int, content: IntervalContent) {
        if (size < 0) {
            Preconditions.fail("size should be >=0")
        }
        if (size == 0) {
            return
        }
        val interval = Interval(this.count, size, content)
        this.count += size
        val list = this.slot as ItemVector
        list.add(interval)
    }

    /**
     * An item fits a lane if it has that lane, has none (-1, which also covers items outside the
     * window), or returns -2, which happens when lane -2 was stored.
     */
    fun isValidAt(item: Int, lane: Int): Boolean {
        val assigned = this.getIndex(item)
        return assigned == lane || assigned == -1 || assigned == -2
    }

    /**
     * Drops the bytes peeked by the last search by pointing the buffer at the empty array.
     */
    override fun onSeekFinished() {
        val empty = MediaUtil.emptyBytes
        val buffer = this.extra as ParsableBytes
        buffer.reset(empty, empty.size)
    }

    /**
     * Duplicate keys recorded in extra are raised before the map is created. They are checked
     * again afterwards because FrozenArrayMap.create is given this holder.
     */
    fun build(): FrozenMap<*, *> {
        val duplicate = this.extra as DuplicateKeys?
        if (duplicate != null) {
            throw duplicate.toException()
        }
        val map = FrozenArrayMap.create(this.count, this.slot as Array<Any?>, this)
        val duplicateAfter = this.extra as DuplicateKeys?
        if (duplicateAfter != null) {
            throw duplicateAfter.toException()
        }
        return map
    }

    /**
     * count holds the lowest loggable level found by the tag constructor. Messages are written
     * only when that level is 3 (debug) or below.
     */
    fun logDebug(s: String, vararg args: Any?) {
        if (this.count <= 3) {
            Log.d(this.slot as String, formatMessage(s, *args))
        }
    }

    /**
     * Each registered entry gets its own runnable, posted to or run on that entry's handler.
     * Iterating the CopyOnWriteArrayList uses a snapshot, so listeners can be added or removed
     * meanwhile.
     */
    fun notifyListeners(action: ListenerAction) {
        for (entry in this.extra as CopyOnWriteArrayList<HandlerListener>) {
            val listener = entry.listener
            val runnable = ListenerRunnable(23, action, listener)
            MediaUtil.postOrRun(entry.handler, runnable)
        }
    }

    /**
     * The data type is fixed at 1 and there is no end time. FormatChangeAction receives code 2.
     */
    fun dispatchReadStarted(trackType: Int, format: TrackFormat?, reason: Int, data: Any?, time: Long) {
        val loadData = LoadData(1, trackType, format, reason, data, MediaUtil.toMillis(time), -9223372036854775807L)
        this.notifyListeners(FormatChangeAction(2, this, loadData))
    }

    /**
     * The size doubles until it reaches the capacity, up to 131072 items, so 16 slots needing 40
     * become 64. Old values are copied starting at offset, which leaves room at the front when the
     * window moves backwards.
     */
    fun ensureCapacity(capacity: Int, offset: Int) {
        if (capacity > 131072) {
            Preconditions.fail("Requested item capacity $capacity is larger than max supported: 131072!")
        }
        val lanes = this.slot as IntArray
        if (lanes.size < capacity) {
            var length = lanes.size
            while (length < capacity) {
                length *= 2
            }
            val current = this.slot as IntArray
            val resized = IntArray(length)
            current.copyInto(resized, offset)
            this.slot = resized
        }
    }

    /**
     * count is the item number of the first lane slot. An item less than 131072 ahead only grows
     * the array. Otherwise the window is re-centred at item minus half the array size, clamped at
     * 0.
     */
    fun advanceTo(item: Int) {
        val previousOffset = this.count
        val relative = item - previousOffset
        if (relative >= 0 && relative < 131072) {
            this.ensureCapacity(relative + 1, 0)
        } else {
            // For example, with 16 slots at offset 0 and item 200000, the new offset is 199992.
            // The shift exceeds the array size, so nothing is copied and every slot is zeroed.
            val newOffset = Math.max(item - (this.slot as IntArray).size / 2, 0)
            this.count = newOffset
            val delta = newOffset - previousOffset
            if (delta >= 0) {
                val lanes = this.slot as IntArray
                if (delta < lanes.size) {
                    lanes.copyInto(lanes, 0, delta, lanes.size)
                }
                val current = this.slot as IntArray
                java.util.Arrays.fill(current, Math.max(0, current.size - delta), (this.slot as IntArray).size, 0)
            } else {
                // Moving backwards grows the array with a front offset while it stays under the
                // limit. Otherwise values shift right and the freed head is zeroed.
                val shift = -delta
                val lanes = this.slot as IntArray
                if (lanes.size + shift < 131072) {
                    this.ensureCapacity(lanes.size + shift + 1, shift)
                } else {
                    if (shift < lanes.size) {
                        lanes.copyInto(lanes, shift, 0, lanes.size - shift)
                    }
                    val current = this.slot as IntArray
                    java.util.Arrays.fill(current, 0, Math.min(current.size, shift), 0)
                }
            }
        }
        // Spanned items that now lie before the window or beyond its end are removed from both
        // ends of the deque.
        val spanned = this.extra as ArrayDeque<SpannedItem>
        while (true) {
            if (!spanned.isEmpty() && spanned.first().index < this.count) {
                spanned.removeFirst()
            } else {
                break
            }
        }
        while (!spanned.isEmpty() && spanned.last().index > this.count + (this.slot as IntArray).size) {
            spanned.removeLast()
        }
    }

    /**
     * Builds a ResultTask from the list, the sequence number in count and the controller. It then
     * runs or posts it on the session's handler inside a PostedTask.
     */
    override fun onSuccess(result: Any?) {
        val list = result as List<*>
        val session = (this.extra as SessionHolder).session
        val handler = session.handler
        val controller = this.slot as ControllerEntry
        val index = this.count
        val task = ResultTask(this, index, list, controller)
        MediaUtil.postOrRun(handler, PostedTask(session, controller, task))
    }

    /**
     * Walks down from item - 1 and returns the nearest index whose lane matches or is unassigned,
     * or -1 when none does.
     */
    fun findPrevious(item: Int, lane: Int): Int {
        var index = item - 1
        while (-1 < index) {
            if (this.isValidAt(index, lane)) {
                return index
            }
            index--
        }
        return -1
    }

    /**
     * String.format runs only when arguments are given, so a message without arguments keeps any
     * percent signs as written. The prefix in extra always comes first.
     */
    fun formatMessage(s: String, vararg args: Any?): String {
        val message = if (args.size > 0) String.format(Locale.US, s, *args) else s
        return (this.extra as String) + message
    }

    /**
     * Indices must be below the total item count. The last interval found is cached in extra, so
     * repeated lookups in the same interval skip LazyIntervals.findIndex.
     */
    fun findSegment(index: Int): Interval {
        if (index < 0 || index >= this.count) {
            val size = this.count
            Preconditions.failIndex("Index $index, size $size")
        }
        val cached = this.extra as Interval?
        if (cached != null) {
            val start = cached.startIndex
            if (index < cached.size + start && start <= index) {
                return cached
            }
        }
        val list = this.slot as ItemVector
        val position = LazyIntervals.findIndex(index, list)
        val interval = list.content[position] as Interval
        this.extra = interval
        return interval
    }

    /**
     * count is a cursor into the sparse array, and -1 means unused. The cursor moves down while
     * the key is below the cursor's key and up while the next key is at most the key. It therefore
     * returns the entry with the greatest key not above the key, or the first entry when the key
     * is below them all. Nearby lookups move the cursor only a little.
     */
    fun findValueAt(key: Int): Any? {
        if (this.count == -1) {
            this.count = 0
        }
        val array = this.slot as SparseArray<Any?>
        while (this.count > 0 && key < array.keyAt(this.count)) {
            this.count--
        }
        while (this.count < array.size() - 1 && key >= array.keyAt(this.count + 1)) {
            this.count++
        }
        return array.valueAt(this.count)
    }

    /**
     * count is the thread priority. The Handler built on the new thread's looper goes into extra
     * for post, and the thread stays in slot for quit.
     */
    override fun start() {
        val handlerThread = HandlerThread("Sqflite", this.count)
        this.slot = handlerThread
        handlerThread.start()
        val handler = Handler((this.slot as HandlerThread).looper)
        this.extra = handler
    }

    /**
     * Below SDK 35 it returns 2 without looking up the view.
     */
    fun getContentSensitivity(): Int {
        if (Build.VERSION.SDK_INT >= 35) {
            val activity: Activity = this.slot as HostActivity
            val viewId = this.count
            val view = activity.findViewById<View>(viewId)
            if (view == null) {
                throw IllegalArgumentException(b_2.i(viewId, "FlutterView with ID ", "not found"))
            }
            return view.contentSensitivity
        }
        return 2
    }

    override fun toString(): String {
        return when (this.kind) {
            28 -> this.toJsonPath()
            else -> super.toString()
        }
    }

    /**
     * Binary search by index requires the deque to be sorted by index. A miss gives a negative
     * position, for which getOrNull returns null.
     */
    fun findRange(item: Int): IntArray? {
        val spanned = this.extra as ArrayDeque<SpannedItem>
        val found = spanned.getOrNull(spanned.binarySearchBy(item) { it.index })
        return found?.gaps
    }

    /**
     * Returns -1 when the key is not in the range map.
     */
    fun findSeekPoint(key: Any?): Int {
        val map = this.slot as ObjectIntMap<Any?>
        return map.getOrDefault(key, -1)
    }

    /**
     * extra holds keys for items starting at the range's first item, which is stored in count.
     * Indices before or after the range give null.
     */
    fun getValueAt(index: Int): Any? {
        val relative = index - this.count
        return if (relative >= 0) {
            val keys = this.extra as Array<Any?>
            if (relative < keys.size) keys[relative] else null
        } else null
    }

    /**
     * Returns the stored lane minus one, or -1 for items outside the window [count, count + size).
     */
    fun getIndex(item: Int): Int {
        val offset = this.count
        return if (item >= offset && item < (this.slot as IntArray).size + offset) (this.slot as IntArray)[item - offset] - 1 else -1
    }

    /**
     * Walks slots 0 to count inclusive, so count is the index of the deepest element. For example,
     * an object descriptor with index 2 and a list descriptor with index 0 give "$" + "." + the
     * name of element 2 + "[0]". A list index of -1 and negative object indices add nothing.
     */
    fun toJsonPath(): String {
        val sb = StringBuilder("$")
        for (i in 0..this.count) {
            val element = (this.slot as Array<Any?>)[i]
            if (element is TypeDescriptor) {
                if (element.kind() == TypeKinds.list) {
                    if ((this.extra as IntArray)[i] != -1) {
                        sb.append("[")
                        sb.append((this.extra as IntArray)[i])
                        sb.append("]")
                    }
                } else {
                    val elementIndex = (this.extra as IntArray)[i]
                    if (elementIndex >= 0) {
                        sb.append(".")
                        sb.append(element.elementName(elementIndex))
                    }
                }
            } else if (element !== PathSlots.removed) {
                sb.append("['")
                sb.append(element)
                sb.append("']")
            }
        }
        return sb.toString()
    }

    /**
     * The CSeq comes from count, which is then incremented so that each request gets the next
     * number. If building the Authorization header throws MediaParseException, the error is
     * reported to the client and the request is sent without it. The body is always empty.
     */
    fun buildRequest(method: Int, sessionId: String?, map: Map<*, *>, uri: Uri): Request {
        val client = this.extra as Client
        val userAgent = client.userAgent
        val sequence = this.count
        this.count = sequence + 1
        val builder = HeaderBuilder(sequence, userAgent, sessionId)
        if (client.authInfo != null) {
            Checks.checkNotNull(client.userInfo)
            try {
                builder.add("Authorization", client.authInfo!!.header(client.userInfo, uri, method))
            } catch (e: MediaParseException) {
                Client.reportError(client, WrappedFailure(e))
            }
        }
        for (entry in map.entries) {
            builder.add(entry.key as String, entry.value as String)
        }
        return Request(uri, method, Headers(builder), "")
    }

    constructor(value: Int, label: String, list: ArrayList<*>) {
        this.kind = 26
        this.count = value
        this.extra = label
        this.slot = list
    }

    constructor(target: Any?, value: Int, serializable: Serializable?, kind: Int) {
        this.kind = kind
        this.slot = target
        this.count = value
        this.extra = serializable
    }

    /**
     * A Byte marker selects this overload. Kind 7 gets an interval list, kind 9 a 16-slot lane
     * array and spanned deque, kind 16 a lock object and map, and kind 24 a buffer with its Mutex
     * and count -1. Every other kind gets a synchronized callback map with count 0, meaning not
     * yet restored.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            7 -> {
                this.slot = ItemVector(arrayOfNulls<Interval>(16))
            }
            9 -> {
                this.slot = IntArray(16)
                this.extra = ArrayDeque<SpannedItem>()
            }
            16 -> {
                this.slot = Any()
                this.extra = ArrayMap<Any, Any>(0)
            }
            24 -> {
                this.slot = ItemBuffer()
                this.extra = Mutex()
                this.count = -1
            }
            else -> {
                this.slot = Collections.synchronizedMap(ArrayMap<String, LifecycleCallback>(0))
                this.count = 0
            }
        }
    }

    /**
     * The prefix joins the parts inside brackets with commas and adds a trailing space. A comma is
     * added only after the builder holds more than the bracket, so ["", "b"] gives "[b] ". Tags
     * over 23 characters throw. The level scan stores the lowest loggable level from 2 to 7, or 8
     * when none is loggable.
     */
    constructor(tag: String, prefixes: Array<String?>) {
        this.kind = 2
        val length = prefixes.size
        val prefix: String
        if (length == 0) {
            prefix = ""
        } else {
            val sb = StringBuilder()
            sb.append('[')
            for (i in 0 until length) {
                val part = prefixes[i]
                if (sb.length > 1) {
                    sb.append(",")
                }
                sb.append(part)
            }
            prefix = sb.append("] ").toString()
        }
        this.extra = prefix
        this.slot = tag
        if (tag.length > 23) {
            throw IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, Integer.valueOf(23)))
        }
        var level = 2
        while (level <= 7 && !Log.isLoggable(this.slot as String, level)) {
            level++
        }
        this.count = level
    }

    /**
     * The fields are assigned before the emptiness check, which throws IllegalArgumentException
     * for an empty change list.
     */
    constructor(changes: ArrayList<*>, type: Int, event: MotionEvent) {
        this.kind = 10
        this.slot = changes
        this.count = type
        this.extra = event
        if (changes.isEmpty()) {
            throw IllegalArgumentException("changes cannot be empty")
        }
    }

    /**
     * Registers this holder as the channel's delegate, so the channel's calls reach the
     * sensitivity methods above.
     */
    constructor(viewId: Int, activity: HostActivity?, channel: SensitivityChannel) {
        this.kind = 12
        this.slot = activity
        this.count = viewId
        this.extra = channel
        channel.delegate = this
    }

    constructor(status: Int, headers: Headers, body: String) {
        this.kind = 19
        this.count = status
        this.slot = headers
        this.extra = body
    }

    /**
     * Clamps the range's end to the last item, and an empty range gives an empty map and key
     * array. Each item gets its interval's key for its local index, or DefaultKey(item), and is
     * recorded both ways. With intervals of items 0 to 4 and 5 to 9 and range 3 to 6, items 3 and
     * 4 use local indices 3 and 4, and items 5 and 6 use 0 and 1.
     */
    constructor(nearestRange: IntRange, source: LazyIntervals) {
        this.kind = 8
        val intervals = source.intervals()
        val first = nearestRange.first
        if (first < 0) {
            Preconditions.failCheck("negative nearestRange.first")
        }
        val lastIndex = intervals.count - 1
        val last = Math.min(nearestRange.last, lastIndex)
        if (last < first) {
            this.slot = emptyObjectIntMap<Any>()
            this.extra = arrayOfNulls<Any>(0)
            this.count = 0
        } else {
            val size = last - first + 1
            this.extra = arrayOfNulls<Any>(size)
            this.count = first
            val map = MutableObjectIntMap<Any>(size)
            if (first < 0 || first >= intervals.count) {
                val total = intervals.count
                Preconditions.failIndex("Index $first, size $total")
            }
            if (last < 0 || last >= intervals.count) {
                val total = intervals.count
                Preconditions.failIndex("Index $last, size $total")
            }
            if (last < first) {
                Preconditions.fail("toIndex ($last) should be not smaller than fromIndex ($first)")
            }
            val list = intervals.slot as ItemVector
            var position = LazyIntervals.findIndex(first, list)
            var groupStart = (list.content[position] as Interval).startIndex
            // Moves forward through consecutive intervals until one starts after the last
            // requested item.
            while (groupStart <= last) {
                val interval = list.content[position] as Interval
                val keyFactory = interval.value.key
                val startOffset = interval.startIndex
                var item = Math.max(first, startOffset)
                val end = Math.min(last, interval.size + startOffset - 1)
                if (item <= end) {
                    while (true) {
                        val key = keyFactory?.invoke(item - startOffset) ?: DefaultKey(item)
                        map[key] = item
                        (this.extra as Array<Any?>)[item - this.count] = key
                        if (item == end) {
                            break
                        }
                        item++
                    }
                }
                groupStart += interval.size
                position++
            }
            this.slot = map
        }
    }

    /**
     * count starts at -1, which findValueAt treats as an unused cursor.
     */
    constructor(callback: RemoveCallback) {
        this.kind = 23
        this.slot = SparseArray<Any>()
        this.extra = callback
        this.count = -1
    }

    /**
     * Holds either a shader or a color list, plus the color to use by default.
     */
    constructor(shader: Shader?, list: ColorStateList?, color: Int) {
        this.kind = 4
        this.slot = shader
        this.extra = list
        this.count = color
    }

    /**
     * Each search peeks into a fresh ParsableBytes in extra, which onSeekFinished later empties.
     */
    constructor(packetId: Int, adjuster: TimeAdjuster) {
        this.kind = 14
        this.count = packetId
        this.slot = adjuster
        this.extra = ParsableBytes()
    }

    constructor(factory: SourceFactory) {
        this.kind = 13
        val fallback = ExtractorDefaults.fallback
        this.extra = fallback
        this.slot = factory
        this.count = 1
    }

    /**
     * count starts at Int.MAX_VALUE and slot holds CharFilter.none.
     */
    constructor(strategy: SplitStrategy) {
        this.kind = 5
        this.extra = strategy
        this.slot = CharFilter.none
        this.count = Int.MAX_VALUE
    }

    constructor(listeners: CopyOnWriteArrayList<*>, windowIndex: Int, periodId: PeriodId?) {
        this.kind = 22
        this.extra = listeners
        this.count = windowIndex
        this.slot = periodId
    }

    constructor(info: ScreenInfo) {
        this.kind = 20
        this.slot = info
    }

    constructor(client: Client) {
        this.kind = 18
        this.extra = client
    }

    /**
     * Kind 25 stores only the size. Every other kind gets a pair array with room for size pairs
     * and no pairs yet.
     */
    constructor(size: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            25 -> this.count = size
            else -> {
                this.slot = arrayOfNulls<Any>(size * 2)
                this.count = 0
            }
        }
    }

    constructor(holder: SessionHolder, controller: ControllerEntry, sequence: Int) {
        this.kind = 15
        this.extra = holder
        this.slot = controller
        this.count = sequence
    }

    constructor(extractor: ChunkExtractor, output: SampleOutput, index: Int, time: Long) {
        this.kind = 27
        this.extra = extractor
        this.slot = output
        this.count = index
    }

    companion object {
        /**
         * Bit 32 of the mask replaces the parent with -1, so the entry is stored unlinked. A
         * search start of -1 means the parent search begins at the previous entry.
         */
        @JvmStatic
        fun setSegment(
            holder: ValueHolder,
            id: Int,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            parentId: Int,
            firstFlag: Boolean,
            secondFlag: Boolean,
            thirdFlag: Boolean,
            mask: Int
        ) {
            holder.recordEntry(
                id,
                left,
                top,
                right,
                bottom,
                if ((mask and 32) != 0) -1 else parentId,
                firstFlag,
                secondFlag,
                thirdFlag,
                -1
            )
        }

        /**
         * Skips ahead to the first start tag (2) or the end of the document (1). A selector
         * becomes a color-list holder with its default color, a gradient becomes a shader holder,
         * and any other tag throws.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun inflateColor(res: Resources, id: Int, theme: Resources.Theme?): ValueHolder {
            val xml = res.getXml(id)
            val attrs = Xml.asAttributeSet(xml)
            var type: Int
            do {
                type = xml.next()
            } while (type != 2 && type != 1)
            if (type != 2) {
                throw XmlPullParserException("No start tag found")
            }
            val name = xml.name
            if (name != "gradient") {
                if (name != "selector") {
                    throw XmlPullParserException(xml.positionDescription + ": unsupported complex color tag " + name)
                }
                val colorStateList = ColorListInflater.inflate(res, xml, attrs, theme)
                val defaultColor = colorStateList.defaultColor
                return ValueHolder(null as Shader?, colorStateList, defaultColor)
            }
            val gradientName = xml.name
            if (gradientName != "gradient") {
                throw XmlPullParserException(xml.positionDescription + ": invalid gradient color tag " + gradientName)
            }
            val attributes = StyledAttributes.obtain(res, theme, attrs, Styleables.gradientColor)
            val ns = "http://schemas.android.com/apk/res/android"
            // Each attribute is read only when the android namespace sets it on the tag; otherwise
            // it is zero.
            val startX = if (xml.getAttributeValue(ns, "startX") != null) attributes.getFloat(8, 0.0f) else 0.0f
            val startY = if (xml.getAttributeValue(ns, "startY") != null) attributes.getFloat(9, 0.0f) else 0.0f
            val endX = if (xml.getAttributeValue(ns, "endX") != null) attributes.getFloat(10, 0.0f) else 0.0f
            val endY = if (xml.getAttributeValue(ns, "endY") != null) attributes.getFloat(11, 0.0f) else 0.0f
            val centerX = if (xml.getAttributeValue(ns, "centerX") != null) attributes.getFloat(3, 0.0f) else 0.0f
            val centerY = if (xml.getAttributeValue(ns, "centerY") != null) attributes.getFloat(4, 0.0f) else 0.0f
            val gradientType = if (xml.getAttributeValue(ns, "type") != null) attributes.getInt(2, 0) else 0
            val startColor = if (xml.getAttributeValue(ns, "startColor") != null) attributes.getColor(0, 0) else 0
            val hasCenterColor = xml.getAttributeValue(ns, "centerColor") != null
            val centerColor = if (xml.getAttributeValue(ns, "centerColor") != null) attributes.getColor(7, 0) else 0
            val endColor = if (xml.getAttributeValue(ns, "endColor") != null) attributes.getColor(1, 0) else 0
            val tileMode = if (xml.getAttributeValue(ns, "tileMode") != null) attributes.getInt(6, 0) else 0
            val gradientRadius = if (xml.getAttributeValue(ns, "gradientRadius") != null) attributes.getFloat(5, 0.0f) else 0.0f
            attributes.recycle()
            // Only direct children of the gradient are read. The loop stops at the end of the
            // document or at an end tag (3) above that depth.
            val innerDepth = xml.depth + 1
            val parser: XmlPullParser = xml
            val offsets = ArrayList<Float>(20)
            val colors = ArrayList<Int>(20)
            while (true) {
                val event = parser.next()
                if (event == 1) {
                    break
                }
                val depth = parser.depth
                if (depth < innerDepth && event == 3) {
                    break
                }
                if (event == 2 && depth <= innerDepth && parser.name == "item") {
                    val itemAttributes = StyledAttributes.obtain(res, theme, attrs, Styleables.gradientColorItem)
                    val hasColor = itemAttributes.hasValue(0)
                    val hasOffset = itemAttributes.hasValue(1)
                    // Each item must set both color and offset. Items are collected in document
                    // order as parallel lists.
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!")
                    }
                    val color = itemAttributes.getColor(0, 0)
                    val offset = itemAttributes.getFloat(1, 0.0f)
                    itemAttributes.recycle()
                    colors.add(color)
                    offsets.add(offset)
                }
            }
            // Any items replace the start, center and end colors. The center color is used only
            // when it was set, even if its value is zero.
            var stops: ColorStops? = if (colors.size > 0) ColorStops(colors, offsets) else null
            if (stops == null) {
                stops = if (hasCenterColor) {
                    ColorStops(startColor, centerColor, endColor)
                } else {
                    ColorStops(startColor, endColor)
                }
            }
            val shader: Shader
            // Type 1 is radial and requires a radius above zero, type 2 is sweep, and anything
            // else is linear. Tile mode 1 repeats, 2 mirrors and anything else clamps. Sweep
            // gradients take no tile mode.
            if (gradientType != 1) {
                if (gradientType != 2) {
                    val mode = when (tileMode) {
                        1 -> Shader.TileMode.REPEAT
                        2 -> Shader.TileMode.MIRROR
                        else -> Shader.TileMode.CLAMP
                    }
                    shader = LinearGradient(startX, startY, endX, endY, stops.colors as IntArray, stops.offsets as FloatArray?, mode)
                } else {
                    shader = SweepGradient(centerX, centerY, stops.colors as IntArray, stops.offsets as FloatArray?)
                }
            } else {
                if (gradientRadius <= 0.0f) {
                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                }
                val mode = when (tileMode) {
                    1 -> Shader.TileMode.REPEAT
                    2 -> Shader.TileMode.MIRROR
                    else -> Shader.TileMode.CLAMP
                }
                shader = RadialGradient(centerX, centerY, gradientRadius, stops.colors as IntArray, stops.offsets as FloatArray?, mode)
            }
            return ValueHolder(shader, null, 0)
        }
    }
}
