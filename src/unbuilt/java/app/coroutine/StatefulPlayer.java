/*
 * A BasePlayer whose player state and flow value live in two state holders, both seeded with the
 * constructor's initial value. setState and getPlayerState use one, setBooleanValue and
 * getFlowValue the other, and each is written separately. reset2 and setListener do nothing, and
 * the builder, view, media item, period position and seek members throw
 * UnsupportedOperationException.
 */
package app.coroutine;

import android.content.Context;

import layout.PeriodPosition;
import media.PlaybackItem;
import state.StateHolder;
import state.States;
import views.View2;

public final class StatefulPlayer extends BasePlayer {
   public final StateHolder booleanFlow;
   public final StateHolder stateFlow;

   public StatefulPlayer(Object initial) {
      // Kind 0 takes the default branch, so the wrapped value is a state holding false, and
      // inherited methods that cast it to Style, Window2 or the other wrapped types fail here.
      super(0);
      this.stateFlow = States.create(initial);
      this.booleanFlow = States.create(initial);
   }

   @Override
   public final Object getPlayerState() {
      return this.stateFlow.getValue();
   }

   @Override
   public final Object getFlowValue() {
      return this.booleanFlow.getValue();
   }

   @Override
   public final void setState(Object state) {
      this.stateFlow.setValue(state);
   }

   @Override
   public final void reset2() {
   }

   public final void setBooleanValue(Boolean value) {
      this.booleanFlow.setValue(value);
   }

   @Override
   public final void setListener(Listener listener) {
   }

   @Override
   public final BasePlayer getBuilder() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final View2 createView(Context context) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final PlaybackItem getMediaItem() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final PeriodPosition resolvePeriodPosition(int first, int second, int third, long constraints) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void seekInternal(int index, long positionMs, boolean repeatCurrent) {
      throw new UnsupportedOperationException();
   }
}
