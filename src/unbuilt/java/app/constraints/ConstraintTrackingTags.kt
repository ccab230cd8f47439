/*
 * Holds one logging tag, computed by Logger2.tagWithPrefix when the object is first accessed.
 */
package app.constraints

import app.logging.Logger2

object ConstraintTrackingTags {
    val TAG: String = Logger2.tagWithPrefix("ConstraintTrkngWrkr")
}
