/*
 * Replays ScreenComposables.tintedContent with two s0.c_2 values, two longs and a float alpha when
 * invoked with a Composer and an Integer.
 */
package app.conversation;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TintedContentLambda implements Function2 {
    public final s0.c_2 background;
    public final long color1;
    public final float alpha;
    public final s0.c_2 foreground;
    public final long color2;
    public final int changedFlags;

    /**
     * The parameter order is color1, color2, alpha, foreground, which invoke repeats and which
     * differs from the field declaration order.
     */
    public TintedContentLambda(final s0.c_2 background, final long color1, final long color2, final float alpha, final s0.c_2 foreground, final int changedFlags) {
        this.background = background;
        this.color1 = color1;
        this.color2 = color2;
        this.alpha = alpha;
        this.foreground = foreground;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Bit 0x1 is set on changedFlags before k0.s_2.H, so a stored 2 reaches H as 3.
        ScreenComposables.tintedContent(this.background, this.color1, this.color2, this.alpha, this.foreground, composer, k0.s_2.H(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
