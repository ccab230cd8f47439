package com.qconcursos.qcx;

import flagserver.FlagServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): MainActivity under Robolectric, with the flag server stand-in serving the
 * flags file that -Dflags names (when given), and the Dart side played from the calls file that
 * -Dcalls names. Each line is a channel, a method and optional JSON arguments; lines that
 * are blank or start with # are skipped. Each reply is printed. A shared-preferences XML file that
 * -Dpreferences names (when given) is first copied into the app's data folder as the device's
 * Preferences file.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void play() throws Exception {
    String flags = System.getProperty("flags");
    FlagServer server = flags == null ? null : FlagServer.start(Paths.get(flags));
    if (server != null) {
      // This is set before the activity is built below.
      System.setProperty("experiment.server", server.url());
    }
    String preferences = System.getProperty("preferences");
    if (preferences != null) {
      Path file = RuntimeEnvironment.getApplication().getDataDir().toPath()
          .resolve("shared_prefs/Preferences.xml");
      Files.createDirectories(file.getParent());
      // REPLACE_EXISTING lets a rerun overwrite a file that an earlier run copied.
      Files.copy(Paths.get(preferences), file, StandardCopyOption.REPLACE_EXISTING);
    }
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    DartSide dart = new DartSide(activity);
    for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      // The line splits into at most three parts so that JSON arguments keep their spaces. For
      // example, experiment variant {"flag_key": "a"} gives three parts.
      String[] parts = line.split("\\s+", 3);
      String reply;
      try {
        reply = dart.send(parts[0], parts[1], parts.length > 2 ? parts[2] : "").toString();
      } catch (Exception e) {
        reply = "exception " + e;
      }
      System.out.println(parts[0] + " " + parts[1] + " -> " + reply);
    }
    // The server is stopped only when every line has run without an exception escaping the loop.
    if (server != null) {
      server.stop();
    }
  }
}
