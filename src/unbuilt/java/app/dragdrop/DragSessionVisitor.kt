/*
 * Visits drag-target tree nodes and returns a TraversalAction that steers NodeTraversal, with
 * behaviour chosen by kind. Kind 0 comes from the three-argument constructor: it checks each
 * attached target at session start and lets the walk go on. Kind 1 comes from the one-argument
 * constructor: it stops the walk at the first marked node and writes false into result.
 */
package app.dragdrop

import app.core.TypedHolder
import app.internal.Preconditions
import app.marking.MarkedNode
import app.node.TraversalAction
import kotlin.jvm.internal.u

class DragSessionVisitor private constructor(
    private val kind: Int,
    private val result: u,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val node = p1 as DragAndDropTargetNode?;
                val action: TraversalAction =
                    if (!node!!.isAttached) {
                        TraversalAction.SkipSubtreeAndContinueTraversal
                    } else {
                        // A node entering a session must have no secondaryChild; a non-null one is
                        // passed to Preconditions.fail.
                        if (node.secondaryChild != null) {
                            Preconditions.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                        }
                        node.secondaryChild = null;
                        val accepted = result
                        val previous = accepted.K;
                        // The accepted flag is left as it was.
                        accepted.K = previous
                        TraversalAction.ContinueTraversal
                    }
                action
            }

            else -> {
                val marked = (p1 as MarkedNode).marked
                // An unmarked node lets the walk continue, so result stays untouched until a
                // marked node is found.
                val action: TraversalAction = if (marked) {
                    result.K = false
                    TraversalAction.CancelTraversal
                } else {
                    TraversalAction.ContinueTraversal
                }
                action
            }
        }
    }

    // The event and the root node are taken but not needed by the visitor.
    constructor(
        holder: TypedHolder,
        root: DragAndDropTargetNode,
        result: u
    ) : this(0, result)
    constructor(result: u) : this(1, result)
}
