/*
 * Declares reads and deletions for links between system categories and status sets. Reads return
 * queries, while the two deletions return nothing.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetSystemCategoryStatusSetUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetSystemCategoryStatusSetModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet

interface AssetSystemCategoryStatusSetRepository {

    fun allCategoryStatusSets(): ListQuery<AssetSystemCategoryStatusSetModel>
    /**
     * The result type admits null despite the OrDefault name, so callers must still handle
     * absence.
     */
    fun statusSetBySystemCategoryOrDefault(systemCategoryUid: AssetSystemCategoryUid): OneQuery<CompleteAssetStatusSet?>
    fun delete(uids: List<AssetSystemCategoryStatusSetUid>)
    fun deleteAll()
}
