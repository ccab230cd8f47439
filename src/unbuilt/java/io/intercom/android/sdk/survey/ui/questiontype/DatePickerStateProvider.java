/*
 * Supplies one of two date-picker values on demand from a captured state provider and state
 * holder, with kind choosing between the formatted selected date and a new picker state. Nothing
 * is cached, so each invoke recomputes the value.
 */
package io.intercom.android.sdk.survey.ui.questiontype;

import functions.Function0;

import runtime.ComposeStateHolder;

import state.StateProvider;

public final class DatePickerStateProvider implements Function0 {
    // Selects which value this instance computes.
    public final int kind;
    public final StateProvider stateProvider;
    public final ComposeStateHolder stateHolder;

    public DatePickerStateProvider(StateProvider stateProvider, ComposeStateHolder stateHolder, int kind) {
        this.kind = kind;
        this.stateProvider = stateProvider;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DatePickerQuestionKt.formatSelectedDate(this.stateProvider, this.stateHolder);
            // Any kind except 0 builds the picker state.
            default:
                return DatePickerQuestionKt.createDatePickerState(this.stateProvider, this.stateHolder);
        }
    }
}
