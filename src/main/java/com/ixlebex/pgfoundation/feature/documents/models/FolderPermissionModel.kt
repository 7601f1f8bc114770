/*
 * Holds a folder's permissions; permissionLevel matches the whole set against permissionLevelMap
 * and throws from first() when no level matches exactly.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.FolderUid

data class FolderPermissionModel(
        val uid: FolderUid,
        val permissions: List<Permission>,
        val isInherited: Boolean
) {

    // The level whose permission set equals exactly this folder's permissions
    val permissionLevel: FolderPermissionLevel
        get() = permissionLevelMap.filterValues {it == permissions.toSet()}.keys.first()

    /**
     * Among the mapped levels, only CREATE, EDIT and CONTROL include PUBLISH.
     */
    val hasUploadPermission: Boolean
        get() = permissions.contains(Permission.PUBLISH)
}
