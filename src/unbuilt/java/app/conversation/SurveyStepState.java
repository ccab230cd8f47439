/*
 * Carries eleven values for one survey step as a StepStateBase subtype, with no logic of its own.
 */
package app.conversation;

import kotlin.jvm.functions.Function1;

public final class SurveyStepState extends StepStateBase {
    public final D0.y_2 surveyData;
    public final boolean isLoading;
    public final k0.a0_2 scrollState;
    public final String title;
    public final String subtitle;
    public final String footer;
    public final Z0.K0_2 uiColors;
    public final k0.a0_2 listState;
    /**
     * answerState and onAction share the k0.Y_2 type, as scrollState and listState share k0.a0_2,
     * so swapping either pair in a call compiles.
     */
    public final Function1 onAnswer;
    public final k0.Y_2 answerState;
    public final k0.Y_2 onAction;

    /**
     * Stores every argument unchanged in the field of the same name. Nothing is checked, so null
     * references are kept as given.
     */
    public SurveyStepState(D0.y_2 surveyData, boolean isLoading, k0.a0_2 scrollState, String title, String subtitle, String footer, Z0.K0_2 uiColors, k0.a0_2 listState, Function1 onAnswer, k0.Y_2 answerState, k0.Y_2 onAction) {
        this.surveyData = surveyData;
        this.isLoading = isLoading;
        this.scrollState = scrollState;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.uiColors = uiColors;
        this.listState = listState;
        this.onAnswer = onAnswer;
        this.answerState = answerState;
        this.onAction = onAction;
    }
}
