/*
 * An indexed, random-access list of ByteString values backed by the byteStrings array, with an int
 * table stored alongside that this class never reads itself.
 */
package okio;

import java.util.RandomAccess;

public final class ByteStringList extends uc.e_2 implements RandomAccess {

    public final ByteString[] byteStrings;

    /**
     * Kept beside byteStrings; nothing in this class reads it.
     */
    public final int[] table;

    public ByteStringList(ByteString[] byteStrings, int[] table) {
        super(0);
        this.byteStrings = byteStrings;
        this.table = table;
    }

    @Override
    public final boolean contains(Object element) {
        // Anything that is not a ByteString, null included, is rejected before the superclass
        // lookup, so the superclass only ever sees ByteStrings.
        if (!(element instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) element);
    }

    @Override
    public final int d() {
        // Length of the backing array, which is the only count this list reports.
        return this.byteStrings.length;
    }

    @Override
    public final Object get(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException straight from the array
        // access.
        return this.byteStrings[index];
    }

    @Override
    public final int indexOf(Object element) {
        // Non-ByteString arguments report -1 without searching, as in contains.
        if (!(element instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) element);
    }
}
