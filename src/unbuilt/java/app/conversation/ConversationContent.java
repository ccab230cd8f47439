/*
 * A Function2 that, when P allows, calls U.j_2.a with the captured state. It also passes a
 * constrained modifier built from contentPadding, a background taken from the header style, and a
 * ContentLambda wrapped by s0.d_2.c. Both layers capture the same id, flags, weather, modifier,
 * text, trailing content, body, shape and style. Many fields here are therefore used twice: once
 * directly and once through the nested lambda.
 */
package app.conversation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ConversationContent implements Function2 {
    public final s0.c_2 $body;
    public final boolean $isEnabled;
    public final boolean $isSelected;
    public final I.k_2 $modifier;
    public final display.pigeon.G_2 $weather;
    public final Function2 $trailingContent;
    public final Function2 $text;
    public final int $value;
    public final Function1 $onStart;
    public final String $id;
    public final int $locale;
    public final F0.V_2 $digits;
    public final app.convert.Q_2 $version;
    public final U.Z_2 $state;
    public final U.a0_2 $info;
    public final ConversationStyle $header;
    public final y0.r_2 $contentPadding;

    public ConversationContent(y0.r_2 contentPadding, ConversationStyle header, String str, Function1 $onStart,
            boolean $isEnabled, app.convert.Q_2 $version, U.a0_2 $info, U.Z_2 $state, boolean $isSelected, int value,
            int $locale, display.pigeon.G_2 weather, I.k_2 modifier, Function2 text, Function2 trailingContent, s0.c_2 body,
            F0.V_2 digits) {
        this.$contentPadding = contentPadding;
        this.$header = header;
        this.$id = str;
        this.$onStart = $onStart;
        this.$isEnabled = $isEnabled;
        this.$version = $version;
        this.$info = $info;
        this.$state = $state;
        this.$isSelected = $isSelected;
        this.$value = value;
        this.$locale = $locale;
        this.$weather = weather;
        this.$modifier = modifier;
        this.$text = text;
        this.$trailingContent = trailingContent;
        this.$body = body;
        this.$digits = digits;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        k0.m_2 composer = (k0.m_2) $composer;
        int i = ((Number) $changed).intValue();
        // The body runs unless the low two bits equal 2. A $changed of 2 skips, while 0, 1 and 3
        // run.
        boolean shouldRun = (i & 3) != 2;
        int force = i & 1;
        k0.r_2 composerImpl = (k0.r_2) composer;
        if (composerImpl.P(force, shouldRun)) {
            i0.k_2.n(composerImpl, 2131951716);
            float defaultSize = i0.v0_2.a;
            // K.Q0_2.a receives ContentLayout's minWidth and minHeight together with the captured
            // contentPadding modifier.
            y0.r_2 offsetVerticalOnly = K.Q0_2.a(ContentLayout.minWidth, ContentLayout.minHeight, this.$contentPadding);
            ConversationStyle header = this.$header;
            long backgroundColor = header.backgroundColor;
            // The header style's backgroundColor long is wrapped in F0.X_2 and passed as the
            // background argument.
            F0.X_2 background = new F0.X_2(backgroundColor);
            F0.V_2 digits = this.$digits;
            String id = this.$id;
            boolean isEnabled = this.$isEnabled;
            boolean isSelected = this.$isSelected;
            display.pigeon.G_2 weather = this.$weather;
            I.k_2 modifier = this.$modifier;
            Function2 text = this.$text;
            Function2 trailingContent = this.$trailingContent;
            s0.c_2 body = this.$body;
            // The nested lambda receives isSelected in its singleLine position and weather as its
            // transformation, which matches ContentLambda's constructor order.
            s0.c_2 lambda = s0.d_2.c(1451491557, new ContentLambda(id, isEnabled, isSelected, weather, modifier,
                    text, trailingContent, body, digits, header), composerImpl);
            app.convert.Q_2 version = this.$version;
            U.a0_2 info = this.$info;
            U.Z_2 state = this.$state;
            // The fifth argument is always false, null fills the slot after weather, and the masks
            // 0, 196608 and 4096 are fixed.
            U.j_2.a(id, this.$onStart, offsetVerticalOnly, isEnabled, false, version, info, state, isSelected,
                    this.$value, this.$locale, weather, null, modifier, background, lambda, composerImpl, 0, 196608,
                    4096);
        } else {
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
