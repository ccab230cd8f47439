/*
 * Adapts a scope and a numeric fraction to LayoutComposables.evaluate, and the stored mode picks
 * the boolean flag.
 */
package app.layout

class FractionLambda(
    val entries: Array<WeightedEntry>,
    val mode: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, value: Any?): Any? {
        val scope = receiver as FractionScope
        // Any Number is accepted here, so an Int 1 arrives as 1.0f.
        val f = (value as Number).toFloat()
        return when (mode) {
            // Only mode 0 passes true; every other mode, including negative ones, passes false.
            0 -> LayoutComposables.evaluate(scope, true, entries, f)
            else -> LayoutComposables.evaluate(scope, false, entries, f)
        }
    }
}
