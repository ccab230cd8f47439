/*
 * Holds a navigation component for a zero-argument callback. invoke passes it alone to the static
 * method picked by branch: 0 conversation, 1 through 6 home screen, any other value messages.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function0;

import navgraph.BaseComponent;

public final class NavStateThunk implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    /**
     * The only argument each delegated call receives.
     */
    public final BaseComponent navState;

    public NavStateThunk(BaseComponent navState, int branch) {
        this.branch = branch;
        this.navState = navState;
    }

    @Override
    public final Object invoke() {
        // Seven cases plus a default. For example, branch 4 returns
        // HomeScreenDestinationKt$homeScreen$1.o(navState), and branch 9 or -1 goes to the
        // messages method j.
        switch (branch) {
            case 0:
                return ConversationDestinationKt$conversationDestination$11.g(navState);
            case 1:
                return HomeScreenDestinationKt$homeScreen$1.n(navState);
            case 2:
                return HomeScreenDestinationKt$homeScreen$1.p(navState);
            case 3:
                return HomeScreenDestinationKt$homeScreen$1.h(navState);
            case 4:
                return HomeScreenDestinationKt$homeScreen$1.o(navState);
            case 5:
                return HomeScreenDestinationKt$homeScreen$1.m(navState);
            case 6:
                return HomeScreenDestinationKt$homeScreen$1.s(navState);
            default:
                return MessagesDestinationKt$messagesDestination$7.j(navState);
        }
    }
}
