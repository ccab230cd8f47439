// Stand-in for the experiment SDK's shared state: the clients by instance name, and the HTTP client
// and executor that every client uses (see README).
package app.experiment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ClientRegistry {
  public static final Map<String, FlagClient> instances = new HashMap<>();
  public static final HttpClient httpClient = new HttpClient();
  public static final ExecutorService executor = Executors.newCachedThreadPool(task -> {
    Thread thread = new Thread(task, "experiment");
    thread.setDaemon(true);
    return thread;
  });
}
