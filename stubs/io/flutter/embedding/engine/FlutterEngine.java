// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine: no Dart VM, only the messenger
// that the Dart side's calls come through and the registry of the app's plugins.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();
  private final PluginRegistry plugins;

  public FlutterEngine(Context context) {
    // Unlike Flutter's, this constructor registers no generated plugins.
    plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor));
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }

  /** Detaches every plugin from the engine. */
  public void destroy() {
    plugins.removeAll();
  }
}
