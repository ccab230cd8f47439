/*
 * Repeats one SheetLayouts.overlay call with the stored color, click callback and two booleans
 * each time it is invoked with a composer.
 */
package app.conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final Function0 onClick;
    public final long color;
    public final boolean enabled;
    public final boolean checked;

    /**
     * Parameters map by position: card to color, card_accent to onClick, card_component to
     * enabled, and switch_component to checked.
     */
    public ToggleLambda(long card, Function0 card_accent, boolean card_component, boolean switch_component, int measuredWidth) {
        this.color = card;
        this.onClick = card_accent;
        this.enabled = card_component;
        this.checked = switch_component;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k0.m_2 composer = (k0.m_2) obj;
        int defaultsEntry1 = k0.s_2.H(1);
        SheetLayouts.overlay(this.color, this.onClick, this.enabled, this.checked, composer, defaultsEntry1);
        return Unit.INSTANCE;
    }
}
