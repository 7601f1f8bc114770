/*
 * Handles a companies download response: it decides whether a page is empty, turns it into a
 * result carrying the next sync token, and stores it. Storage depends on the IN_PROJECT_SYNC
 * project flag. When the flag is off, a ProjectCompanyBlobApplier writes the response into the
 * repository at once. When it is on, the whole response is upserted as a JSON blob, together with
 * the previous and new sync-state payloads. The same companyIdsToDelete set goes to every applier
 * this instance creates, so it carries over between pages.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.admin_internal.models.extensions.company.toCompany
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProjectCompanyBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.ProjectCompanySyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.company.CompanyJson
import kotlinx.serialization.encodeToString

class CompanyDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    val keyValueStore: KeyValueStore?,
    private val syncStatePersistence: SyncStatePersistence,
) : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<CompanyJson, CompanyUid>, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {
    /**
     * Owned by this manager and passed by reference to each ProjectCompanyBlobApplier, so its
     * contents outlive a single saveResponse call.
     */
    private val companyIdsToDelete = mutableSetOf<CompanyUid>()

    override val responseSerializer = CompanySerializer()

    /**
     * A page with no models and no deletions is still not empty when overwrite is set. For
     * example, empty lists with overwrite true give false.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<CompanyJson, CompanyUid>) =
        response.isEmpty() && !response.overwrite

    /**
     * The next state is built only from the response's nextSyncToken, and the incoming state is
     * ignored. Paging continues while hasMoreData is true.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<CompanyJson, CompanyUid>,
        state: SyncTokenSyncStatePayload?
    ) = DownloadSyncResult.WithNewSyncState(
        hasMoreData = response.hasMoreData,
        nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
        response = response
    )

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<CompanyJson, CompanyUid>): SavedCounts {
        // Every model is converted only to be counted, so updateCount equals the number of models.
        // A model that fails toCompany throws before anything is stored.
        val updateCount = response.current.models.map { it.toCompany() }.count()
        val deleteCount = response.deleted.uids.count()

        if (objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC).not()) {
            ProjectCompanyBlobApplier(objectRepository, keyValueStore, companyIdsToDelete).saveResponse(response)
        } else {
            // The previous payload is read from persisted state under the company sync-state key.
            // When none was saved, it is null and the upsert gets no old payload.
            val payload = syncStatePersistence.fetchSyncState(ProjectCompanySyncStateSerialization.syncStateKey)?.payload
            val newPayload =
                SyncTokenSyncStatePayload(response.nextSyncToken)

            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.ProjectCompany,
                payload?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(newPayload)),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Both counts are taken from the raw response before storing, so they are the same
        // whichever branch ran.
        return SavedCounts(updateCount, deleteCount)
    }

    companion object {
        /**
         * Builds a per-project key string: a project whose uidString is "p1" gives
         * "p1_v2_company_sync_migrated".
         */
        internal fun companySyncV2Migrated(projectUid: ProjectUid) = "${projectUid.uidString}_v2_company_sync_migrated"
    }
}
