package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.feature.documents.models.FolderDocumentStatModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderHierarchyModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem

/**
 * Mappers for converting from database op into domain model objects
 */
internal fun folderModelMapper(
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean
) = FolderModel(
    uid = uid,
    urn = urn,
    name = name,
    parentUid = parentUid,
    isHidden = hidden,
    createdByName = createdByName,
    createdAt = createdAt,
    updatedByName = updatedByName,
    updatedAt = updatedAt,
    isRoot = isRoot,
    isTop = isTop,
    uidPath = uidPath
)

/**
 * Columns arrive in query order, so this parameter list must follow the select that uses it. The
 * same fields are forwarded by name to folderModelMapper, so the two lists can differ in order.
 */
internal fun folderTreeItemMapper(
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
    depth: Long,
    path: String,
    totalCount: Long? = 0L
): FolderTreeItem {
    // toInt() keeps only the low 32 bits of depth and totalCount. A null totalCount, or the 0L
    // default, gives a documentsCount of 0.
    return FolderTreeItem(
        containedItem = FilesNavigationItem.Folder(
            model = folderModelMapper(
                uid = uid,
                urn = urn,
                name = name,
                parentUid = parentUid,
                hidden = hidden,
                isRoot = isRoot,
                uidPath = uidPath,
                createdAt = createdAt,
                createdByName = createdByName,
                updatedAt = updatedAt,
                updatedByName = updatedByName,
                isTop = isTop
            ),
            path = path,
            documentsCount = totalCount?.toInt() ?: 0
        ),
        depth = depth.toInt()
    )
}

/**
 * A null total reads as 0 documents. Counts above Int.MAX_VALUE wrap, because toInt() drops the
 * high bits.
 */
internal fun folderDocumentsStatMapper(folderUid: FolderUid, totalCount: Long?) = FolderDocumentStatModel(
    folderUid,
    totalCount?.toInt() ?: 0
)

/**
 * parentUid becomes parentFolderUid in the model.
 */
internal fun folderRelationshipMapper(folderUid: FolderUid, parentUid: FolderUid, isTop: Boolean) =
    FolderHierarchyModel(
        folderUid = folderUid,
        parentFolderUid = parentUid,
        isTop = isTop
    )
