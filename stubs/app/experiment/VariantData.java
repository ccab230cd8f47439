// Stand-in for the experiment SDK's variant: a flag's assigned variant, as fetched, stored or
// evaluated. Part of the small working replacement of the experiment client (see README).
package app.experiment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VariantData {
  public final String key;
  public final String value;
  public final Object payload;
  public final String expKey;
  public final Map<String, Object> metadata;

  public VariantData() {
    this(null, null, null, null, null);
  }

  public VariantData(String key, String value, Object payload, String expKey, Map<String, Object> metadata) {
    this.key = key;
    this.value = value;
    this.payload = payload;
    this.expKey = expKey;
    this.metadata = metadata;
  }

  public boolean isEmpty() {
    return key == null && value == null && payload == null && expKey == null && metadata == null;
  }

  public JSONObject toJson() throws JSONException {
    return new JSONObject()
        .put("key", key)
        .put("value", value)
        .put("payload", JSONObject.wrap(payload))
        .put("expKey", expKey)
        .put("metadata", metadata == null ? null : new JSONObject(metadata));
  }

  @SuppressWarnings("unchecked")
  public static VariantData fromJson(JSONObject json) throws JSONException {
    return new VariantData(text(json, "key"), text(json, "value"), plain(json.opt("payload")), text(json, "expKey"),
        (Map<String, Object>) plain(json.opt("metadata")));
  }

  /** Reads a JSON object of variants by flag key. */
  public static Map<String, VariantData> byKey(JSONObject json) throws JSONException {
    Map<String, VariantData> variants = new LinkedHashMap<>();
    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
      String key = keys.next();
      variants.put(key, fromJson(json.getJSONObject(key)));
    }
    return variants;
  }

  /** Writes variants by flag key as one JSON object. */
  public static JSONObject toJson(Map<String, VariantData> variants) throws JSONException {
    JSONObject json = new JSONObject();
    for (Map.Entry<String, VariantData> entry : variants.entrySet()) {
      json.put(entry.getKey(), entry.getValue().toJson());
    }
    return json;
  }

  static String text(JSONObject json, String name) throws JSONException {
    Object value = plain(json.opt(name));
    return value == null ? null : value.toString();
  }

  /** Turns parsed JSON into plain maps, lists and values, as the app's channels hand them on. */
  public static Object plain(Object json) throws JSONException {
    if (json instanceof JSONObject) {
      Map<String, Object> map = new LinkedHashMap<>();
      for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
        String name = keys.next();
        map.put(name, plain(((JSONObject) json).get(name)));
      }
      return map;
    }
    if (json instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < ((JSONArray) json).length(); i++) {
        list.add(plain(((JSONArray) json).get(i)));
      }
      return list;
    }
    return json == JSONObject.NULL ? null : json;
  }
}
