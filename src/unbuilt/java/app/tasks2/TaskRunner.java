/*
 * Runs one of many small deferred jobs. Each instance pairs a type code with a target object, and
 * run() switches on the code, casts the target to the class that branch expects and performs that
 * job. The jobs include cancelling a notification, clearing an expired app set ID, replaying touch
 * or scroll frames, polling a player, bringing up and draining the upload pipeline, and sending or
 * queueing events. Instances are built by the constructors, some of which fix the code, and are
 * then handed to a thread, handler, view or executor that calls run(). Several branches repost the
 * same instance with a handler delay or postOnAnimation, so it runs again until a stop condition
 * holds. Codes 21 and 22 cooperate: the sending branch passes itself into each SendEventTask, and
 * the deletion branch reaches the client through that task's runner.
 */
package app.tasks2;

import app.coroutine.UploadTimer;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import com.google.android.gms.common.api.internal.zact;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.transistorsoft.flutter.backgroundfetch.HeadlessTask;

import app.common.ActionDelayedRunnable;
import measurement.BackgroundComponent;
import measurement.BundleBuilder;
import measurement.BundleHelper;
import app.common.Component;
import measurement.Config;
import measurement.ConfigHolder;
import measurement.Constants;
import measurement.DeferredTask;
import app.common.DelayedRunnable;
import measurement.DisconnectTask;
import measurement.EventHelper;
import measurement.EventSink;
import measurement.ForegroundEvent;
import measurement.MeasurementHelper;
import measurement.MeasurementStore;
import measurement.ReplayAction;
import measurement.ReportCollector;
import measurement.Scheduler;
import measurement.SendEventTask;
import measurement.SendTriggerTask;
import measurement.ServiceConnector;
import app.common.SessionHolder;
import measurement.SessionRunner;
import measurement.TriggerProcessor;
import measurement.UploadCallback;
import measurement.UploadDispatcher;
import app.common.UploadScheduler;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A type code from 0 to 28 picks a branch in run(), and any other code takes the default branch,
 * which expects a Context target. A mismatched pair fails with a ClassCastException when run()
 * casts target.
 */
public final class TaskRunner implements Runnable {
    /**
     * Object the chosen branch works on; its class must match what that branch casts it to.
     */
    public final Object target;
    /**
     * Branch selector read by run(); it is fixed at construction.
     */
    public final int type;

    /**
     * Fixes the code at 17, the branch that builds the upload components on this processor and
     * then drains its queue. A null processor throws here, at construction, rather than later when
     * run() executes.
     */
    public TaskRunner(TriggerProcessor triggerProcessor, async.TaskHandle taskHandle) {
        this.type = 17;
        Objects.requireNonNull(triggerProcessor);
        this.target = triggerProcessor;
    }

    /**
     * Fixes the code at 13, whose branch asks the runner's owner, cast to TriggerProcessor, to
     * process its queue.
     */
    public TaskRunner(SessionRunner sessionRunner, boolean flag) {
        this.type = 13;
        this.target = sessionRunner;
    }

    /**
     * General form: the caller must pass a target of the class that the chosen branch casts to.
     */
    public TaskRunner(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Code 14; its branch reports the measurement service as disconnected through the connector's
     * helper.
     */
    public TaskRunner(ServiceConnector serviceConnector) {
        this.type = 14;
        Objects.requireNonNull(serviceConnector);
        this.target = serviceConnector;
    }

    /**
     * Reached from code 26. Everything runs inside holder.lock, so the held check, the reset and
     * the release form one step for other code that synchronizes on that lock. The error log fires
     * only when the lock is found held. After resetRefCounts, if it is still held, count is forced
     * to 1 before the single release() call.
     */
    private final void releaseWakeLockOnTimeout() {
        wakelock.WakeLockHolder holder = (wakelock.WakeLockHolder) this.target;
        synchronized (holder.lock) {
            if (holder.isHeld()) {
                Log.e("WakeLock", String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                holder.resetRefCounts();
                if (holder.isHeld()) {
                    holder.count = 1;
                    holder.release();
                }
            }
        }
    }

    /**
     * Code 27; its branch finishes the controller's pending task, if there is one, under the
     * controller's lock.
     */
    public TaskRunner(jobs.Controller controller) {
        this.type = 27;
        Objects.requireNonNull(controller);
        this.target = controller;
    }

    /**
     * Reached from code 28. Reads both callback ids from the private TSBackgroundFetch
     * preferences, using -1 when a key is absent. It passes them to the task through its static
     * helpers and only then posts the task to the shared background handler, so the ids are in
     * place before the task runs.
     */
    private final void startHeadlessTask() {
        HeadlessTask task = (HeadlessTask) this.target;
        SharedPreferences registrationStartCallbacks = HeadlessTask.a(task).getSharedPreferences("TSBackgroundFetch", Context.MODE_PRIVATE);
        HeadlessTask.c(task, registrationStartCallbacks.getLong("registrationCallbackId", -1));
        HeadlessTask.b(task, registrationStartCallbacks.getLong("clientCallbackId", -1));
        background.SharedInstance.getHandler().post(task);
    }

    @Override
    public final void run() {
        // Every branch ends with its own return or throw; none falls through to the next case.
        switch (this.type) {
            case 0:
                final AvailabilityTask availabilityTask = (AvailabilityTask) this.target;
                Context context = availabilityTask.context;
                // getAndSet(true) lets only the run that flips the flag go on to cancel; later
                // runs see true and return at once. The flag stays set even when the cancel
                // throws.
                if (!common.AvailabilityFlags.notificationsCanceled.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // A null manager is skipped without logging.
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                            return;
                        }
                        return;
                    } catch (SecurityException e) {
                        Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                ((InterceptorCallback) this.target).invoke();
                return;
            case 2:
                // Walks from the callback to its connection and on to that callback's client. It
                // disconnects the client with a reason built from the client's runtime class name,
                // e.g. "<ClassName> disconnecting because it was signed out."
                api.ApiClient apiClient = ((InterceptorCallback) ((callbacks.SignOutCallback) this.target).connection).client;
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 3:
                ((zact) this.target).t.b(new common.ConnectionStatus(4));
                return;
            case 4:
                ClientState clientState;
                clientState = ((ClientState) this.target);
                // Both locals hold the same clientState.lock. The lock is taken before the try, so
                // the unlock in finally runs only after a successful lock, and it still runs when
                // resume throws.
                ReentrantLock lock = clientState.lock;
                ReentrantLock lock2 = clientState.lock;
                lock.lock();
                try {
                    ClientState.resume(clientState);
                    return;
                } finally {
                    lock2.unlock();
                }
            case 5:
                ViewPager viewPager = (ViewPager) this.target;
                viewPager.v(0);
                viewPager.q();
                return;
            case 6:
                final appset.AppSetIdHolder appSetIdHolder = (appset.AppSetIdHolder) this.target;
                // -1 marks a missing last-use time; expiry then stays -1 and nothing is cleared.
                long expiry = -1;
                long lastUsed = appset.AppSetIdHolder.getPreferences((Context) appSetIdHolder.context).getLong("app_set_id_last_used_time", -1);
                if (lastUsed != -1) {
                    // the ID expires 390 days after its last use
                    expiry = 33696000000L + lastUsed;
                }
                // Example: a last use at 1,000,000,000,000 ms gives an expiry of
                // 1,033,696,000,000, and any current time past that clears the ID. The ID and its
                // last-use time are removed separately with commit(), and a failure on the first
                // removal does not stop the second.
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    Context context2 = (Context) appSetIdHolder.context;
                    if (!appset.AppSetIdHolder.getPreferences(context2).edit().remove("app_set_id").commit()) {
                        String valueOf = String.valueOf(context2.getPackageName());
                        // String.valueOf never returns null here, so the package name is appended
                        // whenever it is non-empty; an empty name logs the bare message.
                        Log.e("AppSet", valueOf.length() != 0 ? "Failed to clear app set ID generated for App ".concat(valueOf) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context2.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                        String valueOf2 = String.valueOf(context2.getPackageName());
                        Log.e("AppSet", valueOf2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(valueOf2) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            case 7:
                Worker worker = (Worker) this.target;
                // Runs the work synchronously on this thread. Whatever it returns, and any
                // Throwable it throws, goes to the worker's K field instead of escaping run().
                try {
                    work.WorkResult result = worker.a();
                    worker.K.k(result);
                    return;
                } catch (Throwable error) {
                    worker.K.l(error);
                    return;
                }
            case 8:
                final ui.TouchHandlerView touchHandlerView = (ui.TouchHandlerView) this.target;
                // Drops any other pending posting of this same runnable on the view, so only this
                // replay stays active.
                touchHandlerView.removeCallbacks(this);
                // A null last event means there is no gesture to replay.
                MotionEvent motionEvent = touchHandlerView.lastMotionEvent;
                if (motionEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE. A mouse gesture counts as ended
                    // on ACTION_UP (1) or ACTION_HOVER_EXIT (10), and any other pointer only on
                    // ACTION_UP. An ended gesture is not replayed.
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    if (isMouse ? actionMasked != 10 && actionMasked != 1 : actionMasked != 1) {
                        // hover events are replayed as hover moves, everything else as a move
                        int simulatedAction = actionMasked != 7 && actionMasked != 9 ? 2 : 7;
                        ((ui.TouchHandlerView) this.target).sendSimulatedEvent(motionEvent, simulatedAction, touchHandlerView.lastEventTime, false);
                    }
                    return;
                } else {
                    return;
                }
            case 9:
                final scroll.ScrollController scrollController = (scroll.ScrollController) this.target;
                // Once animating is false, the runnable stops reposting itself and the frame loop
                // ends.
                if (!scrollController.animating) {
                    return;
                }
                scroll.Scroller scroller = scrollController.scroller;
                // On the first frame after a start, stamps the start and delta times with the
                // current animation time. It also sets stopTime to -1 (no stop yet) and stopValue
                // to 0.5, so later frames measure from now.
                if (scrollController.needsReset) {
                    scrollController.needsReset = false;
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    scroller.startTime = currentAnimationTimeMillis;
                    scroller.stopTime = -1;
                    scroller.deltaTime = currentAnimationTimeMillis;
                    scroller.stopValue = 0.5f;
                }
                long stopTime = scroller.stopTime;
                // Keeps scrolling while the controller still wants to animate and either no stop
                // time is set (<= 0) or the ramp-down after the stop time has not yet elapsed.
                // Otherwise control falls to the end, where animating is cleared.
                if ((stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= stopTime + scroller.rampDownDuration) && scrollController.shouldAnimate()) {
                    // Sends one ACTION_CANCEL (action 3) at 0,0 to the target view the first time
                    // through, so the view drops its own touch handling before the list scrolls.
                    // The event is recycled after dispatch.
                    if (scrollController.needsCancel) {
                        scrollController.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollController.target.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    long lastDeltaTime = scroller.deltaTime;
                    // deltaTime is 0 only if no start stamp was ever set, so this guards against
                    // computing a delta on a scroller that was never started.
                    if (lastDeltaTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    float value = scroller.getValueAt(currentAnimationTimeMillis2);
                    long elapsed = currentAnimationTimeMillis2 - lastDeltaTime;
                    scroller.deltaTime = currentAnimationTimeMillis2;
                    // Scales the elapsed frame time by 4v(1-v), which peaks at 1 when v = 0.5 and
                    // is 0 when v = 0 or 1, and then by targetVelocity. Example: elapsed 16 ms, v
                    // = 0.5 and targetVelocity 0.5 give (int)(16 * 1 * 0.5) = 8. The cast
                    // truncates toward zero, so a product below 1 scrolls by 0.
                    int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocity);
                    scrollController.listView.scrollListBy(delta);
                    View view = scrollController.target;
                    WeakHashMap weakHashMap = compat.ViewCompatRegistry.viewMap;
                    // Reposts this same runnable for the next animation frame, giving one scroll
                    // step per frame.
                    view.postOnAnimation(this);
                    return;
                }
                scrollController.animating = false;
                return;
            case 10:
                final player.PlayerHolder playerHolder = (player.PlayerHolder) this.target;
                shared.PlaybackController playbackController = playerHolder.controller;
                // With no controller, the poll ends and is not reposted.
                if (playbackController != null) {
                    // Refreshes only when the current index differs from the last recorded one.
                    if (playbackController.getCurrentIndex() != playerHolder.lastIndex) {
                        playerHolder.refresh();
                    }
                    int state = playerHolder.controller.getPlaybackState();
                    // The polling rate follows the state. State 2 reposts after 200 ms, and state
                    // 3 reposts after 500 ms while playing and 1000 ms while not. Any other state
                    // ends the loop until something posts this runnable again.
                    if (state == 2) {
                        playerHolder.handler.postDelayed(this, 200);
                        return;
                    } else if (state != 3) {
                        return;
                    }
                    if (playerHolder.controller.isPlaying()) {
                        playerHolder.handler.postDelayed(this, 500);
                        return;
                    } else {
                        playerHolder.handler.postDelayed(this, 1000);
                        return;
                    }
                } else {
                    return;
                }
            case 11:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                if (appStartTrace.S == null) {
                    appStartTrace.T = new perf.TraceTimer();
                    return;
                }
                return;
            case 12:
                ((dispatch.Dispatcher) this.target).update(0);
                return;
            case 13:
                ((TriggerProcessor) ((SessionRunner) this.target).owner).processQueue();
                return;
            case 14:
                MeasurementHelper helper = ((ServiceConnector) this.target).helper;
                Context context3 = ((SessionHolder) helper.host).context;
                // Builds the ComponentName from the host context's package and the fixed service
                // class name, then reports that component as disconnected through the helper.
                helper.onServiceDisconnected(new ComponentName(context3, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 15:
                MeasurementHelper helper2 = ((ServiceConnector) ((support.ScheduledRunnable) this.target).connector).helper;
                Scheduler scheduler = ((SessionHolder) helper2.host).scheduler;
                // The scheduler is checked before the DisconnectTask is posted, so the disconnect
                // itself runs later on that scheduler, not on this thread.
                SessionHolder.requireInitialized(scheduler);
                scheduler.post(new DisconnectTask(helper2, 0));
                return;
            case 16:
                final ForegroundEvent foregroundEvent = (ForegroundEvent) this.target;
                final UploadScheduler uploadScheduler = (UploadScheduler) foregroundEvent.source.uploadScheduler;
                // The worker-thread check comes first. The background flag and inBackground are
                // set before the timer is stopped and before any replay or upload scheduling.
                uploadScheduler.checkOnWorkerThread();
                SessionHolder sessionHolder = (SessionHolder) uploadScheduler.host;
                Component component = sessionHolder.logger;
                SessionHolder.requireInitialized(component);
                component.info.log("Application going to the background");
                BackgroundComponent backgroundComponent = sessionHolder.state;
                SessionHolder.requireStarted(backgroundComponent);
                backgroundComponent.backgroundFlag.set(true);
                uploadScheduler.checkOnWorkerThread();
                uploadScheduler.inBackground = true;
                Config config = sessionHolder.config;
                // When config is not deferred, the timer is fed the background time with both
                // flags false and its task is stopped. A deferred config skips both steps.
                if (!config.isDeferred()) {
                    long elapsedTime = foregroundEvent.elapsedTime;
                    UploadTimer collector = uploadScheduler.timer;
                    collector.update(elapsedTime, false, false);
                    ((ActionDelayedRunnable) collector.task).stop();
                }
                Component component2 = sessionHolder.logger;
                SessionHolder.requireInitialized(component2);
                Long backgroundedAt = foregroundEvent.timestampMillis;
                component2.verbose.logValue(backgroundedAt, "Application backgrounded at: timestamp_millis");
                EventSink eventSink = sessionHolder.agent;
                SessionHolder.requireReady(eventSink);
                eventSink.checkOnWorkerThread();
                eventSink.checkInitialized();
                SessionHolder sessionHolder2 = (SessionHolder) eventSink.host;
                MeasurementHelper helper3 = sessionHolder2.getHelper();
                helper3.checkOnWorkerThread();
                helper3.checkInitialized();
                // a remote service older than version 242600 gets no replay
                boolean replay = true;
                // Example: a remote service reporting 242500 sets replay to false, while a local
                // service keeps true without any version lookup.
                if (helper3.isRemoteService()) {
                    BundleBuilder versionSource = ((SessionHolder) helper3.host).bundleBuilder;
                    SessionHolder.requireStarted(versionSource);
                    replay = versionSource.getServiceVersion() >= 242600;
                }
                if (replay) {
                    MeasurementHelper helper4 = sessionHolder2.getHelper();
                    helper4.checkOnWorkerThread();
                    helper4.checkInitialized();
                    // createAppInfo(true) builds the app info that travels with the replay action
                    // run on the service.
                    helper4.runOnService(new ReplayAction(helper4, helper4.createAppInfo(true), 2));
                }
                // Batch uploads are scheduled only while the sgtmBatchUpload flag is on. The
                // minimum latency is 1000 ms when checkServer accepts the package and server URL,
                // and otherwise the per-package minimumUploadLatency from config; for example, a
                // rejected check with a configured 5000 schedules after 5000 ms.
                if (config.isEnabled(null, Constants.sgtmBatchUpload)) {
                    BundleBuilder builder = sessionHolder.bundleBuilder;
                    SessionHolder.requireStarted(builder);
                    Context context4 = sessionHolder.context;
                    long latency = 1000L;
                    if (!builder.checkServer(context4.getPackageName(), config.serverUrl)) {
                        latency = config.getLong(context4.getPackageName(), Constants.minimumUploadLatency);
                    }
                    SessionHolder.requireInitialized(component2);
                    component2.debug.logValue(Long.valueOf(latency), "[sgtm] Scheduling batch upload with minimum latency in millis");
                    SessionHolder.requireComponent(sessionHolder.batchScheduler);
                    sessionHolder.batchScheduler.scheduleUpload(latency);
                    return;
                }
                return;
            case 17:
                TriggerProcessor triggerProcessor = (TriggerProcessor) this.target;
                // Builds the upload pipeline on the worker thread in a fixed order. Each component
                // is constructed with the processor and initialized before it is stored, so no
                // component is visible before its initialize(). The config receives the
                // processor's configHolder, which is checked for null first.
                triggerProcessor.getWorker().checkOnWorkerThread();
                triggerProcessor.uploadCallback = new UploadCallback(triggerProcessor);
                MeasurementStore measurementStore = new MeasurementStore(triggerProcessor);
                measurementStore.initialize();
                triggerProcessor.store = measurementStore;
                Config config2 = triggerProcessor.getConfig();
                ConfigHolder configHolder = triggerProcessor.configHolder;
                checks.Checks.checkNotNull(configHolder);
                config2.configHolder = configHolder;
                BundleHelper bundleHelper = new BundleHelper(triggerProcessor);
                bundleHelper.initialize();
                triggerProcessor.bundleHelper = bundleHelper;
                ReportCollector reportCollector = new ReportCollector(triggerProcessor);
                reportCollector.initialize();
                triggerProcessor.reportCollector = reportCollector;
                EventHelper eventHelper = new EventHelper(triggerProcessor, 1);
                eventHelper.initialize();
                triggerProcessor.eventHelper = eventHelper;
                UploadDispatcher uploadDispatcher = new UploadDispatcher(triggerProcessor);
                uploadDispatcher.initialize();
                triggerProcessor.dispatcher = uploadDispatcher;
                // SessionRunner is stored without an initialize() call.
                triggerProcessor.sessionRunner = new SessionRunner(triggerProcessor);
                if (triggerProcessor.expectedComponents != triggerProcessor.initializedComponents) {
                    Component w = triggerProcessor.getLogger();
                    Integer num = triggerProcessor.expectedComponents;
                    Integer num2 = triggerProcessor.initializedComponents;
                    w.error.logValues(num, num2, "Not all upload components initialized");
                }
                // The initialized flag is set only after every component is stored; store cleanup
                // and queue processing follow it.
                triggerProcessor.initialized.set(true);
                triggerProcessor.getLogger().debug.log("UploadController is now fully initialized");
                triggerProcessor.getWorker().checkOnWorkerThread();
                MeasurementStore store1 = triggerProcessor.store;
                TriggerProcessor.requireStore(store1);
                store1.cleanUp();
                MeasurementStore store2 = triggerProcessor.store;
                TriggerProcessor.requireStore(store2);
                store2.checkOnWorkerThread();
                store2.checkInitialized();
                // Stale trigger URIs are purged only when the store can write and triggerUriMaxAge
                // is non-zero, so a zero max age turns the purge off.
                if (store2.canWrite() && ((Long) Constants.triggerUriMaxAge.get(null)).longValue() != 0) {
                    SQLiteDatabase triggerDatabase = store2.getDatabase();
                    SessionHolder sessionHolder3 = (SessionHolder) store2.host;
                    sessionHolder3.clock.getClass();
                    // abs() removes rows that lie too far in either the past or the future.
                    // Example: with a max age of 86,400,000, a current time of 10,000,000,000 and
                    // a row at 9,900,000,000, the difference is 100,000,000, which exceeds the max
                    // age, so the row is deleted. Both values are bound as strings, and the SQL
                    // casts the max age back to an integer.
                    int delete = triggerDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(Constants.triggerUriMaxAge.get(null))});
                    if (delete > 0) {
                        Component component3 = sessionHolder3.logger;
                        SessionHolder.requireInitialized(component3);
                        component3.debug.logValue(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                    }
                }
                // A firstRunTime of 0 means it was never set, so it is written once with the
                // current wall time and kept on later runs.
                if (triggerProcessor.bundleHelper.firstRunTime.get() == 0) {
                    shared.TimeStore timeStore = triggerProcessor.bundleHelper.firstRunTime;
                    triggerProcessor.getClock().getClass();
                    timeStore.set(System.currentTimeMillis());
                }
                // The queue is drained last, after the pipeline, the cleanup and the first-run
                // time are in place.
                triggerProcessor.processQueue();
                return;
            case 18:
                final SessionHolder sessionHolder4 = (SessionHolder) ((holders.Holder) this.target).value;
                SessionHolder.requireComponent(sessionHolder4.batchScheduler);
                // Schedules a batch upload after the uploadInitialDelay read from Constants.
                sessionHolder4.batchScheduler.scheduleUpload(((Long) Constants.uploadInitialDelay.get(null)).longValue());
                return;
            case 19:
                final SessionHolder sessionHolder5 = (SessionHolder) this.target;
                BundleBuilder builder3 = sessionHolder5.bundleBuilder;
                SessionHolder.requireStarted(builder3);
                builder3.checkOnWorkerThread();
                // Only eligibility 1 goes ahead; any other value logs a warning and sends nothing.
                if (builder3.getEligibility() != 1) {
                    Component component4 = sessionHolder5.logger;
                    SessionHolder.requireInitialized(component4);
                    component4.warning.log("registerTrigger called but app not eligible");
                    return;
                }
                EventSink sink = sessionHolder5.agent;
                SessionHolder.requireReady(sink);
                sink.checkOnWorkerThread();
                // Cancels a still-pending delayed task first, then sends on a fresh thread.
                DelayedRunnable delayedRunnable = sink.delayedTask;
                if (delayedRunnable != null) {
                    delayedRunnable.cancel();
                }
                SessionHolder.requireReady(sink);
                new Thread(new SendTriggerTask(sink, 3)).start();
                return;
            case 20:
                // Returns with a debug log, leaving the queue untouched, when the SingularApp
                // instance is not initialized or there is no connected active network.
                if (!singular.SingularApp.instance.initialized) {
                    singular.EventProcessor.logger.debug("Singular is not initialized!");
                    return;
                }
                Context context5 = ((singular.EventProcessor) this.target).context;
                logging.Logger log = singular.Utils.defaultLogger;
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context5.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    singular.EventProcessor.logger.debug("Oops, not connected to internet!");
                    return;
                }
                try {
                    singular.EventQueue queue = ((singular.EventProcessor) this.target).queue;
                    String json;
                    // Only the head is peeked under the queue lock. The row stays queued until a
                    // successful send removes it, so a failed send or a thrown error leaves it for
                    // a later run.
                    synchronized (queue) {
                        json = queue.database.peek();
                    }
                    if (json == null) {
                        singular.EventProcessor.logger.debug("Queue is empty");
                        return;
                    }
                    singular.Event event = singular.Event.fromJson(json);
                    singular.EventProcessor.logger.debugf("api = %s", event.getClass().getName());
                    // After a successful send, the event's retry-count key ("rc-" plus its id,
                    // e.g. "rc-42") is cleared, the head row is deleted and the next run is
                    // scheduled. A false result returns without scheduling.
                    if (event.send(singular.SingularApp.instance)) {
                        Context context6 = ((singular.EventProcessor) this.target).context;
                        String eventId = Long.toString(event.getId());
                        context6.getSharedPreferences("pref_retry_count", Context.MODE_PRIVATE).edit().remove("rc-" + eventId).commit();
                        singular.EventQueue queue2 = ((singular.EventProcessor) this.target).queue;
                        synchronized (queue2) {
                            storage.QueueDatabase queueDatabase = queue2.database;
                            SQLiteDatabase writable = null;
                            try {
                                // A writable database is opened just for this delete and is closed
                                // in finally, even when the delete throws.
                                writable = ((singular.QueueOpenHelper) queueDatabase.helper).getWritableDatabase();
                                storage.QueueDatabase.deleteFirst(writable);
                            } finally {
                                if (writable != null) {
                                    writable.close();
                                }
                            }
                        }
                        ((singular.EventProcessor) this.target).scheduleNext();
                        return;
                    }
                    return;
                } catch (Throwable processingError) {
                    singular.EventProcessor.logger.errorf("IOException in processing an event: %s", processingError.getMessage());
                    return;
                }
            case 21:
                // Removes the event's key from the client's in-memory map and from the event
                // store, then releases one permit on the semaphore this task carries.
                SendEventTask sendTask = (SendEventTask) this.target;
                try {
                    ((singular.Client) ((TaskRunner) sendTask.runner).target).events.remove((String) sendTask.key);
                    singular.EventStore eventStore = ((singular.Client) ((TaskRunner) sendTask.runner).target).eventStore;
                    String deletedKey = (String) sendTask.key;
                    // The store deletion runs under the store's monitor.
                    synchronized (eventStore) {
                        singular.EventStore.logger.debug("deleteEvent: key: " + deletedKey);
                        eventStore.database.delete(deletedKey);
                    }
                } catch (Throwable deleteError) {
                    // A delete failure is logged and the permit is still released. If logging
                    // itself throws, the permit is released before that error is rethrown, so
                    // every path through this branch releases exactly one permit.
                    try {
                        singular.Client.logger.errorMessage(singular.Utils.stackTraceOf(deleteError));
                    } catch (Throwable logError) {
                        ((Semaphore) sendTask.semaphore).release();
                        throw logError;
                    }
                }
                ((Semaphore) sendTask.semaphore).release();
                return;
            case 22:
                singular.Client client = (singular.Client) this.target;
                // Set once lock is released after the send id is read, so the finally below
                // releases it only when that release was not reached.
                boolean lockReleased = false;
                try {
                    try {
                        // sendLock is taken first and held for the whole batch, until the wait
                        // below ends, while lock covers only the read of sendId. An acquire
                        // failure is logged and the send goes ahead anyway.
                        client.sendLock.acquire();
                        client.lock.acquire();
                    } catch (Throwable acquireError) {
                        singular.Client.logger.errorMessage(singular.Utils.stackTraceOf(acquireError));
                    }
                    client.sendId = client.eventStore.currentSendId();
                    client.lock.release();
                    lockReleased = true;
                    singular.Client.logger.debug("sendEvents: total events to send " + client.events.size());
                    ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                    // Keys are JSON strings that carry send_id, and only events whose send_id is
                    // below the current sendId are sent. Example: with sendId 7 and keys carrying
                    // send_id 5 and 7, only the first is sent.
                    String[] allKeys = (String[]) client.events.keySet().toArray(new String[0]);
                    LinkedList linkedList = new LinkedList();
                    for (int index = 0; index < allKeys.length; index++) {
                        String candidate = allKeys[index];
                        if (new JSONObject(candidate).getLong("send_id") < client.sendId) {
                            linkedList.add(allKeys[index]);
                        }
                    }
                    String[] dueKeys = (String[]) linkedList.toArray(new String[0]);
                    // The semaphore starts with zero permits and is fair; the wait below asks for
                    // one permit per due key.
                    Semaphore semaphore = new Semaphore(0, true);
                    for (String dueKey : dueKeys) {
                        // Each due event gets its own single-thread executor. Its task carries
                        // this runner, the key, the shared executor created above and the
                        // semaphore.
                        final singular.Event event2 = (singular.Event) client.events.get(dueKey);
                        singular.Client.logger.debug("sendEvents: sending event with key: " + dueKey + " and body: " + event2.toString());
                        try {
                            ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
                            sendExecutor.execute(new SendEventTask(this, event2, dueKey, newSingleThreadExecutor, semaphore));
                            // Its thread ends once the send has run.
                            sendExecutor.shutdown();
                        } catch (Throwable executeError) {
                            singular.Client.logger.errorMessage(singular.Utils.stackTraceOf(executeError));
                        }
                    }
                    try {
                        // Waits for as many permits as there are due keys and gives up after 60
                        // seconds. With no due keys it asks for 0 and returns at once. sendLock is
                        // released in finally whether the wait completes, times out or throws.
                        semaphore.tryAcquire(dueKeys.length, 60, TimeUnit.SECONDS);
                    } catch (Throwable waitError) {
                        singular.Client.logger.errorMessage(singular.Utils.stackTraceOf(waitError));
                    } finally {
                        client.sendLock.release();
                    }
                } catch (Throwable sendError) {
                    singular.Client.logger.errorMessage(singular.Utils.stackTraceOf(sendError));
                } finally {
                    // lock gets one release for its one acquire: here only when a failure came
                    // before the release above.
                    if (!lockReleased) {
                        client.lock.release();
                    }
                }
                return;
            case 23:
                ((singular.SingularApp) ((holders.Holder) this.target).value).eventService.start();
                return;
            case 24:
                final events.EventPayload payload = (events.EventPayload) this.target;
                // Builds one event map stamped with the payload time, then either hands it to the
                // client or queues it on the event service.
                long eventTime = payload.timestamp;
                singular.EventMap eventMap = new singular.EventMap(eventTime);
                singular.SingularApp app = singular.SingularApp.instance;
                int initialCapacity = singular.Params.initialCapacity;
                long sessionStart = app.session.startTime;
                singular.Params params = new singular.Params();
                params.put("n", (String) payload.name);
                // Normalizes the attributes to JSON that always carries is_revenue_event. An empty
                // value becomes {"is_revenue_event":false}; otherwise a missing or false flag is
                // written as false and a true flag is kept. If parsing fails, the error is logged
                // and the e parameter is left out.
                String attributes = (String) payload.attributes;
                try {
                    if (singular.Utils.isEmpty(attributes)) {
                        attributes = new JSONObject().put("is_revenue_event", false).toString();
                    } else {
                        JSONObject object = new JSONObject(attributes);
                        if (!object.optBoolean("is_revenue_event", false)) {
                            attributes = object.put("is_revenue_event", false).toString();
                        }
                    }
                    params.put("e", attributes);
                } catch (JSONException jsonError) {
                    singular.EventMap.logger.error("Error in JSON serialization", jsonError);
                }
                // t is the event's offset from session start in seconds: an event at 12,500 with a
                // session start of 10,000 gives "2.5". s holds the raw start time.
                params.put("t", String.valueOf((eventTime - sessionStart) * 0.001));
                params.put("s", String.valueOf(sessionStart));
                // The session sequence is incremented before use, so a sequence of 4 is sent as
                // "5" and stays 5.
                params.put("seq", String.valueOf(app.session.sequence += 1L));
                params.withDevice(app.deviceInfo);
                params.withApp(app, false);
                params.put("av", app.config.appVersion);
                params.put("sdk", singular.Utils.sdkVersion(app));
                params.put("custom_user_id", app.config.customUserId);
                eventMap.putAll(params);
                // A valid map with a client instance takes the client path; otherwise the map
                // itself is queued on the event service.
                if (eventMap.isValid() && singular.Client.getInstance() != null) {
                    singular.Client sender = singular.Client.getInstance();
                    sender.getClass();
                    singular.Settings settings = singular.Registry.getInstance().settings;
                    // Registry settings decide each flag when present; otherwise the defaults
                    // decide.
                    boolean collectionEnabled = settings != null ? settings.isCollectionEnabled() : singular.Settings.getDefault().isCollectionEnabled();
                    singular.Settings settings2 = singular.Registry.getInstance().settings;
                    boolean uploadEnabled = settings2 != null ? settings2.isUploadEnabled() : singular.Settings.getDefault().isUploadEnabled();
                    logging.Logger log2 = singular.Client.logger;
                    // Only when collection and upload are both enabled is a copy, parsed back from
                    // the map's JSON, queued on the event service. A parse failure is logged, and
                    // the send below still runs.
                    if (collectionEnabled && uploadEnabled && eventMap.isValid()) {
                        try {
                            singular.Event copy = singular.Event.fromJson(eventMap.toJson());
                            sender.app.getClass();
                            singular.SingularApp.instance.eventService.add(copy);
                        } catch (IOException ioError) {
                            log2.error("IOExceptionException", ioError);
                        } catch (Throwable otherError) {
                            log2.error("Throwable", otherError);
                        }
                    }
                    try {
                        // Sends on a new single-thread executor whatever the two flags say,
                        // passing both flags to the SendTask.
                        Executors.newSingleThreadExecutor().execute(new singular.SendTask(sender, eventMap, collectionEnabled, uploadEnabled));
                        return;
                    } catch (Throwable executeError2) {
                        log2.errorMessage(singular.Utils.stackTraceOf(executeError2));
                        return;
                    }
                } else {
                    singular.SingularApp.instance.eventService.add(eventMap);
                    return;
                }
            case 25:
                singular.Event queuedEvent = (singular.Event) this.target;
                singular.SingularApp.instance.eventService.add(queuedEvent);
                return;
            case 26:
                releaseWakeLockOnTimeout();
                return;
            case 27:
                jobs.Controller controller = (jobs.Controller) this.target;
                // Finishes the pending task under controller.lock; a null pending task means there
                // is nothing to do.
                synchronized (controller.lock) {
                    jobs.ActiveTask activeTask = (jobs.ActiveTask) controller.pendingTask;
                    if (activeTask != null) {
                        activeTask.finish();
                    }
                }
                return;
            case 28:
                startHeadlessTask();
                return;
            default:
                // Any code outside 0 to 28 lands here and needs a Context target, whose
                // application context selects the shared instance. The static cached thread pool
                // is created on first use and then reused. A DeferredTask with code 19 wraps the
                // context and a code-6 wrapper around the instance.
                final background.SharedInstance sharedInstance = background.SharedInstance.getInstance(((Context) this.target).getApplicationContext());
                sharedInstance.getClass();
                jobs.Wrapper wrapper = new jobs.Wrapper(6, sharedInstance);
                Context context7 = (Context) sharedInstance.context;
                if (background.SharedInstance.executor == null) {
                    background.SharedInstance.executor = Executors.newCachedThreadPool();
                }
                background.SharedInstance.executor.execute(new DeferredTask(19, context7, wrapper));
                return;
        }
    }
}
