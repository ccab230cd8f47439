package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.http.StringSet
import app.request.RequestManager
import app.size.Dimension
import app.size.Pixels
import app.size.Scale
import java.io.Closeable

object ImageUtils {
    /** The bitmap configs supported on this API level. */
    val supportedConfigs: Array<Bitmap.Config> = when {
        // RGBA_F16 exists only from API 26 (O), so older levels list just ARGB_8888.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            arrayOf(
                Bitmap.Config.ARGB_8888,
                Bitmap.Config.RGBA_F16,
            )
        }
        else -> {
            arrayOf(Bitmap.Config.ARGB_8888)
        }
    }

    /** The preferred bitmap config on this API level. */
    val preferredConfig = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            // HARDWARE bitmaps require API 26; earlier levels fall back to ARGB_8888.
            Bitmap.Config.HARDWARE
        }
        else -> {
            Bitmap.Config.ARGB_8888
        }
    }

    /** An empty [StringSet]. */
    val mimeTypes: StringSet = StringSet(ArrayList<String>(20).toTypedArray())

    /**
     * A convenience function to close an [Closeable].
     */
    inline fun Closeable.closeQuietly() {
        try {
            close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (@Suppress("UNUSED_VARIABLE") ignored: Exception) {
            // No-op.
        }
    }

    /** Guess the MIME type from a [url]. [url] can be a URL with special characters, e.g. '#' and '?'. */
    fun MimeTypeMap.getMimeType(url: String?): String? {
        return when {
            // Fragment and query are removed before the last path segment and dot are found. For
            // example, "a/b.photo.png?x=1#y" gives "png", and a segment with no dot gives "".
            url == null || url.isBlank() -> null
            // ignore the '#' and '?' in the url
            else -> getMimeTypeFromExtension(url.substringBefore('#').substringBefore('?').substringAfterLast('/').substringAfterLast('.', ""))
        }
    }

    /** Return the [RequestManager] for this view or create one if it doesn't exist. */
    inline val ImageView.requestManager: RequestManager
        get() = (getTag(2131362051) as? RequestManager) ?: synchronized(this) {
            ((getTag(2131362051) as? RequestManager) ?: RequestManager(this)
                .also {
                    // The manager is registered as an attach-state listener before it is stored
                    // under the tag.
                    addOnAttachStateChangeListener(it)
                    setTag(2131362051, it)
                })
        }

    /**
     * Return 'true' the uri is pointing to the android_asset scheme.
     *
     * e.g.:
     * `file:///android_asset/sample.gif` returns true
     * `file:///android_asset/dir1/dir2/sample.gif` returns true
     * `file:///mnt/sdcard/sample.gif` returns false
     */
    val Uri.isAssetUri: Boolean get() = scheme == "file" && pathSegments.firstOrNull() == "android_asset"

    /** Convert a [Dimension] to a pixel value, resolving a [Scale] if required. */
    fun Dimension.toPixelSize(scale: Scale): Int {
        // Only Pixels keeps its value. Any other dimension becomes an extreme: Int.MIN_VALUE for
        // FILL and Int.MAX_VALUE for FIT.
        return when (this) {
            is Pixels -> px
            else -> when (scale) {
                Scale.FILL -> Int.MIN_VALUE
                Scale.FIT -> Int.MAX_VALUE
            }
        }
    }
}
