/*
 * Base for components that are initialized once. The constructor counts each instance on the
 * owning AppMeasurementImpl. initialize() calls performInit and, only when it returns false, sets
 * initialized and increments the initialized count. checkInitialized throws until that has
 * happened.
 */
package app.common;

public abstract class InitializableBase extends BaseComponent {
    public boolean initialized;

    public InitializableBase(AppMeasurementImpl measurement) {
        super(measurement);
        ((AppMeasurementImpl) this.component).createdComponentCount++;
    }

    public final void initialize() {
        if (!this.initialized) {
            // A true result leaves the component uninitialized and uncounted, so initialize may be
            // called again later.
            if (!performInit()) {
                ((AppMeasurementImpl) this.component).initializedComponentCount.incrementAndGet();
                this.initialized = true;
                return;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    public abstract boolean performInit();

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
