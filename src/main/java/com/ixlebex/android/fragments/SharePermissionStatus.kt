package com.ixlebex.android.fragments

/**
 * Result of a share permission check: either Allowed, or Disallowed with one
 * ShareDisallowedReason.
 */
sealed class SharePermissionStatus {

    /** The action is allowed.  */
    object Allowed : SharePermissionStatus()

    /** The action is disallowed for the given `reason`.  */
    data class Disallowed(val reason: ShareDisallowedReason) : SharePermissionStatus()
}
