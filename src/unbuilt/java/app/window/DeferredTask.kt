/*
 * Holds up to three arguments and an integer selector, and when run casts the arguments to
 * whatever types that selector expects, then performs one action. Kind 0 undoes a window callback
 * wrap, 1 passes the flag through a controller's analytics, 2 sets consent, 3 records a preference
 * and adjusts the notification delegate, and any other kind forwards to NexusWrapper.a. If an
 * argument does not have the type its kind expects, the cast throws ClassCastException.
 */
package app.window

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import android.view.View
import app.dispatch.WindowCallbackState
import b3.MeasurementStore
import com.google.android.gms.internal.auth.l_2
import com.google.android.gms.internal.measurement.X_2
import io.intercom.android.nexus.NexusConfig
import io.intercom.android.sdk.NexusWrapper
import j8.SessionInfo
import sb.ViewWindows
import Vb.FlingController
import Vb.ResultCallback
import X9.ConsentSettings
import Yb.PendingResume
import tc.Success
import tc.Unit

/**
 * Runnable that performs one of several small tasks, selected by [kind];
 * [target], [extra] and [flag] are the task's arguments.
 */
class DeferredTask : Runnable {
    val extra: Any?
    val target: Any?
    val kind: Int
    val flag: Boolean

    /**
     * Parameters come in the order target, flag, extra, while the next constructor takes the flag
     * first.
     */
    constructor(target: Any?, flag: Boolean, extra: SessionInfo, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
        this.extra = extra
    }

    constructor(flag: Boolean, target: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
        this.extra = extra
    }

    /**
     * Fixes kind to 4, so run reaches the else branch.
     */
    constructor(wrapper: NexusWrapper, config: NexusConfig, flag: Boolean) {
        this.kind = 4
        this.target = wrapper
        this.extra = config
        this.flag = flag
    }

    override fun run() {
        // The flag is read once, and its meaning depends on the kind: unwrap in kind 0, enabled in
        // 1, the consent value in 2, reset versus clear in 3.
        val shouldUnwrap = this.flag

        when (this.kind) {
            0 -> {
                val state = this.target as WindowCallbackState
                val rootView = this.extra as View

                if (shouldUnwrap) {
                    state.unwrapView(rootView)
                } else {
                    val window = ViewWindows.windowOf(rootView)
                    if (window != null) {
                        // Remove runs before the wrapper check, so the map entry is dropped even
                        // when the window's current callback is no longer a wrapper.
                        if (state.callbacks.containsKey(window)) {
                            val originalCallback = state.callbacks.remove(window)
                            // Only a WindowCallbackWrapper is replaced, so any callback that is
                            // not a wrapper stays in place.
                            if (window.callback is WindowCallbackWrapper) {
                                // If the stored original is a NoOpWindowCallback, the window gets
                                // null; any other stored callback is put back as it is.
                                window.callback = if (originalCallback !is NoOpWindowCallback) originalCallback else null
                                state.logger.debug("Unwrapped window callback")
                            }
                        }
                    }
                }
            }

            1 -> {
                val controller = this.target as FlingController
                val info = this.extra as SessionInfo

                // Any Exception goes to info.fail; on success, info.succeed gets null.
                try {
                    val analytics = controller.analytics
                    val enabled = shouldUnwrap
                    val core = analytics.a
                    core.c(X_2(core, enabled))
                    info.succeed(null)
                } catch (exception: Exception) {
                    info.fail(exception)
                }
            }

            2 -> {
                val callback = this.target as ResultCallback
                val token = PendingResume.reports

                try {
                    ConsentSettings.instance().setConsent(shouldUnwrap)
                    val result = Unit
                    callback(Success(result))
                } catch (exception: Exception) {
                    // Extra is cast only in this failure path, so it needs the PendingResume type
                    // only when setConsent throws.
                    val callbackHolder = this.extra as PendingResume
                    callbackHolder.report(callback, exception)
                }
            }

            3 -> {
                val context = this.target as Context
                val info = this.extra as SessionInfo

                try {
                    val uid = Binder.getCallingUid()
                    // If the calling uid differs from the app's own uid, the task only logs an
                    // error and writes nothing.
                    if (uid != context.applicationInfo.uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.packageName)
                    } else {
                        val prefs = l_2.A(context)
                        val editor = prefs.edit()
                        // apply writes the preference without waiting for the write to finish.
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()

                        val manager = context.getSystemService(NotificationManager::class.java)
                        if (shouldUnwrap) {
                            MeasurementStore.resetDelegate(manager)
                        } else if ("com.google.android.gms" == manager.notificationDelegate) {
                            MeasurementStore.clearDelegate(manager)
                        }
                    }
                } finally {
                    // Finally makes sure info.finish runs after a uid mismatch or an exception,
                    // and the exception still propagates.
                    info.finish(null)
                }
            }

            else -> {
                // This branch handles kind 4 and also any other value not matched above.
                val config = this.extra as NexusConfig
                val wrapper = this.target as NexusWrapper
                NexusWrapper.a(wrapper, config, shouldUnwrap)
            }
        }
    }
}
