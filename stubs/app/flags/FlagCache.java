// Stand-in for the experiment SDK's cache of flag definitions, by flag key (see README).
package app.flags;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FlagCache {
  public final Map<String, FlagDefinition> entries = new LinkedHashMap<>();

  public FlagDefinition find(String key) {
    return entries.get(key);
  }
}
