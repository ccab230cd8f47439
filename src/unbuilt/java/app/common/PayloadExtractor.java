/*
 * Stateless shared Function that maps a RecordEntry to its timestampMillis; inputs of any other
 * type fail the cast.
 */
package app.common;

import java.util.function.Function;

public final class PayloadExtractor implements Function {
    public static final PayloadExtractor instance = new PayloadExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((RecordEntry) obj).timestampMillis;
    }
}
