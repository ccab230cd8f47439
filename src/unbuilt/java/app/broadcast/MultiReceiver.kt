/*
 * Implements a BroadcastReceiver whose integer kind, fixed at construction, selects which
 * behaviour runs on each broadcast and what type the target object is cast to. Non-zero kinds
 * close or refresh activities, forward widget launches, and translate network state, audio
 * changes, media buttons, notification actions, battery and storage broadcasts, measurement
 * triggers and connectivity into calls on the target. Kind 0, built from a Context, turns a
 * broadcast into a prefixed app event with cleaned parameter keys and unregisters itself when
 * finalized. A companion slot holds a shared instance behind a crash check.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.view.KeyEvent
import app.app.AppEventsUtility
import app.audio.ChangeEventFactory
import app.audio.ChangeHandler
import app.battery.BatteryLogTag
import app.battery.BatteryLogTag2
import app.battery.BatteryStateHandler
import app.battery.StorageLogTag
import app.billing.MediaButtonHost
import app.common.FlagRegistry
import app.common.SessionHolder
import app.compat.ControllerHolder
import app.controller.SessionImplHolder
import app.coroutine.CommandPlayer
import app.lifecycle.Sessionable
import app.logging.Logger2
import app.media.MediaSessionController
import app.media.TelephonyListener
import app.media.TimeUtil
import app.messaging.ReceiverRegistry
import app.notification.PlaybackNotifier
import app.playback.PlayerEngine
import app.player.PlaybackAttributes
import app.session.RoutedDevice
import app.tasks2.TaskRunner
import app.util.LogUtil
import app.widget.WidgetCallback
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.facebook.appevents.InternalAppEventsLogger
import com.google.android.gms.internal.measurement.P3_2
import io.flutter.plugins.urllauncher.WebViewActivity
import java.util.concurrent.Executors
import java.util.regex.Pattern

/** Broadcast receiver whose behaviour is selected by [kind]; [target] is the object it acts on. */
class MultiReceiver(@JvmField val kind: Int, @JvmField val target: Any) : BroadcastReceiver() {

    /**
     * Takes the target first and the kind second, then delegates to the primary constructor.
     */
    constructor(target: Any, kind: Int, z: Boolean) : this(kind, target)

    /**
     * Builds a kind 0 receiver whose target is the application context; finalize later casts that
     * target back to Context to unregister this receiver.
     */
    constructor(context: Context) : this(0, context.applicationContext)

    /**
     * Each non-zero kind handles the broadcast in its own branch and returns, so only kind 0
     * reaches the app-event logging below. Any kind without a branch, including negative ones,
     * falls to the else branch and calls onBroadcast on the target.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (kind != 0) {
            when (kind) {
                1 -> {
                    target as CustomTabActivity
                    target.finish()
                    return
                }
                2 -> {
                    target as CustomTabMainActivity
                    // Relaunches the same activity with the refresh action and the received URL.
                    // CLEAR_TOP combined with SINGLE_TOP lets an existing instance take the intent
                    // instead of a new one being stacked.
                    val refreshIntent = Intent(target, CustomTabMainActivity::class.java).apply {
                        action = "CustomTabMainActivity.action_refresh"
                        putExtra(
                            "CustomTabMainActivity.extra_url",
                            intent!!.getStringExtra("CustomTabMainActivity.extra_url")
                        )
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    target.startActivity(refreshIntent)
                    return
                }
                3 -> {
                    // The comparison is case-sensitive; a null intent or action compares as false,
                    // so nothing is forwarded.
                    if (intent?.action.equals("es.antonborri.home_widget.action.LAUNCH", ignoreCase = false)) {
                        val widgetCallback = target as WidgetCallback
                        widgetCallback.onUri(intent?.data?.toString() ?: true)
                    }
                    return
                }
                4 -> {
                    // Maps the active network to a network type code
                    val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val type = if (connectivityManager == null) {
                        0
                    } else {
                        try {
                            val activeNetworkInfo = connectivityManager.activeNetworkInfo
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                                1
                            } else {
                                // Examples: type 0 with subtype 13 gives 5, subtype 1 gives 3, and
                                // subtype 18 gives 2; type 1 gives 2, type 9 gives 7, and any
                                // unlisted type gives 8.
                                val subtype = when (activeNetworkInfo.type) {
                                    0, 4, 5 -> {
                                        val subtype2 = activeNetworkInfo.subtype
                                        if (subtype2 != 13) {
                                            if (subtype2 != 20) {
                                                when (subtype2) {
                                                    1, 2 -> 3
                                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                                    18 -> 2
                                                    else -> 6
                                                }
                                            } else {
                                                // Subtype 20 maps to 9 only from SDK 29 upward;
                                                // older versions report 0.
                                                if (TimeUtil.SDK_INT >= 29) 9 else 0
                                            }
                                        } else {
                                            5
                                        }
                                    }
                                    1 -> 2
                                    6 -> 5
                                    9 -> 7
                                    else -> 8
                                }
                                subtype
                            }
                        } catch (e: SecurityException) {
                            0
                        }
                    }

                    // On SDK 31 and later, a code of 5 goes through a TelephonyListener built on
                    // the controller instead of being set directly. If the callback calls throw a
                    // RuntimeException, 5 is stored as is.
                    if (TimeUtil.SDK_INT >= 31 && type == 5) {
                        try {
                            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                            val telephonyCallback = TelephonyListener(target as MediaSessionController)
                            telephonyManager.registerTelephonyCallback(context.mainExecutor, telephonyCallback)
                            telephonyManager.unregisterTelephonyCallback(telephonyCallback)
                            return
                        } catch (e: RuntimeException) {
                            MediaSessionController.setNetworkState(5, target as MediaSessionController)
                            return
                        }
                    }

                    // All other codes, and code 5 below SDK 31, are stored directly on the
                    // controller.
                    MediaSessionController.setNetworkState(type, target as MediaSessionController)
                    return
                }
                5 -> {
                    // Skips the sticky broadcast that Android replays at registration time, so
                    // only broadcasts sent afterwards reach onChanged.
                    if (!isInitialStickyBroadcast) {
                        val updateEventFactory = target as ChangeHandler
                        // The change event is built from the context, the intent and the handler's
                        // current attributes and routed device.
                        updateEventFactory.onChanged(
                            ChangeEventFactory.create(
                                context,
                                intent,
                                updateEventFactory.attributes as PlaybackAttributes?,
                                updateEventFactory.routedDevice as RoutedDevice?
                            )
                        )
                    }
                    return
                }
                6 -> {
                    val action = intent!!.action
                    if (action == Intent.ACTION_MEDIA_BUTTON) {
                        val data = intent.data
                        if (data == data) {
                            // A missing key event is ignored; a present one is dispatched through
                            // the session's controller.
                            val keyEvent = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as KeyEvent?
                            keyEvent?.let {
                                (((target as MediaButtonHost).session.impl as SessionImplHolder).compat as ControllerHolder)
                                    .controller.dispatchMediaButtonEvent(it)
                            }
                        }
                    }
                    return
                }
                7 -> {
                    val playerNotificationManager = target as PlaybackNotifier
                    val player = playerNotificationManager.player
                    // Does nothing until a player is attached and the notifier has started.
                    if (player == null || !playerNotificationManager.started) {
                        return
                    }
                    val defaultInstanceId = playerNotificationManager.instanceId
                    // An intent without INSTANCE_ID defaults to the current id and is accepted; an
                    // intent tagged with any other id is ignored.
                    val intExtra = intent!!.getIntExtra("INSTANCE_ID", defaultInstanceId)
                    if (intExtra == defaultInstanceId) {
                        val action = intent.action
                        // Play and pause go through TimeUtil. The other actions first check their
                        // numbered command on the engine and do nothing when it is unavailable.
                        when (action) {
                            "androidx.media3.ui.notification.play" -> TimeUtil.handlePlay(player)
                            "androidx.media3.ui.notification.pause" -> TimeUtil.handlePause(player)
                            else -> {
                                val commands: CommandPlayer = player.inner as PlayerEngine
                                when (action) {
                                    "androidx.media3.ui.notification.prev" -> {
                                        if (commands.isCommandAvailable(7)) player.seekToPrevious()
                                    }
                                    "androidx.media3.ui.notification.rewind" -> {
                                        if (commands.isCommandAvailable(11)) player.seekBack()
                                    }
                                    "androidx.media3.ui.notification.ffwd" -> {
                                        if (commands.isCommandAvailable(12)) player.seekForward()
                                    }
                                    "androidx.media3.ui.notification.next" -> {
                                        if (commands.isCommandAvailable(9)) player.seekToNext()
                                    }
                                    "androidx.media3.ui.notification.stop" -> {
                                        // Stop and release are checked separately, so the player
                                        // may stop without being released.
                                        if (commands.isCommandAvailable(3)) player.stop()
                                        if (commands.isCommandAvailable(20)) player.release()
                                    }
                                    "androidx.media3.ui.notification.dismiss" -> {
                                        // Dismiss runs without any command check.
                                        playerNotificationManager.dismiss()
                                    }
                                }
                            }
                        }
                    }
                    return
                }
                8 -> {
                    if ("close action" == intent!!.action) {
                        (target as WebViewActivity).finish()
                    }
                    return
                }
                9 -> {
                    val batteryStateHandler = target as BatteryStateHandler
                    // The handler's type picks the broadcast family: 0 for power and charging, 1
                    // for battery level, and anything else for device storage. Each family reports
                    // a disconnected, discharging or low state as false and a connected, charging
                    // or ok state as true.
                    when (batteryStateHandler.type) {
                        0 -> {
                            // A null action ends handling before anything is logged; other actions
                            // are logged and ignored if unlisted.
                            val action = intent!!.action ?: return
                            Logger2.get().debug(BatteryLogTag.TAG, "Received $action")
                            when (action) {
                                Intent.ACTION_POWER_DISCONNECTED -> batteryStateHandler.onStateChanged(false)
                                "android.os.action.DISCHARGING" -> batteryStateHandler.onStateChanged(false)
                                "android.os.action.CHARGING" -> batteryStateHandler.onStateChanged(true)
                                Intent.ACTION_POWER_CONNECTED -> batteryStateHandler.onStateChanged(true)
                            }
                            return
                        }
                        1 -> {
                            if (intent!!.action == null) return
                            Logger2.get().debug(BatteryLogTag2.TAG, "Received ${intent.action}")
                            when (intent.action) {
                                Intent.ACTION_BATTERY_LOW -> batteryStateHandler.onStateChanged(false)
                                Intent.ACTION_BATTERY_OKAY -> batteryStateHandler.onStateChanged(true)
                            }
                            return
                        }
                        else -> {
                            if (intent!!.action == null) return
                            Logger2.get().debug(StorageLogTag.TAG, "Received ${intent.action}")
                            when (intent.action) {
                                Intent.ACTION_DEVICE_STORAGE_LOW -> batteryStateHandler.onStateChanged(false)
                                Intent.ACTION_DEVICE_STORAGE_OK -> batteryStateHandler.onStateChanged(true)
                            }
                            return
                        }
                    }
                }
                10 -> {
                    val sessionHolder = target as SessionHolder
                    // A null intent or a null action each logs a warning and stops. Every logger
                    // and scheduler is passed to checkInitialized before it is used.
                    if (intent == null) {
                        val logger2 = sessionHolder.logger
                        SessionHolder.checkInitialized(logger2)
                        logger2.warn.log("App receiver called with null intent")
                        return
                    }
                    val action = intent.action
                    if (action == null) {
                        val logger3 = sessionHolder.logger
                        SessionHolder.checkInitialized(logger3)
                        logger3.warn.log("App receiver called with null action")
                        return
                    }
                    when (action) {
                        "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                            P3_2.a()
                            // The triggers task is posted only when the TRIGGERS_AVAILABLE flag is
                            // enabled; otherwise the broadcast ends without logging.
                            if (sessionHolder.config.isEnabled(null, FlagRegistry.TRIGGERS_AVAILABLE)) {
                                val logger4 = sessionHolder.logger
                                SessionHolder.checkInitialized(logger4)
                                logger4.verbose.log("App receiver notified triggers are available")
                                val scheduler = sessionHolder.scheduler
                                SessionHolder.checkInitialized(scheduler)
                                scheduler.post(TaskRunner(19, sessionHolder))
                                return
                            }
                            return
                        }
                        "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                            val logger5 = sessionHolder.logger
                            SessionHolder.checkInitialized(logger5)
                            logger5.verbose.log("[sgtm] App Receiver notified batches are available")
                            val scheduler2 = sessionHolder.scheduler
                            SessionHolder.checkInitialized(scheduler2)
                            // The batches task is posted with no flag check, and this receiver is
                            // passed to TaskRunner.
                            scheduler2.post(TaskRunner(18, this))
                            return
                        }
                        else -> {
                            // Any other action is only logged as a warning.
                            val logger6 = sessionHolder.logger
                            SessionHolder.checkInitialized(logger6)
                            logger6.warn.log("App receiver called with unknown action")
                            return
                        }
                    }
                }
                11 -> {
                    LogUtil.instance.log("onReceive() action=%s ", intent!!.action)
                    // The manager is assumed present here: unlike kind 4, a null context or
                    // missing service throws instead of falling back.
                    val activeNetworkInfo = (context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo
                    // The task is started only when an active network reports connected; otherwise
                    // the broadcast only logs its action.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        // Each broadcast on a connected network creates a new single-thread
                        // executor to run the task off the calling thread; its thread ends once
                        // the task has run.
                        val executor = Executors.newSingleThreadExecutor()
                        executor.execute(TaskRunner(23, this))
                        executor.shutdown()
                    }
                    return
                }
                else -> {
                    target as Sessionable
                    target.onBroadcast()
                    return
                }
            }
        }
        // Kind 0 path: it stops at once while AppEventsUtility reports this instance as crashing,
        // and any exception inside is passed to handleThrowable instead of propagating.
        if (AppEventsUtility.isCrashing(this)) {
            return
        }
        try {
            val logger = InternalAppEventsLogger(context)
            val logEvent = "bf_" + intent?.getStringExtra("event_name")
            val stringExtra = intent?.getBundleExtra("event_args")
            val params = Bundle()
            // Keys are cleaned in three steps: characters outside letters, digits, space,
            // underscore and hyphen become hyphens, then leading and then trailing runs of spaces
            // and hyphens are removed. Example: the key "@user name!" becomes "-user name-" and
            // then "user name".
            val pattern = Pattern.compile("[^a-zA-Z0-9 _-]")
            val pattern2 = Pattern.compile("[ -]*$")
            val pattern3 = Pattern.compile("^[ -]*")
            // A missing args Bundle gives an empty key set, so the event is logged with no
            // parameters.
            val set = stringExtra?.keySet() ?: emptySet()
            for (key in set) {
                val replace = pattern.matcher(key).replaceAll("-")
                val replace2 = pattern3.matcher(replace).replaceAll("")
                val replace3 = pattern2.matcher(replace2).replaceAll("")
                // A non-string value throws ClassCastException, which the catch below hands to
                // handleThrowable, so no event is logged. Two keys that clean to the same text
                // keep the value of whichever comes later in the key set.
                val string = stringExtra?.get(key) as String?
                params.putString(replace3, string)
            }
            logger.logEvent(logEvent, params)
        } catch (th: Throwable) {
            AppEventsUtility.handleThrowable(th, this)
        }
    }

    /**
     * For kind 0, unregisters this receiver from the ReceiverRegistry of its Context target when
     * the object is finalized. Both the crash checks and both catch blocks send failures to
     * handleThrowable, so none of them escape finalization.
     */
    @Throws(Throwable::class)
    fun finalize() {
        if (kind != 0) {
            // Object.finalize() has no work to do for the other kinds
            return
        }
        if (AppEventsUtility.isCrashing(this)) {
            return
        }
        try {
            if (AppEventsUtility.isCrashing(this)) {
                return
            }
            try {
                // The target must be a Context here, which the Context constructor guarantees.
                val broadcastManager = ReceiverRegistry.getInstance(target as Context)
                broadcastManager.unregisterReceiver(this)
            } catch (th: Throwable) {
                AppEventsUtility.handleThrowable(th, this)
            }
        } catch (th2: Throwable) {
            AppEventsUtility.handleThrowable(th2, this)
        }
    }

    companion object {
        @JvmField
        var instance: MultiReceiver? = null

        @JvmStatic
        fun getInstance2(): MultiReceiver? {
            // Returns null instead of the stored instance while AppEventsUtility reports this
            // class as crashing.
            if (AppEventsUtility.isCrashing(MultiReceiver::class.java)) {
                return null
            }
            return try {
                instance
            } catch (th: Throwable) {
                AppEventsUtility.handleThrowable(th, MultiReceiver::class.java)
                null
            }
        }
    }
}
