/*
 * Wraps a deferred call as a Callable. When run, it calls x() on the service's n field, then
 * returns the result of n.a0, built from the stored bundle and AppInfo.
 */
package app.common;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjd;

import java.util.concurrent.Callable;

public final class EventTask implements Callable {
    public final int mode;
    public final AppInfo args;
    public final Bundle extras;
    public final zzjd service;

    public EventTask(zzjd service, AppInfo args, Bundle extras, int mode) {
        this.mode = mode;
        this.args = args;
        this.extras = extras;
        this.service = service;
    }

    @Override
    public final Object call() {
        zzjd service;
        AppInfo args;
        Bundle extras;
        // Both branches run the same steps, so mode never changes the result.
        switch (this.mode) {
            case 0:
                service = this.service;
                service.n.x();
                args = this.args;
                extras = this.extras;
                // Extras come first and args second here, the reverse of the constructor's order.
                return service.n.a0(extras, args);
            default:
                service = this.service;
                service.n.x();
                args = this.args;
                extras = this.extras;
                return service.n.a0(extras, args);
        }
    }
}
