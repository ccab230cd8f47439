/*
 * A Function3 that renders ContentLayout with captured text-field settings around the inner
 * content lambda passed in at call time. invoke builds a change mask from the incoming flags,
 * adding a bit that depends on what the composer's h reports for the content. It then either
 * renders or calls S, depending on what P returns.
 */
package app.conversation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class ContentLambda implements Function3 {
    public final String $title;
    public final boolean $enabled;
    public final boolean $singleLine;
    public final display.pigeon.G_2 $transformation;
    public final I.k_2 $interactionSource;
    public final Function2 $leading;
    public final Function2 $trailing;
    public final s0.c_2 $decoration;
    public final F0.V_2 $shape;
    public final ConversationStyle $style;

    public ContentLambda(String str, boolean enabled, boolean singleLine, display.pigeon.G_2 transformation,
            I.k_2 interactionSource, Function2 leading, Function2 trailing, s0.c_2 decoration, F0.V_2 shape,
            ConversationStyle style) {
        this.$title = str;
        this.$enabled = enabled;
        this.$singleLine = singleLine;
        this.$transformation = transformation;
        this.$interactionSource = interactionSource;
        this.$leading = leading;
        this.$trailing = trailing;
        this.$decoration = decoration;
        this.$shape = shape;
        this.$style = style;
    }

    @Override
    public final Object invoke(Object lambdaContent, Object $composer, Object changed) {
        Function2 content = (Function2) lambdaContent;
        k0.m_2 composer = (k0.m_2) $composer;
        int $dirty = ((Number) changed).intValue();
        // h is consulted only when both bits of 6 are clear. It adds 4 when h returns true and 2
        // when it returns false, so an incoming 0 becomes 4 or 2.
        if (($dirty & 6) == 0) {
            $dirty |= ((k0.r_2) composer).h(content) ? 4 : 2;
        }
        // shouldRun is false only when the bits under 0x13 equal 18. A mask of 18 therefore skips,
        // while 19 or 20 runs.
        boolean shouldRun = ($dirty & 0x13) != 18;
        int force = $dirty & 1;
        k0.r_2 composerImpl = (k0.r_2) composer;
        if (composerImpl.P(force, shouldRun)) {
            ContentLayout layout = ContentLayout.INSTANCE;
            ConversationStyle style = this.$style;
            // The mask is shifted left three bits and limited to 0x70, so a content bit of 4
            // arrives as 32. The other masks are fixed constants.
            layout.render(this.$title, content, this.$enabled, this.$singleLine, this.$transformation,
                    this.$interactionSource, this.$leading, this.$trailing, this.$decoration, this.$shape, style,
                    null, null, composerImpl, $dirty << 3 & 0x70, 100663296, 196608);
        } else {
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
