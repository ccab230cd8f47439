package com.qconcursos.qcx;

import app.experiment.VariantData;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.concurrent.locks.LockSupport;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.shadows.ShadowLooper;

/** Plays the Dart side: sends calls through MainActivity's engine and keeps each reply. */
public final class DartSide {
  private final MainActivity activity;

  public DartSide(MainActivity activity) {
    this.activity = activity;
  }

  /** Sends one call whose arguments are JSON text (or empty for none). */
  public Reply send(String channel, String method, String jsonArguments) throws JSONException {
    // Maps arrive as HashMaps and lists as ArrayLists, as Flutter's codec hands them over.
    Object arguments = jsonArguments.isEmpty() ? null : VariantData.plain(new JSONTokener(jsonArguments).nextValue());
    return send(channel, method, arguments);
  }

  public Reply send(String channel, String method, Object arguments) {
    return await(post(channel, method, arguments));
  }

  /** As the Dart side awaits a reply, runs the main looper until it comes (a minute at most, else "no reply"). */
  public Reply await(Reply reply) {
    // This polls for at most a minute. Each pass runs the queued main-looper tasks, then sleeps 10
    // ms so executor threads can post their replies.
    for (long end = System.currentTimeMillis() + 60_000; reply.kind.equals("no reply") && System.currentTimeMillis() < end; ) {
      ShadowLooper.idleMainLooper();
      LockSupport.parkNanos(10_000_000);
    }
    return reply;
  }

  /** Hands one call to the handler set on its channel; the reply is as the handler left it on return. */
  public Reply post(String channel, String method, Object arguments) {
    Reply reply = new Reply();
    // A false return means nothing handles this channel.
    if (!activity.getFlutterEngine().getDartExecutor().handleMessageFromDart(channel, new MethodCall(method, arguments), reply)) {
      reply.kind = "no handler";
    }
    return reply;
  }

  /** One reply: success with a value, error with a code and message, not implemented, or none yet. */
  public static final class Reply implements MethodChannel.Result {
    /**
     * This is volatile because await reads it repeatedly in a loop.
     */
    public volatile String kind = "no reply";
    public Object value;
    public String code;
    public String message;

    @Override
    public void success(Object result) {
      kind = "success";
      value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      kind = "error";
      code = errorCode;
      message = errorMessage;
    }

    @Override
    public void notImplemented() {
      kind = "not implemented";
    }

    @Override
    public String toString() {
      if (kind.equals("success")) {
        // wrap turns maps and lists into JSON. A null value becomes JSONObject.NULL, so it prints
        // as "success null".
        Object json = JSONObject.wrap(value);
        // A string result is quoted, so a success value "x" prints differently from a bare word.
        return kind + " " + (json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json));
      }
      // Errors print as code: message, for example "error Error: Invalid api key".
      return kind.equals("error") ? kind + " " + code + ": " + message : kind;
    }
  }
}
