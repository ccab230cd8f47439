/*
 * A navigator registered under the name "dialog" that pushes entries onto its navigator state and
 * pops them with transitions.
 */
package app.selretix

import app.lambdas.BackStackEntry
import app.lambdas.NavOptions
import app.lambdas.Navigator
import app.lambdas.NavigatorName

@NavigatorName("dialog")
class DialogNavigator : Navigator<DialogDestination>() {

    override fun createDestination(): DialogDestination {
        val content = DialogSingletons.content
        return DialogDestination(this)
    }

    /**
     * Entries are pushed in list order, and navOptions is never read.
     */
    override fun navigate(entries: List<BackStackEntry>, navOptions: NavOptions?) {
        for (entry in entries) {
            navigatorState().push(entry)
        }
    }

    override fun popBackStack(popUpTo: BackStackEntry, savedState: Boolean) {
        navigatorState().popWithTransition(popUpTo, savedState)
        // If popUpTo is not in the transition list, indexOf returns -1 and every listed entry is
        // marked complete.
        val popIndex = navigatorState().transitionEntries.flow.value.indexOf(popUpTo)
        // Entries above the popped one finish their transitions right away.
        navigatorState().transitionEntries.flow.value.forEachIndexed { index, entry ->
            if (index > popIndex) {
                navigatorState().markTransitionComplete(entry)
            }
        }
    }
}
