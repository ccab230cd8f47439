/*
 * SurfaceWithBorder fills in the defaults marked in n2. It wraps the insets in an i0.i0_2,
 * attaches a consumption callback to the modifier and hands a ThemedSurfaceLambda body to
 * Surfaces.surface. That body calls ThemedSurface, which builds an InsetsHolder, five slot
 * wrappers and a ThemeLambda, then passes the ThemeLambda to W0.z_2.b. Each object is reused
 * unless its argument's flag bits or a composer check report a change. Both functions finish by
 * storing an update object that repeats the call with their arguments.
 */
package app.conversation;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ComposeLayouts {
    public static final float Radius = 16.0f;

    public static final void ThemedSurface(int y, s0.c_2 title, s0.c_2 subtitle, s0.c_2 icon, s0.c_2 header, K.c1_2 content, s0.c_2 modifier, k0.m_2 unit, int resId) {
        k0.r_2 $composer = (k0.r_2) unit;
        $composer.a0(-280287501);
        // Each argument owns a three-bit group starting at bit 1, 4, 7, 10, 13, 16 or 19. It adds
        // the group's higher code when its composer check returns true and the lower code
        // otherwise. With every check false and resId 0, dirty is 2+16+128+1024+8192+65536+524288
        // = 599186.
        int dirty = resId | ($composer.d(y) ? 4 : 2) | ($composer.h(title) ? 32 : 16) | ($composer.h(subtitle) ? 256 : 128)
                | ($composer.h(icon) ? 2048 : 1024) | ($composer.h(header) ? 16384 : 8192)
                | ($composer.f(content) ? 131072 : 65536) | ($composer.h(modifier) ? 1048576 : 524288);
        // The mask 0x92493 keeps bit 0 and the lower-code bit of each group. The second argument
        // is therefore false only when all seven arguments took their lower code and bit 0 is
        // clear, which is exactly the 599186 case.
        if ($composer.P(dirty & 1, (0x92493 & dirty) != 599186)) {
            Object it = $composer.M();
            k0.e_2 empty = k0.l_2.a;
            if (it == empty) {
                InsetsHolder insetsHolder = new InsetsHolder();
                $composer.j0(insetsHolder);
                it = insetsHolder;
            }
            InsetsHolder insets = (InsetsHolder) it;
            // Title's group is bits 4 to 6, and 32 is its higher code. Only that code or the
            // sentinel k0.l_2.a builds a new SlotLambda and passes it to j0. Icon, header,
            // subtitle and modifier follow the same rule with their own groups.
            boolean titleChanged = (dirty & 0x70) == 32;
            Object titleSlot = $composer.M();
            if (titleChanged || titleSlot == empty) {
                titleSlot = new s0.c_2(new SlotLambda(title, 8), 605195056, true);
                $composer.j0(titleSlot);
            }
            Function2 titleContent = (Function2) titleSlot;
            boolean iconChanged = (dirty & 0x1c00) == 2048;
            Object iconSlot = $composer.M();
            if (iconChanged || iconSlot == empty) {
                iconSlot = new s0.c_2(new SlotLambda(icon, 7), 418899191, true);
                $composer.j0(iconSlot);
            }
            Function2 iconContent = (Function2) iconSlot;
            boolean headerChanged = (dirty & 0xe000) == 16384;
            Object headerSlot = $composer.M();
            if (headerChanged || headerSlot == empty) {
                headerSlot = new s0.c_2(new SlotLambda(header, 6), 338600263, true);
                $composer.j0(headerSlot);
            }
            Function2 headerContent = (Function2) headerSlot;
            boolean subtitleChanged = (dirty & 0x380) == 256;
            Object subtitleSlot = $composer.M();
            if (subtitleChanged || subtitleSlot == empty) {
                subtitleSlot = new s0.c_2(new d4.l_2(8, subtitle, insets), -1776388365, true);
                $composer.j0(subtitleSlot);
            }
            Function2 subtitleContent = (Function2) subtitleSlot;
            boolean modifierChanged = (dirty & 0x380000) == 1048576;
            Object modifierSlot = $composer.M();
            if (modifierChanged || modifierSlot == empty) {
                modifierSlot = new s0.c_2(new SlotLambda(modifier, 5), -1731662488, true);
                $composer.j0(modifierSlot);
            }
            Function2 modifierContent = (Function2) modifierSlot;
            // every check runs, so no short-circuit here
            boolean changed = ((dirty & 0x70000) == 131072) | $composer.f(titleContent) | $composer.f(iconContent)
                    | $composer.f(headerContent) | ((dirty & 0xe) == 4) | $composer.f(modifierContent)
                    | $composer.f(subtitleContent);
            Object measurePolicy = $composer.M();
            // ThemeLambda is rebuilt when content's group reads 131072, y's group reads 4, any of
            // the five f checks on the slot functions returns true, or the sentinel comes back.
            if (changed || measurePolicy == empty) {
                ThemeLambda themeLambda = new ThemeLambda(content, titleContent, iconContent, headerContent, y, modifierContent, insets, subtitleContent);
                $composer.j0(themeLambda);
                measurePolicy = themeLambda;
            }
            W0.z_2.b(null, (Function2) measurePolicy, $composer, 0, 1);
        } else {
            $composer.S();
        }
        // When s() returns non-null, its d field receives a ThemeUpdate holding every original
        // argument, resId included, so that object can repeat this exact call.
        k0.t0_2 endRestartGroup$ui = $composer.s();
        if (endRestartGroup$ui != null) {
            endRestartGroup$ui.d = new ThemeUpdate(y, title, subtitle, icon, header, content, modifier, resId);
        }
    }

    public static final void SurfaceWithBorder(y0.r_2 modifier, s0.c_2 title, s0.c_2 subtitle, s0.c_2 icon,
            s0.c_2 header, int y, long containerColor, long contentColor, K.U0 border, s0.c_2 content, k0.m_2 unit,
            int n, int n2) {
        k0.r_2 $composer = (k0.r_2) unit;
        $composer.a0(-1211482744);
        // Bits of n2 mark arguments left at their default: 1 modifier, 2 title, 4 subtitle, 8
        // icon, 0x10 header, 0x40 containerColor, 0x80 contentColor. A defaulted argument sets
        // both bits of its group, like 6 for modifier, and skips its composer check.
        boolean defaultModifier = (n2 & 1) != 0;
        int $dirty;
        if (defaultModifier) {
            $dirty = n | 6;
        } else if ((n & 6) == 0) {
            $dirty = n | ($composer.f(modifier) ? 4 : 2);
        } else {
            $dirty = n;
        }
        boolean defaultTitle = (n2 & 2) != 0;
        if (defaultTitle) {
            $dirty |= 0x30;
        } else if ((n & 0x30) == 0) {
            $dirty |= $composer.h(title) ? 32 : 16;
        }
        boolean defaultSubtitle = (n2 & 4) != 0;
        if (defaultSubtitle) {
            $dirty |= 0x180;
        } else if ((n & 0x180) == 0) {
            $dirty |= $composer.h(subtitle) ? 256 : 128;
        }
        boolean defaultIcon = (n2 & 8) != 0;
        if (defaultIcon) {
            $dirty |= 0xc00;
        } else if ((n & 0xc00) == 0) {
            $dirty |= $composer.h(icon) ? 2048 : 1024;
        }
        boolean defaultHeader = (n2 & 0x10) != 0;
        if (defaultHeader) {
            $dirty |= 0x6000;
        } else if ((n & 0x6000) == 0) {
            $dirty |= $composer.h(header) ? 16384 : 8192;
        }
        // the position and the border are never compared
        $dirty |= 0x30000;
        if ((n & 0x180000) == 0) {
            // The && short-circuits, so a defaulted containerColor never calls e and gets 0x80000.
            // A supplied one gets 0x100000 only when e returns true.
            $dirty |= (n2 & 0x40) == 0 && $composer.e(containerColor) ? 0x100000 : 0x80000;
        }
        if ((n & 0xc00000) == 0) {
            $dirty |= (n2 & 0x80) == 0 && $composer.e(contentColor) ? 0x800000 : 0x400000;
        }
        if ((n & 0x6000000) == 0) {
            $dirty |= 0x2000000;
        }
        if ((n & 0x30000000) == 0) {
            $dirty |= $composer.h(content) ? 0x20000000 : 0x10000000;
        }
        s0.c_2 titleSlot = title;
        s0.c_2 subtitleSlot = subtitle;
        s0.c_2 iconSlot = icon;
        s0.c_2 headerSlot = header;
        K.U0 insets;
        int position;
        y0.r_2 resolvedModifier;
        // This uses the same test as ThemedSurface, across ten groups: the second argument is
        // false only when every group holds its lower-code bit and bit 0 is clear.
        if ($composer.P($dirty & 1, ($dirty & 0x12492493) != 306783378)) {
            $composer.U();
            int flags;
            // With bit 0 of n set and z() false, defaults are not recomputed and the passed border
            // becomes insets. The color groups are cleared only for defaulted colors, and the
            // border group (0xe000000) is always cleared from flags.
            if ((n & 1) != 0 && !$composer.z()) {
                $composer.S();
                if ((n2 & 0x40) != 0) {
                    $dirty &= ~0x380000;
                }
                insets = border;
                flags = ((n2 & 0x80) != 0 ? $dirty & 0xfe3fffff : $dirty) & 0xf1ffffff;
            } else {
                if (defaultModifier) {
                    modifier = y0.o.K;
                }
                if (defaultTitle) {
                    titleSlot = ComposeDefaults.defaultTitle;
                }
                if (defaultSubtitle) {
                    subtitleSlot = ComposeDefaults.defaultSubtitle;
                }
                if (defaultIcon) {
                    iconSlot = ComposeDefaults.defaultIcon;
                }
                if (defaultHeader) {
                    headerSlot = ComposeDefaults.defaultHeader;
                }
                if ((n2 & 0x40) != 0) {
                    // containerColor is resolved first because contentColor's default is derived
                    // from it. Swapping these blocks would base contentColor on the unresolved
                    // value.
                    containerColor = ((ThemeColors) $composer.j(ThemeKt.localColors)).containerColor;
                    $dirty &= ~0x380000;
                }
                if ((n2 & 0x80) != 0) {
                    contentColor = ThemeKt.contentColorFor(containerColor, $composer);
                    $dirty &= 0xfe3fffff;
                }
                WeakHashMap holders = K.d1_2.w;
                K.d1_2 current = K.e_2.d($composer);
                K.d1_2 current1 = K.e_2.d($composer);
                // In this branch insets are built fresh from the g field of one K.e_2.d result and
                // the b field of another, so the passed border is not used. Position is likewise
                // set to 2 whatever y was.
                insets = new K.U0(current.g, current1.b);
                flags = $dirty & 0xf1ffffff;
                y = 2;
            }
            resolvedModifier = modifier;
            $composer.q();
            // safeInsets wraps insets and is rebuilt on a true insets check or the sentinel. The
            // c4.l_2 callback captures both and is rebuilt when either check returns true, then is
            // attached to the modifier through K.f_2.v.
            boolean insetsChanged = $composer.f(insets);
            Object remembered = $composer.M();
            k0.e_2 empty = k0.l_2.a;
            if (insetsChanged || remembered == empty) {
                remembered = new i0.i0_2(insets);
                $composer.j0(remembered);
            }
            i0.i0_2 safeInsets = (i0.i0_2) remembered;
            boolean consumedChanged = $composer.f(safeInsets) | $composer.f(insets);
            Object onConsumed = $composer.M();
            if (consumedChanged || onConsumed == empty) {
                onConsumed = new c4.l_2(15, safeInsets, insets);
                $composer.j0(onConsumed);
            }
            y0.r_2 surfaceModifier = K.f_2.v(resolvedModifier, (Function1) onConsumed);
            position = y;
            // This argument order undoes the swap in ThemedSurfaceLambda.invoke. ThemedSurface ends up
            // receiving titleSlot as title, iconSlot as icon and headerSlot as header.
            s0.c_2 body = s0.d_2.c(848889571, new ThemedSurfaceLambda(position, titleSlot, content, iconSlot, headerSlot, safeInsets, subtitleSlot), $composer);
            // Shifting by 12 moves containerColor's group from 0x380000 to 0x380 and
            // contentColor's from 0x1c00000 to 0x1c00. Only those two groups are forwarded to
            // Surfaces.surface.
            int shifted = flags >> 12;
            Surfaces.surface(surfaceModifier, null, containerColor, contentColor, 0.0f, 0.0f, null, body, $composer, 0xc00000 | shifted & 0x380 | shifted & 0x1c00, 114);
        } else {
            $composer.S();
            resolvedModifier = modifier;
            position = y;
            insets = border;
        }
        k0.t0_2 scopeUpdateScope = $composer.s();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.d = new SurfaceWithBorderUpdate(resolvedModifier, titleSlot, subtitleSlot, iconSlot, headerSlot, position, containerColor, contentColor, insets, content, n, n2);
        }
    }
}
