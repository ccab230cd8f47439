// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger. The stand-in carries decoded
// method calls instead of encoded messages, so a channel's handler is the method call handler itself.
package io.flutter.plugin.common;

public interface BinaryMessenger {
  /** Sets the handler that calls on the channel reach; null clears it. */
  void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
