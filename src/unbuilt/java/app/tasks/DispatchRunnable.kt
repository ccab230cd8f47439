/*
 * Runs one of thirty unrelated actions on run, chosen by kind, with first and second as that
 * action's inputs, each cast inside its branch. Kinds 0 to 28 each have a branch, and any other
 * kind reaches the else branch, which activates a session with second as q0_2. The three-argument
 * secondary constructor always uses kind 28, whose branch only runs the Runnable held in second.
 * Failures are handled per branch: some catch and continue, some pass the error to a result or
 * completion object, and one wraps it in RuntimeException.
 */
package app.tasks

import B6.A_2
import B6.E_2
import B6.L_2
import B6.M_2
import B6.O_2
import B6.v_2

import H6.C_2

import J2.d0_2
import J2.g0_2
import J2.n_2

import M2.q_2

import P6.r_2
import P6.t_2

import R8.o
import R8.y_2

import S2.B_2
import S2.F_2
import S2.a0_2
import S2.f0_2

import X4.u

import Z3.D_2
import Z3.S_2
import Z3.q0_2

import a4.x_2

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.LongSparseArray
import android.util.Pair
import android.view.View

import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.internal.AppEventsLoggerUtility

import d7.p

import i3.H_2

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry

import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future

import org.json.JSONException
import org.json.JSONObject

class DispatchRunnable : Runnable {

    /**
     * Values 0 to 28 map to their own branches in run; every other value selects the final session
     * branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Always uses kind 28 and keeps the session in first and the command in second; the callback
     * argument is not kept in any field.
     */
    constructor(mediaSession2Impl: D_2, callback: Z3.t_2, command: Runnable) {
        this.kind = 28
        this.first = mediaSession2Impl
        this.second = command
    }

    override fun run() {
        when (kind) {
            0 -> E8.a_2.j(first as A0.j_2, second as LongSparseArray<*>)
            1 -> {
                val context = first as Context

                val str = second as String

                val sdkClass = A_2.a_3
                // When M6.a_2.b returns true for this class, nothing is sent; a Throwable that is
                // not an Exception is passed to M6.a_2.a.
                if (M6.a_2.b(sdkClass)) return
                try {
                    val attributionIdentifiers = H6.j_2.a(context)
                    val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE)
                    // Preference key built from the id, for example "123" gives "123ping".
                    val concat = str + "ping"
                    // Returns 0 when no timestamp has been stored under the key yet.
                    val lastPingTime = sharedPreferences.getLong(concat, 0L)
                    val installEvent: JSONObject = try {
                        AppEventsLoggerUtility.getJSONObjectForGraphAPICall(
                            AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT, attributionIdentifiers,
                                AppEventsLogger.getAnonymousAppDeviceGUID(context), A_2.f(context), context)
                    } catch (e: JSONException) {
                        throw v_2("An error occurred while publishing install.", e)
                    }

                    val installReferrer = AppEventsLoggerImpl.Companion.getInstallReferrer()
                    if (installReferrer != null) {
                        installEvent.put("install_referrer", installReferrer)
                    }

                    // Path for the request, for example "123/activities" when str is "123".
                    val format = String.format("%s/activities", str)
                    val request = D8.e_2.E(null, format, installEvent, null)
                    // The install is only sent while no earlier ping has been stored.
                    if (lastPingTime == 0L && request.c().c == null) {
                        val edit = sharedPreferences.edit()
                        edit.putLong(concat, System.currentTimeMillis())
                        edit.apply()
                        ba.b_2.G(O_2.APP_EVENTS, "B6.A", "MOBILE_APP_INSTALL has been logged")
                    }
                } catch (e3: Exception) {
                } catch (e4: Throwable) {
                    M6.a_2.a(e4, sdkClass)
                }
            }
            2 -> {
                val arrayList = first as ArrayList<Pair<*, *>>
                val data = second as L_2
                // Every pair's callback receives its M_2 first, and only then does each runnable
                // listed in data.N run, both in list order.
                for (pair in arrayList) {
                    val callback = pair.first as E_2
                    callback.a(pair.second as M_2)
                }
                val arrayList2 = data.N as ArrayList<B6.f_2>
                for (entry in arrayList2) {
                    entry.a.run()
                }
            }
            3 -> {
                val metadataViewObserver = second as MetadataViewObserver
                MetadataViewObserver.a(first as View, metadataViewObserver)
            }
            4 -> {
                val context = first as D9.c_2
                // The latch is counted down after the try whether or not sending throws, so a
                // thread waiting on it is always released.
                try {
                    val priority = a7.d_2.HIGHEST
                    val transport = (context.h.N as d7.i_2).b(priority)
                    p.a().d.a(transport, 1)
                } catch (e: Exception) {
                }
                (second as CountDownLatch).countDown()
            }
            5 -> (first as Ia.g_2).success(second)
            6 -> {
                // Reports the code "operation_failed", the exception message and the exception's
                // toString as the details.
                val exc = second as Exception
                (first as Ia.g_2).error("operation_failed", exc.message, exc.toString())
            }
            7 -> (first as H6.E_2).onSuccess(second as C_2)
            8 ->  {
                val result = first as Ia.g_2
                // Kind 8 passes the value to the result held in b of first rather than to first
                // itself.
                val target = result.b as Ia.g_2
                target.success(second)
            }
            9 ->  {
                val m = first as M1.b_2
                m.j(second as Typeface)
            }
            10 ->  {
                val value = (first as q_2).d()
                (second as m3.g_2).a(value)
            }
            11 ->  {
                val future: o = first as R8.E_2
                val pending: Future<*> = second as y_2
                // The pending future is cancelled without interruption, and only while K of the
                // tracked future is an R8.a_2.
                if (future.K is R8.a_2) {
                    pending.cancel(false)
                }
            }
            12 -> {
                val loginLogger = first as t_2
                val bundle = second as Bundle
                // Same guard pattern as kind 1: returns early when M6.a_2.b is true, and passes
                // any failure to M6.a_2.a.
                if (M6.a_2.b(t_2::class.java)) return
                try {
                    loginLogger.b.logEventImplicitly("fb_mobile_login_heartbeat", bundle)
                } catch (th: Throwable) {
                    M6.a_2.a(th, t_2::class.java)
                }
            }
            13 -> {
                val exoPlayerImplInternal2 = first as B_2
                val baseController = second as F_2
                // Decrements r0 by b, and the playback info is applied only once r0 reaches 0; for
                // example 3 minus 1 leaves 2 and applies nothing, while 1 minus 1 gives 0 and
                // applies it.
                exoPlayerImplInternal2.r0 = exoPlayerImplInternal2.r0 - baseController.b
                if (baseController.d) {
                    // The s0 and t0 values set here carry across calls until r0 reaches 0, where
                    // t0 is reset to false.
                    exoPlayerImplInternal2.s0 = baseController.e
                    exoPlayerImplInternal2.t0 = true
                }
                if (exoPlayerImplInternal2.r0 == 0) {
                    val playbackInfo = baseController.f as a0_2
                    val timeline: g0_2 = playbackInfo.a
                    // U0 becomes -1 and V0 becomes 0 only when the old timeline reports false from
                    // p and the new one reports true.
                    if (!exoPlayerImplInternal2.T0.a.p() && timeline.p()) {
                        exoPlayerImplInternal2.U0 = -1
                        exoPlayerImplInternal2.V0 = 0L
                    }
                    if (!timeline.p()) {
                        // Elements of l are assigned to Y by matching index; M2.b_2.i is passed
                        // whether the two sizes are equal.
                        val asList = Arrays.asList(*(timeline as f0_2).l)
                        M2.b_2.i(asList.size == exoPlayerImplInternal2.Y.size)
                        for (index in 0 until asList.size) {
                            (exoPlayerImplInternal2.Y.get(index) as S2.A_2).c = asList.get(index) as g0_2
                        }
                    }
                    var positionDiscontinuity = true
                    var discontinuityPositionUs = -9223372036854775807L
                    if (exoPlayerImplInternal2.t0) {
                        // No discontinuity is reported when the period id equals T0.b and d equals
                        // T0.s.
                        if (playbackInfo.b.equals(exoPlayerImplInternal2.T0.b) && playbackInfo.d == exoPlayerImplInternal2.T0.s) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!timeline.p() && !playbackInfo.b.b()) {
                                val periodId: H_2 = playbackInfo.b
                                val positionUs = playbackInfo.d
                                val period: d0_2 = exoPlayerImplInternal2.X
                                timeline.g(periodId.a, period)
                                // The reported position is d plus e of the period filled by g, for
                                // example 1000 plus 500 gives 1500.
                                discontinuityPositionUs = positionUs + period.e
                            } else {
                                discontinuityPositionUs = playbackInfo.d
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    exoPlayerImplInternal2.t0 = false
                    exoPlayerImplInternal2.B2(playbackInfo, 1, positionDiscontinuity, exoPlayerImplInternal2.s0, discontinuityPositionUs, -1, false)
                }
            }
            14 -> {
                val message = second as S2.d0_2
                try {
                    // The empty synchronized block acquires and then releases the message's
                    // monitor before delivery.
                    synchronized(message) {}
                    try {
                        message.a.x(message.d, message.e)
                    } finally {
                        // b(true) runs in the finally block, so it happens even when delivery
                        // through x throws.
                        message.b(true)
                    }
                } catch (e12: S2.m_2) {
                    M2.b_2.o("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e12)
                    // An S2.m_2 is logged and then rethrown wrapped in RuntimeException.
                    throw RuntimeException(e12)
                }
            }
            15 -> {
                val listener = first as f5.l_2
                val counters = second as S2.g_2
                synchronized(counters) {}
                val player = listener.L as S2.y_2
                val analyticsCollector = player.K.b0
                // Passes the identifier 1013 and a T2.b_2 built from 20.
                analyticsCollector.q(analyticsCollector.n(analyticsCollector.N.O as H_2), 1013, T2.b_2(20))
            }
            16 -> {
                val sessionPlayerConnectionCallback = second as U2.i_2
                val eventDispatcher = ((first as r_2).L as U2.y_2).n1
                // Nothing is posted when K_3 is null.
                val handler = eventDispatcher.K_3 as Handler?
                handler?.post(U2.g_2(eventDispatcher, sessionPlayerConnectionCallback, 2))
            }
            17 -> {
                val projectId = first as String
                val taskCompletion = second as j8.i_2
                try {
                    val app = j9.f_2.f(projectId)
                    try {
                        // An IllegalStateException from b is ignored, so the completion still
                        // receives b(null).
                        app.b()
                    } catch (e: IllegalStateException) {
                    }
                    taskCompletion.b(null)
                } catch (e: Exception) {
                    // Any other exception goes to a on the completion instead of b.
                    taskCompletion.a(e)
                }
            }
            18 -> {
                val taskCompletion = second as j8.i_2
                FlutterFirebasePluginRegistry.b(first as j9.f_2, taskCompletion)
            }
            19 -> {
                val reference = first as X2.e_2
                val manager = reference.N
                // Runs only while p is nonzero and M is false; t must then be non-null, or the !!
                // throws NullPointerException.
                if (manager.p != 0 && !reference.M) {
                    val looper: Looper = manager.t!!
                    val format = second as n_2
                    reference.L = manager.e(looper, reference.K, format, false)
                    // The reference joins n only after L has been assigned.
                    manager.n.add(reference)
                }
            }
            20 -> {
                val processor = first as X4.f_2
                val workId = second as f5.j_2
                // The k lock is held for the whole loop, and each listener receives the work id
                // with false.
                synchronized(processor.k)  {
                    for (listener in processor.j as ArrayList<X4.c_2>) {
                        listener.b(workId, false)
                    }
                }
            }
            21 -> {
                val workerWrapper = first as u
                val future: h5.h_2 = second as h5.j_2
                // Unlike kind 11, cancel(true) here allows the running task to be interrupted.
                if (workerWrapper.a0.K is h5.a_2) {
                    future.cancel(true)
                }
            }
            22 -> {
                val target = first as Xb.d_2
                val uri = second as String
                target.M.d(uri)
            }
            23 -> {
                val holder = (first as Y2.q_2).M
                val item = second as Y2.j_2
                ((holder.L as Y2.k_2).L.N.get(item.W) as Z2.c_2).c(true)
            }
            24 -> {
                val scheduler = first as Y4.d_2
                val token = second as X4.k_2
                (scheduler.M as f5.c_2).o(token, 3)
            }
            25 -> {
                val callback = first as Vb.c_2
                try {
                    val configured = X9.b_2.a().c
                    // A non-null c from X9.b_2.a() is used as is; only when it is null is k() read
                    // from the object returned by j9.f_2.e().
                    val enabled: Boolean = configured ?: j9.f_2.e().k()
                    callback.invoke(Result.success(enabled))
                } catch (e13: Exception) {
                    // Any exception is passed to the callback through Yb.f_2.a instead of a
                    // success result.
                    Yb.f_2.a(callback, e13)
                }
            }
            26 -> {
                val tracker = first as Z2.c_2
                val uri = second as Uri
                // S is cleared before d receives the uri.
                tracker.S = false
                tracker.d(uri)
            }
            27 -> {
                val session = first as D_2
                val listenableFuture = second as R8.E_2
                listenableFuture.n(session.m())
            }
            28 -> {
                (second as Runnable).run()
            }
            else -> {
                val session = first as D_2
                val sessionHolder: S_2 = session.h
                val args = second as q0_2
                // t is assigned before the listener is built, and the listener is then registered
                // on args and also kept in u.
                session.t = args
                val listener = Z3.B_2(session, args)
                args.b(listener)
                session.u = listener
                try {
                    sessionHolder.i.k(0, args)
                } catch (e14: RemoteException) {
                    // A RemoteException from k is logged and not rethrown, so the steps below
                    // still run.
                    M2.b_2.o("MediaSessionImpl", "Exception in using media1 API", e14)
                }
                val sessionCompat: x_2 = sessionHolder.k
                (sessionCompat.L as a4.r_2).a.isActive = true
                val iterator = (sessionCompat.N as ArrayList<*>).iterator()
                // Any element in N makes this branch throw what K.O_2.j returns, so only an empty
                // N reaches the last two steps.
                if (iterator.hasNext()) {
                    throw K.O_2.j(iterator)
                }
                // s and the argument to e are both read from args after the session is marked
                // active.
                session.s = args.x0()
                session.e(args.j())
            }
        }
    }
}
