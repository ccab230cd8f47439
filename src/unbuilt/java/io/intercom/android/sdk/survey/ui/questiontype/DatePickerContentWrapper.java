/*
 * Holds the arguments for one of two composable content functions so the Compose runtime can call
 * it again later as a two-argument function of composer and changed flags. invoke casts the
 * composer, unboxes the Integer, and forwards both with the captured answer, callbacks and flags
 * to the function chosen by kind. The captured fields are set once in the constructor; only the
 * two call arguments vary between calls.
 */
package io.intercom.android.sdk.survey.ui.questiontype;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import io.intercom.android.sdk.survey.ui.models.Answer;

import runtime.Composer;

public final class DatePickerContentWrapper implements Function2 {
    // Selects which composable this instance restarts.
    public final int kind;
    public final Answer answer;
    public final Function1 onAnswer;
    public final Function0 onClick;
    /**
     * Flags captured from the original call and passed through as they are, separate from the
     * per-call value that invoke receives.
     */
    public final int changedFlags;

    public DatePickerContentWrapper(Answer answer, Function1 onAnswer, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.answer = answer;
        this.onAnswer = onAnswer;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // A null changedArg fails when unboxed, and a non-Integer throws
                    // ClassCastException.
                    int intValue = (Integer) changedArg;
                    return DatePickerQuestionKt.dateInputContent(this.answer, this.onAnswer, this.onClick, this.changedFlags, composer, intValue);
                }
            // Every kind other than 0 selects the time variant.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return DatePickerQuestionKt.timeInputContent(this.answer, this.onAnswer, this.onClick, this.changedFlags, composer, intValue);
                }
        }
    }
}
