/*
 * Forms one level of a drag-target tree in which each node forwards events through two links:
 * primaryChild, the target last found under the drag position, and secondaryChild.
 * dispatchDragMoved works out which target sits under the position, sends enter and move to a
 * newly found target and exit to the one it leaves, then stores the result in primaryChild. The
 * other dispatchers only forward. Drop prefers primaryChild; enter, start and end prefer
 * secondaryChild; exit goes to both and then clears primaryChild.
 */
package app.dragdrop

import app.bounds.NodeBounds
import app.core.TypedHolder
import app.events.DragEvents
import app.lambda.NodeSearchCallback
import app.modifier.UiNode
import app.node.KeyedNode
import app.node.MeasureAwareNode
import app.node.NodeTraversal
import kotlin.jvm.internal.y_2

class DragAndDropTargetNode : UiNode(), KeyedNode, MeasureAwareNode {
    var primaryChild: DragAndDropTargetNode? = null
    var secondaryChild: DragAndDropTargetNode? = null
    var lastPosition = 0L

    /**
     * Both links are dropped on detach, so a detached node keeps no child references.
     */
    override fun onDetach() {
        this.secondaryChild = null;
        this.primaryChild = null;
    }

    public final fun dispatchDrop(holder: TypedHolder): Boolean {
        val primaryChild = this.primaryChild;
        if (primaryChild == null) {
            val secondaryChild = this.secondaryChild;
            if (secondaryChild != null) {
                return secondaryChild.dispatchDrop(holder);
            }
        } else {
            return primaryChild.dispatchDrop(holder);
        }
        return false
    }

    public final fun dispatchDragEntered(holder: TypedHolder) {
        val secondaryChild = this.secondaryChild;
        if (secondaryChild == null) {
            val primaryChild = this.primaryChild;
            if (primaryChild != null) {
                primaryChild.dispatchDragEntered(holder)
            }
        } else {
            secondaryChild.dispatchDragEntered(holder)
        }
    }

    public final fun dispatchDragExited(holder: TypedHolder) {
        val secondaryChild = this.secondaryChild;
        if (secondaryChild != null) {
            secondaryChild.dispatchDragExited(holder)
        }
        val primaryChild = this.primaryChild;
        if (primaryChild != null) {
            primaryChild.dispatchDragExited(holder)
        }
        // Only primaryChild is cleared here; secondaryChild stays linked after an exit.
        this.primaryChild = null;
    }

    public final fun dispatchDragMoved(holder: TypedHolder) {
        val dragEvent = holder;
        val primaryChild = this.primaryChild;
        val dragAndDropTargetNode: DragAndDropTargetNode?
        if (primaryChild != null && NodeBounds.contains(primaryChild, DragEvents.positionOf(dragEvent))) {
            dragAndDropTargetNode = primaryChild;
        } else {
            val nearestTarget: KeyedNode?;
            // An unattached node does no search and is treated as having no target under the
            // position.
            if (!node.isAttached) {
                nearestTarget = null
            } else {
                val found = y_2<Any?>();
                // found is passed to the search callback and read back after the walk. A null
                // value there means no target was found.
                NodeTraversal.visitDescendants(this, NodeSearchCallback(found, this, dragEvent, 3))
                nearestTarget = found.K as KeyedNode?
            }
            dragAndDropTargetNode = nearestTarget as DragAndDropTargetNode?;
        }
        // Cases: with no old target and a new hit, the hit gets enter and move and secondaryChild
        // gets exit. With an old target and no hit, secondaryChild gets enter and move and the old
        // target gets exit. With a different hit, the hit gets enter and move and the old target
        // gets exit. With the same hit, it gets move only. With neither, secondaryChild gets move.
        if (dragAndDropTargetNode == null || primaryChild != null) {
            if (dragAndDropTargetNode == null && primaryChild != null) {
                val secondaryChild = this.secondaryChild;
                if (secondaryChild != null) {
                    secondaryChild.dispatchDragEntered(dragEvent);
                    secondaryChild.dispatchDragMoved(dragEvent)
                }
                primaryChild.dispatchDragExited(dragEvent)
            } else if (dragAndDropTargetNode != primaryChild) {
                if (dragAndDropTargetNode != null) {
                    dragAndDropTargetNode.dispatchDragEntered(dragEvent);
                    dragAndDropTargetNode.dispatchDragMoved(dragEvent)
                }
                if (primaryChild != null) {
                    primaryChild.dispatchDragExited(dragEvent)
                }
            } else if (dragAndDropTargetNode != null) {
                dragAndDropTargetNode.dispatchDragMoved(dragEvent)
            } else {
                val secondaryChild = this.secondaryChild;
                if (secondaryChild != null) {
                    secondaryChild.dispatchDragMoved(dragEvent)
                }
            }
        } else {
            dragAndDropTargetNode.dispatchDragEntered(dragEvent);
            dragAndDropTargetNode.dispatchDragMoved(dragEvent);
            val secondaryChild = this.secondaryChild;
            if (secondaryChild != null) {
                secondaryChild.dispatchDragExited(dragEvent)
            }
        }
        // The result is stored even when it is null, so losing the target clears the link and the
        // next move searches again.
        this.primaryChild = dragAndDropTargetNode;
    }

    /**
     * Started goes where ended goes: secondaryChild, else primaryChild.
     */
    public final fun dispatchDragStarted(holder: TypedHolder) {
        val secondaryChild = this.secondaryChild;
        if (secondaryChild == null) {
            val primaryChild = this.primaryChild;
            if (primaryChild != null) {
                primaryChild.dispatchDragStarted(holder)
            }
        } else {
            secondaryChild.dispatchDragStarted(holder)
        }
    }

    public final fun dispatchDragEnded(holder: TypedHolder) {
        val secondaryChild = this.secondaryChild;
        if (secondaryChild == null) {
            val primaryChild = this.primaryChild;
            if (primaryChild != null) {
                primaryChild.dispatchDragEnded(holder)
            }
        } else {
            secondaryChild.dispatchDragEnded(holder)
        }
    }

    /**
     * Every instance returns the same shared key object.
     */
    override fun traverseKey(): Any {
        return ConsentSettings.KEY
    }

    override fun onMeasured(position: Long) {
        // Records the position from the latest measure pass.
        this.lastPosition = position;
    }
}
