/*
 * Wraps modifier with a factory derived from scrollState and emits one layout node from the
 * result. Inside that node it calls provideContent with minSize, textStyle and content, and then
 * composer.p(true) closes the node.
 */
package app.compose

import C.K0_2
import com.google.android.gms.internal.measurement.A2_2
import j1.Q_2

class ContentComposable(
    private val scrollState: K0_2,
    private val minSize: Long,
    private val textStyle: Q_2,
    private val content: Function2<k0.m_2, Int, Unit>,
) : Function3<y0.r_2, k0.m_2, Int, Unit> {
    override fun invoke(modifier: y0.r_2, rawComposer: k0.m_2, changed: Int) {
        var dirty: Int = changed
        // When neither bit 0b0100 nor 0b0010 is set, composer.f(modifier) picks one: 0b0100 if it
        // returns true and 0b0010 if it returns false.
        if ((dirty and 0b0110) == 0) dirty = dirty or if ((rawComposer as k0.r_2).f(modifier)) 0b0100 else 0b0010

        val composer = rawComposer as k0.r_2
        // Example: changed 16 with f false gives dirty 18, and 18 and 0b010011 is 0b010010, so the
        // second argument is false; changed 0 gives dirty 2 and true.
        if (composer.P(dirty and 0b01, (dirty and 0b010011) != 0b010010)) {
            val state = scrollState
            val stateChanged = composer.f(state)
            // Reuse the remembered block unless the state changed.
            var factory = composer.M()
            // The k0.l_2.a marker also forces a new factory, and j0 stores it for later runs.
            if (stateChanged || factory === k0.l_2.a) {
                factory = f2.l_2(12, state)
                composer.j0(factory)
            }
            val scrollModifier = F0.D_2.r(modifier, factory as Function1<*, *>)
            val measurePolicy = K.r_2.d(y0.c_2.K, false)
            val compoundKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = y0.a_2.c(composer, scrollModifier)
            val constructor = Y0.g_2.b

            // Emit the box layout node that hosts the styled content.
            composer.c0()
            if (composer.S) composer.k(constructor) else composer.m0()
            k0.s_2.E(Y0.g_2.f, measurePolicy, composer)
            k0.s_2.E(Y0.g_2.e, localMap, composer)
            val setCompoundHash = Y0.g_2.g
            if (composer.S || composer.M() != compoundKeyHash) {
                A2_2.s(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
            }
            k0.s_2.E(Y0.g_2.d, materialized, composer)
            provideContent(minSize, textStyle, content, composer, 0)
            composer.p(true)
        } else composer.S()
    }
}
