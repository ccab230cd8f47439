/*
 * Captures the full argument list for SheetComposables.sheet and replays the call when Compose
 * invokes it with a Composer and an Integer, returning Unit.INSTANCE. All seventeen fields are set
 * once in the constructor and forwarded as stored, except the two flag words, which pass through
 * k0.s_2.H.
 */
package app.conversation;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetLambda implements Function2 {
    public final Function0 onClick;
    public final y0.r_2 modifier;
    public final SheetController host;
    public final boolean enabled;
    public final F0.V_2 shape;
    /**
     * The three colour values are all longs, so passing them in the wrong slot still compiles and
     * only shows up at run time.
     */
    public final long color1;
    public final long color2;
    public final long color3;
    public final s0.c_2 leading;
    public final s0.c_2 trailing;
    public final SheetProperties state;
    public final Function2 content;
    /**
     * changedFlags gains bit 0x1 before k0.s_2.H, so a stored 8 reaches H as 9.
     */
    public final int changedFlags;
    /**
     * elevation and width are both floats, so swapping them compiles but changes what sheet
     * receives.
     */
    public final float elevation;
    public final int changedFlags1;
    public final float width;
    public final int mode;

    /**
     * mode is passed on without change.
     */
    public SheetLambda(final Function0 onClick, final y0.r_2 modifier, final SheetController host, final float elevation, final boolean enabled, final F0.V_2 shape, final long color1, final long color2, final float width, final long color3, final s0.c_2 leading, final Function2 content, final SheetProperties state, final s0.c_2 trailing, final int changedFlags, final int changedFlags1, final int mode) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.host = host;
        this.elevation = elevation;
        this.enabled = enabled;
        this.shape = shape;
        this.color1 = color1;
        this.color2 = color2;
        this.width = width;
        this.color3 = color3;
        this.leading = leading;
        this.content = content;
        this.state = state;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The Integer argument is cast and null-checked only; the flags forwarded come from the
        // fields.
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Only the first flag word gets bit 0x1; the second goes through k0.s_2.H as is.
        // Argument order must match the constructor: elevation follows host, and width falls
        // between color2 and color3.
        SheetComposables.sheet(this.onClick, this.modifier, this.host, this.elevation, this.enabled, this.shape, this.color1, this.color2, this.width, this.color3, this.leading, this.content, this.state, this.trailing, composer, k0.s_2.H(this.changedFlags | 0x1), k0.s_2.H(this.changedFlags1), this.mode);
        return Unit.INSTANCE;
    }
}
