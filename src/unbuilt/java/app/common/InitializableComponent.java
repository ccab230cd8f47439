/*
 * Gives components a one-shot initialize step. Subclasses supply doInitialize, and callers must
 * run initialize before any method that calls checkInitialized.
 */
package app.common;

import C.U0;

public abstract class InitializableComponent extends U0 {
    public boolean initialized;

    public abstract boolean doInitialize();

    /**
     * Each construction increments the wrapped AppMeasurementImpl's k0 counter.
     */
    public InitializableComponent(AppMeasurementImpl appMeasurement) {
        super(appMeasurement);
        ((AppMeasurementImpl) this.wrapped).k0++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Only a false return marks this initialized and increments m0. A true return leaves it
        // uninitialized, so initialize may be tried again.
        if (!doInitialize()) {
            ((AppMeasurementImpl) this.wrapped).m0.incrementAndGet();
            this.initialized = true;
        }
    }
}
