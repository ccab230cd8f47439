/*
 * Stores every argument of a TextFieldsKt.plainText call, its three flag words included, and
 * repeats that call, returning Unit, when invoked with a composer.
 */
package app.conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    /**
     * text is a plain String; TextLambda is the counterpart that takes a j1.g_2 text and a
     * placeholders map.
     */
    public final String text;
    public final y0.r_2 modifier;
    public final long color;
    public final long background;
    public final n1.i_2 fontFamily;
    public final long letterSpacing;
    public final u1.k_2 textDecoration;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final app.convert.Q_2 textStyle;
    /**
     * flags, changed and defaultFlags are the three flag words plainText takes, and only flags is
     * altered before use.
     */
    public final int flags;
    public final int changed;
    public final int defaultFlags;

    public TextFieldLambda(String text, y0.r_2 modifier, long color, long background, n1.i_2 fontFamily, long letterSpacing, u1.k_2 textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, app.convert.Q_2 textStyle, int flags, int changed, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.background = background;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.textStyle = textStyle;
        this.flags = flags;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k0.m_2 composer = (k0.m_2) obj;
        // Bit 0 of flags is forced on before k0.s_2.H, so 6 becomes H(7) and 7 stays H(7). changed
        // goes through H unaltered.
        int defaultsEntry1 = k0.s_2.H(this.flags | 1);
        int defaultsEntry2 = k0.s_2.H(this.changed);
        // defaultFlags is forwarded without H, and only the composer is taken from the invoke
        // arguments, so each repeat depends on the stored fields and that composer.
        TextFieldsKt.plainText(this.text, this.modifier, this.color, this.background, this.fontFamily, this.letterSpacing, this.textDecoration, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.textStyle, composer, defaultsEntry1, defaultsEntry2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
