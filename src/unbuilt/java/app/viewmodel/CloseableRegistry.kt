/*
 * Collects closeables under a lock until it is disposed; once disposed, a newly added closeable is
 * closed at once instead of stored.
 */
package app.viewmodel

class CloseableRegistry {
    /**
     * Volatile, so the disposed check in addCloseable sees writes from other threads without
     * taking the lock.
     */
    @Volatile var disposed = false
    val lock = LockObject()
    val keyedCloseables: MutableMap<String, AutoCloseable> = mutableMapOf()
    val closeables: MutableSet<AutoCloseable> = mutableSetOf()

    fun addCloseable(closeable: AutoCloseable) {
        if (disposed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) { closeables.add(closeable) }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (exception: Exception) {
                    // A checked close failure is rethrown, wrapped in RuntimeException.
                    throw RuntimeException(exception)
                }
            }
        }
    }
}
