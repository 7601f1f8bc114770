/*
 * Applies one page of a company download-sync response to the project's local company table. It
 * first queues old company ids for cleanup when the per-project migration flag is unset. Then it
 * optionally wipes the table, saves the page's companies and removes their ids from the queue. The
 * queue persists across pages on the same instance, so queued ids that never reappear are deleted
 * once the final page arrives. Server-listed deletions are applied on every page.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.admin_internal.models.extensions.company.toCompany
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.user.CompanyDownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.company.CompanyJson

import kotlinx.serialization.KSerializer

class ProjectCompanyBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    private val keyValueStore: KeyValueStore?,
    private val companyIdsToDelete: MutableSet<CompanyUid> = mutableSetOf()
) : BlobApplier<GGStandardDownloadSyncResponseJson<CompanyJson, CompanyUid>> {

    override val serializer: KSerializer<GGStandardDownloadSyncResponseJson<CompanyJson, CompanyUid>> =
        GGStandardDownloadSyncResponseJson.serializer(CompanyJson.serializer(), CompanyUid.serializer())

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<CompanyJson, CompanyUid>) {
        // The flag is keyed by project uid and reads as false when absent. With no store, the flag
        // can't be read or written, so this snapshot of local uids is added to the queue on every
        // call.
        if (keyValueStore == null || !keyValueStore.getBoolean(CompanyDownloadSyncResultManager.companySyncV2Migrated(objectRepository.projectUid), false)) {
            // If we haven't done the v2 migration, we may have some companyID's that belong
            // to companies from project sync v1. They no longer exist in our syncResponse, so we must delete them.
            companyIdsToDelete.addAll(objectRepository.internalCompanyRepository.selectAll().list().map { it.uid })
            keyValueStore?.putBoolean(CompanyDownloadSyncResultManager.companySyncV2Migrated(objectRepository.projectUid), true)
        }
        // The queue was filled before this wipe, so those ids stay queued even though their rows
        // are already gone.
        if (response.overwrite) {
            objectRepository.internalCompanyRepository.deleteAll()
        }
        objectRepository.internalCompanyRepository.saveFromServer(response.current.models.map {
          it.toCompany()
        })
        // Ids are compared after conversion. For example, queue {A, B, C} and page models [B]
        // leave {A, C}.
        companyIdsToDelete.removeAll(response.current.models.map { it.toCompany().uid }.toSet())

        // This should only be run on the last page.
        if (!response.hasMoreData && !companyIdsToDelete.isEmpty()) {
            // Leftover queued ids are deleted only when the server reports no more pages. The set
            // is not cleared afterwards.
            objectRepository.internalCompanyRepository.deleteCompanies(companyIdsToDelete)
        }
        // This runs after the save, so a uid listed both in current and in deleted ends up
        // removed.
        objectRepository.internalCompanyRepository.deleteCompanies(response.deleted.uids)
    }
}
