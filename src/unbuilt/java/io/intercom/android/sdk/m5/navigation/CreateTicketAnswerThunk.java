/*
 * Captures a ticket view model, a clicked answer, a coroutine scope and a navigator. On each
 * invoke it passes all four, in that order, to one of three static methods picked by branch. The
 * fields are typed, so nothing is cast at call time and a wrong type fails when the thunk is
 * built.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function0;

import coroutines.CoroutineScope;

import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData;
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel;

import compose.ComposeNavigator;

public final class CreateTicketAnswerThunk implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    public final CreateTicketViewModel model;
    public final AnswerClickData answer;
    public final CoroutineScope sourceArg;
    public final ComposeNavigator stateArg;

    /**
     * branch is the last parameter but is assigned first. The other arguments keep their order in
     * the fields and in every delegated call.
     */
    public CreateTicketAnswerThunk(CreateTicketViewModel model, AnswerClickData answer, CoroutineScope sourceArg, ComposeNavigator stateArg, int branch) {
        this.branch = branch;
        this.model = model;
        this.answer = answer;
        this.sourceArg = sourceArg;
        this.stateArg = stateArg;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 have their own cases. Any other value, such as 2 or -1, calls method d with the
        // same four arguments.
        switch (branch) {
            case 0:
                return CreateTicketDestinationKt$createTicketDestination$4$2$2.a(model, answer, sourceArg, stateArg);
            case 1:
                return CreateTicketDestinationKt$createTicketDestination$4$2$2.f(model, answer, sourceArg, stateArg);
            default:
                return CreateTicketDestinationKt$createTicketDestination$4$2$2.d(model, answer, sourceArg, stateArg);
        }
    }
}
