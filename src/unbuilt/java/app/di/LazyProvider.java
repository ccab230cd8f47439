/*
 * Memoizes a Factory: create() wraps it with value set to UNSET, and the first get() runs the
 * factory under the instance lock, stores the result and drops the delegate, so later calls only
 * read the volatile value.
 */
package app.di;

/** Calls the wrapped factory once and hands out the cached result afterwards. */
public final class LazyProvider implements provision.InstanceProvider {

    public volatile Object value;

    public volatile Factory delegate;

    /**
     * A private sentinel marks an empty value, so a null result is cached like any other.
     */
    public static final Object UNSET = new Object();

    public static provision.InstanceProvider create(Factory factory) {
        if ((Object) factory instanceof LazyProvider) {
            return factory;
        }
        LazyProvider provider = new LazyProvider();
        provider.value = UNSET;
        provider.delegate = factory;
        return provider;
    }

    @Override
    public final Object get() {
        Object current = value;
        Object unset = UNSET;
        if (current == unset) {
            // Double-checked: only one thread asks the delegate for the value.
            synchronized (this) {
                current = value;
                if (current == unset) {
                    current = delegate.get();
                    Object previous = value;
                    // A recursive get() from inside delegate.get() re-enters the lock and may
                    // store a value first; a second, different result is rejected.
                    if (previous != unset && previous != current) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previous + " & " + current + ". This is likely due to a circular dependency.");
                    }
                    value = current;
                    delegate = null;
                }
            }
        }
        return current;
    }
}
