/*
 * Describes a shadow as a modifier element. The node it creates carries a layer block that sets
 * shadow elevation, shape, clipping and both shadow colors. On update the block is rebuilt from
 * the element's values. When the node is attached, the block is also handed straight to the
 * wrapped coordinator. Equality and hashing cover all five properties, so a change in any one
 * makes elements compare unequal.
 */
package app.draw

import app.dispatch3.InspectorInfo
import app.graphics.Color
import app.graphics.Shape
import app.graphics.ViewState
import app.node.ModifierNodeElement
import app.node.requireCoordinator
import app.unit.Dp

class ShadowElement(
    val elevation: Dp,
    val shape: Shape,
    val clip: Boolean,
    val ambientColor: Color,
    val spotColor: Color,
) : ModifierNodeElement<ViewState>() {
    /**
     * toPx runs inside the block, so the elevation is converted when the block runs, not when the
     * element is created.
     */
    override fun create(): ViewState = ViewState(
        layerBlock = {
            shadowElevation = elevation.toPx()
            this.shape = this@ShadowElement.shape
            clip = this@ShadowElement.clip
            ambientShadowColor = this@ShadowElement.ambientColor
            spotShadowColor = this@ShadowElement.spotColor
        },
    )

    override fun update(node: ViewState) {
        // A fresh block is built from this element's values, replacing whatever the node held
        // before.
        node.layerBlock = {
            shadowElevation = elevation.toPx()
            this.shape = this@ShadowElement.shape
            clip = this@ShadowElement.clip
            ambientShadowColor = this@ShadowElement.ambientColor
            spotShadowColor = this@ShadowElement.spotColor
        }

        // Only attached nodes get the push; a detached node just keeps the new block stored.
        if (node.node.isAttached) {
            // Hands the new layer block to the wrapped coordinator right away.
            node.requireCoordinator(2).wrapped?.updateLayerBlock(node.layerBlock, true)
        }
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "shadow"
        properties["elevation"] = elevation
        properties["shape"] = shape
        properties["clip"] = clip
        properties["ambientColor"] = ambientColor
        properties["spotColor"] = spotColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowElement) return false

        if (elevation != other.elevation) {
            return false
        }
        if (shape != other.shape) {
            return false
        }
        if (clip != other.clip) {
            return false
        }
        if (ambientColor != other.ambientColor) {
            return false
        }
        if (spotColor != other.spotColor) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the same five fields that equals compares, with multiplier 31, so
        // equal elements hash alike.
        var result = elevation.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + clip.hashCode()
        result = 31 * result + ambientColor.hashCode()
        result = 31 * result + spotColor.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads ShadowGraphicsLayerElement rather than the class name.
        return "ShadowGraphicsLayerElement(" +
            "elevation=${elevation}, " +
            "shape=$shape, " +
            "clip=$clip, " +
            "ambientColor=$ambientColor, " +
            "spotColor=$spotColor" +
            ")"
    }
}
