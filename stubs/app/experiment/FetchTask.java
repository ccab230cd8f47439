// Stand-in for the experiment SDK's fetch: kind 0 fetches the variants for the client's user into
// its storage and saves them; kind 1 fetches the flag definitions into its cache. A failed fetch is
// logged and leaves both as they were. Either way the task answers the client.
package app.experiment;

import android.util.Log;
import app.flags.FlagDefinition;
import app.settings.LoggerConfig;
import app.storage.StorageUtil;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FetchTask implements Callable<FlagClient> {
  private final FlagClient client;
  private final int kind;

  public FetchTask(FlagClient client, int kind) {
    this.client = client;
    this.kind = kind;
  }

  @Override
  public FlagClient call() {
    FlagConfig config = client.config;
    try {
      if (kind == 0) {
        Map<String, VariantData> variants = VariantData.byKey(new JSONObject(client.httpClient.request(
            config.serverUrl + "sdk/variants", client.apiKey, client.currentUser().toJson().toString(),
            config.fetchTimeoutMillis)));
        synchronized (client.storage) {
          client.storage.entries.clear();
          client.storage.entries.putAll(variants);
          StorageUtil.save(client.storage);
        }
      } else {
        Map<String, FlagDefinition> flags = FlagDefinition.parse(new JSONArray(client.httpClient.request(
            config.flagsServerUrl + "sdk/flags", client.apiKey, null, config.fetchTimeoutMillis)));
        synchronized (client.cache) {
          client.cache.entries.clear();
          client.cache.entries.putAll(flags);
        }
      }
    } catch (IOException | JSONException e) {
      LoggerConfig.logger.log(Log.ERROR, "Fetch failed: " + e);
    }
    return client;
  }
}
