/*
 * Acts as a no-argument callback that drives a SheetController's anchored state, with the
 * behaviour chosen by the constructor that built it. Both constructors take the same three
 * arguments, and only the order of scope and callback decides kind. Callback before scope gives
 * kind 1, scope before callback gives kind 0.
 */
package app.conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class StateObserverAction implements Function0 {
    public final SheetController host;
    public final CoroutineScope scope;
    public final Function0 callback;
    public final int kind;

    public StateObserverAction(final SheetController host, final Function0 callback, CoroutineScope scope) {
        this.kind = 1;
        this.host = host;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Asks confirmValueChange whether moving to SheetVisibility.Hidden is allowed. A
                // false answer returns at once, launching nothing and leaving callback uncalled.
                if (!(Boolean) ((Function1) this.host.anchoredState.confirmValueChange).invoke(SheetVisibility.Hidden)) {
                    return Unit.INSTANCE;
                }
                SheetHideTask hideTask = new SheetHideTask(this.host, null);
                // callback is handed to SheetHideCompletion, which is attached through k to the
                // launched job, rather than being invoked here.
                ae.y_2.w(this.scope, null, null, hideTask, 3).k(new SheetHideCompletion(this.host, this.callback, 0));
                return Unit.INSTANCE;
            }
            default: {
            	// This switches on the enum ordinal, so reordering SheetVisibility's constants
            	// changes which branch runs. Ordinal 1 calls callback directly, ordinal 2 launches
            	// SheetExpandTask, and any other ordinal launches SheetDismissTask.
            	switch (((SheetVisibility)((k0.j0_2)this.host.anchoredState.currentValue).getValue()).ordinal()) {
            		case 1:
            		    this.callback.invoke();
            		    break;
            		case 2:
            		    ae.y_2.w(this.scope, null, null, new SheetExpandTask(this.host, null), 3);
            		    break;
            		default:
            		    ae.y_2.w(this.scope, null, null, new SheetDismissTask(this.host, null), 3);
            		    break;
            	}
            	return Unit.INSTANCE;
            }
        }
    }

    public StateObserverAction(final SheetController host, CoroutineScope scope, final Function0 callback) {
        this.kind = 0;
        this.host = host;
        this.scope = scope;
        this.callback = callback;
    }
}
