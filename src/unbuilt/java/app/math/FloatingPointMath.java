/*
 * Reads doubles through their exponent and significand. isIntegral and isPowerOfTwo test bit
 * patterns. log2Rounded uses isPowerOfTwo to round the base-2 logarithm; with its mode fixed at
 * CEILING, it rounds up unless x is a power of two.
 */
package app.math;

import java.math.RoundingMode;

import app.numeric.StackTraceKt;

import app.check.Preconditions;

public abstract class FloatingPointMath {
    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
        // Computed but not kept.
        Math.log(2.0);
    }

    /**
     * True for zero. Otherwise, 52 minus the significand's trailing zeros must not exceed the
     * exponent from Math.getExponent.
     */
    public static boolean isIntegral(double x) {
        return StackTraceKt.isFinite(x)
            && (x == 0.0 || 52 - Long.numberOfTrailingZeros(StackTraceKt.getSignificand(x)) <= Math.getExponent(x));
    }

    public static boolean isPowerOfTwo(double x) {
        if (!(x > 0.0) || !StackTraceKt.isFinite(x)) { return false; }

        var xAsLong = StackTraceKt.getSignificand(x);

        // This holds only when the significand has at most one set bit.
        return (xAsLong & (xAsLong - 1)) == 0;
    }

    public static int log2Rounded(double x) {
        final var R_MODE = RoundingMode.CEILING;
        // The condition is false for zero, negatives and NaN.
        Preconditions.checkArgument("x must be positive and finite", (x > 0) && StackTraceKt.isFinite(x));

        // subnormal values are scaled by 2^52 before taking the exponent
        if (Math.getExponent(x) < Double.MIN_EXPONENT) { return log2Rounded(x * (1L << 52)) - 52; }

        // For 5.0 the exponent is 2, and CEILING adds 1 because 5 is not a power of two, giving 3.
        // For 8.0 the result stays 3.
        int logFloor = Math.getExponent(x);

        return (switch (R_MODE) {
            case UNNECESSARY -> {
                if (!isPowerOfTwo(x)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }

                yield false;
            }
            case FLOOR       -> false;
            case CEILING     -> !isPowerOfTwo(x);

            case DOWN        -> logFloor < 0 && !isPowerOfTwo(x);
            case UP          -> logFloor >= 0 && !isPowerOfTwo(x);

            case HALF_EVEN, HALF_UP, HALF_DOWN -> {
                // Sets the exponent bits to 1023, putting x's significand in [1, 2). A square
                // above 2 means log2 lies past floor plus one half.
                final var floorBits = (Double.doubleToRawLongBits(x) & ((1L << 52) - 1))
                        | 0x3ff0000000000000L;

                final var halfPower = Double.longBitsToDouble(floorBits) * Double.longBitsToDouble(floorBits);

                yield        halfPower > 2.0;
            }
            default          -> throw new AssertionError();
        }) ? logFloor + 1 : logFloor;
    }
}
