/*
 * Replays ScreenComposables.screenHeader with a stored title, y0.r_2, two booleans, a Function0, a
 * subtitle and a ScreenConfig when invoked with a Composer and an Integer.
 */
package app.conversation;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final String title;
    public final y0.r_2 modifier;
    /**
     * showBack and showClose are adjacent booleans passed in the third and fourth positions, so
     * swapping them in a call compiles without complaint.
     */
    public final boolean showBack;
    public final boolean showClose;
    public final Function0 onBack;
    public final String subtitle;
    public final ScreenConfig config;

    public ScreenContentLambda(final String title, final y0.r_2 modifier, final boolean showBack, final boolean showClose, final Function0 onBack, final String subtitle, final ScreenConfig config, final int n) {
        this.title = title;
        this.modifier = modifier;
        this.showBack = showBack;
        this.showClose = showClose;
        this.onBack = onBack;
        this.subtitle = subtitle;
        this.config = config;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // The flag word handed over is always k0.s_2.H(49), and the Integer argument is only cast
        // and null-checked, never forwarded.
        ScreenComposables.screenHeader(this.title, this.modifier, this.showBack, this.showClose, this.onBack, this.subtitle, this.config, composer, k0.s_2.H(49));
        return Unit.INSTANCE;
    }
}
