/*
 * Implements a two-argument function dispatched on kind, with first and second as captured values
 * that each branch casts. Many branches take a Composer as p1 and forward the captures to another
 * composable call along with a value from k0.s_2.H; several first check P and call S when it is
 * false. Other branches compose nothing: they ease a float held in a Ref.FloatRef, measure three
 * grid columns, build a text context menu from a TextClassification, route paging hints, dispatch
 * events, or fill an array of coroutine context elements. One secondary constructor always builds
 * kind 7; the other takes kind as its last parameter.
 */
package app.ui.compose

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * A kind paired with captures of other types fails with a ClassCastException in its branch.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Only padding and arrangement are kept; state is accepted but not stored, and kind 7 reads
     * padding as first and arrangement as second.
     */
    constructor(padding: K.F0_2, state: P.z_2, arrangement: K.i_2) : this(7, padding, arrangement)

    /**
     * The Int before kind is ignored, and kind moves from the first parameter position to the
     * last.
     */
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) : this(kind, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = Composer.Empty
        val unit = Unit
        val f1 = this.first
        val f2 = this.second

        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // H(1) supplies the last argument of a; the other forwarding branches follow the
                // same shape, differing in the target call and in passing 1 or 49 to H.
                val scope = k0.s_2.H(1)
                (f1 as F.g_2).a(f2 as F.d_2, composer, scope)
                return unit
            }

            1 -> {
                val delta = p1 as Float
                val scroll = f1 as Ref.FloatRef
                val easing = f2 as G.L0_2
                val previous = scroll.element
                // The eased difference is added back to the previous value. Example: element 10
                // and p1 14 pass 4 to a, and an a that returns 2 leaves element at 12.
                scroll.element = easing.a(delta - previous) + previous
                return unit
            }

            2 -> {
                val scope = p1 as W0.s0_2
                val measureArgs = p2 as v1.a_2
                val child = K.z_2(scope, measureArgs.a)
                // The child content is wrapped as a kind-3 SwitchLambda capturing second and the
                // new K.z_2, so running it invokes second with that child.
                val lam = SwitchLambda(3, f2 as s0.c_2, child)
                val composable = s0.c_2(lam, -431986394, true)

                val items = scope.b0(composable, unit)
                return (f1 as W0.P_2).d(scope, items, measureArgs.a)
            }

            3 -> {
                val composer = p1 as Composer
                val mask = p2 as Int
                // Example: mask 2 gives 2 and 3 = 2, so skip is false, while masks 0, 1 or 3 give
                // skip true.
                val skip = (mask and 3) != 2
                val changed = mask and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.P(changed, skip)) {
                    val lam = f1 as s0.c_2
                    lam.invoke(f2 as K.z_2, composerImpl, 0)
                } else composerImpl.S()
                return unit
            }

            4 -> {
                val composer = p1 as Composer
                val mask = p2 as Int
                val skip = (mask and 3) != 2
                val changed = mask and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.P(changed, skip)) {

                    val kt = f1 as O.L_2
                    val items = kt.b.invoke() as O.M_2
                    val slotState = f2 as O.K_2

                    // Look the key up again when the cached index no longer points at it.
                    var index = slotState.c
                    val count = items.a()
                    val slotHandle = slotState.a
                    // The bound check runs first so b is never called with an index at or past
                    // count; a cached 5 with only 3 items goes straight to the search with e.
                    if (index >= count || items.b(index) != slotHandle) {
                        index = items.e(slotHandle)
                        // When e returns -1 the cached value in c is left as it was, and the
                        // branch calls Y with the other key and skips O.o.f.
                        if (index != -1) {
                            slotState.c = index
                        }
                    }
                    if (index != -1) {
                        composerImpl.Y(-1664741271)
                        O.o.f(items, kt.a, index, slotState.a, composerImpl, 0)
                    } else {
                        composerImpl.Y(-1668376610)
                    }

                    // p(false) follows either Y call, so each path calls it once.
                    composerImpl.p(false)

                    val stateChanged = composerImpl.h(slotState)
                    var next = composerImpl.M()
                    if (stateChanged || next === empty) {
                        next = C.w0_2(12, slotState)
                        composerImpl.j0(next)
                    }
                    k0.s_2.c(
                        slotHandle,
                        next as Function1<Any?, Any?>,
                        composerImpl
                    )

                } else {
                    composerImpl.S()
                }
                return unit
            }

            5 -> {
                val scope = p1 as W0.s0_2
                val measureArgs = p2 as v1.a_2
                // A new O.S_2 is built from first and the scope on every call and handed to second
                // along with measureArgs.a.
                val session = O.S_2(f1 as O.L_2, scope)
                return (f2 as O.Q_2).a(session, measureArgs.a)
            }

            6 -> {
                val composer = p1 as Composer
                val mask = p2 as Int
                val skip = (mask and 3) != 2
                val changed = mask and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.P(changed, skip)) {
                    val lam = f1 as s0.c_2
                    lam.invoke(f2 as O.o0_2, composerImpl, 0)
                } else composerImpl.S()
                return unit
            }

            7 -> {
                val measure = p1 as v1.c_2
                val measureArgs = p2 as v1.a_2

                // Only the value h gives for measureArgs.a equal to Int.MAX_VALUE is passed to
                // J.b_2.a with this message; any other value goes straight to the padding math.
                if (v1.a_2.h(measureArgs.a) == Int.MAX_VALUE) {
                    J.b_2.a("LazyVerticalStaggeredGrid's width should be bound by parent.")
                }

                // Ltr is fixed here, so the padding values from j and i and the column placement
                // by cfg.a all use it whatever the actual layout direction.
                val direction = v1.m_2.Ltr

                val density = f1 as K.F0_2
                val paddingStart = K.f_2.j(density, direction)
                val horizontalPadding =
                    K.f_2.i(density, direction) + paddingStart

                // horizontalPadding is the sum of the i and j results, and its i0 value is taken
                // off the width from h.
                val paddingWidth = v1.a_2.h(measureArgs.a) - measure.i0(horizontalPadding)

                val cfg = f2 as K.i_2
                val spacingX = measure.i0(cfg.spacing)

                // Split the remaining width into three columns, spreading the remainder over the first ones.
                val totalWidth = paddingWidth - spacingX * (3 - 1)
                // Example: paddingWidth 322 and spacingX 10 give totalWidth 302, baseWidth 100 and
                // extraPixels 2, so the widths are 101, 101 and 100.
                val baseWidth = totalWidth / 3
                val extraPixels = totalWidth % 3

                val columnWidths = IntArray(3)
                for (i in 0 until 3) {
                    // A negative baseWidth makes every column 0 rather than negative.
                    columnWidths[i] =
                        if (baseWidth < 0) 0 else (if (i < extraPixels) 1 else 0) + baseWidth
                }

                val columnPositions = IntArray(3)
                // columnPositions is passed zero-filled to cfg.a and returned afterwards, so its
                // contents come only from that call.
                cfg.a(
                    measure,
                    paddingWidth,
                    columnWidths,
                    v1.m_2.Ltr,
                    columnPositions
                )

                return P.v_2(columnPositions, columnWidths)
            }

            8 -> {
                val value = p1 as Float
                val scroll = f1 as Ref.FloatRef
                val be = f2 as M.y_2
                // The same update as kind 1: element becomes its old value plus what be.b.a
                // returns for the difference.
                val delta = be.b.a(value - scroll.element)
                scroll.element += delta
                return unit
            }

            9 -> {
                val composer = p1 as Composer
                val mask = p2 as Int
                val skip = (mask and 3) != 2
                val changed = mask and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.P(changed, skip)) {
                    val ds = f1 as b0.f_2

                    // The k0.s_2.s object, built over D0.k_2 with ds and the name data, is
                    // recreated when f reports ds; its value is read on every call, so Z.m_2.a
                    // receives it as it stands at that moment.
                    val menusChanged = composerImpl.f(ds)
                    var next = composerImpl.M()
                    if (menusChanged || next === empty) {
                        next = k0.s_2.s(
                            D0.k_2(
                                0,
                                ds,
                                b0.f_2::class.java,
                                "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;",
                                0,
                                2
                            )
                        )
                        composerImpl.j0(next)
                    }
                    val value = (next as k0.d1_2).value as X.c_2
                    Z.m_2.a(
                        f2 as X.g_2,
                        value,
                        composerImpl,
                        0
                    )

                } else {
                    composerImpl.S()
                }
                return unit
            }

            10 -> {
                val composer = p1 as Composer
                val scope = k0.s_2.H(1)
                Z.m_2.a(f1 as X.g_2, f2 as X.c_2, composer, scope)
                return unit
            }

            11 -> {
                val composer = p1 as Composer
                val scope = k0.s_2.H(49)
                val r = f1 as Z.r_2
                // second may be null and is forwarded to r.a as is.
                val d: Drawable? = f2 as Drawable?

                r.a(d, composer, scope)
                return unit
            }

            12 -> {
                val composer = p1 as Composer
                val scope = k0.s_2.H(1)
                com.google.android.gms.internal.measurement.H1_2.c(
                    f1 as w0.o,
                    f2 as List<*>,
                    composer,
                    scope
                )
                return unit
            }

            13 -> {
                val composer = p1 as Composer
                val scope = k0.s_2.H(1)
                val lam = f2 as s0.c_2
                com.google.android.gms.internal.measurement.c2_2.b(
                    f1 as v0.d_2,
                    lam,
                    composer,
                    scope
                )
                return unit
            }

            14 -> {
                val composer = p1 as Composer
                val scope = k0.s_2.H(49)
                val lam = f2 as s0.c_2
                E8.a_2.c(
                    f1 as y0.r_2,
                    lam,
                    composer,
                    scope
                )
                return unit
            }

            // Default items come from G.g_2; classification items are added only on API level 28
            // or above when text, the selected range and an f0.u builder are all present, and
            // otherwise only the defaults are added.
            15 -> {
                val info = p1 as W.a_2
                val context = p2 as Context
                val state = f1 as f0.f0_2
                val isRtl = state.j()

                val tc = state.m()
                var classification: TextClassification? = null
                val text: String? = tc?.L

                val offset = state.v
                // offset.a packs two ints in one Long: the high 32 bits and the low 32 bits each
                // go through layout.r and are rejoined by app.convert.G_2.b. Example:
                // 0x0000000500000009 yields r(5) and r(9).
                val offsetPx: j1.P_2? = if (offset != null) {
                    val layout = state.b
                    val v = offset.a
                    j1.P_2(
                        app.convert.G_2.b(
                            layout.r((v shr 32).toInt()),
                            layout.r((v and 0xffffffffL).toInt())
                        )
                    )
                } else null

                val builder = state.i
                val defaultItems = G.g_2(state, f2 as ae.w_2, context, 10)

                if (Build.VERSION.SDK_INT >= 28 && text != null && offsetPx != null && builder != null && builder is f0.u) {
                    // Reuse the cached classification only if it still matches the current text and range.
                    val lock = builder.e
                    // The cached value is read, and f(null) called, only when e returns true;
                    // otherwise classification stays null.
                    if (lock.e()) {
                        val cached = builder.g.value as f0.S_2?
                        classification = if (cached != null) {
                            val range = cached.b
                            if (j1.P_2.b(offsetPx.a, range) && text == cached.a) cached.c else null
                        } else null
                        lock.f(null)
                    }

                    if (classification == null) {
                        defaultItems.invoke(info)
                    } else {
                        val noActions = classification.actions.isEmpty()
                        val itemSource = builder.h
                        // With actions, an item for index 0 is added ahead of the defaults;
                        // without any, an item with index -1 is added only when there is an icon
                        // or label and also an intent or click listener.
                        if (!noActions) {
                            info.a.a(X.h_2(itemSource, classification, 0))
                        } else if ((classification.icon != null ||
                                    !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            info.a.a(X.h_2(itemSource, classification, -1))
                        }
                        defaultItems.invoke(info)
                        val actions: List<RemoteAction> = classification.actions
                        val size = actions.size
                        var idx = 0
                        // x is called for every action, but items are added only for idx above 0,
                        // because action 0 was already added before the defaults.
                        while (idx < size) {
                            com.dexterous.flutterlocalnotifications.a_2.x(actions[idx])
                            if (idx > 0) {
                                info.a.a(X.h_2(itemSource, classification, idx))
                            }
                            idx++
                        }
                    }

                    // V.c_2.a runs after the items on both paths; on the fallback path only when
                    // text and offsetPx are both non-null.
                    V.c_2.a(
                        info,
                        context,
                        isRtl,
                        text,
                        offsetPx.a
                    )
                } else {
                    defaultItems.invoke(info)
                    if (text != null && offsetPx != null) {
                        V.c_2.a(
                            info,
                            context,
                            isRtl,
                            text,
                            offsetPx.a
                        )
                    }
                }

                return unit
            }

            16 -> {
                val composer = p1 as Composer
                val scope = k0.s_2.H(1)
                val message = f2 as com.google.firebase.messaging.r_2
                (f1 as app.conversation.C1_2).a(message, composer, scope)
                return unit
            }

            17 -> {
                val composer = p1 as Composer
                val scope = k0.s_2.H(1)
                val item = f2 as h0.j4_2
                (f1 as app.conversation.F1_2).a(item, composer, scope)
                return unit
            }

            18 -> {
                val prepend = p1 as i4.w_2
                val append = p2 as i4.w_2
                val side = f1 as i4.E_2
                val hint = f2 as i4.f1_2?

                if (side == i4.E_2.PREPEND) {
                    prepend.a = hint
                    if (hint != null) {
                        prepend.b.e(hint)
                    }
                } else {
                    append.a = hint
                    if (hint != null) {
                        append.b.e(hint)
                    }
                }
                return unit

            }

            19 -> {
                val type = p1 as Int
                val event = p2

                val l = f1 as s0.i_2

                // k0.h_2 events go to l.f.b and k0.H0_2 events are ignored; k0.E0_2 and k0.t0_2
                // events first go to k0.s_2.D with type, then to l.e or to their own d, and any
                // other event has no effect.
                if (event is k0.h_2) {
                    l.f.b(event)
                } else if (event !is k0.H0_2) {
                    val m = f2 as k0.N0_2
                    if (event is k0.E0_2) {
                        k0.s_2.D(m, type, event)
                        l.e(event)
                    } else if (event is k0.t0_2) {
                        k0.s_2.D(m, type, event)
                        event.d()
                    }
                }
                return unit
            }

            else -> {
                // p1 is ignored. Each element is stored at the counter's value, which is then
                // incremented, so counter 2 writes index 2 and leaves 3; the array needs room for
                // every element or the write throws ArrayIndexOutOfBoundsException.
                val element = p2 as CoroutineContext.Element

                val counter = f2 as Ref.IntRef
                val i = counter.element++
                (f1 as Array<CoroutineContext?>)[i] = element

                return unit
            }
        }
    }
}
