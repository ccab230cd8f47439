/*
 * Bundles one object and one long into a no-argument callback whose behaviour is chosen by i: 0
 * passes the long to a Function1 and returns Unit, 1 calls TopActionBarKt.g with a Window, and any
 * other value calls b on an F0.T_2.
 */
package app.conversation;

import android.view.Window;

import io.intercom.android.sdk.m5.components.TopActionBarKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    public final Object other;
    public final long stripeHeight1;
    public final int i;

    public ActionLambda(Object other, long stripeHeight1, int i) {
        this.i = i;
        this.other = other;
        this.stripeHeight1 = stripeHeight1;
    }

    @Override
    public final Object invoke() {
        // The runtime type of other has to match i, or the cast in that branch throws
        // ClassCastException.
        switch (this.i) {
            case 0: {
                Long value = this.stripeHeight1;
                ((Function1) this.other).invoke(value);
                return Unit.INSTANCE;
            }
            case 1:
                return TopActionBarKt.g((Window) this.other, this.stripeHeight1);
            default:
                return ((F0.T_2) this.other).b(this.stripeHeight1);
        }
    }
}
