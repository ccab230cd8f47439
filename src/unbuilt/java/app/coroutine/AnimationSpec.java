/*
 * Marker interface that extends SpecBase and adds no members of its own.
 */
package app.coroutine;

public interface AnimationSpec extends SpecBase {
}
