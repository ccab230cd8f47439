/*
 * Binds one process-wide BackgroundFetchHandler to the Flutter lifecycle, and the plugin holds no
 * state of its own. Engine attach fills in the handler's attached flag, messenger, context and
 * method channel, and engine detach clears the flag and the channel. Activity attach and detach
 * set and clear the handler's activity, while the config-change callbacks leave it as it is.
 */
package backgroundfetch;

import android.content.Context;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;

public class BackgroundFetchPlugin implements FlutterPlugin, ActivityAware {

  @Override
  public final void onAttachedToActivity(ActivityPluginBinding binding) {
    // The process-wide handler keeps this activity, which must be a FlutterActivity or the cast throws.
    BackgroundFetchHandler.getInstance().setActivity((FlutterActivity) binding.getActivity());
  }

  // Registers the shared handler on this engine's method channel.
  @Override
  public final void onAttachedToEngine(FlutterPluginBinding binding) {
    BackgroundFetchHandler handler = BackgroundFetchHandler.getInstance();
    Context context = binding.getApplicationContext();
    lb.c_2.y(context);
    // The flag is set before the channel exists and marks the handler as bound to a live engine.
    handler.attachedToEngine.set(true);
    handler.messenger = binding.getBinaryMessenger();
    handler.context = context;
    // The channel is built from the messenger stored just above, so that assignment must come
    // first.
    handler.methodChannel = new MethodChannel(handler.messenger, "com.transistorsoft/flutter_background_fetch/methods");
    handler.methodChannel.setMethodCallHandler(handler);
  }

  @Override
  public final void onDetachedFromActivity() {
    BackgroundFetchHandler.getInstance().setActivity(null);
  }

  @Override
  public final void onDetachedFromActivityForConfigChanges() {
  }

  @Override
  public final void onDetachedFromEngine(FlutterPluginBinding binding) {
    BackgroundFetchHandler handler = BackgroundFetchHandler.getInstance();
    handler.attachedToEngine.set(false);
    MethodChannel methodChannel = handler.methodChannel;
    if (methodChannel != null) {
      // Unregistering before the field is nulled stops further calls from this channel reaching
      // the handler.
      methodChannel.setMethodCallHandler(null);
    }
    handler.methodChannel = null;
  }

  @Override
  public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
  }
}
