// Stand-in for the experiment SDK's logger setting (see README).
package app.settings;

import app.logs.DefaultLogger;

public final class LoggerConfig {
  public static DefaultLogger logger = new DefaultLogger(2);
}
