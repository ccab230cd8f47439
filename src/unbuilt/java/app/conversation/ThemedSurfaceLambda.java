/*
 * Body callback that, unless told to skip, calls ComposeLayouts.ThemedSurface with its stored
 * slots and 0 as flags.
 */
package app.conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedSurfaceLambda implements Function2 {
    public final s0.c_2 icon;
    public final s0.c_2 title;
    public final s0.c_2 header;
    public final s0.c_2 subtitle;
    public final i0.i0_2 content;
    public final s0.c_2 trailing;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = ((Number) obj2).intValue();
        k0.r_2 $composer = (k0.r_2) obj;
        // Only bits 0 and 1 of changed matter: 2 makes the second argument false, while 0, 1 or 3
        // make it true.
        if ($composer.P(changed & 1, (changed & 3) != 2)) {
            // Fields fill parameters by position, not by name: header goes to title, title to
            // icon, icon to header, and trailing to modifier.
            ComposeLayouts.ThemedSurface(this.kind, this.header, this.subtitle, this.title, this.icon, this.content, this.trailing, $composer, 0);
        } else {
            $composer.S();
        }
        return Unit.INSTANCE;
    }

    public ThemedSurfaceLambda(int kind, s0.c_2 header, s0.c_2 subtitle, s0.c_2 title, s0.c_2 icon, i0.i0_2 content, s0.c_2 trailing) {
        this.kind = kind;
        this.header = header;
        this.subtitle = subtitle;
        this.title = title;
        this.icon = icon;
        this.content = content;
        this.trailing = trailing;
    }
}
