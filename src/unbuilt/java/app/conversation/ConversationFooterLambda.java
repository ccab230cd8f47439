/*
 * Captures the arguments of FooterLayouts.footer and replays the call as a Function2 given a
 * composer. The change mask is always H(49), whatever $changed invoke receives.
 */
package app.conversation;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ConversationFooterLambda implements Function2 {
    public final FooterState $footerState;
    public final boolean $offset;
    public final y0.r_2 $messageListState;
    public final FooterConfig $config;
    public final BottomBarConfig $bottomBarConfig;
    public final s0.c_2 $commandManager;
    public final s0.c_2 $query;
    public final D0.y_2 $inputState;

    public ConversationFooterLambda(FooterState footerState, y0.r_2 messageListState, FooterConfig config,
            BottomBarConfig bottomBarConfig, s0.c_2 queryJob, s0.c_2 $query, boolean offset, D0.y_2 inputState,
            int $changed) {
        this.$footerState = footerState;
        this.$messageListState = messageListState;
        this.$config = config;
        this.$bottomBarConfig = bottomBarConfig;
        // queryJob is stored in $query, and the $query parameter is stored in $commandManager, so
        // footer receives the two lambdas in constructor order.
        this.$query = queryJob;
        this.$commandManager = $query;
        this.$offset = offset;
        this.$inputState = inputState;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        k0.m_2 composer = (k0.m_2) $composer;
        int i = k0.s_2.H(49);
        boolean offset = this.$offset;
        D0.y_2 inputState = this.$inputState;
        // $query and $commandManager are passed in that order, after bottomBarConfig and before
        // offset and inputState.
        FooterLayouts.footer(this.$footerState, this.$messageListState, this.$config, this.$bottomBarConfig,
                this.$query, this.$commandManager, offset, inputState, composer, i);
        return Unit.INSTANCE;
    }
}
