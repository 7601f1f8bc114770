/*
 * Identity mapper for GetAssetLocationUid rows: it returns its input unchanged wherever a mapping
 * function is required.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.assets.project.GetAssetLocationUid

internal object AssetLocationIdentity : (GetAssetLocationUid) -> GetAssetLocationUid {
    override fun invoke(input: GetAssetLocationUid): GetAssetLocationUid = input
}
