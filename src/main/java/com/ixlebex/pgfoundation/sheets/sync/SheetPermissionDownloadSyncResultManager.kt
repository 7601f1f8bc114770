/*
 * Turns a single sheet-permission response into a one-shot download result and hands it to the
 * sheet-permission blob applier for storage. The request carries no sync state, so every response
 * counts as non-empty and there is never a follow-up page. The saved count is the number of
 * permissions in the response. Stores owned by the project repository supply the feature flags and
 * the blob storage.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetPermissionBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SingleSheetPermissionJson
import kotlinx.serialization.KSerializer

internal class SheetPermissionDownloadSyncResultManager(
    repository: ProjectObjectRepository
) :
    DownloadSyncBlobResultManager<SingleSheetPermissionJson, Nothing, ProjectObjectRepository, SheetPermissionBlobApplier>(
        repository
    ) {

    /**
     * Always returns false, so a response with zero permissions is never reported as empty.
     */
    override fun isResponseEmpty(response: SingleSheetPermissionJson) = false

    /**
     * With hasMoreData false, one response ends the sync; the state argument can only be null
     * here.
     */
    override fun resultFromResponse(
        response: SingleSheetPermissionJson,
        state: Nothing?
    ) = DownloadSyncResult.NoSyncState(
        hasMoreData = false,
        response = response
    )

    /**
     * No follow-up payload exists. With the state typed Nothing?, null is the only value this can
     * return.
     */
    override val nextPayloadFactory: (SingleSheetPermissionJson, Nothing?) -> Nothing? =
        { _, _ -> null }

    // This sync has no payload, so there is nothing to serialize.
    override val payloadSerializer: Nothing
        get() = throw IllegalStateException("${Nothing::class.simpleName} does not have a payload serializer.")

    /**
     * This is a plain single-object serializer, not the paged envelope the sheet and sheet-history
     * syncs use.
     */
    override val responseSerializer: KSerializer<SingleSheetPermissionJson> = SheetPermissionResponseSerializer()
    /**
     * For example, a response with 3 permissions yields SavedCounts(3, 0, false); the last two
     * arguments are always 0 and false.
     */
    override val savedCountsFactory: (SingleSheetPermissionJson) -> SavedCounts =
        { response -> SavedCounts(response.permissions.size, 0, false) }
    override val blobIdentifier: BlobIdentifier = BlobIdentifier.SheetPermissions
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore =
        repository.projectFeatureFlagsStore
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository =
        repository.projectSyncBlobsRepository
    /**
     * The applier is created lazily on first use from the base class's objectRepository, so
     * building the manager does not create it.
     */
    override val blobApplier: SheetPermissionBlobApplier by lazy {
        SheetPermissionBlobApplier(
            objectRepository = objectRepository
        )
    }
}
