/*
 * Static table that maps each RoundingMode ordinal to a case number from 1 to 8. The order matches
 * the switch in log2Rounded: UNNECESSARY, FLOOR, CEILING, DOWN, UP, then the three HALF modes.
 */
package app.math;

import java.math.RoundingMode;

public abstract class RoundingModeLookupA {
    /**
     * Sized from RoundingMode.values(), so every ordinal is a valid index. For example,
     * roundingModeIndex[RoundingMode.CEILING.ordinal()] reads 3.
     */
    public static final int[] roundingModeIndex = new int[RoundingMode.values().length];

    static {
        // Each store is guarded on its own, so a NoSuchFieldError skips only that entry and leaves
        // it 0.
        try {
            roundingModeIndex[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.FLOOR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.CEILING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.UP.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.HALF_EVEN.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            roundingModeIndex[RoundingMode.HALF_DOWN.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
    }
}
