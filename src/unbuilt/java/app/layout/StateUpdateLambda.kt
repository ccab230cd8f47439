/*
 * A two-argument callback applied to a node and a value, with mode choosing what changes on the
 * held LayoutState. Mode 0 stores a composition context, and mode 1 installs a measure policy
 * built from the state and block. Any other mode attaches the node's subcompose state and
 * reconciles its policy. Every mode returns Unit.
 */
package app.layout

import app.node.Node
import app.runtime.CompositionContext

class StateUpdateLambda(
    val holder: LayoutState,
    val mode: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(owner: Any?, value: Any?): Any {
        when (mode) {
            0 -> {
                val node = owner as Node
                val context = value as CompositionContext
                holder.requireState().compositionContext = context
            }
            1 -> {
                val node = owner as Node
                val block = value as (Any?, Any?) -> Any?
                val nodeState = holder.requireState()
                // The policy is rebuilt from the current state on each call and carries that
                // state's measureTag.
                node.setMeasurePolicy(StateMeasurePolicy(nodeState, block, nodeState.measureTag))
            }
            else -> {
                val node = owner as Node
                val state = value as LayoutState
                var existing = node.subcomposeState
                val layoutState = holder
                // A node's subcompose state is created only once, seeded with the holder's policy,
                // and reused by later calls.
                if (existing == null) {
                    existing = LayoutNodeState(node, layoutState.policy)
                    node.subcomposeState = existing
                }
                // holder.state must be assigned before requireState runs, so refresh acts on the
                // node's state and not on a previous one.
                layoutState.state = existing
                layoutState.requireState().refresh()
                val nodeState = layoutState.requireState()
                val desiredModifier = nodeState.policy
                val actualModifier = layoutState.policy
                // A freshly created state starts with the holder's policy, so the policies match
                // and nothing is reset. A reused state whose policy differs takes the new policy,
                // is reset and is remeasured from its root.
                if (desiredModifier != actualModifier) {
                    nodeState.policy = actualModifier
                    nodeState.reset(false)
                    Node.requestRemeasure(nodeState.root, false, 7)
                }
            }
        }
        return Unit
    }
}
