/*
 * Restores a color: false gives Color.Unspecified, any other value is cast to Int.
 */
package app.convert

import androidx.compose.ui.graphics.Color

object SharedLongMapper : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        if (p1 == false) {
            Color.Unspecified
        } else {
            Color(p1 as Int)
        }
}
