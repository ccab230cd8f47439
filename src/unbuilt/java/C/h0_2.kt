/*
 * Suspend block that moves transition state N toward target O in three phases. If the stored
 * target L differs, it resets the state, records the old value, points transition P at the target
 * with 0, and stores the target in L. It then reads N under the mutex T and, when that value
 * differs from the target, runs either the k0.s_2 call or y1, followed by x1. When fraction R is
 * below 1, it builds a seek record in X for the remaining part, and it always finishes with v1,
 * m1(target), w1 and D1(0).
 */
package C

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Moves the state [N] of transition [P] to the target [O], finishing any pending seek first.
 */
class h0_2(
    @JvmField val N: q0_2,
    @JvmField val P: O0_2,
    @JvmField val O: Any?,
    completion: Continuation<Unit>?,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = N
        val target = O
        val current = state.L.getValue()
        if (target != current) {
            q0_2.u1(state)
            state.D1(0.0f)
            P.p(target)
            P.n(0L)
            state.m1(current)
            state.L.setValue(target)
        }
        val settled = state.T.withLock { state.N }
        if (target != settled) {
            if (state.V == Long.MIN_VALUE) {
                k0.s_2.v(coroutineContext).b(state.Y)
            } else {
                state.y1()
            }
            q0_2.x1(state)
        }
        if (state.M.getValue() == target) return
        val fraction = state.R
        if (fraction.e() < 1.0f) {
            var seek = state.X
            // A new seek record is built only when none exists or the existing one still holds a
            // spec in b.
            if (seek == null || seek.b != null) {
                val spec = seek?.b
                val zero = q0_2.c0
                var velocity = q0_2.b0
                if (seek != null && spec != null) {
                    velocity = spec.w(seek.a, seek.e, zero, seek.f ?: velocity) as q_2
                } else if (seek != null && seek.a != 0L) {
                    val duration = seek.g
                    // A g of Long.MIN_VALUE falls back to state.P. For example, 500000000 divided
                    // by 1E9 gives 0.5 and a velocity of 2, and zero or negative results keep the
                    // default.
                    val seconds = (if (duration == Long.MIN_VALUE) state.P else duration) / 1E9f
                    if (!(seconds <= 0.0f)) {
                        velocity = q_2(1.0f / seconds)
                    }
                }
                if (seek == null) {
                    seek = g0_2()
                }
                seek.b = null
                seek.c = false
                seek.d = fraction.e()
                seek.e.e(fraction.e(), 0)
                val totalDuration = state.P
                seek.g = totalDuration
                seek.a = 0L
                seek.f = velocity
                // h is Jc.a_2.G of the part of the duration still to run: a fraction of 0.25 with
                // a duration of 1000 gives G(750.0).
                seek.h = Jc.a_2.G((1.0 - fraction.e()) * totalDuration)
                state.X = seek
            }
        }
        q0_2.v1(state)
        state.m1(target)
        q0_2.w1(state)
        state.D1(0.0f)
    }
}
