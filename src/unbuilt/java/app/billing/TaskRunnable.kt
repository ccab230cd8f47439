/*
 * Packs many small deferred jobs into one Runnable. The integer kind picks a branch in run, and
 * target and arg are cast to the types that branch expects, so whoever builds a task must pair
 * each kind with matching objects, or the cast throws ClassCastException only when the task runs.
 * The branches deliver media-session results, update controllers and views, forward analytics and
 * messaging work, handle incoming RTSP messages and byte writes, settle work futures and
 * re-dispatch pooled requests. The three final fields are the only state, so running the same
 * instance twice repeats its work. Any kind without its own branch, negatives included, falls to
 * the last branch: it runs arg as a Runnable and calls finishTask on target afterwards, even when
 * that run throws.
 */
package app.billing

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.bridge.TaggedHolder
import app.bridge2.RtspRequestCommand
import app.bridge2.TouchState
import app.coroutine.BasePlayer
import app.lambdas.ListenerNotifier
import app.listeners.ListenerCallback
import app.shared.MixedTaskHandler
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.`ViewIndexer$schedule$indexingTask$1`
import com.facebook.appevents.codeless.ViewIndexer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.A2_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import app.rtsp.RtspClient
import app.rtsp.RtspHeaders
import app.rtsp.RtspMessages
import app.rtsp.RtspOutput
import app.rtsp.RtspRange
import app.rtsp.RtspRequestRecord
import app.rtsp.RtpInfoParser
import app.rtsp.KeepAliveTask
import app.rtsp.RtspUnsupportedTransport
import app.rtsp.SdpParser
import app.text.SdpFormatter
import app.rtsp.errors.RtspError
import app.pool.RtspParseException
import app.pool.RequestPool
import app.util.Checks
import app.util.TimeUtil
import app.util.ConsumerCallback
import app.collections.MessageBuilder
import app.collections.Mappers
import app.collections.MediaItemWrapper
import app.collections.ArrayBuilder
import app.exchange.RtspExchange
import app.concurrent.CancelledFutureState
import app.concurrent.ListenableFutureResult
import app.futures.CustomCommandFuture
import app.futures.WorkResult
import app.result.WorkFailureResult
import app.work.ForegroundWorker
import app.work.WorkRunnableGuard2
import app.tasks.TaskCompletionSource
import app.media.MediaSessionHost
import app.events.SessionEvent
import app.messaging2.BinaryMessenger
import app.encoding.MessageEncoder
import app.intent.IntentDispatcher
import app.pip.PipState
import app.pip.PipHost
import app.pending.ReadyCheck
import app.pending.RequestHandle
import app.pending.PendingRequest
import app.perf.PerfEvent
import app.perf.ProcessStateTrigger
import app.perf.EventProvider
import app.perf2.PerfPrefsHolder
import app.player.ExoPlayerImpl
import app.artwork.PlayerArtworkView
import app.lifecycle.LifecycleObserverEntry
import app.lifecycle.ComponentActivityHost
import app.channel.ChannelMessage
import app.channel.ChannelDispatcher
import app.constraints.ConstraintTrackingTags
import iterators.ObserverAdapter
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.regex.Matcher
import display.pigeon.ChannelHandler
import display.pigeon.ReplyCallback
import display.pigeon.CacheStore
import display.pigeon.JavaScriptChannelHandle

class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : Runnable {
    /**
     * Used by kind 25. It runs the handle's beforeAttach hook while the request still has its old
     * handle, then stores the new handle, then runs the request's own afterAttach hook. Swapping
     * the steps would let afterAttach see the old handle or beforeAttach see the new one.
     */
    private fun attachAndRun() {
        val f = target as PendingRequest
        f.javaClass
        val handle = arg as RequestHandle
        handle.beforeAttach.run()
        f.handle = handle
        f.afterAttach.run()
    }

    /**
     * Each branch does its work and ends. The early returns inside kind 17 leave run entirely, so
     * no code after the when runs for them.
     */
    override fun run() {
        when (kind) {
            // Kind 0 reads the custom command's outcome and delivers it to the ResultReceiver in
            // arg.
            0 -> {
                val a = target as CustomCommandFuture
                // Failures never escape this branch. A cancelled future yields SessionResult(1),
                // and an ExecutionException or InterruptedException yields SessionResult(-1). Each
                // failure is first logged as a warning under the MediaSessionLegacyStub tag.
                val sessionResult: SessionResult = try {
                    val sessionResult2 = a.result as SessionResult
                    Checks.checkNotNull(
                        sessionResult2,
                        "SessionResult must not be null",
                    )
                    sessionResult2
                } catch (e: CancellationException) {
                    Checks.warn(
                        "MediaSessionLegacyStub",
                        "Custom command cancelled",
                        e,
                    )
                    SessionResult(1)
                } catch (e2: ExecutionException) {
                    Checks.warn(
                        "MediaSessionLegacyStub",
                        "Custom command failed",
                        e2,
                    )
                    SessionResult(-1)
                } catch (e3: InterruptedException) {
                    Checks.warn(
                        "MediaSessionLegacyStub",
                        "Custom command failed",
                        e3,
                    )
                    SessionResult(-1)
                }
                // The receiver gets the result code and the extras of whichever result was
                // produced, so a caller waiting on it hears back on both the success and the
                // failure paths.
                val extras = sessionResult.extras
                (arg as ResultReceiver).send(sessionResult.resultCode, extras)
            }

            // Kind 1 finds work by binder: it passes the callback's binder to J on the connected
            // controllers. Only when J returns non-null is that value passed on to X.
            1 -> {
                val controller = target as SessionController
                controller.javaClass
                val asBinder = (arg as ControllerCallback).asBinder()
                val siVar2 = controller.connectedControllers
                val si = siVar2.J(asBinder)
                if (si != null) {
                    siVar2.X(si)
                }
            }

            2 -> {
                val controller = target as SessionController
                // Unlike kind 1, kind 2 does no binder lookup; the ClientRecord in arg goes
                // straight to D.
                controller.connectedControllers.D(arg as ClientRecord)
            }

            // Kind 3 opens the private preferences file at most once per holder. It does so only
            // when a context is given and none is stored yet. A null context leaves
            // sharedPreferences null, so a later run can still fill it in.
            3 -> {
                val cVar = target as PerfPrefsHolder
                val context = arg as Context?
                if (cVar.sharedPreferences == null && context != null) {
                    cVar.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }

            // Kind 4 wraps the decoded bitmap in a drawable that uses the artwork view's
            // resources, so density scaling follows that view.
            4 -> {
                val b0 = target as PlayerArtworkView
                b0.javaClass
                val bitmapDrawable = BitmapDrawable(
                    b0.resources,
                    arg as Bitmap,
                )
                val imageView = b0.imageView
                // The image view is optional. Without one, only the shutter update below can have
                // any effect.
                if (imageView != null) {
                    imageView.setImageDrawable(bitmapDrawable)
                    b0.updateImageViewLayout()
                }
                val e0Var = b0.player
                // The artwork and shutter are made visible (0 is View.VISIBLE) in three cases:
                // there is no player, command 30 is unavailable, or the current tracks contain no
                // track of type 2. Otherwise their visibility is left as it is.
                if (e0Var == null || !(e0Var as BasePlayer).isCommandAvailable(
                        30,
                    ) || !(e0Var as ExoPlayerImpl).currentTracks()
                        .containsType(2)
                ) {
                    if (imageView != null) {
                        imageView.visibility = 0
                        b0.updateImageViewLayout()
                    }
                    val view = b0.shutterView
                    if (view != null) {
                        view.visibility = 0
                    }
                }
            }

            // Kind 5 builds the event from the provider in arg and passes it, with the
            // FOREGROUND_BACKGROUND trigger, to log on trace.L.
            5 -> {
                val g0 = AppStartTrace.g0
                val trace = target as AppStartTrace
                trace.javaClass
                val event = (arg as EventProvider).build() as PerfEvent
                val processStateTrigger = ProcessStateTrigger.FOREGROUND_BACKGROUND
                trace.L.log(event, processStateTrigger)
            }

            // Kind 6 forms a polling loop. While the activity stays in picture-in-picture mode,
            // the same check task is posted again after 100 ms. Once the mode ends, the state is
            // switched off, its listeners are told, and the loop is torn down.
            6 -> {
                val x2FVar = target as PipHost
                val activity = x2FVar.activity
                // Kotlin's checkNotNull throws IllegalStateException here if the host has no
                // activity, handler or check task at this point.
                checkNotNull(activity)
                if (activity.isInPictureInPictureMode) {
                    val handler = x2FVar.handler
                    checkNotNull(handler)
                    val checkPlayerStateTask = x2FVar.checkPlayerStateTask
                    checkNotNull(checkPlayerStateTask)
                    handler.postDelayed(checkPlayerStateTask, 100L)
                } else {
                    val pipState = arg as PipState
                    pipState.setActive(false)
                    pipState.notifyListeners()
                    val handler2 = x2FVar.handler
                    if (handler2 != null) {
                        // removeCallbacksAndMessages(null) drops every pending callback on this
                        // handler, including an already posted check, so no further check runs
                        // after the mode has ended.
                        handler2.removeCallbacksAndMessages(null)
                        x2FVar.handler = null
                    }
                    // With handler and task cleared, the host needs a new handler and task before
                    // this branch runs again with the mode active; otherwise the checkNotNull
                    // calls above throw.
                    x2FVar.checkPlayerStateTask = null
                }
            }

            // Kinds 7 through 12 only unpack target and arg and pass them, in the order shown, to
            // static helpers of the event-logging classes. All behaviour lives in those helpers.
            7 -> AppEventQueue.d(
                target as AccessTokenAppIdPair,
                arg as AppEvent,
            )

            8 -> AppEventQueue.a(
                target as AccessTokenAppIdPair,
                arg as SessionEventsState,
            )

            9 -> AppEventsLoggerImpl.b(
                target as Context,
                arg as AppEventsLoggerImpl,
            )

            10 -> {
                val eventName = target as String
                CodelessLoggingEventListener.a(
                    arg as Bundle,
                    eventName,
                )
            }

            11 -> ViewIndexer.b(
                target as ViewIndexer,
                arg as `ViewIndexer$schedule$indexingTask$1`,
            )

            // arg is read as nullable, but the !! below throws NullPointerException before the
            // helper is called when it is null.
            12 -> {
                val indexer = arg as ViewIndexer?
                ViewIndexer.a(
                    target as String,
                    indexer!!,
                )
            }

            // Kind 13 hands the Intent in arg to the target dispatcher unchanged.
            13 -> (target as IntentDispatcher).handle(arg as Intent)
            // Kind 14 settles the task source with the value returned by messaging.a(). If that
            // call throws any Exception, the source is completed with that exception instead, so
            // no failure propagates out of run.
            14 -> {
                val taskCompletionSource = arg as TaskCompletionSource
                val k = FirebaseMessaging.k
                val messaging = target as FirebaseMessaging
                messaging.javaClass
                try {
                    taskCompletionSource.setResult(messaging.a())
                } catch (e4: Exception) {
                    taskCompletionSource.setException(e4)
                }
            }

            // Kind 15 follows the same pattern as kind 14, but the value comes from a() on the
            // object in target.
            15 -> {
                val taskCompletionSource2 = arg as TaskCompletionSource
                val messagingTask = target as com.google.firebase.messaging.o
                try {
                    taskCompletionSource2.setResult(messagingTask.a())
                } catch (e5: Exception) {
                    taskCompletionSource2.setException(e5)
                }
            }

            // Kind 16 gives every callback in the target list the notifier's current state.
            // currentState is read again for each callback, so a change one callback makes is seen
            // by the next.
            16 -> {
                var it = (target as List<*>).iterator()
                val x2GVar = arg as ListenerNotifier
                while (it.hasNext()) {
                    (it.next() as ListenerCallback).onStateChanged(x2GVar.currentState)
                }
            }

            // Kind 17 handles one received RTSP message, given as its list of lines. A first line
            // matching the status-line pattern makes it a response, which is paired with a pending
            // request by CSeq. Any other first line is treated as a request from the server and
            // answered with 405.
            17 -> {
                val th = target as TaggedHolder
                val list = arg as Mappers
                // The client is taken from the holder's second slot. Callbacks such as setupTracks
                // and onPauseResponse go to the holder itself.
                val rtspClient = th.second as RtspClient
                rtspClient.javaClass
                val pattern = RtspMessages.requestLinePattern
                var matches: Boolean = RtspMessages.statusLinePattern.matcher(
                    list[0] as CharSequence,
                ).matches()
                val rVar = rtspClient.requestSender
                if (matches) {
                    // Status line: a response to a request sent earlier
                    val matcher: Matcher = RtspMessages.statusLinePattern.matcher(
                        list[0] as CharSequence,
                    )
                    Checks.checkArgument(matcher.matches())
                    val group = matcher.group(1)
                    group.javaClass
                    // group 1 of the status line holds the numeric status code that drives all
                    // branching below; a line giving "200" yields parseInt 200.
                    val parseInt = Integer.parseInt(group)
                    val indexOf = list.indexOf("")
                    Checks.checkArgument(indexOf > 0)
                    val subList = list.subList(1, indexOf)
                    val qVar2 = MixedTaskHandler(6)
                    qVar2.parseHeaders(
                        subList,
                    )
                    val uVar = RtspHeaders(qVar2)
                    val sdpFormatter = SdpFormatter(RtspMessages.lineSeparator, 1)
                    // Body lines are joined back together with the protocol line separator.
                    // Methods that carry no body join an empty list.
                    val g = sdpFormatter.join(list.subList(indexOf + 1, list.size))
                    val cSeq = uVar.get("CSeq")
                    cSeq.javaClass
                    // A non-numeric CSeq makes Integer.parseInt throw NumberFormatException here.
                    // That happens before the try below, so it is not turned into an RtspError by
                    // the handling at its end.
                    val parseInt2 = Integer.parseInt(cSeq)
                    val sparseArray = rtspClient.pendingRequests
                    // A response whose CSeq has no pending record is dropped with no callback. A
                    // matched record is removed before it is handled, so a second response with
                    // the same CSeq is ignored.
                    val rtspRequestSender = sparseArray.get(parseInt2) as RtspRequestRecord?
                    if (rtspRequestSender != null) {
                        sparseArray.remove(parseInt2)
                        val v = rtspClient.retryTimer
                        val requestMethod = rtspRequestSender.method
                        val e: Exception
                        try {
                            // Only status 200 reaches the per-method handling. A 301 or 302
                            // redirects, a 401 may retry with credentials, and 461 and every other
                            // code are reported as errors.
                            if (parseInt == 200) {
                                when (requestMethod) {
                                    // For these request methods a 200 needs no further action.
                                    1, 3, 7, 8, 9, 11, 12 -> return
                                    // Method 2: the body is parsed as SDP and passed, together
                                    // with the response headers, to setupTracks on the holder.
                                    2 -> {
                                        th.setupTracks(
                                            RtspRequestCommand(
                                                16,
                                                uVar,
                                                SdpParser.parse(g),
                                            ),
                                        )
                                        return
                                    }

                                    // Method 4: the Public header lists the methods the server
                                    // accepts. If a keep-alive task already exists, the reply is
                                    // ignored. A non-empty list that lacks method 2 is reported as
                                    // a failure, while an empty list counts as no restriction.
                                    // Otherwise a method-2 request asking for application/sdp is
                                    // sent to the control URI with the current session id.
                                    4 -> {
                                        val s = Mappers.copyOf(
                                            RtspMessages.parsePublicHeader(uVar.get("Public")),
                                        )
                                        if (rtspClient.keepAliveTask != null) {
                                            return
                                        }
                                        if (!s.isEmpty() && !s.contains(
                                                2,
                                            )
                                        ) {
                                            v.onFailure(
                                                "DESCRIBE not supported.",
                                                null,
                                            )
                                            return
                                        }
                                        val controlUri = rtspClient.controlUri
                                        val str = rtspClient.sessionId
                                        rVar.javaClass
                                        rVar.send(
                                            rVar.buildRequest(
                                                2,
                                                str,
                                                ArrayBuilder.create(
                                                    1,
                                                    arrayOf<Any>(
                                                        "Accept",
                                                        "application/sdp",
                                                    ),
                                                    null,
                                                ),
                                                controlUri,
                                            ),
                                        )
                                        return
                                    }

                                    // Method 5: the holder is told through onPauseResponse, and no
                                    // headers are read.
                                    5 -> {
                                        th.onPauseResponse()
                                        return
                                    }

                                    // Method 6: a missing Range header gives RtspRange.EMPTY.
                                    // RTP-Info is resolved against the control URI, and both a
                                    // missing header and a parse failure fall back to
                                    // MediaItemWrapper.EMPTY. A bad RTP-Info therefore never stops
                                    // playback from being reported as started.
                                    6 -> {
                                        val str2 = uVar.get("Range")
                                        val vVar = if (str2 == null) {
                                            RtspRange.EMPTY
                                        } else {
                                            RtspRange.parse(
                                                str2,
                                            )
                                        }
                                        val g0: MediaItemWrapper
                                        try {
                                            val headerValue = uVar.get("RTP-Info")
                                            g0 = if (headerValue == null) {
                                                Mappers.emptyIterator
                                                MediaItemWrapper.EMPTY
                                            } else {
                                                RtpInfoParser.parse(
                                                    headerValue,
                                                    rtspClient.controlUri,
                                                )
                                            }
                                        } catch (unused: RtspParseException) {
                                            Mappers.emptyIterator
                                            g0 = MediaItemWrapper.EMPTY
                                        }
                                        val s2 = Mappers.copyOf(g0)
                                        val clientState = rtspClient.state
                                        // This reply is accepted only in state 1 or 2, and it
                                        // moves the client to state 2.
                                        Checks.checkState(clientState == 1 || clientState == 2)
                                        rtspClient.state = 2
                                        if (rtspClient.keepAliveTask == null) {
                                            // The keep-alive runs at half the session timeout; a
                                            // timeout of 60000 ms gives a delay of 30000 ms. The
                                            // task is created only once, and later replies of this
                                            // method reuse it.
                                            val y1 = rtspClient.timeoutMs / 2L
                                            val keepAliveTask = KeepAliveTask(rtspClient, y1)
                                            rtspClient.keepAliveTask = keepAliveTask
                                            // The isScheduled flag keeps the same task from being
                                            // posted twice onto its handler.
                                            if (!keepAliveTask.isScheduled) {
                                                keepAliveTask.isScheduled = true
                                                keepAliveTask.handler.postDelayed(
                                                    keepAliveTask,
                                                    y1,
                                                )
                                            }
                                        }
                                        rtspClient.pendingSeekUs = -9223372036854775807L
                                        // The listener receives the range start converted from
                                        // microseconds to milliseconds, along with the copied
                                        // RTP-Info entries.
                                        rtspClient.sessionListener.onPlaybackStarted(
                                            TimeUtil.usToMs(
                                                vVar.startUs,
                                            ),
                                            s2,
                                        )
                                        return
                                    }

                                    // Method 10: both the Session and Transport headers are
                                    // required. If either is missing, a malformed-message
                                    // exception is thrown, caught below and reported as an
                                    // RtspError.
                                    10 -> {
                                        val headerValue2 = uVar.get("Session")
                                        val headerValue3 = uVar.get("Transport")
                                        if (headerValue2 != null && headerValue3 != null) {
                                            val bVar = RtspMessages.parseSessionHeader(headerValue2)
                                            // A client in state -1 is refused. Otherwise the
                                            // session id and timeout are stored before
                                            // onSessionReady, so that callback and the keep-alive
                                            // delay above see the new values.
                                            Checks.checkState(rtspClient.state != -1)
                                            rtspClient.state = 1
                                            rtspClient.sessionId = bVar.sessionId as String
                                            rtspClient.timeoutMs = bVar.timeoutMs
                                            rtspClient.onSessionReady()
                                            return
                                        }
                                        throw RtspParseException.createMalformed(
                                            "Missing mandatory session or transport header",
                                            null,
                                        )
                                    }

                                    else -> throw IllegalStateException()
                                }
                            } else if (parseInt == 301 || parseInt == 302) {
                                // A redirect resets the state to 0 unless the client is in state
                                // -1, so state -1 is never left through this path.
                                if (rtspClient.state != -1) {
                                    rtspClient.state = 0
                                }
                                // The user info in the new location is split off. The control URI
                                // keeps the address without it, and authUri keeps what
                                // parseUserInfo extracts. The method-2 request is then sent again
                                // to the new address. A redirect without Location is reported as a
                                // failure instead.
                                val headerValue4 = uVar.get("Location")
                                if (headerValue4 == null) {
                                    v.onFailure(
                                        "Redirection without new location.",
                                        null,
                                    )
                                } else {
                                    val parse = Uri.parse(
                                        headerValue4,
                                    )
                                    rtspClient.controlUri = RtspMessages.stripUserInfo(
                                        parse,
                                    )
                                    rtspClient.authUri = RtspMessages.parseUserInfo(
                                        parse,
                                    )
                                    val controlUri2 = rtspClient.controlUri
                                    val str3 = rtspClient.sessionId
                                    rVar.javaClass
                                    rVar.send(
                                        rVar.buildRequest(
                                            2,
                                            str3,
                                            ArrayBuilder.create(
                                                1,
                                                arrayOf<Any>(
                                                    "Accept",
                                                    "application/sdp",
                                                ),
                                                null,
                                            ),
                                            controlUri2,
                                        ),
                                    )
                                }
                                return
                            } else if (parseInt != 401) {
                                // A 461 reply to method 10 whose request Transport lacks TCP
                                // becomes RtspUnsupportedTransport, so a listener can tell that
                                // case apart. Every other 461 becomes a plain RtspError. Either
                                // message is the method name, a space and the code.
                                if (parseInt == 461) {
                                    val s11 = RtspMessages.methodName(requestMethod) + " " + parseInt
                                    val headerValue5 = rtspRequestSender.headers.get("Transport")
                                    headerValue5.javaClass
                                    if (requestMethod != 10 || headerValue5.contains(
                                            "TCP",
                                        )
                                    ) {
                                        RtspClient.notifyError(
                                            rtspClient,
                                            RtspError(s11),
                                        )
                                        return
                                    }
                                    RtspClient.notifyError(
                                        rtspClient,
                                        RtspUnsupportedTransport(s11),
                                    )
                                    return
                                }
                                // Any remaining code, such as 404 or 500, is reported as an
                                // RtspError reading the method name followed by the code.
                                val s12 = RtspMessages.methodName(requestMethod) + " " + parseInt
                                val exc = RtspError(s12)
                                RtspClient.notifyError(rtspClient, exc)
                                return
                            } else {
                                // Credentials get one attempt. Without an authUri, or after one
                                // retry, a 401 is treated as an error.
                                if (rtspClient.authUri == null || rtspClient.authRetried) {
                                    val s122 = RtspMessages.methodName(requestMethod) + " " + parseInt
                                    val exc = RtspError(s122)
                                    RtspClient.notifyError(rtspClient, exc)
                                    return
                                }
                                val list5 = RtspHeaders.normalizeName("WWW-Authenticate")
                                val list6 = uVar.headerMap.valuesFor(list5)
                                if (list6.isEmpty()) {
                                    throw RtspParseException.createMalformed(
                                        "Missing WWW-Authenticate header in a 401 response.",
                                        null,
                                    )
                                }
                                // The WWW-Authenticate values are parsed in order, stopping at the
                                // first whose authType is 2. If none matches, the last one parsed
                                // stays as authChallenge.
                                var i10 = 0
                                while (true) {
                                    if (i10 >= list6.size) {
                                        break
                                    }
                                    rtspClient.authChallenge =
                                        RtspMessages.parseAuthChallenge(list6[i10] as String)
                                    val sVar = rtspClient.authChallenge
                                    if (2 == sVar.authType) {
                                        break
                                    }
                                    i10++
                                }
                                // The request is retried with authorization, and authRetried is
                                // set so a second 401 ends in the error branch above.
                                rVar.retryAuthorization()
                                rtspClient.authRetried = true
                                return
                            }
                        } catch (e6: RtspParseException) {
                            e = e6
                        } catch (e7: IllegalArgumentException) {
                            e = e7
                        }
                        RtspClient.notifyError(rtspClient, RtspError(e))
                    }
                } else {
                    // Request line from the server: answered with 405
                    val matcher2: Matcher = RtspMessages.requestLinePattern.matcher(
                        list[0] as CharSequence,
                    )
                    // Method and URI are parsed only so that a malformed request line throws; the
                    // reply depends only on the request's CSeq.
                    Checks.checkArgument(matcher2.matches())
                    val group2 = matcher2.group(1)
                    group2.javaClass
                    RtspMessages.parseMethod(group2)
                    val group3 = matcher2.group(2)
                    group3.javaClass
                    Uri.parse(
                        group3,
                    )
                    val indexOf2 = list.indexOf("")
                    Checks.checkArgument(indexOf2 > 0)
                    val subList2 = list.subList(1, indexOf2)
                    val qVar4 = MixedTaskHandler(6)
                    qVar4.parseHeaders(
                        subList2,
                    )
                    val uVar3 = RtspHeaders(qVar4)
                    SdpFormatter(
                        RtspMessages.lineSeparator,
                        1,
                    ).join(list.subList(indexOf2 + 1, list.size))
                    // The reply echoes the request's CSeq, together with the client's user agent
                    // and session id, in a response with code 405 and an empty body.
                    val cSeq = uVar3.get("CSeq")
                    cSeq.javaClass
                    val parseInt3 = Integer.parseInt(cSeq)
                    val rtspClient2 = rVar.payload as RtspClient
                    val qVar5 = MixedTaskHandler(
                        parseInt3,
                        rtspClient2.userAgent,
                        rtspClient2.sessionId,
                    )
                    val g2 = RtspExchange(
                        405,
                        RtspHeaders(qVar5),
                        "",
                    )
                    val uVar4 = g2.headers as RtspHeaders
                    Checks.checkArgument(uVar4.get("CSeq") != null)
                    val q6 = MessageBuilder(4)
                    val statusCode = g2.code
                    // This table maps the status code to its reason phrase. For 405 the first line
                    // reads "RTSP/1.0 405 Method Not Allowed", and a code missing from the table
                    // throws IllegalArgumentException.
                    val reason: String = when (statusCode) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    val sdkInt = TimeUtil.sdkInt
                    val locale = Locale.US
                    q6.add(
                        "RTSP/1.0 " + statusCode + " " + reason,
                    )
                    // Each header name is written once per value as "name: value", formatted with
                    // Locale.US. An empty line then separates the headers from the payload.
                    val uVar5 = uVar4.headerMap
                    val o0 = uVar5.map.keySet().unmodifiableIterator()
                    while (o0.hasNext()) {
                        val str4 = o0.next() as String
                        val d = uVar5.valuesFor(str4)
                        for (i11 in 0 until d.size) {
                            q6.add(
                                String.format(
                                    Locale.US,
                                    "%s: %s",
                                    str4,
                                    d.get(i11),
                                ),
                            )
                        }
                    }
                    q6.add("")
                    q6.add(
                        g2.payload as String,
                    )
                    val g0Var = q6.build()
                    val zVar = rtspClient2.messageChannel
                    zVar.send(g0Var)
                    // The sender's code is raised to at least the server's CSeq plus one. A server
                    // CSeq of 7 with code 5 gives 8, while a code of 10 stays 10.
                    var i12 = rVar.code
                    rVar.code = java.lang.Math.max(i12, parseInt3 + 1)
                }
            }

            // Kind 18 writes the whole array in one call, on whatever thread runs this task. Any
            // Exception from write, not only an IOException, reaches the handling below.
            18 -> {
                val u = target as RtspOutput
                val bArr = arg as ByteArray
                u.javaClass
                try {
                    u.output.write(bArr)
                } catch (sendError: Exception) {
                    val rtspClient3 = u.owner
                    // While the client is open, its listener learns that the bytes were not sent.
                    if (!rtspClient3.closed) {
                        val x2HVar = rtspClient3.messageListener
                        x2HVar.onSendingFailed(bArr, sendError)
                    }
                }
            }

            // Kind 19 wraps the entry and the host in an ObserverAdapter built with variant 1,
            // then registers that adapter on the host's lifecycle.
            19 -> {
                val p0Var = target as ComponentActivityHost
                val b1 = arg as LifecycleObserverEntry
                val hVar = p0Var.lifecycle
                val rVar2 = ObserverAdapter(1, b1, p0Var)
                hVar.addObserver(rVar2)
            }

            // Kind 20: if the guard's future is already in the cancelled state, the result future
            // is cancelled with cancel(true). Otherwise it is set to follow the worker's
            // foreground-info future, so it completes however that future completes.
            20 -> {
                val v4 = target as ForegroundWorker
                val q4 = arg as ListenableFutureResult
                val v0Var = v4.guard
                if (v0Var.future !is CancelledFutureState) {
                    q4.setFuture(
                        v4.worker.getForegroundInfoAsync(),
                    )
                } else {
                    q4.cancel(true)
                }
            }

            // Kind 21 posts a JavaScript channel message over the channel named below, encoding
            // the handle and the message text as one list. If the instance manager does not hold
            // this handle, a missing-instance error is passed to A2_2.v instead and nothing is
            // sent.
            21 -> {
                val c = ChannelHandler(0)
                val eVar = target as JavaScriptChannelHandle
                val jVar2 = eVar.api
                val str5 = arg as String?
                checkNotNull(str5)
                val mVar2 = jVar2.registrar
                mVar2.javaClass
                if (!(mVar2.cache as CacheStore).containsInstance(eVar)) {
                    A2_2.v(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        "",
                    )
                } else {
                    val codec = mVar2.codec()
                    TouchState(
                        mVar2.messenger as BinaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        codec,
                        null,
                    ).send(MessageEncoder.listOf(eVar, str5), ReplyCallback(0, c))
                }
            }

            // Kind 22 splits the message into its key and value and passes both to the dispatcher.
            22 -> {
                val c2 = target as ChannelDispatcher
                c2.javaClass
                val message = arg as ChannelMessage
                c2.dispatch(message.key, message.value)
            }

            // Kind 23 passes arg to the consumer as it is, null included.
            23 -> {
                val c3 = target as ConsumerCallback
                c3.accept(arg)
            }

            // Kind 24 passes the event, which may be null, to the session host.
            24 -> {
                (target as MediaSessionHost).onEvent(
                    arg as SessionEvent?,
                )
            }

            // Kind 25 attaches the handle in arg to the request in target; see attachAndRun.
            25 -> attachAndRun()
            26 -> {
                // Kind 26 does all its work under the pool's lock. First it copies the idle set,
                // before any change. Then it moves the request from waiting to idle and dispatches
                // it, followed by every request that was idle before. The copy lets dispatch
                // change the idle set without disturbing this iteration. A request that was
                // already idle is dispatched twice, once directly and once from the copy.
                val f2 = target as RequestPool
                val pendingRequest = arg as PendingRequest
                synchronized(f2) {
                    val qVar = HashSet<PendingRequest>(
                        f2.idle as HashSet<PendingRequest>,
                    )
                    (f2.waiting as HashSet<PendingRequest>).remove(pendingRequest)
                    (f2.idle as HashSet<PendingRequest>).add(pendingRequest)
                    val jVar = pendingRequest.handle
                    val u2Var = jVar?.task
                    // When the handle's task reports finished, the entry in handles is kept.
                    // Otherwise the entry is removed, but only when the handle has a requestId.
                    if (jVar != null && u2Var != null && (u2Var.value as ReadyCheck).isFinished()) {
                    } else if (pendingRequest.handle?.requestId() != null) {
                        val hashMap = f2.handles as HashMap<Int, PendingRequest>
                        val jVar3 = pendingRequest.handle
                        hashMap.remove(
                            jVar3?.requestId() ?: (null as Int?),
                        )
                    }
                    f2.dispatch(pendingRequest)
                    val it2 = qVar.iterator()
                    while (it2.hasNext()) {
                        f2.dispatch(it2.next())
                    }
                }
            }

            // Kind 27 holds the lock on L. When M is true, N is set to a new WorkFailureResult;
            // otherwise N is set to follow the future in arg.
            27 -> {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                val y = arg as WorkResult
                synchronized(constraintTrackingWorker.L) {
                    if (constraintTrackingWorker.M) {
                        val j3 = constraintTrackingWorker.N
                        val str6 = ConstraintTrackingTags.TAG
                        j3.set(WorkFailureResult())
                    } else {
                        constraintTrackingWorker.N.setFuture(y)
                    }
                }
            }

            // Kind 28 tells the system the job is finished with needsReschedule false, so it is
            // not scheduled again. A null JobParameters is passed through unchanged.
            28 -> {
                val i13 = JobInfoSchedulerService.K
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                val jobParameters = arg as JobParameters?
                jobInfoSchedulerService.jobFinished(
                    jobParameters,
                    false,
                )
            }

            else -> {
                // finishTask sits in a finally block, so the guard is told even when the runnable
                // throws. The exception still propagates to whoever called run.
                val runnable = arg as Runnable
                val k2 = target as WorkRunnableGuard2
                k2.javaClass
                try {
                    runnable.run()
                } finally {
                    k2.finishTask()
                }
            }
        }
    }

    /**
     * Builds a kind-18 task that writes bs through x.
     */
    constructor(x: RtspOutput, bs: ByteArray, m0: MediaItemWrapper) : this(18, x, bs) {}
}
