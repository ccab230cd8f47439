/*
 * A single shared instance, reached through getInstance, keeps the engine-attachment flag,
 * messenger, context, channel and activity as public state that other code sets and reads.
 */
package backgroundfetch;

import android.content.Context;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicBoolean;

// The process-wide handler of the background-fetch channel; no method of the channel is defined, so
// every call is answered notImplemented.
public class BackgroundFetchHandler implements MethodChannel.MethodCallHandler {

  /**
   * Created when the class loads, so every caller in the process shares this one object and its
   * state, across activities.
   */
  private static final BackgroundFetchHandler INSTANCE = new BackgroundFetchHandler();

  /**
   * An AtomicBoolean, so the attachment flag can be read and set atomically from any thread. It
   * starts false.
   */
  public final AtomicBoolean attachedToEngine = new AtomicBoolean(false);
  public BinaryMessenger messenger;
  public Context context;
  public MethodChannel methodChannel;
  /**
   * Package-private, so code in this package, such as the tests, reads it directly; setActivity is
   * the public way to set it.
   */
  FlutterActivity activity;

  public static BackgroundFetchHandler getInstance() {
    return INSTANCE;
  }

  public void setActivity(FlutterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    result.notImplemented();
  }
}
