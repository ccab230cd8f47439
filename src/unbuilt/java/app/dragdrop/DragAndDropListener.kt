/*
 * Routes a view's platform drag events into the DragAndDropTargetNode tree under root, wrapping
 * each event once in a TypedHolder that is passed to every node reached. A start walks the tree
 * with a DragSessionVisitor and then notifies interestedNodes, and an end walks it with a
 * Descriptor and empties interestedNodes. Location, drop, enter and exit events go straight to
 * root's dispatch methods.
 */
package app.dragdrop

import android.view.DragEvent
import android.view.View
import app.collection.CompactSet
import app.collection.CompactSetIterator
import app.core.TypedHolder
import app.node.NodeTraversal
import app.node.TraversalAction
import app.visitors.Descriptor
import kotlin.jvm.internal.u

class DragAndDropListener : View.OnDragListener {
    val root: DragAndDropTargetNode = DragAndDropTargetNode().apply { this.lastPosition = 0L }
    val interestedNodes: CompactSet<DragAndDropTargetNode> = CompactSet<DragAndDropTargetNode>(0);
    val rootNode = RootDragAndDropNode(this);

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val holder = TypedHolder(2, event);
        val action = event.action
        val dragAndDropTargetNode = this.root;
        val interested = this.interestedNodes;
        // Actions follow the DragEvent constants: 1 started, 2 location, 3 drop, 4 ended, 5
        // entered and 6 exited. Any other action returns false.
        return when (action) {
            1 -> {
                val result = u();
                val dragSessionVisitor: DragSessionVisitor = DragSessionVisitor(holder, dragAndDropTargetNode, result);
                // The root is visited first, and its descendants are walked only when that visit
                // returns ContinueTraversal, so an unattached root skips the whole walk.
                if (dragSessionVisitor.invoke(dragAndDropTargetNode) == TraversalAction.ContinueTraversal) {
                    NodeTraversal.visitDescendants(dragAndDropTargetNode, dragSessionVisitor)
                }
                val accepted = result.K;
                // Every node in interestedNodes gets dispatchDragStarted before the start result is
                // returned.
                val iterator = CompactSetIterator(interested);
                while (iterator.hasNext()) {
                    val node = iterator.next();
                    (node as DragAndDropTargetNode).dispatchDragStarted(holder)
                }
                // Returning true here tells the platform that this view wants later events for the
                // same drag.
                accepted
            }

            2 -> {
                dragAndDropTargetNode.dispatchDragMoved(holder);
                false
            }

            3 -> {
                val dropped = dragAndDropTargetNode.dispatchDrop(holder);
                dropped
            }

            4 -> {
                val descriptor = Descriptor(6, holder);
                if (descriptor.invoke(dragAndDropTargetNode) == TraversalAction.ContinueTraversal) {
                    NodeTraversal.visitDescendants(dragAndDropTargetNode, descriptor)
                }
                // The set is emptied after the end traversal, so the next session starts with no
                // interested nodes.
                interested.clear()
                false
            }

            5 -> {
                dragAndDropTargetNode.dispatchDragEntered(holder);
                false
            }

            6 -> {
                dragAndDropTargetNode.dispatchDragExited(holder);
                false
            }

            else -> false
        }
    }
}
