/*
 * Drives MainActivity's experiment and preferences channels through DartSide, checking each reply
 * as text or as a value. setUp serves example/flags.json from a FlagServer and builds a new
 * activity for each test. The experiment calls run in a fixed order. initialize comes first, then
 * start, which replies only after its fetches end, and then variant, fetch, all_variants or clear.
 * The preferences tests write the "Preferences" shared-preferences file directly, then read it
 * back through the channel.
 */
package app.amplitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import app.experiment.FlagClient;
import app.experiment.VariantData;
import app.holder.ClientHolder;
import com.qconcursos.qcx.DartSide;
import com.qconcursos.qcx.MainActivity;
import com.sun.net.httpserver.HttpServer;
import flagserver.FlagServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner builds MainActivity and its engine on the JVM. DartSide.await idles the
 * main looper so that replies posted from the experiment executor arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class AmplitudeMethodHandlerTest {
  private FlagServer server;
  private MainActivity activity;
  private DartSide dart;

  @Before
  public void setUp() throws Exception {
    server = FlagServer.start(Paths.get("example/flags.json"));
    // HttpClient reads this property on each request and puts it in place of the configured URL's
    // scheme and host, so every fetch in these tests reaches this server.
    System.setProperty("experiment.server", server.url());
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    dart = new DartSide(activity);
  }

  @After
  public void tearDown() {
    // Cleared so that nothing run after this test is pointed at a server that has stopped.
    System.clearProperty("experiment.server");
    server.stop();
  }

  // Each test names its own api key, so that it gets a client of its own.
  private FlagClient start(String apiKey, String user) throws Exception {
    // start replies from a main-thread post made after both of its fetches end. So once this send
    // returns "success null", the held client already carries the fetched flag definitions and
    // variants.
    assertEquals("success null", dart.send("experiment", "initialize", "{\"api_key\": \"" + apiKey + "\"}").toString());
    assertEquals("success null", dart.send("experiment", "start", user).toString());
    // Java reaches the Kotlin object through its INSTANCE field. The client returned is the one
    // replyWhenFetched stored from the fetch's answer.
    return ClientHolder.INSTANCE.getClient();
  }

  private Map<?, ?> variant(String flagKey) throws Exception {
    DartSide.Reply reply = dart.send("experiment", "variant", "{\"flag_key\": \"" + flagKey + "\"}");
    assertEquals("success", reply.kind);
    // A flag with no variant is expected to give an empty map, not null, so callers can call get
    // on the result directly.
    return (Map<?, ?>) reply.value;
  }

  @Test
  public void startThenVariantAnswersWhatTheServerEvaluatedAndFetchFollowsTheUser() throws Exception {
    start("jobs", "{\"user_id\": \"ana\", \"user_properties\": {\"plan\": \"pro\"}}");
    // The expected values are those example/flags.json yields for user ana with plan pro.
    assertEquals("grid", variant("home-layout").get("value"));
    assertEquals(Collections.singletonMap("columns", 2), variant("home-layout").get("payload"));

    // fetch with a user map is expected to replace the held user, so the next variant for the same
    // flag answers what the data gives user bo.
    assertEquals("success null", dart.send("experiment", "fetch", "{\"user_id\": \"bo\"}").toString());
    assertEquals("list", variant("home-layout").get("value"));
  }

  @Test
  public void fetchLeavesTheHandlersThreadAndRepliesWhenTheServerAnswers() throws Exception {
    // The slow server is set up only after start, so start still fetches from FlagServer and only
    // the later fetch waits on the latch.
    start("slow", "{\"user_id\": \"ana\"}");
    CountDownLatch answer = new CountDownLatch(1);
    // Port 0 lets the system pick a free loopback port, which is read back below to build the URL.
    HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    slow.createContext("/", exchange -> {
      try {
        answer.await();
      } catch (InterruptedException e) {
        throw new IOException(e);
      }
      // The length 2 matches the two bytes of "{}" written next.
      exchange.sendResponseHeaders(200, 2);
      exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
      exchange.close();
    });
    slow.start();
    System.setProperty("experiment.server", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
        + slow.getAddress().getPort() + "/");
    try {
      // post returns as soon as the handler returns. "no reply" at this point shows that the
      // handler did not wait for the blocked server on the calling thread.
      DartSide.Reply reply = dart.post("experiment", "fetch", null);
      assertEquals("no reply", reply.kind);
      answer.countDown();
      // The reply comes only after the latch opens and the executor's result is posted to the main
      // looper, which await keeps idling.
      assertEquals("success null", dart.await(reply).toString());
      // The test expects the slow server's empty object to become the stored variants, so
      // all_variants answers an empty map.
      assertEquals("success {}", dart.send("experiment", "all_variants", "").toString());
    } finally {
      // Counted down again here so that the server thread is released even when an assertion
      // failed before the first countDown. stop(0) then closes the server without waiting.
      answer.countDown();
      slow.stop(0);
    }
  }

  @Test
  public void allVariantsAnswersTheStoredVariantsUntilClear() throws Exception {
    start("clear", "{\"user_id\": \"ana\"}");
    // Two variants are expected in storage for ana after start. clear must leave an empty map, not
    // null, because the client is still held.
    assertEquals(2, ((Map<?, ?>) dart.send("experiment", "all_variants", "").value).size());

    assertEquals("success null", dart.send("experiment", "clear", "").toString());
    assertEquals("success {}", dart.send("experiment", "all_variants", "").toString());
  }

  @Test
  public void preferencesReadAndRemoveThePreferencesFile() throws Exception {
    // commit writes synchronously, so the values are readable as soon as the channel is called.
    activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
        .putInt("count", 3).putBoolean("seen", true).putString("token", "t1").commit();

    assertEquals(3, dart.send("preferences", "getInt", "\"count\"").value);
    assertEquals(true, dart.send("preferences", "getBool", "\"seen\"").value);
    assertEquals("t1", dart.send("preferences", "getString", "\"token\"").value);
    // A key that is missing answers success with null, not a default value such as 0 or false.
    assertEquals("success null", dart.send("preferences", "getInt", "\"missing\"").toString());
    assertEquals("success null", dart.send("preferences", "getBool", "\"missing\"").toString());

    assertEquals("success null", dart.send("preferences", "remove", "\"token\"").toString());
    assertNull(dart.send("preferences", "getString", "\"token\"").value);
    assertNull(activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("token", null));
  }

  @Test
  public void preferencesErrorsAreRepliedOrThrownAsTheHandlerSays() throws Exception {
    activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().putString("token", "t1").commit();

    // Reading a stored string as an int is expected to reply with an error whose code is the text
    // "null".
    DartSide.Reply reply = dart.send("preferences", "getInt", "\"token\"");
    assertEquals("error", reply.kind);
    assertEquals("null", reply.code);
    // Null arguments make the handler throw, and the exception passes out through
    // handleMessageFromDart instead of becoming an error reply.
    assertThrows(NullPointerException.class, () -> dart.send("preferences", "getInt", (Object) null));
    // setInt with a bare string argument is expected to return without replying at all.
    assertEquals("no reply", dart.post("preferences", "setInt", "count").kind);
  }

  @Test
  public void storedVariantIsKeptForARemoteFlagAndLocalDefinitionIsEvaluatedOverIt() throws Exception {
    FlagClient client = start("order", "{\"user_id\": \"ana\", \"user_properties\": {\"plan\": \"pro\"}}");
    // Entries are put straight into storage after start, so they replace what was fetched for
    // these two keys.
    client.storage.entries.put("home-layout", new VariantData("list", "list", null, null, null));
    client.storage.entries.put("study-timer", new VariantData("off", "off", null, null, null));

    // home-layout keeps the stored "list". study-timer answers "on", so its cached local
    // definition is evaluated in place of the stored "off".
    assertEquals("list", variant("home-layout").get("value"));
    assertEquals("on", variant("study-timer").get("value"));
  }

  @Test
  public void storedDefaultVariantIsAnsweredAndAFlagNothingHoldsIsEmpty() throws Exception {
    FlagClient client = start("defaults", "{\"user_id\": \"guest\"}");
    // A stored variant whose metadata marks it as a default is still answered for its key.
    client.storage.entries.put("legacy", new VariantData("old", "old", null, null, Collections.singletonMap("default", true)));

    assertEquals("old", variant("legacy").get("value"));
    assertEquals(true, ((Map<?, ?>) variant("study-timer").get("metadata")).get("default"));
    // "missing" is held neither in storage nor in the definitions, so it comes back as an empty
    // map.
    assertEquals(Collections.emptyMap(), variant("missing"));
  }

  @Test
  public void experimentErrorsAreReplied() throws Exception {
    // Both an object without api_key and a list are rejected with the same error.
    assertEquals("error Error: Invalid api key", dart.send("experiment", "initialize", "{}").toString());
    assertEquals("error Error: Invalid api key", dart.send("experiment", "initialize", "[\"key\"]").toString());
    assertEquals("error Error: Invalid flag key", dart.send("experiment", "variant", "{\"flag_key\": 7}").toString());
    assertEquals("error Error: Invalid flag key", dart.send("experiment", "variant", "").toString());
    assertEquals("error INVALID_METHOD: Invalid method: rename", dart.send("experiment", "rename", "").toString());
    // The method name goes into the message unchanged, so a null method prints as "null".
    assertEquals("error INVALID_METHOD: Invalid method: null", dart.send("experiment", null, "").toString());
  }
}
