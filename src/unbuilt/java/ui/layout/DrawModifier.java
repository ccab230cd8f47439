/*
 * Insets modifier that hands the incoming insets to the onDraw callback and returns the same
 * insets object.
 */
package ui.layout;

import K.c1_2;
import K.f0_2;

public final class DrawModifier extends f0_2 {
    public Hc.k_2 onDraw;

    @Override
    public final c1_2 N0(c1_2 insets) {
        this.onDraw.invoke(insets);
        return insets;
    }
}
