/*
 * Table sized to ArrayIndexHelper.values(2), with slot 1 set to 1 and the rest 0.
 */
package app.session;

import app.pool.ArrayIndexHelper;

public abstract class RoundingIndexMap {
    public static final int[] indexMap;

    static {
        int[] map = new int[ArrayIndexHelper.values(2).length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        indexMap = map;
    }
}
