/*
 * Returns the value that c finds under v_2.A in K of the given s_2's k(); INSTANCE is one shared
 * arity-1 instance.
 */
package app.tasks

import g1.s_2
import g1.v_2
import g1.y_2

import kotlin.jvm.internal.Lambda

class ValueSelectorLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(state: Any?): Any? {
        val configuration = (state as s_2).k()
        val key: y_2 = v_2.A
        return configuration.K.c(key)
    }

    companion object {
        @JvmField
        val INSTANCE = ValueSelectorLambda(1)
    }
}
