/*
 * Static table that maps each RoundingMode ordinal to a case number from 1 to 8. It uses the same
 * numbering as RoundingModeLookupB: UNNECESSARY 1, DOWN 2, FLOOR 3, UP 4, CEILING 5, HALF_DOWN 6,
 * HALF_UP 7, HALF_EVEN 8.
 */
package app.math;

import java.math.RoundingMode;

public abstract class RoundingModeLookupC {
    /**
     * Length comes from RoundingMode.values(), so any ordinal indexes safely. For example,
     * HALF_EVEN's slot reads 8.
     */
    public static final int[] roundingModeIndex = new int[RoundingMode.values().length];

    static {
        // Each assignment has its own catch, so one NoSuchFieldError leaves only that slot at 0.
        try {
            roundingModeIndex[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.CEILING.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.HALF_EVEN.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
    }
}
