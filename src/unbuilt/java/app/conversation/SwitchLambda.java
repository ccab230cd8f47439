/*
 * Repeats one SwitchLayouts.toggle call with the captured checked value, callback, modifier and
 * content each time it is invoked with a composer.
 */
package app.conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final y0.r_2 modifier;
    public final s0.c_2 content;

    public SwitchLambda(boolean checked, Function1 onCheckedChange, y0.r_2 modifier, s0.c_2 content,
            int checkedArgIndex) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changedRaw) {
        k0.m_2 composer2 = (k0.m_2) composer;
        // The flags come from the constant 3121 through k0.s_2.H, so every call passes the same
        // value.
        int changed = k0.s_2.H(3121);
        s0.c_2 content = this.content;
        SwitchLayouts.toggle(this.checked, this.onCheckedChange, this.modifier, content, composer2, changed);
        return Unit.INSTANCE;
    }
}
