/*
 * Pushes a locally created RFI response to the server as a queued push operation, first uploading
 * its attachments when the project's response-attachments flag is on. performOperation builds a
 * CreateRfiResponseRequest with the current download sync tokens and several project flags, sends
 * it, and on success decodes the returned RFI and response to refresh local RFI data and store the
 * new sync tokens. After the push, commit or rollback adjusts local state: commit advances the RFI
 * status when this is its last response, and rollback deletes the response, restores the RFI's
 * earlier status and assignees and removes its attachments. onRollbackCompleted then clears orphan
 * data, but only if that rollback removed attachments.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.attachments_internal.push.AttachmentUploadHelperImpl
import com.ixlebex.pgfoundation.attachments_internal.push.UploadAttachmentResponse
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.asDatabase
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.updateMaintenanceMode
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.feature.rfis_internal.extensions.processAttachmentUploadFailures
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiResponseRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAndRfiResponseJson
import kotlinx.serialization.decodeFromString

/**
 * Both constructors must set the two extra repositories, because performOperation, rollback and
 * the sync-token writer all read them.
 */
internal class CreateRfiResponseOperation : CreateOperation<RfiResponse, RfiResponseUid, RfiResponseRepositoryImpl, CreateRfiResponseCreatable>, SyncStateAwareOperation {

    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
    override val operationType: OperationType = OperationType.CREATE_GG_RFI_RESPONSE

    /**
     * Builds a new operation, wrapping the creatable with its serializer so the queued operation
     * can be persisted and later rebuilt by the other constructor.
     */
    constructor(localizedDescription: String,
                creatable: CreateRfiResponseCreatable,
                repository: RfiResponseRepositoryImpl,
                downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
                projectFeatureFlagStore: ProjectFeatureFlagsStore) : super(
        localizedDescription,
        creatable = SerializableValue(creatable, CreateRfiResponseCreatable.serializer()),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.projectFeatureFlagStore = projectFeatureFlagStore
    }

    /**
     * Rebuilds a queued operation from stored PushOperationState, decoding the creatable with the
     * same serializer the first constructor used.
     */
    constructor(operationState: PushOperationState,
                repository: RfiResponseRepositoryImpl,
                downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
                projectFeatureFlagStore: ProjectFeatureFlagsStore) : super(operationState, serializer = CreateRfiResponseCreatable.serializer(), repository) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.projectFeatureFlagStore = projectFeatureFlagStore
    }

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {

        // The flag is read once here and reused, both to decide on uploading and to decide whether
        // the attachment sync token is sent.
        val attachmentsEnabled = projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_RESPONSE_ATTACHMENTS)
        // Attachments stay null when the flag is off or the response has none, so the request then
        // carries no attachment list.
        val attachments = if (attachmentsEnabled && repository.hasAttachments(creatableModel.uid)) {
            val uploader = AttachmentUploadHelperImpl(network, repository.attachmentsRepository, repository.projectUid)
            val imageAttachment = repository.getAttachments(creatableModel.uid)

            val attachmentStatuses = uploader.uploadAttachments(imageAttachment, true)
            // Any upload that did not succeed stops the operation before the create request is
            // sent; an empty status map counts as no failure and continues.
            if (attachmentStatuses.isNotEmpty() && attachmentStatuses.any { it.value !is UploadAttachmentResponse.Success }) {
                return processAttachmentUploadFailures(attachmentStatuses, operationType.name)
            }
            // Attachments are read again after the upload so the request gets the storage URNs
            // recorded by the upload step.
            repository.getAttachmentsWithStorageUrn(creatableModel.uid)
        } else {
            null
        }

        // Response and RFI sync tokens are always sent; the attachment token is sent only when
        // attachments are enabled and is null otherwise.
        val request = CreateRfiResponseRequest(
            rfiResponseModel = creatableModel,
            projectUid = repository.projectUid,
            environment = network.forgeAPIEnvironment,
            rfiResponseAttachments = attachments,
            selfRedBadgeEnabled = projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_SELF_RED_BADGE),
            cosv3HeaderEnabled = projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER),
            responseSyncToken = downloadSyncStateRepository.fetchSyncToken(DownloadSyncStateKey.RFI_RESPONSES),
            rfiSyncToken = downloadSyncStateRepository.fetchSyncToken(DownloadSyncStateKey.RFIS_V3),
            attachmentSyncToken = if (attachmentsEnabled) {
                downloadSyncStateRepository.fetchSyncToken(DownloadSyncStateKey.RFI_ATTACHMENTS)
            } else null
        )

        val response = network.pushRequest(request)

        // Only a success result is processed here; every other result skips straight to the
        // maintenance-mode update and is returned unchanged.
        when (val operationResponse = response.operationResponse) {
            is OperationResponse.Success -> {
                Logging.log(LogLevel.DEBUG, operationType.name, "Operation success")
                val responseString = operationResponse.responseData

                // A success with no body is logged as an error, yet the success result is still
                // returned and no sync tokens are written.
                if (responseString != null) {
                    Logging.log(LogLevel.DEBUG, operationType.name, responseString.toKString())
                    try {
                        // A decode or update failure is logged and rethrown, so neither the sync
                        // tokens nor the maintenance mode are updated in that case.
                        val rfiAndResponsePair = PG_JSON.decodeFromString<RfiAndRfiResponseJson>(responseString.toKString())

                        val updateRfi = rfiAndResponsePair.rfi.permittedActions.updateRfi
                        // Local RFI data is refreshed only when the server includes an updateRfi
                        // permission; without it this block is skipped, but the sync tokens below
                        // are still written.
                        if (updateRfi != null) {
                            val rfiUid = rfiAndResponsePair.rfi.uid
                            val permittedStatusesWfUs = rfiAndResponsePair.rfi.permittedActions.updateRfi?.permittedStatuses?.wfUS
                            val permittedStatusesWfEu = rfiAndResponsePair.rfi.permittedActions.updateRfi?.permittedStatuses?.wfEU
                            val permittedCommentActions = rfiAndResponsePair.rfi.permittedActions.createComment
                            val permittedResponseActions = rfiAndResponsePair.rfi.permittedActions.createResponse
                            val permittedResponseOnBehalfActions = rfiAndResponsePair.rfi.permittedActions.createResponseOnBehalf
                            val permittedReferenceActions = rfiAndResponsePair.rfi.permittedActions.removeDocumentReference
                            val permittedDocumentReferenceActions = rfiAndResponsePair.rfi.permittedActions.createDocumentReference
                            // A missing permittedAttributes list is passed on as an empty list,
                            // not as null.
                            val attributeList =
                                updateRfi.permittedAttributes?.map {
                                    it.asDatabase()
                                } ?: emptyList()
                            val useCustomRfiAttributes = updateRfi.useCustomAttributes
                            val architects = rfiAndResponsePair.rfi.architects
                            val managerId = rfiAndResponsePair.rfi.managerId
                            val constructionManagerId = rfiAndResponsePair.rfi.constructionManagerId
                            val maxAssignees = rfiAndResponsePair.rfi.maxAssignees
                            // Published and draft responses are merged into one list, drafts last;
                            // for example 2 responses and 1 draft give 3 entries.
                            val responses = rfiAndResponsePair.rfi.responses?.toMutableList() ?: mutableListOf()
                            responses.addAll(rfiAndResponsePair.rfi.draftResponses ?: emptyList())
                            val status = rfiAndResponsePair.rfi.status

                            repository.updateRfiDataFromRemoteResponse(rfiUid, permittedStatusesWfUs, permittedStatusesWfEu, permittedCommentActions,
                                permittedResponseActions, permittedResponseOnBehalfActions, permittedReferenceActions, permittedDocumentReferenceActions,
                                attributeList,
                                useCustomRfiAttributes, architects, managerId, constructionManagerId, maxAssignees, responses, status)
                        }

                        // Each of the three returned tokens is stored only if the server sent it.
                        updateSyncState(rfiAndResponsePair.response?.syncToken, rfiAndResponsePair.rfi.syncToken,
                            rfiAndResponsePair.responseAttachments?.syncToken)
                    } catch (e: Exception) {
                        Logging.log(LogLevel.ERROR, operationType.name, "Exception: $e")
                        throw e
                    }
                } else {
                    Logging.log(LogLevel.ERROR, operationType.name, "response is null.")
                }
            }
            else -> {}
        }
        // Runs for every result, failures included, so the repository sees maintenance-mode
        // changes whatever the outcome.
        response.operationResponse.updateMaintenanceMode(repository)
        return response.operationResponse
    }

    override fun commit() {
        repository.transacter.transaction {
            // The last-response check runs before super.commit, so it sees the state from before
            // this commit; the whole transaction makes the commit and the status move apply
            // together.
            val lastResponse = repository.isLastResponse(creatableModel.model.rfiUid);
            super.commit()
            if (lastResponse) {
                // move forward the status
                repository.moveStatusForward(creatableModel.model.rfiUid, creatableModel.currentRfiStatus)
            }
        }
    }

    /**
     * Set by rollback and read by onRollbackCompleted, which needs to know whether any attachments
     * were removed.
     */
    private var attachmentsWereDeletedDuringRollback: Boolean = false

    override fun rollback(reason: RollbackReason) {
        repository.delete(creatableModel.modelIdentifier)
        // The final argument is true when the response was not made on someone's behalf, and null
        // otherwise.
        repository.moveStatusBackward(creatableModel.model.rfiUid, creatableModel.currentRfiStatus,
            creatableModel.currentAssignees, creatableModel.permittedStatusesWfUs,
            creatableModel.permittedStatusesWfEu, creatableModel.maxAssignees,
            if (creatableModel.onBehalf == null) true else null)
        // The flag is read again here rather than reusing the value from performOperation.
        if (projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_RESPONSE_ATTACHMENTS)) {
            // The flag becomes true only when at least one attachment was rolled back, so a count
            // of zero leaves orphan cleanup skipped.
            attachmentsWereDeletedDuringRollback = repository.rollBackAttachmentsLocalAndUploadedByAttachmentType(
                rfiResponseUid = creatableModel.uid,
                operationUid = uid
            ) > 0
        }
    }

    override fun onRollbackCompleted() {
        // The base completion step runs first, and only then is the orphan data for this operation
        // removed.
        super.onRollbackCompleted()
        if (attachmentsWereDeletedDuringRollback) {
            repository.deleteOrphanData(operationUid = uid)
        }
    }


    /**
     * The single-string variant is left empty; this operation writes its tokens through the
     * three-token overload after decoding the response.
     */
    override fun updateSyncState(responseString: String) {
        // not used
    }

    /**
     * Each token is written under its own key and only when it is non-null, so a missing token
     * keeps the stored value for that key.
     */
    fun updateSyncState(reposneSyncToken: String?, rfiSyncToken: String?, attachmentSyncToken: String?) {
        reposneSyncToken?.let {
            downloadSyncStateRepository.writeSyncToken(DownloadSyncStateKey.RFI_RESPONSES, it)
        }
        rfiSyncToken?.let {
            downloadSyncStateRepository.writeSyncToken(DownloadSyncStateKey.RFIS_V3, it)
        }
        attachmentSyncToken?.let {
            downloadSyncStateRepository.writeSyncToken(DownloadSyncStateKey.RFI_ATTACHMENTS, it)
        }
    }
}
