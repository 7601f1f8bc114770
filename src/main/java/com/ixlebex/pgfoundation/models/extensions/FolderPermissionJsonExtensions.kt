/*
 * Converts a folder permission wire record into a FolderPermission entity.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.documents.project.FolderPermission
import com.ixlebex.pgfoundation.wire_internal.models.documents.FolderPermissionJson

/**
 * Permissions are uppercased and comma-joined, e.g. ["view", "edit"] gives "VIEW,EDIT".
 * isInherited is always false here.
 */
fun FolderPermissionJson.toFolderPermission() = FolderPermission(
    uid = uid,
    permissionActions = permissions.joinToString(",") { it.uppercase() },
    isInherited = false,
)
