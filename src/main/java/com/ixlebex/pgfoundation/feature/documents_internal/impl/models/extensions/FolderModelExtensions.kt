/*
 * Turns a FolderModel into a database Folder row by copying all twelve fields unchanged.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.models.extensions

import com.ixlebex.pgfoundation.feature.documents.models.FolderModel
import com.ixlebex.pgfoundation.feature.documents.project.Folder

fun FolderModel.asDatabase(): Folder {
    // Positional arguments must follow the Folder constructor's order.
    return Folder(
        uid,
        urn,
        name,
        parentUid,
        hidden,
        isRoot,
        uidPath,
        createdAt,
        createdByName,
        updatedAt,
        updatedByName,
        isTop
    )
}
