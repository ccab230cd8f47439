package C

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Starts an animation of [O] for every target received from [N].
 */
class i_2(
    @JvmField val N: Channel<Any?>,
    @JvmField val O: e_2,
    @JvmField val P: k0.a0_2,
    @JvmField val Q: k0.a0_2,
    completion: Continuation<Unit>?,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loop ends when the channel closes.
        for (received in N) {
            // use the newest queued target, if there is one
            val target = N.tryReceive().getOrNull() ?: received
            // Each target gets its own child coroutine; earlier ones are not cancelled here.
            scope.launch(block = h_2(target, O, P, Q, null))
        }
    }
}
