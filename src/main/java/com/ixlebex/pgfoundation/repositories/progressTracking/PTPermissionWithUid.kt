/*
 * Pairs the uid of a stored permission row with its resolved ProgressTrackingPermission.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.pgfoundation.PTPermissionUid

data class PTPermissionWithUid(
    val uid: PTPermissionUid,
    val permission: ProgressTrackingPermission,
)
