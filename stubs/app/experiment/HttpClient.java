// Stand-in for the experiment SDK's HTTP client, over java.net. The system property
// experiment.server (a base URL such as http://127.0.0.1:8080/) points every request at the flag
// server stand-in; the URLs in the client's configuration stay as they are.
package app.experiment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpClient {
  /** Sends a GET, or a POST of the JSON body when there is one, and answers the response's body. */
  public String request(String url, String apiKey, String body, long timeoutMillis) throws IOException {
    String server = System.getProperty("experiment.server");
    URL target = new URL(server == null ? url : url.replaceFirst("^https?://[^/]+/", server));
    HttpURLConnection connection = (HttpURLConnection) target.openConnection();
    connection.setConnectTimeout((int) timeoutMillis);
    connection.setReadTimeout((int) timeoutMillis);
    connection.setRequestProperty("Authorization", "Api-Key " + apiKey);
    try {
      if (body != null) {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
          out.write(body.getBytes(StandardCharsets.UTF_8));
        }
      }
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + connection.getResponseCode() + " from " + target);
      }
      try (InputStream in = connection.getInputStream()) {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        in.transferTo(text);
        return text.toString(StandardCharsets.UTF_8);
      }
    } finally {
      connection.disconnect();
    }
  }
}
