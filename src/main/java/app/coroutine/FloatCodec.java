/*
 * Declares five operations that blend, combine and pack floats with long bit values.
 */
package app.coroutine;

public interface FloatCodec {

	float blend(float startValue, float endValue, long bits);

	float getFloat();

	float combine(float value, long bits);

	long toLong(float blendedValue);

	float pack(float category, float blendedValue);
}
