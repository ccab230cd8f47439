/*
 * evaluate works in two steps: toBits turns its three float inputs into a long, then evaluateBits
 * receives that long and the same floats. create returns a new r_2 constructed with this spec.
 */
package app.coroutine;

public interface FloatEasingSpec extends SpecBase {

	@Override
	default ValueSelector create(CallbackPair callbackPair) {
		return new com.google.firebase.messaging.r_2(this);
	}

	default float evaluate(float f, float f2, float f3) {
		return evaluateBits(toBits(f, f2, f3), f, f2, f3);
	}

	float evaluateBits(long bits, float f, float f2, float f3);

	long toBits(float f, float f2, float f3);

	float deriveFromBits(long bits, float f, float f2, float f3);
}
