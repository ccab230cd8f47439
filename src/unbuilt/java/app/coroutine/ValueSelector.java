/*
 * Contract for choosing a position from value, target and velocity. resolve is its only default:
 * it gets a play time from computeDuration and passes it with the same three positions to
 * applyOffset.
 */
package app.coroutine;

public interface ValueSelector {
   long computeDuration(Position value, Position target, Position velocity);

   Position extrapolate(long playTime, Position value, Position target, Position velocity);

   default Position resolve(Position value, Position target, Position velocity) {
      long duration = this.computeDuration(value, target, velocity);
      return this.applyOffset(duration, value, target, velocity);
   }

   Position applyOffset(long playTime, Position value, Position target, Position velocity);

   boolean isRecursive();
}
