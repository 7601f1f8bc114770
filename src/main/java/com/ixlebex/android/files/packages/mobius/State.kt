/*
 * Holds the immutable state of a screen that shows a package list and the files of one selected
 * package, and derives the data the view draws from it. toRenderData builds a RenderData by
 * filtering both lists with their query strings and by finding the current package in packages by
 * uid. Each lookup of the current package searches packages again, and it yields null when no uid
 * is set or no entry matches.
 */
package com.ixlebex.android.files.packages.mobius

import androidx.compose.foundation.lazy.LazyListState
import com.ixlebex.android.domain.packages.PackageItemModel
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

data class State(
    val packages: List<PackageItemModel> = emptyList(),
    val packageListQuery: String = "",

    val currentPackageUid: PackageUid? = null,
    val currentPackageUserInfo: PackageUserInfo? = null,
    val packageDetailQuery: String = "",
    val packageDetails: List<DocumentModel> = listOf(),

    val isPackageListLoading: Boolean = true,
    val isPackageDetailLoading: Boolean = false,

    val downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass> = mapOf(),// ファイル ダウンロード系

    val sortOption: PackageFilesSortOrder =
        PackageFilesSortOrder.ASCEND,// ソート

    val listState: LazyListState? = null,

    val isPackageDetailInfoDlgVisible: Boolean = false,
    val isFileWarningDlgVisible: Boolean = false,

    val screenMode: ScreenMode = ScreenMode.Portrait

) {
    /**
     * Arguments are passed by position, so their order must follow RenderData's constructor; the
     * unshown-file count is forced to 0 whenever a file query is set.
     */
    fun toRenderData(): RenderData {
        return RenderData(
            filterPackages(), filterPackageFiles(), currentPackageUid,
            getCurrentPackageModel(), getCurrentPackageId(), getCurrentPackageName(),
            packageListQuery, currentPackageUserInfo,
            packageDetailQuery, isPackageListLoading, isPackageDetailLoading,
            downloadStatuses,
            if (packageDetailQuery.isEmpty()) getUnshownFileCount() else 0, sortOption, hasPackage(), listState,
            isPackageDetailInfoDlgVisible, isFileWarningDlgVisible
        )
    }

    // Packagesの「検索」による絞り込み。対象は名称（String)
    private fun filterPackages(): List<PackageItemModel> {

        // An empty query shows every package; otherwise the match is a case-insensitive substring
        // test, so the query "ab" keeps a package named "Tab Files".
        if (packageListQuery.isEmpty()) {
            return packages
        }

        return packages.filter {
            it.name.lowercase().contains(packageListQuery.lowercase())
        }
    }

    // パッケージ内ファイルの「検索」による絞り込み。対象はファイルの名称（String)
    private fun filterPackageFiles(): List<DocumentModel> {

        // Uses the same rule as the package filter, applied to the file names of the current
        // package's details.
        if (packageDetailQuery.isEmpty()) {
            return packageDetails
        }

        return packageDetails.filter {
            it.name.lowercase().contains(packageDetailQuery.lowercase())
        }
    }

    // 該当パッケージが見つからない場合は "null" を返す
    private fun getCurrentPackageId(): String? {
        val packageUID = currentPackageUid ?: return null
        val model = packages.firstOrNull { it.uid == packageUID }
        return model?.displayId.toString()
    }

    private fun getCurrentPackageName(): String? {
        val packageUID = currentPackageUid ?: return null
        val model = packages.firstOrNull { it.uid == packageUID }
        return model?.name
    }

    /**
     * Returns the first package whose uid matches, or null when nothing is selected or found.
     */
    private fun getCurrentPackageModel(): PackageItemModel? {
        val packageUID = currentPackageUid ?: return null
        return packages.firstOrNull { it.uid == packageUID }
    }

    private fun getUnshownFileCount(): Int {
        val packageModel = getCurrentPackageModel()
        return packageModel?.let {
            // Subtracts the number of loaded details from the resource count the package reports:
            // resourceCount 12 with 10 loaded gives 2; no matching package gives 0.
            it.resourceCount - packageDetails.size
        } ?: 0
    }

    private fun hasPackage(): Boolean {
        return packages.isNotEmpty()
    }

}
