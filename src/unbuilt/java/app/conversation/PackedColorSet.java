/*
 * Holds fourteen long values as an immutable value object whose equality and hash read only twelve
 * of them. equals accepts only another PackedColorSet by exact class match and compares the fields
 * pairwise through F0.t_2.c, stopping at the first mismatch. hashCode folds the same twelve fields
 * in the same order, so a field added to one method must be added to the other to keep equal
 * objects hashing alike.
 */
package app.conversation;

public final class PackedColorSet {
    public final long value1;
    public final long value2;
    public final long value3;
    public final long value4;
    public final long value5;
    public final long value6;
    public final long value7;
    public final long value8;
    public final long value9;
    public final long value10;
    public final long value11;
    public final long value12;
    public final long value13;
    public final long value14;

    /**
     * Stores each argument in the field of the same number, and no value is checked or adjusted.
     */
    public PackedColorSet(long value1, long value2, long value3, long value4, long value5, long value6, long value7, long value8, long value9, long value10, long value11, long value12, long value13, long value14) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
        this.value14 = value14;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // An exact class comparison is used rather than instanceof; null is ruled out above, and
        // any other type returns false.
        Class<?> klass = o.getClass();
        Class<PackedColorSet> thisClass = PackedColorSet.class;
        if (thisClass != klass) {
            return false;
        }

        PackedColorSet other = (PackedColorSet) o;

        // value5 and value6 take no part in equality or the hash
        if (!F0.t_2.c(this.value1, other.value1)) {
            return false;
        }
        if (!F0.t_2.c(this.value2, other.value2)) {
            return false;
        }
        if (!F0.t_2.c(this.value3, other.value3)) {
            return false;
        }
        if (!F0.t_2.c(this.value4, other.value4)) {
            return false;
        }
        if (!F0.t_2.c(this.value7, other.value7)) {
            return false;
        }
        if (!F0.t_2.c(this.value8, other.value8)) {
            return false;
        }
        if (!F0.t_2.c(this.value9, other.value9)) {
            return false;
        }
        if (!F0.t_2.c(this.value10, other.value10)) {
            return false;
        }
        if (!F0.t_2.c(this.value11, other.value11)) {
            return false;
        }
        if (!F0.t_2.c(this.value12, other.value12)) {
            return false;
        }
        if (!F0.t_2.c(this.value13, other.value13)) {
            return false;
        }
        if (!F0.t_2.c(this.value14, other.value14)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = F0.t_2.l;
        // Seeds the fold with value1's hash times 31. For value1 = 1, Long.hashCode gives 1, so
        // result starts at 31.
        int result = Long.hashCode(this.value1) * 31;
        // Each step hands n4.a_2.f the next field, the running result and the multiplier 31.
        // value5 and value6 are skipped, as in equals.
        result = n4.a_2.f(this.value2, result, 31);
        result = n4.a_2.f(this.value3, result, 31);
        result = n4.a_2.f(this.value4, result, 31);
        result = n4.a_2.f(this.value7, result, 31);
        result = n4.a_2.f(this.value8, result, 31);
        result = n4.a_2.f(this.value9, result, 31);
        result = n4.a_2.f(this.value10, result, 31);
        result = n4.a_2.f(this.value11, result, 31);
        result = n4.a_2.f(this.value12, result, 31);
        result = n4.a_2.f(this.value13, result, 31);
        // value14 is added without a further multiply, closing the fold.
        return Long.hashCode(this.value14) + result;
    }
}
