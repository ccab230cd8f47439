/*
 * Suspend callback that returns Q1.h applied to its argument and transform.
 */
package app.compose

import G.Q1

class TransformSuspendLambda(private val transform: S0.k_2) : suspend (S0.K_2) -> Any? {
    override suspend fun invoke(value: S0.K_2): Any? = Q1.h(value, transform)
}
