/*
 * Packs up to six object arguments and two int flag words for one of fourteen composable calls,
 * and replays that call when Compose invokes it as a Function2 with a Composer and an Integer. The
 * constructor used decides which field holds which argument. The nine-argument constructor stores
 * them by position with an explicit kind, the String constructor fixes kind 3, and the n5.n_2
 * constructor takes the kind from its caller and matches the layout read by case 12 and the
 * default branch. invoke switches on kind, casts the stored fields to the target's parameter types
 * and forwards them. Cases 1 to 11 return whatever the target returns, while cases 0, 12 and the
 * default return Unit.INSTANCE.
 */
package app.conversation;

import androidx.compose.runtime.Composer;
import io.intercom.android.sdk.m5.conversation.states.TopAppBarUiState;
import io.intercom.android.sdk.m5.conversation.ui.components.ConversationTopAppBarKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputButtonKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputType;
import io.intercom.android.sdk.m5.conversation.ui.components.row.TicketStatusRowKt;
import io.intercom.android.sdk.survey.SurveyUiColors;
import io.intercom.android.sdk.survey.model.SurveyData;
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.choice.SingleChoiceQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.dropdown.DropDownQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.files.UploadFileQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.numericscale.NumericRatingQuestionKt;
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel;
import io.intercom.android.sdk.tickets.create.ui.CreateTicketContentScreenKt;
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewArgs;
import io.intercom.android.sdk.ui.preview.ui.PreviewRootScreenKt;
import io.intercom.android.sdk.ui.preview.viewmodel.PreviewViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// kind selects which composable this restart lambda calls
public final class ComposeSlotLambda implements Function2 {
    /**
     * first is cast to y0.r_2 in every branch except kind 1, where it is the TopAppBarUiState. All
     * six object fields are untyped, so a constructor call with mismatched arguments only fails as
     * a ClassCastException when invoke runs.
     */
    public final Object first;
    /**
     * Cases 1 to 11 pass flags1 unchanged, but cases 0, 12 and the default pass k0.s_2.H(flags1 |
     * 0x1) instead, so for flags1 = 6 they hand H the value 7.
     */
    public final int flags1;
    /**
     * flags2 reaches case 0 and cases 1 to 11 as stored, but case 12 and the default run it
     * through k0.s_2.H with no bit added.
     */
    public final int flags2;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Any value outside 0 to 12 falls to the default branch, which calls n5.m_2.e.
     */
    public final int kind;

    /**
     * Stores each argument in the field of the same name, so callers must order the six objects
     * exactly as the chosen case casts them.
     */
    public ComposeSlotLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int flags1, int flags2, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                // p1 is only cast and null-checked here: the cast throws ClassCastException for a
                // non-Integer, getClass throws NullPointerException for null, and its value is not
                // forwarded.
                final Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                final int h = k0.s_2.H(this.flags1 | 0x1);
                final PanelColors colors = (PanelColors) this.third;
                final Hc.o content = (Hc.o) this.sixth;
                final int flags = this.flags2;
                // The fields are passed in order first to fifth, then sixth as the content, so
                // panel's parameter order matches the general constructor's argument order.
                PanelComposables.panel((y0.r_2) this.first, (F0.V_2) this.second, colors, (PanelElevation) this.fourth, (E.I_2) this.fifth, content, composer, h, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) p0;
                // Cases 1 to 11 unbox p1 into intValue, so a null p1 throws NullPointerException
                // here. intValue is forwarded after the composer, and both raw flag words come
                // just before it.
                final int intValue = (Integer) p1;
                return ConversationTopAppBarKt.d(((TopAppBarUiState) this.first), ((Function0) this.second), ((Function0) this.third), ((Function0) this.fourth), ((Function1) this.fifth), ((Function1) this.sixth), this.flags1, this.flags2, composer, intValue);
            }
            case 2: {
                final Composer composer = (Composer) p0;
                final int intValue = (Integer) p1;
                return CameraInputButtonKt.e(((y0.r_2) this.first), ((CameraInputType) this.second), ((Function1) this.third), ((Function0) this.fourth), ((Function0) this.fifth), ((Function2) this.sixth), this.flags1, this.flags2, composer, intValue);
            }
            case 3: {
            	final Composer composer = (Composer)p0;
                final int intValue = (Integer)p1;
                // Reads second, third and fourth before first because the kind-3 constructor
                // stores the three leading strings ahead of the y0.r_2. Reordering either side
                // means changing both together.
                return TicketStatusRowKt.b((String)this.second, (String)this.third, (String)this.fourth, (y0.r_2)this.first, (String)this.fifth, (String)this.sixth, this.flags1, this.flags2, composer, intValue);
            }
            case 4: {
                final Composer composer = (Composer) p0;
                final int intValue = (Integer) p1;
                return SurveyCtaButtonComponentKt.b(((y0.r_2) this.first), ((String) this.second), ((List) this.third), ((Function0) this.fourth), ((Function1) this.fifth), ((SurveyUiColors) this.sixth), this.flags1, this.flags2, composer, intValue);
            }
            // Cases 5, 6, 7 and 9 share one layout: y0.r_2, question model, Answer, Function1,
            // SurveyUiColors, Function2. Case 8 differs only in taking a Function1 where the
            // others take SurveyUiColors.
            case 5: {
                final Composer composer = (Composer) p0;
                final int intValue = (Integer) p1;
                return MultipleChoiceQuestionKt.d(((y0.r_2) this.first), ((SurveyData.Step.Question.MultipleChoiceQuestionModel) this.second), ((Answer) this.third), ((Function1) this.fourth), ((SurveyUiColors) this.fifth), ((Function2) this.sixth), this.flags1, this.flags2, composer, intValue);
            }
            case 6: {
                final Composer composer = (Composer) p0;
                final int intValue = (Integer) p1;
                return SingleChoiceQuestionKt.g(((y0.r_2) this.first), ((SurveyData.Step.Question.SingleChoiceQuestionModel) this.second), ((Answer) this.third), ((Function1) this.fourth), ((SurveyUiColors) this.fifth), ((Function2) this.sixth), this.flags1, this.flags2, composer, intValue);
            }
            case 7: {
                final Composer composer = (Composer) p0;
                final int intValue = (Integer) p1;
                return DropDownQuestionKt.e(((y0.r_2) this.first), ((SurveyData.Step.Question.DropDownQuestionModel) this.second), ((Answer) this.third), ((Function1) this.fourth), ((SurveyUiColors) this.fifth), ((Function2) this.sixth), this.flags1, this.flags2, composer, intValue);
            }
            case 8: {
                final Composer composer = (Composer) p0;
                final int intValue = (Integer) p1;
                return UploadFileQuestionKt.a(((y0.r_2) this.first), ((SurveyData.Step.Question.UploadFileQuestionModel) this.second), ((Answer) this.third), ((Function1) this.fourth), ((Function1) this.fifth), ((Function2) this.sixth), this.flags1, this.flags2, composer, intValue);
            }
            case 9: {
                final Composer composer = (Composer) p0;
                final int intValue = (Integer) p1;
                return NumericRatingQuestionKt.e(((y0.r_2) this.first), ((SurveyData.Step.Question.NumericRatingQuestionModel) this.second), ((Answer) this.third), ((Function1) this.fourth), ((SurveyUiColors) this.fifth), ((Function2) this.sixth), this.flags1, this.flags2, composer, intValue);
            }
            case 10: {
                final Composer composer = (Composer) p0;
                final int intValue = (Integer) p1;
                return CreateTicketContentScreenKt.c(((y0.r_2) this.first), ((CreateTicketViewModel.CreateTicketFormUiState.Content) this.second), ((Function0) this.third), ((Function0) this.fourth), ((Function1) this.fifth), ((Function1) this.sixth), this.flags1, this.flags2, composer, intValue);
            }
            case 11: {
                final Composer composer = (Composer) p0;
                final int intValue = (Integer) p1;
                return PreviewRootScreenKt.d(((y0.r_2) this.first), ((IntercomPreviewArgs) this.second), ((PreviewViewModel) this.third), ((Function0) this.fourth), ((Function1) this.fifth), ((Function1) this.sixth), this.flags1, this.flags2, composer, intValue);
            }
            case 12: {
                final Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                final int h = k0.s_2.H(this.flags1 | 0x1);
                // Unlike case 0, both flag words go through k0.s_2.H here, and only the first gets
                // bit 0x1.
                final int h2 = k0.s_2.H(this.flags2);
                final n5.n_2 model = (n5.n_2) this.second;
                final W0.i_2 i_2 = (W0.i_2)this.fifth;
                final F0.u sixth = (F0.u)this.sixth;
                // The argument order second, third, first, fourth, fifth, sixth matches the
                // parameter order of the n5.n_2 constructor.
                n5.m_2.a(model, (String)this.third, (y0.r_2)this.first, (Function1)this.fourth, i_2, sixth, composer, h, h2);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                final int h = k0.s_2.H(this.flags1 | 0x1);
                final int h2 = k0.s_2.H(this.flags2);
                final n5.n_2 model = (n5.n_2) this.second;
                final s0.c_2 content = (s0.c_2) this.sixth;
                // This uses the same layout as case 12 but calls n5.m_2.e, with fourth cast to
                // G.g_2 and sixth to s0.c_2 rather than Function1 and F0.u.
                n5.m_2.e(model, (String) this.third, (y0.r_2)this.first, (G.g_2) this.fourth, (W0.i_2)this.fifth, content, composer, h, h2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind to 3 and takes the strings in the order TicketStatusRowKt.b reads them, placing
     * the y0.r_2 into first.
     */
    public ComposeSlotLambda(final String second, final String third, final String fourth, final y0.r_2 first, final String fifth, final String sixth, final int flags1, final int flags2) {
        this.kind = 3;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    /**
     * Types second as n5.n_2 and fifth as W0.i_2, the layout read by case 12 and the default
     * branch. sixth stays untyped because those two branches cast it differently.
     */
    public ComposeSlotLambda(final n5.n_2 second, final String third, final y0.r_2 first, final Function1 fourth, final W0.i_2 fifth, final Object sixth, final int flags1, final int flags2, final int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }
}
