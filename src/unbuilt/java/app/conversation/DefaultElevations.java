/*
 * Builds shared defaults once in the static initializer: a k0.B_2 shape spec from CornerSpec(13)
 * and an enabled ElevationStyle with color F0.t_2.k.
 */
package app.conversation;

public abstract class DefaultElevations {
    public static final ElevationStyle enabledElevation;
    public static final k0.B_2 shapeSpec;

    static {
        CornerSpec cornerSpec = new CornerSpec(13);
        shapeSpec = new k0.B_2(cornerSpec);
        long unspecified;
        enabledElevation = new ElevationStyle(true, unspecified = F0.t_2.k);
        // The disabled variant is built but not kept.
        new ElevationStyle(false, unspecified);
    }

    public static ElevationStyle defaultElevation(int elevation) {
        long unspecified = F0.t_2.k;
        // If either comparison fails, a new enabled ElevationStyle with the same color is returned
        // instead of the shared instance.
        if (v1.f_2.b(Float.NaN, Float.NaN) && F0.t_2.c(unspecified, unspecified)) {
            return enabledElevation;
        }
        return new ElevationStyle(true, unspecified);
    }
}
