/*
 * Runs the assigned callback each time F0 is called, so callback must be non-null by then.
 */
package app.conversation;

public final class CallbackHost extends y0.q_2 {
  public M.n_2 callback;

  @Override
  public final void F0() {
    this.callback.invoke();
  }
}
