/*
 * Gathers many unrelated callbacks and helpers behind one class: Android key-store RSA key
 * wrapping, trigger-URI registration callbacks, billing log entries, a program-stream pack
 * timestamp search, codec adapter creation, rollout state building, constraint XML loading and
 * several small caches. Each constructor fills `kind` and the two slots for one role. Each method
 * casts those slots to the types that role stored, so calling a method on an instance built for
 * another role fails on the cast. Some roles span several methods: the key-store constructor
 * generates the pair that wrap, unwrap and deleteKey use, and both trigger callbacks reach
 * saveUriTimestamps.
 */
package app.bridge2

import android.content.Context
import android.content.res.XmlResourceParser
import android.hardware.biometrics.BiometricPrompt
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.os.Trace
import android.security.keystore.KeyGenParameterSpec
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.Surface

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import analytics.AnalyticsEventReceiver
import apiclient.ApiClient
import appset.LocalAppSetClient
import appset.SharedServiceClient
import appsetfallback.AppSetContinuation
import availability.ServicesAvailability
import billinglog.LogTransport
import binaryclass.BinaryClass
import callbacks.SuccessListener
import checks.Checks
import classfinder.ClassFinder
import codec.BufferEnqueuer
import codec.CodecAdapterFactory
import codec.CodecInfo
import codec.HandlerThreadSupplier
import codecadapter.AsyncCodecAdapter
import codecconfig.CodecConfiguration
import codecext.CodecController
import composition.MovableContentKey
import configerrors.ConfigClientException
import constraints.ConstraintEntry
import constraints.ConstraintSpec
import constraints.CustomAttributes
import coroutinecontext.ExecutionContext
import coroutines.CoroutineBuilders
import coroutines.JobHandle
import coroutines.JobNode
import coroutines.LaunchScope
import corruption.CorruptionHandler
import crashlytics.OriginEventReceiver
import crypto.PseudoRandomFunction
import datasource.SourceInputStream
import datastore.DataStores
import descriptors.DescriptorResolver
import deserialization.ClassDataLookup
import deserialization.ClassDataRecord
import destination.CctDestination
import encoding.PayloadEncoding
import extractor.ExtractorSink
import extractor.SeekPointMap
import extractor.SeekResult
import extractor.SeekableInput
import extractor.TimestampSeeker
import extractor.TrackOutputSink
import files.FileProducer
import futures.FailureListener
import handlerkeys.HandlerKeys
import handlerregistry.HandlerRegistry
import handlers.ExceptionMapper
import hls.SampleStreamWrapper
import hls.WrapperRunnable
import inject.Factory
import inject.InstanceProvider
import intercombridge.ErrorMapper
import keycipher.KeyCipher
import loading.BreadcrumbHandler
import loading.StreamParser
import localization.LocalizationCallHandler
import manifest.FilterableManifest
import measurement.MeasurementFlags
import measurement.MeasurementHub
import measurement.MeasurementLogger
import measurement.RetryTask
import measurement.TriggerUri
import measurement.TriggerUriRegistrar
import mediautil.ParsableBytes
import mediautil.Platform
import mediautil.TimeAdjuster
import messaging.CallChannel
import messaging.CallCodec
import messaging.CallReply
import messaging.JsonCallCodec
import messenger.BinaryReply
import messenger.MessageTransport
import metadata.MetadataVersion
import motion.AnimVector
import motion.AnimationState
import motion.MotionSupport
import motion.TwoWayMapper
import mpeg.PsBytes
import mpeg.PsPackHeader
import names.ClassIdentifier
import plugin.MethodResult
import plugin.SecureStorage
import plugin.StorageCallback
import reflectclasses.ReflectClassIds
import remoteconfig.ConfigCache
import remoteconfig.ConfigContainer
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutAssignmentEntry
import rollouts.RolloutsState
import room.QueryStatement
import routing.RoutedHandler
import scatter.HashedObjectMap
import scatter.ObjectListData
import scrolling.OffsetAnimationBlock
import scrolling.ScrollThresholds
import sdkclient.ClientRoute
import sdkclient.SdkClient
import sessions.SessionDataSerializer
import shortprf.ShortInputPrf
import snapshots.SnapshotOps
import tasks.PendingTask
import tasks.TaskRunners
import text.StringJoin
import track.SampleTrack
import transform.PayloadTransformer
import transport.TransportHub
import units.ScreenDensity
import vector.ObjectVector

import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.internal.auth.l_2
import com.google.android.gms.internal.play_billing.R1_2
import com.google.android.gms.internal.play_billing.T1_2
import com.google.android.gms.internal.play_billing.X1_2
import com.google.android.gms.internal.play_billing.a2_2
import com.google.android.gms.internal.play_billing.b2_2
import com.google.android.gms.internal.play_billing.f1_2
import com.google.android.gms.internal.play_billing.i2_2
import com.google.android.gms.internal.play_billing.j2_2
import com.google.android.gms.internal.play_billing.m2_2
import com.google.android.gms.internal.play_billing.n2_2
import com.google.android.gms.internal.play_billing.q0_2
import com.google.android.gms.tasks.Task

import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback

import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

import org.json.JSONException
import org.xmlpull.v1.XmlPullParserException

// One class serving many roles; `kind` selects the role and `first`/`second` hold its state.
class PluginBridge : StorageCallback, KeyCipher, CallReply, AppSetIdClient, TimestampSeeker, CodecAdapterFactory,
    StreamParser, ExtractorSink, FailureListener, PseudoRandomFunction, SuccessListener, ClassDataLookup, Factory,
    IntercomStatusCallback {
    /**
     * Set once by every constructor; among the methods only onSuccess(Any?) reads it, choosing
     * kind 3 against all other kinds, while the rest trust that the right constructor filled the
     * slots.
     */
    val kind: Int
    /**
     * The slots stay mutable after construction: animateOffset replaces both, and
     * logFailure(failure, code) replaces `first` with a rebuilt log context.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * Leaves both slots null; `marker` is never read and only tells this overload apart from the
     * Byte one.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    /**
     * Changes the process-wide default locale and the locale on the resources configuration of the
     * Context held in `second`; the key-store constructor calls it to force English around key
     * generation and again to restore the old default.
     */
    fun setLocale(locale: Locale) {
        Locale.setDefault(locale)
        val context = second as Context
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)
    }

    /**
     * Starts or retargets an offset animation by `delta`: moves no larger than the minimum
     * distance, converted to pixels by `density`, are ignored, the job held in `first` is
     * cancelled, and a newly launched OffsetAnimationBlock job takes its place.
     */
    fun animateOffset(delta: Float, density: ScreenDensity, scope: LaunchScope) {
        if (delta <= density.toPx(ScrollThresholds.MIN_DISTANCE)) {
            return
        }
        // The reads and writes below run inside the snapshot returned by enterNonObservable; the
        // finally block restores the previous snapshot and read observer even when a cast or the
        // launch throws.
        val snapshot = SnapshotOps.current()
        val readObserver = snapshot?.readObserver()
        val previous = SnapshotOps.enterNonObservable(snapshot)
        try {
            val currentValue = ((second as AnimationState).valueState.value as Number).toFloat()
            val job: JobHandle? = first as JobNode?
            job?.cancel(null)
            val state = second as AnimationState
            // A running animation is copied with currentValue - delta, so value 40 and delta 15
            // give 25; an idle one starts a fresh state at -delta.
            if (state.isRunning) {
                second = MotionSupport.copyState(state, currentValue - delta, 0.0f, 30)
            } else {
                second = AnimationState(MotionSupport.FLOAT_CONVERTER, -delta, null, 60)
            }
            // The job is kept in `first` so the next call can cancel it before launching another.
            first = CoroutineBuilders.launch(scope, null, null, OffsetAnimationBlock(this, null), 3)
        } finally {
            SnapshotOps.restore(snapshot, previous, readObserver)
        }
    }

    /**
     * Removes the entry for `key` from the map in `second`; an absent key or an empty list value
     * returns normally, and a removed value that isn't ObjectListData throws ClassCastException.
     */
    fun removeFirstValue(key: MovableContentKey) {
        val removed = (second as HashedObjectMap).remove(key)
        if (removed != null) {
            if (removed !is ObjectListData) {
                throw ClassCastException()
            }
            val content = removed.content
            if (removed.size > 0) {
                if (content[0] == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap")
                }
                throw ClassCastException()
            }
        }
    }

    /**
     * Answers from a per-instance cache keyed by the client's minimum APK version and queries
     * ServicesAvailability only when neither an exact entry nor a usable larger one exists.
     */
    fun getClientAvailability(context: Context, client: ApiClient): Int {
        Checks.checkNotNull(context)
        Checks.checkNotNull(client)
        val minApkVersion = client.minApkVersion()
        // Maps minimum version to result; get with a default of -1 means -1 marks a cache miss.
        val cache = first as SparseIntArray
        val cached = cache.get(minApkVersion, -1)
        if (cached != -1) {
            return cached
        }
        var result = 0
        var index = 0
        // Looks for a larger cached version whose result was 0; finding one answers 0 without a
        // query. E.g. cache {20: 0} and a request for 15 gives 0, while a request for 25 scans
        // past 20, sets -1 and queries.
        while (true) {
            if (index >= cache.size()) {
                result = -1
                break
            }
            val cachedVersion = cache.keyAt(index)
            if (cachedVersion > minApkVersion && cache.get(cachedVersion) == 0) {
                break
            }
            index++
        }
        if (result == -1) {
            result = (second as ServicesAvailability).isAvailable(context, minApkVersion)
        }
        // Inferred and queried results are both stored, so a repeated request for the same version
        // returns the first answer.
        cache.put(minApkVersion, result)
        return result
    }

    /**
     * Merges the trigger in `first` into the stored source-to-timestamp map, where a repeated
     * source overwrites its old time, and writes the whole map back as two parallel arrays in a
     * Bundle.
     */
    fun saveUriTimestamps() {
        val hub = (second as TriggerUriRegistrar).hub as MeasurementHub
        val prefs = hub.prefs
        MeasurementHub.checkInitialized(prefs)
        val timestamps: SparseArray<Long> = prefs.loadUriTimestamps()
        val trigger = first as TriggerUri
        timestamps.put(trigger.source, trigger.timestamp)
        val savedPrefs = hub.prefs
        MeasurementHub.checkInitialized(savedPrefs)
        // Index i of both arrays comes from the same map slot, e.g. {2: 500, 7: 900} becomes
        // sources [2, 7] and times [500, 900].
        val sources = IntArray(timestamps.size())
        val times = LongArray(timestamps.size())
        for (i in 0 until timestamps.size()) {
            sources[i] = timestamps.keyAt(i)
            times[i] = timestamps.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sources)
        bundle.putLongArray("uriTimestamps", times)
        savedPrefs.uriStore.save(bundle)
    }

    /**
     * Each log method builds one entry from the context held in `first` plus its argument and
     * hands the built entry to the LogTransport in `second`; a Throwable thrown along the way is
     * caught and reported under the BillingLogger tag instead of reaching the caller. A null
     * failure logs nothing.
     */
    fun logFailure(failure: R1_2?) {
        if (failure == null) {
            return
        }
        try {
            val builder: i2_2 = j2_2.t()
            builder.e(first as b2_2)
            builder.d()
            j2_2.n(builder.L as j2_2, failure)
            (second as LogTransport).send(builder.b() as j2_2)
        } catch (e: Throwable) {
            q0_2.h("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Rebuilds the context in `first` using `code` and stores it back, so this entry and every
     * later entry from this instance start from the updated context; a null `failure` still
     * updates `first` but logs nothing.
     */
    fun logFailure(failure: R1_2?, code: Int) {
        try {
            val builder: f1_2 = (first as b2_2).g() as a2_2
            builder.d()
            b2_2.n(builder.L as b2_2, code)
            first = builder.b() as b2_2
            logFailure(failure)
        } catch (e: Throwable) {
            q0_2.h("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Same build-and-send flow for a success payload; null is ignored.
     */
    fun logSuccess(success: T1_2?) {
        if (success == null) {
            return
        }
        try {
            val builder: i2_2 = j2_2.t()
            builder.e(first as b2_2)
            builder.d()
            j2_2.o(builder.L as j2_2, success)
            (second as LogTransport).send(builder.b() as j2_2)
        } catch (e: Throwable) {
            q0_2.h("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Takes a non-null event, so unlike the failure, success and diagnostic variants it has no
     * early return.
     */
    fun logEvent(event: X1_2) {
        try {
            val builder: i2_2 = j2_2.t()
            builder.e(first as b2_2)
            builder.d()
            j2_2.p(builder.L as j2_2, event)
            val entry = builder.b() as j2_2
            (second as LogTransport).send(entry)
        } catch (e: Throwable) {
            q0_2.h("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Reads the transport before building the entry; a failed cast there is caught by the same
     * handler.
     */
    fun logUserEvent(event: m2_2) {
        try {
            val transport = second as LogTransport
            val builder: i2_2 = j2_2.t()
            builder.e(first as b2_2)
            builder.d()
            j2_2.r(builder.L as j2_2, event)
            transport.send(builder.b() as j2_2)
        } catch (e: Throwable) {
            q0_2.h("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Diagnostic entries follow the same build-and-send flow; null is ignored.
     */
    fun logDiagnostic(diagnostic: n2_2?) {
        if (diagnostic == null) {
            return
        }
        try {
            val builder: i2_2 = j2_2.t()
            builder.e(first as b2_2)
            builder.d()
            j2_2.s(builder.L as j2_2, diagnostic)
            (second as LogTransport).send(builder.b() as j2_2)
        } catch (e: Throwable) {
            q0_2.h("BillingLogger", "Unable to log.", e)
        }
    }

    override fun getCipher(context: Context): Cipher? {
        return null
    }

    /**
     * Routes by input length: up to 64 bytes goes to the ShortInputPrf in `first`, anything longer
     * to the SharedServiceClient in `second`, so a 64-byte input uses the first and a 65-byte
     * input the second.
     */
    @Throws(GeneralSecurityException::class)
    override fun compute(input: ByteArray, outputLength: Int): ByteArray {
        if (input.size <= 64) {
            return (first as ShortInputPrf).compute(input, outputLength)
        }
        return (second as SharedServiceClient).compute(input, outputLength)
    }

    /**
     * Scans at most 20000 bytes from the current input position for pack headers, converts each
     * readable SCR through the TimeAdjuster in `first`, and reports where the target lies relative
     * to the packs it saw.
     */
    override fun searchForTimestamp(input: SeekableInput, targetTimestamp: Long): SeekResult {
        val searchPosition = input.position
        // E.g. position 5000 in a 12000-byte input peeks only 7000 bytes; a longer tail is capped
        // at 20000.
        val bytesToSearch = Math.min(20000L, input.length - searchPosition).toInt()
        val buffer = second as ParsableBytes
        buffer.reset(bytesToSearch)
        input.peekFully(buffer.data, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var lastPackStart = -1
        // -9223372036854775807 serves as the no-timestamp value: lastTimestamp starts at it, an
        // SCR equal to it is skipped, and results that carry no timestamp use it.
        var lastTimestamp = -9223372036854775807L
        while (buffer.bytesLeft() >= 4) {
            // 442 is the pack start code
            if (PsBytes.peekInt(buffer.data, buffer.position) != 442) {
                // A mismatch advances one byte, so pack start codes are found at any byte
                // alignment.
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scrValue = PsPackHeader.readScrValue(buffer)
            if (scrValue != -9223372036854775807L) {
                val timestamp = (first as TimeAdjuster).adjust(scrValue)
                // The first pack past the target ends the search: if no earlier pack had a
                // timestamp the result carries this one with type -1, otherwise the start of the
                // previous timestamped pack with type 0.
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return SeekResult(timestamp, searchPosition, -1)
                    }
                    return SeekResult(-9223372036854775807L, searchPosition + lastPackStart, 0)
                }
                // A pack within 100000 below the target counts as a hit at the current position.
                // E.g. target 1000000 and timestamp 950000 return here, while 850000 is recorded
                // and the scan goes on.
                if (timestamp + 100000L > targetTimestamp) {
                    val packPosition = searchPosition + buffer.position
                    return SeekResult(-9223372036854775807L, packPosition, 0)
                }
                // Remembers the position just after this pack's SCR, which becomes the answer if a
                // later pack overshoots the target.
                lastPackStart = buffer.position
                lastTimestamp = timestamp
            }
            val limit = buffer.limit
            // Skips the rest of the pack: header, optional system header and PES packets.
            run skipPack@{
                // Every bounds check in this block jumps to the end of the peeked data when the
                // pack runs past it, so the outer loop ends instead of reading out of range.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                // Skips the rest of the pack header; the low three bits of the next byte give a
                // stuffing length of 0 to 7 bytes.
                buffer.skipBytes(9)
                val stuffingLength = buffer.readUnsignedByte() and 7
                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                buffer.skipBytes(stuffingLength)
                if (buffer.bytesLeft() < 4) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                // A start code of 443 is followed by a two-byte length, and that many bytes are
                // skipped.
                if (PsBytes.peekInt(buffer.data, buffer.position) == 443) {
                    buffer.skipBytes(4)
                    val headerLength = buffer.readUnsignedShort()
                    if (buffer.bytesLeft() < headerLength) {
                        buffer.setPosition(limit)
                        return@skipPack
                    }
                    buffer.skipBytes(headerLength)
                }
                // Skips each following packet whose first three bytes are 00 00 01, using its
                // two-byte length clamped to the buffer limit; the loop stops at a 442 or 441 code
                // or at any other bytes.
                while (buffer.bytesLeft() >= 4) {
                    val nextStartCode = PsBytes.peekInt(buffer.data, buffer.position)
                    if (nextStartCode == 442 || nextStartCode == 441 || (nextStartCode ushr 8) != 1) {
                        break
                    }
                    buffer.skipBytes(4)
                    if (buffer.bytesLeft() < 2) {
                        buffer.setPosition(limit)
                        break
                    }
                    val packetLength = buffer.readUnsignedShort()
                    buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                }
            }
            // Marks where the last processed pack ended, used if no pack passes the target.
            lastPackEnd = buffer.position
        }
        // Every timestamp seen was below the target: report the last one with type -2 at the end
        // of the last pack. No timestamp at all gives SeekResult.NONE.
        if (lastTimestamp != -9223372036854775807L) {
            return SeekResult(lastTimestamp, searchPosition + lastPackEnd, -2)
        }
        return SeekResult.NONE
    }

    /**
     * Deletes the key-store entry under the alias in `first`; the AndroidKeyStore must be loaded
     * with load(null) before any use.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun deleteKey() {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore.deleteEntry(first as String)
    }

    /**
     * Classifies a failed trigger registration as retriable, back-off or dropped and acts on it;
     * with the classification flag off every error takes the back-off path.
     */
    override fun onFailure(error: Throwable) {
        val registrar = second as TriggerUriRegistrar
        registrar.checkOnWorkerThread()
        registrar.registering = false
        val hub = registrar.hub as MeasurementHub
        val classifyErrors = hub.config.isEnabled(null, MeasurementFlags.CLASSIFY_TRIGGER_ERRORS)
        // Outcome 1 is retriable (an IllegalStateException, a message containing "garbage
        // collected", or a ServiceUnavailableException), 3 is dropped (a SecurityException whose
        // message doesn't end in READ_DEVICE_CONFIG), 2 is everything else, including a null
        // message. backgroundRestricted is set only for a retriable message containing
        // "Background".
        var outcome = 2
        if (classifyErrors) {
            val message = error.message
            registrar.backgroundRestricted = false
            if (message != null) {
                if (error !is IllegalStateException && !message.contains("garbage collected")
                    && error.javaClass.simpleName != "ServiceUnavailableException") {
                    if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        outcome = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true
                    }
                    outcome = 1
                }
            }
        }
        // Shifts the outcome to 0, 1 or 2 for the branches below.
        outcome--
        val trigger = first as TriggerUri
        val logger = hub.logger
        if (outcome != 0) {
            // Outcome 2 drops the URI: it is logged as an error, its timestamp is still saved, the
            // delay resets to 1 and the next URI is registered.
            if (outcome != 1) {
                MeasurementHub.checkLogger(logger)
                val appId = MeasurementLogger.safeArg(hub.identity().appId())
                logger.errorLog.logPair(appId, error, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
                saveUriTimestamps()
                registrar.retryDelaySeconds = 1
                registrar.registerNext()
                return
            }
            // The back-off path re-queues the trigger. Once the delay exceeds the configured
            // maximum it resets to 1 with only a warning, and no retry is scheduled.
            registrar.pendingTriggers().add(trigger)
            if (registrar.retryDelaySeconds > (MeasurementFlags.MAX_TRIGGER_RETRY_DELAY.get(null) as Int)) {
                registrar.retryDelaySeconds = 1
                MeasurementHub.checkLogger(logger)
                val appId = MeasurementLogger.safeArg(hub.identity().appId())
                val throwableArg = MeasurementLogger.safeArg(error.toString())
                logger.warnLog.logPair(appId, throwableArg, "registerTriggerAsync failed. May try later. App ID, throwable")
                return
            }
            MeasurementHub.checkLogger(logger)
            val appId = MeasurementLogger.safeArg(hub.identity().appId())
            val delayArg = MeasurementLogger.safeArg(registrar.retryDelaySeconds.toString())
            val throwableArg = MeasurementLogger.safeArg(error.toString())
            logger.warnLog.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delayArg,
                throwableArg)
            // Schedules a retry after the current delay in milliseconds and then doubles the
            // delay, giving 1, 2, 4, 8 seconds on successive failures until it passes the maximum.
            // The RetryTask is created once and reused.
            val delay = registrar.retryDelaySeconds
            if (registrar.retryTask == null) {
                registrar.retryTask = RetryTask(registrar, hub, 1)
            }
            registrar.retryTask.schedule(delay * 1000L)
            val current = registrar.retryDelaySeconds
            registrar.retryDelaySeconds = current + current
            return
        }
        // Retriable errors re-queue the trigger with the delay reset to 1 but schedule nothing
        // here.
        MeasurementHub.checkLogger(logger)
        val appId = MeasurementLogger.safeArg(hub.identity().appId())
        val throwableArg = MeasurementLogger.safeArg(error.toString())
        logger.warnLog.logPair(appId, throwableArg,
            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable")
        registrar.retryDelaySeconds = 1
        registrar.pendingTriggers().add(trigger)
    }

    /**
     * Passes the ClassFinder in `first`, `classId` and the current metadata version to l_2.t; a
     * null result returns null, and otherwise the DescriptorResolver in `second` reads the class
     * data.
     */
    override fun findClassData(classId: ClassIdentifier): ClassDataRecord? {
        val resolver = second as DescriptorResolver
        val version = MetadataVersion.INSTANCE
        val binaryClass: BinaryClass? = l_2.t(first as ClassFinder, classId, version)
        if (binaryClass == null) {
            return null
        }
        ReflectClassIds.classIdOf(binaryClass.klass).equals(classId)
        return resolver.readClassData(binaryClass)
    }

    /**
     * Unwraps an AES secret key with the private key under the alias in `first`; mode 4 is
     * Cipher.UNWRAP_MODE and key type 3 is Cipher.SECRET_KEY. A missing key, or an entry that
     * isn't a private key, throws with a message.
     */
    @Throws(Exception::class)
    override fun unwrap(wrappedKey: ByteArray): Key {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val alias = first as String
        val key = keyStore.getKey(alias, null)
        if (key == null) {
            throw Exception(StringJoin.concat("No key found under alias: ", alias))
        }
        if (key !is PrivateKey) {
            throw Exception("Not an instance of a PrivateKey")
        }
        val cipher = createRsaCipher()
        cipher.init(4, key, getAlgorithmParameterSpec())
        return cipher.unwrap(wrappedKey, "AES", 3)
    }

    /**
     * Calls DataStores.create on every call: the Context from the first provider goes to
     * FileProducer, and the dispatcher from the second becomes the store's coroutine scope.
     */
    override fun get(): Any {
        val appContext = (first as InstanceProvider).get() as Context
        val blockingDispatcher = (second as InstanceProvider).get() as ExecutionContext
        return DataStores.create(SessionDataSerializer.INSTANCE, CorruptionHandler(13, ExceptionMapper(11)),
            CoroutineBuilders.scopeOf(blockingDispatcher), FileProducer(appContext, 10))
    }

    /**
     * Asks the local client in `first` and chains AppSetContinuation on the main runner; the
     * continuation receives this instance, which also holds the shared client in `second`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAppSetIdInfo(): Task<AppSetIdInfo> {
        val appSetIdInfo = (first as LocalAppSetClient).getAppSetIdInfo()
        val fallback = AppSetContinuation(10, this)
        val task = appSetIdInfo as PendingTask
        return task.continueWithTask(TaskRunners.MAIN, fallback) as Task<AppSetIdInfo>
    }

    /**
     * Resets the search buffer shared with searchForTimestamp to zero length.
     */
    override fun onSeekFinished() {
        val empty = Platform.EMPTY_BYTES
        val buffer = second as ParsableBytes
        buffer.reset(empty, empty.size)
    }

    /**
     * Encodes `reply` as a success envelope with the codec of the handler's channel and sends the
     * bytes through the BinaryReply in `first`.
     */
    override fun reply(reply: Any?) {
        val buffer = ((((second as IncomingCallHandler).channel as MethodChannelBinding).codec) as CallCodec)
            .encodeSuccessEnvelope(reply)
        (first as BinaryReply).send(buffer)
    }

    /**
     * Wraps `key` with the public key from the certificate under the alias in `first`, using mode
     * 3, Cipher.WRAP_MODE. Wrap needs the certificate and unwrap the private key, so both rely on
     * the pair made by the key-store constructor.
     */
    @Throws(Exception::class)
    override fun wrap(key: SecretKeySpec): ByteArray {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val alias = first as String
        val certificate = keyStore.getCertificate(alias)
        if (certificate == null) {
            throw Exception(StringJoin.concat("No certificate found under alias: ", alias))
        }
        val publicKey = certificate.publicKey
        if (publicKey == null) {
            throw Exception(StringJoin.concat("No key found under alias: ", alias))
        }
        val cipher = createRsaCipher()
        cipher.init(3, publicKey, getAlgorithmParameterSpec())
        return cipher.wrap(key)
    }

    /**
     * Creates the codec by name, gives its buffer enqueuer the thread from `second` and the
     * adapter the thread from `first`, then configures the adapter.
     */
    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter {
        val codecName = (configuration.codecInfo as CodecInfo).name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val enqueuer = BufferEnqueuer(codec, (second as HandlerThreadSupplier).get() as HandlerThread)
            adapter = AsyncCodecAdapter(codec, (first as HandlerThreadSupplier).get() as HandlerThread, enqueuer,
                configuration.controller as CodecController)
            Trace.endSection()
            val surface = configuration.surface as Surface?
            val flags = if (surface == null && (configuration.codecInfo as CodecInfo).detachedSurfaceSupported
                && Platform.SDK_INT >= 35) 8 else 0
            AsyncCodecAdapter.configure(adapter, configuration.format as MediaFormat, surface,
                configuration.crypto as MediaCrypto?, flags)
            return adapter
        } catch (e: Exception) {
            // On any exception the adapter is released if it was built, otherwise only the raw
            // codec if it was created; the exception is then rethrown.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Forwards the error unchanged to the StorageCallback in `first`.
     */
    override fun onError(e: Exception) {
        (first as StorageCallback).onError(e)
    }

    /**
     * Seek maps are ignored by this sink.
     */
    override fun seekMap(seekMap: SeekPointMap) {}

    /**
     * E.g. package "com.example.app" gives "com.example.app.FlutterSecureStoragePluginKey"; the
     * Context must already be in `second`.
     */
    fun keyAlias(): String {
        return (second as Context).packageName + ".FlutterSecureStoragePluginKey"
    }

    /**
     * Per-class cache: a miss runs the factory in `first` and publishes with putIfAbsent, so when
     * two threads race both may run the factory, but both return the value stored first.
     */
    fun getOrCreate(key: Class<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        val cache = second as ConcurrentHashMap<Class<*>, Any>
        val existing = cache[key]
        if (existing == null) {
            @Suppress("UNCHECKED_CAST")
            val created = (first as (Class<*>) -> Any).invoke(key)
            val previous = cache.putIfAbsent(key, created)
            if (previous == null) {
                return created
            }
            return previous
        }
        return existing
    }

    /**
     * Reports the error to the MethodResult in `first` with the numeric code as a string, the
     * message, and details built by the mapper in `second`.
     */
    override fun onFailure(intercomError: IntercomError) {
        val code = intercomError.errorCode.toString()
        val errorMessage = intercomError.errorMessage
        val errorCode = intercomError.errorCode
        val errorMessage1 = intercomError.errorMessage
        val details = ErrorMapper.toDetails(second as ErrorMapper, errorCode, errorMessage1)
        (first as MethodResult).error(code, errorMessage, details)
    }

    /**
     * Kind 3 finishes biometric storage setup; every other kind handles a successful trigger
     * registration.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            3 -> {
                val authResult = result as BiometricPrompt.AuthenticationResult
                val callback = first as StorageCallback
                try {
                    val storage = second as SecureStorage
                    // Builds the storage cipher from the cipher unlocked by the authentication
                    // result and stores it on the SecureStorage in `second`.
                    storage.storageCipher = storage.cipherFactory.createCipher(storage.context,
                        authResult.cryptoObject.cipher)
                    Log.d("FlutterSecureStorage", "Biometric authentication succeeded")
                } catch (e: Exception) {
                    Log.e("FlutterSecureStorage", "Failed to initialize storage cipher after authentication", e)
                    callback.onError(e)
                    return
                }
                // onSuccess runs only when the cipher setup succeeded; a failure gets onError alone.
                callback.onSuccess(null)
            }
            else -> {
                // Saves the trigger's timestamp, clears the registering flag, resets the back-off
                // delay to 1, logs the URI and moves on to the next pending URI.
                val registrar = second as TriggerUriRegistrar
                registrar.checkOnWorkerThread()
                saveUriTimestamps()
                registrar.registering = false
                registrar.retryDelaySeconds = 1
                val logger = (registrar.hub as MeasurementHub).logger
                MeasurementHub.checkLogger(logger)
                val uri = (first as TriggerUri).uri
                logger.verboseLog.logValue(uri, "Successfully registered trigger URI")
                registrar.registerNext()
            }
        }
    }

    /**
     * Parses with the wrapped parser in `first`; when `second` holds a non-empty key list the
     * result of copyWith for those keys is returned, and a null or empty list returns the manifest
     * unchanged.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, input: SourceInputStream): Any {
        val manifest = (first as StreamParser).parse(uri, input) as FilterableManifest
        val streamKeys = second as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) manifest.copyWith(streamKeys) as FilterableManifest
        else manifest
    }

    /**
     * Posts a WrapperRunnable to the wrapper's handler instead of running it on the calling
     * thread.
     */
    override fun endTracks() {
        val wrapper = second as SampleStreamWrapper
        wrapper.handler.post(WrapperRunnable(wrapper, 0))
    }

    /**
     * Turns each rollout in the container's metadata into one assignment: its first affected
     * parameter key, that key's value from the active configs in `first`, else from the defaults
     * in `second`, else an empty string.
     */
    @Throws(ConfigClientException::class)
    fun buildRolloutsState(container: ConfigContainer): RolloutsState {
        val rolloutMetadata = container.rolloutMetadata
        val templateVersion = container.templateVersion
        val assignments = HashSet<Any?>()
        var index = 0
        while (index < rolloutMetadata.length()) {
            try {
                val rollout = rolloutMetadata.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val parameterKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only index 0 is used, and extra keys only produce a warning; an empty key array
                // gives the key "" through optString.
                if (parameterKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig",
                        String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, parameterKeys))
                }
                val parameterKey = parameterKeys.optString(0, "")
                // Both caches are read again for every rollout.
                val activeConfigs = (first as ConfigCache).getBlocking()
                var defaultValue: String? = null
                var parameterValue: String?
                if (activeConfigs != null) {
                    // A key missing from the active configs raises JSONException, which counts as
                    // no value so the defaults are tried.
                    parameterValue = try {
                        activeConfigs.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                if (parameterValue == null) {
                    val defaultConfigs = (second as ConfigCache).getBlocking()
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    // E.g. a key absent from the active configs with default "blue" gives "blue";
                    // absent from both gives "".
                    if (defaultValue != null) {
                        parameterValue = defaultValue
                    } else {
                        parameterValue = ""
                    }
                }
                val format = RolloutAssignmentEntry.FORMAT
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.presenceMask = builder.presenceMask or 1
                // Assignments go into a HashSet, so equal entries collapse into one.
                assignments.add(builder.build())
                index++
            } catch (e: JSONException) {
                throw ConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutsState(assignments)
    }

    fun getAlgorithmParameterSpec(): AlgorithmParameterSpec? {
        return null
    }

    /**
     * Returns long_value for `key` from the Preference table, or null when no row matches or the
     * column is NULL; the cursor and statement are released in finally even if reading throws.
     */
    fun getLongValue(key: String): Long? {
        val statement = QueryStatement.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        statement.bindString(1, key)
        val database: WorkDatabase = first as WorkDatabase_Impl
        database.b()
        val cursor = database.m(statement)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.release()
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, NoSuchPaddingException::class)
    fun createRsaCipher(): Cipher {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")
    }

    /**
     * Every track id and type maps to the same SampleTrack in `first`.
     */
    override fun track(id: Int, type: Int): TrackOutputSink {
        return first as SampleTrack
    }

    /**
     * Inserts through the adapter in `second`; k() sits in finally so it runs even when insert
     * throws, while o() runs only after a successful insert.
     */
    fun insertPreference(preference: Preference) {
        val database: WorkDatabase = first as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (second as PreferenceAdapter).insert(preference)
            database.o()
        } finally {
            database.k()
        }
    }

    /**
     * Describes the key pair under the alias in `first` for purposes 3 (encrypt and decrypt), with
     * subject CN=<alias>, SHA-256, ECB and PKCS1 padding matching createRsaCipher, serial 1, and
     * validity from `start` to `end`.
     */
    fun buildKeySpec(start: Calendar, end: Calendar): KeyGenParameterSpec {
        val alias = first as String
        return KeyGenParameterSpec.Builder(alias, 3)
            .setCertificateSubject(X500Principal(StringJoin.concat("CN=", alias))).setDigests("SHA-256")
            .setBlockModes("ECB").setEncryptionPaddings("PKCS1Padding")
            .setCertificateSerialNumber(BigInteger.valueOf(1L))
            .setCertificateNotBefore(start.time).setCertificateNotAfter(end.time).build()
    }

    /**
     * Logs the message when verbose logging is enabled, then forwards named events; a missing name
     * drops the message and missing params become an empty Bundle.
     */
    fun onAnalyticsMessage(id: Int, extras: Bundle) {
        val locale = Locale.US
        val message = "Analytics listener received message. ID: " + id + ", Extras: " + extras
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = extras.getString("name")
        if (name != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            // Params whose "_o" is "clx" go to the receiver in `first`, all others to the handler
            // in `second`; a null receiver drops the event.
            val receiver: AnalyticsEventReceiver? = if ("clx" == params.getString("_o")) {
                first as OriginEventReceiver?
            } else {
                second as BreadcrumbHandler?
            }
            receiver?.onEvent(params, name)
        }
    }

    /**
     * Uses the first "id" attribute of the current tag as the key, parses the following tags into
     * one ConstraintSpec and stores it in the SparseArray in `second`; a tag without an id
     * attribute stores nothing.
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        val spec = ConstraintSpec()
        val attributeCount = parser.attributeCount
        var i = 0
        while (i < attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                i++
                continue
            }
            var identifier: Int
            // A value containing '/' is resolved by the name after it, so "@+id/header" looks up
            // "header" as an id in this package.
            if (attributeValue.contains("/")) {
                val idName = attributeValue.substring(attributeValue.indexOf('/') + 1)
                identifier = context.resources.getIdentifier(idName, "id", context.packageName)
            } else {
                identifier = -1
            }
            // A value without '/' is parsed as an integer after its first character, e.g. "x12"
            // gives 12; a one-character value is logged as an error.
            if (identifier == -1) {
                if (attributeValue.length > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1))
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            try {
                var eventType = parser.eventType
                var entry: ConstraintEntry? = null
                // Event types follow XmlPullParser: 0 document start, 1 document end, 2 start tag,
                // 3 end tag. The loop runs until document end or the ConstraintSet end tag.
                while (eventType != 1) {
                    if (eventType != 0) {
                        if (eventType != 2) {
                            if (eventType == 3) {
                                // End tags are matched case-insensitively; the Constraint,
                                // ConstraintOverride and Guideline ends store the open entry under
                                // its viewId and clear it.
                                val endCode = when (parser.name.lowercase(Locale.ROOT)) {
                                    "guideline" -> 3
                                    "constraint" -> 1
                                    "constraintoverride" -> 2
                                    "constraintset" -> 0
                                    else -> -1
                                }
                                if (endCode == 0) {
                                    break
                                }
                                if (endCode == 1 || endCode == 2 || endCode == 3) {
                                    spec.constraints.put(entry!!.viewId, entry)
                                    entry = null
                                }
                            }
                        } else {
                            // Start tags are matched case-sensitively. Constraint,
                            // ConstraintOverride, Guideline and Barrier open a new entry; the
                            // other listed tags fill parts of the open entry and throw with the
                            // line number when none is open.
                            val startCode = when (parser.name) {
                                "Layout" -> 6
                                "Motion" -> 7
                                "ConstraintOverride" -> 1
                                "PropertySet" -> 4
                                "Transform" -> 5
                                "Guideline" -> 2
                                "CustomMethod" -> 9
                                "Barrier" -> 3
                                "CustomAttribute" -> 8
                                "Constraint" -> 0
                                else -> -1
                            }
                            when (startCode) {
                                0 -> entry = ConstraintSpec.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                1 -> entry = ConstraintSpec.fromAttributes(context, Xml.asAttributeSet(parser), true)
                                2 -> {
                                    entry = ConstraintSpec.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                    entry!!.layout.applied = true
                                }
                                3 -> {
                                    entry = ConstraintSpec.fromAttributes(context, Xml.asAttributeSet(parser), false)
                                    entry!!.layout.helperType = 1
                                }
                                4 -> {
                                    if (entry == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                            + parser.lineNumber)
                                    }
                                    entry.propertySet.fill(context, Xml.asAttributeSet(parser))
                                }
                                5 -> {
                                    if (entry == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                            + parser.lineNumber)
                                    }
                                    entry.transform.fill(context, Xml.asAttributeSet(parser))
                                }
                                6 -> {
                                    if (entry == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                            + parser.lineNumber)
                                    }
                                    entry.layout.fill(context, Xml.asAttributeSet(parser))
                                }
                                7 -> {
                                    if (entry == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                            + parser.lineNumber)
                                    }
                                    entry.motion.fill(context, Xml.asAttributeSet(parser))
                                }
                                8, 9 -> {
                                    if (entry == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                            + parser.lineNumber)
                                    }
                                    CustomAttributes.parse(context, parser, entry.customAttributes)
                                }
                                else -> {}
                            }
                        }
                    } else {
                        parser.name
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                Log.e("ConstraintSet", "Error parsing XML resource", e)
            } catch (e: IOException) {
                Log.e("ConstraintSet", "Error parsing XML resource", e)
            }
            @Suppress("UNCHECKED_CAST")
            (second as SparseArray<ConstraintSpec>).put(identifier, spec)
            // Only the first id attribute is handled; the loop ends after one spec.
            break
        }
    }

    /**
     * Argument order differs from the fields: `second` comes before `first`.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * `flag` is not read; it only separates this overload from the others.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Sets up the billing log transport; if the transport hub can't be initialized the transport
     * is marked failed instead of the constructor throwing, and `first` holds the log context
     * every entry starts from.
     */
    constructor(context: Context, logContext: b2_2) {
        kind = 22
        val transport = LogTransport(9)
        try {
            TransportHub.initialize(context)
            transport.transport = TransportHub.getInstance().newFactory(CctDestination.LEGACY)
                .getTransport("PLAY_BILLING_LIBRARY", PayloadEncoding("proto"), PayloadTransformer(7))
        } catch (e: Throwable) {
            transport.failed = true
        }
        second = transport
        first = logContext
    }

    /**
     * Holds the trigger and its registrar for the success and failure callbacks; a null registrar
     * fails at requireNonNull.
     */
    constructor(registrar: TriggerUriRegistrar, trigger: TriggerUri) {
        kind = 18
        first = trigger
        Objects.requireNonNull(registrar)
        second = registrar
    }

    /**
     * Starts with an empty availability cache in `first`.
     */
    constructor(availability: ServicesAvailability) {
        kind = 1
        first = SparseIntArray()
        Checks.checkNotNull(availability)
        second = availability
    }

    /**
     * Reports the fixed message "User updated" to the MethodResult in `first`.
     */
    override fun onSuccess() {
        (first as MethodResult).success("User updated")
    }

    /**
     * Empty concurrent cache for getOrCreate; `factory` builds a value on each miss.
     */
    constructor(factory: (Class<*>) -> Any) {
        kind = 9
        first = factory
        second = ConcurrentHashMap<Class<*>, Any>()
    }

    /**
     * Keeps the database for queries and a PreferenceAdapter over the same database for inserts.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        second = PreferenceAdapter(database, 1)
    }

    @Throws(IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class,
        CertificateException::class)
    /**
     * Kind 10 builds the app-set clients; any other kind sets up the key-store pair used by wrap,
     * unwrap and deleteKey.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                val availability = ServicesAvailability.INSTANCE
                first = LocalAppSetClient(context, availability)
                // The shared client is a process-wide instance built lazily under a lock on its
                // class, using the application context.
                second = synchronized(SharedServiceClient::class.java) {
                    if (SharedServiceClient.instance == null) {
                        SharedServiceClient.instance = SharedServiceClient(context.applicationContext, 0)
                    }
                    SharedServiceClient.instance
                }
            }
            else -> {
                // `second` must hold the Context before keyAlias and setLocale run, since both
                // cast it.
                second = context
                val alias = keyAlias()
                first = alias
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                val key = keyStore.getKey(alias, null)
                val certificate = keyStore.getCertificate(alias)
                // A pair is generated only when the private key or the certificate is missing; an
                // existing pair is reused.
                if (key == null || certificate == null) {
                    val locale = Locale.getDefault()
                    try {
                        // Generation runs under the English locale, and the previous default is
                        // restored in finally even if generation throws.
                        setLocale(Locale.ENGLISH)
                        val start = Calendar.getInstance()
                        val end = Calendar.getInstance()
                        // Calendar field 1 is YEAR, so the certificate is valid for 25 years from
                        // now.
                        end.add(1, 25)
                        val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                        generator.initialize(buildKeySpec(start, end))
                        generator.generateKeyPair()
                    } finally {
                        setLocale(locale)
                    }
                }
            }
        }
    }

    /**
     * `marker` is unused and only separates this overload; `kind` chooses what the two slots start
     * with.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            14 -> {
                // A vector of 16 reference slots paired with a reference queue.
                first = ObjectVector(arrayOfNulls<Reference<*>>(16))
                second = ReferenceQueue<Any>()
            }
            20 -> {
                first = HashedObjectMap()
                second = HashedObjectMap()
            }
            // Registers a ClientRoute for handler key 1 in the registry behind the router kept in
            // `second`.
            21 -> {
                val client = SdkClient.getInstance()
                first = client
                val registry = HandlerRegistry()
                val router = RoutedHandler(registry)
                second = router
                val handlerKey = HandlerKeys.keyOf(1)
                val route = ClientRoute(client, router)
                val boxedKey: Int? = handlerKey
                registry.handlers.put(boxedKey, route)
            }
            28 -> {
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
            }
            else -> {
                // Any other kind starts an AnimationState at 0 with both long arguments
                // Long.MIN_VALUE and the flag false; `first` stays null.
                val converter: TwoWayMapper = MotionSupport.FLOAT_CONVERTER
                val zero: Float? = 0.0f
                second = AnimationState(converter, zero, converter.toVector.invoke(zero) as AnimVector, Long.MIN_VALUE,
                    Long.MIN_VALUE, false)
            }
        }
    }

    /**
     * Listens on the "flutter/localization" channel with a handler holding this instance; `second`
     * stays null.
     */
    constructor(messenger: MessageTransport) {
        kind = 7
        val handler = LocalizationCallHandler(2, this)
        val channel = CallChannel(messenger, "flutter/localization", JsonCallCodec.INSTANCE, null)
        first = channel
        channel.setCallHandler(handler)
    }

    /**
     * Seeker state: the time adjuster and a reusable buffer for searchForTimestamp.
     */
    constructor(adjuster: TimeAdjuster) {
        kind = 12
        first = adjuster
        second = ParsableBytes()
    }

    /**
     * The supplier built with 0 becomes `first`, used by createAdapter for the adapter, and the
     * one built with 1 becomes `second`, used for the buffer enqueuer.
     */
    constructor(trackType: Int) {
        kind = 15
        val callbackThread = HandlerThreadSupplier(trackType, 0)
        val queueingThread = HandlerThreadSupplier(trackType, 1)
        first = callbackThread
        second = queueingThread
    }
}
