/*
 * Implements a three-argument function whose behaviour is chosen by kind, with first and second
 * holding captured values that each branch casts to the type it needs. Kinds 0, 2 and 3 take a
 * ComposerImpl as p2 and share one caching pattern: a value read with M is rebuilt and handed to
 * j0 only when it is Composer.Empty or a tracked input passes the f or h check. Kind 1 returns one
 * of two floats, chosen from a velocity and a fractional page offset. Kind 4 passes null to two
 * calls on first. Any other kind sets a typeface span over a character range of a Spannable.
 */
package app.ui.compose

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * first and second are untyped, so pairing a kind with captures of other types fails with a
 * ClassCastException in that branch on first use.
 */
class MultiCaseLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Always builds kind 3 and stores the arguments swapped: state becomes first and l becomes
     * second, which is how branch 3 uses them, first as a Function1 and second as a Function0 for
     * k0.s_2.s.
     */
    constructor(l: Function0<*>, state: Function1<*, *>) : this(3, state, l)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val flags = p3 as Int
                // Example: flags 16 gives 16 and 17 = 16, so skip is false, while flags 0, 1 or 17
                // give skip true; only the lowest bit goes on as changed.
                val skip = (flags and 17) != 16
                val changed = flags and 1
                val composer = p2 as ComposerImpl
                // When P returns false the branch calls S instead, does none of the work and still
                // returns Unit.
                if (composer.P(changed, skip)) {
                    var cache = composer.M()
                    if (cache === Composer.Empty) {
                        cache = F.g_2()
                        composer.j0(cache)
                    }
                    val hc = cache as F.g_2
                    // The same F.g_2 is reused across calls, so its a collection is cleared before
                    // first fills it again; otherwise whatever an earlier call left there would
                    // still be present when hc.a runs.
                    hc.a.clear()
                    val f = first as (F.g_2) -> Any?
                    f.invoke(hc)
                    hc.a(
                        this.second as F.d_2,
                        composer,
                        0
                    )

                } else composer.S()
                return Unit
            }

            // Returns p2 or p3 as a Float: a positive velocity at or above the threshold gives p3,
            // a negative one keeps p2, and a slower one is decided by the page-offset checks
            // below.
            1 -> {
                val f1 = p1 as Float
                var f2 = p2 as Float
                val f3 = p3 as Float
                val scroll = first as Q.I_2

                var isOpen = f5.f_2.b0(scroll, f1)
                // For any orientation other than Vertical, isOpen is inverted whenever second is
                // not v1.m_2.Ltr.
                if (scroll.l().e != G.C0_2.Vertical) {
                    val layout = second as v1.m_2
                    if (layout != v1.m_2.Ltr) {
                        isOpen = !isOpen
                    }
                }

                val last = scroll.l().b
                // When b is 0 the offset is 0 rather than a division by zero. Example: N returning
                // 250 with b 100 gives 2.5, so fraction is 0.5.
                val pageOffset =
                    if (last == 0) 0f else (f5.f_2.N(scroll) / last)
                // fraction keeps the sign of pageOffset, for example -1.3 gives about -0.3, which
                // is why its magnitude is used below.
                val fraction = pageOffset - pageOffset.toInt()

                // 0: velocity below the threshold, 1: positive velocity, 2: negative velocity
                var direction = 0
                // A velocity exactly at the threshold counts as a fling, since only strictly
                // smaller magnitudes leave direction at 0.
                if (!(Math.abs(f1) < scroll.q.c0(H.l_2.a))) {
                    direction = if (f1 > 0.0f) 1 else 2
                }

                if (direction == 0) {
                    // Below the threshold, a fraction above one half picks isOpen; otherwise an
                    // offset at least min(c0, n / 2) / n picks !isOpen; failing both, p3 is chosen
                    // when |p2| >= |p3|, so the smaller magnitude wins and a tie goes to p3.
                    val pick = if (Math.abs(fraction) > 0.5f) {
                        isOpen
                    } else if (Math.abs(pageOffset) >=
                        Math.abs(Math.min(scroll.q.c0(Q.M_2.a), scroll.n() / 2.0f) / scroll.n())
                    ) {
                        !isOpen
                    } else {
                        !(Math.abs(f2) < Math.abs(f3))
                    }
                    if (pick) {
                        f2 = f3
                    }
                } else if (direction != 1) {
                    // Direction 2 reaches this point and leaves p2 as the result.
                    if (direction != 2) {
                        f2 = 0.0f
                    }
                } else {
                    f2 = f3
                }

                return f2
            }

            // All cached reads of this branch sit between the call to Y with a fixed key and
            // p(false) at the end; a new read belongs between them as well.
            2 -> {
                val composer = p2 as ComposerImpl
                composer.Y(-102778667)

                var rememberedScope = composer.M()
                if (rememberedScope === Composer.Empty) {
                    rememberedScope = k0.s_2.q(composer)
                    composer.j0(rememberedScope)
                }
                val scope = rememberedScope as ae.w_2

                var ac = composer.M()
                if (ac === Composer.Empty) {
                    ac = k0.s_2.y(null)
                    composer.j0(ac)
                }
                val scrollVel = ac as k0.a0_2
                val label = k0.s_2.C(first as Function1<Any?, Any?>, composer)
                val obj = second as I.k_2
                val changed2 = composer.f(obj)

                var next = composer.M()
                // next captures scrollVel and obj, so it is rebuilt whenever f reports obj, and
                // k0.s_2.c receives obj together with it.
                if (changed2 || next === Composer.Empty) {
                    next = C.S_2(26, scrollVel, obj)
                    composer.j0(next)
                }
                k0.s_2.c(obj, next as Function1<Any?, Any?>, composer)

                val modifier = y0.o.K
                // The checks are joined with a non-short-circuiting or, so h and both f calls run
                // on every call even when an earlier one is already true.
                val step = composer.h(scope) or composer.f(obj) or composer.f(label)
                var labelKey = composer.M()
                if (step || labelKey === Composer.Empty) {
                    labelKey = U.w0_2(scope, scrollVel, obj, label)
                    composer.j0(labelKey)
                }
                val result = S0.G_2.b(modifier, obj, labelKey as PointerInputEventHandler)
                composer.p(false)

                return result

            }

            3 -> {
                val composer = p2 as ComposerImpl
                composer.Y(759876635)

                var rememberedScrollableState = composer.M()
                if (rememberedScrollableState === Composer.Empty) {
                    // second is used only when nothing is cached yet; later calls reuse the cached
                    // object and ignore any other second.
                    rememberedScrollableState = k0.s_2.s(second as Function0<Any?>)
                    composer.j0(rememberedScrollableState)
                }
                val snapAnimatable = rememberedScrollableState as k0.d1_2

                var s = composer.M()
                if (s === Composer.Empty) {
                    // s is seeded from the a field of snapAnimatable's value at the moment it is
                    // first created.
                    val value = (snapAnimatable.value as E0.b_2).a
                    val initial = E0.b_2(value)
                    val converter = f0.O_2.b
                    val threshold = E0.b_2(f0.O_2.c)
                    s = C.e_2(initial, converter, threshold, 8)
                    composer.j0(s)
                }
                val remembered = s as C.e_2

                val contentChanged = composer.h(remembered)
                var effect = composer.M()
                if (contentChanged || effect === Composer.Empty) {
                    effect = f0.N_2(snapAnimatable, remembered, null)
                    composer.j0(effect)
                }
                k0.s_2.f(effect as Function2<Any?, Any?, Any?>, Unit, composer)

                val map = remembered.c
                val contentType1 = composer.f(map)
                var equalsMarker = composer.M()
                if (contentType1 || equalsMarker === Composer.Empty) {
                    equalsMarker = C.y0_2(2, map)
                    composer.j0(equalsMarker)
                }
                val paint = equalsMarker as Function0<Any?>

                // first turns the cached Function0 into the y0.r_2 that this branch returns.
                val resultTag = first as Function1<Any?, Any?>
                val outputResult =
                    resultTag.invoke(paint) as y0.r_2
                composer.p(false)

                return outputResult
            }

            4 -> {
                // Only first is used; all three arguments are ignored.
                val it = first as je.c_2

                je.c_2.h.set(it, null)
                it.f(null)

                return Unit
            }

            else -> {
                // Reached for every kind not handled above, negative ones included; p2 and p3 are
                // passed to setSpan unchanged as the start and end of the span.
                val weight = p1 as app.convert.H_2
                val s = p2 as Int
                val e = p3 as Int
                val iWeightKt = weight.f
                val style = weight.c ?: n1.i_2.P
                // A null d gives 0 and a null e gives 65535; both are passed to registry.O.b
                // together with f and the style.
                val weightValue = weight.d?.a ?: 0
                val styleValue = weight.e?.a ?: 65535

                val registry = (second as M.j_2).L as r1.c_2

                val leaf = registry.O.b(iWeightKt, style, weightValue, styleValue)
                // An n1.q_2 result already carries its Typeface in K; any other result is combined
                // with the current T by l6.a_2, and that object replaces T before its N is read,
                // so T changes on each such call.
                val font = if (leaf !is n1.q_2) {
                    val fontCache = registry.T
                    val promise = l6.a_2(leaf, fontCache)
                    registry.T = promise
                    promise.N as Typeface
                } else {
                    leaf.K as Typeface
                }
                (first as Spannable).setSpan(
                    m1.b_2(1, font), s, e, 33
                )
                return Unit
            }
        }
    }

}
