package app.math;

import java.math.BigInteger;

public abstract class MathConstants {
    /**
     * Always 0. Reading it forces the static initializer to run.
     */
    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
        // The values below are computed but not kept.
        new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
        Math.log(10.0);
        Math.log(2.0);
    }
}
