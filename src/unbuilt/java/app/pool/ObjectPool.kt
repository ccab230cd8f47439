/*
 * Keeps up to a fixed number of reusable instances as a stack: release pushes, acquire pops the
 * most recent one, and a full pool drops further instances. For example, with maxSize 2, releasing
 * a, b and c keeps a and b, and acquire then returns b.
 */
package app.pool

open class ObjectPool<T : Any> {
    val elements: Array<Any?>
    var size = 0

    constructor (maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        elements = kotlin.arrayOfNulls(maxSize)
    }

    constructor () {
        elements = kotlin.arrayOfNulls(256)
    }

    public open fun acquire(): T? {
        var rawValue: T?
        val size = size;
        if (size <= 0) {
            rawValue = null
        } else {
            val i = size - 1;
            rawValue = elements[i] as T
            // The slot is cleared so the pool keeps no reference to an instance it has handed out.
            elements[i] = null
            this.size--
        }
        return rawValue
    }

    public open fun release(instance: T) {
        val size = size;
        if (size < elements.size) {
            elements[size] = instance;
            this.size = size + 1
        }
    }

    public open fun releaseIfAbsent(instance: T): Boolean {
        val elements = elements;
        val size: Int = this.size;
        var i: Int = 0;
        // The identity scan covers only filled slots and throws on a repeat before anything is
        // stored.
        while (i < size) {
            if (elements[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
            i++
        }
        val size2 = this.size;
        if (size2 >= elements.size) {
            return false
        }
        elements[size2] = instance;
        this.size = size2 + 1
        return true
    }
}
