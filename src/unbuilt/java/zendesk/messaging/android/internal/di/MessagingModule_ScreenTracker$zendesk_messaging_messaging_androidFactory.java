/*
 * Supplies the module's VisibleScreenTracker on demand: each get() asks the wrapped module for a
 * fresh result and rejects null.
 */
package zendesk.messaging.android.internal.di;

import S5.b_2;

import java.util.Objects;

import zendesk.messaging.android.internal.VisibleScreenTracker;

public final class MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory implements b_2<VisibleScreenTracker> {
    private final MessagingModule module;

    public MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(MessagingModule messagingModule) {
        this.module = messagingModule;
    }

    /**
     * Only wraps the module; no tracker is obtained until get() is called.
     */
    public static MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory create(MessagingModule messagingModule) {
        return new MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(messagingModule);
    }

    @Override
    public VisibleScreenTracker get() {
        return screenTracker$zendesk_messaging_messaging_android(this.module);
    }

    /**
     * get() delegates here, so callers holding just a module get the same null check.
     */
    public static VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android(MessagingModule messagingModule) {
        VisibleScreenTracker tracker = messagingModule.screenTracker$zendesk_messaging_messaging_android();
        // A null from the module throws NullPointerException with this message instead of reaching
        // the caller.
        Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
        return tracker;
    }
}
