/*
 * Runs one of nine actions, chosen by the integer kind fixed at construction, whenever this
 * two-argument function is invoked. The single captured value in first is cast inside each branch
 * to the type that branch needs, so a kind paired with the wrong captured type fails with
 * ClassCastException only when invoked. Kinds 2, 3 and 6 read a packed Int from p2 and either run
 * their body or call S on the composer. Kinds 4, 7 and the else branch pass k0.s_2.H(1) to a
 * Content method. Kind 0 returns Unit after forwarding, kind 1 returns a Boolean, and kind 5
 * returns the result of g.
 */
package app.tasks

import B.Q_2
import B.f0_2
import B.g0_2

import androidx.compose.ui.platform.ComposeView

import g1.s_2

import k0.a0_2
import k0.m_2
import k0.r_2

import kotlin.jvm.internal.Lambda

import y0.p

import z1.w_2

class ContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Branch selector for invoke: 0 through 7 have their own branches, and every other value,
     * including 8, falls into the else branch.
     */
    val kind: Int
    /**
     * Captured input whose expected type depends on kind, for example a List of two-argument
     * functions for kind 2 or a ComposeView for kind 4.
     */
    val first: Any?
    constructor(kind: Int, first: Any?) :super(2)  {
        this.kind = kind
        this.first = first
    }

    /**
     * Stores content in first under the caller's kind; kind 3 is the branch that casts first to
     * Z0.a_2 and calls its Content.
     */
    constructor(content: Z0.a_2, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.first = content
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                // p1 must be a Number and is narrowed to Int, and p2 must be an s_2; both go
                // unchanged to q on first.
                val intValue = (p1 as Number).toInt()
                val node = p2 as s_2
                (this.first as A0.j_2).q(intValue, node)
                return Unit
            }
            1 -> {
                val current = p1 as Q_2
                val target = p2 as Q_2
                val postExit = Q_2.PostExit
                // True only when both arguments are PostExit and e is false; for example PostExit
                // with PostExit gives true while e is false and false once e is true, and any
                // other pair gives false.
                return current == postExit && target == postExit && !(this.first as f0_2 as g0_2).c.e
            }
            2 -> {
                val composer = p1 as m_2
                val intValue = (p2 as Number).toInt()
                // For a packed value of 2, shouldEnter is false; for 0 or 3 it is true, and
                // changed is the lowest bit, so 3 gives 1.
                val shouldEnter = (intValue and 3) != 2
                val changed = intValue and 1
                val composerImpl = composer as r_2
                // When P returns false the whole list is skipped and S is called instead.
                if (composerImpl.P(changed, shouldEnter)) {
                    val list = this.first as List<*>
                    val size = list.size
                    // For each element, in list order, the steps are always c0, then k with the
                    // constructor when S is true or m0 otherwise, then w, the element's invoke and
                    // p(true).
                    for (index in 0 until size) {
                        val content = list.get(index) as Function2<Any?, Any?, Any?>
                        // The hash of T is read anew for each element before c0 runs and is passed
                        // to w.
                        val hashCode = composerImpl.T.hashCode()
                        val constructor = Y0.g_2.c
                        composerImpl.c0()
                        if (composerImpl.S) {
                            composerImpl.k(constructor)
                        } else {
                            composerImpl.m0()
                        }
                        k0.s_2.w(composerImpl, hashCode, Y0.g_2.g)
                        content.invoke(composerImpl, 0)
                        composerImpl.p(true)
                    }
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as m_2
                val intValue = (p2 as Number).toInt()
                val shouldEnter = (intValue and 3) != 2
                val changed = intValue and 1
                val composerImpl = composer as r_2
                if (composerImpl.P(changed, shouldEnter)) {
                    (this.first as Z0.a_2).Content(composerImpl, 0)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            4 -> {
                // Kind 4 ignores p2 and always passes H(1) as the second Content argument; kind 7
                // and the else branch follow the same pattern.
                val composer = p1 as m_2
                (this.first as ComposeView).Content(composer, k0.s_2.H(1))
                return Unit
            }
            5 -> {
                val modifier = p1 as y0.r_2
                // Kind 5 is a two-value combining step: p1 is the accumulated y0.r_2 and p2 the
                // next element.
                var element: y0.r_2 = p2 as p
                if (element is y0.m_2) {
                    // An element of type y0.m_2 is replaced by y0.a_2.b applied to the result of
                    // its L factory, which is invoked with y0.o.K, the composer and 0; any other
                    // element is passed to g unchanged.
                    val factory = element.L
                    val composer = this.first as m_2
                    element = y0.a_2.b(composer, factory.invoke(y0.o.K, composer, 0) as y0.r_2)
                }
                return modifier.g(element)
            }
            6 -> {
                val composer = p1 as m_2
                val intValue = (p2 as Number).toInt()
                val shouldEnter = (intValue and 3) != 2
                val changed = intValue and 1
                val composerImpl = composer as r_2
                if (composerImpl.P(changed, shouldEnter)) {
                    val modifier = y0.o.K
                    // M returns the stored slot value, and k0.l_2.a is the marker compared against
                    // to choose whether j0 has to store z1.b_2.L.
                    var properties = composerImpl.M()
                    // The semantics block is remembered on the first composition.
                    if (properties === k0.l_2.a) {
                        properties = z1.b_2.L
                        composerImpl.j0(properties)
                    }
                    // Receives the modifier built by g1.p.c from y0.o.K, false and the remembered
                    // properties, together with the value of the a0_2 in first cast to a
                    // two-argument function.
                    X4.s_2.d(
                        g1.p.c(modifier, false, properties as Function1<Any?, Any?>),
                        (this.first as a0_2).value as Function2<Any?, Any?, Any?>,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as m_2
                (this.first as z1.r_2).Content(composer, k0.s_2.H(1))
                return (Unit)
            }
            else -> {
                val composer = p1 as m_2
                (this.first as w_2).Content(composer, k0.s_2.H(1))
                return (Unit)
            }
        }
    }
}
