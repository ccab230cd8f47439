/*
 * A fixed selector whose duration is length plus offset, scaled by 1,000,000: length 2 and offset
 * 1 give 3,000,000.
 */
package app.coroutine;

public interface DurationSource extends FixedSelector {
   int getLengthSeconds();

   int getOffsetSeconds();

   @Override
   default long computeDuration(Position value, Position target, Position velocity) {
      int offset = this.getOffsetSeconds();
      return (this.getLengthSeconds() + offset) * 1000000L;
   }
}
