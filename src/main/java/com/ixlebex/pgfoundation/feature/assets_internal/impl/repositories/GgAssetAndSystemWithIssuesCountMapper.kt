/*
 * Adapts repository.ggAssetAndSystemWithIssuesCountListModelMapper to a nine-argument function
 * type. AssetsAndSystemsQueriesResolverFactory hands it to the resolver alongside the
 * seven-argument GG asset mapper.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

internal class GgAssetAndSystemWithIssuesCountMapper(
    private val repository: AssetRepositoryImpl
) : (
    String,
    String?,
    String,
    String?,
    String?,
    String?,
    Long?,
    AbsoluteDateTime,
    String,
) -> GGAssetListModel {
    /**
     * Unlike GgAssetListMapper, this row shape carries a score typed AbsoluteDateTime and an
     * issues count typed String rather than Long. Both are forwarded untouched, so any conversion
     * is left to the repository mapper.
     */
    override fun invoke(
        clientAssetId: String,
        category: String?,
        categoryUid: String,
        gateway: String?,
        gatewayMac: String?,
        location: String?,
        batteryLevel: Long?,
        score: AbsoluteDateTime,
        issuesCount: String
    ): GGAssetListModel = repository.ggAssetAndSystemWithIssuesCountListModelMapper(
        clientAssetId,
        category,
        categoryUid,
        gateway,
        gatewayMac,
        location,
        batteryLevel,
        score,
        issuesCount,
    )
}
