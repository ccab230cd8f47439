package com.qconcursos.qcx;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Plays the Dart side: sends calls through MainActivity's engine and keeps each reply. */
public final class DartSide {
  private final MainActivity activity;

  public DartSide(MainActivity activity) {
    this.activity = activity;
  }

  /** Sends one call whose arguments are JSON text (or empty for none). */
  public Reply send(String channel, String method, String jsonArguments) throws JSONException {
    Object arguments = jsonArguments.isEmpty() ? null : decode(new JSONTokener(jsonArguments).nextValue());
    return send(channel, method, arguments);
  }

  public Reply send(String channel, String method, Object arguments) {
    Reply reply = new Reply();
    if (!activity.getFlutterEngine().getDartExecutor().handleMessageFromDart(channel, new MethodCall(method, arguments), reply)) {
      reply.kind = "no handler";
    }
    return reply;
  }

  // Decodes JSON the way Flutter's standard codec hands values over: maps as HashMap, lists as ArrayList.
  private static Object decode(Object json) throws JSONException {
    if (json instanceof JSONObject) {
      JSONObject object = (JSONObject) json;
      HashMap<String, Object> map = new HashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, decode(object.get(key)));
      }
      return map;
    }
    if (json instanceof JSONArray) {
      JSONArray array = (JSONArray) json;
      ArrayList<Object> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        list.add(decode(array.get(i)));
      }
      return list;
    }
    return json == JSONObject.NULL ? null : json;
  }

  /** One reply: success with a value, error with a code and message, not implemented, or none yet. */
  public static final class Reply implements MethodChannel.Result {
    public String kind = "no reply";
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
        Object json = JSONObject.wrap(value);
        return kind + " " + (json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json));
      }
      return kind.equals("error") ? kind + " " + code + ": " + message : kind;
    }
  }
}
