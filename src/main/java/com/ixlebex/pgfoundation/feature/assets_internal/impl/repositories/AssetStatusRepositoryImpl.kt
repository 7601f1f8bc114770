/*
 * Exposes the project's asset statuses as a project-scoped repository. Writes go straight to
 * AssetStatusQueries, and each read wraps a generated query in ListQuery or OneQuery, using a
 * model constructor or a lambda as the row mapper. The AssetStatusModel and GGAssetStatusModel
 * readers run the same three status queries and differ only in the constructor they pass.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusInfo
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModelWithAssetCount
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.AssetCompositeQueries

/**
 * Stores the project's asset statuses synced from the server and reads them back as models. The
 * status rows and the model constructors share one column order, so the constructors serve as
 * mappers.
 */
internal class AssetStatusRepositoryImpl(
  projectUid: ProjectUid,
  private val assetStatusQueries: AssetStatusQueries,
  private val assetCompositeQueries: AssetCompositeQueries,
) : ProjectScopedRepository<AssetStatus>(projectUid), AssetStatusRepository {

  /**
   * Supplies assetStatusQueries as the Transacter that ProjectScopedRepository asks for.
   */
  override val transacter: Transacter = assetStatusQueries

  override fun upsert(item: AssetStatus) {
    // Forwards the whole AssetStatus row unchanged to the status queries' upsert.
    assetStatusQueries.upsert(item)
  }

  /**
   * Hands the uid list and assetStatusQueries::delete to chunkedTransaction from
   * ProjectScopedRepository instead of calling delete once.
   */
  fun delete(uids: List<AssetStatusUid>) =
    chunkedTransaction(uids, assetStatusQueries::delete)

  /**
   * ggAllAssetStatuses reads selectAll too, with a different constructor, so any change to that
   * query's columns must suit both AssetStatusModel and GGAssetStatusModel.
   */
  override fun allAssetStatuses(): ListQuery<AssetStatusModel> =
    ListQuery(assetStatusQueries.selectAll(::AssetStatusModel))

  override fun allAssetStatusesForStepSetIds(statusStepSetIds: List<String>): ListQuery<AssetStatusModel> =
    ListQuery(assetStatusQueries.getWithStatusStepSetIds(statusStepSetIds, ::AssetStatusModel))

  /**
   * The model type is nullable, which leaves room for a uid that has no matching status row.
   */
  override fun forUid(uid: AssetStatusUid): OneQuery<AssetStatusModel?> =
    OneQuery(assetStatusQueries.uid(uid, ::AssetStatusModel))

  override fun ggAllAssetStatuses(): ListQuery<GGAssetStatusModel> =
    ListQuery(assetStatusQueries.selectAll(::GGAssetStatusModel))

  override fun ggAllAssetStatusesForStepSetIds(statusStepSetIds: List<String>): ListQuery<GGAssetStatusModel> =
    ListQuery(assetStatusQueries.getWithStatusStepSetIds(statusStepSetIds, ::GGAssetStatusModel))

  override fun ggForUid(uid: AssetStatusUid): OneQuery<GGAssetStatusModel?> =
    OneQuery(assetStatusQueries.uid(uid, ::GGAssetStatusModel))

  /**
   * Both initial-status lookups map only to the GG model. The category variant passes categoryUid
   * as the query's argument.
   */
  override fun getDefaultInitialStatus(): OneQuery<GGAssetStatusModel?> =
    OneQuery(assetStatusQueries.defaultInitialStatus(::GGAssetStatusModel))

  override fun getInitialStatusByCategory(categoryUid: AssetCategoryUid): OneQuery<GGAssetStatusModel?> =
    OneQuery(assetStatusQueries.initialStatusByCategory(categoryUid, ::GGAssetStatusModel))

  /**
   * This is the only read that goes through assetCompositeQueries, so
   * GGAssetStatusModelWithAssetCount's constructor must match that query's column order.
   */
  override fun ggStatusWithAssetsCount(categoryUid: AssetCategoryUid): ListQuery<GGAssetStatusModelWithAssetCount> =
    ListQuery(assetCompositeQueries.getStatusWithAssetCountAndOpenIssues(categoryUid, ::GGAssetStatusModelWithAssetCount))

  /**
   * A lambda is used instead of a constructor reference because statusStepSetId arrives unwrapped
   * and has to be wrapped in AssetStatusStepSetUid. The other three values pass through as read.
   */
  override fun getForAssetUids(uids: List<AssetUid>): ListQuery<AssetStatusInfo> =
    ListQuery(
      assetStatusQueries.getStatusInfoByAssetUids(uids) { uid, statusId, statusStepSetId, isDefault ->
        AssetStatusInfo(uid, statusId, AssetStatusStepSetUid(statusStepSetId), isDefault)
      }
    )
}
