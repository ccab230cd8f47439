package app.coroutine

import flows.FlowOps
import kotlinx.coroutines.CoroutineScope
import platform.AnimationPolicy
import runtime.MutableValue
import runtime.RuntimeSupport
import kotlin.coroutines.coroutineContext

/*
 * Handles frames without end; whenever a frame leaves the shared scale at zero,
 * it waits until the scale read from the scope's context passes [PollStateActuator].
 */
class RetryLoopCoroutine(
    @JvmField val scope: MutableValue,
    @JvmField val notifier: Promise,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        var isStale =
            kotlin.jvm.internal.Ref.FloatRef()

        // Starts at 1 so that the first frame is handled before any wait.
        isStale.element = 1.0f

        // The loop never returns normally; it ends only by cancellation or by an exception.
        while (true) {
            val attemptZygote = FrameCallback(
                scope,
                notifier,
                isStale,
                coroutineScope,
                1
            )

            // An animation policy in the context is not supported.
            if (coroutineContext[AnimationPolicy.KEY] != null) {
                throw ClassCastException()
            }

            RuntimeSupport.frameClockOf(coroutineContext).withFrame(attemptZygote)

            // A nonzero scale after the frame means the next frame is requested at once; only a
            // zero scale leads to the wait below.
            if (isStale.element != 0.0f) continue

            // Suspends until the scale observed from the scope's context satisfies
            // PollStateActuator, then the loop asks for the next frame.
            FlowOps.awaitFirst(
                RuntimeSupport.observe(SwitchTaskInvoker(0, coroutineScope)),
                PollStateActuator(
                    2,
                  null
                    )
            )
        }
    }
}
