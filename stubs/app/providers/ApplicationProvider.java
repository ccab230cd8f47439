// Stand-in for the experiment SDK's user provider: adds what the device and the application tell
// about the user (see README).
package app.providers;

import android.app.Application;
import android.os.Build;
import app.experiment.UserData;

public final class ApplicationProvider {
  private final Application application;

  public ApplicationProvider(Application application) {
    this.application = application;
  }

  public UserData fill(UserData user) {
    return new UserData(user.userId, user.deviceId, user.userProperties, "Android", "Android " + Build.VERSION.RELEASE,
        application.getResources().getConfiguration().getLocales().get(0).getLanguage());
  }
}
