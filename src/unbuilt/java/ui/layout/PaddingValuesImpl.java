/*
 * Padding values for start, top, end and bottom, checked to be non-negative at construction. a and
 * b turn start and end into left and right: in Ltr a is start and b is end, and in any other
 * direction they swap. Equality compares all four values with v1.f_2.b, and toString formats each
 * with v1.f_2.c.
 */
package ui.layout;

public final class PaddingValuesImpl implements PaddingValues {

    public final float start;

    public final float top;

    public final float end;

    public final float bottom;

    public PaddingValuesImpl(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        // Fields are set before the check; NaN fails >= 0, so it reaches L.a_2.a just as a
        // negative value does.
        if (!(start >= 0.0f & top >= 0.0f & end >= 0.0f & bottom >= 0.0f)) {
            L.a_2.a("Padding must be non-negative");
        }
    }

    @Override
    public final float c() {
        return this.bottom;
    }

    @Override
    public final float a(v1.m_2 layoutDirection) {
        // With start 4 and end 8, Ltr gives 4 here, and any other direction gives 8.
        if (layoutDirection == v1.m_2.Ltr) {
            return this.start;
        }
        return this.end;
    }

    @Override
    public final float d() {
        return this.top;
    }

    @Override
    public final float b(v1.m_2 layoutDirection) {
        // Mirror of a: with start 4 and end 8, Ltr gives 8 and any other direction gives 4.
        if (layoutDirection == v1.m_2.Ltr) {
            return this.end;
        }
        return this.start;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another PaddingValuesImpl can be equal; other PaddingValues types with the same
        // edges are not.
        if (obj instanceof PaddingValuesImpl) {
            PaddingValuesImpl other = (PaddingValuesImpl) obj;
            if (v1.f_2.b(this.start, other.start) && v1.f_2.b(this.top, other.top) && v1.f_2.b(this.end, other.end) && v1.f_2.b(this.bottom, other.bottom)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Start is scaled by 31, top and end are folded in through n4.a_2.c, and bottom's hash is
        // added last without a multiplier.
        return Float.hashCode(this.bottom) + n4.a_2.c(n4.a_2.c(Float.hashCode(this.start) * 31, this.top, 31), this.end, 31);
    }

    @Override
    public final String toString() {
        return "PaddingValues(start=" + v1.f_2.c(this.start) + ", top=" + v1.f_2.c(this.top) + ", end=" + v1.f_2.c(this.end) + ", bottom=" + v1.f_2.c(this.bottom) + ')';
    }
}
