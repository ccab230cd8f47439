/*
 * Runs one of five actions, chosen by kind, with the two captured values first and second. Kind 0
 * forwards an index and node unless a membership check on g matches, kind 1 composes second only
 * while a Boolean state is true, kind 2 records drawing inputs on a layer before handing it to d,
 * kind 3 passes both captured values to AndroidCompositionLocals_androidKt.a, and any other kind
 * returns a Boolean pair comparison. Each branch casts its inputs, so a mismatch fails with
 * ClassCastException when invoked.
 */
package app.tasks

import W0.E_2

import Y0.K_2
import Y0.e0_2
import Y0.h0_2

import Z0.J0_2

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import g1.s_2

import k0.m_2
import k0.r_2
import k0.t_2

import kotlin.jvm.internal.Lambda

class TwoArgDispatchLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Always uses kind 3; the changed argument is not stored in any field.
     */
    constructor(owner: Z0.t_2, content: s0.c_2, changed: Int) : super(2) {
        this.kind = 3
        this.first = owner
        this.second = content
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val intValue = (obj as Number).toInt()
                val node = obj2 as s_2
                // The node is skipped when b.b returns true for its g; otherwise q receives the
                // index and node, and R then receives Unit.
                if (!(this.first as J0_2).b.b(node.g)) {
                    val manager = this.second as A0.j_2
                    manager.q(intValue, node)
                    manager.R.q(Unit)
                }
                return Unit
            }
            1 -> {
                val composer = obj as m_2
                val intValue = (obj2 as Number).toInt()
                val shouldEnter = (intValue and 3) != 2
                val changed = intValue and 1
                val composerImpl = composer as r_2
                if (composerImpl.P(changed, shouldEnter)) {
                    // The Boolean is read from g of first before b0 and g run, and the result of g
                    // is kept to choose the path when the value is false.
                    val value = (this.first as E_2).g.value as Boolean
                    val booleanValue = value
                    composerImpl.b0(value)
                    val hadContent = composerImpl.g(booleanValue)
                    if (booleanValue) {
                        (this.second as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
                    } else {
                        // t_2.a is called when l is nonzero, before anything else on the false
                        // path.
                        if (composerImpl.l != 0) {
                            t_2.a("No nodes can be emitted before calling deactivateToEndGroup")
                        }
                        if (!composerImpl.S) {
                            // With S false, R is called when g returned false; otherwise the
                            // group's g and h range is read, l0.i_2.d is added to the change list,
                            // k receives s and that range, and G.t() runs.
                            if (!hadContent) {
                                composerImpl.R()
                            } else {
                                val reader = composerImpl.G
                                val start = reader.g
                                val end = reader.h
                                val changeListWriter = composerImpl.M
                                changeListWriter.e(false)
                                val changeList = changeListWriter.b
                                changeList.a.q0(l0.i_2.d)
                                k0.s_2.k(composerImpl.s, start, end)
                                composerImpl.G.t()
                            }
                        }
                    }
                    // y and z_3 are reset only once G.i has reached z_3.
                    if (composerImpl.y && composerImpl.G.i == composerImpl.z_3) {
                        composerImpl.z_3 = -1
                        composerImpl.y = false
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            2 -> {
                val canvas = obj as F0.s_2
                val parentLayer = obj2 as I0.c_2
                val layer = this.first as h0_2
                // When J is true, canvas and parentLayer are saved in r0 and q0 before d runs, and
                // u0 becomes false; when J is false nothing is saved and u0 becomes true.
                if (layer.Y.J()) {
                    layer.r0 = canvas
                    layer.q0 = parentLayer
                    val owner = K_2.a(layer.Y) as Z0.t_2
                    val onCommit = Y0.d_2.N
                    (owner.A0_3.a as w0.r_2).d(layer, onCommit, this.second as e0_2)
                    layer.u0 = false
                } else {
                    layer.u0 = true
                }
                return Unit
            }
            3 -> {
                val composer = obj as m_2
                val changed = k0.s_2.H(1)
                AndroidCompositionLocals_androidKt.a(this.first as Z0.t_2, this.second as s0.c_2, composer, changed)
                return Unit
            }
            else -> {
                val current = obj as Xc.j_2
                val previous = obj2 as Xc.j_2
                // True only when current equals first and previous equals second, so swapping the
                // two arguments can change the answer.
                return current == this.first as Xc.b_2 && previous == this.second as Xc.b_2
            }
        }
    }
}
