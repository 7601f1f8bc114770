/*
 * Builds a Folder from the twelve column values of one row, passing each argument through
 * unchanged and in the same order. Its function type matches the mapper parameter of
 * SelectAllCursorMapper and SelectByParentUidCursorMapper, so it can be handed to either of them
 * to turn each cursor row into a Folder.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object FolderFromRow : (
    FolderUid,
    String,
    String,
    FolderUid,
    Boolean,
    Boolean,
    String?,
    AbsoluteDateTime,
    String,
    AbsoluteDateTime,
    String,
    Boolean
) -> Folder {
    override fun invoke(
        uid: FolderUid,
        urn: String,
        name: String,
        parentUid: FolderUid,
        isRoot: Boolean,
        isTop: Boolean,
        optionalText: String?,
        createdAt: AbsoluteDateTime,
        createdByName: String,
        updatedAt: AbsoluteDateTime,
        updatedByName: String,
        isArchived: Boolean,
    ): Folder {
        // The argument order must match the order of Folder's constructor parameters.
        return Folder(
            uid,
            urn,
            name,
            parentUid,
            isRoot,
            isTop,
            optionalText,
            createdAt,
            createdByName,
            updatedAt,
            updatedByName,
            isArchived
        )
    }
}
