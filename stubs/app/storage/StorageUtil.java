// Stand-in for the experiment SDK's storage writer (see README).
package app.storage;

import app.experiment.VariantData;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class StorageUtil {
  /** Writes the storage's variants to its SharedPreferences, replacing what was saved before. */
  public static void save(VariantStorage storage) throws JSONException {
    JSONObject saved = new JSONObject();
    for (Map.Entry<String, VariantData> entry : storage.entries.entrySet()) {
      saved.put(entry.getKey(), entry.getValue().toJson());
    }
    storage.preferences.edit().putString(VariantStorage.KEY, saved.toString()).commit();
  }
}
