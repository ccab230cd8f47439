/*
 * Stateless one-argument router for ticket screens whose only field is branch. invoke casts the
 * argument and returns one static destination method's result. Branch 0 expects a BaseView, and
 * every other branch expects a NavEntry.
 */
package io.intercom.android.sdk.m5.navigation;

import animation.NavEntry;

import functions.Function1;

import navgraph.BaseView;

public final class TicketNavRouter implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;

    public TicketNavRouter(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object p0) {
        // 1 to 5 go to ticket-detail methods, and 6 to 8 plus the default go to tickets methods.
        // For example, branch 7 returns TicketsDestinationKt.d(entry), and any value above 8 or
        // below 0 calls e.
        switch (branch) {
            case 0:
                return TicketDetailDestinationKt.k((BaseView) p0);
            case 1:
                return TicketDetailDestinationKt.a((NavEntry) p0);
            case 2:
                return TicketDetailDestinationKt.m((NavEntry) p0);
            case 3:
                return TicketDetailDestinationKt.d((NavEntry) p0);
            case 4:
                return TicketDetailDestinationKt.h((NavEntry) p0);
            case 5:
                return TicketDetailDestinationKt.j((NavEntry) p0);
            case 6:
                return TicketsDestinationKt.c((NavEntry) p0);
            case 7:
                return TicketsDestinationKt.d((NavEntry) p0);
            case 8:
                return TicketsDestinationKt.b((NavEntry) p0);
            default:
                return TicketsDestinationKt.e((NavEntry) p0);
        }
    }
}
