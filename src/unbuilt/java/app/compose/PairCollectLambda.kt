/*
 * Calls block with store.n as TargetScope, the pair's first as TargetAnchors and its second
 * unchanged; store.n is read afresh on each call.
 */
package app.compose

class PairCollectLambda(
    private val block: suspend (TargetScope, TargetAnchors, Any?) -> Unit,
    private val store: f5.q_2,
) : suspend (kotlin.Pair<*, *>) -> Unit {
    override suspend fun invoke(value: kotlin.Pair<*, *>) {
        val anchors = value.first as TargetAnchors
        val scope = store.n as TargetScope
        block(scope, anchors, value.second)
    }
}
