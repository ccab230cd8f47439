/*
 * Builds one j2.c_2 per delegate, lazily, with double-checked locking. The volatile instance is
 * read without the lock, and only a caller that finds it null takes lock and assembles the store
 * from storage, migrations, a handler and scope.
 */
package app.preferences

import Oc.J_2

import android.content.Context

import app.common.A_2

import app.conversation.Z_2

class DataStoreDelegate(
    private val name: String,
    private val corruptionHandler: d0.x_2?,
    private val produceMigrations: (Context) -> List<*>,
    private val scope: ae.w_2,
) : Kc.a_2<Context, j2.c_2> {
    @Volatile
    private var instance: j2.c_2? = null
    private val lock = Any()

    override fun b(property: Oc.x_2<*>, thisRef: Context): j2.c_2 {
        val value = instance
        // The second null check inside synchronized stops two threads that both saw null from
        // building two stores.
        return if (value != null) value else synchronized(lock) {
            if (instance == null) {
                // The first caller's application context is used, and later callers with other
                // Contexts get the same instance.
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                val produceFile = C.g_2(26, applicationContext, this)
                val serializer = j2.h_2.a
                val fileProducer = Z_2(10, produceFile)
                val storageHelper = V.a_2(21)
                val storage = f2.V_2(serializer, storageHelper, fileProducer)
                // A null corruptionHandler falls back to A_2(23).
                val handler: f2.c_2 = corruptionHandler ?: A_2(23)
                val migrationList = J_2.I(f2.f_2(migrations, null))
                val store = f2.Q_2(storage, migrationList, handler, scope)
                instance = j2.c_2(j2.c_2(store))
            }
            instance!!
        }
    }
}
