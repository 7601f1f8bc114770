/*
 * Pushes a locally created RFI (v3) to the server and reconciles the local copy with the server's
 * reply. performOperation builds a request from the queued creatable model, two project feature
 * flags and the stored RFIS_V3 sync token, sends it, and on success writes server-assigned fields
 * back through the repository. commit stores the draft locally in one transaction and makes its
 * creator the assignee. updateSyncState saves the sync token from a response under the same
 * RFIS_V3 key that performOperation reads. One constructor takes a new creatable and the other
 * rebuilds the operation from persisted PushOperationState.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.updateMaintenanceMode
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiRepositoryImplV3
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json
import kotlinx.serialization.decodeFromString

class CreateRfiV3Operation : CreateOperation<RfiV3, RfiUid, RfiRepositoryImplV3, CreateRfiV3ModelCreatable>, SyncStateAwareOperation {
    override val operationType = OperationType.CREATE_GG_RFI_V3

    /**
     * Wraps the creatable in a SerializableValue with its serializer so the queued operation can
     * later be rebuilt by the PushOperationState constructor.
     */
    constructor(
        localizedDescription: String,
        creatable: CreateRfiV3ModelCreatable,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        repository: RfiRepositoryImplV3,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription = localizedDescription,
        creatable = SerializableValue(creatable, CreateRfiV3ModelCreatable.serializer(), false),
        repository = repository
    ) {
        // The two fields have no initializer, so each constructor must assign both before the
        // operation is used.
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.projectFeatureFlagStore = projectFeatureFlagStore
    }

    /**
     * Restores a queued operation, decoding the creatable from the stored state with the same
     * serializer the other constructor uses.
     */
    constructor(
        operationState: PushOperationState,
        repository: RfiRepositoryImplV3,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState = operationState,
        serializer = CreateRfiV3ModelCreatable.serializer(),
        repository = repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.projectFeatureFlagStore = projectFeatureFlagStore
    }

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The flags and the sync token are read when the request is sent, not when the operation
        // was queued.
        val request = CreateRfiV3Request(
            model = creatableModel.model,
            projectUid = repository.projectUid,
            forgeAPIEnvironment = network.forgeAPIEnvironment,
            shouldEnableSelfRedBadge = projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_SELF_RED_BADGE),
            addCloudOSV3Header = projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER),
            syncToken = downloadSyncStateRepository.fetchSyncToken(DownloadSyncStateKey.RFIS_V3)
        )
        val response = network.pushRequest(request)
        val operationResponse = response.operationResponse
        // Only a Success response updates the local RFI. Any other response goes straight to the
        // maintenance-mode update and is returned unchanged.
        if (operationResponse is OperationResponse.Success) {
            Logging.log(LogLevel.DEBUG, "CREATE_GG_RFI_V3", "Operation success")
            val responseData = operationResponse.responseData
            if (responseData != null) {
                Logging.log(LogLevel.DEBUG, "CREATE_GG_RFI_V3", responseData.toKString())
                // Every later update is keyed by the uid in the response body, not by
                // creatableModel.uid.
                val json = PG_JSON.decodeFromString<RfiV3Json>(responseData.toKString())
                repository.updatePermittedActions(json.uid, json.permittedActions)
                // A null field in the response leaves the stored value as it is.
                json.customIdentifier?.let { repository.updateCustomIdentifier(json.uid, customIdentifier = it) }
                if (json.workflowType == null) {
                    Logging.log(LogLevel.ERROR, "CREATE_GG_RFI_V3", "workflow type is null")
                } else {
                    // If RfiWorkflowType.value yields null for the server's string, the workflow
                    // type is left unchanged and nothing is logged.
                    RfiWorkflowType.value(json.workflowType!!)?.let { repository.updateWorkflowType(json.uid, it) }
                }
                json.architects?.let { repository.updateArchitects(json.uid, it) }
                json.managerId?.let { repository.updateManagerId(json.uid, it) }
                json.constructionManagerId?.let { repository.updateConstructionManagerId(json.uid, it) }
                json.rfiTypeId?.let { repository.updateRfiType(json.uid, it) }
            } else {
                Logging.log(LogLevel.ERROR, "CREATE_GG_RFI_V3", "response is null.")
            }
        }
        // Runs for every response, success or failure, before it is handed back to the push queue.
        operationResponse.updateMaintenanceMode(repository)
        return operationResponse
    }

    /**
     * The base commit and the follow-up updates share one transaction, so the draft row and its
     * assignee and reference permissions are written together or not at all.
     */
    override fun commit() {
        repository.transacter.transaction {
            super.commit()
            // The creator becomes the assignee of the draft
            creatableModel.createdBy?.run {
                // The assignee list holds only the creator, and the status passed is DRAFT.
                repository.updateAssignedTo(creatableModel.uid, listOf(this), RfiStatus.DRAFT)
            }
            repository.updateReferencesPermissions(true, true, creatableModel.modelIdentifier)
        }
    }

    /**
     * Parses the sync token from the raw response and stores it under RFIS_V3, the key
     * performOperation reads for the next request.
     */
    override fun updateSyncState(responseString: String) {
        SyncTokenUtil.parseSyncTokenAndUpdateDownloadSyncState(responseString, DownloadSyncStateKey.RFIS_V3, downloadSyncStateRepository)
    }

    // region Private
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
    // endregion
}
