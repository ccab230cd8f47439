/*
 * A Runnable that carries three arguments, a timestamp and a target, and its constructor chooses
 * what run does. Kind 0 updates the trigger processor's current screen name and ScreenInfo. Kind 1
 * forwards the timestamp, value, name and description to EventSink.onEvent. Kind 2 removes the
 * screen keys from a bundle, builds a "screen_view" bundle from it, and records the screen change
 * on the tracker.
 */
package app.common;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjd;

import java.util.Objects;

public final class EventRunnable implements Runnable {
    /**
     * The meaning of arg0 through arg2 depends on kind; run casts them to the types that
     * constructor stored.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final long timestamp;
    public final Object target;
    public final int kind;

    public EventRunnable(EventSink eventSink, String name, String desc, Object value, long ts) {
        this.kind = 1;
        this.arg0 = name;
        this.arg1 = desc;
        this.arg2 = value;
        this.timestamp = ts;
        this.target = Objects.requireNonNull(eventSink);
    }

    public EventRunnable(ScreenTracker tracker, Bundle bundle, ScreenInfo from, ScreenInfo to, long ts) {
        this.kind = 2;
        this.arg0 = bundle;
        this.arg1 = from;
        this.arg2 = to;
        this.timestamp = ts;
        this.target = Objects.requireNonNull(tracker);
    }

    public EventRunnable(zzjd service, String first, String second, String third, long time) {
        this.kind = 0;
        this.arg0 = first;
        this.arg1 = second;
        this.arg2 = third;
        this.timestamp = time;
        this.target = Objects.requireNonNull(service);
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                String screenClassOverride = (String) this.arg1;
                zzjd service = (zzjd) this.target;
                String screenName = (String) this.arg0;
                // With a screen name, the stored name is always replaced by arg1, and a new
                // ScreenInfo is stored with arg2 as its first argument.
                if (screenName != null) {
                    ScreenInfo screenInfo = new ScreenInfo((String) this.arg2, screenName, this.timestamp);
                    TriggerProcessor processor = service.n;
                    processor.getServices().assertInit();
                    if (processor.screenName != null) {
                        processor.screenName.equals(screenClassOverride);
                    }
                    processor.screenName = screenClassOverride;
                    processor.screenInfo = screenInfo;
                    break;
                }
                // With no screen name, screenInfo is cleared only when no name is stored or the
                // stored name equals arg1. For example, stored "A" and override "B" leaves both
                // fields unchanged.
                TriggerProcessor processor = service.n;
                processor.getServices().assertInit();
                if (processor.screenName == null || processor.screenName.equals(screenClassOverride)) {
                    processor.screenName = screenClassOverride;
                    processor.screenInfo = null;
                    break;
                }
                break;
            case 1:
                Object value = this.arg2;
                long time = this.timestamp;
                ((EventSink) this.target).onEvent(time, value, (String) this.arg0, (String) this.arg1);
                return;
            default:
                ScreenTracker tracker = (ScreenTracker) this.target;
                tracker.getClass();
                Bundle bundle = (Bundle) this.arg0;
                // Both keys are removed before building, so buildBundle never sees them; the from
                // and to ScreenInfo values go to recordScreen separately.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                BundleBuilder builder = ((SessionHolder) tracker.services).bundleBuilder;
                SessionHolder.checkPresent(builder);
                Bundle b = builder.buildBundle("screen_view", bundle, null, false);
                // Passes the previous screen, the new screen, the timestamp, true, and the built
                // bundle.
                tracker.recordScreen((ScreenInfo) this.arg1, (ScreenInfo) this.arg2, this.timestamp, true, b);
                return;
        }
    }
}
