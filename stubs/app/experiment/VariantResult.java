// Stand-in for the experiment SDK's variant result: a variant, the source it came from, and whether a
// default variant was met on the way. Part of the experiment client replacement (see README).
package app.experiment;

public final class VariantResult {
  public final VariantData variant;
  public final int source;
  public final boolean fromDefault;

  public VariantResult() {
    this(new VariantData(), 0, false);
  }

  public VariantResult(VariantData variant, int source, boolean fromDefault) {
    this.variant = variant;
    this.source = source;
    this.fromDefault = fromDefault;
  }
}
