/*
 * Adapts repository.ggAssetWithIssuesCountListModelMapper to a seven-argument function type that
 * produces GGAssetListModel. AssetsAndSystemsQueriesResolverFactory passes an instance of it to
 * the resolver it builds.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

internal class AssetsAndSystemsGgAssetMapper(
    private val repository: AssetRepositoryImpl
) : (
    AssetUid,
    String?,
    String,
    String?,
    String?,
    String?,
    Long?
) -> GGAssetListModel {
    /**
     * Arguments go through positionally. The four nullable Strings share a type, so their order
     * must match the repository mapper, or values would land in the wrong fields without a compile
     * error.
     */
    override fun invoke(
        uid: AssetUid,
        gatewayName: String?,
        ggSerialNumber: String,
        gatewayMac: String?,
        location: String?,
        bb1signalStrength: String?,
        batteryLevel: Long?,
    ): GGAssetListModel = repository.ggAssetWithIssuesCountListModelMapper(
        uid,
        gatewayName,
        ggSerialNumber,
        gatewayMac,
        location,
        bb1signalStrength,
        batteryLevel,
    )
}
