/*
 * A single Function2 class with three bodies, chosen by the kind passed to its one constructor.
 * All three bodies share the same skip check and the color, primary and secondary slots. Kind 0
 * reads RequestParcel.appInfo from the composer's AppStateLocal and calls i0.k_2.d with a wrapped
 * d4.l_2 built from padding and content. Kind 1 builds a button from a remembered LambdaHolder and
 * text, and any other kind calls i0.v0_2.b with a style and content. Each body casts primary and
 * secondary to the types its kind expects and returns Unit.
 */
package app.conversation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class SwitchableLambda implements Function2 {
    // Selects which composable body this instance runs.
    public final int kind;
    public final long $color;
    public final Object $primary;
    public final Object $secondary;

    /**
     * kind is stored exactly as given, so any value other than 0 or 1 selects the default body.
     */
    public SwitchableLambda(long color, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.$color = color;
        this.$primary = primary;
        this.$secondary = secondary;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Unit unit = Unit.INSTANCE;
        Object secondary = this.$secondary;
        Object primary = this.$primary;
        // fallback is never set to true, so each shouldRun is true exactly when the low two bits
        // of $changed are not 2.
        boolean fallback = false;
        switch (kind) {
            case 0:
                {
                    k0.m_2 composer = (k0.m_2) $composer;
                    int changed = ((Number) $changed).intValue();
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int force = 1 & changed;
                    k0.r_2 composerImpl = (k0.r_2) composer;
                    if (composerImpl.P(force, shouldRun)) {
                        app.convert.Q_2 appInfo = ((RequestParcel) composerImpl.j(AppStateLocal.INSTANCE)).appInfo;
                        s0.c_2 composableLambda = s0.d_2.c(417635459,
                                new d4.l_2(3, (K.F0_2) primary, (Function3) secondary), composerImpl);
                        i0.k_2.d(this.$color, appInfo, composableLambda, composerImpl, 384);
                    } else {
                        composerImpl.S();
                    }
                    return unit;
                }
            case 1:
                {
                    k0.m_2 composer = (k0.m_2) $composer;
                    int changed = ((Number) $changed).intValue();
                    boolean shouldRun = (3 & changed) != 2 ? true : fallback;
                    int force = changed & 1;
                    k0.r_2 composerImpl = (k0.r_2) composer;
                    if (composerImpl.P(force, shouldRun)) {
                        K.F0_2 padding = ItemHelpers.contentPadding;
                        // The item state comes from ItemHelpers.createState with 0L, this
                        // instance's color and the mask 13.
                        ItemState itemState = ItemHelpers.createState(0L, this.$color, composerImpl, 13);
                        Key key = (Key) primary;
                        // A new LambdaHolder(key, 1) is built and handed to j0 only when f(key) is
                        // true or M returns the k0.l_2.a value. Otherwise M's value is reused as
                        // the click callback.
                        boolean keyChanged = composerImpl.f(key);
                        Object rememberedValue = composerImpl.M();
                        if (keyChanged || rememberedValue == k0.l_2.a) {
                            rememberedValue = new LambdaHolder(key, 1);
                            composerImpl.j0(rememberedValue);
                        }
                        // Only the click callback, itemState and text content are supplied. The
                        // other slots get null or false, and the masks 805306368 and 494 are
                        // fixed.
                        ConversationRows.button((Function0) rememberedValue, null, false, null, itemState, null,
                                s0.d_2.c(521110564, new TextLambda((String) secondary, 2), composerImpl),
                                composerImpl, 805306368, 494);
                    } else {
                        composerImpl.S();
                    }
                    return unit;
                }
            default:
                {
                    k0.m_2 composer = (k0.m_2) $composer;
                    int changed = ((Number) $changed).intValue();
                    boolean shouldRun = (3 & changed) != 2 ? true : fallback;
                    int force = 1 & changed;
                    k0.r_2 composerImpl = (k0.r_2) composer;
                    if (composerImpl.P(force, shouldRun)) {
                        app.convert.Q_2 style = (app.convert.Q_2) primary;
                        i0.v0_2.b(this.$color, style, (s0.c_2) secondary, composerImpl, 0);
                    } else {
                        composerImpl.S();
                    }
                    return unit;
                }
        }
    }
}
