/*
 * Declares a single-method contract that maps one float to another float.
 */
package app.coroutine;

public interface EasingFunction {
	float ease(float f);
}
