/*
 * Kind 0 returns every stored preference; any other kind clears them all synchronously and returns
 * commit's Boolean. A null prefs throws.
 */
package app.prefs

import functions.Function0

class PrefsTask(val owner: ConsentSettings, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val prefs = owner.prefs!!
            prefs.all
        }
        else -> {
            val prefs = owner.prefs!!
            val editor = prefs.edit()
            editor.clear()
            editor.commit()
        }
    }
}
