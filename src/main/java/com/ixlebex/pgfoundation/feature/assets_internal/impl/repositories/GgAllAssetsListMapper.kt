/*
 * Adapts the repository's list-row conversion into a six-argument function object that turns an
 * asset's uid, name, organisation uids, location, status and category into a GGAssetListModel.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

private class GgAllAssetsListMapper(
    private val repository: AssetRepositoryImpl
) : (AssetUid, String?, String, String?, String?, String?) -> GGAssetListModel {
    /**
     * Forwards all six arguments to the repository in the same order, nulls included, with no
     * checks or defaults.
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
