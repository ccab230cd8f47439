/*
 * Routes an incoming Answer to one of two static handlers, chosen by kind, so that one Function1
 * can serve either the date or the time path. invoke casts its argument to Answer and passes it on
 * with the captured callback and state holder.
 */
package io.intercom.android.sdk.survey.ui.questiontype;

import functions.Function1;

import io.intercom.android.sdk.survey.ui.models.Answer;

import runtime.ComposeStateHolder;

public final class DatePickerAnswerHandler implements Function1 {
    // Selects which answer handler this instance forwards to.
    public final int kind;
    public final Function1 onAnswer;
    public final ComposeStateHolder stateHolder;

    public DatePickerAnswerHandler(Function1 onAnswer, ComposeStateHolder stateHolder, int kind) {
        this.kind = kind;
        this.onAnswer = onAnswer;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Answer answer = (Answer) obj;
        switch (this.kind) {
            case 0:
                return DatePickerQuestionKt.onDateAnswer(this.onAnswer, this.stateHolder, answer);
            // Every kind other than 0, including negative values, takes this branch.
            default:
                return DatePickerQuestionKt.onTimeAnswer(this.onAnswer, this.stateHolder, answer);
        }
    }
}
