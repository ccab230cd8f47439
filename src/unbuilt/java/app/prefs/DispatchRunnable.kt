/*
 * Packs many unrelated small jobs into one Runnable so each can be handed to an executor or
 * handler. The constructor captures three untyped slots and a kind code, and run() switches on
 * kind, casts the slots to the types that branch expects, and does the job. Many branches report
 * back through a completion object (SessionInfo, SettableFuture, ResultCallback, a callback or a
 * listener), turning caught exceptions into failure calls instead of letting them escape.
 * Instances hold no state beyond their slots; shared state lives in the objects and static
 * registries the branches touch.
 */
package app.prefs

import functions.Function0
import functions.Function1
import callbacks.Callback
import futures.CancelledState
import futures.PendingFuture
import futures.SettableFuture
import futures.Transform
import futureutil.Futures
import login.Reporter
import login.Request
import login.Tracker
import errors.ApiException
import errors.FailureException
import playback.PlayerUpdater
import playback.EventRelay
import queues.InterceptorCallback
import queues.Mappers
import listeners.EventListener
import media.MediaItem
import plugins.FlingController
import plugins.ResultCallback
import registry.Registry
import registry.PluginInfo
import perf.PerfTraces
import perf.HttpRequest
import textactions.ActionModeHost
import textactions.ActionCallbackWrapper
import textactions.Callback as ZCallback
import textactions.ModeCloser
import crashlytics.CrashlyticsPlugin
import crashlytics.ConstantsMap
import crashreport.Crashlytics
import jobs.Jobs
import logging.Logger
import scheduling.RequestParcel
import scheduling.Scheduler
import requests.Request as XRequest
import requests.Listener
import completion.SessionInfo
import resume.PendingResume
import pending.ResultFuture
import performance.PerformanceMonitor
import transport.TransportHub
import timing.TimeSource
import appstate.AppStateTracker
import results.Outcome
import metrics.NetworkMetric
import timers.Stopwatch
import exceptions.UnknownMethodException
import posting.PostUtil
import vector.VectorImage
import perfsession.SessionRecord
import app.bridge2.Wrapper
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.F0_2
import androidx.fragment.app.t0_2
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.google.android.gms.internal.measurement.W_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.session.gauges.GaugeManager
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.ApplicationService
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.io.IOException
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

// Runs one of several queued actions; kind selects the action and how target, argument and extra are read.
class DispatchRunnable(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Every cast is unchecked, so whoever builds the runnable must pair each kind with slot
     * objects of exactly the expected types; a mismatch surfaces only here, as a
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            // The task runs on the current thread, but its outcome is not delivered here. A second
            // runnable carrying either the result or the caught exception is posted to the
            // settings' handler, so the callback runs on that handler's thread.
            0 -> {
                val task = target as Function0<*>
                val settings = argument as ConsentSettings
                val callback = extra as Callback
                try {
                    val result = task.invoke()
                    settings.handler.post(app.tasks.DispatchRunnable(5, callback, result))
                } catch (error: Exception) {
                    settings.handler.post(app.tasks.DispatchRunnable(6, callback, error))
                }
            }
            // If the future is already cancelled the task never runs. Otherwise the future is
            // finished with the prepared result after the task runs, so a throw from the task
            // becomes the future's failure instead.
            1 -> {
                val future = target as SettableFuture<Any?>
                val task = argument as app.tasks.DispatchRunnable
                val result = extra as app.billing.BillingResult
                try {
                    if (future.state is CancelledState) return
                    task.run()
                    future.finish(result)
                } catch (error: Throwable) {
                    future.setFailure(error)
                }
            }
            // Chains the pending future's value through the transform into the settable future,
            // mapping each way the wait can end onto a matching outcome of the settable.
            2 -> {
                val pending = target as PendingFuture
                val settable = argument as SettableFuture<Any?>
                val transform = extra as Transform
                val value: Any? = try {
                    Futures.awaitResult(pending)
                } catch (cause: CancellationException) {
                    settable.cancel(false)
                    return
                } catch (cause: ExecutionException) {
                    settable.setFailure(cause.cause ?: cause)
                    return
                } catch (cause: RuntimeException) {
                    settable.setFailure(cause)
                    return
                } catch (cause: Error) {
                    settable.setFailure(cause)
                    return
                }
                // The transform runs only after a successful wait, and anything it throws becomes
                // the failure.
                try {
                    settable.setResult(transform.apply(value))
                } catch (error: Throwable) {
                    settable.setFailure(error)
                }
            }
            // report gets the bundle and no error only when process returns normally; a
            // FailureException instead reports with a null bundle and the error. Other exception
            // types escape run.
            3 -> {
                val reporter = target as Reporter
                val request = argument as Request
                val bundle = extra as Bundle?
                try {
                    reporter.process(request, bundle)
                    reporter.report(request, bundle, null)
                } catch (error: FailureException) {
                    reporter.report(request, null, error)
                }
            }
            // On success the tracker completes the request. An ApiException fails it with the
            // type, message and error code from its info, the code turned into a string; a
            // FailureException fails it with only its message and null type and code.
            4 -> {
                val tracker = target as Tracker
                val request = argument as Request
                val bundle = extra as Bundle?
                try {
                    tracker.process(request, bundle)
                    tracker.complete(request, bundle)
                } catch (apiError: ApiException) {
                    val info = apiError.info
                    tracker.fail(request, info.type, info.message(), "${info.errorCode}")
                } catch (error: FailureException) {
                    tracker.fail(request, null, error.message, null)
                }
            }
            5 -> {
                val activity = target as PermissionsActivity
                val names = argument as Array<String>
                val ints = extra as IntArray
                PermissionsActivity.a(activity, names, ints)
            }
            // Cancellation is checked at delivery time, so a call cancelled after its response
            // arrived reports an IOException with message "Canceled" instead of the response.
            6 -> {
                val call = (target as Wrapper).call
                if (call.rawCall.isCanceled()) {
                    (argument as http.Callback).onFailure(call, IOException("Canceled"))
                } else {
                    (argument as http.Callback).onResponse(call, extra as http.Response)
                }
            }
            // The failure is delivered as is, without the cancellation check that kind 6 makes.
            7 -> {
                val call = (target as Wrapper).call
                val error = extra as Throwable
                (argument as http.Callback).onFailure(call, error)
            }
            // The listener's queue is always rebuilt from a snapshot of the interceptor's items.
            // current and pending are replaced only when the snapshot is non-empty, so an empty
            // snapshot empties the queue but keeps the previous current and pending items.
            8 -> {
                val updater = target as PlayerUpdater
                val items = (argument as InterceptorCallback).snapshot()
                val holder = updater.holder
                val component = holder.component
                val listener = holder.listener
                listener.queue = Mappers.toQueue(items)
                if (!items.isEmpty()) {
                    // The first snapshot item must be a MediaItem or this cast throws.
                    listener.current = items[0] as MediaItem
                    val pendingItem = extra as MediaItem
                    listener.pending = pendingItem
                }
                // The player is created only when none exists, from the queue and current item
                // just set; later runs reuse it and only refresh it with the component's current
                // state.
                if (listener.player == null) {
                    listener.player = EventListener.create(component, listener.queue, listener.current, listener.config)
                }
                listener.refresh(component.currentState())
            }
            // argument is a Pair of an Int and a MediaItem; extra may be null, which is passed on
            // as no exception.
            9 -> {
                val holder = (target as EventRelay).host.holder
                val pair = argument as Pair<*, *>
                holder.onResult(pair.first as Int, pair.second as MediaItem, extra as Exception?)
            }
            10 -> {
                val controller = target as FlingController
                val value = argument as String
                val session = extra as SessionInfo
                // Any exception in this chain fails the session; otherwise it succeeds with a null
                // result.
                try {
                    val analytics = controller.analytics
                    val measurement = analytics.a
                    measurement.c(W_2(measurement, value))
                    session.succeed(null)
                } catch (error: Exception) {
                    session.fail(error)
                }
            }
            // Tasks.await blocks this thread until the constants task completes, so this branch
            // must run off the main thread.
            11 -> {
                val firebaseApp = argument as PendingResume
                val session = extra as SessionInfo
                val map = Registry.cache
                try {
                    firebaseApp.ensureValid()
                    val name = firebaseApp.name
                    firebaseApp.ensureValid()
                    val options = Registry.convert(firebaseApp.options)
                    val dataCollectionEnabled = firebaseApp.isDataCollectionEnabled()
                    val constants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(firebaseApp))
                    val info = PluginInfo()
                    // A null name or null constants throws IllegalStateException, which the catch
                    // below turns into a session failure like any other exception.
                    info.name = name ?: throw IllegalStateException("Nonnull field \"name\" is null.")
                    info.dataType = options
                    info.enabled = dataCollectionEnabled
                    info.pluginConstants = constants ?: throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    session.succeed(info)
                } catch (error: Exception) {
                    session.fail(error)
                }
            }
            12 -> {
                val request = target as XRequest
                val listener = argument as Listener
                listener.onError(request.id, request.tag, extra as Exception)
            }
            13 -> {
                val scheduler = target as Scheduler
                val future = argument as ResultFuture
                val request = extra as RequestParcel
                // An interrupted or failed wait counts as reschedule = true; only a normal
                // completion uses the future's own Boolean.
                val reschedule = try {
                    future.get() as Boolean
                } catch (error: InterruptedException) {
                    true
                } catch (error: ExecutionException) {
                    true
                }
                // The scheduler entry is removed only if it is still this exact request (identity
                // check), so a newer request registered under the same id meanwhile stays in
                // place. Logging and listener notification happen either way, all while the lock
                // is held.
                synchronized(scheduler.lock) {
                    val job = Jobs.fromSpec(request.spec)
                    val id = job.id
                    if (scheduler.lookup(id) === request) {
                        scheduler.remove(id)
                    }
                    Logger.get().log(Scheduler.TAG, Scheduler::class.java.simpleName + " " + id + " executed; reschedule = " + reschedule)
                    for (listener in scheduler.listeners) {
                        listener.onExecuted(job, reschedule)
                    }
                }
            }
            14 -> {
                val session = argument as SessionInfo
                val firebaseApp = extra as PendingResume
                val plugin = target as CrashlyticsPlugin
                try {
                    val map = ConstantsMap()
                    firebaseApp.ensureValid()
                    // The flag is added only for the app named "[DEFAULT]", and it is read for the
                    // default app rather than for firebaseApp; any other app succeeds with an
                    // empty map.
                    if (firebaseApp.name == "[DEFAULT]") {
                        map.put("isCrashlyticsCollectionEnabled", CrashlyticsPlugin.isCollectionEnabled(plugin, PendingResume.getDefault()))
                    }
                    session.succeed(map)
                } catch (error: Exception) {
                    session.fail(error)
                }
            }
            15 -> {
                val map = argument as Map<*, *>
                val session = extra as SessionInfo
                val plugin = target as CrashlyticsPlugin
                try {
                    // A missing "enabled" key makes requireNonNull throw and a non-Boolean value
                    // fails the cast; both end as a session failure before collection is changed.
                    val enabledValue = map["enabled"]
                    Objects.requireNonNull(enabledValue)
                    val enabled = enabledValue as Boolean
                    Crashlytics.getInstance().setCollectionEnabled(enabled)
                    val constants = ConstantsMap()
                    // After the setting is applied, the flag is read back from the plugin for the
                    // default app and returned to the caller.
                    constants.put("isCrashlyticsCollectionEnabled", CrashlyticsPlugin.isCollectionEnabled(plugin, PendingResume.getDefault()))
                    session.succeed(constants)
                } catch (error: Exception) {
                    session.fail(error)
                }
            }
            16 -> {
                val name = target as String
                val callback = argument as ResultCallback
                val map = PerfTraces.metrics
                // Creates and starts a trace, stores it under the next integer id and returns that
                // id as a Long so later calls can find the trace. For example, with nextTraceId at
                // 3, the trace is stored under 3, the callback gets 3L and the counter becomes 4.
                try {
                    PerformanceMonitor.getInstance()
                    val trace = Trace(name, TransportHub.instance, TimeSource(2), AppStateTracker.getInstance(), GaugeManager.getInstance())
                    trace.start()
                    val id = PerfTraces.nextTraceId
                    PerfTraces.nextTraceId = id + 1
                    val boxedId = id
                    PerfTraces.traces.put(boxedId, trace)
                    val longId = id.toLong()
                    callback.invoke(Outcome(longId))
                } catch (error: Exception) {
                    PerfTraces.reportError(callback, error)
                }
            }
            17 -> {
                val request = target as HttpRequest
                val callback = argument as ResultCallback
                val map = PerfTraces.metrics
                try {
                    // Maps the method enum's ordinal to its name; an ordinal above 8 throws
                    // UnknownMethodException, which the catch hands to PerfTraces.reportError
                    // along with the callback.
                    val method = when (request.method.ordinal) {
                        0 -> "CONNECT"
                        1 -> "DELETE"
                        2 -> "GET"
                        3 -> "HEAD"
                        4 -> "OPTIONS"
                        5 -> "PATCH"
                        6 -> "POST"
                        7 -> "PUT"
                        8 -> "TRACE"
                        else -> throw UnknownMethodException(0, 0)
                    }
                    PerformanceMonitor.getInstance()
                    val url = request.url
                    val httpMetric = NetworkMetric(url, method, TransportHub.instance, Stopwatch())
                    val timer = httpMetric.timer
                    // The stopwatch is reset and its start time copied into the recorder, so the
                    // metric's start time is the moment it was registered. The metric is then
                    // stored under the next metric id, in the same way kind 16 stores traces.
                    timer.reset()
                    val startTime = timer.startTime
                    httpMetric.recorder.setStartTime(startTime)
                    val id = PerfTraces.nextMetricId
                    PerfTraces.nextMetricId = id + 1
                    val boxedId = id
                    PerfTraces.metrics.put(boxedId, httpMetric)
                    val longId = id.toLong()
                    callback.invoke(Outcome(longId))
                } catch (error: Exception) {
                    PerfTraces.reportError(callback, error)
                }
            }
            18 -> {
                val host = target as ActionModeHost
                // The started mode is stored on the host even when it is null; when
                // startActionMode returns null, the closer is called.
                val mode = host.view.startActionMode(ActionCallbackWrapper(argument as ZCallback), 1)
                host.pending = mode
                if (mode == null) {
                    (extra as ModeCloser).close()
                }
            }
            19 -> {
                val billing = target as app.billing.Billing
                (argument as Runnable).run()
                billing.state.store.discard(extra as app.billing.Purchase)
            }
            20 -> {
                val key = target as app.billing.KeyHandler
                val billing = key.billing
                val purchase = argument as app.billing.Purchase
                // An active purchase has the key event handled directly; otherwise the purchase's
                // input is posted through the sender. pending is cleared after either path, but
                // not if that path throws.
                if (billing.isActive(purchase)) {
                    billing.handleKey(extra as KeyEvent, false)
                } else {
                    val input = purchase.input
                    val sender = billing.sender
                    sender.post(1, app.billing.Task(sender, 7), input, true)
                }
                key.pending = null
            }
            21 -> {
                val billing = target as app.billing.Billing
                // Once billing is released this branch does nothing; otherwise params are
                // dispatched on its timeline.
                if (!billing.isReleased()) {
                    val timeline = billing.timeline
                    val params = extra as app.billing.Params
                    PostUtil.dispatch(timeline, params)
                }
            }
            22 -> {
                val context = target as Context
                val path = argument as String
                var bitmap: Bitmap? = null
                try {
                    // The asset stream is closed by use. The bitmap is ARGB_8888, sized to the
                    // picture, and the drawable is bounded to the whole canvas, so the picture
                    // fills it.
                    bitmap = context.assets.open(path).use { stream ->
                        val picture = VectorImage.load(stream).toPicture()
                        val rendered = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(rendered)
                        val drawable = PictureDrawable(picture)
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        rendered
                    }
                } catch (error: IOException) {
                    // An IOException is printed and leaves the bitmap null. The callback is
                    // invoked on both paths, so it must accept null.
                    error.printStackTrace()
                }
                (extra as Function1<Bitmap?, Any?>).invoke(bitmap)
            }
            23 -> {
                val group = target as ViewGroup
                val effect = extra as androidx.fragment.app.e_2
                group.endViewTransition(argument as View)
                effect.c.a.c(effect)
            }
            24 -> {
                val controller = extra as androidx.fragment.app.o
                t0_2.a((target as F0_2).c, (argument as F0_2).c, controller.o_2, controller.n, false)
            }
            25 -> {
                val version = argument as InAppPurchaseUtils.BillingClientVersion
                val context = extra as Context
                InAppPurchaseAutoLogger.a(target as kotlin.jvm.internal.y_2, version, context)
            }
            26 -> {
                val intent = argument as Intent
                val session = extra as SessionInfo
                val service = target as com.google.firebase.messaging.h_2
                try {
                    service.handleIntent(intent)
                } finally {
                    session.succeed(null)
                }
            }
            27 -> {
                val runnable = argument as Runnable
                val service = extra as ApplicationService
                ApplicationService.b(target as ApplicationService, runnable, service)
            }
            28 -> {
                val slot = (target as sync.Holder).slot
                val key = argument as String
                val session = slot.value as sync.Session
                // The key is set on the session before the entry is resolved. A non-null result is
                // cached under the entry's index and marks the driver ready; a null result leaves
                // both the cache and the flag unchanged. refresh runs in either case.
                session.key = key
                val entry = extra as sync.Entry
                val result = entry.resolve()
                val driver = session.driver
                if (result != null) {
                    val store = driver.store
                    val index = entry.index()
                    val cache = store.cache
                    cache.entries.put(index, result)
                    driver.ready = true
                }
                driver.refresh()
            }
            else -> {
                // Every kind not matched above, including negative or larger values, lands in this
                // branch.
                SessionManager.b(target as SessionManager, argument as Context, extra as SessionRecord)
            }
        }
    }
}
