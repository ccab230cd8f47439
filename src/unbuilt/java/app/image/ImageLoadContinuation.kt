/*
 * Holds the suspended state of the lifecycle await call. On resumption it stores the result, sets
 * the sign bit of stateFlags and calls await again with itself, passing null as the first
 * argument.
 */
package app.image

import androidx.lifecycle.t_2
import app.lifecycle.LifecycleUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.y_2

/** The continuation for [LifecycleUtils.await]. */
class ImageLoadContinuation(
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var collector: y_2? = null
    var result: Any? = null
    var owner: t_2? = null
    var stateFlags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateFlags = stateFlags or Int.MIN_VALUE
        return LifecycleUtils.await(null, this)
    }
}
