/*
 * Insets with only a top edge: a returns top, and the other three accessors return 0 whatever the
 * density or direction. Equality and hashing depend on top alone, and toString prints all four
 * edges, with the fixed zeros.
 */
package ui.layout;

import K.c1_2;

public final class FixedInsets implements c1_2 {

    public final int top;

    public FixedInsets(int top) {
        this.top = top;
    }

    @Override
    public final int c(v1.c_2 density, v1.m_2 layoutDirection) {
        return 0;
    }

    @Override
    public final int d(v1.c_2 density, v1.m_2 layoutDirection) {
        return 0;
    }

    @Override
    public final int b(v1.c_2 density) {
        return 0;
    }

    @Override
    public final int a(v1.c_2 density) {
        return this.top;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            return true;
        }
        // Any other FixedInsets with the same top is equal; other insets types never are.
        if (obj instanceof FixedInsets) {
            FixedInsets other = (FixedInsets) obj;
            other.getClass();
            if (this.top == other.top) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        // 961 is 31 squared; a top of 2 hashes to 1922.
        return Integer.hashCode(this.top) * 961;
    }

    @Override
    public final String toString() {
        // A top of 8 prints as "Insets(left=0, top=8, right=0, bottom=0)".
        return EnumMappings.appendIntAndString(new StringBuilder("Insets(left=0, top="), this.top, ", right=0, bottom=0)");
    }
}
