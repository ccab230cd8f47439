/*
 * Captures the fifteen arguments of one SheetLayouts.content call and repeats that call, returning
 * Unit, each time it is invoked with a composer. No field changes after construction.
 */
package app.conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final C.e_2 state;
    public final ae.w_2 scope;
    public final Function0 onDismiss;
    public final Function1 onStateChange;
    public final y0.r_2 modifier;
    public final SnackbarHostHolder holder;
    public final float elevation;
    public final boolean enabled;
    public final F0.V_2 shape;
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    public final s0.c_2 handle;
    public final Function2 insets;
    public final s0.c_2 content;

    public ScaffoldLambda(C.e_2 state, ae.w_2 scope, Function0 onDismiss, Function1 onStateChange, y0.r_2 modifier, SnackbarHostHolder holder, float elevation, boolean enabled, F0.V_2 shape, long containerColor, long contentColor, float tonalElevation, s0.c_2 handle, Function2 insets, s0.c_2 content, int androidKotlinPlatformSource) {
        this.state = state;
        this.scope = scope;
        this.onDismiss = onDismiss;
        this.onStateChange = onStateChange;
        this.modifier = modifier;
        this.holder = holder;
        this.elevation = elevation;
        this.enabled = enabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.tonalElevation = tonalElevation;
        this.handle = handle;
        this.insets = insets;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k0.m_2 composer = (k0.m_2) obj;
        // The flags come from k0.s_2.H(71) on each call, not from the second invoke argument, so
        // the callee sees the same value however this is invoked.
        int defaultsEntry1 = k0.s_2.H(71);
        // The local holds the same reference as the field, so the call behaves exactly as if it
        // passed this.content.
        s0.c_2 content = this.content;
        // Arguments go out in the order they were captured, and the composer is the only value
        // that can differ between calls.
        SheetLayouts.content(this.state, this.scope, this.onDismiss, this.onStateChange, this.modifier, this.holder, this.elevation, this.enabled, this.shape, this.containerColor, this.contentColor, this.tonalElevation, this.handle, this.insets, content, composer, defaultsEntry1);
        return Unit.INSTANCE;
    }
}
