// Stand-in for the experiment SDK's client: its configuration, its user, the variants it keeps in
// storage, the flag definitions it caches, and their local evaluation (see README).
package app.experiment;

import app.flags.FlagCache;
import app.flags.FlagDefinition;
import app.sources.ContextSource;
import app.storage.VariantStorage;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import org.json.JSONException;

public final class FlagClient {
  public final String apiKey;
  public final FlagConfig config;
  public final HttpClient httpClient;
  public final ExecutorService executorService;
  public final VariantStorage storage;
  public final FlagCache cache = new FlagCache();
  public UserData user;

  public FlagClient(String apiKey, FlagConfig config, HttpClient httpClient, ContextSource contextSource,
      ExecutorService executorService) throws JSONException {
    this.apiKey = apiKey;
    this.config = config;
    this.httpClient = httpClient;
    this.executorService = executorService;
    this.storage = new VariantStorage(contextSource.get().getSharedPreferences("experiment." + apiKey, 0));
  }

  /** The user, with what the configured provider adds. */
  public UserData currentUser() {
    UserData current = user != null ? user : new UserData(null, null, null);
    return config.provider != null ? config.provider.fill(current) : current;
  }

  /** Evaluates the cached flags that keys names, or every cached flag when keys is empty. */
  public Map<String, VariantData> evaluate(Set<String> keys) throws JSONException {
    Map<String, FlagDefinition> flags;
    synchronized (cache) {
      flags = new LinkedHashMap<>(cache.entries);
    }
    return FlagDefinition.evaluate(flags, keys, currentUser().toJson());
  }
}
