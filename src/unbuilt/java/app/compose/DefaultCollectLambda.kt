/*
 * Suspend callback that ignores its scope argument and passes C0_2.Default to collector.c on every
 * call.
 */
package app.compose

import E.C0_2

import app.conversation.E5_2

class DefaultCollectLambda(private val collector: E5_2) : suspend (ae.w_2) -> Unit {
    override suspend fun invoke(scope: ae.w_2) {
        collector.c(C0_2.Default)
    }
}
