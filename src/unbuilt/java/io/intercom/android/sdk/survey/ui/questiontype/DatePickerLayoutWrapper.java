/*
 * Holds a modifier, answer, callback and flags so that one of two date-picker layout composables
 * can be called again by the Compose runtime through the two-argument Function2 shape. invoke
 * casts the runtime's composer and unboxes its Integer, then calls either the question content or
 * the preview content, depending on kind. The fields never change after construction, so each call
 * reuses the same captured inputs.
 */
package io.intercom.android.sdk.survey.ui.questiontype;

import functions.Function1;
import functions.Function2;

import io.intercom.android.sdk.survey.ui.models.Answer;

import runtime.Composer;

import ui.Modifier;

public final class DatePickerLayoutWrapper implements Function2 {
    // Selects which composable this instance restarts.
    public final int kind;
    public final Modifier modifier;
    public final Answer answer;
    public final Function1 onAnswer;
    /**
     * Flags from the original call, passed on as they are; the per-call value comes separately as
     * changedArg.
     */
    public final int changedFlags;

    public DatePickerLayoutWrapper(Modifier modifier, Answer answer, Function1 onAnswer, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.answer = answer;
        this.onAnswer = onAnswer;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Unboxing fails on null, and any non-Integer argument throws
                    // ClassCastException before the call is made.
                    int intValue = (Integer) changedArg;
                    return DatePickerQuestionKt.datePickerQuestionContent(this.modifier, this.answer, this.onAnswer, this.changedFlags, composer, intValue);
                }
            // Kind 0 is the question content; every other value renders the preview variant.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return DatePickerQuestionKt.datePickerQuestionPreviewContent(this.modifier, this.answer, this.onAnswer, this.changedFlags, composer, intValue);
                }
        }
    }
}
