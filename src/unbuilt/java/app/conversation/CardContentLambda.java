/*
 * Bundles the arguments of one of three composable calls into a single Function2, chosen by kind:
 * kind 0 forwards to ConversationRows.button, kind 1 to FinAnswerRowKt.c, and kind 2 to
 * AttributeCollectorCardKt.c. Each constructor fixes kind and spreads its arguments across shared
 * Object slots. invoke then casts each slot back to the type its kind stored there. Kind 0 ignores
 * the incoming change mask and returns Unit, while kinds 1 and 2 pass the mask on and return the
 * callee's result.
 */
package app.conversation;

import io.intercom.android.sdk.m5.conversation.states.GroupingPosition;
import io.intercom.android.sdk.m5.conversation.ui.components.row.FinAnswerRowKt;
import io.intercom.android.sdk.models.Part;
import io.intercom.android.sdk.views.compose.AttributeCollectorCardKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class CardContentLambda implements Function2 {
    // Selects which composable body this instance runs.
    public final int kind;
    /**
     * The meaning of this slot depends on kind: it holds onClick for kind 0, onLongPress for kind
     * 1 and the first list for kind 2.
     */
    public final Object $primary;
    public final y0.r_2 $modifier;
    public final boolean $flag;
    /**
     * $secondary, $tertiary and $quaternary also change meaning by kind: they hold shape,
     * itemState and padding for kind 0; part, position and testTag for kind 1; and list1, list2
     * and text for kind 2.
     */
    public final Object $secondary;
    public final Object $tertiary;
    public final Object $quaternary;
    /**
     * This field is typed only as Function. invoke casts it to Function3 for kind 0 and to
     * Function1 for kinds 1 and 2.
     */
    public final Function $function;
    public final int $$changed;
    public final int $$default;

    public CardContentLambda(Function0 onClick, y0.r_2 modifier, boolean enabled, F0.V_2 shape, ItemState itemState,
            K.F0_2 padding, Function3 content, int $$changed, int $$default) {
        this.kind = 0;
        this.$primary = onClick;
        this.$modifier = modifier;
        this.$flag = enabled;
        this.$secondary = shape;
        this.$tertiary = itemState;
        this.$quaternary = padding;
        this.$function = content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (kind) {
            case 0:
                {
                    k0.m_2 composer = (k0.m_2) $composer;
                    // The stored mask is ORed with 1 and then passed through H, so a $$changed of
                    // 0 becomes H(1).
                    int changedFlags = k0.s_2.H(this.$$changed | 1);
                    Function3 content = (Function3) this.$function;
                    int defaultFlags = this.$$default;
                    ConversationRows.button((Function0) this.$primary, this.$modifier, this.$flag,
                            (F0.V_2) this.$secondary, (ItemState) this.$tertiary, (K.F0_2) this.$quaternary, content,
                            composer, changedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    k0.m_2 composer = (k0.m_2) $composer;
                    int changed = (Integer) $changed;
                    Part part = (Part) this.$secondary;
                    GroupingPosition position = (GroupingPosition) this.$tertiary;
                    Function1 onClick = (Function1) this.$function;
                    int changedFlags = this.$$changed;
                    int defaultFlags = this.$$default;
                    // The call order differs from the field names: testTag comes from $quaternary,
                    // and onLongPress comes from $primary, after onClick and the showAvatar flag.
                    return FinAnswerRowKt.c(part, position, this.$modifier, (String) this.$quaternary, onClick,
                            this.$flag, (Function0) this.$primary, changedFlags, defaultFlags, composer, changed);
                }
            default:
                {
                    k0.m_2 composer = (k0.m_2) $composer;
                    int changed = (Integer) $changed;
                    List list = (List) this.$primary;
                    String text = (String) this.$quaternary;
                    int changedFlags = this.$$changed;
                    int defaultFlags = this.$$default;
                    // The modifier comes first here, followed by the three lists in constructor
                    // order, then text, flag and onChange.
                    return AttributeCollectorCardKt.c(this.$modifier, list, (List) this.$secondary,
                            (List) this.$tertiary, text, this.$flag, (Function1) this.$function, changedFlags,
                            defaultFlags, composer, changed);
                }
        }
    }

    /**
     * This is the kind 1 constructor. onLongPress is stored in $primary, the same slot kind 0 uses
     * for onClick.
     */
    public CardContentLambda(Part part, GroupingPosition position, y0.r_2 modifier, String testTag, Function1 onClick,
            boolean showAvatar, Function0 onLongPress, int $$changed, int $$default) {
        this.kind = 1;
        this.$secondary = part;
        this.$tertiary = position;
        this.$modifier = modifier;
        this.$quaternary = testTag;
        this.$function = onClick;
        this.$flag = showAvatar;
        this.$primary = onLongPress;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    public CardContentLambda(y0.r_2 modifier, List list, List list1, List list2, String text, boolean flag,
            Function1 onChange, int $$changed, int $$default) {
        this.kind = 2;
        this.$modifier = modifier;
        this.$primary = list;
        this.$secondary = list1;
        this.$tertiary = list2;
        this.$quaternary = text;
        this.$flag = flag;
        this.$function = onChange;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }
}
