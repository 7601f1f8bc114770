package com.ixlebex.pgfoundation.activityLog

/**
 * Represents a user/profile making a change
 *
 * @see ActivityLogEntry
 * @see ActivityLogAttribute
 * @param name the name of the user/profile (used for UX of activity log)
 * @param oxygenUid oxygen UID of the user/profile
 * @param type whether the actor is a user, role, or company
 * @see ActorType
 */
data class ActivityLogActor(
        val name: String,
        val oxygenUid: String,
        val type: ActorType
) {
    /**
     * A when over ActorType without else must cover all three values, so adding one fails
     * compilation there.
     */
    enum class ActorType {
        USER, ROLE, COMPANY
    }
}
