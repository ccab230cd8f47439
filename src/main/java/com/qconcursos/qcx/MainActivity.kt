package com.qconcursos.qcx

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import quarevo.QuareVoPlugin

// The activity that starts the app: its engine registers the app's plugins and method channels.
class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(QuareVoPlugin())
    }
}
