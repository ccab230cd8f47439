package app.enums

// R8 stores an unboxed enum as an int, its ordinal plus one (0 stands for null).
object EnumUtil {
    /**
     * Turns the stored int back into an ordinal. For example, 1 gives 0, and the null marker 0
     * gives -1.
     */
    fun ordinal(value: Int): Int = value - 1
}
