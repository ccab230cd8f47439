/*
 * Merges two group maps as a two-argument function; which merge runs depends on a private mode,
 * fixed in one of two shared instances.
 */
package app.work

import app.groups.merge
import app.collections.MapMerger

class GroupMergeFunction private constructor(private val mode: Int) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(thisGroup: Any?, otherGroup: Any?): Any {
        when (mode) {
            // Mode 0 passes the maps to MapMerger.merge in reverse order, other group first.
            0 -> return MapMerger.merge(otherGroup as Map<*,*>, thisGroup as Map<*,*>)
            else -> return merge(thisGroup as Map<*,*>, otherGroup as Map<*,*>, GroupMergeFunction.MERGE_PROPERTIES)
        }
    }

    companion object {

        val MERGE_PROPERTIES = GroupMergeFunction(0)
        /**
         * Any mode other than 0 takes the else branch, which calls merge with MERGE_PROPERTIES as
         * its third argument.
         */
        val MERGE_NAMES = GroupMergeFunction(1)
    }
}
