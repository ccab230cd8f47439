/*
 * Bundles several unrelated helpers into one class, and the kind chosen by the constructor decides
 * how the shared target and position fields are read. The same pair can serve as a retry counter
 * and its budget, a track period and a track index for sample reads, or a codec array and its list
 * kind. It can also be a growable char buffer and its fill length, a weak bitmap cache and its put
 * counter, or a billing helper and an API code. Each method casts target to the type it expects,
 * so a caller must use only the methods that match the constructor it chose.
 */
package app.util

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.view.View

import com.google.android.gms.internal.play_billing.h_2
import com.google.android.gms.internal.play_billing.i_2
import com.google.android.gms.internal.play_billing.q0_2
import com.google.android.gms.internal.play_billing.s2_2
import com.google.android.gms.internal.play_billing.t2_2
import com.google.android.gms.internal.play_billing.u2_2
import com.google.android.gms.internal.play_billing.v2_2
import com.google.android.material.bottomsheet.BottomSheetBehavior

import accessibility.ViewCommand
import binder.ProxyBase
import bytes.ScratchBytes
import callback.ResultCallback
import codec.CodecListSource
import decoder.InputBuffer
import extract.PeekableInput
import format.FormatHolder
import memory.MemoryKey
import memory.WeakEntry
import playback.TrackHolder
import playback.TrackPeriod
import serial.CharPools
import serial.PoolLimits
import source.TrackStream

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.pow

import kotlinx.coroutines.delay

class MultiHolder : CodecListSource, TrackStream, ViewCommand {
    var target: Any? = null
    var position: Int = 0
    /**
     * kind selects the role: the (kind, Byte) constructor uses 15 for the bitmap cache and any
     * other value for an 8-byte scratch buffer, 7 marks the retry counter, 6 the flag form, and
     * toString treats 14 as the char buffer.
     */
    val kind: Int

    /**
     * Leaves target null and position 0, which the codec methods rely on to fetch the codec array
     * lazily.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(position: Int, target: Any?, kind: Int) {
        this.kind = kind
        this.position = position
        this.target = target
    }

    constructor(target: Any?, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
    }

    /**
     * position holds the retry budget and target the number of attempts made so far, starting at
     * zero.
     */
    constructor(maxRetries: Int) {
        this.kind = 7
        this.position = maxRetries
        this.target = AtomicInteger(0)
    }

    constructor(kind: Int, type: Byte) {
        this.kind = kind
        when (kind) {
            15 -> target = LinkedHashMap<MemoryKey, ArrayList<WeakEntry>>()
            else -> target = ScratchBytes(8)
        }
    }

    /**
     * position becomes 1 when either flag is set and 0 otherwise.
     */
    constructor(cyclic: Boolean, monotonic: Boolean) {
        this.kind = 6
        this.position = if (cyclic || monotonic) 1 else 0
    }

    override fun checkError() {
        // Throws the period's pending error if one is recorded; when there is none, the elvis
        // returns and nothing happens.
        throw (target as TrackPeriod).pendingError ?: return
    }

    // Reports false once the retry budget is used up; otherwise waits 2^attempt seconds and reports true.
    suspend fun retryWithBackoff(operation: ResultCallback) {
        // With a budget of 3, attempts 0, 1 and 2 wait 1000, 2000 and 4000 ms before reporting
        // true, and the fourth call reports false at once.
        val counter = target as AtomicInteger
        if (counter.get() >= position) {
            operation(false)
            return
        }
        val delayMs = (2.0.pow(counter.get()) * 1000).toLong()
        delay(delayMs)
        // The counter is bumped only after the callback returns, so a callback that throws leaves
        // that attempt uncounted.
        operation(true)
        (target as AtomicInteger).incrementAndGet()
    }

    override fun isReady(): Boolean {
        val period = target as TrackPeriod
        // A suppressed period reports not ready without touching its tracks; otherwise readiness
        // comes from the queue of the track at index position.
        if (!period.readSuppressed) {
            val track = period.tracks.get(position) as TrackHolder
            if (track.queue.isReady(track.loadingFinished)) {
                return true
            }
        }
        return false
    }

    override fun handleClick(item: View): Boolean {
        (target as BottomSheetBehavior<*>).B(position)
        return true
    }

    override fun getCodecInfo(index: Int): MediaCodecInfo {
        // The codec array is fetched on first use and reused afterwards; position is passed as the
        // MediaCodecList kind, so it must be set before the first call.
        if (target == null) {
            target = MediaCodecList(position).getCodecInfos()
        }
        return (target as Array<MediaCodecInfo>)[index]
    }

    fun trimCache() {
        // Resets the put counter that putBitmap uses to schedule the next trim.
        position = 0
        val iterator = (target as LinkedHashMap<MemoryKey, ArrayList<WeakEntry>>).values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next()
            // A key with zero or one entry is dropped when that entry is missing or its bitmap has
            // been collected.
            if (list.size <= 1) {
                val entry = list.firstOrNull()
                if (entry?.bitmapRef?.get() == null) {
                    iterator.remove()
                }
            } else {
                val size = list.size
                var mutableCount = 0
                for (i in 0 until size) {
                    // Each removal shifts later items left, so the index is corrected by the count
                    // removed: with entries [live, dead, dead, live], i=2 maps to index 1 after
                    // one removal and i=3 maps to index 1 after two.
                    val currentIndex = i - mutableCount
                    if (list[currentIndex].bitmapRef.get() == null) {
                        list.removeAt(currentIndex)
                        mutableCount++
                    }
                }
                if (list.isEmpty()) iterator.remove()
            }
        }
    }

    override fun readData(formatHolder: FormatHolder, decoderInputBuffer: InputBuffer, flags: Int): Int {
        val period = target as TrackPeriod
        if (period.readSuppressed) {
            // While reads are suppressed this returns -3 without reading; otherwise the track's
            // queue does the read with the track's loading-finished flag.
            return -3
        }
        val track = period.tracks.get(position) as TrackHolder
        return track.queue.read(formatHolder, decoderInputBuffer, flags, track.loadingFinished)
    }

    override fun hasFeature(codecName: String, mimeType: String, caps: MediaCodecInfo.CodecCapabilities): Boolean {
        return caps.isFeatureSupported(codecName)
    }

    override fun requiresFeature(codecName: String, caps: MediaCodecInfo.CodecCapabilities): Boolean {
        return caps.isFeatureRequired(codecName)
    }

    override fun getCodecCount(): Int {
        if (target == null) {
            target = MediaCodecList(position).getCodecInfos()
        }
        return (target as Array<MediaCodecInfo>).size
    }

    override fun supportsSeek(): Boolean {
        return true
    }

    fun ensureCapacity(offset: Int, length: Int) {
        // Grows when the buffer is not strictly larger than offset plus length, to at least double
        // the offset: offset 10 and length 5 give 15, below 20, so the new size is 20; offset 10
        // and length 30 give 40.
        val required = length + offset
        val buffer = target as CharArray
        if (buffer.size <= required) {
            val newSize = if (required < offset * 2) offset * 2 else required
            target = buffer.copyOf(newSize)
        }
    }

    override fun readSample(position: Long): Int {
        val period = target as TrackPeriod
        if (period.readSuppressed) {
            // Nothing is skipped while reads are suppressed.
            return 0
        }
        // this.position is the track index; the position parameter only feeds skipCount.
        val track = period.tracks.get(this.position) as TrackHolder
        val sampler = track.queue
        // The queue counts how many samples can be skipped up to that position and then skips
        // exactly that many, which is also the return value.
        val skipped = sampler.skipCount(position, track.loadingFinished)
        sampler.skip(skipped)
        return skipped
    }

    // The count of leading zero bits in the first byte gives the number of extra bytes that follow.
    fun readVarInt(input: PeekableInput): Long {
        val storage = target as ScratchBytes
        // Bytes are peeked, not read, so the input does not advance; position records the full
        // encoded length instead.
        input.peekFully(storage.data, 0, 1, false)
        val firstByte = storage.data[0].toInt() and 0xFF
        if (firstByte == 0) {
            // A zero first byte carries no length marker, so Long.MIN_VALUE is returned and
            // position stays unchanged.
            return Long.MIN_VALUE
        }
        var mask = 0x80
        var marker = 0
        while (firstByte and mask == 0) {
            mask = mask shr 1
            marker++
        }
        // For a first byte of 0x41, the loop stops at mask 0x40 with marker 1, and clearing the
        // marker bit leaves 0x01; one more byte b then gives (0x01 shl 8) + b, and position grows
        // by 2.
        var value = (firstByte and mask.inv()).toLong()
        // A nonzero first byte allows at most 7 extra bytes, which fit after the first byte in the
        // 8-byte scratch buffer.
        input.peekFully(storage.data, 1, marker, false)
        for (index in 0 until marker) {
            value = (value shl 8) + (storage.data[index + 1].toInt() and 0xFF)
        }
        position += marker + 1
        return value
    }

    // Returns the buffer to the shared pool unless that would exceed the pool's limit.
    fun recycleBuffer() {
        val pool = CharPools.chars
        val buffer = target as CharArray
        // The limit check and the update of the pool total happen under the pool's lock, so
        // concurrent returns see each other's additions.
        synchronized(pool) {
            val total = pool.total
            if (buffer.size + total < PoolLimits.maxChars) {
                pool.total = total + buffer.size
                (pool.items as ArrayDeque<CharArray>).addLast(buffer)
            }
        }
    }

    @Synchronized
    fun putBitmap(key: MemoryKey, bitmap: Bitmap, options: Map<*, *>, density: Int) {
        val cache = target as LinkedHashMap<MemoryKey, ArrayList<WeakEntry>>
        // Entries for a key stay in descending density order. A new entry goes before the first
        // entry whose density is not higher, or replaces that entry if it already holds the same
        // bitmap; otherwise it is appended at the end.
        val list = cache.getOrPut(key) { ArrayList() }
        val hash = System.identityHashCode(bitmap)
        val newEntry = WeakEntry(hash, WeakReference(bitmap), options, density)
        var inserted = false
        for (index in list.indices) {
            val current = list[index]
            if (density >= current.density) {
                if (current.identityHash == hash && current.bitmapRef.get() == bitmap) {
                    list[index] = newEntry
                } else {
                    list.add(index, newEntry)
                }
                inserted = true
                break
            }
        }
        if (!inserted) {
            list.add(newEntry)
        }
        // position counts puts since the last trim: puts that read 0 through 9 skip the trim, and
        // the eleventh reads 10 and calls trimCache, which resets the counter to 0.
        if (position++ >= 10) {
            trimCache()
        }
    }

    fun append(text: String) {
        val length = text.length
        if (length == 0) return
        val end = position
        // ensureCapacity may replace target, so the buffer is read from target only after that
        // call.
        ensureCapacity(end, length)
        val buffer = target as CharArray
        text.toCharArray(buffer, position, 0, text.length)
        position += length
    }

    fun requestOverride(caller: t2_2) {
        // position is the API code: 2 through 7 pick named actions, and any other value falls back
        // to QUERY_SKU_DETAILS_ASYNC.
        val helper = target as BillingClientHelper
        val api = position
        try {
            // A missing service throws here, so it takes the same failure path as a failed
            // transaction.
            val client = helper.service ?: throw NullPointerException()
            val clientPkg = client
            val pkgName = helper.context.packageName
            val action = when (api) {
                2 -> "LAUNCH_BILLING_FLOW"
                3 -> "ACKNOWLEDGE_PURCHASE"
                4 -> "CONSUME_ASYNC"
                5 -> "IS_FEATURE_SUPPORTED"
                6 -> "START_CONNECTION"
                7 -> "QUERY_PRODUCT_DETAILS_ASYNC"
                else -> "QUERY_SKU_DETAILS_ASYNC"
            }
            val listener = RequestParcel(caller)
            val disposable: ProxyBase = clientPkg as i_2
            // The parcel carries the package name, the action name and the listener binder in that
            // order, and it is sent as a one-way transaction with code 1.
            val parcel = disposable.obtainParcel()
            parcel.writeString(pkgName)
            parcel.writeString(action)
            val binderFlag = h_2.a
            parcel.writeStrongBinder(listener)
            disposable.transactOneway(parcel, 1)
            return
        } catch (err: Exception) {
            // Any exception in the try block, including a missing service, is logged with codes
            // 107 and 28 before the caller is completed.
            helper.logFailure(107, 28, BillingResults.SERVICE_ERROR)
            q0_2.h("BillingClientTesting", "An error occurred while retrieving billing override.", err)
            // Resolve the caller's future with 0.
            val result: Int = 0
            caller.d = true
            val future: v2_2? = caller.b
            if (future != null) {
                val delegate: u2_2 = future.L
                if (s2_2.P.w(delegate, null, result)) {
                    s2_2.d(delegate)
                    caller.a = null
                    caller.b = null
                    caller.c = null
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            14 -> {
                val chars = target as CharArray
                // Kind 14 treats target as a char buffer and returns only its first position
                // chars, which is the part append has filled.
                String(chars, 0, position)
            }
            else -> super.toString()
        }
    }
}
