/*
 * Holds two callbacks set once at construction, with no behaviour of its own.
 */
package app.coroutine;

import functions.Callback;

public final class CallbackPair {
   public final Callback first;
   public final Callback second;

   public CallbackPair(Callback first, Callback second) {
      this.first = first;
      this.second = second;
   }
}
