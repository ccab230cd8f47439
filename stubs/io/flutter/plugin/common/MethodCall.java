// Stand-in for Flutter's io.flutter.plugin.common.MethodCall: one call from the Dart side, with the
// method name and its already decoded arguments.
package io.flutter.plugin.common;

public final class MethodCall {
  public final String method;
  public final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }
}
