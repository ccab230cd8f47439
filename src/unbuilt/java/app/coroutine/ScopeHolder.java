/*
 * Keeps one coroutine scope, given at construction and never replaced.
 */
package app.coroutine;

import jobs.Coroutine;

public final class ScopeHolder {
   public final Coroutine scope;

   public ScopeHolder(Coroutine scope) {
      Mode mode = Mode.Default;
      this.scope = scope;
   }
}
