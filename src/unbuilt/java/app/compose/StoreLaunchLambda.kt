/*
 * Calls store.s(value) first, then collects StoreSelector(store, 0b100) with collectLatest,
 * handing each pair to block through PairCollectLambda.
 */
package app.compose

class StoreLaunchLambda(
    private val store: f5.q_2,
    private val value: Any?,
    private val block: suspend (TargetScope, TargetAnchors, Any?) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.s(value)
        collectLatest(StoreSelector(store, 0b100), PairCollectLambda(block, store))
    }
}
