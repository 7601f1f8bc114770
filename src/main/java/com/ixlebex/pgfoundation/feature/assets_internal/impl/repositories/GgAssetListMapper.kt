/*
 * Wraps repository.ggAssetListModelMapper as an eight-argument function returning
 * GGAssetListModel. Its rows carry a uid, a nullable client asset id, a category, gateway details,
 * a location, a battery level and an issues count.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

internal class GgAssetListMapper(
    private val repository: AssetRepositoryImpl,
) : (
        AssetUid,
    String?,
    String,
    String?,
    String?,
    String?,
    Long?,
    Long?
    ) -> GGAssetListModel {
    /**
     * All eight values are forwarded in declared order. batteryLevel and issuesCount are both
     * Long?, so swapping them here would still compile but put each value in the other's field.
     */
    override fun invoke(
        uid: AssetUid,
        clientAssetId: String?,
        category: String,
        gateway: String?,
        gatewayMac: String?,
        location: String?,
        batteryLevel: Long?,
        issuesCount: Long?,
    ): GGAssetListModel = repository.ggAssetListModelMapper(
        uid,
        clientAssetId,
        category,
        gateway,
        gatewayMac,
        location,
        batteryLevel,
        issuesCount
    )
}
