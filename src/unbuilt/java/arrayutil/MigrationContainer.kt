/*
 * Gathers database migrations in a map from start version to a TreeMap of end version to
 * migration, so the targets for each start version stay sorted by end version. One constructor
 * builds an empty map whose ordering depends on mode. The other copies the configuration's
 * migrations.
 */
package arrayutil

import android.util.Log

import java.util.LinkedHashMap
import java.util.TreeMap

import config.MigrationConfig

import migration.DatabaseMigration

import util.Maps

class MigrationContainer {
    val migrationMap: LinkedHashMap<Any?, Any?>

    constructor(mode: Int) {
        when (mode) {
            // Modes 1, 2 and 3 all give an empty map in insertion order.
            1 -> migrationMap = LinkedHashMap()
            2 -> migrationMap = LinkedHashMap()
            3 -> migrationMap = LinkedHashMap()
            // any other mode keeps its entries in access order
            else -> migrationMap = LinkedHashMap(0, 0.75f, true)
        }
    }

    constructor(config: MigrationConfig) {
        this.migrationMap = Maps.linkedCopy(config.migrations)
    }

    fun addMigrations(vararg migrations: DatabaseMigration) {
        // An empty argument list leaves the map unchanged.
        for (migration in migrations) {
            val startVersion = migration.startVersion
            val endVersion = migration.endVersion
            val versions = this.migrationMap
            // In the access-ordered mode, this lookup also moves an existing start version to the
            // end of the iteration order.
            var targets = versions.get(startVersion)
            if (targets == null) {
                targets = TreeMap<Int, DatabaseMigration>()
                versions.put(startVersion, targets)
            }
            @Suppress("UNCHECKED_CAST")
            val map = targets as TreeMap<Int, DatabaseMigration>
            // A repeated start and end pair logs a warning under the ROOM tag, and the later
            // migration replaces the earlier one, so the last one added wins.
            if (map.containsKey(endVersion)) {
                val message = StringBuilder()
                message.append("Overriding migration ")
                message.append(map.get(endVersion))
                message.append(" with ")
                message.append(migration)
                Log.w("ROOM", message.toString())
            }
            map.put(endVersion, migration)
        }
    }
}
