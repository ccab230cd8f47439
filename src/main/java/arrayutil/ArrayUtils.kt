/*
 * Holds shared empty int, long and object arrays, binary searches over the sorted leading part of
 * int and long arrays, and helpers that throw standard exceptions with a given message.
 */
package arrayutil

import java.util.NoSuchElementException

object ArrayUtils {
    val EMPTY_INTS: IntArray = IntArray(0)
    val EMPTY_LONGS: LongArray = LongArray(0)
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)

    // Searches the first `size` entries; returns the index or the inverted insertion point.
    fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
        var low = 0
        // Only indices below size are searched, so entries beyond it may be unsorted; size 0 makes
        // high -1, skips the loop and returns 0.inv(), which is -1.
        var high = size - 1
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
            val mid = (low + high) ushr 1
            val midValue = array[mid]
            if (midValue < value) {
                low = mid + 1
            } else if (midValue <= value) {
                return mid
            } else {
                high = mid - 1
            }
        }
        // Searching 5 in [1, 3, 7] with size 3 moves low to 2, then high to 1, and returns
        // 2.inv(), which is -3; applying inv again gives the insertion point 2.
        return low.inv()
    }

    // Searches the first `size` entries; returns the index or the inverted insertion point.
    fun binarySearchLong(
        array: LongArray,
        size: Int,
        value: Long,
    ): Int {
        // Same algorithm as binarySearchInt, but the array comes first in the parameter list.
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midValue = array[mid]
            if (midValue < value) {
                low = mid + 1
            } else if (midValue <= value) {
                return mid
            } else {
                high = mid - 1
            }
        }
        return low.inv()
    }

    /**
     * The Nothing return type lets callers use this call where a value is expected, for example
     * after an elvis operator.
     */
    fun throwNoSuchElement(message: String): Nothing {
        throw NoSuchElementException(message)
    }

    fun throwIndexOutOfBounds(message: String): Nothing {
        throw IndexOutOfBoundsException(message)
    }

    fun throwIllegalArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }
}
