/*
 * Supplies the current wall-clock time in milliseconds as a zero-argument function.
 */
package app.image

object CurrentTimeFunction : Function0<Long> {
    override fun invoke() = System.currentTimeMillis()
}
