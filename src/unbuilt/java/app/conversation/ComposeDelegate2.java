package app.conversation;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the AM/PM toggle. sourceFlags picks the layout, not Compose flags.
 */
public final class ComposeDelegate2 implements Function2 {
    public final y0.r_2 modifier;
    public final TimeState scrollController;
    public final PackedColorSet colors;
    public final int changedFlags;
    public final int sourceFlags;

    /**
     * n becomes sourceFlags, and 0 selects the horizontal layout.
     */
    public ComposeDelegate2(final y0.r_2 modifier, final TimeState scrollController, final PackedColorSet colors, final int changedFlags, int n) {
        this.sourceFlags = n;
        this.modifier = modifier;
        this.scrollController = scrollController;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer invoke = (Composer) o;
        ((Integer) o2).getClass();
        // Any value other than 0 draws the vertical toggle.
        switch (this.sourceFlags) {
            default: {
                // Bit 0x1 is set on changedFlags before k0.s_2.H, as in the other restart lambdas.
                final int h = k0.s_2.H(this.changedFlags | 0x1);
                PeriodToggles.verticalToggle(this.modifier, this.scrollController, this.colors, invoke, h);
                return Unit.INSTANCE;
            }
            case 0: {
                final int h2 = k0.s_2.H(this.changedFlags | 0x1);
                PeriodToggles.horizontalToggle(this.modifier, this.scrollController, this.colors, invoke, h2);
                return Unit.INSTANCE;
            }
        }
    }
}
