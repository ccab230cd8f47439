package com.qconcursos.qcx

import app.amplitude.AmplitudeMethodHandler
import backgroundfetch.BackgroundFetchPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

// The activity that starts the app: its engine registers the app's plugins and method channels.
class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Adding it as a plugin, rather than only setting a channel handler, is what makes it
        // receive engine and activity callbacks.
        flutterEngine.plugins.add(BackgroundFetchPlugin())
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // The Dart side must use the names experiment and preferences, or its calls find no
        // handler.
        MethodChannel(messenger, "experiment").setMethodCallHandler(AmplitudeMethodHandler(this, 0))
        MethodChannel(messenger, "preferences").setMethodCallHandler(AmplitudeMethodHandler(this, 1))
    }
}
