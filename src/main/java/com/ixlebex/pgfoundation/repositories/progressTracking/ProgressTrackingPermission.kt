/*
 * Lists progress-tracking permissions, each carrying an identical string value.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

enum class ProgressTrackingPermission(val permission: String) {
    CONFIGURE("CONFIGURE"),
    TRACK("TRACK"),
    VIEW("VIEW")
}
