/*
 * Placement callback whose kind, set at construction, decides what invoke does with the stored
 * placeable and the W0.f0_2 scope it receives. Most kinds call W0.f0_2.j or W0.f0_2.h at offset
 * (0, 0), and kind 1 works out its own position from the layout direction. Kind 12 returns
 * whatever ChatFullNotificationKt.h returns; every other branch returns tc.C_2.a.
 */
package ui.layout;

import io.intercom.android.sdk.m5.notification.ChatFullNotificationKt;

public final class PlacementBlock implements Hc.k_2 {
    /**
     * FillModifier passes 0; any value not listed below takes the W0.f0_2.j path, like 0.
     */
    public final int kind;
    public final W0.g0_2 placeable;

    public PlacementBlock(W0.g0_2 placeable, int kind) {
        this.kind = kind;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                W0.f0_2.j((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 1:
                W0.f0_2 placementScope = (W0.f0_2) obj;
                v1.m_2 layoutDirection = placementScope.e();
                W0.g0_2 target = this.placeable;
                // Outside Ltr with a known parent width, the x position is mirrored.
                if (layoutDirection != v1.m_2.Ltr && placementScope.f() != 0) {
                    // With a parent width of 300 from f() and a placeable K of 100, x is 200.
                    int x = placementScope.f() - target.K;
                    // y is always 0 here, so the packed offset carries x alone.
                    int y = (int) 0L;
                    W0.f0_2.b(target, placementScope);
                    // x minus y goes into the high 32 bits and y into the low 32; x of 200 packs
                    // as 200L shifted left 32.
                    target.m0(v1.j_2.d(y & 0xffffffffL | (long) (x - y) << 32, target.O), 0.0f, null);
                } else {
                    // Both branches call W0.f0_2.b before m0; only the packed offset differs.
                    W0.f0_2.b(target, placementScope);
                    // In Ltr, or when f() is 0, a zero offset is passed.
                    target.m0(v1.j_2.d(0L, target.O), 0.0f, null);
                }
                return tc.C_2.a;
            case 2:
                W0.f0_2.j((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 3:
                W0.f0_2.j((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 4:
                // Kinds 4, 5, 7 to 11 and 13 use W0.f0_2.h, while 0, 2, 3, 6 and unknown kinds use
                // W0.f0_2.j.
                W0.f0_2.h((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 5:
                W0.f0_2.h((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 6:
                W0.f0_2.j((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 7:
                W0.f0_2.h((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 8:
                W0.f0_2.h((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 9:
                W0.f0_2.h((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 10:
                W0.f0_2.h((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 11:
                W0.f0_2.h((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            case 12:
                return ChatFullNotificationKt.h(this.placeable, (W0.f0_2) obj);
            case 13:
                W0.f0_2.h((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
            default:
                W0.f0_2.j((W0.f0_2) obj, this.placeable, 0, 0);
                return tc.C_2.a;
        }
    }
}
