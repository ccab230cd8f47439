/*
 * Implements a one-argument function whose behavior is chosen by kind: kind 0 renders ConfigKeys
 * as text, and any other kind reports whether a ConsentSettings reference holds null.
 */
package app.config

import kotlin.jvm.internal.Lambda

class ConfigLambda(
    arity: Int,
    private val kind: Int,
) : Lambda<Any?>(arity),
    (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                val keys = input as ConfigKeys
                "config_keys=${keys.keys}"
            }

            else -> {
                // An input of another type fails this cast with ClassCastException.
                val settings = input as ConsentSettings
                settings.reference.get() == null
            }
        }

    companion object {
        val keysDescriber = ConfigLambda(1, 0)
        val nullCheck = ConfigLambda(1, 1)
    }
}
