/*
 * Adapts a generic one-argument call to the Answer handler: invoke casts its argument to Answer
 * and returns handleAnswer's result unchanged.
 */
package io.intercom.android.sdk.survey.ui.questiontype;

import functions.Function1;

import io.intercom.android.sdk.survey.ui.models.Answer;

public final class DatePickerAnswerFunction implements Function1 {
    public DatePickerAnswerFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ComposableSingletons$DatePickerQuestionKt$6.handleAnswer((Answer) obj);
    }
}
