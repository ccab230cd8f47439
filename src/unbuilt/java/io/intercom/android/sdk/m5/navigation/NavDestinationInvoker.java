/*
 * Stateless one-argument router whose only field is branch. invoke casts the argument to
 * BaseController, BaseView or NavEntry, depending on branch, and returns the result of one static
 * destination method. For example, new NavDestinationInvoker(4).invoke(c) casts c to
 * BaseController and returns HomeScreenDestinationKt$homeScreen$1.e(c), while branch 12 expects a
 * NavEntry instead.
 */
package io.intercom.android.sdk.m5.navigation;

import animation.NavEntry;

import navgraph.BaseController;
import navgraph.BaseView;

import functions.Function1;

public final class NavDestinationInvoker implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;

    /**
     * Any int is accepted. Values outside 0 to 28 all reach the default case, which casts to
     * NavEntry.
     */
    public NavDestinationInvoker(int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object p0) {
        // Cases are grouped by owner: 0–1 conversation, 2–7 home screen, 8–11 messages holder,
        // 12–15 ConversationDestinationKt, 16–19 help center, 20–21 transitions, 22–25
        // MessagesDestinationKt, and 26 plus the rest ticket detail. A mismatched argument type
        // throws ClassCastException.
        switch (branch) {
            case 0:
                return ConversationDestinationKt$conversationDestination$11.f((BaseController) p0);
            case 1:
                return ConversationDestinationKt$conversationDestination$11.k((BaseView) p0);
            case 2:
                return HomeScreenDestinationKt$homeScreen$1.q((BaseView) p0);
            case 3:
                return HomeScreenDestinationKt$homeScreen$1.j((BaseController) p0);
            case 4:
                return HomeScreenDestinationKt$homeScreen$1.e((BaseController) p0);
            case 5:
                return HomeScreenDestinationKt$homeScreen$1.t((BaseView) p0);
            case 6:
                return HomeScreenDestinationKt$homeScreen$1.r((BaseView) p0);
            case 7:
                return HomeScreenDestinationKt$homeScreen$1.f((BaseController) p0);
            case 8:
                return MessagesDestinationKt$messagesDestination$7.h((BaseView) p0);
            case 9:
                return MessagesDestinationKt$messagesDestination$7.f((BaseView) p0);
            case 10:
                return MessagesDestinationKt$messagesDestination$7.d((BaseController) p0);
            case 11:
                return MessagesDestinationKt$messagesDestination$7.e((BaseController) p0);
            case 12:
                // From here on, nearly every case takes a NavEntry. Branch 26 is the only later
                // exception.
                return ConversationDestinationKt.f((NavEntry) p0);
            case 13:
                return ConversationDestinationKt.d((NavEntry) p0);
            case 14:
                return ConversationDestinationKt.a((NavEntry) p0);
            case 15:
                return ConversationDestinationKt.e((NavEntry) p0);
            case 16:
                return HelpCenterDestinationKt.d((NavEntry) p0);
            case 17:
                return HelpCenterDestinationKt.b((NavEntry) p0);
            case 18:
                return HelpCenterDestinationKt.c((NavEntry) p0);
            case 19:
                return HelpCenterDestinationKt.a((NavEntry) p0);
            case 20:
                return IntercomTransitionsKt.b((NavEntry) p0);
            case 21:
                return IntercomTransitionsKt.a((NavEntry) p0);
            case 22:
                return MessagesDestinationKt.c((NavEntry) p0);
            case 23:
                return MessagesDestinationKt.b((NavEntry) p0);
            case 24:
                return MessagesDestinationKt.d((NavEntry) p0);
            case 25:
                return MessagesDestinationKt.a((NavEntry) p0);
            case 26:
                // The only ticket-detail case here that takes a BaseController. 27, 28 and the
                // default take a NavEntry.
                return TicketDetailDestinationKt.g((BaseController) p0);
            case 27:
                return TicketDetailDestinationKt.l((NavEntry) p0);
            case 28:
                return TicketDetailDestinationKt.b((NavEntry) p0);
            default:
                return TicketDetailDestinationKt.c((NavEntry) p0);
        }
    }
}
