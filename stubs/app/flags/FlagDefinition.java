// Stand-in for the experiment SDK's flag definition and its local evaluation, shared by the client and
// the flag server stand-in. A definition in JSON:
//   {"key": "k", "metadata": {"evaluationMode": "local"}, "dependencies": [],
//    "variants": {"on": {"key": "on", "value": "on", "payload": ...}, "off": {...}},
//    "segments": [{"conditions": [{"selector": ["user", "user_properties", "plan"], "op": "is",
//                                  "values": ["pro"]}], "variant": "on"}],
//    "defaultVariant": "off"}
// The first segment whose conditions all hold gives the variant; when none does, the default variant
// is given with metadata default true, or nothing when there is none. A selector is a path into
// {"user": the user}; "is" holds when the value found is one of values, "is not" when it is not.
package app.flags;

import app.experiment.VariantData;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FlagDefinition {
  public final String key;
  public final Map<String, Object> metadata;
  public final List<String> dependencies;
  private final JSONObject variants;
  private final JSONArray segments;
  private final String defaultVariant;

  @SuppressWarnings("unchecked")
  FlagDefinition(JSONObject json) throws JSONException {
    key = json.getString("key");
    Object meta = VariantData.plain(json.opt("metadata"));
    metadata = meta == null ? new LinkedHashMap<>() : (Map<String, Object>) meta;
    Object deps = VariantData.plain(json.opt("dependencies"));
    dependencies = deps == null ? new ArrayList<>() : (List<String>) deps;
    variants = json.optJSONObject("variants") == null ? new JSONObject() : json.getJSONObject("variants");
    segments = json.optJSONArray("segments") == null ? new JSONArray() : json.getJSONArray("segments");
    defaultVariant = json.isNull("defaultVariant") ? null : json.getString("defaultVariant");
  }

  /** Reads definitions from a JSON array, by flag key. */
  public static Map<String, FlagDefinition> parse(JSONArray json) throws JSONException {
    Map<String, FlagDefinition> flags = new LinkedHashMap<>();
    for (int i = 0; i < json.length(); i++) {
      FlagDefinition flag = new FlagDefinition(json.getJSONObject(i));
      flags.put(flag.key, flag);
    }
    return flags;
  }

  /** Evaluates for the user the flags that keys names, or every flag when keys is empty. */
  public static Map<String, VariantData> evaluate(Map<String, FlagDefinition> flags, Set<String> keys, JSONObject user)
      throws JSONException {
    JSONObject context = new JSONObject().put("user", user);
    Map<String, VariantData> results = new LinkedHashMap<>();
    for (FlagDefinition flag : flags.values()) {
      if (keys.isEmpty() || keys.contains(flag.key)) {
        VariantData variant = flag.evaluate(context);
        if (variant != null) {
          results.put(flag.key, variant);
        }
      }
    }
    return results;
  }

  private VariantData evaluate(JSONObject context) throws JSONException {
    for (int i = 0; i < segments.length(); i++) {
      JSONObject segment = segments.getJSONObject(i);
      if (holds(segment.optJSONArray("conditions"), context)) {
        return variant(segment.getString("variant"), false);
      }
    }
    return defaultVariant == null ? null : variant(defaultVariant, true);
  }

  private static boolean holds(JSONArray conditions, JSONObject context) throws JSONException {
    for (int i = 0; conditions != null && i < conditions.length(); i++) {
      JSONObject condition = conditions.getJSONObject(i);
      Object found = context;
      JSONArray selector = condition.getJSONArray("selector");
      for (int j = 0; j < selector.length(); j++) {
        found = found instanceof JSONObject ? ((JSONObject) found).opt(selector.getString(j)) : null;
      }
      boolean listed = false;
      JSONArray values = condition.getJSONArray("values");
      for (int j = 0; found != null && j < values.length(); j++) {
        listed |= values.getString(j).equals(String.valueOf(found));
      }
      if (listed != condition.getString("op").equals("is")) {
        return false;
      }
    }
    return true;
  }

  // The flag's variant, with the flag's metadata under the variant's own, and default marked.
  private VariantData variant(String variantKey, boolean isDefault) throws JSONException {
    VariantData variant = VariantData.fromJson(variants.getJSONObject(variantKey));
    Map<String, Object> meta = new LinkedHashMap<>(metadata);
    if (variant.metadata != null) {
      meta.putAll(variant.metadata);
    }
    if (isDefault) {
      meta.put("default", true);
    }
    return new VariantData(variant.key, variant.value, variant.payload, variant.expKey, meta);
  }
}
