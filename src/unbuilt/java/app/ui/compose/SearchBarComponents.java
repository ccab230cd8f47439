/*
 * Draws a search bar item and the container around it. container emits one layout node whose
 * modifier applies SearchBarTokens elevation, a rounded shape, colors.containerColor and vertical
 * padding, then runs content inside it. containerWithDefaults fills in o.K and defaultBackground
 * for omitted arguments and delegates to container. searchField emits a clickable row holding an
 * optional leading icon box and the text, coloured according to enabled. Each function opens a
 * restart group, builds a dirty mask from the changed bits and fresh comparisons, runs its body
 * only when P allows, and finally stores a replay object in the recompose scope.
 */
package app.ui.compose;

import E.A_2;

import F0.D_2;
import F0.t_2;

import Hc.Function0;
import Hc.Function3;

import K.C_2;
import K.E_2;
import K.K0_2;
import K.M0_2;
import K.Q0_2;
import K.o0_2;
import K.s0_2;

import U.W_2;

import W0.P_2;

import app.convert.Q_2;

import k0.Composer;
import k0.ComposerImpl;
import k0.CompositionLocalMap;
import k0.RecomposeScopeImpl;
import k0.s_2;

import y0.o;
import y0.r_2;

import z1.B_2;

public abstract class SearchBarComponents {
   public static final ConsentSettings defaultBackground;

   static {
      B_2 inherited = B_2.Inherit;
      k0.B_2 compositionLocal = z1.k_2.a;
      B_2 inheritedAgain = B_2.Inherit;
      B_2 inheritedLast = B_2.Inherit;
      long contentColor;
      // The five colours are t_2.e, then t_2.b twice, then two values built by t_2.b(0.38F, ...)
      // from t_2.b.
      defaultBackground = new ConsentSettings(t_2.e, contentColor = t_2.b, contentColor, t_2.b(0.38F, contentColor), t_2.b(0.38F, contentColor));
   }

   public static final void container(ConsentSettings colors, r_2 modifier, s0.c_2 content, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.a0(-527864079);
      int dirty;
      // Each parameter owns a three-bit slot above bit 0: colors uses 2 and 4, modifier 16 and 32,
      // content 128 and 256. A comparison runs only when the caller left that slot's low two bits
      // clear, and it records the higher value when the argument changed.
      if ((changed & 6) == 0) {
         dirty = (composerImpl.f(colors) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composerImpl.f(modifier) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composerImpl.h(content) ? 256 : 128;
      }

      // With all three arguments unchanged, dirty is 2|16|128 = 146 and (dirty & 0x93) equals 146,
      // so the second argument is false; when P returns false, S() skips the group instead.
      if (composerImpl.P(dirty & 1, (dirty & 0x93) != 146)) {
         r_2 background = A_2.f(C0.g_2.i(modifier, SearchBarTokens.elevation, T.f_2.b(SearchBarTokens.cornerRadius), 0L, 0L, 28), colors.containerColor, D_2.b);
         o0_2 intrinsicSize = o0_2.Min;
         r_2 columnModifier = A_2.p(K.f_2.z(K.f_2.G(background), 0.0F, SearchBarTokens.verticalPadding, 1), A_2.m(0, composerImpl, 1), 14);
         // Content's slot at bits 7 to 9 is shifted left by 3 into 0x1c00 and later right by 6
         // into 0x70, which is the lambda's second slot, with 6 in the first slot. For a changed
         // content, 256 becomes 2048, then 32, giving 38.
         int contentChanged = dirty << 3 & 0x1c00;
         C_2 measurePolicy = K.A_2.a(K.m_2.c, y0.c_2.W, composerImpl, 0);
         int compositeKeyHash = Long.hashCode(composerImpl.T);
         CompositionLocalMap localMap = composerImpl.l();
         r_2 materialized = y0.a_2.c(composerImpl, columnModifier);
         Y0.h_2.o_2.getClass();
         Y0.f_2 nodeFactory = Y0.g_2.b;
         // When composerImpl.S is set, a node is created from nodeFactory; otherwise m0 keeps the
         // existing node. The five setters then fill it, and content runs before p(true) closes
         // it.
         composerImpl.c0();
         if (composerImpl.S) {
            composerImpl.k(nodeFactory);
         } else {
            composerImpl.m0();
         }

         s_2.E(Y0.g_2.f, measurePolicy, composerImpl);
         s_2.E(Y0.g_2.e, localMap, composerImpl);
         s_2.w(composerImpl, compositeKeyHash, Y0.g_2.g);
         s_2.A(composerImpl, Y0.g_2.h);
         s_2.E(Y0.g_2.d, materialized, composerImpl);
         content.invoke(E_2.a, composerImpl, Integer.valueOf(contentChanged >> 6 & 0x70 | 6));
         composerImpl.p(true);
      } else {
         composerImpl.S();
      }

      RecomposeScopeImpl scope = composerImpl.s();
      if (scope != null) {
         // The original changed mask is stored rather than dirty; the kind 1 replay sets bit 0 on
         // it.
         scope.d = new ComposableLambdaWrapper(colors, modifier, content, changed, 1);
      }

   }

   public static final void containerWithDefaults(r_2 modifier, ConsentSettings colors, Hc.k_2 content, Composer composer, int changed, int defaults) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.a0(-625529233);
      // Bit 0 of defaults marks modifier as omitted and bit 1 marks colors; an omitted argument's
      // slot gets 6 or 0x30 with no comparison.
      int modifierDefault = defaults & 1;
      int dirty;
      if (modifierDefault != 0) {
         dirty = changed | 6;
      } else {
         dirty = (composerImpl.f(modifier) ? 4 : 2) | changed;
      }

      int colorsDefault = defaults & 2;
      // Content is compared on every call, because its slot bits in changed are never consulted
      // here.
      int dirtyAll = (colorsDefault != 0 ? dirty | 0x30 : dirty | (composerImpl.f(colors) ? 32 : 16)) | (composerImpl.h(content) ? 256 : 128);
      if (composerImpl.P(dirtyAll & 1, (dirtyAll & 0x93) != 146)) {
         if (modifierDefault != 0) {
            // Defaults are substituted only on the executing branch. After a skip, the arguments
            // as passed are what gets stored for replay.
            modifier = o.K;
         }

         if (colorsDefault != 0) {
            colors = defaultBackground;
         }

         // Remaps to container's parameter order. dirtyAll << 3 & 0x70 moves modifier's slot to
         // container's second slot, and dirtyAll >> 3 & 0xe moves colors' slot to the first. 0x180
         // fills content's slot, so container skips comparing the newly wrapped lambda.
         container(colors, modifier, s0.d_2.c(-250345048, new ContainerContentLambda(0, content, colors), composerImpl), composerImpl, dirtyAll << 3 & 0x70 | (dirtyAll >> 3 & 0xe | 0x180));
      } else {
         composerImpl.S();
      }

      r_2 usedModifier = modifier;
      ConsentSettings usedColors = colors;
      RecomposeScopeImpl scope = composerImpl.s();
      if (scope != null) {
         scope.d = new ComposableLambdaWrapper(usedModifier, usedColors, content, changed, defaults);
      }

   }

   public static final void searchField(String text, boolean enabled, ConsentSettings colors, r_2 modifier, Function3 leadingIcon, Function0 onClick, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.a0(-2001167027);
      int dirty;
      // The six slots are text 2/4, enabled 16/32, colors 128/256, modifier 1024/2048, leadingIcon
      // 8192/16384 and onClick 65536/131072.
      if ((changed & 6) == 0) {
         dirty = (composerImpl.f(text) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composerImpl.g(enabled) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composerImpl.f(colors) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= composerImpl.f(modifier) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         dirty |= composerImpl.h(leadingIcon) ? 16384 : 8192;
      }

      if ((0x30000 & changed) == 0) {
         dirty |= composerImpl.h(onClick) ? 131072 : 65536;
      }

      // 0x12493 selects bit 0 and the low bit of each slot. All six unchanged gives
      // 2+16+128+1024+8192+65536 = 74898, which makes the second argument false.
      if (composerImpl.P(dirty & 1, (0x12493 & dirty) != 74898)) {
         y0.i_2 verticalAlignment = SearchBarTokens.itemVerticalAlignment;
         K.e_2 startArrangement = K.m_2.a;
         float itemSpacing = SearchBarTokens.itemSpacing;
         K.k_2 spacedArrangement = K.m_2.g(itemSpacing);
         // The remembered click action is rebuilt when enabled or onClick changed.
         int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((0x70000 & dirty) == 131072 ? 1 : 0);
         // M() returns the remembered value, and k0.l_2.a marks an empty slot, so a kind 0
         // ThunkAction is created and stored with j0. That action calls onClick only when enabled
         // was true.
         Object clickAction = composerImpl.M();
         if (invalid != 0 || clickAction == k0.l_2.a) {
            clickAction = new ThunkAction(onClick, 0, enabled);
            composerImpl.j0(clickAction);
         }

         r_2 clickable = Q0_2.c(androidx.compose.foundation.b_2.c(modifier, enabled, text, (Function0)clickAction, 12), 1.0F);
         float minWidth = SearchBarTokens.itemMinWidth;
         float maxWidth = SearchBarTokens.itemMaxWidth;
         float height = SearchBarTokens.itemHeight;
         r_2 rowModifier = K.f_2.z(Q0_2.m(clickable, minWidth, height, maxWidth, height), itemSpacing, 0.0F, 2);
         M0_2 rowMeasurePolicy = K0_2.a(spacedArrangement, verticalAlignment, composerImpl, 54);
         int compositeKeyHash = Long.hashCode(composerImpl.T);
         CompositionLocalMap localMap = composerImpl.l();
         r_2 materialized = y0.a_2.c(composerImpl, rowModifier);
         Y0.h_2.o_2.getClass();
         Y0.f_2 nodeFactory = Y0.g_2.b;
         composerImpl.c0();
         if (composerImpl.S) {
            composerImpl.k(nodeFactory);
         } else {
            composerImpl.m0();
         }

         Y0.e_2 setMeasurePolicy = Y0.g_2.f;
         s_2.E(setMeasurePolicy, rowMeasurePolicy, composerImpl);
         Y0.e_2 setLocalMap = Y0.g_2.e;
         s_2.E(setLocalMap, localMap, composerImpl);
         Integer keyHash = compositeKeyHash;
         Y0.e_2 setKeyHash = Y0.g_2.g;
         s_2.w(composerImpl, keyHash, setKeyHash);
         Y0.d_2 applyNode = Y0.g_2.h;
         s_2.A(composerImpl, applyNode);
         Y0.e_2 setModifier = Y0.g_2.d;
         s_2.E(setModifier, materialized, composerImpl);
         // The two branches use keys one apart, so switching between a null and a non-null
         // leadingIcon moves to a different group instead of reusing the old one.
         if (leadingIcon == null) {
            composerImpl.Y(-1597947094);
            composerImpl.p(false);
         } else {
            composerImpl.Y(-1597947093);
            o companion = o.K;
            float iconPadding = SearchBarTokens.iconPadding;
            r_2 iconModifier = Q0_2.i(companion, iconPadding, 0.0F, iconPadding, iconPadding, 2);
            P_2 boxMeasurePolicy = K.r_2.d(y0.c_2.K, false);
            int iconKeyHash = Long.hashCode(composerImpl.T);
            CompositionLocalMap iconLocalMap = composerImpl.l();
            r_2 iconMaterialized = y0.a_2.c(composerImpl, iconModifier);
            composerImpl.c0();
            if (composerImpl.S) {
               composerImpl.k(nodeFactory);
            } else {
               composerImpl.m0();
            }

            s_2.E(setMeasurePolicy, boxMeasurePolicy, composerImpl);
            s_2.E(setLocalMap, iconLocalMap, composerImpl);
            n4.a_2.o(iconKeyHash, composerImpl, setKeyHash, composerImpl, applyNode);
            s_2.E(setModifier, iconMaterialized, composerImpl);
            // The icon receives a t_2 holding the enabled or disabled colour, with a changed mask
            // of 0.
            long iconColor = enabled ? colors.leadingIconColor : colors.disabledLeadingIconColor;
            leadingIcon.invoke(new t_2(iconColor), composerImpl, 0);
            // The first p(true) closes the icon box node, and p(false) closes the group opened
            // with key -1597947093.
            composerImpl.p(true);
            composerImpl.p(false);
         }

         long textColor = enabled ? colors.textColor : colors.disabledTextColor;
         Q_2 textStyle = new Q_2(textColor, SearchBarTokens.labelFontSize, SearchBarTokens.labelFontWeight, SearchBarTokens.labelLetterSpacing, SearchBarTokens.labelTextAlign, SearchBarTokens.labelLineHeight, 16613240);
         if (!(1.0F > 0.0)) {
            L.a_2.a("invalid weight; must be greater than zero");
         }

         // dirty & 0xe forwards text's slot as the first slot of W_2.b's mask, combined with the
         // constant 0x180000.
         W_2.b(text, new s0_2(true, 1.0F), textStyle, null, 0, false, 1, 0, composerImpl, dirty & 0xe | 0x180000, 952);
         composerImpl.p(true);
      } else {
         composerImpl.S();
      }

      RecomposeScopeImpl scope = composerImpl.s();
      if (scope != null) {
         // Stores the original changed mask; the kind 0 replay in ComposableAction adds bit 0.
         scope.d = new ComposableAction(text, enabled, colors, modifier, leadingIcon, onClick, changed);
      }

   }
}
