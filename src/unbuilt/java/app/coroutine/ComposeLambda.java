/*
 * Adapts a two-argument callback, taking a composer and an Integer, into a call to one of many
 * render functions chosen by the kind field. Each instance captures a target, an extra argument
 * and an int at construction. invoke casts these to the types the selected branch expects and
 * forwards them with the composer. A kind that does not match the captured objects fails only at
 * invoke time, with a ClassCastException.
 */
package app.coroutine;

import android.content.Context;

import app.conversation.W4_2;
import app.conversation.y1_2;

import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.ConfigurableIntercomThemeKt;
import io.intercom.android.sdk.m5.components.FooterNoticeKt;
import io.intercom.android.sdk.m5.conversation.ui.components.PushNotificationsBannerKt;
import io.intercom.android.sdk.m5.home.data.HomeCards;
import io.intercom.android.sdk.m5.home.ui.components.NewConversationCardKt;
import io.intercom.android.sdk.m5.home.ui.components.SpacesCardKt;
import io.intercom.android.sdk.m5.home.ui.components.TicketLinksCardKt;
import io.intercom.android.sdk.m5.notification.ChatFullNotificationKt;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.OpenMessengerResponse;
import io.intercom.android.sdk.post.IntercomPostActivityKt;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileUploadProgressComponentKt;

import java.util.List;

public final class ComposeLambda implements Hc.n_2 {
	public final int kind;
	public final Object target;
	/**
	 * Kinds 0, 1, 7 to 9, 19 and 20 OR in 1 and pass the result through H; kinds 2 to 6 give it to
	 * d as the first argument; kinds 10 to 18 pass it unchanged.
	 */
	public final int changed;
	public final Object arg;

	/**
	 * The last argument selects kind.
	 */
	public ComposeLambda(O.M_2 content, int changed, Object arg, int i2, int kind) {
		this.kind = kind;
		this.target = content;
		this.changed = changed;
		this.arg = arg;
	}

	/**
	 * Fixes kind to 4, whose branch casts target to O.M_2 and renders only when the composer's P
	 * check passes.
	 */
	public ComposeLambda(int changed, O.M_2 content, Object arg) {
		this.kind = 4;
		this.target = content;
		this.changed = changed;
		this.arg = arg;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		k0.m_2 composer = (k0.m_2) obj;
		Integer num = (Integer) obj2;
		switch (this.kind) {
			case 0:
				num.intValue();
				// The low bit is set before H, so changed 4 becomes 5 and H(5) is passed on; the
				// unboxing above throws NullPointerException if the Integer is null.
				int updateChangedFlags = k0.s_2.H(this.changed | 1);
				((Listener) this.target).render(this.arg, composer, updateChangedFlags);
				return tc.C_2.a;
			case 1:
				num.intValue();
				int updateChangedFlags2 = k0.s_2.H(this.changed | 1);
				E.A_2.b((y0.r_2) this.target, (Hc.k_2) this.arg, composer, updateChangedFlags2);
				return tc.C_2.a;
			case 2:
				// getClass() here only makes a null Integer throw NullPointerException; these
				// branches pass H(1) rather than flags derived from changed.
				num.getClass();
				((M.m_2) this.target).d(this.changed, this.arg, composer, k0.s_2.H(1));
				return tc.C_2.a;
			case 3:
				num.getClass();
				((N.h_2) this.target).d(this.changed, this.arg, composer, k0.s_2.H(1));
				return tc.C_2.a;
			case 4:
				int intValue = num.intValue();
				k0.r_2 composerImpl = (k0.r_2) composer;
				// The first argument is bit 0 of num and the second is whether bits 0 and 1 differ
				// from 2: num 2 gives P(0, false), num 3 gives P(1, true). When P returns false,
				// S() runs instead of rendering.
				if (composerImpl.P(intValue & 1, (intValue & 3) != 2)) {
					((O.M_2) this.target).d(this.changed, this.arg, composerImpl, 0);
				} else {
					composerImpl.S();
				}
				return tc.C_2.a;
			case 5:
				num.getClass();
				((P.e_2) this.target).d(this.changed, this.arg, composer, k0.s_2.H(1));
				return tc.C_2.a;
			case 6:
				num.getClass();
				((Q.u) this.target).d(this.changed, this.arg, composer, k0.s_2.H(1));
				return tc.C_2.a;
			case 7:
				num.intValue();
				int updateChangedFlags3 = k0.s_2.H(this.changed | 1);
				U.e_2.a((j1.g_2) this.target, (List) this.arg, composer, updateChangedFlags3);
				return tc.C_2.a;
			case 8:
				num.intValue();
				int updateChangedFlags4 = k0.s_2.H(this.changed | 1);
				y1_2.l((app.conversation.C0_2) this.target, (app.compose.J_2) this.arg, composer, updateChangedFlags4);
				return tc.C_2.a;
			case 9:
				num.getClass();
				int updateChangedFlags5 = k0.s_2.H(this.changed | 1);
				W4_2.a((app.convert.Q_2) this.target, (Hc.n_2) this.arg, composer, updateChangedFlags5);
				return tc.C_2.a;
			case 10:
				// Kinds 10 to 18 pass changed and the unboxed Integer straight to the helper and
				// return its result rather than tc.C_2.a.
				return ConfigurableIntercomThemeKt.a((AppConfig) this.target, (Hc.n_2) this.arg, this.changed, composer, num.intValue());
			case 11:
				return FooterNoticeKt.b((String) this.target, (List) this.arg, this.changed, composer, num.intValue());
			case 12:
				return PushNotificationsBannerKt.b((Hc.a_2) this.target, (Hc.a_2) this.arg, this.changed, composer, num.intValue());
			case 13:
				return NewConversationCardKt.b((OpenMessengerResponse.NewConversationData.HomeCard) this.target, (Hc.a_2) this.arg, this.changed, composer, num.intValue());
			case 14:
				return SpacesCardKt.a((HomeCards.HomeSpacesData) this.target, (Hc.k_2) this.arg, this.changed, composer, num.intValue());
			case 15:
				return TicketLinksCardKt.a((HomeCards.HomeTicketLinksData) this.target, (Hc.k_2) this.arg, this.changed, composer, num.intValue());
			case 16:
				return ChatFullNotificationKt.g((Conversation) this.target, (Context) this.arg, this.changed, composer, num.intValue());
			case 17:
				return IntercomPostActivityKt.a((y0.r_2) this.target, (Hc.o) this.arg, this.changed, composer, num.intValue());
			case 18:
				return FileUploadProgressComponentKt.b((String) this.target, (Hc.a_2) this.arg, this.changed, composer, num.intValue());
			case 19:
				num.intValue();
				int updateChangedFlags6 = k0.s_2.H(this.changed | 1);
				k0.s_2.a((Pb.j_2) this.target, (Hc.n_2) this.arg, composer, updateChangedFlags6);
				return tc.C_2.a;
			case 20:
				num.intValue();
				int updateChangedFlags7 = k0.s_2.H(this.changed | 1);
				k0.s_2.b((Pb.j_2[]) this.target, (Hc.n_2) this.arg, composer, updateChangedFlags7);
				return tc.C_2.a;
			default:
				num.intValue();
				int updateChangedFlags8 = k0.s_2.H(this.changed) | 1;
				((s0.c_2) this.target).e(this.arg, composer, updateChangedFlags8);
				return tc.C_2.a;
		}
	}

	/**
	 * Takes target, arg, changed and kind in that order, unlike the first constructor, which takes
	 * changed before arg.
	 */
	public ComposeLambda(Object target, Object arg, int changed, int kind) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
		this.changed = changed;
	}
}
