/*
 * Emits, when composer.P allows, one layout node whose modifier chains a "Container" tag, a live
 * reference to state's value, config's anchor and modifier. content runs inside the node, and
 * composer.p(true) then closes it; otherwise composer.S() is called.
 */
package app.compose

import K.B0_2
import com.google.android.gms.internal.measurement.A2_2
import app.conversation.D3_2
import app.conversation.R4_2

internal class ContainerComposable(
    private val state: k0.a0_2<*>,
    private val config: R4_2,
    private val modifier: B0_2,
    private val content: s0.c_2,
) : Function2<k0.m_2, Int, Unit> {
    override fun invoke(rawComposer: k0.m_2, changed: Int) {
        val composer = rawComposer as k0.r_2
        // The second argument is false only when the low two bits of changed equal 2, so changed 3
        // or 0 gives true.
        if (composer.P(changed and 0b0001, (changed and 0b0011) != 2)) {
            val containerModifier = W0.z_2.l(y0.o.K, "Container")
            // Because a reference is passed rather than state.value, the value is read each time
            // the reference is invoked, not fixed here.
            val valueReference = StateValueReference(state, k0.a0_2::class.java, "value", "getValue()Ljava/lang/Object;", 0)
            val anchor = anchorFor(config)
            val spacing = D3_2.a
            val layoutModifier = C0.g_2.f(containerModifier, G.g_2(valueReference, modifier, anchor, 14))
            val measurePolicy = K.r_2.d(y0.c_2.K, true)
            val compoundKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = y0.a_2.c(composer, layoutModifier)
            val constructor = Y0.g_2.b

            // Emit the box layout node that hosts the content.
            composer.c0()
            if (composer.S) composer.k(constructor) else composer.m0()
            k0.s_2.E(Y0.g_2.f, measurePolicy, composer)
            k0.s_2.E(Y0.g_2.e, localMap, composer)
            val setCompoundHash = Y0.g_2.g
            if (composer.S || composer.M() != compoundKeyHash) {
                A2_2.s(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
            }
            k0.s_2.E(Y0.g_2.d, materialized, composer)
            content.invoke(composer, 0)
            composer.p(true)
        } else composer.S()
    }
}
