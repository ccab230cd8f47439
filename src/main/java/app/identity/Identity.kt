/*
 * Holds an optional user id and device id; two instances are equal only when both ids match, and a
 * null id hashes as zero.
 */
package app.identity

class Identity(
    val userId: String?,
    val deviceId: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Identity) return false

        return userId == other.userId && deviceId == other.deviceId
    }

    override fun hashCode(): Int = userId.hashCode() * 31 + deviceId.hashCode()

    override fun toString(): String = "Identity(userId=$userId, deviceId=$deviceId)"
}
