/*
 * Wraps a one-argument function and runs the branch picked by the kind fixed at construction.
 * Kinds 0 and 1 forward the cast argument to the delegate, and kinds 2 to 5 hand the delegate and
 * argument to imported helpers. Any other kind invokes the delegate and merges the resulting
 * snapshot's g() value into the shared static w0.l_2.d.
 */
package app.coroutine;

import io.intercom.android.sdk.survey.ui.questiontype.choice.SingleChoiceQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.text.LongTextQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.text.ShortTextQuestionKt;
import io.intercom.android.sdk.ui.component.MediaPickerButtonKt;

import java.util.List;

public final class ChainedFunction implements Hc.k_2 {
	public final int kind;
	public final Hc.k_2 delegate;

	public ChainedFunction(Hc.k_2 function1, int kind) {
		this.kind = kind;
		this.delegate = function1;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0:
				Long l = (Long) obj;
				l.longValue();
				return delegate.invoke(l);
			case 1:
				tc.o value = (tc.o) obj;
				display.pigeon.H_2 wrapped = new display.pigeon.H_2(value.K);
				delegate.invoke(wrapped);
				return tc.C_2.a;
			case 2:
				return SingleChoiceQuestionKt.f(delegate, (String) obj);
			case 3:
				return LongTextQuestionKt.b(delegate, (String) obj);
			case 4:
				return ShortTextQuestionKt.d(delegate, (String) obj);
			case 5:
				return MediaPickerButtonKt.e(delegate, (List) obj);
			default:
				w0.f_2 snapshot = (w0.f_2) delegate.invoke((w0.j_2) obj);
				// Holding w0.l_2.c keeps this read-modify-write of w0.l_2.d from interleaving with
				// other code synchronized on the same lock.
				synchronized (w0.l_2.c) {
					w0.l_2.d = w0.l_2.d.o(snapshot.g());
				}
				return snapshot;
		}
	}
}
