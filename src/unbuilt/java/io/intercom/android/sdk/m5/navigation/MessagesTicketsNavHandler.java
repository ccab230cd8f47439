/*
 * Binds a boolean flag and a navigation component to a one-argument callback. Branch 0 handles a
 * messages-screen navigate-to-conversation effect. Any other branch handles a String ticket id
 * from the tickets screen. Both pass the flag, then the component, then the argument.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function1;

import navgraph.BaseComponent;

import io.intercom.android.sdk.m5.inbox.states.InboxUiEffects;

public final class MessagesTicketsNavHandler implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    /**
     * Forwarded unchanged as the first argument of both delegated calls.
     */
    public final boolean flag;
    public final BaseComponent navState;

    public MessagesTicketsNavHandler(boolean flag, BaseComponent navState, int branch) {
        this.branch = branch;
        this.flag = flag;
        this.navState = navState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (branch) {
            case 0: {
                InboxUiEffects.NavigateToConversation navigateToConversation = (InboxUiEffects.NavigateToConversation) p0;
                return MessagesDestinationKt$messagesDestination$7.a(flag, navState, navigateToConversation);
            }
            default: {
                String ticketId = (String) p0;
                // Any non-zero branch treats the argument as a ticket id, so a
                // NavigateToConversation given here throws ClassCastException.
                return TicketsDestinationKt$ticketsDestination$7.e(flag, navState, ticketId);
            }
        }
    }
}
