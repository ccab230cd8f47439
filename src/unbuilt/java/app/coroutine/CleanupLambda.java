/*
 * A one-argument suspend block whose body ends the animation of the session it was built with.
 * invoke makes a fresh copy bound to the continuation passed as its argument, runs that copy's
 * body at once with the unit value and returns unit. Results.check sees the incoming result before
 * the animation is ended.
 */
package app.coroutine;

import continuations.Resumable;
import core.UnitValue;
import functions.Callback;
import intrinsics.SuspendState;
import lambdas.SuspendBlock;
import results.Results;

public final class CleanupLambda extends SuspendBlock implements Callback {
   public final Session session;

   public CleanupLambda(Session session, Resumable continuation) {
      super(1, continuation);
      this.session = session;
   }

   @Override
   public final Resumable create(Resumable continuation) {
      return new CleanupLambda(this.session, continuation);
   }

   @Override
   public final Object invoke(Object arg) {
      CleanupLambda lambda = (CleanupLambda)this.create((Resumable)arg);
      UnitValue unit = UnitValue.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
      Results.check(result);
      Session.endAnimation(this.session);
      return UnitValue.INSTANCE;
   }
}
