// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor: the engine's messenger. It
// keeps the handler set for each channel and hands a call from the Dart side to it.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  public BinaryMessenger getBinaryMessenger() {
    return this;
  }

  @Override
  public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  /** Delivers a call sent from the Dart side; false when no handler is set on the channel. */
  public boolean handleMessageFromDart(String channel, MethodCall call, MethodChannel.Result reply) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      // Reply is never called here; Flutter replies null for an unhandled channel.
      return false;
    }
    handler.onMethodCall(call, reply);
    return true;
  }
}
