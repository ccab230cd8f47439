/*
 * An immutable pair of an enabled flag and a packed color long that implements E.w0_2. Its a
 * method builds a ShapeStyle around the given I.k_2, with a ColorLambda that points back at this
 * style. Equality compares the flag and the color.
 */
package app.conversation;

public final class ElevationStyle implements E.w0_2 {
    public final boolean enabled;
    public final long color;

    public ElevationStyle(boolean enabled, long colorValue) {
        this.enabled = enabled;
        this.color = colorValue;
    }

    @Override
    public final Y0.j_2 a(I.k_2 modifier) {
        ColorLambda colorLambda = new ColorLambda(1, this);
        return new ShapeStyle(modifier, this.enabled, colorLambda);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ElevationStyle)) {
            return false;
        }
        ElevationStyle elevationStyle = (ElevationStyle) other;
        return this.enabled == elevationStyle.enabled && v1.f_2.b(Float.NaN, Float.NaN) && F0.t_2.c(this.color, elevationStyle.color);
    }

    @Override
    public final int hashCode() {
        // The hash mixes the enabled flag, a NaN float passed through n4.a_2.c, and the Long hash
        // of the color.
        int result = n4.a_2.c(Boolean.hashCode(this.enabled) * 31, Float.NaN, 961);
        int colorBits = F0.t_2.l;
        return result + Long.hashCode(this.color);
    }
}
