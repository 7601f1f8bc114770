/*
 * List-row model for an asset or system. selectionStatus is a var that defaults to NotSelected. It
 * can change after construction and is still part of equals and hashCode.
 */
package com.ixlebex.android.domain.assets.models

import com.ixlebex.pgfoundation.AssetUid

data class UIAssetListModel(
        val uid: AssetUid,
        val assetDescription: String?,
        val clientAssetId: String,
        val status: String? = null,
        val statusColor: String? = null,
        val categoryName: String? = null,
        var selectionStatus: SelectionStatus = SelectionStatus.NotSelected,
        val openIssueCount: Int? = null,
        val isSystem: Boolean = false
)
