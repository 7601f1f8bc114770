package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetLocationUid
import com.ixlebex.pgfoundation.feature.assets.project.GetAssetLocationUid

/**
 * Mapper to create an [AssetLocationUid] from a [GetAssetLocationUid] query result.
 */
private object AssetLocationUidMapper : (GetAssetLocationUid) -> AssetLocationUid {
    /**
     * Wraps the row's locationId unchanged as an AssetLocationUid, so callers never see the row
     * type.
     */
    override fun invoke(it: GetAssetLocationUid) = AssetLocationUid(it.locationId)
}
