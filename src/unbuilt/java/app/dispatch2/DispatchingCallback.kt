/*
 * Implements several unrelated callback interfaces in one class and picks each method's behaviour
 * from the integer kind fixed at construction, so an instance only makes sense for the methods its
 * kind selects. The apply method converts between model objects and Bundles: kinds 4, 5 and 10
 * write Bundles, while kinds 6, 7, 8, 9 and 22 read them back. Kind 9 builds a fresh kind-8
 * instance to decode its nested entries. The c method runs enable-time work for kinds 12, 13 and a
 * default, partly guarded by locks and flags. Kinds a method does not list fall through to its
 * else branch rather than failing.
 */
package app.dispatch2

import B6.T_2

import E3.h_2

import H6.V_2
import H6.v_2
import H6.w_2
import H6.y_2

import J2.E_2
import J2.F_2
import J2.L_2
import J2.M_2
import J2.a0_2
import J2.g_2
import J2.h0_2
import J2.i0_2
import J2.m_2
import J2.n0_2
import J2.n_2

import Ja.d_2

import K3.l_2
import K3.p

import L2.i_2

import M2.k_2
import M2.u

import M8.e_2

import N3.j_2

import N8.I_2
import N8.O_2
import N8.m0_2

import Oc.J_2

import Q7.f_2

import X4.s_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.util.Log

import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import q3.o
import q3.r_2

import q9.q_2

// Shared callback whose behaviour is selected by [kind].
class DispatchingCallback(val kind: Int) :
    q9.c_2, e_2, h_2, v_2, r_2, k_2 {

    /**
     * Kinds 15 and 16 ignore config and build their result from the context and the fixed argument
     * 4. Every other kind hands both context and config to d_2.
     */
    fun a(context: Context, config: Ia.e_2): Ja.a_2 = when (kind) {
        15 -> f5.e_2(context, 4)
        16 -> Ja.e_2(context, 4)
        else -> d_2(context, config)
    }

    /**
     * Kind 20 returns a one-element array built from j_2.g and 16. Every other kind returns a
     * single new L3.d_2.
     */
    override fun b(): Array<o> = when (kind) {
        20 -> arrayOf<o>(l_2(j_2.g, 16))
        else -> arrayOf<o>(L3.d_2())
    }

    /**
     * Each branch casts input to the type its kind expects, so an input of the wrong type throws
     * ClassCastException. The else branch handles every unlisted kind by passing a nullable u to
     * T2.e_2.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        // Joins the two fields with a colon and a space; for example, a = "x" and b = "y" gives
        // "x: y".
        3 -> { val r = input as J2.r_2; "${r.a}: ${r.b}" }
        4 -> {
            val p = input as a0_2
            val bundle = Bundle()
            val i = p.K
            // Zero fields are left out of the Bundle. Kind 6 reads missing keys back as 0, so the
            // value survives the round trip either way.
            if (i != 0) bundle.putInt(a0_2.N, i)
            val i2 = p.L
            if (i2 != 0) bundle.putInt(a0_2.O, i2)
            val i3 = p.M
            if (i3 != 0) bundle.putInt(a0_2.P, i3)
            bundle
        }
        5 -> {
            val q = input as F_2
            val bundle = Bundle()
            // The Parcelable under F_2.h is always written, because kind 7 asserts it is non-null.
            // Null strings and zero ints are skipped, matching kind 7, which reads them back as
            // null and 0.
            bundle.putParcelable(F_2.h, q.a)
            q.b?.let { bundle.putString(F_2.i, it) }
            q.c?.let { bundle.putString(F_2.j, it) }
            val i = q.d
            if (i != 0) bundle.putInt(F_2.k, i)
            val j = q.e
            if (j != 0) bundle.putInt(F_2.l, j)
            q.f?.let { bundle.putString(F_2.m, it) }
            q.g?.let { bundle.putString(F_2.n, it) }
            bundle
        }
        6 -> {
            val bundle = input as Bundle
            // Reverses kind 4: any absent key becomes 0.
            a0_2(
                bundle.getInt(a0_2.N, 0),
                bundle.getInt(a0_2.O, 0),
                bundle.getInt(a0_2.P, 0),
            )
        }
        7 -> {
            val bundle = input as Bundle
            // Reverses kind 5. A Bundle without the Uri throws NullPointerException from the
            // non-null assertion.
            val a = bundle.getParcelable<Uri>(F_2.h)!!
            val c = bundle.getString(F_2.i)
            val d = bundle.getString(F_2.j)
            val i = bundle.getInt(F_2.k, 0)
            val j = bundle.getInt(F_2.l, 0)
            val k = bundle.getString(F_2.m)
            val l = bundle.getString(F_2.n)
            // Rebuilds the object through the E_2 builder. Only the string read from F_2.i goes
            // through M_2.o before it is stored.
            F_2(E_2().apply {
                this.M = a
                this.N = M_2.o(c)
                this.O = d
                this.K = i
                this.L = j
                this.P = k
                this.Q = l
            })
        }
        8 -> {
            val bundle = input as Bundle
            val m = n_2.N
            val builder = m_2()
            // The getParcelable calls below need a class loader that can see the stored classes,
            // so it is set to M2.b_2's loader before the first read.
            bundle.classLoader = M2.b_2::class.java.classLoader
            // Each field falls back to a field of the default object n_2.N whenever its key is
            // absent, so a Bundle holding only a few keys still yields a complete object.
            builder.a = bundle.getString(n_2.O) ?: m.a
            builder.b = bundle.getString(n_2.P) ?: m.b

            val boxChecks = bundle.getParcelableArrayList<Bundle>(n_2.u0)
            // Each nested Bundle yields one J2.r_2 built from two strings. The second string is
            // asserted non-null, so an entry without it throws. When the list key itself is
            // missing, m0_2.O is passed to O_2.s instead.
            builder.c = O_2.s(boxChecks?.let { l ->
                val built = O_2.r()
                for (k in l.indices) {
                    val schedule = l[k]
                    val s1 = schedule.getString(J2.r_2.c)
                    val s2 = schedule.getString(J2.r_2.d)
                    built.a(J2.r_2(s1, s2!!))
                }
                built.g()
            } ?: m0_2.O)

            builder.d = bundle.getString(n_2.Q) ?: m.d
            builder.e = bundle.getInt(n_2.R, m.e)
            builder.f = bundle.getInt(n_2.S, m.f)
            builder.g = bundle.getInt(n_2.v0, m.g)
            builder.h = bundle.getInt(n_2.T, m.h)
            builder.i = bundle.getInt(n_2.U, m.i)
            builder.j = bundle.getString(n_2.V) ?: m.k
            builder.k = bundle.getParcelable<L_2>(n_2.W) ?: m.l
            builder.l = M_2.o(bundle.getString(n_2.X) ?: m.m)
            builder.m = M_2.o(bundle.getString(n_2.Y) ?: m.n)
            builder.n = bundle.getInt(n_2.Z, m.o)

            // Byte arrays are stored under numbered keys (base 36) until the first missing one.
            val measurements = ArrayList<ByteArray>()
            var idx = 0
            while (true) {
                // For example, keys ending in _0, _1 and _2 give three arrays, and the key after
                // _9 ends in _a. Because the scan stops at the first gap, entries under _0 and _2
                // without _1 give one array.
                val bytes = bundle.getByteArray(n_2.a0 + "_" + Integer.toString(idx, 36))
                if (bytes == null) break
                measurements.add(bytes)
                idx++
            }
            builder.p = measurements
            builder.q = bundle.getParcelable<J2.k_2>(n_2.b0)
            builder.r = bundle.getLong(n_2.c0, m.s)
            builder.t = bundle.getInt(n_2.d0, m.u)
            builder.u = bundle.getInt(n_2.e0, m.v)
            builder.v = bundle.getFloat(n_2.f0, m.w)
            builder.w = bundle.getInt(n_2.g0, m.x)
            builder.x = bundle.getFloat(n_2.h0, m.y)
            builder.y = bundle.getByteArray(n_2.i0)
            builder.z = bundle.getInt(n_2.j0, m.A)

            // The nested Bundle is optional, and builder.A is only assigned when it is present.
            // Inside it, each missing int reads as -1 and a missing byte array reads as null.
            bundle.getBundle(n_2.k0)?.let { cb ->
                builder.A = g_2(
                    cb.getInt(g_2.i, -1),
                    cb.getInt(g_2.j, -1),
                    cb.getInt(g_2.k, -1),
                    cb.getInt(g_2.m, -1),
                    cb.getInt(g_2.n, -1),
                    cb.getByteArray(g_2.l),
                )
            }

            builder.B = bundle.getInt(n_2.l0, m.C)
            builder.C = bundle.getInt(n_2.m0, m.D)
            builder.D = bundle.getInt(n_2.n0, m.E)
            builder.E = bundle.getInt(n_2.o0, m.F)
            builder.F = bundle.getInt(n_2.p0, m.G)
            builder.G = bundle.getInt(n_2.q0, m.H)
            builder.I = bundle.getInt(n_2.s0, m.J)
            builder.J = bundle.getInt(n_2.t0, m.K_3)
            builder.K = bundle.getInt(n_2.r0, m.L)

            // The result is built only after every builder field is set, so any new key must be
            // assigned above this call.
            n_2(builder)
        }
        9 -> {
            val bundle = input as Bundle
            // The nested Bundle under i0_2.c and the int array under i0_2.d are both required;
            // either one missing throws NullPointerException from its assertion.
            val b = bundle.getBundle(i0_2.c)!!
            val personalInfo = b.getParcelableArrayList<Bundle>(h0_2.f)
            // Each nested entry is decoded by a fresh kind-8 instance through M2.b_2.p and then
            // cast to n_2, so an element of another type throws ClassCastException. When the list
            // is absent, m0_2.O is used.
            val boxChecks: I_2 = personalInfo
                ?.let { M2.b_2.p(DispatchingCallback(kind = 8), it) }
                ?: m0_2.O
            val h = h0_2(
                b.getString(h0_2.g, ""),
                *boxChecks.map { it as n_2 }.toTypedArray(),
            )
            val c = bundle.getIntArray(i0_2.d)!!
            i0_2(h, s_2.g(c))
        }
        10 -> {
            val r = input as n0_2
            Bundle().apply {
                // The b field is stored as a nested Bundle produced by its own c method, next to
                // the int array, the boolean array and the flag.
                putBundle(n0_2.f, r.b.c())
                putIntArray(n0_2.g, r.d)
                putBooleanArray(n0_2.h, r.e)
                putBoolean(n0_2.i, r.c)
            }
        }
        // Only casts the input: a null input stays null, and an input that is not a p throws.
        19 -> input as p?
        22 -> {
            val textBundle = input as Bundle
            // Spans are applied only when both the text and the span list are present. The text is
            // copied into a SpannableString, which then replaces parsed.
            var parsed = textBundle.getCharSequence(L2.b_2.r)
            if (parsed != null) {
                val parcelableArrayList = textBundle.getParcelableArrayList<Bundle>(L2.b_2.s)
                if (parcelableArrayList != null) {
                    val spannableString = SpannableString.valueOf(parsed)
                    parsed = spannableString
                    for (bundle in parcelableArrayList) {
                        val start = bundle.getInt(L2.d_2.a)
                        val end = bundle.getInt(L2.d_2.b)
                        val flags = bundle.getInt(L2.d_2.c)
                        // The span type defaults to -1 when missing, and any type outside 1 to 4
                        // is skipped without error.
                        val spanType = bundle.getInt(L2.d_2.d, -1)
                        val bundle2 = bundle.getBundle(L2.d_2.e)
                        when (spanType) {
                            1 -> {
                                // Types 1, 2 and 4 assert that the extra Bundle is present; type 3
                                // needs no extra data.
                                val text2 = bundle2!!.getString(L2.g_2.c)!!
                                val spanPosition = bundle2.getInt(L2.g_2.d)
                                spannableString.setSpan(L2.g_2(text2, spanPosition), start, end, flags)
                            }
                            2 -> {
                                val first = bundle2!!.getInt(L2.h_2.d)
                                val second = bundle2.getInt(L2.h_2.e)
                                val third = bundle2.getInt(L2.h_2.f)
                                spannableString.setSpan(L2.h_2(first, second, third), start, end, flags)
                            }
                            3 -> spannableString.setSpan(L2.e_2(), start, end, flags)
                            4 -> {
                                val text3 = bundle2!!.getString(i_2.b)
                                // A missing string for type 4 throws NullPointerException through
                                // requireNonNull.
                                spannableString.setSpan(i_2(Objects.requireNonNull(text3)), start, end, flags)
                            }
                        }
                    }
                }
            }
            // Both alignments read as null when absent. The bitmap is read as a Parcelable first
            // and only decoded from the byte array when that is missing; bytes that BitmapFactory
            // cannot decode leave it null.
            val a = textBundle.getSerializable(L2.b_2.t) as Layout.Alignment?
            val b = textBundle.getSerializable(L2.b_2.u) as Layout.Alignment?
            val bmp = textBundle.getParcelable<Bitmap>(L2.b_2.v)
                ?: textBundle.getByteArray(L2.b_2.w)
                    ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

            // -3.4028235E38f, the negative of Float.MAX_VALUE, and Int.MIN_VALUE mark unset
            // values. The line value and its type are only read when both keys exist, so a Bundle
            // holding just one of them leaves both unset.
            var line = -3.4028235E38f
            var lineType = Int.MIN_VALUE
            if (textBundle.containsKey(L2.b_2.x) && textBundle.containsKey(L2.b_2.y)) {
                line = textBundle.getFloat(L2.b_2.x)
                lineType = textBundle.getInt(L2.b_2.y)
            }

            val lineAnchor = if (textBundle.containsKey(L2.b_2.z)) textBundle.getInt(L2.b_2.z) else Int.MIN_VALUE
            val position = if (textBundle.containsKey(L2.b_2.A)) textBundle.getFloat(L2.b_2.A) else -3.4028235E38f
            val positionAnchor = if (textBundle.containsKey(L2.b_2.B)) textBundle.getInt(L2.b_2.B) else Int.MIN_VALUE

            var textSize = -3.4028235E38f
            var textSizeType = Int.MIN_VALUE
            // Text size and its type follow the same both-or-neither rule as the line pair.
            if (textBundle.containsKey(L2.b_2.D) && textBundle.containsKey(L2.b_2.C)) {
                textSize = textBundle.getFloat(L2.b_2.D)
                textSizeType = textBundle.getInt(L2.b_2.C)
            }

            val size = if (textBundle.containsKey(L2.b_2.E)) textBundle.getFloat(L2.b_2.E) else -3.4028235E38f
            val bitmapHeight = if (textBundle.containsKey(L2.b_2.F)) textBundle.getFloat(L2.b_2.F) else -3.4028235E38f
            val hasWindowColor = textBundle.containsKey(L2.b_2.G)
            // With no colour key, the window colour falls back to -16777216.
            val windowColor = if (hasWindowColor) textBundle.getInt(L2.b_2.G) else -16777216
            // The flag only counts when a window colour was stored as well.
            val windowColorSet = textBundle.getBoolean(L2.b_2.H, false) && hasWindowColor
            val verticalType = if (textBundle.containsKey(L2.b_2.I)) textBundle.getInt(L2.b_2.I) else Int.MIN_VALUE
            // Shear defaults to 0 instead of the unset sentinel that the other floats use.
            val shearDegrees = if (textBundle.containsKey(L2.b_2.J)) textBundle.getFloat(L2.b_2.J) else 0f
            // Arguments are positional. textSizeType comes before textSize, the reverse of the
            // order used for the line pair, so keep this order if the constructor changes.
            L2.b_2(
                parsed, a, b, bmp,
                line, lineType, lineAnchor,
                position, positionAnchor,
                textSizeType, textSize,
                size, bitmapHeight,
                windowColorSet, windowColor,
                verticalType, shearDegrees
            )
        }
        // Returns field b, except that -9223372036854775807 becomes 0; for example, 5000 stays
        // 5000.
        23 -> (input as N3.a_2).b.takeUnless { it == -9223372036854775807L } ?: 0L
        else -> T2.e_2(input as u?)
    }

    // Accepts only "COMM" and "MLLT" frames; with major version 2 the fourth byte is not checked.
    override fun e(
        majorVersion: Int,
        id0: Int,
        id1: Int,
        id2: Int,
        id3: Int
    ): Boolean = id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
        id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)

    /**
     * Each branch casts listener to the type its kind expects. Kind 28 and the default only cast,
     * so they do nothing beyond throwing ClassCastException for a listener of another type.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            26 -> {
                val vControllerVar = listener as J2.V_2
                val c = C4.c_2("Player release timed out.")
                // Kind 26 passes h0 an S2.m_2 that wraps the timeout error with the fixed
                // arguments 2 and 1003.
                vControllerVar.h0(S2.m_2(2, c, 1003))
            }

            27 -> {
                val vControllerVar = listener as J2.V_2
                vControllerVar.d0()
            }

            28 -> {
                listener as T2.j_2
            }

            else -> {
                listener as T2.j_2
            }
        }
    }

    /**
     * Every kind does nothing when enabled is false.
     */
    override fun c(enabled: Boolean) {
        when (kind) {
            12 -> if (enabled) {
                // The check and the install run under the lock on L6.a_2.b, so two concurrent
                // calls cannot both see c as null. The new handler wraps the previous default
                // handler, and a repeat call only logs a warning.
                synchronized(L6.a_2.b) {
                    if (T_2.c()) {
                        D8.e_2.L()
                    }

                    if (L6.a_2.c != null) {
                        Log.w("L6.a", "Already enabled!")
                    } else {
                        val defaultUncaughtExceptionHandler =
                            Thread.getDefaultUncaughtExceptionHandler()
                        L6.a_2.c = L6.a_2(defaultUncaughtExceptionHandler)
                        Thread.setDefaultUncaughtExceptionHandler(
                            L6.a_2.c
                        )
                    }
                }
                // Runs only when w_2.CrashShield passes y_2.b. It lists files from f_2.r(), using
                // none if that returns null, and wraps each file whose J_2.L result passes a() in
                // a JSON payload. Any payloads are then run as one B6.K_2 batch on B6.A_2.c()'s
                // executor. A JSONException drops only that one file.
                if (y_2.b(w_2.CrashShield)) {
                    O7.a_2.c = true
                    if (T_2.c() && !V_2.x()) {
                        val r = f_2.r()
                        val fileList = r?.listFiles(C9.b_2(5)) ?: arrayOf<File>()
                        val arrayList = ArrayList<Any?>()
                        for (file in fileList) {
                            val c2 = J_2.L(file)
                            if (c2.a()) {
                                val jSONObject2 = JSONObject()
                                try {
                                    jSONObject2.put("crash_shield", c2.toString())
                                    arrayList.add(
                                        D8.e_2.E(
                                            null,
                                            "%s/instruments".format(*arrayOf<Any?>(B6.A_2.b())),
                                            jSONObject2,
                                            B6.c_2(2, c2)
                                        )
                                    )
                                } catch (ignored: JSONException) {
                                }
                            }
                        }

                        if (!arrayList.isEmpty()) {
                            val batch = B6.L_2(arrayList)
                            H6.L_2.l(batch)
                            B6.K_2(batch).executeOnExecutor(B6.A_2.c())
                        }
                    }
                    M6.a_2.b = true
                }
                y_2.b(w_2.ThreadCheck)
            }
            13 -> if (enabled) {
                if (T_2.c() && !V_2.x()) {
                    val r2 = f_2.r()
                    // A report is kept only when f_2.C finds JSON for the file name and that JSON
                    // gives a non-null error message. A missing timestamp reads as 0, which still
                    // counts as set.
                    val fileList2: Array<File> = if (r2 == null) {
                        arrayOf()
                    } else {
                        r2.listFiles(C9.b_2(6))
                    }
                    val reports = ArrayList<N6.a_2>()
                    for (reportFile in fileList2) {
                        val report = N6.a_2()
                        val name = reportFile.name
                        report.a = name
                        val json = f_2.C(name)
                        if (json != null) {
                            report.c = json.optLong("timestamp", 0L)
                            report.b = json.optString("error_message", null)
                        }
                        if (report.b != null && report.c != null) {
                            reports.add(report)
                        }
                    }

                    // The list goes through uc.r_2.f0 with C9.a_2(4) before it is copied. At most
                    // the first 1000 entries go into the JSON array, so 1500 reports give 1000.
                    uc.r_2.f0(reports, C9.a_2(4))
                    val jSONArray = JSONArray()
                    var i = 0
                    while (i < reports.size && i < 1000) {
                        jSONArray.put(reports[i])
                        i++
                    }

                    f_2.D("error_reports", jSONArray, B6.c_2(3, reports))
                }
            }
            else -> if (enabled) {
                // Locks on K6.c_2's class and skips all work when M6.a_2.b(K6.c_2) is true. It
                // also returns early when getAndSet shows an earlier run. Because the flag is set
                // before the work starts, a run that throws is not retried.
                synchronized(K6.c_2::class.java) {
                    if (!M6.a_2.b(K6.c_2::class.java)) {
                        try {
                            if (K6.c_2.a.getAndSet(true)) {
                                return@synchronized
                            }
                            if (T_2.c()) {
                                K6.c_2.a()
                            }
                            if (!M6.a_2.b(K6.a_2::class.java)) {
                                try {
                                    // Schedules K6.a_2.d to start at once and repeat 500 ms after
                                    // each run ends. A throw while scheduling goes to M6.a_2.a
                                    // with K6.a_2 and does not stop the rest of the enable.
                                    K6.a_2.b.scheduleWithFixedDelay(
                                        K6.a_2.d,
                                        0L,
                                        500L,
                                        TimeUnit.MILLISECONDS
                                    )
                                } catch (th: Throwable) {
                                    M6.a_2.a(th, K6.a_2::class.java)
                                }
                            }
                        } catch (th2: Throwable) {
                            // Any other throw goes to M6.a_2.a with K6.c_2's class instead of
                            // propagating to the caller.
                            M6.a_2.a(th2, K6.c_2::class.java)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kinds 0 and 1 call TransportRegistrar.b and TransportRegistrar.a respectively. Every other
     * kind calls FirebaseInstallationsRegistrar.a, each with the same container.
     */
    override fun g(container: q_2): Any? = when (kind) {
        0 -> TransportRegistrar.b(container)
        1 -> TransportRegistrar.a(container)
        else -> FirebaseInstallationsRegistrar.a(container)
    }
}
