/*
 * A Future whose value is set from outside by complete or fail, while get callers block until done
 * becomes true. The state sits in volatile fields, and waiters park on lock, so each completing
 * call sets done and calls notifyAll while holding lock. Only the first call to complete or fail
 * takes effect, because later calls return early. Cancellation goes to cancelToken, cast to
 * CancellableTask.
 */
package app.work

import app.cancellation.Cancelable
import app.dispatch3.SwitchLambda
import app.tasks.CancellableTask
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class ResultFuture(val cancelToken: Cancelable?, val callback: SwitchLambda?) : Future<Any?> {

    @Volatile
    var result: LinkedHashMap<*,*>? = null

    @Volatile
    var done = false

    @Volatile
    var exception: Exception? = null

    // Guards waiting for and signalling completion
    val lock = Object()

    @Synchronized
    fun complete(result: LinkedHashMap<*,*>) {
        // The check and the writes both run under the instance monitor, so a second completion
        // sees done and is ignored.
        if (done) return
        this.result = result
        synchronized(lock) {
            done = true
            // The callback runs while lock is held, so blocked get callers wake only after it
            // returns.
            callback?.invoke(result)
            lock.notifyAll()
        }
    }

    @Synchronized
    fun fail(e: Exception) {
        if (done) return
        this.exception = e
        synchronized(lock) {
            done = true
            lock.notifyAll()
        }
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        (cancelToken as CancellableTask?)?.cancel()
        return true
    }

    override fun isDone(): Boolean {
        return done
    }

    override fun get(): Any {
        synchronized(lock) {
            while (!done)
                lock.wait()
        }
        if (exception != null)
            throw ExecutionException(exception)
        val result = result
        if (result != null)
            return result
        throw ExecutionException(NullPointerException("Future value must not be null"))
    }

    override fun isCancelled(): Boolean {
        return (cancelToken as CancellableTask?)?.canceled ?: false
    }

    override fun get(timeout: Long, unit: TimeUnit): Any {
        var nanos = unit.toNanos(timeout)
        // The wait is measured against a fixed deadline, so early wakeups don't lengthen it: with
        // a 100 ms timeout and a wakeup at 40 ms, about 60 ms remain.
        val deadline = System.nanoTime() + nanos
        synchronized(lock) {
            while (!done && nanos > 0) {
                TimeUnit.NANOSECONDS.timedWait(lock, nanos)
                nanos = deadline - System.nanoTime()
            }
        }
        if (!done)
            throw TimeoutException()
        if (exception != null)
            throw ExecutionException(exception)
        val result = result
        if (result != null)
            return result
        throw ExecutionException(NullPointerException("Future value must not be null"))
    }

}
