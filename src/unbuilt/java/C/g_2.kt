/*
 * Holds an integer K and two captured values L and M, and when invoked runs one of 30 behaviours
 * selected by K, casting L and M to the types that branch needs. The two secondary constructors
 * fix K: a block with its scope becomes case 17, and a state with an entry becomes case 15. Most
 * branches return Unit, cases 21 and 25 return true, case 9 returns a composed value, and the rest
 * return whatever their helper returns. Any K outside 0 to 28 falls to the final branch.
 */
package C

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.accessibility.AccessibilityManager
import android.view.textclassifier.TextClassification
import app.conversation.E5_2
import app.conversation.d2_2
import app.conversation.h4_2
import app.conversation.i4_2
import app.conversation.k4
import app.conversation.n3_2
import io.intercom.android.sdk.blocks.ConversationRatingCard
import io.intercom.android.sdk.m5.conversation.utils.audio.AudioPermissionHandlerKt
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Parameter-free action; [K] selects the operation that runs on the captured [L] and [M].
 */
class g_2(
    @JvmField val K: Int,
    @JvmField val L: Any?,
    @JvmField val M: Any?,
) : () -> Any? {

    /**
     * Puts the scope in L and the block in M, which is the order case 17 casts them in.
     */
    constructor(block: suspend () -> Unit, scope: CoroutineScope) : this(17, scope, block)

    /**
     * Puts the state in L and the entry in M for case 15, which trims the state's list at that
     * entry.
     */
    constructor(state: c4.m_2, entry: c4.i_2, flag: Boolean) : this(15, state, entry)

    override fun invoke(): Any? = when (K) {
        // The result of trySend is not checked, so this branch returns Unit whether or not the
        // channel accepted M.
        0 -> {
            (L as Channel<Any?>).trySend(M)
            Unit
        }
        1 -> {
            val node = L as E.B_2
            val scope = M as Y0.J_2
            node.g0 =
                node.b0.createOutline_Pq9zytI(scope.K.d(), scope.getLayoutDirection(), scope)
            Unit
        }
        2 -> {
            val local = W0.e0_2.a
            val root = M as E.c0_2
            (L as Ref.ObjectRef<Any?>).element = Y0.l_2.h(root, local)
            Unit
        }
        3 -> {
            // Cases 3, 5 and 6 follow one pattern: read the value from L, read a surface from a
            // state inside M, then hand the queue, the value and C7.k0_2 of surface and value to a
            // helper.
            val obj = (L as k0.E_2).getValue() as N.g_2
            val queue = M as N.w_2
            val surface = queue.d.f.getValue() as Nc.g_2
            N.h_2(queue, obj, C7.k0_2(surface, obj))
        }
        4 -> {
            O.o0_2(L as v0.e_2, uc.v_2.K, M as v0.d_2)
        }
        5 -> {
            val obj = (L as k0.E_2).getValue() as P.d_2
            val queue = M as P.y_2
            val surface = (queue.c.h as O.V_2).getValue() as Nc.g_2
            P.e_2(queue, obj, C7.k0_2(surface, obj))
        }
        6 -> {
            val obj = (L as k0.E_2).getValue() as Q.t_2
            val queue = M as Q.I_2
            val surface = (queue.d.f as O.V_2).getValue() as Nc.g_2
            Q.u(queue, obj, C7.k0_2(surface, obj))
        }
        7 -> {
            ((L as Q4.b_2).L as R4.a_2).b(M as Gb.n_2)
            Unit
        }
        8 -> {
            val new = L as o1.w_2
            val result = M as k0.a0_2
            val r = (result.getValue() as o1.w_2).b
            // Compares b through app.convert.P_2.b and c with ==, so the state is written only
            // when L actually differs from the stored value.
            val same = app.convert.P_2.b(new.b, r) &&
                    new.c == (result.getValue() as o1.w_2).c
            if (!same) result.setValue(new)
            Unit
        }
        9 -> {
            val state = L as U.F0_2?
            var composed: j1.g_2? = null
            // Folds each function in state.c over a builder seeded with state.b and caches the
            // result back in state.b. An empty chain keeps b unchanged, and M is returned when L
            // or the result is null.
            if (state != null) {
                val chain = state.c
                composed = if (chain.isEmpty()) {
                    state.b
                } else {
                    val builder = U.k0_2(state.b)
                    for (i in 0 until chain.size) {
                        (chain.get(i) as (U.k0_2) -> Any?).invoke(builder)
                    }
                    builder.b
                }
                state.b = composed
            }
            composed ?: M as j1.g_2?
        }
        10 -> {
            val receiver = L as Xd.o
            val input = M as String
            // Passes a matcher for the input, start index 0 and the input itself to cb.e_2.c.
            cb.e_2.c(receiver.K.matcher(input), 0, input)
        }
        11 -> {
            val result = (M as () -> Any?).invoke()
            (L as Ref.ObjectRef<Any?>).element = result
            Unit
        }
        12 -> {
            val source = (M as () -> Any?).invoke() as W0.w_2
            v1.j_2(Jc.a_2.D((L as b0.f_2).B(source)))
        }
        13 -> {
            val state = L as X.d_2
            state.d.invoke(M as X.g_2)
            Unit
        }
        14 -> {
            val classification = M as TextClassification
            // The request code is the text's hash, or 0 when there is no text. FLAG_UPDATE_CURRENT
            // makes texts with the same hash reuse one PendingIntent and refresh its intent.
            val requestCode = classification.text?.hashCode() ?: 0
            val intent = classification.intent
            val context = L as Context
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val action = PendingIntent.getActivity(context, requestCode, intent, flags)
            // On API 34 and higher the intent is sent with options built through F0.z_2.f, and a
            // CanceledException is only logged. Older versions send without options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    action.send(F0.z_2.f(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e(
                        "TextClassification",
                        "error sending pendingIntent: $action error: $e"
                    )
                }
            } else {
                @Suppress("DEPRECATION")
                action.send()
            }
            Unit
        }
        15 -> {
            val self = L as c4.m_2
            val interaction = M as c4.i_2
            // Holding self.a's lock keeps the read and the write of b together. Example: trimming
            // [a, b, c] at b leaves [a]; if the interaction is absent, the whole list is kept.
            synchronized(self.a) {
                // keep only the entries before [interaction]
                self.b.l(null, (self.b.getValue() as Iterable<*>).takeWhile { it != interaction })
            }
            Unit
        }
        16 -> {
            (L as d4.p).e(M as c4.i_2, false)
            Unit
        }
        17 -> {
            (L as CoroutineScope).launch(
                start = CoroutineStart.UNDISPATCHED,
                block = f0.n0_2(M as suspend () -> Unit, null) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }
        18 -> {
            val magnifierSize = ((M as k0.a0_2).getValue() as v1.l_2).a
            val manager = L as f0.f0_2
            // The result packs x as Float bits in the high 32 bits and y in the low 32 bits. Each
            // missing input returns the same fixed constant instead.
            val packed: Long = run {
                val position = manager.i() ?: return@run 9205357640488583168L
                val text = manager.m()
                if (text == null || text.L.length == 0) return@run 9205357640488583168L
                val handle = manager.q.getValue() as U.M_2?
                val mapping = if (handle == null) -1 else f0.h0_2.`$SwitchMap$U$M_2`[handle.ordinal]
                if (mapping == -1) return@run 9205357640488583168L
                // Mappings 1 and 2 take the high 32 bits of n().b, mapping 3 takes the low 32
                // bits, and any other mapping throws.
                val rawOffset: Long = when (mapping) {
                    1, 2 -> manager.n().b shr 32
                    3 -> manager.n().b and 0xffffffffL
                    else -> throw C4.c_2(0, 0)
                }
                val offset = rawOffset.toInt()
                val layoutResult = manager.d?.d() ?: return@run 9205357640488583168L
                val layoutText = manager.d?.a?.a ?: return@run 9205357640488583168L
                // The offset is mapped through b.r and then clamped to the range from 0 to the
                // text length.
                val transformedOffset = Qe.f_2.f(manager.b.r(offset), 0, layoutText.L.length)
                val x = Float.fromBits((layoutResult.d(position.a) shr 32).toInt())
                val layout = layoutResult.a
                val lines = layout.b
                val line = lines.d(transformedOffset)
                val lineLeft = layout.d(line)
                val lineRight = layout.e(line)
                // Taking minOf and maxOf lets the clamp work whichever of lineLeft and lineRight
                // is larger.
                val clampedX = Qe.f_2.e(x, minOf(lineLeft, lineRight), maxOf(lineLeft, lineRight))
                // too far from the line for the magnifier width
                if (!v1.l_2.a(magnifierSize, 0L) &&
                    Math.abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2
                ) {
                    // Reached when v1.l_2.a(size, 0L) is false and x is more than half the high 32
                    // bits of the size from the clamped x. Example: with 100 there, an x 60 past
                    // the line edge exceeds 50.
                    return@run 9205357640488583168L
                }
                val lineTop = lines.f(line)
                // y is midway between lines.f(line) and lines.b(line); for example, 10 and 30 give
                // 20.
                val centerY = (lines.b(line) - lineTop) / 2 + lineTop
                (clampedX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
            }
            E0.b_2(packed)
        }
        19 -> {
            (L as h.g_2).c = M as Function0<Unit>
            Unit
        }
        20 -> {
            (L as h.k_2).d = M as Function2<j1.g_2, j1.g_2, Unit>
            Unit
        }
        21 -> {
            val settlingSheet = L as h4_2
            // The launch happens only when d.d accepts PartiallyExpanded, and the branch returns
            // true either way.
            val target = (settlingSheet.d.d as (i4_2) -> Any?).invoke(i4_2.PartiallyExpanded) as Boolean
            if (target) {
                (M as CoroutineScope).launch(
                    block = n3_2(settlingSheet, null) as suspend CoroutineScope.() -> Unit
                )
            }
            true
        }
        22 -> {
            val id = M as d2_2
            val targetState = id.a
            val open = L as k4
            // Does nothing when L already equals id.a. Otherwise it passes f2.l_2(8, open) with
            // id.b to uc.s_2.i0, then calls r on id.c's a, if both exist.
            if (open != targetState) {
                uc.s_2.i0(f2.l_2(8, open), id.b)
                id.c?.let { r ->
                    r.a?.let { it.r(r, null) }
                }
            }
            Unit
        }
        23 -> {
            (L as Context).getSharedPreferences(M as String, 0)
        }
        24 -> {
            val listener = L as i0.e0_2
            val accessibilityManager = M as AccessibilityManager
            // The state listener is always removed. The touch-exploration listener is removed only
            // when N is set, and O only on API 33 and higher.
            accessibilityManager.removeAccessibilityStateChangeListener(listener)
            listener.N?.let { accessibilityManager.removeTouchExplorationStateChangeListener(it) }
            if (Build.VERSION.SDK_INT >= 33) {
                listener.O?.let { i0.b0_2.b(accessibilityManager, Gb.b_2.i(it)) }
            }
            Unit
        }
        25 -> {
            (L as CoroutineScope).launch(
                block = i0.x_2(M as E5_2, null) as suspend CoroutineScope.() -> Unit
            )
            true
        }
        26 -> {
            val context = L as Context
            val name: String = (M as i2.a_2).K
            // The name gets ".preferences_pb" appended, so "user" becomes "user.preferences_pb".
            X4.s_2.r(context, name.plus(".preferences_pb"))
        }
        27 -> {
            ConversationRatingCard.a(L as ConversationRatingCard, M as Context)
        }
        28 -> {
            AudioPermissionHandlerKt.d(L as () -> Unit, M as k0.a0_2)
        }
        else -> {
            AudioPermissionHandlerKt.c(L as Context, M as k0.a0_2)
        }
    }
}
