/*
 * Layout modifier like InnerPaddingModifier but with its own start, top, end and bottom fields.
 * The child is measured with constraints reduced by the pixel sums of start and end and of top and
 * bottom, and the layout reports the child's size plus those sums through v1.b_2.g and v1.b_2.f.
 * Placement goes to C.S_2 with this modifier and the placeable.
 */
package ui.layout;

public final class OffsetModifier extends y0.q_2 implements Y0.y_2 {

    public float start;

    public float top;

    public float end;

    public float bottom;

    public boolean rtlAware;

    @Override
    public final W0.Q_2 b(W0.S_2 measureScope, W0.O_2 measurable, long constraints) {
        // Start and end are summed here whatever rtlAware is, so direction does not change the
        // reported size.
        int horizontal = measureScope.i0(this.start) + measureScope.i0(this.end);
        int vertical = measureScope.i0(this.top) + measureScope.i0(this.bottom);
        W0.g0_2 placeable = measurable.E(v1.b_2.i(constraints, -horizontal, -vertical));
        return measureScope.k0(v1.b_2.g(placeable.K + horizontal, constraints), v1.b_2.f(placeable.L + vertical, constraints), uc.v_2.K, new C.S_2(14, this, placeable));
    }
}
