/*
 * Measures the vertical room left in the window's visible frame around bounds taken from imeState,
 * with the frame shrunk by fieldOffsetY at both edges. The result is clamped to be non-negative
 * and written to heightSink.
 */
package app.conversation;

import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowInsetsLambda implements Function0 {
    public final ViewportHost view;
    public final int fieldOffsetY;
    public final k0.a0_2 imeState;
    public final k0.Y_2 heightSink;

    public WindowInsetsLambda(ViewportHost variant, int fieldOffsetY, k0.a0_2 imeState, k0.Y_2 heightSink) {
        this.view = variant;
        this.fieldOffsetY = fieldOffsetY;
        this.imeState = imeState;
        this.heightSink = heightSink;
    }

    @Override
    public final Object invoke() {
        ViewportHost viewportVariant = this.view;
        Rect viewport = new Rect();
        viewportVariant.view.getWindowVisibleDisplayFrame(viewport);
        int viewportTop = viewport.top;
        int viewportBottom = viewport.bottom;
        W0.w_2 state = (W0.w_2) this.imeState.getValue();
        // Bounds come from the state only when it is non-null and p() returns true; otherwise the
        // constant E0.c_2.e is used.
        E0.c_2 bounds = state != null && state.p()
                ? com.google.android.gms.internal.measurement.B1_2.b(state.e(0L), Le.b_2.I(state.v()))
                : E0.c_2.e;
        int fieldOffsetY = this.fieldOffsetY;
        int visibleTop = viewportTop + fieldOffsetY;
        int visibleBottom = viewportBottom - fieldOffsetY;
        float boundsTop = bounds.b;
        float boundsBottom = bounds.d;
        // Bounds wholly above or below the frame give the full inner height; for a frame from 0 to
        // 2000 with offset 100, that is 1800.
        boolean outside = boundsTop > (float) viewportBottom || boundsBottom < (float) viewportTop;
        int overlay;
        if (outside) {
            overlay = visibleBottom - visibleTop;
        } else {
            // Otherwise the larger gap is used: bounds from 500 to 800 in that frame leave 400
            // above and 1100 below, so 1100 goes to Jc.a_2.F.
            overlay = Jc.a_2.F(Math.max(boundsTop - (float) visibleTop, ((float) visibleBottom) - boundsBottom));
        }
        k0.Y_2 mutableIntState = this.heightSink;
        // An offset over half the frame height makes the inner height negative, as with 2000 and
        // offset 1200 giving -400, which is raised to 0.
        int value = Math.max(overlay, 0);
        ((k0.g0_2) mutableIntState).f(value);
        return Unit.INSTANCE;
    }
}
