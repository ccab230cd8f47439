/*
 * Node element that hands the listener's root DragAndDropTargetNode to the node system. create()
 * returns that same instance on every call, equality is by identity, and the hash comes from root.
 */
package app.dragdrop

import app.inspection.InspectionInfo
import app.modifier.UiNode
import app.node.NodeElement

class RootDragAndDropNode(val owner: DragAndDropListener) : NodeElement() {
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return owner.root.hashCode()
    }

    override fun create(): UiNode {
        return owner.root
    }

    override fun inspect(info: InspectionInfo) {
        info.name = "RootDragAndDropNode"
    }

    override fun update(node: UiNode) {
        // The root node keeps no state that needs updating.
    }
}
