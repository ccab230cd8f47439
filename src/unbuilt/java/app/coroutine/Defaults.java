/*
 * Holds static preset objects shared by callers: two TimerController instances and one A9.a_2, all
 * created once at class load.
 */
package app.coroutine;

public abstract class Defaults {
	public static final TimerController Standard = new TimerController(0.4f, 0.0f, 0.2f, 1.0f);
	public static final TimerController Accelerate;
	public static final A9.a_2 defaultSpring;

	static {
		new TimerController(0.0f, 0.0f, 0.2f, 1.0f);
		Accelerate = new TimerController(0.4f, 0.0f, 1.0f, 1.0f);
		defaultSpring = new A9.a_2(13);
	}
}
