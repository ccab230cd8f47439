/*
 * Turns one argument into a result by a branch chosen by the immutable kind, with no other shared
 * state. invoke first casts arg0 to the type its branch expects, so passing the wrong type for a
 * kind throws ClassCastException. Branches cover querying text-processing activities, unwrapping a
 * Context one level, packing two floats into a Long and unpacking them again, setting a flag on a
 * builder, and reading the night-mode bits of a Resources. Any kind outside 0 to 28 falls to the
 * final branch, which treats arg0 as Resources.
 */
package functions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import java.io.File

/**
 * Because kind is fixed at construction, each instance runs the same branch on every call.
 */
public class SwitchFunction(public val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg0: Any?): Any? {
        when (kind) {
            1 -> {
                val receiver = arg0 as Sequence<*>
                return receiver.iterator()
            }

            0 -> {
                val receiver = arg0 as Context
                // Text-processing activities: this app's own, or exported ones whose permission is granted.
                val activities = receiver.packageManager.queryIntentActivities(
                    Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
                    0,
                )
                // Presized to the query result, since the filter can only drop entries and never
                // add them.
                val result = ArrayList<ResolveInfo>(activities.size)
                val size = activities.size
                for (index in 0 until size) {
                    val info = activities[index]
                    // Activities from this app's own package skip both checks and are always kept;
                    // another package's activity is dropped if it isn't exported, or if it names a
                    // permission this app doesn't hold.
                    if (receiver.packageName != info.activityInfo.packageName) {
                        val activityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        // A null permission means none is required, so the exported activity is
                        // kept.
                        if (permission != null &&
                            receiver.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                        ) {
                            continue
                        }
                    }
                    result.add(info)
                }
                return result
            }

            2 -> {
                // True only when the argument itself is null.
                return arg0 == null
            }

            3 -> {
                val receiver = arg0 as yc.g_2
                return receiver as? ae.s_2
            }

            4 -> {
                val receiver = arg0 as Context
                // Unwraps exactly one level: it returns the wrapper's base context, or null when
                // the context isn't a ContextWrapper.
                return (receiver as? ContextWrapper)?.baseContext
            }

            5 -> {
                val receiver = arg0 as Context
                return (receiver as? ContextWrapper)?.baseContext
            }

            6 -> {
                val extras = arg0 as A2.c_2
                return c4.o()
            }

            7 -> {
                val receiver = arg0 as Context
                return (receiver as? ContextWrapper)?.baseContext
            }

            8 -> {
                val receiver = arg0 as Context
                // Null unless the context is itself an Activity; a wrapper around an Activity also
                // gives null, since nothing is unwrapped here.
                return (receiver as? Activity)
            }

            9 -> {
                val receiver = arg0 as c4.w_2
                return receiver.M
            }

            10 -> {
                val receiver = arg0 as c4.w_2
                return (receiver as? c4.y_2)?.P?.let {
                    it.t(it.L)
                }
            }

            11 -> {
                val builder = arg0 as app.lambdas.F_2
                // Mutates the builder in place; the Unit return only satisfies the Function1
                // signature.
                builder.b = true
                return Unit
            }

            12 -> {
                val receiver = arg0 as List<Any?>
                return Unit
            }

            13 -> {
                val receiver = arg0 as o1.i_2
                return Unit
            }

            14 -> {
                val extras = arg0 as A2.c_2
                return d4.a_2(androidx.lifecycle.c0_2.b(extras))
            }

            15 -> {
                val receiver = arg0 as B.r_2<*>
                // Ignores the receiver; kind 17 passes the same C.f_2.r(700, 0, null, 6) argument
                // and the same 2, but calls d instead of c.
                return B.Y_2.c(C.f_2.r(700, 0, null, 6), 2)
            }

            16 -> {
                val receiver = arg0 as B.r_2<*>
                val current = (receiver as B.y_2<*>).c() as c4.i_2
                val destination = current.L as d4.h_2
                c4.w_2.O
                // Visits the destination and its parents; none of them yields a transition.
                for (node in z9.u0_2.w(destination)) {
                    if (node is d4.h_2) {
                        node.javaClass
                        continue
                    }
                    if (node is d4.f_2) {
                        node.javaClass
                    }
                }
                return null
            }

            17 -> {
                val receiver = arg0 as B.r_2<*>
                return B.Y_2.d(C.f_2.r(700, 0, null, 6), 2)
            }

            18 -> {
                val receiver = arg0 as c4.i_2
                return receiver.P
            }

            19 -> {
                val receiver = arg0 as E0.b_2
                // The high 32 bits hold the first float's raw bits and the low 32 bits the second.
                // The mask clears both sign bits before the marker comparison, so the marker
                // matches whatever the signs are, and in that case f0.O_2.a is returned instead of
                // a C.r_2.
                val packedValue = receiver.a
                // Both halves being NaN marks the unspecified value.
                return if ((0x7fffffff7fffffffL and packedValue) != 9205357640488583168L) C.r_2(
                    Float.fromBits((packedValue shr 32).toInt()),
                    Float.fromBits((receiver.a and 0xffffffffL).toInt()),
                )
                else f0.O_2.a
            }

            20 -> {
                val receiver = arg0 as C.r_2
                val width = receiver.a
                val height = receiver.b
                // Inverse of kind 19. The low half is masked because toLong sign-extends: height
                // -1.0f has raw bits 0xBF800000, which become 0xFFFFFFFFBF800000 and would fill
                // the width half with ones; the mask keeps 0x00000000BF800000.
                val packedValue = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                return E0.b_2(packedValue)
            }

            21 -> {
                val receiver = arg0 as File
                // canonicalFile resolves "." and ".." segments and symbolic links, and throws
                // IOException if the filesystem query fails.
                return f2.z0_2(receiver.canonicalFile.absolutePath)
            }

            22 -> {
                val extras = arg0 as A2.c_2
                return f4.b_2(androidx.lifecycle.c0_2.b(extras))
            }

            23 -> {
                val receiver = arg0 as c4.w_2
                // Returns M only when its P.L equals this receiver's L.a; otherwise null. Kind 24
                // does the same.
                return receiver.M?.takeIf { it.P.L == receiver.L.a }
            }

            24 -> {
                val receiver = arg0 as c4.w_2
                return receiver.M?.takeIf { it.P.L == receiver.L.a }
            }

            25 -> {
                val builder = arg0 as app.lambdas.F_2
                builder.c = true
                return Unit
            }

            26 -> {
                val receiver = arg0 as c4.w_2
                return receiver.L.a
            }

            27 -> {
                val receiver = arg0 as android.content.res.Resources
                return false
            }

            28 -> {
                val receiver = arg0 as android.content.res.Resources
                return true
            }

            else -> {
                val receiver = arg0 as android.content.res.Resources
                // Kinds 27 and 28 ignore the resources and return fixed values; this branch masks
                // uiMode and is true only when the result equals UI_MODE_NIGHT_YES.
                return receiver.configuration.uiMode and 48 == Configuration.UI_MODE_NIGHT_YES
            }

        }
    }


}
