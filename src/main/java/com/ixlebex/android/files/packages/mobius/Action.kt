/*
 * Defines a closed set of immutable messages for a package list and package detail screen. Some
 * are requests such as searching, sorting, navigating or toggling dialogs, and others carry
 * results such as loaded packages, files or download statuses. Cases without a payload are data
 * objects, and the rest are data classes whose equality follows their fields.
 */
package com.ixlebex.android.files.packages.mobius

import androidx.compose.foundation.lazy.LazyListState
import com.evrinex.analyticslib.DownloadStatus
import com.ixlebex.android.domain.packages.PackageItemModel
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

/**
 * Because the class is sealed, every subclass is declared here, so a `when` over Action can be
 * exhaustive without an else branch.
 */
sealed class Action {
    data class UpdateScreenMode(val screenMode: ScreenMode) : Action()
    data class UpdatePackageListState(val state: LazyListState?) : Action()
    data object LoadFirstPackageDetail : Action()

    data class PackageDetail(val packageUid: PackageUid) : Action()
    data object PackageGoBack : Action()
    data object None : Action()
    data object PackageDetailClearSearchQuery : Action()
    data class PackageDetailSetSearchQuery(val query: String) : Action()
    data class AllPackagedLoaded(val packages: List<PackageItemModel>) : Action()
    data class PackageDetailLoaded(
        val details: List<DocumentModel>,
        val packageUid: PackageUid
    ) : Action()
    data class SortPackageFiles(val option: PackageFilesSortOrder) : Action()
    /**
     * Unlike in PackageDetailLoaded, packageUid is nullable here, so sorted files can arrive
     * without a package.
     */
    data class SortFilesDone(val files: List<DocumentModel>, val packageUid: PackageUid?) : Action()
    /**
     * Statuses are keyed by binary owner and revision, and are tagged with a single project.
     */
    data class DownloadStatusChanged(val statuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>, val projectUid: ProjectUid) : Action()
    data class PackageListSetSearchQuery(val query: String) : Action()
    data object PackageListClearSearchQuery : Action()
    data class SetCurrentPackageUserInfo(val packageUserInfo: PackageUserInfo) : Action()
    data class ReportPackageFileClickEvent(
        val downloadStatus: DownloadStatus,
        val isLatest: Boolean,
        val documentModel: DocumentModel
    ): Action()
    data object ReportPackageListView : Action()
    data class UpdateFileWarningDialogDisplayState(val isVisible: Boolean) : Action()
    /**
     * packageItem is nullable independently of isVisible.
     */
    data class UpdatePackageDetailInfoDialogDisplayState(
        val isVisible: Boolean,
        val packageItem: PackageItemModel?
    ) : Action()
}
