/*
 * Runs one of several single-argument callbacks for a StateOwner, chosen by kind, and casts input
 * to the type that kind expects. Kind 0 stores layout coordinates and kind 1 records focus. Kind 2
 * applies a new InputValue: it hides handles and visibility flags if the content changed, resets
 * spans, notifies onValueChange and invalidates the scope. Higher kinds pass an ActionCode's value
 * to the owner's actionRunner.
 */
package app.state

import app.input.ActionCode
import app.input.InputValue
import app.layout.Coordinates
import app.text.Span

// One callback class shared by several owner callbacks; kind selects which one runs.
class ActionHandler(val owner: StateOwner, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (this.kind) {
            0 -> {
                val coordinates = input as Coordinates
                val layout = this.owner.layoutResult()
                // If there is no layout result yet, the coordinates are dropped.
                if (layout != null) {
                    layout.coordinates = coordinates
                }
                return Unit
            }

            1 -> {
                this.owner.hasFocus.value = input as Boolean
                return Unit
            }

            2 -> {
                val value = input as InputValue
                val content = value.text.content
                val stateOwner = this.owner
                // Only a change in content hides things: handleMode becomes None, and
                // selectionVisible is turned off if it is set, otherwise cursorVisible is.
                if (content != stateOwner.text?.content) {
                    stateOwner.handleMode.value = HandleMode.None
                    val selectionVisible = stateOwner.selectionVisible
                    if (selectionVisible.value as Boolean) {
                        selectionVisible.value = false
                    } else {
                        stateOwner.cursorVisible.value = false
                    }
                }
                // Selection and composition are reset to the empty span before onValueChange runs,
                // and the scope is invalidated only when it has a host.
                val empty = Span.EMPTY
                stateOwner.updateSelection(empty)
                stateOwner.updateComposition(empty)
                stateOwner.onValueChange.invoke(value)
                val scope = stateOwner.scope
                val host = scope.host
                if (host != null) {
                    host.invalidate(scope, null)
                }
                return Unit
            }

            3 -> {
                val code = input as ActionCode
                this.owner.actionRunner.perform(code.value)
                return Unit
            }

            else -> {
                // Only this branch returns the action's own result; kind 3 discards it and returns
                // Unit.
                val code = input as ActionCode
                return this.owner.actionRunner.perform(code.value)
            }
        }
    }
}
