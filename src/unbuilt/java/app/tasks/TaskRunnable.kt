/*
 * Runs one deferred action on the target given at construction, choosing it by kind. Because both
 * values are fixed when the runnable is built, each run repeats the same action. run() casts
 * target to the type that kind requires, so a mismatched pair fails with ClassCastException before
 * any work is done. Several branches reset a flag on their target (checkScheduled, settlingPosted,
 * checkPending) as part of the action. The picture-in-picture branch also posts the target's
 * updateTask again after 1000 ms.
 */
package app.tasks

import actions.PendingAction

import analytics.EventAction
import analytics.EventCollector

import app.audio.AudioSinkState
import app.audio.AudioTrackState
import app.broadcast.ActivityResultHandler
import app.broadcast.ErrorListener
import app.broadcast.RequestParcel
import app.broadcast.TimerController
import app.dispatch.WindowCallbackState
import app.session.SessionHost
import app.session.SessionPanel

import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.os.Trace
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.P_2
import androidx.lifecycle.r_2
import androidx.work.CoroutineWorker

import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.suggestedevents.ViewObserver
import com.google.android.material.sidesheet.SideSheetBehavior
import com.onesignal.core.internal.startup.StartupService

import drag.DragHelper

import editing.ActionModeHost

import endicon.ClearIconDelegate
import endicon.DropdownIconDelegate

import engine.EngineLoader
import engine.EngineState

import io.flutter.embedding.engine.FlutterJNI

import listeners.WindowListener

import overlay.OverlayView

import pip.PipState

import playback.PlaybackController
import playback.PlaybackNotifier

import polling.PollingTask

import position.PositionSource

import registry.WindowRegistry

import sheet.SettlingTracker

import tracking.Completer
import tracking.Subscription

import ui.AccessibilityBridge
import ui.HostView

import util.Lists

import windowstate.WindowListeners

import work.PendingOperation

// Runs one of several deferred actions on its target, chosen by kind.
class TaskRunnable(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        // Any kind outside 0 to 28, including a negative one, falls to the else branch, which
        // treats target as a nullable Bundle.
        when (kind) {
            0 -> {
                val androidViewContentCaptureManager = this.target as ContentCaptureManager
                val shouldSendContentChanges: Boolean = androidViewContentCaptureManager.isEnabled()
                val androidComposeView: HostView = androidViewContentCaptureManager.view
                // When capture is disabled, nothing else in this branch runs, and checkScheduled
                // is left unchanged.
                if (shouldSendContentChanges) {
                    // Trace sections are nested, and each finally ends its own section, so tracing
                    // stays balanced even if layout or event sending throws.
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        androidComposeView.measureAndLayout(true)
                        val iteratorKeySet = androidViewContentCaptureManager.previousIds
                        var i: Int
                        var j: Int
                        var index: Int
                        var token: Long
                        val keys = iteratorKeySet.elements
                        val metadata = iteratorKeySet.metadata
                        // The last metadata word is excluded from the scan; with fewer than two
                        // words lastIndex is negative and no disappear events are produced.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            index = 0
                            while (true) {
                                token = metadata[index]
                                val inv = token.inv() shl 7
                                // Groups whose metadata word fails this mask test are skipped
                                // without checking their slots individually.
                                if (((inv and token) and -9187201950435737472L) != -9187201950435737472L) {
                                    // every group scans 8 slots except the last one, which scans 7
                                    j = 8 - ((index - lastIndex).inv() ushr 31)
                                    i = 0
                                    while (i < j) {
                                        // a slot is in use when its metadata byte has the high bit clear
                                        if ((token and 255) < 128) {
                                            // Each group covers eight consecutive keys, so slot i
                                            // of group index is at index * 8 + i; for example,
                                            // group 2, slot 3 reads keys[19].
                                            val id = keys[(index shl 3) + i]
                                            // Each id that was present in the previous set but is
                                            // missing from the current nodes gets a VIEW_DISAPPEAR
                                            // event stamped with sessionTime. A signal is then
                                            // sent so the queued event can be picked up.
                                            // currentNodes() is called again for every slot.
                                            if (!androidViewContentCaptureManager.currentNodes().contains(id)) {
                                                androidViewContentCaptureManager.pendingEvents.add(FlingController(id, androidViewContentCaptureManager.sessionTime, ContentCaptureEventType.VIEW_DISAPPEAR, null))
                                                androidViewContentCaptureManager.eventSignal.trySend(Unit)
                                            }
                                        }
                                        // Shifting moves the next slot's metadata byte into the
                                        // low eight bits for the test above.
                                        token = token shr 8
                                        i++
                                    }
                                    // Only the last group has j of 7, so this stops the scan after
                                    // the last group has been processed.
                                    if (j != 8) {
                                        break
                                    }
                                }
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }
                        // Disappear events are queued before appear events are computed from the
                        // current root and previousRoot. The buffer and snapshot are then
                        // refreshed from the current nodes.
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            androidViewContentCaptureManager.sendAppearEvents(androidComposeView.semanticsOwner.rootNode(), androidViewContentCaptureManager.previousRoot)
                        } finally {
                            Trace.endSection()
                        }
                        androidViewContentCaptureManager.updateBuffered(androidViewContentCaptureManager.currentNodes())
                        androidViewContentCaptureManager.updateSnapshot()
                        // The flag is cleared only after all steps have succeeded; if an exception
                        // is thrown, it keeps its earlier value.
                        androidViewContentCaptureManager.checkScheduled = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            1 -> (this.target as PendingAction).execute()
            2 -> {
                val task = target as SettlingTracker
                // settlingPosted is cleared before checking the drag helper, so settleTo can mark
                // it again.
                task.settlingPosted = false
                val bottomSheetBehavior = task.behavior as SideSheetBehavior
                val customCoordinatorLayout: DragHelper? = bottomSheetBehavior.i
                // While continueSettling returns true, settleTo is called again with the same
                // targetState. Otherwise r(targetState) is called, but only when h is 2.
                if (customCoordinatorLayout == null || !customCoordinatorLayout.continueSettling()) {
                    if (bottomSheetBehavior.h == 2) {
                        (task.behavior as SideSheetBehavior).r(task.targetState)
                    }
                } else {
                    task.settleTo(task.targetState)
                }
            }
            3 -> ViewObserver.a(this.target as ViewObserver)
            4 -> {
                val task = target as ClearIconDelegate
                task.animateIcon(true)
            }
            5 -> (this.target as DropdownIconDelegate)
                .run {
                    val textView = this.textView
                    // The popup state is read once, and that same value is used both for
                    // updateIcon and for the stored popupShowing.
                    val isPopupShowing = textView.isPopupShowing()
                    this.updateIcon(isPopupShowing)
                    this.popupShowing = isPopupShowing
                }
            6 -> RequestParcel.process(this.target as RequestParcel)
            7 -> (this.target as TimerController)
                .run {
                    // The result of checking source goes straight to the listener, without any
                    // filtering.
                    val result = ActivityResultHandler.check(this.source)
                    this.listener.onResult(result)
                }
            8 -> {
                val task = target as ErrorListener
                task.onError()
            }
            9 -> (((this.target as EngineLoader).state as EngineState).jni as FlutterJNI).prefetchDefaultFontManager()
            10 -> (this.target as WindowCallbackState)
                .run {
                    // attached is set before the listener is registered and existing views are
                    // tracked.
                    this.attached = true
                    // Reading value creates the registry's WindowListeners on first use; the
                    // listener is added and then every view from the snapshot of root.views is
                    // passed to track.
                    val root = (WindowRegistry.instance as Lazy<*>).value as WindowListeners
                    root.listeners.add(this.listener as WindowListener)
                    for (view in Lists.snapshot(root.views)) {
                        this.track(view as View)
                    }
                }
            11 -> (this.target as SessionPanel).refresh()
            12 -> StartupService.a(this.target as StartupService)
            13 -> {
                val task = target as EventCollector
                // The event is sent before the listeners are released.
                task.sendEvent(task.currentEventTime(), 1028, EventAction(4))
                val listeners = task.listeners
                listeners.release()
            }
            14 -> (this.target as AudioTrackState)
                .run {
                    // Below 300000 nothing changes. At or above it, the sink is flagged for reset
                    // and idleTime starts again from 0.
                    if (this.idleTime >= 300000) {
                        (this.owner.sink as AudioSinkState).resetRequested = true
                        this.idleTime = 0L
                    }
                }
            15 -> CoroutineWorker.a(this.target as CoroutineWorker)
            16 -> {
                val task = target as Subscription
                // closed makes this branch idempotent, so a second run returns immediately.
                if (task.closed) {
                    return
                }
                val callback = task.callback
                if (callback != null) {
                    // The callback is notified before the subscription is removed from its owner.
                    // If onClosed throws, the subscription stays registered and closed stays
                    // false.
                    callback.onClosed(task.key)
                }
                task.owner.subscriptions.remove(task)
                task.closed = true
            }
            17 -> {
                val task = target as Completer
                task.complete(null)
            }
            18 -> (this.target as OverlayView)
                .run {
                    val view = this.view
                    val parent = view.getParent()
                    // A view with no parent, or with a parent that is not a ViewGroup, is left in
                    // place.
                    if (parent is ViewGroup) {
                        parent.removeView(view)
                    }
                }
            19 -> {
                val task = target as SessionHost
                task.update()
            }
            20 -> (this.target as ActionModeHost)
                .run {
                    val currentMode = this.actionMode
                    // When there is no active action mode, nothing happens.
                    if (currentMode != null) {
                        currentMode.finish()
                    }
                }
            21 -> (this.target as AccessibilityBridge)
                .run {
                    Trace.beginSection("measureAndLayout")
                    try {
                        // Layout is completed before semantics are checked, so the check sees the
                        // measured tree; checkPending is cleared only after both steps return.
                        this.view.measureAndLayout(true)
                    } finally {
                        Trace.endSection()
                    }
                    Trace.beginSection("checkForSemanticsChanges")
                    try {
                        this.checkForSemanticsChanges()
                    } finally {
                        Trace.endSection()
                    }
                    this.checkPending = false
                }
            22 -> {
                val task = target as P_2
                val resumed = task.L
                val registry = task.P
                // The two checks are independent. When L and K are both zero, a single run sends
                // ON_PAUSE, sets M, and then also sends ON_STOP and sets N.
                if (resumed == 0) {
                    task.M = true
                    registry.f(r_2.ON_PAUSE)
                }
                if (task.K == 0 && task.M) {
                    registry.f(r_2.ON_STOP)
                    task.N = true
                }
            }
            23 -> (this.target as PendingOperation)
                .run {
                    synchronized(this.lock) {
                        // A cancelled operation ignores this run, and its count is not changed.
                        if (!this.cancelled) {
                            this.pendingCount--
                            if (this.pendingCount <= 0) {
                                // Starting from 1, the count drops to 0 and finish() is called.
                                // Starting from 0, it drops to -1, and an IllegalStateException is
                                // stored as failure instead. Re-entering the same lock in the
                                // nested synchronized block is allowed because JVM monitors are
                                // reentrant.
                                if (this.pendingCount < 0) {
                                    val illegalStateException = IllegalStateException()
                                    val lock = this.lock
                                    synchronized(lock) {
                                        this.failure = illegalStateException
                                    }
                                } else {
                                    this.finish()
                                }
                            }
                        }
                    }
                }
            24 -> (this.target as PlaybackController)
                .run {
                    this.setActive(false)
                }
            25 -> (this.target as PlaybackNotifier).refresh()
            26 -> (this.target as PollingTask)
                .run {
                    val poller = this.poller
                    if (poller.isActive()) {
                        poller.poll()
                    }
                }
            27 -> (this.target as PipState)
                .run {
                    // A null player gives state 2 and a position of 0.
                    val state = if (this.player?.isPlaying() == true) 3 else 2
                    val actions = ArrayList<PlaybackStateCompat.CustomAction>()
                    val playerPosition: PositionSource? = this.player
                    var currentTime = if (playerPosition != null) playerPosition.currentPosition() else 0L
                    val compat = PlaybackStateCompat(state, currentTime, 0L, 1.0f, 256L, 0, null, SystemClock.elapsedRealtime(), actions, -1L, null)
                    val mediaSession = this.mediaSession
                    if (mediaSession != null) {
                        val baseImpl = mediaSession.L as android.support.v4.media.session.i_2
                        baseImpl.f = compat
                        synchronized(baseImpl.d) {
                            // Callbacks are visited from the highest index down to 0; for example,
                            // three registered items are visited as 2, 1, 0.
                            var index = baseImpl.e.beginBroadcast() - 1
                            while (index >= 0) {
                                val broadcastItem = baseImpl.e.getBroadcastItem(index) as android.support.v4.media.session.b_2
                                try {
                                    // A RemoteException from one callback is swallowed, so the
                                    // remaining callbacks are still notified. finishBroadcast is
                                    // reached after the loop, with the loop still inside the lock
                                    // on d.
                                    broadcastItem.I2(compat)
                                } catch (e: RemoteException) {
                                    // an unreachable callback is skipped
                                }
                                index--
                            }
                            baseImpl.e.finishBroadcast()
                        }
                        val session: MediaSession = baseImpl.a
                        // When V is null, it is built from compat's fields and custom actions and
                        // stored in V, before being passed to setPlaybackState.
                        if (compat.V == null) {
                            val builder: PlaybackState.Builder = android.support.v4.media.session.n_2.d()
                            val speed = compat.N
                            val updateTime = compat.R
                            android.support.v4.media.session.n_2.x(builder, compat.K, compat.L, speed, updateTime)
                            android.support.v4.media.session.n_2.u(builder, compat.M)
                            android.support.v4.media.session.n_2.s(builder, compat.O)
                            android.support.v4.media.session.n_2.v(builder, compat.Q)
                            @Suppress("UNCHECKED_CAST")
                            for (action in compat.S as ArrayList<PlaybackStateCompat.CustomAction>) {
                                val sequence = action.L
                                val icon = action.M
                                val actionBuilder: PlaybackState.CustomAction.Builder = android.support.v4.media.session.n_2.e(action.K, sequence, icon)
                                android.support.v4.media.session.n_2.w(actionBuilder, action.N)
                                android.support.v4.media.session.n_2.a(builder, android.support.v4.media.session.n_2.b(actionBuilder))
                            }
                            android.support.v4.media.session.n_2.t(builder, compat.T)
                            android.support.v4.media.session.o.b(builder, compat.U)
                            compat.V = android.support.v4.media.session.n_2.c(builder)
                        }
                        session.setPlaybackState(compat.V)
                    }
                    val handler: Handler? = this.handler
                    if (handler != null) {
                        val runnable = this.updateTask
                        // The target's updateTask is posted again 1000 ms later. If a handler is
                        // set while updateTask is null, the !! throws NullPointerException.
                        handler.postDelayed(runnable!!, 1000L)
                    }
                }
            28 -> AppEventQueue.b(this.target as FlushReason)
            else -> UserDataStore.a(this.target as Bundle?)
        }
    }
}
