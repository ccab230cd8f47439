/*
 * Holds up to three arguments and an int for one of many composable or runtime calls, and replays
 * that call on a given composer; SearchBarComponents stores kinds 0 and 1 as restart blocks of its
 * recompose scopes. Which slot holds which argument depends on kind, so each constructor fixes or
 * accepts a kind and fills primary, secondary and tertiary in the order that kind's case reads
 * them. Some kinds treat flags as a changed mask with bit 0 added, while others pass it as an
 * ordinary argument. Kinds 14 to 17 return their callee's result and forward the incoming changed
 * value.
 */
package app.ui.compose;

import Hc.Function0;
import Hc.Function2;
import Hc.Function3;

import O.M_2;
import O.o;
import O.o0_2;

import U.F0_2;

import android.view.View;

import androidx.glance.appwidget.protobuf.g0_2;
import androidx.lifecycle.A_2;

import app.conversation.C0_2;
import app.conversation.D_2;
import app.conversation.E5_2;
import app.conversation.N3_2;
import app.conversation.X4_2;
import app.conversation.k4;
import app.conversation.r5_2;
import app.conversation.t5_2;
import app.conversation.y1_2;

import io.intercom.android.sdk.helpcenter.search.ArticleSearchState;
import io.intercom.android.sdk.helpcenter.search.HelpCenterSearchTopBarKt;
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchScreenKt;
import io.intercom.android.sdk.m5.components.FooterNoticeKt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.numericscale.EmojiQuestionKt;

import java.util.List;

import k0.B_2;
import k0.Composer;
import k0.a0_2;
import k0.s_2;

import tc.Unit;

import y0.r_2;

// Composable call holder; kind selects which composable invoke re-runs with the captured arguments.
public final class ComposableLambdaWrapper implements Function2 {
   /**
    * Cases 0 to 19 are explicit, and any other kind value falls to the default branch.
    */
   public final int kind;
   public final Object primary;
   public final Object tertiary;
   public final Object secondary;
   public final int flags;

   public ComposableLambdaWrapper(Function0 onBack, Hc.k_2 first, Hc.k_2 second, int flags) {
      this.kind = 14;
      this.primary = onBack;
      this.tertiary = first;
      this.secondary = second;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      // Only kinds 14 to 17 read changed; every other case derives its mask from flags or from a
      // constant.
      int changed = (Integer)changedObject;
      switch(this.kind) {
      case 0:
         // Kind 0 comes from the constructor that keeps defaults in flags and drops changed. The
         // replay therefore passes flags as containerWithDefaults' defaults and s_2.H(1) as its
         // mask, so the same default bits make it substitute its defaults again.
         SearchBarComponents.containerWithDefaults((r_2)this.primary, (ConsentSettings)this.secondary, (Hc.k_2)this.tertiary, composer, s_2.H(1), this.flags);
         return Unit.a;
      case 1:
         SearchBarComponents.container((ConsentSettings)this.secondary, (r_2)this.primary, (s0.c_2)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      case 2:
         // Here flags is an ordinary argument of o.f placed between secondary and tertiary, and
         // the mask is the constant s_2.H(1).
         o.f((M_2)this.primary, this.secondary, this.flags, this.tertiary, composer, s_2.H(1));
         return Unit.a;
      case 3:
         ((o0_2)this.primary).d(this.secondary, (s0.c_2)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      case 4:
         ((F0_2)this.primary).b((Object[])this.secondary, (Hc.k_2)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      case 5:
         Z.m_2.c((X.g_2)this.primary, (b0.f_2)this.secondary, (Function0)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      case 6:
         O7.a_2.e((r_2)this.primary, (B_2)this.secondary, (s0.c_2)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      case 7:
         com.google.android.gms.internal.auth.l_2.a((f0.n_2)this.primary, (y0.e_2)this.secondary, (s0.c_2)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      case 8:
         D_2.b((s0.c_2)this.secondary, (r_2)this.primary, (s0.c_2)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      case 9:
         // Kind 9 likewise passes flags as an argument, with a fixed mask from s_2.H(7).
         y1_2.f((r_2)this.primary, this.flags, (Hc.k_2)this.tertiary, (C0_2)this.secondary, composer, s_2.H(7));
         return Unit.a;
      case 10:
         N3_2.o((View)this.primary, (v1.c_2)this.secondary, (Function0)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      case 11:
         N3_2.f((k4)this.secondary, (r_2)this.primary, (Function3)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      case 12:
         r5_2.j((t5_2)this.primary, (y0.o)this.secondary, (X4_2)this.tertiary, this.flags, composer, s_2.H(1));
         return Unit.a;
      case 13:
         i0.k_2.f((E5_2)this.primary, (a0_2)this.secondary, (s0.c_2)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      case 14:
         // The callee's result is returned instead of Unit.a, and the incoming changed value is
         // forwarded unchanged.
         return HelpCenterSearchTopBarKt.b((Function0)this.primary, (Hc.k_2)this.tertiary, (Hc.k_2)this.secondary, this.flags, composer, changed);
      case 15:
         return IntercomArticleSearchScreenKt.a((ArticleSearchState)this.primary, (Function0)this.secondary, (Hc.k_2)this.tertiary, this.flags, composer, changed);
      case 16:
         return FooterNoticeKt.a((String)this.primary, (List)this.secondary, (Function0)this.tertiary, this.flags, composer, changed);
      case 17:
         return EmojiQuestionKt.a((List)this.primary, (Answer)this.secondary, (Hc.k_2)this.tertiary, this.flags, composer, changed);
      case 18:
         ((s0.c_2)this.primary).d(this.secondary, this.tertiary, composer, s_2.H(this.flags) | 1);
         return Unit.a;
      case 19:
         ((v0.d_2)this.primary).d(this.secondary, (s0.c_2)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      // Reached for any kind outside 0 to 19.
      default:
         g0_2.c((A_2)this.primary, (y2.b_2)this.secondary, (Hc.k_2)this.tertiary, composer, s_2.H(this.flags | 1));
         return Unit.a;
      }
   }

   /**
    * Sets kind 2; the trailing int parameter is not stored.
    */
   public ComposableLambdaWrapper(M_2 holder, Object secondary, int flags, Object tertiary, int unused) {
      this.kind = 2;
      this.primary = holder;
      this.secondary = secondary;
      this.flags = flags;
      this.tertiary = tertiary;
   }

   public ComposableLambdaWrapper(t5_2 state, y0.o modifier, X4_2 colors, int flags, int unused) {
      this.kind = 12;
      this.primary = state;
      this.secondary = modifier;
      this.tertiary = colors;
      this.flags = flags;
   }

   public ComposableLambdaWrapper(E5_2 state, a0_2 value, s0.c_2 content, int flags) {
      this.kind = 13;
      this.primary = state;
      this.secondary = value;
      this.tertiary = content;
      this.flags = flags;
   }

   /**
    * The caller picks kind, so the arguments must match that case's casts; for example, kind 18
    * needs an s0.c_2 in primary.
    */
   public ComposableLambdaWrapper(Object primary, Object secondary, Object tertiary, int flags, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.flags = flags;
   }

   /**
    * Puts the first argument in secondary and the r_2 in primary, the layout that cases 1, 8 and
    * 11 read; container uses it with kind 1.
    */
   public ComposableLambdaWrapper(Object secondary, r_2 modifier, Function3 content, int flags, int kind) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = modifier;
      this.tertiary = content;
      this.flags = flags;
   }

   /**
    * Kind 9 keeps flags as data for y1_2.f; the trailing int is not stored.
    */
   public ComposableLambdaWrapper(r_2 modifier, int flags, Hc.k_2 callback, C0_2 state, int unused) {
      this.kind = 9;
      this.primary = modifier;
      this.flags = flags;
      this.tertiary = callback;
      this.secondary = state;
   }

   /**
    * The changed argument is discarded and defaults is kept in flags, so a replay sees the
    * caller's default bits but not its changed mask.
    */
   public ComposableLambdaWrapper(r_2 modifier, ConsentSettings colors, Hc.k_2 content, int changed, int defaults) {
      this.kind = 0;
      this.primary = modifier;
      this.secondary = colors;
      this.tertiary = content;
      this.flags = defaults;
   }
}
