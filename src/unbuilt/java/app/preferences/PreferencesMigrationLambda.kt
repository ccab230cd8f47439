/*
 * First collects the names of keys currentData already holds, then reads view's shared preference
 * entries and keeps only those view.b admits. Set values are converted and present names are
 * dropped, and each survivor is written, by runtime type, into the buffer from currentData.c(),
 * whose d() is returned.
 */
package app.preferences

import java.util.ArrayList
import java.util.LinkedHashMap

// Copies the shared preference values whose keys are not yet set into the preferences.
class PreferencesMigrationLambda : suspend (h2.d_2, j2.f_2) -> Any? {
    override suspend fun invoke(view: h2.d_2, currentData: j2.f_2): Any? {
        val keySet = currentData.a().keys
        val arrayList = ArrayList<String>(uc.o.d0(keySet, 0xa))
        for (e1 in keySet) arrayList.add(e1.a)
        val all: Map<String, Any?> = view.a.all
        val linkedHashMap = LinkedHashMap<String, Any?>()
        all.keys.forEach { e ->
            val allowList = view.b
            // A null view.b admits every key.
            if (allowList == null || allowList.contains(e)) linkedHashMap.put(e, all.get(e))
        }
        val map = LinkedHashMap<String, Any?>(uc.B_2.R(linkedHashMap.size))
        for ((key, value) in linkedHashMap.entries) {
            val value1 = if (value is Set<*>) uc.n_2.e1(value) else value
            map.put(key, value1)
        }
        val linkedHashMap2 = LinkedHashMap<String, Any?>()
        // Example: if currentData holds a and the shared entries are a=1, b=true and c="x", only b
        // and c remain, written as a Boolean and a String.
        map.entries.forEach { (key, value): Map.Entry<String, Any?> ->
            if (!arrayList.contains(key)) linkedHashMap2.put(key, value)
        }
        val autoMuxedBuffer = currentData.c()
        // A value of any other type, null included, matches no branch and is not written.
        for ((key, value2) in linkedHashMap2.entries) when (value2) {
            is Boolean -> autoMuxedBuffer.i(L1.g_2.d(key), value2)
            is Float -> autoMuxedBuffer.i(j2.d_2<Float>(key), value2)
            is Int -> autoMuxedBuffer.i(L1.g_2.A(key), value2)
            is Long -> autoMuxedBuffer.i(L1.g_2.E(key), value2)
            is String -> autoMuxedBuffer.i(L1.g_2.Q(key), value2)
            is Set<*> -> autoMuxedBuffer.i(L1.g_2.R(key), value2 as Set<String>)
        }
        return autoMuxedBuffer.d()
    }
}
