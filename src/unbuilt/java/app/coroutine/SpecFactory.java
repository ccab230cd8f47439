/*
 * Narrows AnimationSpec with a create method that builds a DurationSource from a CallbackPair.
 */
package app.coroutine;

public interface SpecFactory extends AnimationSpec {
	DurationSource create(CallbackPair callbackPair);
}
