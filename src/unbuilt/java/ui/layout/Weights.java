/*
 * defaultWeight returns a K.s0_2 with fill true and weight 1; its check tests the constant 1, so
 * it always passes.
 */
package ui.layout;

import K.s0_2;

public interface Weights {
    static y0.r_2 defaultWeight() {
        if (!(1.0F > 0.0)) {
            L.a_2.a("invalid weight; must be greater than zero");
        }
        return new s0_2(true, 1.0F);
    }
}
