/*
 * Collects the pages of the project entitlements download and, once the last page arrives,
 * replaces the stored projects, entitlements and entitlement products in one pass. saveResponse
 * buffers each page in resultsList and flushes the buffer through saveAllResults when the response
 * reports no more data. resultFromResponse moves the offset state past the results received so the
 * next request continues after them. A forbidden HTTP error becomes an empty first page that goes
 * through the same saving path.
 */
package com.ixlebex.pgfoundation.sync.types.projects

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.GlobalKeyValueStoreKey
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.models.extensions.toEntitlements
import com.ixlebex.pgfoundation.models.extensions.toEntitlementsProducts
import com.ixlebex.pgfoundation.models.project.ProjectEntitlementsResponse
import com.ixlebex.pgfoundation.models.project.ProjectEntitlementsResponse.ProjectEntitlementsPagination
import com.ixlebex.pgfoundation.models.project.ProjectEntitlementsResponse.ProjectEntitlementsUserJson
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.Entitlement
import com.ixlebex.pgfoundation.sqldelight.global.EntitlementProduct
import com.ixlebex.pgfoundation.sqldelight.global.Project
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.types.user.OffsetSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts

import kotlinx.serialization.KSerializer

/**
 * The pages of one run must reach saveResponse in offset order starting at zero, because the
 * buffer is cleared on offset zero and flushed on the last page.
 */
class ProjectEntitlementsResultManager(
    repository: GlobalObjectRepositoryImpl,
    val userFeatureFlagsStore: Lazy<UserFeatureFlagsStore>,
    val keyValueStore: KeyValueStore
) : DownloadSyncResultManager<ProjectEntitlementsResponse, OffsetSyncStatePayload, GlobalObjectRepositoryImpl>(
    repository
) {

    override val responseSerializer: KSerializer<ProjectEntitlementsResponse> = ProjectEntitlementsResponse.serializer()

    /**
     * Pages received so far in the current run; it lives only as long as this manager instance.
     */
    private val resultsList = mutableListOf<ProjectEntitlementsResponse>()

    /**
     * Only the forbidden HTTP case is acted on; any other network error changes nothing here, and
     * the SavedCounts returned by saveResponse is discarded.
     */
    public override fun handleNetworkError(networkError: DownloadSyncError.NetworkError) {
        // A forbidden response is stored as an empty result so the local project list gets cleared
        if (networkError.error is Request.NetworkError.HTTPError &&
            networkError.error.statusCode == HttpStatusCode.Forbidden
        ) {
            saveResponse(
                ProjectEntitlementsResponse(
                    pagination = ProjectEntitlementsPagination(
                        limit = 0,
                        offset = 0,
                        totalResults = 0
                    ),
                    results = emptyList(),
                    user = ProjectEntitlementsUserJson(mfaBlocked = false)
                )
            )
        }
    }

    override fun saveResponse(response: ProjectEntitlementsResponse): SavedCounts {
        // A page at offset zero starts a new pass, so pages left over from an interrupted earlier
        // pass are dropped.
        if (response.pagination.offset == 0) resultsList.clear()
        resultsList.add(response)

        if (!response.hasMoreData) {
            // Merges every buffered page's results into one response that keeps the last page's
            // pagination and user.
            saveAllResults(
                ProjectEntitlementsResponse(
                    response.pagination,
                    resultsList.flatMap { it.results },
                    response.user
                )
            )
            // The MFA flag stored comes from the last page's user object.
            keyValueStore.putBoolean(GlobalKeyValueStoreKey.MFA_BLOCKED.key, response.user.mfaBlocked)
            resultsList.clear()
        }

        // Counts cover only this page, and overwrite is true only for the first page; a second
        // page at offset 200 with 150 results gives 150 and false.
        return SavedCounts(
            newOrUpdatedCount = response.results.size,
            deletedCount = 0,
            overwrite = response.pagination.offset == 0
        )
    }

    /**
     * One fold over the projects yields three lists, which are then handed to the project,
     * entitlement and product repositories in that order.
     */
    private fun saveAllResults(response: ProjectEntitlementsResponse) {
        // For the address, null parts are skipped and the rest are joined with single spaces, so
        // "A", null, "B", null, "C" becomes "A B C".
        val (projectList, entitlementList, productList) = response.results.fold(
            Triple(
                mutableListOf<Project>(),
                mutableListOf<Entitlement>(),
                mutableListOf<EntitlementProduct>()
            )
        ) { (projects, entitlements, products), project ->
            projects.add(
                Project(
                    project.uid,
                    project.name,
                    project.scopes.projectScope,
                    project.imageUrl,
                    project.projectTimeZone,
                    project.projectCode,
                    listOfNotNull(
                        project.addressLine1,
                        project.addressLine2,
                        project.city,
                        project.stateOrProvince,
                        project.postalCode
                    ).joinToString(" "),
                    project.mfaBlocked
                )
            )
            // The restricted photos flag is looked up again for each project while its
            // entitlements are built.
            entitlements.addAll(
                project.toEntitlements(
                    projectUid = project.uid,
                    restrictedPhotosEnabled = userFeatureFlagsStore.value.booleanValueForUserFlag(IxleBexUserFeatureFlag.PHOTOS_RESTRICTED_ENTITLEMENT)
                )
            )
            products.addAll(project.toEntitlementsProducts(projectUid = project.uid))
            Triple(projects, entitlements, products)
        }

        objectRepository.internalProjectListRepository.clearAndSaveFromServer(projectList)
        objectRepository.internalEntitlementRepository.clearAndSaveFromServer(entitlementList)
        objectRepository.internalEntitlementProductRepository.clearAndSaveFromServer(productList)
    }

    override fun resultFromResponse(
        response: ProjectEntitlementsResponse,
        state: OffsetSyncStatePayload?
    ): DownloadSyncResult<ProjectEntitlementsResponse, OffsetSyncStatePayload> {
        // With no prior state, the next offset comes from the page itself: offset 0 with 200
        // results gives offset 200 and limit LIMIT.
        return if (state == null) {
            DownloadSyncResult.WithNewSyncState(
                hasMoreData = response.hasMoreData,
                nextState = OffsetSyncStatePayload(
                    offset = response.pagination.offset + response.results.size,
                    limit = ProjectEntitlementsRequestManager.LIMIT
                ),
                response = response
            )
        } else {
            // With an existing state, addToOffset is given this page's result count.
            DownloadSyncResult.WithNewSyncState(
                hasMoreData = response.hasMoreData,
                nextState = state.addToOffset(response.results.size),
                response = response
            )
        }
    }

    /**
     * No response is ever reported as empty, including one with zero results.
     */
    override fun isResponseEmpty(response: ProjectEntitlementsResponse) = false
}
