/*
 * Holds an atomic reference that starts at null and a flow made by FlowsKt.create. launch packages
 * the runner and block in a SessionRunnable and returns whatever Scopes.run gives for it and the
 * continuation.
 */
package app.coroutine;

import java.util.concurrent.atomic.AtomicReference;

import continuations.Resumable;
import functions.Callback;
import jobs.Scopes;
import sync.FlowsKt;
import sync.MutableFlow;

public final class CoroutineRunner {
   public final AtomicReference pending = new AtomicReference<>(null);
   public final MutableFlow coroutineScope = FlowsKt.create();

   public static Object launch(CoroutineRunner runner, Callback block, Resumable continuation) {
      Mode mode = Mode.Default;
      return Scopes.run(new SessionRunnable(runner, block, null), continuation);
   }
}
