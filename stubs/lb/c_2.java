// Stand-in for the native background-fetch library's entry point, which no registry serves:
// y(context) initialises the library, which here only keeps the application context.
package lb;

import android.content.Context;

public final class c_2 {
  static Context context;

  public static void y(Context context) {
    c_2.context = context.getApplicationContext();
  }
}
