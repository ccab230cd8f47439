/*
 * Replays ScreenComposables.slotLayout with a y0.r_2, four s0.c_2 slots, a ScreenConfig, an
 * app.convert.Q_2 value and a float weight when invoked with a Composer and an Integer.
 */
package app.conversation;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotLayoutLambda implements Function2 {
    public final y0.r_2 modifier;
    public final s0.c_2 slot1;
    public final s0.c_2 slot2;
    public final s0.c_2 slot3;
    public final ScreenConfig config;
    public final app.convert.Q_2 data;
    public final int changedFlags;
    public final s0.c_2 slot4;
    public final float weight;

    /**
     * Takes weight before slot4, and invoke passes them in that same order, so slot4 comes after
     * weight rather than beside the other slots.
     */
    public SlotLayoutLambda(final y0.r_2 modifier, final s0.c_2 slot1, final s0.c_2 slot2, final s0.c_2 slot3, final ScreenConfig config, final app.convert.Q_2 data, final float weight, final s0.c_2 slot4, final int changedFlags) {
        this.modifier = modifier;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.config = config;
        this.data = data;
        this.weight = weight;
        this.slot4 = slot4;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // Bit 0x1 is set on changedFlags before k0.s_2.H, so a stored 0 reaches H as 1.
        ScreenComposables.slotLayout(this.modifier, this.slot1, this.slot2, this.slot3, this.config, this.data, this.weight, this.slot4, composer, k0.s_2.H(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
