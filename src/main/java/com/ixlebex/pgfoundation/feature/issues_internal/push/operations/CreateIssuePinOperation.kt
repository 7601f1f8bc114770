/*
 * Pushes a locally created issue pin to the server and passes the server's reply to the local pin
 * repository. performOperation builds a CreateIssuePinRequest from the base class's creatable
 * model and attaches sync tokens read once from the download sync state repository. It sends the
 * request through the push queue network and, on success, decodes the reply and hands its fields
 * to the repository. The operation can be built fresh from a creatable or rebuilt from a stored
 * PushOperationState, and both paths set the same dependencies. updateSyncState is the
 * SyncStateAwareOperation hook that passes response text on to the sync state repository.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.IssuePinRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.models.IssuePin
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import com.ixlebex.pgfoundation.wire_internal.models.issues.IssuePinResponse

import kotlinx.serialization.decodeFromString

class CreateIssuePinOperation : CreateOperation<IssuePin,
        GGIssueUid, IssuePinRepositoryImpl,
        IssuePinCreatable>, SyncStateAwareOperation {

    override val operationType: OperationType
        get() = OperationType.CREATE_ISSUE_PIN

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {

        // Reading syncTokens here triggers its lazy lookup the first time, so
        // downloadSyncStateRepository must already be set, which both constructors ensure.
        val request = CreateIssuePinRequest(
            creatableModel, forgeAPIEnvironment, repository.projectUid,
            syncTokens
        )
        val response = network.pushRequest(request)

        when (response) {
            is PushQueueNetwork.Response.Success -> {
                val responseBody = response.responseData.toKString()
                // The body is decoded with the shared PG_JSON configuration; a body that cannot be
                // decoded throws here, before the repository is touched.
                val createdIssuePinResponse = PG_JSON.decodeFromString<IssuePinResponse>(responseBody)

                // The uid, display id, opened and created metadata and permitted attributes,
                // actions and statuses all come from the decoded response; the final argument is
                // passed as null.
                repository.updateFromResponse(
                    ggIssueUid = createdIssuePinResponse.uid,
                    displayId = createdIssuePinResponse.displayId,
                    openedBy = createdIssuePinResponse.openedBy,
                    openedAt = createdIssuePinResponse.openedAt,
                    createdBy = createdIssuePinResponse.createdBy,
                    createdAt = createdIssuePinResponse.createdAt,
                    permittedAttributes = createdIssuePinResponse.permittedAttributes,
                    permittedActions = createdIssuePinResponse.permittedActions,
                    permittedStatuses = createdIssuePinResponse.permittedStatuses,
                    null
                )
            }
            is PushQueueNetwork.Response.Error -> {
            }
        }

        // Success and error both return the network response's operation result, so the outcome is
        // decided by the caller; on error no local data is changed.
        return response.operationResponse
    }

    private  val forgeAPIEnvironment: ForgeAPIEnvironment
    private  val projectFeatureFlagStore: ProjectFeatureFlagsStore
    lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * The lazy delegate caches the list, so a second performOperation on the same instance reuses
     * the tokens from the first read rather than fetching newer ones.
     */
    private val syncTokens: List<SyncStatusRequestPayload> by lazy {
        getSyncPayloads(
            listOf(
                DownloadSyncStateKey.GGISSUES,
                DownloadSyncStateKey.PLACEMENTS,
                DownloadSyncStateKey.ANNOTATIONS_ROOT
            ), downloadSyncStateRepository
        )
    }

    constructor(
        localizedDescription: String,
        creatable: IssuePinCreatable,
        repository: IssuePinRepositoryImpl,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(localizedDescription, SerializableValue(creatable, IssuePinCreatable.serializer()), repository) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Restores a queued operation from its persisted state, passing the creatable's serializer
     * instead of a live creatable.
     */
    constructor(
        operationState: PushOperationState,
        repository: IssuePinRepositoryImpl,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, IssuePinCreatable.serializer(), repository) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    fun getSyncPayloads(
        syncStateKeys: List<DownloadSyncStateKey>,
        syncRepo: ProjectDownloadSyncStateRepository
    ): List<SyncStatusRequestPayload> {
        // Keys with no stored token are dropped. For example, if only PLACEMENTS lacks a token,
        // the result has two entries, for GGISSUES and ANNOTATIONS_ROOT, each labelled with the
        // key's toString().
        return syncStateKeys.mapNotNull {
            it.let { key ->
                val syncToken = syncRepo.fetchSyncToken(key)
                return@mapNotNull if (syncToken != null) {
                    SyncStatusRequestPayload(
                        syncToken,
                        key.toString()
                    )
                } else {
                    null
                }
            }
        }
    }

    override fun updateSyncState(responseString: String) {
        // The raw response text is handed over unparsed, and the repository does the parsing.
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
}
