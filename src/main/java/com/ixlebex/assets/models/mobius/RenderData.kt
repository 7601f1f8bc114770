/*
 * Immutable snapshot of what the assets screen shows: the loading flag, the paged asset list, the
 * selected asset's details and status items, the user's permissions, and the selected asset or
 * system uid. Every field has an empty or null default, so RenderData() is a blank, idle view.
 */
package com.ixlebex.assets.models.mobius

import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPager
import com.ixlebex.assets.widgets.DropdownStatusItem
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.assets.models.CompleteAssetInfo
import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetPermissionsModel

data class RenderData(
    val loadingState: LoadingState = LoadingState.NotLoading,
    val assetsList: AssetsHomeListPager? = null,
    val selectedAssetInfo: CompleteAssetInfo? = null,
    val selectedAssetStatuses: List<DropdownStatusItem> = emptyList(),
    val userPermissions: GGAssetPermissionsModel? = null,
    val selectedAssetUid: AssetUid? = null,
    val selectedSystemUid: AssetSystemUid? = null
) {
    /**
     * True only when both uids are unset; setting either one makes this false.
     */
    fun entityIsNotSelected(): Boolean {
        return selectedAssetUid == null && selectedSystemUid == null
    }

    /**
     * Compares the entity's uidString with both the selected asset uid and the selected system
     * uid; a match on either one counts as selected.
     */
    fun isEntitySelected(entity: UIDStringConvertible): Boolean {
        return selectedAssetUid?.uidString == entity.uidString ||
                selectedSystemUid?.uidString == entity.uidString
    }
}
