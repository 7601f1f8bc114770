/*
 * Defines a closed set of action values covering folder loading and navigation, search, the folder
 * tree, alert dialogs, the upload record list and download status. Because Action is sealed, a
 * `when` over it can be exhaustive, so a new subclass must be handled by every such `when` that
 * has no else branch. Payload-carrying actions are data classes compared by value.
 */
package com.ixlebex.android.files

import com.evrinex.analyticslib.Source
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

sealed class Action {
    /**
     * Every field but folder has a default, so a caller passing only the folder gets refresh false
     * and null for the other fields.
     */
    data class FolderLoaded(
        val folder: FilesNavigationItem.Folder,
        val startTime: Long? = null,
        val refresh: Boolean = false,
        val currentFolderUid: FolderUid? = null,
        val folerPermissionLevel: FolderPermissionLevel? = null
    ) : Action()

    data class AllFilesAndFoldersLoaded(
        val folders: List<FilesNavigationItem.Folder>,
        val startTime: Long? = null
    ) : Action()

    data class NavigateToFolder(
        val folder: FilesNavigationItem.Folder,
        val refresh: Boolean = false,
        val fromUploadList: Boolean = false
    ) : Action()

    data class NavigateToInitialFolder(
        val folder: FilesNavigationItem.Folder,
        val parentFolders: List<FilesNavigationItem.Folder>
    ) : Action()

    data class UpdateDownloadStatusBarHiddenType(val hiddenType: DownloadStatusBarType) : Action()

    data class OpenFile(
        val document: DocumentModel,
        val from: Source? = null
    ) : Action()

    /**
     * A Set holds each folder string once, so duplicates collapse into one entry.
     */
    data class UpdatedFolders(val updatedFolderList: Set<String>) : Action()

    data class ProjectNameChanged(val name: String) : Action()

    /**
     * Data objects have no fields and exist once, so two GoBack values are always equal.
     */
    data object GoBack : Action()
    data object ToggleShowAllFiles : Action()

    data class SetSearchOpen(val open: Boolean) : Action()

    data class SetKeepSearchOpen(val open: Boolean) : Action()

    data class SetSearchQuery(val query: String) : Action()

    data object LoadFolderTree : Action()

    /**
     * The list is nullable, so null stays distinct from an empty list of folder tree items.
     */
    data class FolderTreeLoaded(val folders: List<FolderTreeItem>?) : Action()

    data class CheckPermissionsAndNavigateOrWarn(val folder: FolderUid) : Action()

    data object ClearSearchQuery : Action()
    data class ShowAlertDialog(
        val show: Boolean,
        val message: String,
        val cannotNavigateToFolder: Boolean = false
    ) : Action()

    /**
     * show is nullable with a null default, giving three states: true, false, or null when it is
     * left out.
     */
    data class DisplayUploadFileRecordList(
        val show: Boolean? = null,
        val showLoadingSpinner: Boolean = false
    ) : Action()

    /**
     * A Map keeps at most one status per owner-and-revision key, all tied to the single
     * projectUid.
     */
    data class DownloadStatusChanged(
        val statuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>,
        val projectUid: ProjectUid
    ) : Action()

    data object ClearErrorFilesReloadStatus : Action()
    data object RetryDownloadErrorFiles : Action()
}
