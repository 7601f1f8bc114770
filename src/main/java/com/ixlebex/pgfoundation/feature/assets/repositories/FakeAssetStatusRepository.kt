package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusInfo
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModelWithAssetCount

object FakeAssetStatusRepository : AssetStatusRepository {
    override fun allAssetStatuses(): ListQuery<AssetStatusModel> {
        TODO("Not yet implemented")
    }

    override fun ggAllAssetStatuses(): ListQuery<GGAssetStatusModel> {
        TODO("Not yet implemented")
    }

    override fun forUid(uid: AssetStatusUid): OneQuery<AssetStatusModel> {
        TODO("Not yet implemented")
    }

    override fun ggForUid(uid: AssetStatusUid): OneQuery<GGAssetStatusModel> {
        TODO("Not yet implemented")
    }

    override fun getForAssetUids(uids: List<AssetUid>): ListQuery<AssetStatusInfo> {
        TODO("Not yet implemented")
    }

    /**
     * Throws for any statusStepSetIds list, empty or not, so no statuses are filtered by step set.
     */
    override fun allAssetStatusesForStepSetIds(statusStepSetIds: List<String>): ListQuery<AssetStatusModel> {
        TODO("Not yet implemented")
    }

    override fun ggAllAssetStatusesForStepSetIds(statusStepSetIds: List<String>): ListQuery<GGAssetStatusModel> {
        TODO("Not yet implemented")
    }

    override fun ggStatusWithAssetsCount(categoryUid: AssetCategoryUid): ListQuery<GGAssetStatusModelWithAssetCount> {
        TODO("Not yet implemented")
    }

    override fun getInitialStatusByCategory(
        categoryUid: AssetCategoryUid
    ): OneQuery<GGAssetStatusModel> {
        TODO("Not yet implemented")
    }

    /**
     * Throws the same error as getInitialStatusByCategory, so neither method yields an initial
     * status.
     */
    override fun getDefaultInitialStatus(): OneQuery<GGAssetStatusModel> {
        TODO("Not yet implemented")
    }
}
