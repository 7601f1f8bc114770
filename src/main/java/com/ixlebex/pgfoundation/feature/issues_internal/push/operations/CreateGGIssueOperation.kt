/*
 * Pushes a locally created issue to the server and writes back the fields that only the server
 * assigns. Both constructors set up the same dependencies: one wraps a new creatable for
 * serialization, and the other restores it from saved push-operation state. performOperation reads
 * two project flags and builds a create request carrying the stored issue sync tokens. On success
 * it decodes the returned issue JSON and stores its server fields in the repository, while an
 * error response leaves local data untouched. Both outcomes return the response's
 * operationResponse to the push queue.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueRepositoryImpl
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
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueJson

import kotlinx.serialization.serializer

internal class CreateGGIssueOperation : CreateOperation<GGIssue, GGIssueUid, GGIssueRepositoryImpl, GGIssueCreatable>, SyncStateAwareOperation {

    private val forgeAPIEnvironment: ForgeAPIEnvironment
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
    internal lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Used for a new operation: the creatable is wrapped with the GGIssueCreatable serializer so
     * it can be persisted along with the operation.
     */
    constructor(
        localizedDescription: String,
        creatable: GGIssueCreatable,
        repository: GGIssueRepositoryImpl,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription = localizedDescription,
        creatable = SerializableValue(creatable, GGIssueCreatable.serializer(), false),
        repository = repository
    ) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Rebuilds the operation from a stored PushOperationState and hands the base class the same
     * GGIssueCreatable serializer that the first constructor uses.
     */
    constructor(
        operationState: PushOperationState,
        repository: GGIssueRepositoryImpl,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState = operationState,
        serializer = GGIssueCreatable.serializer(),
        repository = repository
    ) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override val operationType: OperationType = OperationType.CREATE_GG_ISSUE

    /**
     * Computed on first access, which happens in performOperation, and then cached for the life of
     * this instance, so later runs of the same object send the tokens read the first time.
     */
    private val syncTokens: List<SyncStatusRequestPayload> by lazy {
        getSyncPayloads(
            listOf(DownloadSyncStateKey.GGISSUES),
            downloadSyncStateRepository,
        )
    }

    /**
     * Delegates to the repository, which parses the sync token out of the raw response string and
     * updates the stored download sync state.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // Both flags are read on every run, so a flag change takes effect on the next attempt of a
        // queued operation.
        val cloudOsV3Enabled: Boolean = projectFeatureFlagStore.booleanValueForProjectFlag(
            IxleBexProjectFeatureFlag.ACC_ISSUES_ADD_CLOUDOSV3_HEADER
        )
        val selfRedBadgeEnabled: Boolean = projectFeatureFlagStore.booleanValueForProjectFlag(
            IxleBexProjectFeatureFlag.GG_ISSUE_SELF_RED_BADGE
        )
        val request = CreateGGIssueRequestV2(
            issue = creatableModel,
            projectUid = repository.projectUid,
            forgeAPIEnvironment = forgeAPIEnvironment,
            addCosv3Header = cloudOsV3Enabled,
            selfRedBadgeEnabled = selfRedBadgeEnabled,
            syncTokens = syncTokens
        )
        val response = network.pushRequest(request)
        when (response) {
            is PushQueueNetwork.Response.Success -> {
                val responseContent = response.responseData.toKString()
                // kotlinx.serialization throws if the body is not valid issue JSON, so such a
                // response ends performOperation with an exception instead of a returned response.
                val issue = PG_JSON.decodeFromString(serializer<GGIssueJson>(), responseContent)
                // The uid comes from the server's JSON rather than from the creatable, and it
                // identifies the issue that receives these server-owned values.
                repository.setNonModifiableFields(
                    ggIssueUid = issue.uid,
                    displayId = issue.displayId,
                    openedBy = issue.openedBy,
                    openedAt = issue.openedAt,
                    createdBy = issue.createdBy,
                    createdAt = issue.createdAt,
                    permittedAttributes = issue.permittedAttributes,
                    permittedActions = issue.permittedActions,
                    permittedStatuses = issue.permittedStatuses,
                    // The server's watcher list for the new issue.
                    watchers = issue.watchers
                )
            }
            is PushQueueNetwork.Response.Error -> {
                // No Op
            }
        }
        return response.operationResponse
    }

    /**
     * Builds one payload per key that has a stored token and uses the key's string form as
     * referenceId. Keys without a token are skipped, so for GGISSUES with no saved token the
     * result is an empty list.
     */
    internal fun getSyncPayloads(
        syncStateKeys: List<DownloadSyncStateKey>,
        syncRepo: ProjectDownloadSyncStateRepository,
    ): List<SyncStatusRequestPayload> {
        val syncPayloads = mutableListOf<SyncStatusRequestPayload>()
        for (key in syncStateKeys) {
            syncRepo.fetchSyncToken(key)?.let { syncToken ->
                syncPayloads.add(
                    SyncStatusRequestPayload(
                        referenceId = key.toString(),
                        syncToken = syncToken
                    )
                )
            }
        }
        return syncPayloads
    }
}
