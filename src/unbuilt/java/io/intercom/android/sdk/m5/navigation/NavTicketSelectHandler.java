/*
 * One-argument callback whose two captured values are stored as Object and read differently per
 * branch. Branch 0 takes a TicketType and treats the pair as a component and a conversation view
 * model. Any other branch takes a ComposeScope and treats the pair as an A_2 and a tickets list
 * state.
 */
package io.intercom.android.sdk.m5.navigation;

import androidx.lifecycle.A_2;

import functions.Function1;

import navgraph.BaseComponent;

import io.intercom.android.sdk.blocks.lib.models.TicketType;
import io.intercom.android.sdk.m5.conversation.ConversationViewModel;

import compose.ComposeScope;

import lists.TicketsListState;

public final class NavTicketSelectHandler implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    /**
     * Its type is fixed only by branch, so building this with values for the wrong branch fails
     * only at invoke, with ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;

    public NavTicketSelectHandler(int branch, Object firstArg, Object secondArg) {
        this.branch = branch;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (branch) {
            case 0: {
                TicketType ticketType = (TicketType) p0;
                BaseComponent baseComponent = (BaseComponent) firstArg;
                ConversationViewModel conversationViewModel = (ConversationViewModel) secondArg;
                // The captured values go first and the ticket type last.
                return ConversationDestinationKt$conversationDestination$11.d(baseComponent, conversationViewModel, ticketType);
            }
            default: {
                ComposeScope composeScope = (ComposeScope) p0;
                A_2 nestedScrollConnection = (A_2) firstArg;
                TicketsListState ticketsListState = (TicketsListState) secondArg;
                // Argument order here is captured A_2, captured list state, then the incoming
                // scope.
                return TicketsDestinationKt$ticketsDestination$7.a(nestedScrollConnection, ticketsListState, composeScope);
            }
        }
    }
}
