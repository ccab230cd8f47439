/*
 * Captures a navigation component and a fling controller for a zero-argument callback. invoke
 * passes both, component first, to the destination method picked by branch: 0 conversation, 1 help
 * center, 2 messages, anything else tickets.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function0;

import navgraph.BaseComponent;

import controls.FlingController;

public final class NavDestinationThunk implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    public final BaseComponent navState;
    public final FlingController callback;

    public NavDestinationThunk(BaseComponent navState, FlingController callback, int branch) {
        this.branch = branch;
        this.navState = navState;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Every case passes the same two captured values, so only branch changes the outcome.
        switch (branch) {
            case 0:
                return ConversationDestinationKt$conversationDestination$11.e(navState, callback);
            case 1:
                return HelpCenterDestinationKt$helpCenterDestination$7.a(navState, callback);
            case 2:
                return MessagesDestinationKt$messagesDestination$7.k(navState, callback);
            default:
                return TicketsDestinationKt$ticketsDestination$7.f(navState, callback);
        }
    }
}
