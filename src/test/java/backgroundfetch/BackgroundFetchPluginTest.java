/*
 * Checks that building MainActivity attaches the shared BackgroundFetchHandler and hands it the
 * activity and the application context, and that destroying the activity detaches it.
 * BackgroundFetchHandler is a singleton, so both tests read the same instance.
 */
package backgroundfetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qconcursos.qcx.DartSide;
import com.qconcursos.qcx.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BackgroundFetchPluginTest {
  private static final String CHANNEL = "com.transistorsoft/flutter_background_fetch/methods";

  @Test
  public void startingMainActivityHandsTheChannelActivityAndContextToTheHandler() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    BackgroundFetchHandler handler = BackgroundFetchHandler.getInstance();

    // Any answer other than "no handler" shows that the channel has a handler. "not implemented"
    // is the only answer onMethodCall gives.
    assertEquals("not implemented", new DartSide(activity).send(CHANNEL, "configure", (Object) null).kind);
    assertTrue(handler.attachedToEngine.get());
    assertSame(activity, handler.activity);
    // The handler holds the application context, not the activity itself, even though the activity
    // is kept as well.
    assertSame(activity.getApplicationContext(), handler.context);
  }

  @Test
  public void destroyingTheActivityDetachesThePlugin() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    DartSide dart = new DartSide(controller.get());
    // Destroying the activity detaches the plugin, so the channel loses its handler and the
    // handler's channel and activity fields go back to null.
    controller.destroy();
    BackgroundFetchHandler handler = BackgroundFetchHandler.getInstance();

    assertEquals("no handler", dart.send(CHANNEL, "configure", (Object) null).kind);
    assertFalse(handler.attachedToEngine.get());
    assertNull(handler.methodChannel);
    assertNull(handler.activity);
  }
}
