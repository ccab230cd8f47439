/*
 * Singleton that attaches a K.s0_2 weight element to a modifier after a positive-weight check,
 * with the weight capped at Float.MAX_VALUE.
 */
package ui.layout;

import K.s0_2;

public final class WeightImpl implements WeightScope {
    public static final WeightImpl INSTANCE = new WeightImpl();

    @Override
    public final y0.r_2 weight(y0.r_2 modifier, float weight, boolean fill) {
        // NaN and zero both fail this check, along with negative values.
        if (!(weight > 0.0)) {
            L.a_2.a("invalid weight; must be greater than zero");
        }
        // Positive infinity is stored as Float.MAX_VALUE.
        return modifier.g(new s0_2(fill, weight > Float.MAX_VALUE ? Float.MAX_VALUE : weight));
    }
}
