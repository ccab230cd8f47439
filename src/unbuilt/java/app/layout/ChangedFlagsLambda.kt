/*
 * A two-argument callback that is invoked with a composer and a changed value, and then calls
 * LayoutComposables.layout with its captured owner, content and flags.
 */
package app.layout

import app.runtime.Composer
import app.runtime.StateFlows
import app.ui.Offset

class ChangedFlagsLambda(
    val owner: Offset,
    val content: (Any?, Any?) -> Any?,
    val changed: Int,
    val changedFlags: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        @Suppress("UNUSED_VARIABLE") val changedValue = (changedArg as Number).toInt()
        // The lowest bit is ORed in before StateFlows.updateChanged, so changed = 4 is passed as
        // 5; changedFlags is passed on unchanged.
        LayoutComposables.layout(owner, content, composer, StateFlows.updateChanged(changed or 1), changedFlags)
        return Unit
    }
}
