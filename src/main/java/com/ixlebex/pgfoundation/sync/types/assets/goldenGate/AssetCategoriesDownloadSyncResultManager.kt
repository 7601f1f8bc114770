/*
 * Handles asset category responses by supplying what a blob-based result manager is built from:
 * the serializers, the count and next-payload factories, the blob name, the applier, and the
 * repository's blob and feature flag stores. Only emptiness and the download result are decided
 * directly here.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetCategoryBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCategoryResponseJson

internal class AssetCategoriesDownloadSyncResultManager(
  objectRepository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<
  AssetCategoryResponseJson,
  SyncTokenQueryParamSyncStatePayload,
  ProjectObjectRepository,
  AssetCategoryBlobApplier
  >(
  objectRepository
) {

  override val responseSerializer = AssetCategoryResponseJson.serializer()

  override val payloadSerializer = SyncTokenQueryParamSyncStatePayload.serializer()

  // Only the two list sizes are passed; the overwrite flag is not included in these counts.
  override val savedCountsFactory = {
    assetCategoriesResponseJson: AssetCategoryResponseJson ->
      SavedCounts(
          assetCategoriesResponseJson.current.size,
          assetCategoriesResponseJson.deleted.size,
      )
  }

  override val blobIdentifier = BlobIdentifier.AssetCategories

  // The previous payload is ignored. The next payload carries only the response's next sync token.
  override val nextPayloadFactory = {
    response: AssetCategoryResponseJson, _: SyncTokenQueryParamSyncStatePayload? ->
      SyncTokenQueryParamSyncStatePayload(syncToken = response.nextSyncToken)
  }

  // The applier is built only when first read, and then reused.
  override val blobApplier by lazy {
    AssetCategoryBlobApplier(objectRepository)
  }

  override val projectSyncBlobsRepository
    get() = objectRepository.projectSyncBlobsRepository

  override val projectFeatureFlagsStore
    get() = objectRepository.projectFeatureFlagsStore

  // A page carrying the overwrite flag counts as non-empty even when both of its lists are empty.
  override fun isResponseEmpty(response: AssetCategoryResponseJson): Boolean {
    return response.current.isEmpty() && response.deleted.isEmpty() && response.overwrite == false
  }

  // The incoming state is unused. The new state wraps the next sync token, and moreData becomes
  // hasMoreData.
  override fun resultFromResponse(
    response: AssetCategoryResponseJson,
    state: SyncTokenQueryParamSyncStatePayload?
  ) = DownloadSyncResult.WithNewSyncState(
    hasMoreData = response.moreData,
    nextState = SyncTokenQueryParamSyncStatePayload(
      response.nextSyncToken
    ), response = response
  )
}
