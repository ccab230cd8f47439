/*
 * References the value property of a k0.a0_2 receiver. get and invoke read receiver.value at call
 * time, so callers see its current value, while b and c forward to the object from getReflected,
 * cast to j_2.
 */
package app.compose

import Oc.c_2
import Oc.i_2
import Oc.j_2
import Oc.r_2

class StateValueReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : kotlin.jvm.internal.p(
    receiver,
    owner,
    name,
    signature,
    flags,
), j_2 {
    override fun computeReflected(): c_2 = kotlin.jvm.internal.z_2.a.d(this)
    override fun get(): Any? = (receiver as k0.a0_2<*>).value
    override fun invoke(): Any? = get()
    override fun b(): r_2 = (getReflected() as j_2).b()
    override fun c(): i_2 = (getReflected() as j_2).c()
}
