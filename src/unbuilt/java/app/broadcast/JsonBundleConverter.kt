/*
 * Converts a JSONObject into an Android Bundle, one key at a time. A static table maps each
 * supported value class to a PendingResume, and its kind number picks the Bundle put call to use.
 * Nested objects recurse into child Bundles, and arrays become string lists. An unsupported class,
 * or an array element that is not a string, throws IllegalArgumentException.
 */
package app.broadcast

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

object JsonBundleConverter {
    @JvmField
    val typeHandlers = HashMap<Class<*>, PendingResume>()

    init {
        typeHandlers[Boolean::class.javaObjectType] = PendingResume(0)
        typeHandlers[Int::class.javaObjectType] = PendingResume(1)
        typeHandlers[Long::class.javaObjectType] = PendingResume(2)
        typeHandlers[Double::class.javaObjectType] = PendingResume(3)
        typeHandlers[String::class.java] = PendingResume(4)
        typeHandlers[Array<String>::class.java] = PendingResume(5)
        typeHandlers[JSONArray::class.java] = PendingResume(6)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toBundle(jsonObject: JSONObject): Bundle {
        val bundle = Bundle()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val o = jsonObject[key]
            // JSON nulls are skipped, so such keys are absent from the Bundle rather than stored
            // as null.
            if (o === JSONObject.NULL) continue
            if (o is JSONObject) {
                // A nested object becomes a child Bundle through the same conversion, to any
                // depth.
                bundle.putBundle(key, toBundle(o))
            } else {
                // Lookup is by exact class, so a value whose class has no entry, such as a Float,
                // throws here before anything is stored for that key.
                when (typeHandlers[o.javaClass]?.kind ?: throw IllegalArgumentException("Unsupported type: ${o.javaClass}")) {
                    0 -> bundle.putBoolean(key, o as Boolean)
                    1 -> bundle.putInt(key, o as Int)
                    2 -> bundle.putLong(key, o as Long)
                    3 -> bundle.putDouble(key, o as Double)
                    4 -> bundle.putString(key, o as String)
                    // A String array is registered as kind 5 but is treated as an error when it
                    // comes out of a JSON value.
                    5 -> throw IllegalArgumentException("Unexpected type from JSON")
                    else -> {
                        val jsonArray = o as JSONArray
                        val arrayList = ArrayList<String>()
                        // An empty array still stores an empty list under the key.
                        if (jsonArray.length() == 0) {
                            bundle.putStringArrayList(key, arrayList)
                        } else {
                            val length = jsonArray.length()
                            for (i in 0 until length) {
                                val opt = jsonArray[i]
                                if (opt is String) {
                                    arrayList.add(opt)
                                } else {
                                    // One non-string element aborts the whole conversion, so a
                                    // partly filled list is never stored.
                                    throw IllegalArgumentException("Unexpected type in an array: ${opt.javaClass}")
                                }
                            }
                            bundle.putStringArrayList(key, arrayList)
                        }
                    }
                }
            }
        }
        return bundle
    }
}
