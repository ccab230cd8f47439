/*
 * Pairs a track selection with an index and a time in microseconds, all fixed at construction. The
 * static keys are short strings formed by writing small integers in radix 36.
 */
package app.billing;

public final class TimedValue {
    public final TrackSelection payload;
    public final long timeUs;
    public final int index;

    public static final String indexKey;
    public static final String timeKey;
    public static final String valueKey;
    public static final String extraKey;

    public TimedValue(int index, long timeUs, TrackSelection trackSelection) {
        this.index = index;
        this.timeUs = timeUs;
        this.payload = trackSelection;
    }

    static {
        // In radix 36 the digits 0 through 5 are written as themselves, so these keys are
        // single-character strings.
        indexKey = Integer.toString(0, Character.MAX_RADIX);
        timeKey = Integer.toString(1, Character.MAX_RADIX);
        Integer.toString(2, Character.MAX_RADIX);
        Integer.toString(3, Character.MAX_RADIX);
        valueKey = Integer.toString(4, Character.MAX_RADIX);
        extraKey = Integer.toString(5, Character.MAX_RADIX);
    }

}
