// Stand-in for the flag server that the experiment client's URLs name, on loopback. It serves the
// flag definitions of the flags file it is given (GET /sdk/flags, a JSON array) and the variants it
// evaluates from them for the posted user (POST /sdk/variants, a JSON object by flag key). Point the
// client at it with the system property experiment.server set to url().
package flagserver;

import app.experiment.VariantData;
import app.flags.FlagDefinition;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FlagServer {
  private final HttpServer server;

  private FlagServer(HttpServer server) {
    this.server = server;
  }

  public static FlagServer start(Path flagsFile) throws IOException, JSONException {
    String text = Files.readString(flagsFile);
    Map<String, FlagDefinition> flags = FlagDefinition.parse(new JSONArray(text));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/sdk/flags", exchange -> reply(exchange, 200, text));
    server.createContext("/sdk/variants", exchange -> {
      try {
        JSONObject user = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        reply(exchange, 200, VariantData.toJson(FlagDefinition.evaluate(flags, Collections.emptySet(), user)).toString());
      } catch (JSONException e) {
        reply(exchange, 400, e.getMessage());
      }
    });
    server.start();
    return new FlagServer(server);
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private static void reply(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
