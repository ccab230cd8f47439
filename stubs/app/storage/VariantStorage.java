// Stand-in for the experiment SDK's variant storage: the variants by flag key, loaded from
// SharedPreferences and written back by StorageUtil.save (see README).
package app.storage;

import android.content.SharedPreferences;
import app.experiment.VariantData;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class VariantStorage {
  static final String KEY = "variants";
  public final LinkedHashMap<String, VariantData> entries = new LinkedHashMap<>();
  final SharedPreferences preferences;

  public VariantStorage(SharedPreferences preferences) throws JSONException {
    this.preferences = preferences;
    entries.putAll(VariantData.byKey(new JSONObject(preferences.getString(KEY, "{}"))));
  }

  public Map<String, VariantData> snapshot() {
    return new LinkedHashMap<>(entries);
  }
}
