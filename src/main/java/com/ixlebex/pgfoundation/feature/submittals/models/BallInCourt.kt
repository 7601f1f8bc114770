/*
 * Lists the three parties an item can wait on. toString gives the lowercase name, and toRole maps
 * a name back to an entry, ignoring case.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

public enum class BallInCourt {
    SUBMITTER,
    MANAGER,
    REVIEWER;

    override fun toString(): String {
        return super.toString().lowercase()
    }

    public companion object {
        public fun toRole(role: String?): BallInCourt? {
            return try {
                // Null or unmatched input throws here and is caught below, so toRole returns null
                // instead of raising.
                BallInCourt.entries.firstOrNull { it.name.equals(role, true) }
                    ?: throw IllegalArgumentException("Unknown name $role for enum ${BallInCourt::class}")
            } catch (e: Throwable) {
                null
            }
        }
    }
}
