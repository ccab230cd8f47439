/*
 * Holds the arguments of one of four composable functions so that call can be replayed later with
 * a new composer; searchField stores one as the restart block of its recompose scope. Each
 * constructor fixes kind and spreads its parameters over the shared first to fifth slots in its
 * own order. invoke casts each slot back to the type that constructor accepted. flags keeps the
 * changed mask of the original call.
 */
package app.ui.compose;

import Hc.Function0;
import Hc.Function2;
import Hc.Function3;

import K.F0_2;

import ae.w_2;

import app.conversation.E5_2;
import app.conversation.I2_2;
import app.conversation.L2_2;
import app.conversation.y5_2;
import app.conversation.z5_2;

import k0.Composer;
import k0.a0_2;
import k0.s_2;

import tc.Unit;

import y0.r_2;

// Composable call holder with a boolean argument; kind selects the call: 0=searchField, 1=L2_2.b, 2=y5_2.b, 3=i0.k_2.e.
public final class ComposableAction implements Function2 {
   public final tc.e_2 fifth;
   public final Object first;
   public final boolean flag;
   public final int flags;
   public final Object fourth;
   public final Object second;
   public final Object third;
   public final int kind;

   /**
    * Kind 0 keeps searchField's parameter order, so fifth holds onClick and invoke passes the
    * slots straight through.
    */
   public ComposableAction(String first, boolean flag, ConsentSettings second, r_2 third, Function3 fourth, Function0 fifth, int flags) {
      this.kind = 0;
      this.first = first;
      this.flag = flag;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.flags = flags;
   }

   /**
    * For kind 1 the Function0 goes into fifth and the y0.o into second, which is where case 1 of
    * invoke reads them back.
    */
   public ComposableAction(s0.c_2 first, Function0 fifth, y0.o second, boolean flag, I2_2 third, F0_2 fourth, int flags) {
      this.kind = 1;
      this.first = first;
      this.fifth = fifth;
      this.second = second;
      this.flag = flag;
      this.third = third;
      this.fourth = fourth;
      this.flags = flags;
   }

   public ComposableAction(z5_2 first, s0.c_2 second, E5_2 third, y0.o fourth, boolean flag, s0.c_2 fifth, int flags) {
      this.kind = 2;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.flag = flag;
      this.fifth = fifth;
      this.flags = flags;
   }

   public ComposableAction(z5_2 first, E5_2 second, w_2 third, boolean flag, a0_2 fourth, s0.c_2 fifth, int flags) {
      this.kind = 3;
      this.first = first;
      this.second = second;
      this.third = third;
      this.flag = flag;
      this.fourth = fourth;
      this.fifth = fifth;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).getClass();
      // The incoming changed argument is ignored; every replay derives its mask from the saved
      // flags with bit 0 set, passed through s_2.H.
      int changed = s_2.H(this.flags | 1);
      // The default branch serves kind 3, the only value outside 0 to 2 that any constructor sets.
      switch(this.kind) {
      case 0:
         SearchBarComponents.searchField((String)this.first, this.flag, (ConsentSettings)this.second, (r_2)this.third, (Function3)this.fourth, (Function0)this.fifth, composer, changed);
         return Unit.a;
      case 1:
         L2_2.b((s0.c_2)this.first, (Function0)this.fifth, (y0.o)this.second, this.flag, (I2_2)this.third, (F0_2)this.fourth, composer, changed);
         return Unit.a;
      case 2:
         y5_2.b((z5_2)this.first, (s0.c_2)this.second, (E5_2)this.third, (y0.o)this.fourth, this.flag, (s0.c_2)this.fifth, composer, changed);
         return Unit.a;
      default:
         i0.k_2.e((z5_2)this.first, (E5_2)this.second, (w_2)this.third, this.flag, (a0_2)this.fourth, (s0.c_2)this.fifth, composer, changed);
         return Unit.a;
      }
   }
}
