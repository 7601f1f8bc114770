/*
 * Uses the same delegation as AssetsAndSystemsGgAssetMapper: a seven-argument function type whose
 * call goes straight to repository.ggAssetWithIssuesCountListModelMapper to build a
 * GGAssetListModel.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

internal class AssetsQueriesGgAssetMapper(
    private val repository: AssetRepositoryImpl
) : (
    AssetUid,
    String?,
    String,
    String?,
    String?,
    String?,
    Long?,
) -> GGAssetListModel {
    /**
     * The sixth argument is named bb1Location here and bb1signalStrength in
     * AssetsAndSystemsGgAssetMapper. Either way it is passed positionally as the sixth value.
     */
    override fun invoke(
        uid: AssetUid,
        gatewayName: String?,
        ggSerialNumber: String,
        gatewayMac: String?,
        location: String?,
        bb1Location: String?,
        batteryLevel: Long?,
    ): GGAssetListModel = repository.ggAssetWithIssuesCountListModelMapper(
        uid,
        gatewayName,
        ggSerialNumber,
        gatewayMac,
        location,
        bb1Location,
        batteryLevel,
    )
}
