/*
 * Pairs an activity with its scope handle and a layoutInfo slot that starts null and can be
 * assigned later.
 */
package app.window.feature;

import app.core.ScopeHandle;
import app.metrics.MetricsSource;
import app.windowinfo.LayoutInfo;

import android.app.Activity;

public final class ActivityState {
    public final Activity activity;
    public LayoutInfo layoutInfo;
    public final ScopeHandle scope;

    public ActivityState(Activity activity, MetricsSource windowMetrics, ScopeHandle scope) {
        this.activity = activity;
        this.scope = scope;
    }
}
