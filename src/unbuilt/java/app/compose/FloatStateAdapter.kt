/*
 * Adapts source to FloatProducer by converting each source.get() Number to Float. Equality and
 * hash follow source, so adapters wrapping the same source compare equal.
 */
package app.compose

import kotlin.jvm.internal.FunctionAdapter

internal class FloatStateAdapter(private val source: M.o) : FloatProducer, FunctionAdapter {
    override val functionDelegate: Function<*> get() = source
    override fun equals(other: Any?) = other is FloatProducer && other is FunctionAdapter && source == other.functionDelegate
    override fun hashCode() = source.hashCode()
    override fun invoke(): Float = (source.get() as Number).toFloat()
}
