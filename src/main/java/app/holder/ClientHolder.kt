package app.holder

import app.experiment.FlagClient
import app.experiment.UserData

// The experiment client that the experiment channel works with, and the user that the Dart side
// last gave it.
object ClientHolder {
    /**
     * This starts as null. While it stays null, start only replies null and allVariants answers
     * null.
     */
    var client: FlagClient? = null
    /**
     * Only applyUser writes this. An argument that is not a map leaves the last user in place.
     */
    var user: UserData? = null
}
