/*
 * Holds the files screen's state as one immutable value and turns it into RenderData for display.
 * Most fields are copied across unchanged. The rest are derived from which FolderState variant is
 * current, such as the all-files flag, the loading type and the folder permission.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

/**
 * By default the state starts as FolderState.None with the INITIALIZING loading type, with no
 * folder tree, no project name, an empty back stack and no download statuses, so a fresh instance
 * renders as the first load.
 */
data class State(
  val loading: Boolean = false,
  val folderState: FolderState = FolderState.None(loadingType = LoadingType.INITIALIZING),
  val folderTree: List<FolderTreeItem>? = null,
  val searchOpen: Boolean = false,
  val searchQuery: String? = null,
  val isReloadingErrorFiles: Boolean = false,
  val backStack: List<FolderState> = emptyList(),

  val downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass> = emptyMap(),
  val hiddenDownloadStatusBarType: DownloadStatusBarType? = null,

  val projectName: String? = null,
  val keepSearchOpen: Boolean = false,

  val timeSpentOnOperation: String? = null,
  val displayUploadList: Boolean = false,
  val showUploadListLoadingSpinner: Boolean = false,
  val cannotNavigateToFolder: Boolean = false,
  val showAlertDialog: Boolean = false,
  val alertMessage: String = "",

  val folderChangeSet: Set<String> = emptySet()
) {

  /**
   * Derives what the screen shows from this state. Publishing (upload) is allowed only in the
   * Single folder state with a permission level of at least CREATE; a null level or any other state
   * gives false. isRootState is false when there is no current folder.
   */
  fun toRenderData(): RenderData {
    // The item list comes from the folder state, with the current search query passed in even when
    // it is null. showAllFiles is true only while the state is the AllFiles variant.
    return RenderData(
        items = folderState.displayItems(searchQuery),
        loading = loading,
        currentFolder = folderState.currentFolder?.folderModel,
        projectName = projectName,
        folderTree = folderTree,
        searchOpen = searchOpen,
        searchQuery = searchQuery,
        showAllFiles = folderState is FolderState.AllFiles,
        downloadStatuses = downloadStatuses,
        hiddenDownloadStatusBarType = hiddenDownloadStatusBarType,
        isReloadingErrorFiles = this.isReloadingErrorFiles,
        isRootState = folderState.currentFolder?.isVirtualRoot ?: false,
        keepSearchOpen = this.keepSearchOpen,
        loadingType = when (folderState) {
          is FolderState.None -> {
            // The loading type is carried only in the None state; every other variant gives null,
            // so a non-null value in the render data means the state is None.
            folderState.loadingType
          }
          else -> null
        },
        displayUploadList = displayUploadList,
        showUploadListLoadingSpinner = showUploadListLoadingSpinner,
        hasPublishPermission = (folderState as? FolderState.Single)?.folderPermissionLevel?.let { it >= FolderPermissionLevel.CREATE } ?: false,
        folderPermissionLevel = (folderState as? FolderState.Single)?.folderPermissionLevel,
        showAlertDialog = showAlertDialog,
        cannotNavigateToFolder = cannotNavigateToFolder,
        alertMessage = alertMessage
    )
  }
}
