// Stand-in for the experiment SDK's logger: writes to the Android log what is at or above its level
// (android.util.Log priorities: 2 is VERBOSE).
package app.logs;

import android.util.Log;

public final class DefaultLogger {
  private final int level;

  public DefaultLogger(int level) {
    this.level = level;
  }

  public void log(int priority, String message) {
    if (priority >= level) {
      Log.println(priority, "Experiment", message);
    }
  }
}
