/*
 * Runs one of eight deferred tasks picked by an integer kind, using five untyped argument slots.
 * run() casts each slot to the type its branch needs, so every constructor must put its values in
 * the slots that branch reads. The tasks are: reading one key from a JSON document fetched over
 * HTTP and waking a waiting thread; measuring text inside a nested mutable snapshot; adding a
 * completion listener; starting auth recovery or reporting an error; applying edge-to-edge bar
 * styles; forwarding WebView login and HTTP-auth requests over a message channel; and handing
 * values to an overlay presenter.
 */
package app.tasks3

import activity.ComponentActivityHost
import activity.EdgeToEdgeStyler
import activity.SystemBarStyle
import android.app.Activity
import android.content.Intent
import android.os.Trace
import android.util.Log
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.glance.appwidget.protobuf.g0_2
import auth.PluginError
import auth.SignInDelegate
import callbacks.CallbackDispatcher
import app.bridge2.TouchState
import charsets.TextCharsets
import collections.RequestParcel
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.internal.measurement.A2_2
import com.google.firebase.messaging.r_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import consent.ConsentSettings
import consent.PluginApi
import enums.EnumSwitches
import executors.DirectExecutor
import fonts.FontResolver
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.overlay.OverlayPresenter
import messaging.BinaryMessenger
import paragraph.ParagraphLayout
import results.SessionInfo
import snapshots.MutableStateSnapshot
import snapshots.Snapshots
import snapshots.StateSnapshot
import text.TextStyle
import text.TextStyles
import units.LayoutDirection
import units.PluginApi as PluginApiV1
import utils.MessageEncoder
import display.pigeon.CacheStore
import display.pigeon.ChannelHandler
import display.pigeon.ReplyCallback
import webview.WebViewClientWrapper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// Runs one of several deferred tasks, chosen by taskKind.
class TaskRunner(
    val firstArg: Any?,
    val secondArg: Any?,
    val fifthArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val taskKind: Int
) : Runnable {

    /**
     * Each branch casts its slots without checks, so a slot holding the wrong type throws
     * ClassCastException before any work is done.
     */
    override fun run() {
        when (taskKind) {
            0 -> {
                // Kind 0 expects the caller to hold the result reference and wait on keyReceived
                // under the same lock; the result is passed back only through resultRef.element.
                val urlObj = firstArg as URL
                val resultRef = secondArg as Ref.ObjectRef<String?>
                val keyName = fifthArg as String
                val lock = thirdArg as ReentrantLock
                val keyReceived = fourthArg as Condition
                // The connection is wrapped with Firebase Performance instrumentation before any
                // bytes are read.
                val url = FirebasePerfUrlConnection.instrument(urlObj.openConnection()) as HttpURLConnection
                try {
                    try {
                        // The reader uses the supplied charset with an 8192-character buffer, and
                        // the whole body is read as one string before parsing.
                        val reader = BufferedReader(InputStreamReader(url.inputStream, TextCharsets.DEFAULT), 8192)
                        val publicKeyString = MessageEncoder.readText(reader)
                        url.inputStream.close()
                        val json = JSONObject(publicKeyString)
                        // optString does not throw when the key is absent; only network or JSON
                        // parse errors reach the catch below.
                        resultRef.element = json.optString(keyName)
                    } catch (e: Exception) {
                        // Failures are logged and swallowed, so resultRef keeps whatever value it
                        // had before the task ran.
                        Log.d(g0_2::class.java.name, e.message ?: "Error getting public key")
                    }
                } finally {
                    url.disconnect()
                    // The signal sits in finally so the waiting thread wakes on both success and
                    // failure; the lock must be held, because signalling a ReentrantLock condition
                    // without it throws IllegalMonitorStateException.
                    lock.lock()
                    try {
                        keyReceived.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }
            1 -> {
                val wrapperObj = firstArg as TextStyle
                val oldInstance = secondArg as LayoutDirection
                val jsonPath = fifthArg as String
                val newInstance = thirdArg as PluginApiV1
                val contentDescriptionsMap = fourthArg as FontResolver
                // The trace section is closed in the outer finally, so it ends even when the
                // snapshot cannot be created or measuring throws.
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    val snapshot = Snapshots.current()
                    // Measurement needs a writable child of the current snapshot; a read-only
                    // current snapshot cannot provide one, so the task fails at once.
                    val writableSnapshot = (snapshot as? MutableStateSnapshot)?.takeNestedMutable(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    try {
                        // makeCurrent returns the previously current snapshot, which the inner
                        // finally restores, so the caller's snapshot is back in place whether
                        // measuring succeeds or not.
                        val oldSnapshot = writableSnapshot.makeCurrent()
                        try {
                            // Style defaults are resolved against the layout direction before the
                            // paragraph is built.
                            val mergedTree = TextStyles.resolveDefaults(wrapperObj, oldInstance)
                            ParagraphLayout(jsonPath, mergedTree, RequestParcel.EMPTY, RequestParcel.EMPTY, contentDescriptionsMap, newInstance).measure()
                        } finally {
                            StateSnapshot.restoreCurrent(oldSnapshot)
                        }
                    } catch (e: Throwable) {
                        // If measuring throws, the snapshot is disposed without applying its
                        // changes, and the error is rethrown.
                        writableSnapshot.dispose()
                        throw e
                    }
                    // Changes are applied only after a successful measurement; the snapshot is
                    // disposed even when applying them fails.
                    try {
                        writableSnapshot.applyChanges().check()
                    } finally {
                        writableSnapshot.dispose()
                    }
                } finally {
                    Trace.endSection()
                }
            }
            2 -> {
                val cm = firstArg as r_2
                val listener = secondArg as PluginApi
                val infoStageCompleted = fifthArg as AtomicBoolean
                val initializationStatus = thirdArg as ConsentSettings
                val consentGatheringComplete = fourthArg as AtomicBoolean
                // The dispatcher gets the object in the first slot, both completion flags and the
                // consent settings, with selector 7.
                val infoRef = CallbackDispatcher(cm, infoStageCompleted, initializationStatus, consentGatheringComplete, 7)
                // The dispatcher is attached as a listener to whatever listener.run() returns,
                // using DirectExecutor.INSTANCE as the executor.
                listener.run().addListener(infoRef, DirectExecutor.INSTANCE)
            }
            3 -> {
                val impl = firstArg as SignInDelegate
                // The flag is cast from the nullable Boolean that the constructor accepts.
                val reauthorize = secondArg as Boolean
                val callback = fourthArg as UserRecoverableAuthException
                val cm = thirdArg as SessionInfo
                // Recovery is tried only when asked for and when no operation is already pending;
                // otherwise the error is reported with the exception's message.
                if (reauthorize && impl.pendingOperation == null) {
                    val recoveryActivity = impl.activity
                    if (recoveryActivity != null) {
                        // A pending "getTokens" operation is recorded with the session and the
                        // string argument; while it is set, later runs of this branch go straight
                        // to the error branch.
                        impl.setPendingOperation("getTokens", null, null, null, cm, fifthArg as String)
                        val intent = callback.K
                        // When the exception carries an intent, a copy is started; when it does
                        // not, a message chosen by the ordinal is logged, and ordinals other than
                        // 0, 1 or 2 log nothing.
                        val recoveryIntent = intent?.let { Intent(it) } ?: run {
                            val errorType = EnumSwitches.ordinalOf(callback.L)
                            when (errorType) {
                                0 -> Log.w("Auth", "Make sure that an intent was provided to class instantiation.")
                                1 -> Log.e("Auth", "This shouldn't happen. Gms API throwing this exception should support the recovery Intent.")
                                2 -> Log.e("Auth", "this instantiation of UserRecoverableAuthException doesn't support an Intent.")
                            }
                            null
                        }
                        recoveryActivity.startActivityForResult(recoveryIntent, 53294)
                    } else {
                        // Without an activity the intent cannot be started, so the session gets a
                        // user_recoverable_auth error whose message notes the app is not in the
                        // foreground.
                        cm.reportError(PluginError("user_recoverable_auth", "Cannot recover auth because app is not in foreground. " + callback.localizedMessage))
                    }
                } else {
                    cm.reportError(PluginError("user_recoverable_auth", callback.localizedMessage))
                }
            }
            4 -> {
                val g = firstArg as EdgeToEdgeStyler
                val statusBarScheme = secondArg as SystemBarStyle
                val imeScheme = fifthArg as SystemBarStyle
                val host = thirdArg as ComponentActivityHost
                val root = fourthArg as View
                val window = host.window
                // Each style's detectDarkMode is called with the root view's resources, and the
                // result is cast to Boolean.
                val lightStatusBars = statusBarScheme.detectDarkMode.invoke(root.resources) as Boolean
                val lightNavBars = imeScheme.detectDarkMode.invoke(root.resources) as Boolean
                // The styler receives both styles, the host's window, the root view and both flags
                // in one call.
                g.setUp(statusBarScheme, imeScheme, window, root, lightStatusBars, lightNavBars)
            }
            5 -> {
                // The reply handler is created before the instance check, but it is used only when
                // a message is sent.
                val callback = ChannelHandler(2)
                val wrapper = firstArg as WebViewClientWrapper
                val instance = wrapper.api
                val webView = secondArg as WebView
                val username = fifthArg as String
                val account = fourthArg as String
                val pigeonRegistrar = instance.registrar
                // The call is forwarded only if the wrapper is registered in the instance manager;
                // otherwise a missing-instance-error is passed to A2_2.v and nothing is sent.
                if (!(pigeonRegistrar.instanceManager as CacheStore).containsInstance(wrapper)) {
                    A2_2.v(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedLoginRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val identifier = pigeonRegistrar.createCodec()
                    // Each forwarded WebView callback has its own channel name, built with the
                    // registrar's messenger and codec.
                    val codec = TouchState(
                        pigeonRegistrar.binaryMessenger as BinaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest",
                        identifier,
                        null
                    )
                    // The receiver reads the message by position, so the list order must stay
                    // wrapper, view, username, third slot, account.
                    val message = MessageEncoder.listOf(wrapper, webView, username, thirdArg as String, account)
                    codec.send(message, ReplyCallback(18, callback))
                }
            }
            6 -> {
                val callback = ChannelHandler(2)
                val wrapper = firstArg as WebViewClientWrapper
                val instance = wrapper.api
                val webView = secondArg as WebView
                val httpAuthHandler = thirdArg as HttpAuthHandler
                val host = fifthArg as String
                val realm = fourthArg as String
                val pigeonRegistrar = instance.registrar
                if (!(pigeonRegistrar.instanceManager as CacheStore).containsInstance(wrapper)) {
                    A2_2.v(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val identifier = pigeonRegistrar.createCodec()
                    val codec = TouchState(
                        pigeonRegistrar.binaryMessenger as BinaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                        identifier,
                        null
                    )
                    // The message order is wrapper, view, handler, host, realm, which matches the
                    // slots filled by the HTTP-auth constructor.
                    val message = MessageEncoder.listOf(wrapper, webView, httpAuthHandler, host, realm)
                    codec.send(message, ReplyCallback(25, callback))
                }
            }
            else -> {
                val presenter = firstArg as OverlayPresenter
                val appName = fifthArg as String
                val icon = thirdArg as Intercom.Visibility
                val activity = fourthArg as Activity
                val logo = secondArg as List<*>
                // The presenter, string, list, visibility and activity are passed to
                // OverlayPresenter.d in that order.
                OverlayPresenter.d(presenter, appName, logo, icon, activity)
            }
        }
    }

    /**
     * This constructor uses kind 7, which reaches the else branch; it puts the list in the second
     * slot and the text in the fifth slot, where that branch reads them.
     */
    constructor(
        presenter: OverlayPresenter,
        text: String,
        list: List<*>,
        visibility: Intercom.Visibility,
        activity: Activity
    ) : this(presenter, list, text, visibility, activity, 7)

    /**
     * This constructor uses kind 6: the host goes in the fifth slot, the handler in the third and
     * the realm in the fourth, matching the casts in that branch.
     */
    constructor(
        client: WebViewClientWrapper,
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) : this(client, view, host, handler, realm, 6)

    /**
     * This constructor uses kind 3: the operation string goes in the fifth slot, the session in
     * the third and the exception in the fourth.
     */
    constructor(
        delegate: SignInDelegate,
        shouldRecover: Boolean?,
        result: SessionInfo,
        exception: UserRecoverableAuthException,
        operationArg: String
    ) : this(delegate, shouldRecover, operationArg, result, exception, 3)
}
