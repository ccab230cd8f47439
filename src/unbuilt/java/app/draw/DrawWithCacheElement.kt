/*
 * Builds and refreshes a cache-drawing modifier node from a draw-cache block; two elements count
 * as equal only when they hold the very same block instance.
 */
package app.draw

import app.dispatch3.InspectorInfo
import app.node.ModifierNodeElement

internal class DrawWithCacheElement(
    val block: (CacheDrawScope.() -> DrawResult)
) : ModifierNodeElement<CacheDrawModifierNode>() {
    override fun create() = CacheDrawModifierNode(CacheDrawScope(), block)

    override fun update(node: CacheDrawModifierNode) {
        node.block = block
        // The cache is invalidated after the block is swapped, so results built by the previous
        // block are not reused.
        node.invalidateDrawCache()
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "drawWithCache"
        properties["onBuildDrawCache"] = block
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawWithCacheElement) return false

        // This is a reference check, so a lambda recreated with the same body still counts as a
        // different element.
        return block === other.block
    }

    override fun hashCode(): Int {
        return block.hashCode()
    }
}
