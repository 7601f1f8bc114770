/*
 * Gathers in one value of read-only properties what a package list and package detail screen
 * shows: the lists, the current selection, search text, loading flags, download statuses, sort
 * order and dialog visibility.
 */
package com.ixlebex.android.files.packages.mobius

import androidx.compose.foundation.lazy.LazyListState
import com.ixlebex.android.domain.packages.PackageItemModel
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

/**
 * The defaults form the starting state: nothing selected, empty lists and queries, both loading
 * flags true and dialogs hidden. Being a data class, it is changed by copying with new field
 * values.
 */
data class RenderData(
    val packages: List<PackageItemModel> = emptyList(),
    val packageDetail: List<DocumentModel> = emptyList(),
    val currentPackageUid: PackageUid? = null,
    val currentPackageModel: PackageItemModel? = null,
    val currentPackageId: String? = null,
    val currentPackageName: String? = null,
    val packageListSearchQuery: String = "",
    val currentPackageUserInfo: PackageUserInfo? = null,
    val packageDetailSearchQuery: String = "",
    val isPackageListLoading: Boolean = true,
    val isPackageDetailLoading: Boolean = true,
    val downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass> = emptyMap(),
    val unshownFileCount: Int = 0,
    val sortOption: PackageFilesSortOrder = PackageFilesSortOrder.ASCEND,
    val hasPackage: Boolean = false,
    val listState: LazyListState? = null,
    val isPackageDetailInfoDlgVisible: Boolean = false,
    val isFileWarningDlgVisible: Boolean = false,
)
