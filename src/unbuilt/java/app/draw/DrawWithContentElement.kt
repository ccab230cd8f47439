/*
 * Creates and updates a content-drawing modifier node that runs the given draw block, with
 * equality based on the block's identity.
 */
package app.draw

import app.dispatch3.InspectorInfo
import app.node.ModifierNodeElement

internal class DrawWithContentElement(
    val block: ContentDrawScope.() -> Unit
) : ModifierNodeElement<DrawContentNode>() {
    override fun create(): DrawContentNode {
        return DrawContentNode().also { it.block = block }
    }

    override fun update(node: DrawContentNode) {
        // Unlike the cache element, update only swaps the block and invalidates nothing.
        node.block = block
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "drawWithContent"
        properties["onDraw"] = block
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawWithContentElement) return false

        // This is a reference check, so an element equals another only when both hold one and the
        // same block object.
        return block === other.block
    }

    override fun hashCode(): Int {
        return block.hashCode()
    }
}
