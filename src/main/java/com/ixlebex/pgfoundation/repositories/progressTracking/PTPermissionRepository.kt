package com.ixlebex.pgfoundation.repositories.progressTracking

/**
 * Permission checks for one project; user uids arrive as plain strings.
 */
interface PTPermissionRepository {

    /**
     * Checks to see if there is an entry for the provided [userUid] and [permission].
     * Will also return `true` if the permissions feature flag is off or the user has no permission entries.
     */
    fun hasPermission(userUid: String, permission: ProgressTrackingPermission): Boolean

    /**
     * Returns all [ProgressTrackingPermission] enum instances the user has access to for this project.
     */
    fun permissionsForUser(userUid: String): List<ProgressTrackingPermission>

    /**
     * Returns all [PTPermissionWithUid] that contain [PTPermissionUid] and [ProgressTrackingPermission] for this project.
     */
    fun fetchAll(): List<PTPermissionWithUid>
}
