// Stand-in for the experiment SDK's client configuration and its builder (see README).
package app.experiment;

import app.providers.ApplicationProvider;
import java.util.Map;

public final class FlagConfig {
  public final VariantData fallbackVariant;
  public final Map<String, VariantData> initialVariants;
  /** Which source is consulted first, an enum stored as an int: 1 is local storage. */
  public final int source;
  public final String serverUrl;
  public final String flagsServerUrl;
  public final int serverZone;
  public final long fetchTimeoutMillis;
  public final boolean retryFetchOnFailure;
  public final boolean trackExposure;
  public final boolean fetchOnStart;
  public final long flagPollingIntervalMillis;
  public final boolean fetchOnIdentityChange;
  public final ApplicationProvider provider;

  public FlagConfig(VariantData fallbackVariant, Map<String, VariantData> initialVariants, int source, String serverUrl,
      String flagsServerUrl, int serverZone, long fetchTimeoutMillis, boolean retryFetchOnFailure,
      boolean trackExposure, boolean fetchOnStart, long flagPollingIntervalMillis, boolean fetchOnIdentityChange,
      ApplicationProvider provider) {
    this.fallbackVariant = fallbackVariant;
    this.initialVariants = initialVariants;
    this.source = source;
    this.serverUrl = serverUrl;
    this.flagsServerUrl = flagsServerUrl;
    this.serverZone = serverZone;
    this.fetchTimeoutMillis = fetchTimeoutMillis;
    this.retryFetchOnFailure = retryFetchOnFailure;
    this.trackExposure = trackExposure;
    this.fetchOnStart = fetchOnStart;
    this.flagPollingIntervalMillis = flagPollingIntervalMillis;
    this.fetchOnIdentityChange = fetchOnIdentityChange;
    this.provider = provider;
  }

  public Builder newBuilder() {
    return new Builder(this);
  }

  /** Copies a configuration; only the provider is set through it. */
  public static final class Builder {
    private final FlagConfig config;
    public ApplicationProvider provider;

    Builder(FlagConfig config) {
      this.config = config;
      this.provider = config.provider;
    }

    public FlagConfig build() {
      return new FlagConfig(config.fallbackVariant, config.initialVariants, config.source, config.serverUrl,
          config.flagsServerUrl, config.serverZone, config.fetchTimeoutMillis, config.retryFetchOnFailure,
          config.trackExposure, config.fetchOnStart, config.flagPollingIntervalMillis, config.fetchOnIdentityChange,
          provider);
    }
  }
}
