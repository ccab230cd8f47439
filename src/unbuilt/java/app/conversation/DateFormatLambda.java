/*
 * Holds the arguments of one DatePickerLayouts.pickerContent call, so that each invocation with a
 * composer repeats that call with the same references.
 */
package app.conversation;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DateFormatLambda implements Function2 {
    public final app.compose.M_2 state;
    public final Function1 onChange;
    public final long dateMillis;
    public final Long selectedMillis;
    public final ConstraintsHolder constraints;
    public final PickerColors colors;
    public final PickerShapes shapes;
    public final Locale locale;

    public DateFormatLambda(app.compose.M_2 state, Function1 onChange, long dateMillis, Long selectedMillis, ConstraintsHolder constraints, PickerColors colors, PickerShapes shapes, Locale locale, int text) {
        this.state = state;
        this.onChange = onChange;
        this.dateMillis = dateMillis;
        // selectedMillis is a boxed Long and may be null; it is forwarded as is.
        this.selectedMillis = selectedMillis;
        this.constraints = constraints;
        this.colors = colors;
        this.shapes = shapes;
        this.locale = locale;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k0.m_2 composer = (k0.m_2) obj;
        // The flags are fixed at k0.s_2.H(221185) and do not come from the second invoke argument,
        // so every repeat passes the same flags whatever the caller sends.
        int defaultsEntry1 = k0.s_2.H(221185);
        DatePickerLayouts.pickerContent(this.state, this.onChange, this.dateMillis, this.selectedMillis, this.constraints, this.colors, this.shapes, this.locale, composer, defaultsEntry1);
        return Unit.INSTANCE;
    }
}
