/*
 * Places every item of the list at offset 0, 0 in list order, with kind choosing the call: 0 uses
 * place, 1 uses placeWithLayer, and 2 and any other kind use placeRelative. An empty list places
 * nothing.
 */
package app.lambda

import app.layout.PlaceableItem
import app.layout.PlacingScope
import java.util.ArrayList

class ListApplier(
    private val kind: Int,
    private val items: ArrayList<PlaceableItem>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as PlacingScope;
                // The list is read when invoked, so items added after construction are placed too.
                val count = items.size;
                for (i in 0..<count) {
                    PlacingScope.place(scope, items[i], 0, 0)
                }
                Unit
            }

            1 -> {
                val scope = p1 as PlacingScope;
                val count = items.size;
                for (i in 0..<count) {
                    PlacingScope.placeWithLayer(scope, items[i], 0, 0)
                }
                Unit
            }

            2 -> {
                val scope = p1 as PlacingScope;
                val count = items.size;
                for (i in 0..<count) {
                    PlacingScope.placeRelative(scope, items[i], 0, 0)
                }
                Unit
            }

            else -> {
                val scope = p1 as PlacingScope;
                // lastIndex is -1 for an empty list, so the guard skips the loop. Otherwise the
                // loop runs from index 0 through last, placing each item once.
                val last = items.lastIndex;
                if (last >= 0) {
                    var i = 0
                    while (true) {
                        PlacingScope.placeRelative(scope, items[i], 0, 0)
                        if (i == last) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }
        }
    }
}
