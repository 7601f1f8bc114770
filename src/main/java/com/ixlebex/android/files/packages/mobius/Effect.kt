/*
 * Lists the side effects this package screen's logic can ask for: analytics reports, loading or
 * sorting package files, fetching user info for a package, loading the package list, and going
 * back. Each is an immutable value, and the data classes compare by their fields.
 */
package com.ixlebex.android.files.packages.mobius

import com.evrinex.analyticslib.DownloadStatus
import com.ixlebex.android.domain.packages.PackageItemModel
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel

sealed class Effect {
    data class ReportPackageEvent(val type: PackageEventType) : Effect()
    data class ReportPackageFileClick(
        val downloadStatus: DownloadStatus,
        val isLatest: Boolean,
        val documentModel: DocumentModel
    ) : Effect()

    /**
     * The sort order falls back to ascending when only the package uid is given.
     */
    data class LoadPackageDetail(
        val packageUid: PackageUid,
        val sortOption: PackageFilesSortOrder = PackageFilesSortOrder.ASCEND
    ) : Effect()

    /**
     * Carries the file list to reorder together with the chosen order. packageUid is nullable, so
     * this can be raised with no package set.
     */
    data class SortFiles(
        val files: List<DocumentModel>,
        val sortOption: PackageFilesSortOrder,
        val packageUid: PackageUid?
    ) : Effect()

    data class FetchCurrentPackageUserInfo(val packageItem: PackageItemModel) : Effect()
    data object LoadPackages : Effect()
    data object GoBack : Effect()
}
