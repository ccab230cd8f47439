// Stand-in for the experiment SDK's context supplier. kind is the index the app's build gave this
// supplier among others (19 supplies the application); the stand-in supplies the context it holds.
package app.sources;

import android.content.Context;

public final class ContextSource {
  private final int kind;
  private final Context context;

  public ContextSource(int kind, Context context) {
    this.kind = kind;
    this.context = context;
  }

  public Context get() {
    return context;
  }
}
