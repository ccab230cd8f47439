package app.coroutine;

import java.util.concurrent.CancellationException;

import trace.StackTraces;

public final class StackFreeCancellation extends CancellationException {
   // Replaces the captured stack trace with a shared empty one.
   @Override
   public final Throwable fillInStackTrace() {
      StackTraceElement[] trace = StackTraces.EMPTY;
      this.setStackTrace(trace);
      return this;
   }

   public StackFreeCancellation(String message) {
      super(message);
   }
}
