/*
 * Runs one zero-argument action chosen by kind. Kinds 0 to 2 act on target only when captured is
 * true, and they return Unit.a either way. Kind 3, set by the Window constructor, hands the window
 * and flag to HelpCenterSearchTopBarKt.a and returns its result. searchField builds a kind 0
 * instance around onClick and enabled.
 */
package app.ui.compose;

import D0.y_2;

import Hc.Function0;

import android.view.Window;

import de.c0_2;
import de.k0_2;

import io.intercom.android.sdk.helpcenter.search.HelpCenterSearchTopBarKt;

import tc.Unit;

/** Zero-argument action; kind selects what invoke does, and captured gates kinds 0 to 2. */
public final class ThunkAction implements Function0 {
   public final boolean captured;
   public final Object target;
   public final int kind;

   public ThunkAction(Window window, boolean captured) {
      this.kind = 3;
      this.target = window;
      this.captured = captured;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            if (this.captured) {
               ((Function0)this.target).invoke();
            }
            return Unit.a;
         case 1: {
            Unit unit = Unit.a;
            if (this.captured) {
               // Kind 1 asks the d0.e_2 target for i(); when the result is not null, it calls e
               // with Unit.a on it.
               c0_2 pending = ((d0.e_2)this.target).i();
               if (pending != null) {
                  ((k0_2)pending).e(unit);
               }
            }
            return unit;
         }
         case 2:
            if (this.captured) {
               y_2.a((y_2)this.target);
            }
            return Unit.a;
         default:
            return HelpCenterSearchTopBarKt.a((Window)this.target, this.captured);
      }
   }

   public ThunkAction(Object target, int kind, boolean captured) {
      this.kind = kind;
      this.captured = captured;
      this.target = target;
   }
}
