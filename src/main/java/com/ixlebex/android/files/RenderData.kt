/*
 * Holds one immutable snapshot of the files view: navigation items, the current folder, search,
 * loading and upload flags, per-revision download statuses, permission levels and alert-dialog
 * state. Only the empty-state default is derived from other fields.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.EmptyState
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

/**
 * The emptyState default runs only at construction, and copy() keeps the old value unless
 * emptyState is passed. With no items and loading false, searchQuery "abc" gives EmptyState(true),
 * while a null or blank query gives EmptyState(false); loading true gives null.
 */
data class RenderData(
    val items: List<FilesNavigationItem>,
    val currentFolder: FolderModel?,
    val projectName: String? = null,
    val folderTree: List<FolderTreeItem>? = null,
    val searchOpen: Boolean = false,
    val searchQuery: String? = null,
    val showAllFiles: Boolean = false,
    val loading: Boolean = false,
    // An empty state is only derived when nothing is loading and there are no items.
    val emptyState: EmptyState? = items.takeIf { !loading && it.isEmpty() }
        ?.let { EmptyState(!searchQuery.isNullOrBlank()) },
    val downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass> = emptyMap(),
    val hiddenDownloadStatusBarType: DownloadStatusBarType? = null,
    val isReloadingErrorFiles: Boolean = false,
    val isRootState: Boolean = false,
    val keepSearchOpen: Boolean = false,
    val loadingType: LoadingType? = null,
    val displayUploadList: Boolean = false,
    val showUploadListLoadingSpinner: Boolean = false,
    val hasPublishPermission: Boolean = false,
    val folderPermissionLevel: FolderPermissionLevel? = null,
    val showAlertDialog: Boolean = false,
    val cannotNavigateToFolder: Boolean = false,
    val alertMessage: String = ""
)
