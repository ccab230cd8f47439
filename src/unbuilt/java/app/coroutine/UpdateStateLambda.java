/*
 * A one-argument suspend block that moves a session straight to a value: it ends the session's
 * animation, clamps the value through Session.clampValue and writes the clamped result to both the
 * session's value state and its target. invoke builds a copy bound to the passed continuation and
 * runs its body at once, returning unit.
 */
package app.coroutine;

import continuations.Resumable;
import core.UnitValue;
import functions.Callback;
import intrinsics.SuspendState;
import lambdas.SuspendBlock;
import results.Results;

public final class UpdateStateLambda extends SuspendBlock implements Callback {
   public final Session session;
   public final Object value;

   public UpdateStateLambda(Session session, Object value, Resumable continuation) {
      super(1, continuation);
      this.session = session;
      this.value = value;
   }

   @Override
   public final Resumable create(Resumable continuation) {
      return new UpdateStateLambda(this.session, this.value, continuation);
   }

   @Override
   public final Object invoke(Object arg) {
      UpdateStateLambda lambda = (UpdateStateLambda)this.create((Resumable)arg);
      UnitValue unit = UnitValue.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
      // Results.check sees the incoming result before the session is touched.
      Results.check(result);
      Session current = this.session;
      Session.endAnimation(current);
      Object clamped = Session.clampValue(current, this.value);
      current.state.valueState.setValue(clamped);
      current.target.setValue(clamped);
      return UnitValue.INSTANCE;
   }
}
