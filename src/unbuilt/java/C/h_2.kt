package C

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Animates [M] to the target [L] with the spec held in [N], then reports the value to the
 * listener held in [O].
 */
class h_2(
    @JvmField val L: Any?,
    @JvmField val M: e_2,
    @JvmField val N: k0.a0_2,
    @JvmField val O: k0.a0_2,
    completion: Continuation<Unit>?,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When the target is already the current value, both the animation and the callback are
        // skipped.
        if (L == M.e.getValue()) return
        // The listener receives the value once the animation ends; a null listener is skipped.
        M.c(L, N.getValue() as o)
        (O.getValue() as ((Any?) -> Any?)?)?.invoke(M.d())
    }
}
