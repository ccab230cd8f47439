/*
 * Replays one of two PeriodToggles composables when Compose invokes it with a Composer and an
 * Integer, forwarding the stored y0.r_2, TimeState and PackedColorSet unchanged.
 */
package app.conversation;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the AM/PM toggle. layout picks the layout; it is not a Compose flag word.
 */
public final class PeriodToggleLambda implements Function2 {
    public final y0.r_2 modifier;
    public final TimeState scrollController;
    public final PackedColorSet colors;
    /**
     * changedFlags reaches the composable as k0.s_2.H(changedFlags | 0x1); with 4 stored, H
     * receives 5.
     */
    public final int changedFlags;
    public final int layout;

    /**
     * layout 0 selects the horizontal layout.
     */
    public PeriodToggleLambda(final y0.r_2 modifier, final TimeState scrollController, final PackedColorSet colors, final int changedFlags, int layout) {
        this.layout = layout;
        this.modifier = modifier;
        this.scrollController = scrollController;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The Integer argument is only cast and null-checked, and its value is not used.
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        switch (this.layout) {
            // Every layout other than 0, negatives included, selects verticalToggle.
            default: {
                PeriodToggles.verticalToggle(this.modifier, this.scrollController, this.colors, composer, k0.s_2.H(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            case 0: {
                PeriodToggles.horizontalToggle(this.modifier, this.scrollController, this.colors, composer, k0.s_2.H(this.changedFlags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
