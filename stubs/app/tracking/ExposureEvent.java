// Stand-in for the experiment SDK's exposure event: which variant of a flag a user was shown, and
// from which source. Analytics is not rebuilt; nothing sends it (see README).
package app.tracking;

import app.experiment.UserData;
import app.experiment.VariantData;

public final class ExposureEvent {
  public final UserData user;
  public final String flagKey;
  public final VariantData variant;
  public final int source;

  public ExposureEvent(UserData user, String flagKey, VariantData variant, int source) {
    this.user = user;
    this.flagKey = flagKey;
    this.variant = variant;
    this.source = source;
  }
}
