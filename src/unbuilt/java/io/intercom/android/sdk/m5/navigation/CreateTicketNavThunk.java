/*
 * Holds a coroutine scope and a navigator for a zero-argument callback. On invoke both go, scope
 * first, to a static method picked by branch: branch 0 uses one holder class, and any other value
 * uses a nested holder class.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function0;

import coroutines.CoroutineScope;

import compose.ComposeNavigator;

public final class CreateTicketNavThunk implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    public final CoroutineScope sourceArg;
    public final ComposeNavigator stateArg;

    public CreateTicketNavThunk(CoroutineScope sourceArg, ComposeNavigator stateArg, int branch) {
        this.branch = branch;
        this.sourceArg = sourceArg;
        this.stateArg = stateArg;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0: {
                ComposeNavigator navigator = stateArg;
                CoroutineScope coroutineScope = sourceArg;
                // The locals are read navigator-first, but the call takes the scope first.
                return CreateTicketDestinationKt$createTicketDestination$4.d(coroutineScope, navigator);
            }
            default:
                CoroutineScope coroutineScope = sourceArg;
                // Any branch other than 0 lands here, including values greater than 1.
                return CreateTicketDestinationKt$createTicketDestination$4$2$2.e(coroutineScope, stateArg);
        }
    }
}
