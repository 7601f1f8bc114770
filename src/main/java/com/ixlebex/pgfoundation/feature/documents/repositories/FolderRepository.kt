/*
 * Declares read queries over folders, all returned as ListQuery or OneQuery. Single folders are
 * found by uid, URN or as the root. Lists come from a parent, a uid collection, top folders or all
 * folders. Tree, hierarchy and document-statistic views are also provided.
 */
package com.ixlebex.pgfoundation.feature.documents.repositories

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.documents.models.FolderDocumentStatModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderHierarchyModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem

interface FolderRepository {
    fun getTopFolders(): ListQuery<FolderModel>

    fun getByUid(uid: FolderUid): OneQuery<FolderModel>

    /**
     * The URN is a plain String here, while FilesNavigationRepository.loadFolderByUrn takes the
     * URN type.
     */
    fun getByUrn(urn: String): OneQuery<FolderModel>

    fun getFolderWithPath(uid: FolderUid): OneQuery<FolderTreeItem>

    fun getRootFolder(): OneQuery<FolderModel>

    fun getByParentUid(parentUid: FolderUid): ListQuery<FolderModel>

    fun getByUidList(uidList: Collection<FolderUid>): ListQuery<FolderModel>

    fun getFolderTree(): ListQuery<FolderTreeItem>

    /**
     * Returns the same FolderTreeItem type as getFolderTree.
     */
    fun getFolderTreeWithDocumentsStat(): ListQuery<FolderTreeItem>

    fun all(): ListQuery<FolderModel>

    fun getFolderHierarchy(): ListQuery<FolderHierarchyModel>

    fun getFolderDocumentsStat(): ListQuery<FolderDocumentStatModel>
}
