/*
 * Captures the arguments of FooterLayouts.bottomBar so the call can be rerun as a Function2 given
 * only a composer. invoke ignores its second argument and always passes the result of H(7) as the
 * change mask.
 */
package app.conversation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BottomBarLambda implements Function2 {
    public final y0.r_2 $expandedState;
    public final boolean $inputMode;
    public final boolean $hasReply;
    public final boolean $isSelected;
    public final String $cancelId;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Function0 $onExpandedChange;
    public final BottomBarConfig $config;

    public BottomBarLambda(y0.r_2 expandedState, boolean z, boolean z2, boolean z3, String str, Function0 $hasReply,
            Function0 function0, Function0 function02, BottomBarConfig $isSelected, int $onClick) {
        this.$expandedState = expandedState;
        this.$inputMode = z;
        this.$hasReply = z2;
        this.$isSelected = z3;
        this.$cancelId = str;
        this.$onClick = $hasReply;
        this.$onLongClick = function0;
        this.$onExpandedChange = function02;
        this.$config = $isSelected;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        k0.m_2 composer = (k0.m_2) $composer;
        // The mask is fixed. Neither the incoming $changed nor any stored field affects it, so
        // every call passes the same H(7) result.
        int i = k0.s_2.H(7);
        String cancelId = this.$cancelId;
        Function0 onExpandedChange = this.$onExpandedChange;
        BottomBarConfig config = this.$config;
        // Arguments go out in field order: expandedState, the three booleans, cancelId, the three
        // callbacks and config, followed by the composer and the mask.
        FooterLayouts.bottomBar(this.$expandedState, this.$inputMode, this.$hasReply, this.$isSelected, cancelId,
                this.$onClick, this.$onLongClick, onExpandedChange, config, composer, i);
        return Unit.INSTANCE;
    }
}
