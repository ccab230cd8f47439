/*
 * A two-argument callback with two targets, chosen by mode. Mode 0 recomposes a layout through
 * LayoutComposables.layoutWithState, with the receiver as a LayoutState. Any other mode embeds
 * through ViewInterop.embed, with the receiver as a one-argument function. Both paths cast the
 * first argument to Composer and set the lowest bit of changed.
 */
package app.layout

import app.interop.ViewInterop
import app.runtime.Composer
import app.runtime.StateFlows
import app.ui.Offset

class ParamLambda(
    val receiver: Any,
    val state: Offset,
    val block: Function<*>,
    val changed: Int,
    val mode: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when (mode) {
            0 -> {
                val composer = composerArg as Composer
                @Suppress("UNUSED_VARIABLE") val changedValue = (changedArg as Number).toInt()
                // Here the block must be a two-argument function; a mismatched receiver or block
                // throws ClassCastException at the cast.
                LayoutComposables.layoutWithState(receiver as LayoutState, state, block as (Any?, Any?) -> Any?, composer, StateFlows.updateChanged(changed or 1))
                Unit
            }
            else -> {
                val composer = composerArg as Composer
                @Suppress("UNUSED_VARIABLE") val changedValue = (changedArg as Number).toInt()
                // Here the same block field must be a one-argument function, so the receiver and
                // block have to match the mode chosen at construction.
                ViewInterop.embed(receiver as (Any?) -> Any?, state, block as (Any?) -> Any?, composer, StateFlows.updateChanged(changed or 1))
                Unit
            }
        }
    }
}
