/*
 * Pushes one queued change of an RFI's status to the server and keeps the local database in step
 * with it. The operation holds a FieldState whose new value is one of the RfiV3StatusFieldValue
 * variants. applyFieldUpdate writes that value locally, and fetchCurrentValue reads the local
 * record back into the same variant. performOperation picks the official-response attachments, may
 * upload them first, sends the status change with the stored sync tokens, and on success writes
 * the fields the server returns into the repository. rollbackAttachments and onRollbackCompleted
 * undo the local attachment and draft-response deletions made before the push, and updateSyncState
 * stores the new tokens; project feature flags gate most of the attachment and response handling.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.attachments_internal.push.AttachmentUploadHelper
import com.ixlebex.pgfoundation.attachments_internal.push.AttachmentUploadHelperImpl
import com.ixlebex.pgfoundation.attachments_internal.push.UploadAttachmentResponse
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.GG_RFI_KEEP_PREV_RESPONSES
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.GG_RFI_OR_ATTACHMENTS_1
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.GG_RFI_OR_ATTACHMENTS_2
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.GG_RFI_SELF_RED_BADGE
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey.RFIS_V3
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey.RFI_ATTACHMENTS
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey.RFI_COMMENTS
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey.RFI_RESPONSES
import com.ixlebex.pgfoundation.feature.rfis.models.RfiV3StatusFieldValue
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.updateMaintenanceMode
import com.ixlebex.pgfoundation.feature.rfis_internal.extensions.processAttachmentUploadFailures
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiRepositoryImplV3
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperationWithAttachments
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperationWithAttachments.FieldState
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAttachmentsJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString

/**
 * Two constructors share one state serializer: the first rebuilds a queued operation from its
 * stored PushOperationState, and the second creates a new one from a field value. Implementing
 * SyncStateAwareOperation gives the class the updateSyncState hook, which stores the server's sync
 * tokens.
 */
internal class ModifyRfiV3StatusOperation : SingleFieldModifyOperationWithAttachments<RfiRepositoryImplV3, RfiV3StatusFieldValue>, SyncStateAwareOperation {

    /**
     * The same name is passed as the operation label when attachment upload failures are turned
     * into a result in performOperation.
     */
    override val operationType: OperationType = OperationType.MODIFY_GG_RFI_V3_STATUS
    /**
     * Both fields are assigned in each secondary constructor body, after the super call, because
     * there is no primary constructor to set them.
     */
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore

    /**
     * Restores a queued operation: the previous and new values are decoded from operationState
     * with stateSerializer.
     */
    constructor(
        operationState: PushOperationState,
        rfiRepository: RfiRepositoryImplV3,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
    ) : super(
        operationState = operationState,
        serializer = stateSerializer(),
        repository = rfiRepository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.projectFeatureFlagStore = projectFeatureFlagStore
    }

    /**
     * Starts a new operation. The RFI uid string becomes the target identifier, which the rfiUid
     * getter turns back into an RfiUid on every access.
     */
    constructor(
        localizedDescription: String,
        rfiUid: RfiUid,
        value: RfiV3StatusFieldValue,
        rfiRepository: RfiRepositoryImplV3,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
        projectFeatureFlagStore: ProjectFeatureFlagsStore
    ) : super(
        description = localizedDescription,
        newState = FieldState(value),
        serializer = stateSerializer(),
        targetUid = rfiUid.uidString,
        repository = rfiRepository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
        this.projectFeatureFlagStore = projectFeatureFlagStore
    }

    /**
     * Runs in a fixed order: choose and possibly upload attachments, delete local data that the
     * new status replaces, push the request, then on success copy server fields back. An upload
     * failure returns early, before any local deletion or push.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // This raw flag value is kept apart from orAttachmentEnabled because the attachment sync
        // token is sent whenever the flag is on, even if this RFI has no official-response
        // attachments.
        val orAttachmentsFlagEnabled = projectFeatureFlagStore.booleanValueForProjectFlag(GG_RFI_OR_ATTACHMENTS_1)
        val orAttachmentEnabled = orAttachmentsFlagEnabled && repository.hasORAttachments(rfiUid)
        val transitioningToClosed = newState.value is RfiV3StatusFieldValue.ClosedStatus
        val closedStatus = (newState.value as? RfiV3StatusFieldValue.ClosedStatus)
        // Closing counts as coming from the open-rev2 path only when the closed value has no
        // aggregatedResponseIds and does carry an officialResponse. For example, ids null and
        // response "text" gives true here.
        val transitioningToClosedFromOpenRev2 = orAttachmentEnabled && transitioningToClosed &&
                closedStatus?.aggregatedResponseIds == null && closedStatus?.officialResponse != null
        val isTransitionToAnswered = newState.value is RfiV3StatusFieldValue.StatusWithResponse
        // Closing from answered needs a non-empty aggregatedResponseIds. An empty list matches
        // neither this nor the open-rev2 case, so no attachments are sent. The same happens when
        // ids and officialResponse are both null.
        val transitioningToClosedFromAnswered = orAttachmentEnabled && transitioningToClosed &&
                closedStatus?.aggregatedResponseIds != null && closedStatus.aggregatedResponseIds.isNotEmpty()
        // The first branch covers closes from open-rev2 and every StatusWithResponse value, but
        // only while official-response attachments are enabled for this RFI.
        val orAttachments: List<RfiAttachmentsJson>? = if (transitioningToClosedFromOpenRev2 || (orAttachmentEnabled && isTransitionToAnswered)) {
            // Without the second flag, the attachments go out as they are already stored, with no
            // upload step.
            if (!projectFeatureFlagStore.booleanValueForProjectFlag(GG_RFI_OR_ATTACHMENTS_2)) {
                repository.getORAttachmentsWithStorageUrn(rfiUid)
            } else {
                // With the second flag on, the local official-response attachments are uploaded
                // first. stopOnFailure = true stops the batch at the first failed upload.
                val attachmentUploadHelper: AttachmentUploadHelper = AttachmentUploadHelperImpl(network, repository.attachmentsRepository, repository.projectUid)
                val attachmentsToUpload = repository.getORAttachments(rfiUid)
                val uploadResult = attachmentUploadHelper.uploadAttachments(attachmentsToUpload, stopOnFailure = true)
                // Any entry that is not a Success ends the operation with the result built from
                // all upload results. The status request is never sent, and no local deletion has
                // happened yet.
                if (uploadResult.isNotEmpty()) {
                    val failedUpload = uploadResult.entries.map { entry -> entry.value }.find { entry -> entry !is UploadAttachmentResponse.Success }
                    if (failedUpload != null) {
                        return processAttachmentUploadFailures(uploadResult, operationType.name)
                    }
                }
                // The attachments are read again after the uploads, so the list reflects the
                // repository state the uploads left behind.
                repository.getORAttachmentsWithStorageUrn(rfiUid)
            }
        } else if (transitioningToClosedFromAnswered) {
            // Keep only the attachments that map to an aggregated response attachment
            repository.getORAttachmentsWithStorageUrn(rfiUid)?.mapNotNull {
                // Each attachment is changed in place: its sourceAttachmentId is looked up by
                // attachmentId in the closed value's aggregatedResponseAttachments map. Example:
                // map {a1→s1} with attachments a1 and a2 keeps only a1, with sourceAttachmentId
                // s1. A null list from the repository leaves orAttachments null.
                it.sourceAttachmentId = (newState.value as? RfiV3StatusFieldValue.ClosedStatus)?.aggregatedResponseAttachments?.get(it.attachmentId)
                if (it.sourceAttachmentId != null) {
                    return@mapNotNull it
                } else {
                    return@mapNotNull null
                }
            }
        } else {
            // Null is passed as rfiResponseAttachments for every other transition.
            null
        }
        // This deletion happens before the push. If the operation is rolled back,
        // rollbackAttachments restores the attachments when the repository reports locally deleted
        // ones.
        if (orAttachmentEnabled) {
            if (transitionToStatus == RfiStatus.OPEN || transitionToStatus == RfiStatus.OPENREV2) {
                repository.deleteLocallyOfficialResponseAttachments(rfiUid)
            }
        }
        // Draft responses are removed locally before the push when moving to ANSWERED or
        // ANSWEREDREV1. onRollbackCompleted undeletes them when the new value has one of these
        // statuses.
        if (projectFeatureFlagStore.booleanValueForProjectFlag(GG_RFI_KEEP_PREV_RESPONSES)) {
            // Keyed on the status being pushed. The same check in onRollbackCompleted undoes it,
            // and the marked responses are removed for good only after a successful response with
            // one of these statuses.
            if ((transitionToStatus == RfiStatus.ANSWERED || transitionToStatus == RfiStatus.ANSWEREDREV1)) {
                repository.deleteLocallyDraftResponses(rfiUid)
            }
        }
        // oldStatus comes from the previous state and is null when there is none. The sync tokens
        // for the RFI, comment and response keys are always read.
        val response = network.pushRequest(
            ModifyRfiV3StatusRequest(
                rfiUid = rfiUid,
                oldRfiStatus = oldStatus,
                rfiFieldValue = newState.value,
                projectUid = repository.projectUid,
                environment = network.forgeAPIEnvironment,
                rfiResponseAttachments = orAttachments,
                selfRedBadgeEnabled = projectFeatureFlagStore.booleanValueForProjectFlag(GG_RFI_SELF_RED_BADGE),
                cosv3HeaderEnabled = projectFeatureFlagStore.booleanValueForProjectFlag(GG_RFI_ADD_CLOUDOSV3_HEADER),
                syncToken = downloadSyncStateRepository.fetchSyncToken(RFIS_V3),
                commentSyncToken = downloadSyncStateRepository.fetchSyncToken(RFI_COMMENTS),
                responseSyncToken = downloadSyncStateRepository.fetchSyncToken(RFI_RESPONSES),
                attachmentSyncToken = if (orAttachmentsFlagEnabled) downloadSyncStateRepository.fetchSyncToken(RFI_ATTACHMENTS) else null
            )
        )
        Logging.log(LogLevel.DEBUG, "MODIFY_GG_RFI", "Old status: $oldStatus")
        // Only a successful response is decoded and written back. Any other response skips
        // straight to the maintenance-mode update and is returned as is.
        if (response is PushQueueNetwork.Response.Success) {
            val responseString = response.responseData.toKString()
            // decodeFromString throws on a body that does not match RfiV3Json, and the exception
            // leaves performOperation.
            val rfiV3Json = PG_JSON.decodeFromString<RfiV3Json>(responseString)
            // Published and draft responses are saved through the same repository call, and only
            // when the server includes them.
            rfiV3Json.responses?.let { responses ->
                repository.saveRfiResponses(rfiV3Json.uid, responses)
            }
            rfiV3Json.draftResponses?.let { responses ->
                repository.saveRfiResponses(rfiV3Json.uid, responses)
            }
            // permittedActions and maxAssignees are written on every success. The fields wrapped
            // in let below are written only when present, so a missing one leaves the local value
            // untouched.
            repository.updatePermittedActions(
                rfiV3Json.uid,
                rfiV3Json.permittedActions
            )
            rfiV3Json.customIdentifier?.let {
                repository.updateCustomIdentifier(
                    rfiV3Json.uid,
                    it
                )
            }
            rfiV3Json.closedAt?.let {
                repository.updateClosedAt(
                    rfiV3Json.uid,
                    it
                )
            }
            rfiV3Json.architects?.let {
                repository.updateArchitects(
                    rfiV3Json.uid,
                    it
                )
            }
            rfiV3Json.managerId?.let {
                repository.updateManagerId(rfiV3Json.uid, it)
            }
            rfiV3Json.constructionManagerId?.let {
                repository.updateConstructionManagerId(rfiV3Json.uid, it)
            }
            repository.updateMaxAssignees(
                rfiV3Json.uid,
                rfiV3Json.maxAssignees
            )
            // The server status is a string, so it is compared with the status strings of the
            // enum. Returning to OPEN or OPENREV2 clears the local official-response fields.
            if (rfiV3Json.status == RfiStatus.OPENREV2.status || rfiV3Json.status == RfiStatus.OPEN.status)
                repository.clearOfficialResponseRelatedFields(rfiV3Json.uid)
            // Under the second flag, attachments marked earlier are removed for good once the
            // server has accepted the change.
            if (projectFeatureFlagStore.booleanValueForProjectFlag(GG_RFI_OR_ATTACHMENTS_2)) {
                repository.deleteMarkedOfficialResponseAttachmentsFromDBAndFromBRD(rfiV3Json.uid)
            }
            // Keyed on the status the server returned, not on transitionToStatus, so a server that
            // answers with another status leaves the marked responses in place.
            if (projectFeatureFlagStore.booleanValueForProjectFlag(GG_RFI_KEEP_PREV_RESPONSES)) {
                if (rfiV3Json.status == RfiStatus.ANSWERED.status || rfiV3Json.status == RfiStatus.ANSWEREDREV1.status) {
                    repository.deleteMarkedResponsesAndAttachments(rfiV3Json.uid)
                }
            }
        }
        // Runs for every response, successful or not, before the result is handed back to the
        // queue.
        response.operationResponse.updateMaintenanceMode(repository)
        return response.operationResponse
    }

    /**
     * Reads the RFI's present local state into the same variant as state.value. If the RFI is not
     * stored locally, it throws InvalidPushOperationException. Comment text is always read as "",
     * fields that are not stored locally are filled with null or empty values, and a missing
     * official response status defaults to ANSWERED.
     */
    override fun fetchCurrentValue(
        state: FieldState<RfiV3StatusFieldValue>,
        repository: RfiRepositoryImplV3
    ): RfiV3StatusFieldValue {
        val rfiDetailsModel = repository
            .rfiDetailsForUid(rfiUid)
            .maybe()
            ?: throw InvalidPushOperationException("rfi with uid: $targetIdentifier does not exist")
        // This when is an expression with no else branch, so a new variant fails to compile until
        // a branch is added here, in oldStatus and in transitionToStatus.
        return when (state.value) {
            is RfiV3StatusFieldValue.StatusWithResponse -> {
                // The official response falls back to an empty string here, while the closed
                // variant below keeps it nullable.
                return RfiV3StatusFieldValue.StatusWithResponse(
                    status = rfiDetailsModel.status,
                    officialResponse = rfiDetailsModel.officialResponse.orEmpty(),
                    officialResponseStatus = rfiDetailsModel.officialResponseStatus
                        ?: RfiOfficialResponseStatus.ANSWERED,
                    null,
                    officialResponseActors = rfiDetailsModel.officialResponseActors?.map { OxygenUid(it) }
                        ?.toMutableList(),
                    existingORAttachments = repository.getUploadedORAttachments(rfiUid),
                    permittedStatusesWfUs = rfiDetailsModel.permittedStatusesWfUs,
                    permittedStatusesWfEu = rfiDetailsModel.permittedStatusesWfEu,
                    assignedTo = rfiDetailsModel.assignees,
                    "",
                    maxAssignees = rfiDetailsModel.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.StatusWithComment -> {
                // Only the status, assignees, workflow permissions and assignee limit are stored
                // for this variant; the comment is always empty.
                return RfiV3StatusFieldValue.StatusWithComment(
                    status = rfiDetailsModel.status,
                    "",
                    permittedStatusesWfUs = rfiDetailsModel.permittedStatusesWfUs,
                    permittedStatusesWfEu = rfiDetailsModel.permittedStatusesWfEu,
                    assignedTo = rfiDetailsModel.assignees,
                    maxAssignees = rfiDetailsModel.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.OpenRev2Status -> {
                // The co-reviewer lists are split into users, roles and companies from the single
                // stored coReviewers group.
                return RfiV3StatusFieldValue.OpenRev2Status(
                    assignedTo = rfiDetailsModel.assignees,
                    coReviewersUsers = rfiDetailsModel.coReviewers.users,
                    coReviewersRoles = rfiDetailsModel.coReviewers.roles,
                    coReviewersCompanies = rfiDetailsModel.coReviewers.companies,
                    permittedStatusesWfUs = rfiDetailsModel.permittedStatusesWfUs,
                    permittedStatusesWfEu = rfiDetailsModel.permittedStatusesWfEu,
                    maxAssignees = rfiDetailsModel.maxAssignees,
                    status = rfiDetailsModel.status,
                    commentsAttributes = ""
                )
            }

            is RfiV3StatusFieldValue.ClosedStatus -> {
                // The distribution list is split the same way. Three positional arguments are
                // fixed to "" and null, since this code does not read those values from the local
                // record.
                return RfiV3StatusFieldValue.ClosedStatus(
                    distributionListUsers = rfiDetailsModel.distributionList.users,
                    distributionListRoles = rfiDetailsModel.distributionList.roles,
                    distributionListCompanies = rfiDetailsModel.distributionList.companies,
                    "",
                    officialResponse = rfiDetailsModel.officialResponse,
                    officialResponseStatus = rfiDetailsModel.officialResponseStatus
                        ?: RfiOfficialResponseStatus.ANSWERED,
                    null,
                    null,
                    officialResponseActors = rfiDetailsModel.officialResponseActors?.map { OxygenUid(it) }
                        ?.toMutableList(),
                    existingORAttachments = repository.getUploadedORAttachments(rfiUid),
                    closedById = rfiDetailsModel.closedById,
                    permittedStatusesWfUs = rfiDetailsModel.permittedStatusesWfUs,
                    permittedStatusesWfEu = rfiDetailsModel.permittedStatusesWfEu,
                    assignedTo = rfiDetailsModel.assignees,
                    status = rfiDetailsModel.status,
                    maxAssignees = rfiDetailsModel.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.Submitted -> {
                // Due date and RFI type are read back because applyFieldUpdate writes them for
                // this variant.
                return RfiV3StatusFieldValue.Submitted(
                    assignedTo = rfiDetailsModel.assignees,
                    dueDate = rfiDetailsModel.dueDate,
                    rfiTypeId = rfiDetailsModel.rfiTypeUid,
                    permittedStatusesWfUs = rfiDetailsModel.permittedStatusesWfUs,
                    permittedStatusesWfEu = rfiDetailsModel.permittedStatusesWfEu,
                    status = rfiDetailsModel.status,
                    "",
                    maxAssignees = rfiDetailsModel.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.OpenStatus -> {
                // The open variant carries the widest set of fields: co-reviewers, distribution
                // list, due date and type.
                return RfiV3StatusFieldValue.OpenStatus(
                    status = rfiDetailsModel.status,
                    assignedTo = rfiDetailsModel.assignees,
                    coReviewersUsers = rfiDetailsModel.coReviewers.users,
                    coReviewersRoles = rfiDetailsModel.coReviewers.roles,
                    coReviewersCompanies = rfiDetailsModel.coReviewers.companies,
                    distributionListUsers = rfiDetailsModel.distributionList.users,
                    distributionListRoles = rfiDetailsModel.distributionList.roles,
                    distributionListCompanies = rfiDetailsModel.distributionList.companies,
                    dueDate = rfiDetailsModel.dueDate,
                    rfiTypeId = rfiDetailsModel.rfiTypeUid,
                    permittedStatusesWfUs = rfiDetailsModel.permittedStatusesWfUs,
                    permittedStatusesWfEu = rfiDetailsModel.permittedStatusesWfEu,
                    "",
                    maxAssignees = rfiDetailsModel.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.ReturnToReview -> {
                // returnForReviewerList is not read from the local record and is always empty
                // here, even though applyFieldUpdate writes it.
                return RfiV3StatusFieldValue.ReturnToReview(
                    status = rfiDetailsModel.status,
                    assignedTo = rfiDetailsModel.assignees,
                    returnForReviewerList = emptyList(),
                    coReviewersUsers = rfiDetailsModel.coReviewers.users,
                    coReviewersRoles = rfiDetailsModel.coReviewers.roles,
                    coReviewersCompanies = rfiDetailsModel.coReviewers.companies,
                    distributionListUsers = rfiDetailsModel.distributionList.users,
                    distributionListRoles = rfiDetailsModel.distributionList.roles,
                    distributionListCompanies = rfiDetailsModel.distributionList.companies,
                    dueDate = rfiDetailsModel.dueDate,
                    commentsAttributes = "",
                    permittedStatusesWfUs = rfiDetailsModel.permittedStatusesWfUs,
                    permittedStatusesWfEu = rfiDetailsModel.permittedStatusesWfEu,
                    maxAssignees = rfiDetailsModel.maxAssignees,
                )
            }

            is RfiV3StatusFieldValue.RemovedLastNotRespondedAssignee -> {
                // assignedToAfterStatusChanged is not set here, so applyFieldUpdate falls back to
                // assignedTo when such a value is applied.
                return RfiV3StatusFieldValue.RemovedLastNotRespondedAssignee(
                    assignedTo = rfiDetailsModel.assignees,
                    permittedStatusesWfUs = rfiDetailsModel.permittedStatusesWfUs,
                    permittedStatusesWfEu = rfiDetailsModel.permittedStatusesWfEu,
                    status = rfiDetailsModel.status,
                    maxAssignees = rfiDetailsModel.maxAssignees
                )
            }
        }
    }

    /**
     * Two independent steps, each behind its own flag: undo local deletions of official-response
     * attachments, then roll back attachments against the previous value's uploaded list.
     */
    override fun rollbackAttachments(previousState: FieldState<RfiV3StatusFieldValue>) {
        if (projectFeatureFlagStore.booleanValueForProjectFlag(GG_RFI_OR_ATTACHMENTS_1) && repository.hasLocallyDeletedORAttachments(rfiUid)) {
            repository.undoDeleteLocallyOfficialResponseAttachments(rfiUid)
        }
        if (projectFeatureFlagStore.booleanValueForProjectFlag(GG_RFI_OR_ATTACHMENTS_2)) {
            val previousValue = previousState.value
            // Only the response and closed variants carry existingORAttachments, so other previous
            // values skip this step. The else branch below is never reached because of this check.
            if (previousValue is RfiV3StatusFieldValue.StatusWithResponse || previousValue is RfiV3StatusFieldValue.ClosedStatus) {
                val orAttachments: List<AttachmentUid> = when {
                    previousValue is RfiV3StatusFieldValue.StatusWithResponse -> previousValue.existingORAttachments
                    previousValue is RfiV3StatusFieldValue.ClosedStatus -> previousValue.existingORAttachments
                    else -> listOf()
                }
                // The flag is set when the repository reports that more than zero attachments were
                // removed; onRollbackCompleted reads it. Attachments keyed in the closed value's
                // aggregatedResponseAttachments map are then deleted by their ids.
                attachmentsWereDeletedDuringRollback = repository.rollBackAttachmentsLocalAndUploadedByAttachmentType(rfiUid, orAttachments, uid) > 0
                (previousValue as? RfiV3StatusFieldValue.ClosedStatus)?.aggregatedResponseAttachments?.let { attachments ->
                    repository.deleteAttachmentsFromDBAndFromBRD(attachments.keys.toList())
                }
            }
        }
    }

    /**
     * The base class completes first. Orphaned data is then cleared only if the rollback removed
     * attachments, and draft responses are restored under the same status test that deleted them
     * in performOperation.
     */
    override fun onRollbackCompleted() {
        super.onRollbackCompleted()
        if (attachmentsWereDeletedDuringRollback) repository.deleteOrphanData(uid)
        if (projectFeatureFlagStore.booleanValueForProjectFlag(GG_RFI_KEEP_PREV_RESPONSES)) {
            val transitionStatus = transitionToStatus
            if (transitionStatus == RfiStatus.ANSWERED || transitionStatus == RfiStatus.ANSWEREDREV1) {
                repository.undeleteLocallyDraftResponses(rfiUid)
            }
        }
    }

    /**
     * Writes the value locally through one repository call per variant. Each branch passes only
     * the fields its variant carries, and the distribution list is written as the watcher fields.
     */
    override fun applyFieldUpdate(
        state: FieldState<RfiV3StatusFieldValue>,
        repository: RfiRepositoryImplV3
    ) {
        when (val stateValue = state.value) {
            is RfiV3StatusFieldValue.StatusWithResponse -> {
                repository.updateStatusParam(
                    rfiUid = rfiUid,
                    status = stateValue.status,
                    assignedTo = stateValue.assignedTo,
                    officialResponse = stateValue.officialResponse,
                    officialResponseStatus = stateValue.officialResponseStatus.status,
                    officialResponseActors = stateValue.officialResponseActors,
                    permittedStatusesWfUs = stateValue.permittedStatusesWfUs,
                    permittedStatusesWfEu = stateValue.permittedStatusesWfEu,
                    maxAssignees = stateValue.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.StatusWithComment -> {
                repository.updateStatusParam(
                    rfiUid = rfiUid,
                    status = stateValue.status,
                    assignedTo = stateValue.assignedTo,
                    comment = stateValue.commentsAttributes,
                    permittedStatusesWfUs = stateValue.permittedStatusesWfUs,
                    permittedStatusesWfEu = stateValue.permittedStatusesWfEu,
                    maxAssignees = stateValue.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.OpenRev2Status -> {
                repository.updateStatusParam(
                    rfiUid = rfiUid,
                    status = stateValue.status,
                    assignedTo = stateValue.assignedTo,
                    coReviewersUsers = stateValue.coReviewersUsers,
                    coReviewersRoles = stateValue.coReviewersRoles,
                    coReviewersCompanies = stateValue.coReviewersCompanies,
                    comment = stateValue.commentsAttributes,
                    permittedStatusesWfUs = stateValue.permittedStatusesWfUs,
                    permittedStatusesWfEu = stateValue.permittedStatusesWfEu,
                    maxAssignees = stateValue.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.ClosedStatus -> {
                repository.updateStatusParam(
                    rfiUid = rfiUid,
                    status = stateValue.status,
                    assignedTo = stateValue.assignedTo,
                    watchersUsers = stateValue.distributionListUsers,
                    watchersRoles = stateValue.distributionListRoles,
                    watchersCompanies = stateValue.distributionListCompanies,
                    comment = stateValue.commentsAttributes,
                    officialResponse = stateValue.officialResponse,
                    officialResponseStatus = stateValue.officialResponseStatus?.status,
                    officialResponseActors = stateValue.officialResponseActors,
                    permittedStatusesWfUs = stateValue.permittedStatusesWfUs,
                    permittedStatusesWfEu = stateValue.permittedStatusesWfEu,
                    closedById = stateValue.closedById,
                    maxAssignees = stateValue.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.OpenStatus -> {
                repository.updateStatusParam(
                    rfiUid = rfiUid,
                    status = stateValue.status,
                    assignedTo = stateValue.assignedTo,
                    dueDate = stateValue.dueDate,
                    coReviewersUsers = stateValue.coReviewersUsers,
                    coReviewersRoles = stateValue.coReviewersRoles,
                    coReviewersCompanies = stateValue.coReviewersCompanies,
                    watchersUsers = stateValue.distributionListUsers,
                    watchersRoles = stateValue.distributionListRoles,
                    watchersCompanies = stateValue.distributionListCompanies,
                    comment = stateValue.commentsAttributes,
                    permittedStatusesWfUs = stateValue.permittedStatusesWfUs,
                    permittedStatusesWfEu = stateValue.permittedStatusesWfEu,
                    rfiTypeId = stateValue.rfiTypeId,
                    maxAssignees = stateValue.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.Submitted -> {
                repository.updateStatusParam(
                    rfiUid = rfiUid,
                    status = stateValue.status,
                    assignedTo = stateValue.assignedTo,
                    dueDate = stateValue.dueDate,
                    comment = stateValue.commentsAttributes,
                    permittedStatusesWfUs = stateValue.permittedStatusesWfUs,
                    permittedStatusesWfEu = stateValue.permittedStatusesWfEu,
                    rfiTypeId = stateValue.rfiTypeId,
                    maxAssignees = stateValue.maxAssignees
                )
            }

            is RfiV3StatusFieldValue.ReturnToReview -> {
                repository.updateStatusParam(
                    rfiUid = rfiUid,
                    status = stateValue.status,
                    assignedTo = stateValue.assignedTo,
                    dueDate = stateValue.dueDate,
                    coReviewersUsers = stateValue.coReviewersUsers,
                    coReviewersRoles = stateValue.coReviewersRoles,
                    coReviewersCompanies = stateValue.coReviewersCompanies,
                    watchersUsers = stateValue.distributionListUsers,
                    watchersRoles = stateValue.distributionListRoles,
                    watchersCompanies = stateValue.distributionListCompanies,
                    comment = stateValue.commentsAttributes,
                    permittedStatusesWfUs = stateValue.permittedStatusesWfUs,
                    permittedStatusesWfEu = stateValue.permittedStatusesWfEu,
                    maxAssignees = stateValue.maxAssignees,
                    returnForReviewerList = stateValue.returnForReviewerList
                )
            }

            is RfiV3StatusFieldValue.RemovedLastNotRespondedAssignee -> {
                // This variant uses a separate update. The assignees after the status change take
                // priority, and assignedTo is used when they are null.
                repository.updateAssignedToAndStatus(
                    rfiUid = rfiUid,
                    assignedTo = stateValue.assignedToAfterStatusChanged ?: stateValue.assignedTo,
                    status = stateValue.status,
                    permittedStatusesWfUs = stateValue.permittedStatusesWfUs,
                    permittedStatusesWfEu = stateValue.permittedStatusesWfEu,
                    maxAssignees = stateValue.maxAssignees
                )
            }
        }
    }

    /**
     * Built again from targetIdentifier on each access; both constructors set that identifier.
     */
    private val rfiUid: RfiUid
        get() = RfiUid(targetIdentifier)

    /**
     * Null when the state has no previous value. It is sent to the server as the old status and
     * written to the debug log.
     */
    private val oldStatus: RfiStatus?
        get() {
            val previousState = state.previousState ?: return null
            return when (val previousValue = previousState.value) {
                is RfiV3StatusFieldValue.StatusWithResponse -> previousValue.status
                is RfiV3StatusFieldValue.StatusWithComment -> previousValue.status
                is RfiV3StatusFieldValue.OpenRev2Status -> previousValue.status
                is RfiV3StatusFieldValue.ClosedStatus -> previousValue.status
                is RfiV3StatusFieldValue.OpenStatus -> previousValue.status
                is RfiV3StatusFieldValue.Submitted -> previousValue.status
                is RfiV3StatusFieldValue.ReturnToReview -> previousValue.status
                is RfiV3StatusFieldValue.RemovedLastNotRespondedAssignee -> previousValue.status
            }
        }

    /**
     * The target status from the new state's value decides which local deletions run before the
     * push and which restorations run after a rollback.
     */
    private val transitionToStatus: RfiStatus?
        get() {
            return when (val nextValue = state.newState.value) {
                is RfiV3StatusFieldValue.StatusWithResponse -> nextValue.status
                is RfiV3StatusFieldValue.StatusWithComment -> nextValue.status
                is RfiV3StatusFieldValue.OpenRev2Status -> nextValue.status
                is RfiV3StatusFieldValue.ClosedStatus -> nextValue.status
                is RfiV3StatusFieldValue.OpenStatus -> nextValue.status
                is RfiV3StatusFieldValue.Submitted -> nextValue.status
                is RfiV3StatusFieldValue.ReturnToReview -> nextValue.status
                is RfiV3StatusFieldValue.RemovedLastNotRespondedAssignee -> nextValue.status
            }
        }

    /**
     * Four download sync keys are updated from one response. The attachment token is updated here
     * even when the attachments flag is off, although the request sends it only when the flag is
     * on.
     */
    override fun updateSyncState(responseString: String) {
        SyncTokenUtil.parseSyncTokenAndUpdateDownloadSyncState(
            responseString,
            RFIS_V3,
            downloadSyncStateRepository
        )
        // Comments use their own parser, while responses and attachments below share one parser
        // with different keys.
        SyncTokenUtil.parseCommetsSyncTokenAndUpdateDownloadSyncState(
            responseString,
            DownloadSyncStateKey.RFI_COMMENTS,
            downloadSyncStateRepository
        )
        SyncTokenUtil.parseRFIsSyncTokenAndUpdateDownloadSyncState(
            responseString,
            DownloadSyncStateKey.RFI_RESPONSES,
            downloadSyncStateRepository
        )
        SyncTokenUtil.parseRFIsSyncTokenAndUpdateDownloadSyncState(
            responseString,
            DownloadSyncStateKey.RFI_ATTACHMENTS,
            downloadSyncStateRepository
        )
    }

    /**
     * A companion function because its result is passed to super before the instance exists; both
     * constructors must decode and encode with this same serializer.
     */
    companion object {
        fun stateSerializer(): KSerializer<FieldState<RfiV3StatusFieldValue>> =
            FieldState.serializer(RfiV3StatusFieldValue.serializer())
    }
}
