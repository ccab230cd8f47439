/*
 * Captures every argument of HeaderHelpers.header so the composable call can be rerun as a
 * Function2 with just a composer. invoke ignores its incoming $changed and derives the mask from
 * the stored $$changed instead, while $$default is passed through unchanged.
 */
package app.conversation;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class HeaderLambda implements Function2 {
    public final y0.r_2 $modifier;
    public final s0.c_2 $title;
    public final s0.c_2 $subtitle;
    public final s0.c_2 $leading;
    public final s0.c_2 $trailing;
    public final int $maxLines;
    /**
     * Both colors are kept as raw long values and forwarded without conversion.
     */
    public final long $titleColor;
    public final long $subtitleColor;
    public final K.U0 $insets;
    public final s0.c_2 $content;
    public final int $$changed;
    public final int $$default;

    public HeaderLambda(y0.r_2 modifier, s0.c_2 title, s0.c_2 subtitle, s0.c_2 leading, s0.c_2 trailing,
            int maxLines, long titleColor, long subtitleColor, K.U0 insets, s0.c_2 content, int $$changed,
            int $$default) {
        this.$modifier = modifier;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$leading = leading;
        this.$trailing = trailing;
        this.$maxLines = maxLines;
        this.$titleColor = titleColor;
        this.$subtitleColor = subtitleColor;
        this.$insets = insets;
        this.$content = content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        k0.m_2 composer = (k0.m_2) $composer;
        // Bit 0 is forced on before H, so a stored $$changed of 0 becomes 1 and a stored 6 becomes
        // 7.
        int i = k0.s_2.H(this.$$changed | 1);
        s0.c_2 content = this.$content;
        int defaultFlags = this.$$default;
        // The stored default mask is the last argument, placed after the composer and the change
        // mask.
        HeaderHelpers.header(this.$modifier, this.$title, this.$subtitle, this.$leading, this.$trailing,
                this.$maxLines, this.$titleColor, this.$subtitleColor, this.$insets, content, composer, i,
                defaultFlags);
        return Unit.INSTANCE;
    }
}
