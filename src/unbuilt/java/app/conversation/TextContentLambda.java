/*
 * A Function2 with two bodies, picked by which constructor ran. Kind 0 calls
 * FooterLayouts.iconButton with an icon, text and modifier, and kind 1 calls
 * ContentRows.contentRow with a T.e_2 state, a PackedColorSet and content. The $primary,
 * $secondary and $tertiary slots are shared and cast back per kind. $flags holds the defaults mask
 * in kind 0 but the changed mask in kind 1.
 */
package app.conversation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextContentLambda implements Function2 {
    // Selects which composable body this instance runs.
    public final int kind;
    public final Function0 $onClick;
    public final Object $primary;
    public final Object $secondary;
    public final Object $tertiary;
    public final boolean $enabled;
    public final int $flags;

    public TextContentLambda(Function0 onClick, L0.f_2 icon, String text, y0.r_2 modifier, boolean enabled,
            int changed, int defaults) {
        this.kind = 0;
        this.$onClick = onClick;
        this.$primary = icon;
        this.$secondary = text;
        this.$tertiary = modifier;
        this.$enabled = enabled;
        this.$flags = defaults;
    }

    @Override
    public final Object invoke(Object paramComposer, Object paramInteger) {
        // Neither branch reads paramInteger, and both return Unit after the forwarded call.
        switch (kind) {
            case 0:
                {
                    k0.m_2 composer = (k0.m_2) paramComposer;
                    // Kind 0 uses the fixed mask from H(1), regardless of what was captured or
                    // received.
                    int changedFlags = k0.s_2.H(1);
                    L0.f_2 icon = (L0.f_2) this.$primary;
                    boolean enabled = this.$enabled;
                    int defaultFlags = this.$flags;
                    FooterLayouts.iconButton(this.$onClick, icon, (String) this.$secondary,
                            (y0.r_2) this.$tertiary, enabled, composer, changedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    k0.m_2 composer = (k0.m_2) paramComposer;
                    // Here $flags is the constructor's i10 ORed with 1 before it reaches H, so 8
                    // becomes 9.
                    int changedFlags = k0.s_2.H(this.$flags | 1);
                    T.e_2 state = (T.e_2) this.$primary;
                    s0.c_2 content = (s0.c_2) this.$tertiary;
                    ContentRows.contentRow(this.$enabled, state, this.$onClick, (PackedColorSet) this.$secondary,
                            content, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public TextContentLambda(boolean z, T.e_2 state, Function0 function0, PackedColorSet packedColorSet,
            s0.c_2 composableLambda, int i10) {
        this.kind = 1;
        this.$enabled = z;
        this.$primary = state;
        this.$onClick = function0;
        this.$secondary = packedColorSet;
        this.$tertiary = composableLambda;
        this.$flags = i10;
    }
}
