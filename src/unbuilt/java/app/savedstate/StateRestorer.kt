/*
 * Produces a Bundle when saved state is requested, in one of two modes that the constructor picks
 * and records in kind. Kind 0 wraps an activity and returns an empty Bundle. Kind 1 keeps a set of
 * class names, registers itself with the given registry, and saves the names as a list under
 * "classes_to_restore".
 */
package app.savedstate

import android.os.Bundle

import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.z1_2

import registry.StateProvider
import registry.StateRegistry

class StateRestorer : StateProvider {
    val owner: Any
    val kind: Int

    constructor(owner: CompatActivity) {
        this.kind = 0
        this.owner = owner
    }

    constructor(registry: StateRegistry) {
        this.kind = 1
        this.owner = LinkedHashSet<String>()
        // Registration happens only after owner holds the set, so a save triggered by the registry
        // finds the set ready.
        registry.registerProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                val snapshot = Bundle()
                (owner as CompatActivity).getDelegate()
                return snapshot
            }
            else -> {
                val payload = c2_2.i()
                val updatedState = payload
                z1_2.A(
                    updatedState,
                    "classes_to_restore",
                    (owner as LinkedHashSet<String>).toList()
                )
                return updatedState
            }
        }
    }
}
