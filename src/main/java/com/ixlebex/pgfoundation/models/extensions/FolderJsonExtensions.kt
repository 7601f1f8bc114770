/*
 * Converts a FolderJson wire record into the Folder entity, field by field.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.documents.project.Folder
import com.ixlebex.pgfoundation.wire_internal.models.documents.FolderJson

/**
 * Only uidPath changes: every "/" becomes ".", so "a/b/c" is stored as "a.b.c". All other fields
 * are copied as they are.
 */
fun FolderJson.toFolder(): Folder {
    return Folder(
        uid = uid,
        urn = urn,
        name = name,
        parentUid = parentUid,
        hidden = hidden,
        isRoot = isRoot,
        uidPath = uidPath.replace("/", "."),
        createdAt = createdAt,
        createdByName = createdByName,
        updatedAt = updatedAt,
        updatedByName = updatedByName,
        isTop = isTop,
    )
}
