/*
 * Layout modifier that sizes its child to a fraction of the incoming width bound, height bound, or
 * both, as orientation allows. On each allowed axis where the v1.a_2 test holds, it multiplies the
 * upper bound by fraction, rounds, clamps the result between the lower and upper bounds, and uses
 * it as both min and max. Any other axis keeps the incoming bounds. The child is measured with the
 * new constraints and passed to PlacementBlock kind 0, and the layout takes the child's own size.
 */
package ui.layout;

import K.J_2;

public final class FillModifier extends y0.q_2 implements Y0.y_2 {
    public float fraction;
    public J_2 orientation;

    @Override
    public final W0.Q_2 b(W0.S_2 measureScope, W0.O_2 measurable, long constraints) {
        int minWidth;
        int minHeight;
        int maxHeight;
        int maxWidth;
        // Width is forced for every orientation except Vertical, and only when v1.a_2.d accepts
        // the constraints.
        if (v1.a_2.d(constraints) && this.orientation != J_2.Vertical) {
            int round = Math.round(v1.a_2.h(constraints) * this.fraction);
            int lowerWidth = v1.a_2.j(constraints);
            maxWidth = v1.a_2.h(constraints);
            // Raising the result to the lower bound comes first: with an upper bound of 200,
            // fraction 0.5 and a lower bound of 120, the value 100 becomes 120.
            if (round < lowerWidth) {
                round = lowerWidth;
            }
            // A result above the upper bound is dropped, and the bound itself is used; with a
            // bound of 200 and fraction 0.5, both min and max become 100.
            if (round <= maxWidth) {
                maxWidth = round;
            }
            // Min and max are set equal, so the child gets exactly this width.
            minWidth = maxWidth;
        } else {
            minWidth = v1.a_2.j(constraints);
            maxWidth = v1.a_2.h(constraints);
        }
        // Height follows the same rules, skipped only when orientation is Horizontal.
        if (v1.a_2.c(constraints) && this.orientation != J_2.Horizontal) {
            int round2 = Math.round(v1.a_2.g(constraints) * this.fraction);
            int lowerHeight = v1.a_2.i(constraints);
            int upperHeight = v1.a_2.g(constraints);
            if (round2 < lowerHeight) {
                round2 = lowerHeight;
            }
            if (round2 <= upperHeight) {
                upperHeight = round2;
            }
            maxHeight = upperHeight;
            minHeight = maxHeight;
        } else {
            minHeight = v1.a_2.i(constraints);
            maxHeight = v1.a_2.g(constraints);
        }
        // The layout reports the measured child's K and L, not the computed bounds.
        W0.g0_2 placeable = measurable.E(v1.b_2.a(minWidth, maxWidth, minHeight, maxHeight));
        int width = placeable.K;
        int height = placeable.L;
        return measureScope.k0(width, height, uc.v_2.K, new PlacementBlock(placeable, 0));
    }
}
