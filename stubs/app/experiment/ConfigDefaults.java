// Stand-in for the experiment SDK's configuration defaults (see README).
package app.experiment;

public final class ConfigDefaults {
  /** The default fallback variant: empty, so no fallback replaces a result. */
  public static final VariantData DEFAULT = new VariantData();
}
