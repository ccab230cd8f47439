/*
 * Upload controller that builds and owns a RetryTimer, an UploadTimer and an ObserverRegistry,
 * with each one pointing back at this scheduler as its owner. The timer's action is a kind-0
 * ActionDelayedRunnable, and running it casts timer.owner back to UploadScheduler. The main-looper
 * upload handler is created lazily.
 */
package app.common;

import android.os.Looper;
import android.os.SystemClock;

import app.bridge.RetryTimer;
import app.bridge2.ObserverRegistry;
import app.coroutine.UploadTimer;
import app.handler.MessageHandler;

import java.util.Objects;

public final class UploadScheduler extends BaseController {
    public final RetryTimer retryTimer;
    public final UploadTimer timer;
    public MessageHandler uploadHandler;
    public final ObserverRegistry observer;
    public boolean firstUpload = true;

    public UploadScheduler(SessionHolder sessionHolder) {
        super(sessionHolder);
        this.retryTimer = new RetryTimer(this);
        final UploadTimer timer = new UploadTimer();
        Objects.requireNonNull(this);
        // The owner is set before the action is built, because execute reads timer.owner to reach
        // this scheduler and its services.
        timer.owner = this;
        final UploadScheduler scheduler = this;
        final SessionHolder services = (SessionHolder) scheduler.services;
        timer.action = new ActionDelayedRunnable(timer, services);
        services.clock.getClass();
        // Both startedAt and lastRun begin at the elapsed realtime of construction.
        timer.lastRun = timer.startedAt = SystemClock.elapsedRealtime();
        this.timer = timer;
        final ObserverRegistry observer = new ObserverRegistry();
        Objects.requireNonNull(this);
        observer.owner = this;
        this.observer = observer;
    }

    /**
     * assertInit runs first; the handler is created on the first call and reused on every later
     * call.
     */
    public final void ensureUploadHandler() {
        this.assertInit();
        if (this.uploadHandler == null) {
            this.uploadHandler = new MessageHandler(Looper.getMainLooper(), 4);
        }
    }

    @Override
    public final boolean performInit() {
        return false;
    }
}
