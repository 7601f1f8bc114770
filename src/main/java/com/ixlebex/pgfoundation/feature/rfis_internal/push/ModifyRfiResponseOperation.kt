/*
 * Pushes a local edit of an RFI response to the server as a single-field modify operation, first
 * uploading the response's attachments when the project flag GG_RFI_RESPONSE_ATTACHMENTS is on and
 * attachments exist. performOperation uploads the attachments, builds a ModifyRfiResponseRequest
 * that carries the stored sync tokens, and sends it. On success it decodes the returned RFI and
 * response JSON to refresh RFI data, drop local attachment records and store the new sync tokens.
 * fetchCurrentValue and applyFieldUpdate read and write the local response row for the base class.
 * rollbackAttachments and onRollbackCompleted undo attachment and status changes, and commit
 * advances the RFI status inside one transaction.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.attachments_internal.push.AttachmentUploadHelperImpl
import com.ixlebex.pgfoundation.attachments_internal.push.UploadAttachmentResponse
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.asDatabase
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.updateMaintenanceMode
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.feature.rfis_internal.extensions.processAttachmentUploadFailures
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiResponseRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperationWithAttachments
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAndRfiResponseJson
import kotlinx.serialization.decodeFromString

class ModifyRfiResponseOperation :
    SingleFieldModifyOperationWithAttachments<RfiResponseRepositoryImpl, RfiResponseFieldValue>,
    SyncStateAwareOperation {
    companion object {
        /**
         * Lives in the companion so both constructors can pass it to the super constructor before
         * the instance exists; restored and newly created operations therefore encode their
         * FieldState the same way.
         */
        fun stateSerializer() =
            SingleFieldModifyOperationWithAttachments.FieldState.serializer(RfiResponseFieldValue.serializer())
    }

    /**
     * Its name is also passed to processAttachmentUploadFailures when an upload fails.
     */
    override val operationType: OperationType = OperationType.MODIFY_GG_RFI_RESPONSE

    /**
     * Built anew from targetIdentifier on each access; the second constructor stores
     * rfiResponseUid.uidString as that identifier, so the two round-trip.
     */
    private val rfiResponseUid: RfiResponseUid
        get() = RfiResponseUid(targetIdentifier)

    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore

    /**
     * Restores a queued operation from its persisted PushOperationState; the field value comes
     * from decoding that state with stateSerializer.
     */
    constructor(
        operationState: PushOperationState,
        rfiResponseRepository: RfiResponseRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
        projectFeatureFlagStore: ProjectFeatureFlagsStore
    ) : super(operationState, stateSerializer(), rfiResponseRepository) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.projectFeatureFlagStore = projectFeatureFlagStore
    }

    /**
     * Creates a new operation for a fresh edit by wrapping the new value in a FieldState and
     * targeting the response's uid string.
     */
    constructor(
        localizedDescription: String,
        rfiResponseUid: RfiResponseUid,
        value: RfiResponseFieldValue,
        rfiResponseRepository: RfiResponseRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
        projectFeatureFlagStore: ProjectFeatureFlagsStore
    ) : super(
        localizedDescription,
        SingleFieldModifyOperationWithAttachments.FieldState(value),
        stateSerializer(),
        rfiResponseUid.uidString,
        rfiResponseRepository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.projectFeatureFlagStore = projectFeatureFlagStore
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val rfiResponseUid = this.rfiResponseUid
        // Read once here and reused below, both to gate the upload and to decide whether the
        // attachment sync token is sent.
        val isResponseAttachmentsEnabled = projectFeatureFlagStore.booleanValueForProjectFlag(
            IxleBexProjectFeatureFlag.GG_RFI_RESPONSE_ATTACHMENTS
        )

        // Stays null when the flag is off or the response has no attachments; the request then
        // carries null attachments.
        val attachments = if (isResponseAttachmentsEnabled && repository.hasAttachments(rfiResponseUid = rfiResponseUid)) {
            val attachmentUploadHelper =
                AttachmentUploadHelperImpl(
                    network = network,
                    attachmentRepository = repository.attachmentsRepository,
                    projectUid = repository.projectUid
                )
            // Returns one result per attachment; the check below walks every value and treats
            // anything other than Success as a failure.
            attachmentUploadHelper.uploadAttachments(
                repository.getAttachments(rfiResponseUid),
                true
            ).apply {
                // Abort the push when any attachment failed to upload
                if (any { it.value !is UploadAttachmentResponse.Success }) {
                    // A non-local return out of the inline apply block, so performOperation ends
                    // here with the failure response and the modify request is never sent.
                    return processAttachmentUploadFailures(
                        results = this,
                        operationType.name
                    )
                }
            }

            // Re-reads the attachments after the upload, through getAttachmentsWithStorageUrn, so
            // the request carries them as they are once uploading has finished.
            repository.getAttachmentsWithStorageUrn(rfiResponseUid)
        } else {
            null
        }

        // A missing local response throws, even if its attachments have already been uploaded
        // above.
        val rfiResponse = repository.rfiResponseByUid(rfiResponseUid)
            .maybe() ?: throw InvalidPushOperationException("rfi response with uid: ${rfiResponseUid} does not exist")
        val rfiUid = rfiResponse.rfiUid

        // The new value comes from newState; the response and RFI sync tokens are always sent,
        // while the attachment token is sent only when the flag is on.
        val modifyRfiResponseRequest = ModifyRfiResponseRequest(
            rfiResponseUid = rfiResponseUid,
            rfiUid = rfiUid,
            rfiResponseFieldValue = newState.value,
            projectUid = repository.projectUid,
            rfiResponseAttachments = attachments,
            environment = network.forgeAPIEnvironment,
            syncToken = downloadSyncStateRepository.fetchSyncToken(DownloadSyncStateKey.RFI_RESPONSES),
            rfiSyncToken = downloadSyncStateRepository.fetchSyncToken(DownloadSyncStateKey.RFIS_V3),
            attachmentSyncToken = if (isResponseAttachmentsEnabled) {
                downloadSyncStateRepository.fetchSyncToken(DownloadSyncStateKey.RFI_ATTACHMENTS)
            } else {
                null
            }
        )
        var pushQueueNetworkResponse = network.pushRequest(modifyRfiResponseRequest)
        // Only a Success response is parsed; any other response goes straight to the
        // maintenance-mode update and is returned as is.
        if (pushQueueNetworkResponse is PushQueueNetwork.Response.Success) {
            Logging.log(
                level = LogLevel.DEBUG,
                tag = "MODIFY_GG_RFI_RESPONSE",
                message = "Operation success"
            )
            // When responseData is null, only an error is logged and the success operationResponse
            // is still returned.
            pushQueueNetworkResponse.responseData?.apply {
                Logging.log(
                    level = LogLevel.DEBUG,
                    tag = "MODIFY_GG_RFI_RESPONSE",
                    message = toKString()
                )
                // A decode or update failure is logged and rethrown, so no sync token is written
                // for this push.
                try {
                    val rfiResponseAndRfiJson =
                        PG_JSON.decodeFromString<RfiAndRfiResponseJson>(toKString())

                    // RFI data is refreshed only when the server includes updateRfi; inside this
                    // block permittedStatuses, permittedAttributes and useCustomAttributes are
                    // read from updateRfi.
                    rfiResponseAndRfiJson.rfi.permittedActions.updateRfi?.apply {

                        repository.updateRfiDataFromRemoteResponse(
                            rfiResponseAndRfiJson.rfi.uid,
                            permittedStatuses?.wfUS,
                            permittedStatuses?.wfEU,
                            rfiResponseAndRfiJson.rfi.permittedActions.createComment,
                            rfiResponseAndRfiJson.rfi.permittedActions.createResponse,
                            rfiResponseAndRfiJson.rfi.permittedActions.createResponseOnBehalf,
                            rfiResponseAndRfiJson.rfi.permittedActions.removeDocumentReference,
                            rfiResponseAndRfiJson.rfi.permittedActions.createDocumentReference,
                            permittedAttributes?.map {
                                // A null permittedAttributes list becomes an empty list rather
                                // than being skipped.
                                it.asDatabase()
                            } ?: emptyList(),
                            useCustomAttributes,
                            rfiResponseAndRfiJson.rfi.architects,
                            rfiResponseAndRfiJson.rfi.managerId,
                            rfiResponseAndRfiJson.rfi.constructionManagerId,
                            rfiResponseAndRfiJson.rfi.maxAssignees,
                            rfiResponseAndRfiJson.rfi.responses,
                            rfiResponseAndRfiJson.rfi.status
                        )
                    }

                    // The flag is read again here rather than reusing the earlier value; if it is
                    // on and the response carries an id, that response's attachments are deleted
                    // locally.
                    if (projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_RESPONSE_ATTACHMENTS)) {
                        rfiResponseAndRfiJson.response?.id?.apply {
                            repository.deleteAttachmentsFromDBAndFromBRD(this)
                        }
                    }
                    // Runs after the RFI and attachment updates, so tokens advance only when those
                    // steps did not throw.
                    updateSyncState(
                        rfiResponseAndRfiJson.response?.syncToken,
                        rfiResponseAndRfiJson.rfi.syncToken,
                        rfiResponseAndRfiJson.responseAttachments?.syncToken
                    )
                } catch (e: Exception) {
                    Logging.log(LogLevel.ERROR, "MODIFY_GG_RFI_RESPONSE", "Exception: $e")
                    throw e
                }
            } ?: Logging.log(LogLevel.ERROR, "MODIFY_GG_RFI_RESPONSE", "response is null.")
        }
        // Runs for every network response, successful or not, before it is returned.
        pushQueueNetworkResponse.operationResponse.updateMaintenanceMode(repository)
        return pushQueueNetworkResponse.operationResponse
    }

    /**
     * Builds a snapshot of the field from the local database row. Assignees, RFI status, permitted
     * statuses and maxAssignees are copied from the operation's own state value rather than from
     * the database.
     */
    override fun fetchCurrentValue(
        state: SingleFieldModifyOperationWithAttachments.FieldState<RfiResponseFieldValue>,
        repository: RfiResponseRepositoryImpl
    ): RfiResponseFieldValue {
        // The same missing-row rule as performOperation: an absent response throws
        // InvalidPushOperationException.
        val currentRfiResponse: RfiResponse =
            repository.rfiResponseByUid(rfiResponseUid).maybe() ?: throw InvalidPushOperationException(
                "rfi response with uid: $targetIdentifier does not exist"
            )

        val fieldValue = when (state.value) {
            is RfiResponseFieldValue.RfiResponse -> {
                RfiResponseFieldValue.RfiResponse(
                    currentRfiResponse.text,
                    RfiResponseStatus.value(currentRfiResponse.status),
                    currentRfiResponse.onBehalf,
                    currentRfiResponse.updatedBy,
                    currentRfiResponse.updatedAt,
                    state.value.currentAssignees,
                    state.value.currentRfiStatus,
                    currentRfiResponse.rfiUid,
                    RfiResponseState.value(currentRfiResponse.state),
                    repository.getUploadedAttachments(
                        rfiResponseUid
                    ),
                    state.value.permittedStatusesWfUs,
                    state.value.permittedStatusesWfEu,
                    state.value.maxAssignees
                )
            }
        }

        return fieldValue
    }

    /**
     * Writes the operation's field value to the local row; updatedAt is set to the current time,
     * not to the updatedAt held in the state.
     */
    override fun applyFieldUpdate(
        state: SingleFieldModifyOperationWithAttachments.FieldState<RfiResponseFieldValue>,
        repository: RfiResponseRepositoryImpl
    ) {
        when (state.value) {
            is RfiResponseFieldValue.RfiResponse -> {
                repository.updateRfiResponseInDB(
                    text = state.value.text,
                    status = state.value.status,
                    updatedBy = state.value.updatedBy,
                    updatedAt = AbsoluteDateTime.Companion.now(),
                    onBehalf = state.value.onBehalf,
                    state = state.value.state,
                    rfiResponseUid = rfiResponseUid
                )
            }
        }
    }

    /**
     * Does nothing when the flag is off. Otherwise it first restores locally deleted attachments,
     * then rolls back attachments for this operation's uid. The cast throws if the previous value
     * is another subtype.
     */
    override fun rollbackAttachments(
        previousState: SingleFieldModifyOperationWithAttachments.FieldState<RfiResponseFieldValue>
    ) {
        if (projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_RESPONSE_ATTACHMENTS)) {
            repository.undoDeleteLocallyAttachments(rfiResponseUid)
            // Set only when at least one attachment was removed; for example, a count of 2 sets it
            // to true and a count of 0 leaves it false. onRollbackCompleted reads it.
            attachmentsWereDeletedDuringRollback =
                repository.rollBackAttachmentsLocalAndUploadedByAttachmentType(
                    rfiResponseUid,
                    uid,
                    (previousState.value as RfiResponseFieldValue.RfiResponse).existingDraftResponseAttachments
                ) > 0
        }
    }

    /**
     * Moves the RFI status back only when the previous value is an RfiResponse; the safe cast
     * skips this step otherwise. The last argument is true when the response was not made on
     * behalf of anyone.
     */
    override fun onRollbackCompleted() {
        ((state.previousState?.value) as? RfiResponseFieldValue.RfiResponse)?.apply {
            repository.moveStatusBackward(
                rfiUid,
                currentRfiStatus,
                currentAssignees,
                permittedStatusesWfUs,
                permittedStatusesWfEu,
                maxAssignees,
                onBehalf == null
            )
        }
        // Orphan cleanup runs after the base rollback has completed and only if
        // rollbackAttachments reported deleted attachments.
        super.onRollbackCompleted()
        if (attachmentsWereDeletedDuringRollback) {
            repository.deleteOrphanData(this.uid)
        }
    }

    override fun commit() {
        // The commit and the status change share one transaction.
        repository.transacter.transaction(false) {
            val newStateValue = (newState.value as RfiResponseFieldValue.RfiResponse)
            // Checked before super.commit so the answer reflects the data as it was before this
            // commit was applied.
            val isLastResponse = repository.isLastResponse(newStateValue.rfiUid)
            super.commit()
            if (isLastResponse) {
                // The RFI status moves forward only when this was the last response.
                repository.moveStatusForward(newStateValue.rfiUid, newStateValue.currentRfiStatus)
            }
        }
    }

    /**
     * Left empty; sync tokens are written by the three-argument overload, which performOperation
     * calls after decoding the response.
     */
    override fun updateSyncState(responseString: String) {

    }

    /**
     * Each token is written on its own, so a null token leaves only its own key unchanged, while
     * the other keys still advance.
     */
    fun updateSyncState(
        reposneSyncToken: String?,
        rfiSyncToken: String?,
        attachmentSyncToken: String?
    ) {
        if (reposneSyncToken != null)
            downloadSyncStateRepository.writeSyncToken(
                DownloadSyncStateKey.RFI_RESPONSES,
                reposneSyncToken
            )
        if (rfiSyncToken != null)
            downloadSyncStateRepository.writeSyncToken(DownloadSyncStateKey.RFIS_V3, rfiSyncToken)
        if (attachmentSyncToken != null)
            downloadSyncStateRepository.writeSyncToken(
                DownloadSyncStateKey.RFI_ATTACHMENTS,
                attachmentSyncToken
            )
    }
}
