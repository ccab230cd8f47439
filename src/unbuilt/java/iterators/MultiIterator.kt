/*
 * Walks one of several sources chosen by kind, keeping a single mutable cursor in position. Kinds
 * 1 and 3 to 7, and the default, read forward from index 0 and advance by one per next; hasNext
 * compares the cursor with the source's size. Kind 2 starts the cursor at the buffer's c and
 * counts it down to zero. Kinds 3 to 6 return unsigned views of primitive arrays, and only kind 0,
 * a ViewGroup's children, supports remove. The primary constructor does not check that source
 * matches kind, so a mismatch fails with ClassCastException on the first call.
 */
package iterators

import java.util.NoSuchElementException

public open class MultiIterator(public val kind: Int, public val source: Any?) : MutableIterator<Any?> {
    /**
     * For the forward kinds this is the next index to read; for kind 2 it is how many elements
     * remain.
     */
    public var position: Int = 0

    public constructor(
        array: Array<*>,
    ) : this(1, array)

    public constructor(
        buffer: pe.y_2,
    ) : this(2, buffer) {
        // Example with c = 3: next reads e[0], e[1] and e[2], and then position is 0, so hasNext
        // is false.
        this.position = buffer.c
    }

    public override fun next(): Any? {
        when (kind) {
            1 -> {
                try {
                    val array = source as Array<*>
                    val index = this.position++
                    val element = array[index]
                    return element
                } catch (exception: ArrayIndexOutOfBoundsException) {
                    // The index was already post-incremented, so decrementing leaves a failed next
                    // with the cursor unchanged.
                    throw NoSuchElementException(exception.message).also { this.position-- }
                }
            }

            0 -> {
                val group = source as android.view.ViewGroup
                // getChildAt returns null for an index out of range, which becomes the
                // IndexOutOfBoundsException below.
                val index = this.position++
                val child = group.getChildAt(index)
                if (child != null) {
                    return child
                } else {
                    throw IndexOutOfBoundsException()
                }
            }

            2 -> {
                val buffer = source as pe.y_2
                // Post-decrement reads with the old count, so the index buffer.c - position rises
                // from 0 while the count falls.
                val position = this.position--
                return buffer.e[buffer.c - position]
            }

            5 -> {
                // The check comes before the read, and position moves only after a successful
                // read, so a failed call leaves the cursor where it was.
                if (this.position >= (source as LongArray).size) {
                    throw NoSuchElementException(this.position.toString())
                }
                val array: LongArray = source as LongArray
                val index = this.position
                // toULong keeps the bits: -1L is returned as 18446744073709551615; in the same way
                // a short -1 gives 65535 and a byte -1 gives 255.
                return array[index].toULong().also { this.position = index + 1 }
            }

            4 -> {
                if (this.position >= (source as IntArray).size) {
                    throw NoSuchElementException(this.position.toString())
                }
                val array: IntArray = source as IntArray
                val index = this.position
                return array[index].toUInt().also { this.position = index + 1 }
            }

            6 -> {
                if (this.position >= (source as ShortArray).size) {
                    throw NoSuchElementException(this.position.toString())
                }
                val array: ShortArray = source as ShortArray
                val index = this.position
                return array[index].toUShort().also { this.position = index + 1 }
            }

            3 -> {
                if (this.position >= (source as ByteArray).size) {
                    throw NoSuchElementException(this.position.toString())
                }
                val array: ByteArray = source as ByteArray
                val index = this.position
                return array[index].toUByte().also { this.position = index + 1 }
            }

            7 -> {
                // Checking first makes reading past the end throw NoSuchElementException, as the
                // Iterator contract requires.
                if (!hasNext()) throw NoSuchElementException()
                val receiver = source as AbstractList<*>
                val index = this.position++
                return receiver.get(index)
            }

            else -> {
                val receiver = source as z.T_2<*>
                val index = this.position++
                return receiver.h(index)
            }

        }
    }

    public override fun remove() {
        when (kind) {
            0 -> {
                val receiver = source as android.view.ViewGroup
                // Pre-decrement points back at the child that next last returned; removing it
                // shifts later children down, so position then names the following child and
                // childCount falls by one.
                val index = --this.position
                return receiver.removeViewAt(index)
            }

            else -> throw UnsupportedOperationException(
                "Operation is not supported for read-only collection",
            )
        }
    }

    public override fun hasNext(): Boolean {
        return when (kind) {
            1 -> {
                this.position < (source as Array<*>).size
            }

            0 -> {
                this.position < (source as android.view.ViewGroup).childCount
            }

            2 -> {
                // Kind 2 is exhausted once the countdown reaches zero.
                this.position > 0
            }

            5 -> {
                this.position < (source as LongArray).size
            }

            4 -> {
                this.position < (source as IntArray).size
            }

            6 -> {
                this.position < (source as ShortArray).size
            }

            3 -> {
                this.position < (source as ByteArray).size
            }

            7 -> {
                this.position < (source as AbstractList<*>).size
            }

            else -> {
                this.position < (source as z.T_2<*>).g()
            }

        }
    }
}
