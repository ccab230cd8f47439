/*
 * Runs a task and, if it throws, schedules a retry on the owner with a longer delay, until the
 * next attempt would reach maxAttempts.
 */
package app.work

import app.draw.Thunk
import app.exchange.ExchangeHandler

class RetryRunnable(val owner: ExchangeHandler, val task: Thunk, val attempt: Int, val delayMillis: Long): Runnable {

    override fun run() {
        if (owner.canceled) return
        try {
            task()
        }
        catch (e: Exception) {
            val nextAttempt = attempt + 1
            if (nextAttempt < (owner.call as PluginApi).maxAttempts) {
                // Back off by 1.5x per attempt, capped at 10 seconds
                val maxDelay = 10000f
                // For example, 1000 ms becomes 1500 and then 2250, and 8000 becomes 10000.
                val nextDelay = minOf(delayMillis * 1.5f, maxDelay).toLong()
                owner.scheduleTimeout(nextAttempt, nextDelay, task)
            }
        }
    }

}
