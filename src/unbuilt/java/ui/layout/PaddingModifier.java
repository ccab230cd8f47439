/*
 * Insets modifier that wraps paddingValues in K.G0_2 and returns K.a_2 built from the incoming
 * insets and that padding.
 */
package ui.layout;

import K.G0_2;
import K.a_2;
import K.c1_2;
import K.f0_2;

public final class PaddingModifier extends f0_2 {
    public PaddingValues paddingValues;

    @Override
    public final c1_2 N0(c1_2 insets) {
        PaddingValues paddingValues = this.paddingValues;
        G0_2 paddingInsets = new G0_2(paddingValues);
        return new a_2(insets, paddingInsets);
    }
}
