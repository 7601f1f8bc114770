/*
 * Builds a FolderPermission row, flattening the permission collection into one text column.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.models.extensions

import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionModel
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermission

fun FolderPermissionModel.asDatabase(): FolderPermission {
    return FolderPermission(
        uid,
        permissions.joinToString(","),
        isInherited
    )
}
