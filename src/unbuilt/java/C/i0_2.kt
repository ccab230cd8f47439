package C

import kotlin.coroutines.Continuation
import kotlinx.coroutines.coroutineScope

/**
 * Runs [h0_2] in its own scope, then notifies the transition [L].
 */
class i0_2(
    @JvmField val M: q0_2,
    @JvmField val L: O0_2,
    @JvmField val N: Any?,
    completion: Continuation<Unit>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // coroutineScope waits for every child started by h0_2, so L.i runs only after they all
        // finish.
        coroutineScope(h0_2(M, L, N, null))
        L.i()
    }
}
