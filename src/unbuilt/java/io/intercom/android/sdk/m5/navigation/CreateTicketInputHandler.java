/*
 * Wraps a CreateTicketViewModel as a one-argument callback whose argument type depends on branch.
 * Branch 0 expects a String, and every other branch expects an AnswerClickData.
 */
package io.intercom.android.sdk.m5.navigation;

import functions.Function1;

import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData;
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel;

public final class CreateTicketInputHandler implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    public final CreateTicketViewModel model;

    public CreateTicketInputHandler(CreateTicketViewModel model, int branch) {
        this.branch = branch;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (branch) {
            case 0: {
                String input = (String) p0;
                CreateTicketViewModel model = this.model;
                // Model first, then the text.
                return CreateTicketDestinationKt$createTicketDestination$4.e(model, input);
            }
            default:
                // A wrong argument type for this branch throws ClassCastException, while null
                // passes the cast unchanged.
                AnswerClickData answer = (AnswerClickData) p0;
                CreateTicketViewModel model = this.model;
                // The order is reversed from branch 0: the answer goes first and the model second.
                return CreateTicketDestinationKt$createTicketDestination$4.f(answer, model);
        }
    }
}
