/*
 * Bundles many unrelated zero-argument actions behind one Function0: the constructor stores an
 * integer kind and a target object, and invoke casts the target to the type that kind expects and
 * runs the matching branch. Branches range from launching a screen load and firing callbacks to
 * building serialization descriptors, creating one shared preferences store under a lock, and
 * draining registered watchers. The two largest branches decode images: one samples and scales a
 * still image over two BitmapFactory passes and then applies its orientation, the other builds an
 * animated drawable from a GIF. The dispatcher itself holds only its two constructor values.
 */
package app.conversation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.Picture
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel
import io.intercom.android.sdk.m5.inbox.InboxViewModel
import io.intercom.android.sdk.survey.QuestionState
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.tickets.create.data.TicketRepository
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenViewModel
import io.intercom.android.sdk.utilities.coil.RoundedCornersAnimatedTransformation
import java.io.File
import java.util.ArrayList
import java.util.UUID
import kotlin.jvm.functions.Function0
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * kind picks the branch in invoke and target is its sole input; a target that is not the type the
 * chosen branch casts to throws ClassCastException when invoked.
 */
class TaskDispatcher(
    val kind: Int,
    val target: Any?,
) : Function0<Any?> {

    /**
     * The extra argument is ignored; this always builds kind 1, which runs the callback and
     * returns true.
     */
    constructor(callback: ActionCallback, extra: Z0.K0_2) : this(1, callback)

    /**
     * Kinds 0 through 27 have their own branches; every other value, negative ones included, falls
     * to the else branch.
     */
    override fun invoke(): Any? = when (kind) {
        // The launch is not awaited, so invoke returns Unit before loadScreenData runs.
        0 -> { target as ChatScreen; target.coroutineScope.launch { loadScreenData(target) }; Unit }
        1 -> { target as ActionCallback; target.invoke(); true }
        2 -> { target as Presenter; target.onAction.invoke(); Unit }
        3 -> { target as Holder; target.content }
        4 -> { target as i4.G_2
            // The result is kept only when it is an i4.J_2 whose a is REFRESH; any other item, or
            // null from y0, gives null.
            val last = uc.n_2.y0((((target.b.N as C7.k0_2).M) as O.q0_2).c()) as i4.N_2?
            if (last is i4.J_2 && last.a == i4.E_2.REFRESH) last else null }
        5 -> { target as j4.b_2; target.l.e(Unit); Unit }
        6 -> { HelpCenterViewModel.a(target as HelpCenterViewModel) }
        7 -> { InboxViewModel.a(target as InboxViewModel) }
        8 -> { QuestionState.a(target as QuestionState) }
        9 -> { TicketsScreenViewModel.a(target as TicketRepository) }
        10 -> { target as C.g_2; val f = target.invoke() as File
            // A file that does not end in preferences_pb fails this check with
            // IllegalStateException rather than being returned.
            check(f.extension == "preferences_pb") { "File extension for file: ${f} does not match required extension for Preferences file: preferences_pb" }
            f.absoluteFile }
        11 -> { target as le.d_2
            val descriptor = E8.a_2.f("kotlinx.serialization.Polymorphic", ne.c_2.e, arrayOf<ne.g_2>(), f2.l_2(20, target))
            ne.b_2(descriptor, target.a) }
        12 -> { target as le.f_2; E8.a_2.f("io.intercom.android.sdk.m5.push.IntercomPushData.ConversationPushData.MessageData", ne.c_2.f, arrayOf<ne.g_2>(), le.e_2(target, 0)) }
        13 -> { target as ArrayList<*>; (target[0] as Oc.y_2).g() }
        14 -> { target as n5.k_2; target.b0.value as x5.j_2 }
        15 -> { target as ne.h_2; pe.c0_2.e(target, target.k) }
        16 -> { val options = BitmapFactory.Options()
            target as o5.d_2
            val imageSource = target.a
            // Exceptions met while reading are kept in exceptionSource.M and rethrown after each
            // read below.
            val exceptionSource = Re.w_2(imageSource.e())
            val bufferedSource = Je.b_2.c(exceptionSource)
            // This first pass only fills outWidth, outHeight, outMimeType and outConfig; no pixels
            // are allocated, and those values drive the sampling choices before the real decode.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(Je.i_2(Je.b_2.c(Je.B_2(bufferedSource)), 1), null, options)
            (exceptionSource.M as Exception?)?.let { throw it }
            options.inJustDecodeBounds = false
            val mimeType = options.outMimeType
            val orientationPolicy = target.d
            val orientation =
                when (orientationPolicy.ordinal) {
                    0 -> o5.j_2.c
                    // Policy 1 reads orientation only for MIME types listed in o5.n_2.a; an
                    // unknown or missing type keeps the default o5.j_2.c without touching the
                    // stream.
                    1 -> if (mimeType == null || !o5.n_2.a.contains(mimeType)) {
                        o5.j_2.c
                    } else {
                        orientationOf(bufferedSource)
                    }
                    2 -> orientationOf(bufferedSource)
                    else -> throw C4.c_2(0, 0)
                }
            (exceptionSource.M as Exception?)?.let { throw it }
            options.inMutable = false
            val requestOptions = target.b
            val colorSpace = requestOptions.c
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
            }
            options.inPremultiplied = requestOptions.h
            val rotationDegrees = orientation.b
            var inPreferredConfig = requestOptions.b
            val isFlipped = orientation.a
            // A flipped or rotated image is redrawn onto a new bitmap later, so a null config, or
            // one that E8.a_2.v accepts, is replaced by ARGB_8888.
            if (isFlipped || rotationDegrees > 0) {
                if (inPreferredConfig == null || E8.a_2.v(inPreferredConfig)) {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
            }
            // JPEG holds no alpha, so when requestOptions.g allows it an ARGB_8888 request drops
            // to RGB_565, halving memory per pixel.
            if (requestOptions.g && inPreferredConfig == Bitmap.Config.ARGB_8888 && mimeType == "image/jpeg") {
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                // A wide-gamut RGBA_F16 source keeps that config unless HARDWARE was requested.
                if (options.outConfig === Bitmap.Config.RGBA_F16 && inPreferredConfig != Bitmap.Config.HARDWARE) {
                    inPreferredConfig = Bitmap.Config.RGBA_F16
                }
            }
            options.inPreferredConfig = inPreferredConfig
            val metadata = imageSource.d()
            // For this metadata and size, the image is decoded unsampled and scaled from its
            // stored density to the display density.
            if (metadata is o5.B_2 && requestOptions.d == y5.i_2.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.d
                options.inTargetDensity = requestOptions.a.resources.displayMetrics.densityDpi
            } else if (options.outWidth > 0 && options.outHeight > 0) {
                // Width and height are swapped for 90 or 270 degrees because the rotation happens
                // after decoding, so the target size must match the upright image.
                val outWidth = if (rotationDegrees == 90 || rotationDegrees == 270) options.outHeight else options.outWidth
                val outHeight = if (rotationDegrees == 90 || rotationDegrees == 270) options.outWidth else options.outHeight
                val dstWidth = if (requestOptions.d == y5.i_2.c) outWidth else C5.i_2.e(requestOptions.d.a, requestOptions.e)
                val dstHeight = if (requestOptions.d == y5.i_2.c) outHeight else C5.i_2.e(requestOptions.d.b, requestOptions.e)
                // highestOneBit rounds down to a power of two. Example: 4000x3000 into 1000x1000
                // gives 4 and 2; mode 0 takes 2, mode 1 takes 4, and coerceAtLeast keeps 1 when
                // the image is smaller than the target.
                val widthInSampleSize = Integer.highestOneBit(outWidth / dstWidth)
                val heightInSampleSize = Integer.highestOneBit(outHeight / dstHeight)
                val inSampleSize =
                    when (requestOptions.e.ordinal) {
                        0 -> { min(widthInSampleSize, heightInSampleSize) }
                        1 -> { max(widthInSampleSize, heightInSampleSize) }
                        else -> throw C4.c_2(0, 0)
                    }.coerceAtLeast(1)
                options.inSampleSize = inSampleSize
                // The scale left after sampling. With sample 2 above: 1000/2000 = 0.5 and
                // 1000/1500 ≈ 0.667; mode 0 takes 0.667 so both sides cover the target, and mode 1
                // takes 0.5 so both fit.
                val widthScale = dstWidth / (outWidth / inSampleSize.toDouble())
                val heightScale = dstHeight / (outHeight / inSampleSize.toDouble())
                var scale =
                    when (requestOptions.e.ordinal) {
                        0 -> { max(widthScale, heightScale) }
                        1 -> { min(widthScale, heightScale) }
                        else -> throw C4.c_2(0, 0)
                    }
                // With requestOptions.f set, the image is never enlarged past its sampled size.
                if (requestOptions.f && scale > 1.0) {
                    scale = 1.0
                }
                val density = scale == 1.0
                options.inScaled = !density
                if (!density) {
                    if (scale > 1.0) {
                        // BitmapFactory scales by inTargetDensity / inDensity, so one density is
                        // fixed at Int.MAX_VALUE and the other is derived from the scale to keep
                        // the ratio as precise as possible.
                        options.inDensity = Jc.a_2.E(kotlin.Int.MAX_VALUE / scale)
                        options.inTargetDensity = kotlin.Int.MAX_VALUE
                    } else {
                        options.inDensity = kotlin.Int.MAX_VALUE
                        options.inTargetDensity = Jc.a_2.E(kotlin.Int.MAX_VALUE * scale)
                    }
                }
            } else {
                // Bounds were not readable, so the image decodes at full size without scaling.
                options.inSampleSize = 1
                options.inScaled = false
            }
            // The full decode reads bufferedSource itself and closes it afterward.
            val decodedBitmap = bufferedSource.use {
                BitmapFactory.decodeStream(Je.i_2(it, 1), null, options)
            }
            (exceptionSource.M as Exception?)?.let { throw it }
            val bitmap = decodedBitmap ?: error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            // The bitmap is stamped with the display density so scaling was already applied and is
            // not done again when drawn.
            bitmap.setDensity(requestOptions.a.resources.displayMetrics.densityDpi)
            val inFinalBitmap = if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                var cx = bitmap.width / 2f
                var cy = bitmap.height / 2f
                // Flip and rotation both pivot on the center, so the result can land off the
                // origin. Example: 400x300 rotated 90 degrees maps to a rect with left 50 and top
                // -50, so the translate by (-50, 50) puts it at 0,0 on a new 300x400 bitmap.
                if (isFlipped) {
                    matrix.postScale(-1f, 1f, cx, cy)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), cx, cy)
                }
                val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rect)
                cx = rect.left
                cy = rect.top
                if (cx != 0f || cy != 0f) {
                    matrix.postTranslate(-cx, -cy)
                }
                val inSampledBitmap = if (rotationDegrees == 90 || rotationDegrees == 270) {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(inSampledBitmap).drawBitmap(bitmap, matrix, o5.m_2.a)
                // The source bitmap is recycled once drawn; only the new rotated copy is returned.
                bitmap.recycle()
                inSampledBitmap
            } else {
                bitmap
            }
            val drawable = BitmapDrawable(requestOptions.a.resources, inFinalBitmap)
            // The flag is true when the image was sampled down or scaled.
            o5.g_2(drawable, options.inSampleSize > 1 || options.inScaled) }
        17 -> { target as o5.s_2
            val bufferedSource = Je.b_2.c(o5.p(target.b.e()))
            val movie = bufferedSource.use { Movie.decodeStream(it.L()) }
            // A null movie or one with zero width or height fails with "Failed to decode GIF."
            check(movie != null && movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF." }
            val requestOptions = target.c
            // Opaque GIFs may use RGB_565 when allowed; a HARDWARE request becomes ARGB_8888, and
            // otherwise the requested config is used as given.
            val config = if (movie.isOpaque && requestOptions.g) {
                Bitmap.Config.RGB_565
            } else if (Build.VERSION.SDK_INT >= 26 && requestOptions.b == Bitmap.Config.HARDWARE) {
                Bitmap.Config.ARGB_8888
            } else {
                requestOptions.b
            }
            val drawable = q5.b_2(movie, config, requestOptions.e)
            val parameters = requestOptions.l
            // An absent repeat count defaults to -1; any value below -1 is rejected with
            // IllegalArgumentException.
            val repeatCount = parameters.d("coil#repeat_count") as Int? ?: -1
            require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
            drawable.a0 = repeatCount
            val onStart = parameters.d("coil#animation_start_callback") as (() -> Unit)?
            val onEnd = parameters.d("coil#animation_end_callback") as (() -> Unit)?
            if (onStart != null || onEnd != null) {
                // A listener is added only when at least one of the two callbacks is set.
                drawable.O.add(C5.c_2(onStart, onEnd))
            }
            val transformation = parameters.d("coil#animated_transformation") as RoundedCornersAnimatedTransformation?
            val frameMovie = drawable.K
            // The transformation is recorded once into a Picture sized to the movie frame; without
            // one, or with an empty frame, any earlier picture is cleared and the result is
            // UNCHANGED.
            if (transformation != null && frameMovie.width() > 0 && frameMovie.height() > 0) {
                val picture = Picture()
                drawable.c0 = transformation.transform(picture.beginRecording(frameMovie.width(), frameMovie.height()))
                picture.endRecording()
                drawable.b0 = picture
                drawable.d0 = true
            } else {
                drawable.b0 = null
                drawable.c0 = A5.b_2.UNCHANGED
                drawable.d0 = false
            }
            // Invalidating makes the drawable redraw with the new repeat count and transformation.
            drawable.invalidateSelf()
            o5.g_2(drawable, false) }
        18 -> { Answer.MediaAnswer.MediaItem.a(target as Answer.MediaAnswer.MediaItem) }
        19 -> { target as pe.Z_2; E8.a_2.f("kotlin.Unit", ne.k_2.h, arrayOf<ne.g_2>(), f2.l_2(24, target)) }
        20 -> { target as qa.l0_2
            UUID.randomUUID().toString() }
        21 -> { target as s2.h_2
            // The store is created once per process under the shared lock and cached in s2.h_2.f;
            // later calls return the cached one.
            synchronized(s2.h_2.d) {
                var dataStore = s2.h_2.f
                if (dataStore == null) {
                    // Remove the old preferences file before the store is created
                    val legacyFile = X4.s_2.r(target.a, "GlanceAppWidgetManager" + ".preferences_pb")
                    if (legacyFile.exists()) {
                        legacyFile.delete()
                    }
                    dataStore = s2.h_2.e.b(s2.f_2.a[0], target.a) as f2.j_2
                    s2.h_2.f = dataStore
                }
                dataStore
            } }
        // A value is produced only when the packed value differs from that constant and E0.e_2.e
        // rejects it; otherwise null.
        22 -> { target as t1.b_2; if ((target.c.value as E0.e_2).a != 9205357640488583168L && !E0.e_2.e(
            (target.c.value as E0.e_2).a)) target.a.b((target.c.value as E0.e_2).a) else null }
        23 -> { target as Array<Any?>; kotlin.jvm.internal.l_2.a(target) }
        24 -> { target as v0.b_2
            // target.N must be set before this kind is invoked, or IllegalArgumentException is
            // thrown.
            val arg = target.N ?: throw IllegalArgumentException("Value should be initialized")
            target.K.j(target, arg) }
        25 -> { target as v0.i_2
            target.M?.let { providerInfo ->
                val bundle = com.google.android.gms.internal.measurement.c2_2.i(*arrayOf<Pair<String, Any?>>())
                providerInfo.c(bundle)
                // An empty bundle becomes null, and a null M also yields null.
                bundle.takeIf { !it.isEmpty }
            } }
        26 -> { target as w0.r_2
            // target.c guards against re-entry: a nested call skips the body, and the outer loop
            // reruns while target.c() returns true.
            do {
                synchronized(target.g) {
                    if (!target.c) {
                        target.c = true
                        try {
                            val content = target.f.K
                            val size = target.f.M
                            var index = 0
                            while (index < size) {
                                val watcher = content[index] as w0.q_2
                                val baseContentList = watcher.g.b
                                val statuses = watcher.g.a
                                // Each Long in statuses holds eight one-byte slot states, and the
                                // last Long is not walked as a group.
                                val last = statuses.size - 2
                                // Walk the metadata groups and hand every occupied slot to the watcher
                                if (last >= 0) {
                                    var group = 0
                                    while (true) {
                                        var status = statuses[group]
                                        // Groups with no occupied slot under this mask test are
                                        // skipped whole.
                                        if (((status.inv() shl 7) and status and -9187201950435737472L) != -9187201950435737472L) {
                                            // Gives 8 for every group before the last and 7 for
                                            // the last: for group less than last the shifted value
                                            // is 0, and at group equal to last it is 1.
                                            val limit = 8 - ((group - last).inv() ushr 31)
                                            for (slot in 0 until limit) {
                                                // A slot byte below 128 marks an occupied entry,
                                                // whose item is handed to the watcher.
                                                if ((status and 255L) < 128L) {
                                                    watcher.a_3.invoke(baseContentList[(group shl 3) + slot])
                                                }
                                                status = status shr 8
                                            }
                                            if (limit != 8) {
                                                break
                                            }
                                        }
                                        if (group == last) {
                                            break
                                        }
                                        group += 1
                                    }
                                }
                                // Each watcher's collection is handled by watcher.g.b() after its
                                // walk.
                                watcher.g.b()
                                index += 1
                            }
                        } finally {
                            // The guard is cleared in finally, so an exception thrown by a watcher
                            // does not block later passes.
                            target.c = false
                        }
                    }
                }
            } while (target.c())
            Unit }
        27 -> { target as w4.f_2
            // Registers an observer built from the target on its lifecycle.
            target.lifecycle.a(
                w4.a_2(target)
            )
            Unit }
        else -> { target as Ia.a_2
            // The activity is preferred when present; otherwise target.N is used as the Context.
            val activity = target.L as Gb.e_2?
            val context = activity ?: target.N as Context
            "${context.packageName}.flutter.share_provider" }
    }

    /**
     * Maps the EXIF Orientation tag to a flip flag and a clockwise rotation: 2, 4, 5 and 7 are
     * mirrored, 3 and 4 turn 180 degrees, 5 and 8 turn 270, 6 and 7 turn 90, and any other value
     * gives no flip and 0.
     */
    private fun orientationOf(source: Je.D_2): o5.j_2 {
        val reader = o2.h_2(o5.k_2(Je.i_2(Je.b_2.c(Je.B_2(source)), 1)))
        val orientationAttr = reader.c(1, "Orientation")
        val isFlipped =
            orientationAttr == 2 ||
                orientationAttr == 7 ||
                orientationAttr == 4 ||
                orientationAttr == 5
        val rotationDegrees =
            when (reader.c(1, "Orientation")) {
                3, 4 -> { 180 }
                5, 8 -> { 270 }
                6, 7 -> { 90 }
                else -> 0
            }
        return o5.j_2(isFlipped, rotationDegrees)
    }
}
