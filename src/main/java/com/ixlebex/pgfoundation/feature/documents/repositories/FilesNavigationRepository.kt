/*
 * Declares loading of folders as FilesNavigationItem.Folder, FolderModel and FolderTreeItem
 * results. These come back as plain objects and lists, not as ListQuery or OneQuery. Folders are
 * reached from the root, by uid, by URN, by model or by a collection of uids.
 */
package com.ixlebex.pgfoundation.feature.documents.repositories

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem

interface FilesNavigationRepository {

    fun loadRootFolder(): FilesNavigationItem.Folder

    fun loadFolder(folderUid: FolderUid): FilesNavigationItem.Folder

    /**
     * Callers that omit the map pass an empty one. The map gives an Int per FolderUid.
     */
    fun loadFolder(
        folder: FolderModel,
        folderDocumentsStatMap: Map<FolderUid, Int> = emptyMap(),
    ): FilesNavigationItem.Folder

    /**
     * Unlike the uid and root loaders, this returns null instead of always giving a folder.
     */
    fun loadFolderByUrn(urn: URN): FilesNavigationItem.Folder?

    fun loadAllFilesAndFolders(): List<FilesNavigationItem.Folder>

    fun loadFoldersByUidList(uidList: Collection<FolderUid>): List<FilesNavigationItem.Folder>

    fun loadFolderItemListByUidList(uidList: Collection<FolderUid>): List<FolderModel>

    fun getFolderTreeWithDocumentsCount(): List<FolderTreeItem>

    fun loadFolderTree(): List<FolderTreeItem>

    /**
     * Returns null when no path is produced.
     */
    fun getFolderPath(folderUid: FolderUid): String?

    fun invalidateFolderDocumentsMap()
}
