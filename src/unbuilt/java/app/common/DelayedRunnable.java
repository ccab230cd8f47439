/*
 * Base class for work that is posted with a delay on one main-looper handler shared by every
 * instance. Subclasses implement execute, and each instance posts its own ScheduledRunnable.
 * schedule always cancels first, so an instance has at most one pending post. A negative delay
 * therefore acts as a plain cancel.
 */
package app.common;

import android.os.Handler;

import app.checks.Checks;
import app.handler.MessageHandler;
import app.scheduling.ScheduledRunnable;

public abstract class DelayedRunnable {
    public final AppServices host;
    public final ScheduledRunnable scheduledRunnable;
    /**
     * Wall-clock milliseconds of the last successful schedule request, and 0 after cancel.
     */
    public volatile long lastScheduledTime;
    /**
     * Static and volatile, so every subclass shares one lazily built handler.
     */
    public volatile static MessageHandler mainHandler;

    public DelayedRunnable(AppServices services) {
        Checks.checkNotNull(services);
        this.host = services;
        this.scheduledRunnable = new ScheduledRunnable(this, services);
    }

    public final void cancel() {
        this.lastScheduledTime = 0L;
        this.handler().removeCallbacks(this.scheduledRunnable);
    }

    public final void schedule(final long delayMillis) {
        this.cancel();
        // A negative delay leaves the instance cancelled and posts nothing.
        if (delayMillis >= 0L) {
            final AppServices value = this.host;
            value.getConsentManager().getClass();
            this.lastScheduledTime = System.currentTimeMillis();
            // postDelayed returns false when the looper is exiting; in that case the failure is
            // only logged and lastScheduledTime stays set.
            if (!this.handler().postDelayed(this.scheduledRunnable, delayMillis)) {
                value.getClient().errorLog.logWithValue(delayMillis, "Failed to schedule delayed post. time");
            }
        }
    }

    public abstract void execute();

    public final Handler handler() {
        MessageHandler current = DelayedRunnable.mainHandler;
        if (current != null) {
            return DelayedRunnable.mainHandler;
        }
        // Double-checked creation: the volatile field plus the class lock make sure only one
        // MessageHandler is ever stored.
        synchronized (DelayedRunnable.class) {
            if (DelayedRunnable.mainHandler == null) {
                DelayedRunnable.mainHandler = new MessageHandler(this.host.getContext().getMainLooper(), 4);
            }
            current = DelayedRunnable.mainHandler;
        }
        return current;
    }

}
