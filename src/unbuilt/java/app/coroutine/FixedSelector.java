/*
 * Gives isRecursive a default of false for selectors built on it.
 */
package app.coroutine;

public interface FixedSelector extends ValueSelector {
   @Override
   default boolean isRecursive() {
      return false;
   }
}
