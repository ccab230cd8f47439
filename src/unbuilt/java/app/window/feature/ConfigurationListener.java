/*
 * On each configuration change, recomputes the activity's layout through the tracker and hands it
 * to the tracker's callback. The callback is read fresh at every change, so one set later is
 * picked up.
 */
package app.window.feature;

import android.app.Activity;
import android.content.res.Configuration;

import app.consumer.ValueConsumer;
import app.layout.LayoutCallback;

public final class ConfigurationListener implements ValueConsumer {
    public final LayoutTracker holder;
    public final Activity activity;

    public ConfigurationListener(LayoutTracker holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void accept(Object newConfig) {
        Configuration config = (Configuration) newConfig;
        LayoutTracker holder = this.holder;
        final LayoutCallback callback = holder.callback;
        // Checking first means computeLayout runs only when a callback will receive the result.
        if (callback != null) {
            final Activity activity = this.activity;
            callback.onLayoutChanged(activity, holder.computeLayout(activity));
        }
    }
}
