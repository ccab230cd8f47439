/*
 * Draw callback taking an H0.e_2 receiver that picks one of three renderings by kind. Kinds 0 and
 * 1 come from the first constructor's resId with a k0.d1_2 state, and kind 2 from the second
 * constructor with an F0.j_2.
 */
package app.conversation;

import io.intercom.android.sdk.m5.conversation.ui.components.row.TypingIndicatorKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawLambda implements Function1 {
    public final int kind;
    public final Object state;
    public final long color;

    public DrawLambda(long colorRes, k0.d1_2 state, int resId) {
        this.kind = resId;
        this.color = colorRes;
        this.state = state;
    }

    public DrawLambda(F0.j_2 state, long color) {
        this.kind = 2;
        this.state = state;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        // An object from the first constructor whose resId is outside 0 and 1 reaches the default
        // branch and fails the cast to F0.j_2.
        switch (this.kind) {
            case 0: {
                H0.e_2 $this$Canvas = (H0.e_2) obj;
                // The state's value is read as a Number, so any boxed numeric type works.
                float alpha = Qe.f_2.e(((Number) ((k0.d1_2) this.state).getValue()).floatValue(), 0.0f, 1.0f);
                H0.e_2.X($this$Canvas, this.color, 0L, 0L, alpha, 118);
                return Unit.INSTANCE;
            }
            case 1:
                return TypingIndicatorKt.d(this.color, (k0.d1_2) this.state, (H0.e_2) obj);
            default:
                return TeamPresenceComponentKt.e((F0.j_2) this.state, this.color, (H0.e_2) obj);
        }
    }
}
