// Stand-in for the experiment SDK's storage writer (see README).
package app.storage;

import app.experiment.VariantData;
import org.json.JSONException;

public final class StorageUtil {
  /** Writes the storage's variants to its SharedPreferences, replacing what was saved before. */
  public static void save(VariantStorage storage) throws JSONException {
    storage.preferences.edit().putString(VariantStorage.KEY, VariantData.toJson(storage.entries).toString()).commit();
  }
}
