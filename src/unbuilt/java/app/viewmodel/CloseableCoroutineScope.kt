package app.viewmodel

import app.coroutines.CoroutineScope
import app.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope that cancels its context when it is closed.
 */
class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) :
    AutoCloseable,
    CoroutineScope {
    override fun close() {
        // Cancels every job in this context; the null argument means no specific cause is
        // attached.
        coroutineContext.cancel(null)
    }
}
