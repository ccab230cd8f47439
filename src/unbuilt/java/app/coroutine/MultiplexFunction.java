/*
 * Bundles many unrelated single-argument functions behind one class, each picked by the kind fixed
 * at construction. Most kinds convert between wrapper types: Dp and numbers, packed 64-bit longs
 * and SizeF pairs, and E0.c_2 and the four-field ClientRecord. Kind 1 advances a Progress against
 * the shared animator, and kinds 24 and 27 read values from a composer. Kinds with only side
 * effects return tc.C_2.a, and any kind above 28 returns Boolean.TRUE.
 */
package app.coroutine;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class MultiplexFunction implements Hc.k_2 {
	public final int kind;

	public MultiplexFunction(int kind) {
		this.kind = kind;
	}

	// Each kind selects one small function body; several are paired converters to and from vector types.
	@Override
	public final Object invoke(Object obj) {
		Object result = null;
		tc.C_2 unit = tc.C_2.a;
		switch (this.kind) {
			case 0:
				MeasurementStore measurementStore = (MeasurementStore) obj;
				return unit;
			case 1:
				Progress progress = (Progress) obj;
				// The time is captured before d() so the branch can tell whether that call moved
				// progress.time; if it did not, nothing else happens.
				long previousTime = progress.time;
				Object value = ((tc.i_2) Animations.animator).getValue();
				((w0.r_2) value).d(progress, Animations.origin, progress.speed);
				long time = progress.time;
				if (time != previousTime) {
					Chunk chunk = progress.chunk;
					if (chunk != null) {
						// A chunk starting after the new time causes a reset; otherwise the
						// chunk's current is advanced, and for the last chunk (next == null) its
						// end is recomputed.
						if (chunk.startTime > time) {
							progress.reset();
						} else {
							chunk.current = time;
							if (chunk.next == null) {
								// For example, easing.value(0) of 0.25 and a time of 1000 pass
								// 750.0 to G.
								chunk.end = Jc.a_2.G((1.0d - chunk.easing.value(0)) * progress.time);
							}
						}
					} else if (time != 0) {
						progress.begin();
					}
				}
				return unit;
			case 2:
				((Hc.a_2) obj).invoke();
				return unit;
			case 3:
				return new Dp(((Float) obj).floatValue());
			case 4:
				return new Dp(((Integer) obj).intValue());
			case 5:
				// The int cast truncates toward zero, so Dp(2.9) gives 2 and Dp(-2.9) gives -2.
				return Integer.valueOf((int) ((Dp) obj).value);
			case 6:
				return new Dp(((v1.f_2) obj).K);
			case 7:
				return new v1.f_2(((Dp) obj).value);
			case 8:
				// The packed long holds two float bit patterns: high 32 bits and low 32 bits.
				v1.g_2 packedFloats = (v1.g_2) obj;
				long j3 = packedFloats.a;
				float intBitsToFloat = Float.intBitsToFloat((int) (j3 >> 32));
				float intBitsToFloat2 = Float.intBitsToFloat((int) (j3 & 4294967295L));
				return new SizeF(intBitsToFloat, intBitsToFloat2);
			case 9:
				SizeF sizeF = (SizeF) obj;
				// This is the inverse of kind 8. The low half is masked so that sign extension of
				// negative bits cannot overwrite the high half. For example, first 1.0f and second
				// 2.0f pack as 0x3F80000040000000.
				return new v1.g_2((Float.floatToRawIntBits(sizeF.second) & 4294967295L) | (((long) Float.floatToRawIntBits(sizeF.first)) << 32));
			case 10:
				E0.e_2 packedVector = (E0.e_2) obj;
				long j4 = packedVector.a;
				float intBitsToFloat3 = Float.intBitsToFloat((int) (j4 >> 32));
				float intBitsToFloat4 = Float.intBitsToFloat((int) (j4 & 4294967295L));
				return new SizeF(intBitsToFloat3, intBitsToFloat4);
			case 11:
				SizeF sizeF2 = (SizeF) obj;
				return new E0.e_2((Float.floatToRawIntBits(sizeF2.second) & 4294967295L) | (((long) Float.floatToRawIntBits(sizeF2.first)) << 32));
			case 12:
				E0.b_2 packedSize = (E0.b_2) obj;
				long j5 = packedSize.a;
				float intBitsToFloat5 = Float.intBitsToFloat((int) (j5 >> 32));
				float intBitsToFloat6 = Float.intBitsToFloat((int) (j5 & 4294967295L));
				return new SizeF(intBitsToFloat5, intBitsToFloat6);
			case 13:
				SizeF sizeF3 = (SizeF) obj;
				return new E0.b_2((Float.floatToRawIntBits(sizeF3.second) & 4294967295L) | (((long) Float.floatToRawIntBits(sizeF3.first)) << 32));
			case 14:
				long j6 = ((v1.j_2) obj).a;
				// Here the halves are read as ints rather than float bits, so 0x0000000300000004
				// gives SizeF(3, 4).
				return new SizeF((int) (j6 >> 32), (int) (j6 & 4294967295L));
			case 15:
				SizeF sizeF4 = (SizeF) obj;
				// Math.round on a float returns an int widened to long, and the low half is masked
				// so that a negative value cannot fill the high 32 bits.
				long round = Math.round(sizeF4.first);
				long round2 = Math.round(sizeF4.second);
				return new v1.j_2((round2 & 4294967295L) | (round << 32));
			case 16:
				long j7 = ((v1.l_2) obj).a;
				return new SizeF((int) (j7 >> 32), (int) (j7 & 4294967295L));
			case 17:
				SizeF sizeF5 = (SizeF) obj;
				long round3 = Math.round(sizeF5.first);
				// Negative values are clamped to 0, so the low half needs no mask: SizeF(-1.2,
				// 5.6) packs as 0 in the high half and 6 in the low half.
				if (round3 < 0) {
					round3 = 0;
				}
				long round4 = Math.round(sizeF5.second);
				if (round4 < 0) {
					round4 = 0;
				}
				return new v1.l_2(round4 | (round3 << 32));
			case 18:
				E0.c_2 rect = (E0.c_2) obj;
				return new ClientRecord(rect.a, rect.b, rect.c, rect.d);
			case 19:
				ClientRecord clientRecord = (ClientRecord) obj;
				float f6 = clientRecord.first;
				float f7 = clientRecord.second;
				return new E0.c_2(f6, f7, clientRecord.third, clientRecord.fourth);
			case 20:
				return Float.valueOf(((Dp) obj).value);
			case 21:
				((Y0.J_2) ((H0.c_2) obj)).b();
				return unit;
			case 22:
				W0.f0_2 drawScope = (W0.f0_2) obj;
				return unit;
			case 23:
				((Long) obj).getClass();
				return unit;
			case 24:
				k0.o0_2 composer2 = (k0.o0_2) obj;
				int i2 = E.x_2.a;
				k0.e1_2 compositionLocal = AndroidCompositionLocals_androidKt.b;
				composer2.getClass();
				Context context = (Context) k0.s_2.z(composer2, compositionLocal);
				v1.c_2 density = (v1.c_2) k0.s_2.z(composer2, Z0.k0_2.h);
				E.J0_2 constraints = (E.J0_2) k0.s_2.z(composer2, E.K0_2.a);
				// Returns null when the value read for E.K0_2.a is null; otherwise builds E.w_2
				// from the context, the density and the two fields of that value.
				if (constraints != null) {
					result = new E.w_2(context, density, constraints.a, constraints.b);
				}
				return result;
			case 25:
				g1.z_2 receiver = (g1.z_2) obj;
				g1.i_2 setting = g1.i_2.c;
				Oc.x_2[] properties = g1.x_2.a;
				g1.y_2 key = g1.v_2.c;
				Oc.x_2 property = g1.x_2.a[1];
				receiver.d(key, setting);
				return unit;
			case 26:
				int intValue2 = ((Integer) obj).intValue();
				return new E.X0_2(intValue2);
			case 27:
				k0.o0_2 composer3 = (k0.o0_2) obj;
				k0.e1_2 compositionLocal2 = AndroidCompositionLocals_androidKt.b;
				composer3.getClass();
				// Picks G.e_2.b on devices reporting the Android leanback system feature and
				// G.b_2.c on all others.
				if (!((Context) k0.s_2.z(composer3, compositionLocal2)).getPackageManager().hasSystemFeature("android.software.leanback")) {
					G.c_2.a.getClass();
					result = G.b_2.c;
				} else {
					result = G.e_2.b;
				}
				return result;
			case 28:
				E0.b_2 packedSize2 = (E0.b_2) obj;
				float f8 = G.J_2.a;
				return unit;
			default:
				S0.B_2 input = (S0.B_2) obj;
				return Boolean.TRUE;
		}
	}
}
