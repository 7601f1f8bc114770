/*
 * Declares the callbacks the package screens use for loading, navigation, analytics reporting,
 * search queries, sorting, dialogs, and list or screen-mode state. The implementation supplies all
 * behaviour, and nothing here enforces an order of calls.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.lazy.LazyListState

import com.evrinex.analyticslib.DownloadStatus
import com.ixlebex.android.domain.packages.PackageItemModel
import com.ixlebex.android.files.packages.mobius.PackageFilesSortOrder
import com.ixlebex.android.files.packages.mobius.ScreenMode
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel

interface PackagesDependencies {
    fun loadFirstPackage()
    fun reportPackageListView()

    fun navigateToPackageDetail(packageUid: PackageUid)
    fun navigateBack()
    fun updateFileWarningDialogDisplayState(isVisible: Boolean)
    fun reportPackageFileClickEvent(
        downloadStatus: DownloadStatus,
        isLatest: Boolean,
        documentModel: DocumentModel
    )
    fun setPackageSearchQuery(query: String)
    fun clearPackageSearchQuery()
    fun setPackageDetailSearchQuery(query: String)
    fun clearPackageDetailSearchQuery()
    fun sortFiles(option: PackageFilesSortOrder)
    /**
     * packageItem defaults to null, so a caller can pass only the visibility flag, as when hiding
     * the dialog.
     */
    fun showPackageInfoDialog(isVisible: Boolean, packageItem: PackageItemModel? = null)
    /**
     * Receives the Compose LazyListState object itself, which carries the list's scroll position.
     */
    fun updatePackageListState(state: LazyListState)
    fun updateScreenMode(screenMode: ScreenMode)
}
