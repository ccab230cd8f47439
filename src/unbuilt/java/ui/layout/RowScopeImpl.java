/*
 * Singleton Weights implementation whose alignBy passes the modifier a K.c0_2 holding the
 * alignment, through g.
 */
package ui.layout;

import K.c0_2;

public final class RowScopeImpl implements Weights {
    public static final RowScopeImpl INSTANCE = new RowScopeImpl();

    public final y0.r_2 alignBy(y0.r_2 modifier, y0.h_2 alignment) {
        return modifier.g(new c0_2(alignment));
    }

}
