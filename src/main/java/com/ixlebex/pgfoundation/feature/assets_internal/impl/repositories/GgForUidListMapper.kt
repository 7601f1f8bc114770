/*
 * Function object that maps the rows selected for a list of uids into GGAssetListModel values
 * through the repository's shared ggAssetListModelMapper.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

private class GgForUidListMapper(
    private val repository: AssetRepositoryImpl
) : (AssetUid, String?, String, String?, String?, String?) -> GGAssetListModel {
    /**
     * A change to the argument order here or in the repository method must be matched in the
     * sibling list mappers, which pass the same six values.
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
