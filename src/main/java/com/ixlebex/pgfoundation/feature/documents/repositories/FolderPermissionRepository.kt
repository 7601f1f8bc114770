/*
 * Declares read queries for FolderPermissionModel, found by folder uid, by document uid, or as the
 * full list.
 */
package com.ixlebex.pgfoundation.feature.documents.repositories

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionModel

interface FolderPermissionRepository {
    fun getFolderPermissionByUid(uid: FolderUid): OneQuery<FolderPermissionModel>

    /**
     * Takes a DocumentUid yet returns a folder's permission model.
     */
    fun getFolderPermissionByDocumentUid(uid: DocumentUid): OneQuery<FolderPermissionModel>

    fun all(): ListQuery<FolderPermissionModel>
}
