/*
 * Packs the arguments of one of two composable calls into a Function2 so the call can be replayed
 * later with a composer and a change mask. The kind field is fixed by whichever constructor ran
 * and chooses the call: kind 0 forwards to ConversationRows.borderedButton, and kind 1 forwards to
 * FinAnswerRowKt.e. Both constructors fill the same generic Object slots. Each slot's real type
 * therefore depends on kind, and invoke casts the slot back to match.
 */
package app.conversation;

import io.intercom.android.sdk.m5.conversation.ui.components.row.FinAnswerRowKt;
import io.intercom.android.sdk.models.AiAnswerInfo;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class AiAnswerLambda implements Function2 {
    // Selects which composable body this instance runs.
    public final int kind;
    public final Function0 $onClick;
    public final y0.r_2 $modifier;
    public final boolean $hasConfidence;
    /**
     * These generic slots are shared by both constructors. Kind 0 puts shape, itemState, border,
     * padding and content here, while kind 1 puts questions, answerText, text, timestamp and
     * answerInfo here, so every cast in invoke must agree with kind.
     */
    public final Object $primary;
    public final Object $secondary;
    public final Object $tertiary;
    public final Object $quaternary;
    public final Object $quinary;
    public final int $$changed;
    public final int $$default;

    public AiAnswerLambda(Function0 onClick, y0.r_2 modifier, boolean enabled, F0.V_2 shape, ItemState itemState,
            E.I_2 border, K.F0_2 padding, Function3 content, int $$changed, int $$default) {
        this.kind = 0;
        this.$onClick = onClick;
        this.$modifier = modifier;
        // In kind 0 the enabled argument is stored in $hasConfidence, and invoke passes it back as
        // borderedButton's third argument.
        this.$hasConfidence = enabled;
        this.$primary = shape;
        this.$secondary = itemState;
        this.$tertiary = border;
        this.$quaternary = padding;
        this.$quinary = content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (kind) {
            case 0:
                {
                    k0.m_2 composer = (k0.m_2) $composer;
                    // The stored mask is ORed with 1 before it reaches H, so a $$changed of 4
                    // becomes 5. This branch never reads the incoming $changed argument.
                    int changedFlags = k0.s_2.H(this.$$changed | 1);
                    ItemState itemState = (ItemState) this.$secondary;
                    Function3 content = (Function3) this.$quinary;
                    int defaultFlags = this.$$default;
                    ConversationRows.borderedButton(this.$onClick, this.$modifier, this.$hasConfidence,
                            (F0.V_2) this.$primary, itemState, (E.I_2) this.$tertiary, (K.F0_2) this.$quaternary,
                            content, composer, changedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    k0.m_2 composer = (k0.m_2) $composer;
                    int changed = (Integer) $changed;
                    List list = (List) this.$primary;
                    String answerText = (String) this.$secondary;
                    int changedFlags = this.$$changed;
                    int defaultFlags = this.$$default;
                    // Unlike kind 0, this branch passes the stored masks unchanged together with
                    // the incoming $changed, unboxed as an Integer, and returns whatever e
                    // returns.
                    return FinAnswerRowKt.e(list, answerText, this.$modifier, (String) this.$tertiary,
                            (Long) this.$quaternary, (AiAnswerInfo) this.$quinary, this.$hasConfidence,
                            this.$onClick, changedFlags, defaultFlags, composer, changed);
                }
        }
    }

    public AiAnswerLambda(List questions, String answerText, y0.r_2 modifier, String text, Long timestamp,
            AiAnswerInfo answerInfo, boolean hasConfidence, Function0 onClick, int $$changed, int $$default) {
        this.kind = 1;
        this.$primary = questions;
        this.$secondary = answerText;
        this.$modifier = modifier;
        this.$tertiary = text;
        this.$quaternary = timestamp;
        this.$quinary = answerInfo;
        this.$hasConfidence = hasConfidence;
        this.$onClick = onClick;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }
}
