/*
 * Function object for paginated search rows that delegates to the same ggAssetListModelMapper as
 * the all-assets and uid-list mappers, so each path yields identically built GGAssetListModel
 * values.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

private class GgAllAssetsPaginatedSearchByListMapper(
    private val repository: AssetRepositoryImpl
) : (AssetUid, String?, String, String?, String?, String?) -> GGAssetListModel {
    /**
     * Only assignedOrgUids is non-null; the other text columns may be null and reach the
     * repository unchanged.
     */
    override fun invoke(
        uid: AssetUid,
        name: String?,
        assignedOrgUids: String,
        locationUid: String?,
        statusUid: String?,
        categoryUid: String?
    ) = repository.ggAssetListModelMapper(uid, name, assignedOrgUids, locationUid, statusUid, categoryUid)
}
