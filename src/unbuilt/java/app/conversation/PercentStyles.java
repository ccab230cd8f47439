/*
 * Exposes nine static references read from j0.L_2 during class initialisation, eight typed T.e_2
 * and one T.c_2, and runs a one-time range check.
 */
package app.conversation;

public abstract class PercentStyles {
    public static final T.e_2 styleA = j0.L_2.d;
    public static final T.e_2 styleB = j0.L_2.h;
    public static final T.e_2 styleC = j0.L_2.g;
    public static final T.e_2 styleD = j0.L_2.e;
    public static final T.e_2 styleE = j0.L_2.f;
    public static final T.e_2 styleF = j0.L_2.b;
    public static final T.e_2 styleG = j0.L_2.c;
    public static final T.e_2 styleH = j0.L_2.a;
    public static final T.c_2 styleI = j0.L_2.i;

    static {
        // range check on a fixed percent value
        final float n = 100;
        // With n fixed at 100, both tests are false, since 100 is neither below 0 nor above 100,
        // so J.b_2.a is not reached.
        if (0.0f > n || n > 100.0f) {
            J.b_2.a("The percent should be in the range of [0, 100]");
        }
    }
}
