/*
 * Layout modifier that reads four paddings from paddingValues, resolving left and right with the
 * current layout direction. It measures the child with the constraints reduced by the horizontal
 * and vertical pixel totals, and reports the child's size plus those totals, passed through
 * v1.b_2.g and v1.b_2.f with the incoming constraints. The placeable goes to K.i0_2 with the left
 * and top pixel offsets.
 */
package ui.layout;

import K.i0_2;

public final class InnerPaddingModifier extends y0.q_2 implements Y0.y_2 {
    public PaddingValues paddingValues;

    @Override
    public final W0.Q_2 b(W0.S_2 measureScope, W0.O_2 measurable, long constraints) {
        // Left and right depend on the direction; with PaddingValuesImpl, start and end swap
        // places outside Ltr.
        float left = this.paddingValues.a(measureScope.getLayoutDirection());
        float top = this.paddingValues.d();
        float right = this.paddingValues.b(measureScope.getLayoutDirection());
        float bottom = this.paddingValues.c();
        float zero = 0;
        // The non-short-circuit & evaluates all four comparisons, and any negative edge leads to
        // L.a_2.a with the message.
        if (!(v1.f_2.a(left, zero) >= 0 & v1.f_2.a(top, zero) >= 0 & v1.f_2.a(right, zero) >= 0 & v1.f_2.a(bottom, zero) >= 0)) {
            L.a_2.a("Padding must be non-negative");
        }
        // Each edge is converted to pixels separately and then summed; left 4 px and right 6 px
        // give a horizontal total of 10.
        int leftPx = measureScope.i0(left);
        int horizontal = measureScope.i0(right) + leftPx;
        int topPx = measureScope.i0(top);
        int vertical = measureScope.i0(bottom) + topPx;
        // The totals are negated before being passed to v1.b_2.i, and the same totals are added
        // back to the child's size below.
        W0.g0_2 placeable = measurable.E(v1.b_2.i(constraints, -horizontal, -vertical));
        int width = v1.b_2.g(placeable.K + horizontal, constraints);
        int height = v1.b_2.f(placeable.L + vertical, constraints);
        return measureScope.k0(width, height, uc.v_2.K, new i0_2(placeable, leftPx, topPx, 1));
    }
}
