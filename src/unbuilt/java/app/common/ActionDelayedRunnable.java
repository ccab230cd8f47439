/*
 * Runs one of three delayed jobs, picked by the kind that the constructor sets. Kind 0 fires the
 * upload timer at the current elapsed realtime and then restarts the session's timer controller.
 * Kind 1 makes sure an upload handler exists and then flushes the uploader. Kind 2 takes the
 * oldest pending package name, broadcasts a triggers-available intent to that package, and then
 * schedules the next run.
 */
package app.common;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import app.bridge.BroadcastCompat;
import app.coroutine.UploadTimer;

import java.util.Objects;

public final class ActionDelayedRunnable extends DelayedRunnable {
    /**
     * Holds the object given to the constructor, and execute casts it to the type that matches
     * kind.
     */
    public final Object target;
    /**
     * 0 means UploadTimer, 1 means UploadDispatcher, and any other value means TriggerProcessor;
     * each constructor sets kind and target together so the casts in execute match.
     */
    public final int kind;

    public ActionDelayedRunnable(UploadTimer timer, AppServices services) {
        super(services);
        this.kind = 0;
        this.target = Objects.requireNonNull(timer);
    }

    public ActionDelayedRunnable(UploadDispatcher dispatcher, AppServices services) {
        super(services);
        this.kind = 1;
        this.target = Objects.requireNonNull(dispatcher);
    }

    public ActionDelayedRunnable(TriggerProcessor trigger, AppServices services) {
        super(services);
        this.kind = 2;
        this.target = Objects.requireNonNull(trigger);
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                UploadTimer timer = (UploadTimer) this.target;
                UploadScheduler scheduler = (UploadScheduler) timer.owner;
                scheduler.assertInit();
                SessionHolder appServices = (SessionHolder) scheduler.services;
                // Fails on a null clock before any timer work starts.
                appServices.clock.getClass();
                // The timer's fire is stamped first, and the controller is started afterwards with
                // a second, slightly later reading.
                timer.fire(SystemClock.elapsedRealtime(), false, false);
                TimerController timerController = appServices.timerController;
                SessionHolder.checkNotNull(timerController);
                appServices.clock.getClass();
                timerController.start(SystemClock.elapsedRealtime());
                return;
            case 1:
                UploadDispatcher dispatcher = (UploadDispatcher) this.target;
                dispatcher.ensureUploadHandler();
                Component component = ((SessionHolder) dispatcher.services).component;
                SessionHolder.checkAvailable(component);
                component.verboseLog.log("Starting upload from DelayedRunnable");
                dispatcher.uploader.flush();
                return;
            default:
                TriggerProcessor trigger = (TriggerProcessor) this.target;
                trigger.getServices().assertInit();
                // pollFirst returns null on an empty queue, which skips the broadcast, but
                // scheduleNext below still runs.
                String uri = (String) trigger.pendingTriggers.pollFirst();
                if (uri != null) {
                    trigger.getConsentManager().getClass();
                    trigger.lastTriggerTime = SystemClock.elapsedRealtime();
                    trigger.getClient().verboseLog.logWithValue(uri, "Sending trigger URI notification to app");
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    // Limits the broadcast to the package named by the polled string.
                    intent.setPackage(uri);
                    Context context = trigger.contextHolder.context;
                    // Below API 34 a plain broadcast is sent; from 34 on, the same intent carries
                    // a BroadcastOptions bundle prepared by BroadcastCompat.
                    if (Build.VERSION.SDK_INT < 34) {
                        context.sendBroadcast(intent);
                    } else {
                        BroadcastCompat.sendBroadcast(context, intent, BroadcastCompat.prepareOptions(BroadcastOptions.makeBasic()).toBundle());
                    }
                }
                // Runs whether or not a URI was sent, so the chain of trigger runs keeps going.
                trigger.scheduleNext();
                return;
        }
    }
}
