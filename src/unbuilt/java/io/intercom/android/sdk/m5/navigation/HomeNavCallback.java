/*
 * Binds a navigation component to a one-argument callback. branch decides how the argument is cast
 * and which home-screen method receives the component and the argument. The component always comes
 * first.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function1;

import navgraph.BaseComponent;

import io.intercom.android.sdk.blocks.lib.models.TicketType;
import io.intercom.android.sdk.models.Conversation;

public final class HomeNavCallback implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    public final BaseComponent navState;

    public HomeNavCallback(BaseComponent navState, int branch) {
        this.branch = branch;
        this.navState = navState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (branch) {
            case 0: {
                // Branch 0 and the default both take a String. Only the branch value tells a
                // participant id apart from a ticket id, so the creator must pass the right
                // number.
                String participantId = (String) p0;
                return HomeScreenDestinationKt$homeScreen$1.a(navState, participantId);
            }
            case 1: {
                Conversation conversation = (Conversation) p0;
                return HomeScreenDestinationKt$homeScreen$1.k(navState, conversation);
            }
            case 2: {
                TicketType ticketType = (TicketType) p0;
                return HomeScreenDestinationKt$homeScreen$1.g(navState, ticketType);
            }
            // Every value from 3 upward, and every negative value, takes this path.
            default:
                String ticketId = (String) p0;
                return HomeScreenDestinationKt$homeScreen$1.d(navState, ticketId);
        }
    }
}
