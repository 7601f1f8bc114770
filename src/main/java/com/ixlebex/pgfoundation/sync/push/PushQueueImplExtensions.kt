/*
 * Rebuilds a stored push-queue row (PushOperationState) into a runnable PushOperation. It switches
 * on the row's operation type and wires the matching operation class to the repositories that
 * class needs. The single extension function runs with PushQueueImpl as its receiver, so it
 * reaches the queue's clientOperationDriver and updateDownstreamOperation directly, while every
 * data store comes from the passed ProjectObjectRepository. Native client operations go through
 * the driver, and every other type gets a feature-specific operation class. Feature flags and the
 * binary-data consumer are handed in lazily, so a branch that does not touch them never creates
 * them.
 */
package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.attachments_internal.push.operations.CreateAttachmentOperation
import com.ixlebex.pgfoundation.attachments_internal.push.operations.DeleteAttachmentOperation
import com.ixlebex.pgfoundation.binarydata_internal.push.DeleteOrphanDataOperation
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.annotations_internal.push.BatchDeleteAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.BatchModifyAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.CreateAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.CreateCalibrationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.CreateLinkOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.DeleteAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.DeleteCalibrationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.DeleteLinkOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.DesyncAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.ModifyAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.ModifyCalibrationOperation
import com.ixlebex.pgfoundation.feature.assets_internal.push.CreateAssetOperation
import com.ixlebex.pgfoundation.feature.assets_internal.push.CreateAssetStageOperation
import com.ixlebex.pgfoundation.feature.assets_internal.push.ModifyAssetOperation
import com.ixlebex.pgfoundation.feature.assets_internal.push.ModifyMultipleAssetFieldsOperation
import com.ixlebex.pgfoundation.feature.assets_internal.push.ModifySystemOperation
import com.ixlebex.pgfoundation.feature.correspondence_internal.push.CreateCorrThreadOperation
import com.ixlebex.pgfoundation.feature.correspondence_internal.push.ReplyToCorrThreadOperation
import com.ixlebex.pgfoundation.feature.documents_internal.push.UploadFileOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.CopyFormInstanceValuesOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.CreateFormFileOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.CreateFormInstanceOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.CreateFormTableRowOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.FlagFormTableRowDeletedOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormFieldNoteOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormFieldValueOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormInstanceOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormInstanceStatusOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormPdfFileOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormSectionAssigneeBatchOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormSectionBatchOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormSectionStatusBatchOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormTableRowOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifySendBackToEditorsFormSectionOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifySubmitFormSectionOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateGGIssueOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateGGIssueReportOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateIssueBoundAnnotationOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateIssuePinOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.DeleteGGIssueOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.ModifyGGIssueOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.UnlinkIssuePinOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.CreateMeetingItemOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.CreateMeetingOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.CreateMeetingParticipantOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.CreateMeetingTopicOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.DeleteMeetingItemOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.DeleteMeetingOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.DeleteMeetingParticipantOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.DeleteMeetingTopicOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.MeetingItemOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.MeetingTopicOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.ModifyMeetingOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.ModifyMeetingParticipantOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.CreateGGPhotoTagOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.CreatePGPhotoTagOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.DeleteGGPhotoTagOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.DeletePGPhotoTagOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.operations.CreateGGPhotoOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.operations.DeleteGGPhotoOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.operations.ModifyGGPhotoOperation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.CreateGGRfiReportOperation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.CreateRfiResponseOperation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.CreateRfiV3Operation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.ModifyRfiResponseOperation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.ModifyRfiV3Operation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.ModifyRfiV3StatusOperation
import com.ixlebex.pgfoundation.feature.schedules_internal.push.CreateScheduleSuggestionOperation
import com.ixlebex.pgfoundation.feature.schedules_internal.push.ModifyScheduleWorkplanTaskOperation
import com.ixlebex.pgfoundation.feature.sheets_internal.push.DeleteSheetCollectionFavoriteOperation
import com.ixlebex.pgfoundation.feature.sheets_internal.push.DeleteSheetFavoriteOperation
import com.ixlebex.pgfoundation.feature.sheets_internal.push.FavoriteSheetCollectionOperation
import com.ixlebex.pgfoundation.feature.sheets_internal.push.FavoriteSheetOperation
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.ClientPushOperationData
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.operations.ClientPushOperation
import com.ixlebex.pgfoundation.sync.push.operations.CreateCommentOperation
import com.ixlebex.pgfoundation.sync.push.operations.DebugErrorOperation
import com.ixlebex.pgfoundation.sync.push.operations.assets.AssetDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.assets.CreateAssetRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.push.operations.correspondence.CorrCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.correspondence.CorrDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.forms.CreateFormCommentCreatableOperation
import com.ixlebex.pgfoundation.sync.push.operations.forms.CreateFormCommentOperation
import com.ixlebex.pgfoundation.sync.push.operations.forms.ModifyFormCommentBatchOperation
import com.ixlebex.pgfoundation.sync.push.operations.issues.CreateGGIssueCommentOperation
import com.ixlebex.pgfoundation.sync.push.operations.issues.CreateIssueRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.meetings.CreateMeetingsRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.meetings.MeetingsDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.photos.PhotoDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.BatchCreatePTProgressLogsOperation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.BatchCreatePTProgressLogsV1Operation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.CreatePTActivityOperation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.CreatePTObjectOperation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.CreatePTObjectV1Operation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.DeletePTObjectBoundAnnotationOperation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.UpdatePTObjectOperation
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.UpdatePTObjectV1Operation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.Default3LOCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.Default3LODeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.DefaultCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.DefaultDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.IssueDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RfiDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.rfis.CreateGGRfiCommentOperation
import com.ixlebex.pgfoundation.sync.push.operations.rfis.CreateRfiRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.schedule.CreateScheduleActivityCommentOperation
import com.ixlebex.pgfoundation.sync.push.operations.schedule.CreateScheduleActivityRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.schedule.ScheduleDeleteRelationshipOperation

import kotlin.Lazy

/**
 * Rebuilds one queued operation from its persisted state. The result is null only in the
 * placeholder branch, when no native data backs the row, and that branch deletes the row before
 * returning. The when has no else branch, so as an expression it compiles only while it names
 * every OperationType case, and a new type needs its own branch here.
 * projectFeatureFlagsStore.value is read only inside branches that pass the store on, so the Lazy
 * is initialised by the first such hydration and its cached value is reused after that. Example: a
 * CREATE_LINK state gets CreateLinkOperation over the link and download-sync repositories.
 */
@Suppress("LongParameterList")
@OptIn(ExperimentalStdlibApi::class)
internal fun PushQueueImpl.hydrateOperation(
    state: PushOperationState,
    repo: ProjectObjectRepository,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    binaryDataModelConsumerProvider:() -> BinaryDataModelConsumer
): PushOperation? = when (state.operationType) {
    // Native operation.
    OperationType.NATIVE_PUSH_OPERATION_PLACEHOLDER -> {
        // The category, method and user-facing description used below all come from this lookup,
        // keyed by the row's target uid within the current project, rather than from the state
        // itself.
        val data = clientOperationDriver.nativeOperationData(
            state.targetUid,
            repo.projectUid
        )
        // When data is found, the branch builds a ClientPushOperation from it. When nothing is
        // found, there is nothing to build, so the branch removes the row and yields the
        // function's only null result.
        if (data != null) {
            // Combines the native category and method with the same target uid and project uid
            // that were used for the lookup. Positional order here is category, target, project,
            // method.
            val operationData =
                ClientPushOperationData(
                    data.category,
                    state.targetUid,
                    repo.projectUid,
                    data.method
                )

            // Uses the four-argument ClientPushOperation form, with the project uid passed as a
            // plain string. This differs from the two-argument form used for NATIVE_PUSH_OPERATION
            // and the LG_ types below, which takes the raw state instead.
            ClientPushOperation(
                data.userFacingDescription,
                repo.projectUid.uidString,
                operationData,
                clientOperationDriver
            )
        } else {
            // Deletes by the row's own uid (state.uid), not by the target uid used in the lookup.
            // Without this call, the row would stay in the operation-state store with nothing here
            // able to turn it into an operation.
            repo.operationStateRepository.delete(state.uid)
            null // No native data: the stored state is dropped
        }
    }
    // NATIVE_PUSH_OPERATION and every LG_ type share one branch. Each builds ClientPushOperation
    // straight from the state and the queue's driver, with no lookup and no null result, so
    // nothing in this function tells one of these types from another. A new LG_ type only has to
    // be added to this list.
    OperationType.NATIVE_PUSH_OPERATION,
    OperationType.LG_UPDATE_FIELD_REPORT,
    OperationType.LG_DELETE_FIELD_REPORT_REFERENCE,
    OperationType.LG_CREATE_NEW_FIELD_REPORT,
    OperationType.LG_COPY_FIELD_REPORT,
    OperationType.LG_POST_FIELD_REPORT_REFERENCE,
    OperationType.LG_REGISTER_EXISTING_FIELD_REPORT_FILE,
    OperationType.LG_ADD_STAMP,
    OperationType.LG_UPDATE_STAMP,
    OperationType.LG_DELETE_STAMP,
    OperationType.LG_ADD_OR_UPDATE_RFI,
    OperationType.LG_UPDATE_RFI_LOCK,
    OperationType.LG_CREATE_PUNCH,
    OperationType.LG_CREATE_TASK,
    OperationType.LG_POST_SNAPSHOT,
    OperationType.LG_POST_PHOTO,
    OperationType.LG_CREATE_OR_UPDATE_RFI_V2,
    OperationType.LG_DELETE_RFI_V2,
    OperationType.LG_INVITE_USER,
    OperationType.LG_POST_FIELD_REPORT_FILE,
    OperationType.LG_DELETE_PHOTO,
    OperationType.LG_POST_FIELD_REPORT_PHOTO_REFERENCE,
    OperationType.LG_ADD_RFI_REFERENCE,
    OperationType.LG_DELETE_RFI_REFERENCE,
    OperationType.LG_UPDATE_SNAPSHOT,
    OperationType.LG_DELETE_SNAPSHOT,
    OperationType.LG_UPDATE_PHOTO,
    OperationType.LG_UPDATE_USER,
    OperationType.LG_ADD_COLLABORATOR,
    OperationType.LG_POST_COMMENT,
    OperationType.LG_MARK_COMMENT_READ,
    OperationType.LG_UPDATE_TASK,
    OperationType.LG_DELETE_TASK,
    OperationType.LG_CREATE_MARKUP,
    OperationType.LG_UPDATE_MARKUP,
    OperationType.LG_DELETE_MARKUP,
    OperationType.LG_FAVORITE_SHEET,
    OperationType.LG_UNFAVORITE_SHEET,
    OperationType.LG_DELETE_SHEET_SET,
    OperationType.LG_DELETE_TASK_LIST,
    OperationType.LG_UPDATE_TASK_LIST,
    OperationType.LG_UPDATE_SHEET_SET -> ClientPushOperation(
        state,
        clientOperationDriver
    )
    // Built from the state alone. No repository, network value or flag is touched, so this branch
    // never initialises the feature-flag Lazy or calls the consumer provider.
    OperationType.DEBUG_ERROR_OPERATION -> DebugErrorOperation(state)
    // Gets the shared internalCommentRepository, the same repository handed to the issue,
    // schedule, RFI and form comment branches further down, so all comment-creating operations
    // work against one comment repository.
    OperationType.CREATE_COMMENT -> CreateCommentOperation(state, repo.internalCommentRepository)
    // Annotation create, modify and both batch forms also receive the download-sync-state
    // repository. The single delete and the desync branch get only the annotation repository.
    OperationType.CREATE_ANNOTATION -> CreateAnnotationOperation(
        state,
        repo.internalAnnotationRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Unlike BATCH_DELETE_ANNOTATION just below, the single delete is given no download-sync-state
    // repository, so the two constructors take different argument counts.
    OperationType.DELETE_ANNOTATION -> DeleteAnnotationOperation(
        state,
        repo.internalAnnotationRepository
    )
    OperationType.BATCH_DELETE_ANNOTATION -> BatchDeleteAnnotationOperation(
        state,
        repo.internalAnnotationRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Desync takes the same single repository as the plain annotation delete above.
    OperationType.DESYNC_ANNOTATION -> DesyncAnnotationOperation(
        state,
        repo.internalAnnotationRepository
    )
    // Link create and link delete take identical arguments: the link repository, then the
    // download-sync repository. Only the chosen class differs.
    OperationType.CREATE_LINK -> CreateLinkOperation(
        state,
        repo.internalLinkRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.DELETE_LINK -> DeleteLinkOperation(
        state,
        repo.internalLinkRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.MODIFY_ANNOTATION -> ModifyAnnotationOperation(
        state,
        repo.internalAnnotationRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.BATCH_MODIFY_ANNOTATION -> BatchModifyAnnotationOperation(
        state,
        repo.internalAnnotationRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Unpinning an issue goes through the annotation repository, not the issue-pin repository that
    // CREATE_ISSUE_PIN uses. It also needs the network's forge environment and the resolved
    // feature flags, which forces the Lazy.
    OperationType.UNLINK_GG_ISSUE_PIN -> UnlinkIssuePinOperation(
        state,
        repo.internalAnnotationRepository,
        repo.internalDownloadSyncStateRepository,
        repo.network.forgeEnvironment,
        projectFeatureFlagsStore.value
    )
    // CREATE_GG_ISSUE, CREATE_ISSUE_PIN, MODIFY_GG_ISSUE and CREATE_ISSUE_ANNOTATION share one
    // argument order. That order is state, repository, forge environment, flags, and then
    // projectDownloadSyncStateRepository, the project-level one rather than
    // internalDownloadSyncStateRepository.
    OperationType.CREATE_GG_ISSUE -> CreateGGIssueOperation(
        state,
        repo.internalGGIssueRepository,
        repo.network.forgeEnvironment,
        projectFeatureFlagsStore.value,
        repo.projectDownloadSyncStateRepository
    )
    OperationType.CREATE_ISSUE_PIN -> CreateIssuePinOperation(
        state,
        repo.internalGGIssuePinRepository,
        repo.network.forgeEnvironment,
        projectFeatureFlagsStore.value,
        repo.projectDownloadSyncStateRepository
    )
    // Modifying an issue uses the same issue repository as creating one. Only the chosen class
    // separates the two branches.
    OperationType.MODIFY_GG_ISSUE -> ModifyGGIssueOperation(
        state,
        repo.internalGGIssueRepository,
        repo.network.forgeEnvironment,
        projectFeatureFlagsStore.value,
        repo.projectDownloadSyncStateRepository
    )
    // The RFI modify branches pass the flags last, after the download-sync repository.
    // CREATE_GG_RFI_V3 further down passes them before it, so positional order has to follow each
    // constructor, not a common pattern.
    OperationType.MODIFY_GG_RFI_V3 -> ModifyRfiV3Operation(
        state,
        repo.internalRfiV3Repository,
        repo.internalDownloadSyncStateRepository,
        projectFeatureFlagsStore.value
    )
    // The status change takes exactly the same arguments as the general RFI modify above.
    OperationType.MODIFY_GG_RFI_V3_STATUS -> ModifyRfiV3StatusOperation(
        state,
        repo.internalRfiV3Repository,
        repo.internalDownloadSyncStateRepository,
        projectFeatureFlagsStore.value
    )
    // Responses use their own responses repository but keep the RFI modify order, with flags last.
    OperationType.MODIFY_GG_RFI_RESPONSE -> ModifyRfiResponseOperation(
        state,
        repo.internalRfiResponsesRepository,
        repo.internalDownloadSyncStateRepository,
        projectFeatureFlagsStore.value
    )
    // CREATE_PT_PROGRESS_LOGS maps to the batch class. The V1 variant below takes identical
    // arguments, so the two types differ only in which operation class receives the state.
    OperationType.CREATE_PT_PROGRESS_LOGS -> BatchCreatePTProgressLogsOperation(
        state, repo.internalPTProgressLogRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.CREATE_PT_PROGRESS_LOGS_V1 -> BatchCreatePTProgressLogsV1Operation(
        state, repo.internalPTProgressLogRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Gets only the PT-object-bound annotation repository, with no download-sync repository.
    OperationType.DELETE_PT_OBJECT_ANNOTATION -> DeletePTObjectBoundAnnotationOperation(
        state, repo.internalPTObjectBoundAnnotationRepository
    )
    // Create and modify of PT objects, plain and V1, all take just the object-progress repository.
    // The modify types map to classes named Update..., not Modify..., which matters when searching
    // for them.
    OperationType.CREATE_PT_OBJECT -> CreatePTObjectOperation(
        state,
        repo.internalPTObjectProgressRepository
    )
    OperationType.CREATE_PT_OBJECT_V1 -> CreatePTObjectV1Operation(
        state,
        repo.internalPTObjectProgressRepository
    )
    OperationType.MODIFY_PT_OBJECT -> UpdatePTObjectOperation(
        state,
        repo.internalPTObjectProgressRepository
    )
    OperationType.MODIFY_PT_OBJECT_V1 -> UpdatePTObjectV1Operation(
        state,
        repo.internalPTObjectProgressRepository
    )
    // PT activity creation needs only the activity repository.
    OperationType.CREATE_PT_ACTIVITY -> CreatePTActivityOperation(
        state,
        repo.internalPTActivityRepository
    )
    // Issue-bound annotations follow the issue argument order described above, ending with
    // projectDownloadSyncStateRepository.
    OperationType.CREATE_ISSUE_ANNOTATION -> CreateIssueBoundAnnotationOperation(
        state,
        repo.internalIssueBoundAnnotationRepository,
        repo.network.forgeEnvironment,
        projectFeatureFlagsStore.value,
        repo.projectDownloadSyncStateRepository
    )
    // Relationship-create branches pass a lambda that calls this queue's
    // updateDownstreamOperation. Because the lambda closes over the PushQueueImpl receiver, the
    // created operation can call back into the queue that hydrated it. The delete-relationship
    // branches get no such callback.
    OperationType.CREATE_ISSUE_RELATIONSHIP -> CreateIssueRelationshipOperation(
        state,
        repo.internalRelationshipRepository,
        { operation -> updateDownstreamOperation(operation) }
    )
    OperationType.DELETE_ISSUE_RELATIONSHIP -> IssueDeleteRelationshipOperation(
        state,
        repo.internalRelationshipRepository
    )
    // The default relationship create uses the same three-argument shape as the issue relationship
    // create above.
    OperationType.CREATE_RELATIONSHIP -> DefaultCreateRelationshipOperation(
        state,
        repo.internalRelationshipRepository,
        { operation -> updateDownstreamOperation(operation) }
    )
    // The 3LO create inserts the download-sync repository between the relationship repository and
    // the callback. Its delete counterpart also takes that repository, while DELETE_RELATIONSHIP
    // does not.
    OperationType.CREATE_3LO_RELATIONSHIP -> Default3LOCreateRelationshipOperation(
        state,
        repo.internalRelationshipRepository,
        repo.internalDownloadSyncStateRepository,
        { operation -> updateDownstreamOperation(operation) }
    )
    OperationType.DELETE_RELATIONSHIP -> DefaultDeleteRelationshipOperation(
        state,
        repo.internalRelationshipRepository
    )
    OperationType.DELETE_3LO_RELATIONSHIP -> Default3LODeleteRelationshipOperation(
        state,
        repo.internalRelationshipRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Here the flags come third and the download-sync repository fourth, the reverse of the RFI
    // modify branches above. Photo create and modify, and attachment create and delete, use this
    // same order.
    OperationType.CREATE_GG_RFI_V3 -> CreateRfiV3Operation(
        state,
        repo.internalRfiV3Repository,
        projectFeatureFlagsStore.value,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.CREATE_GG_PHOTO -> CreateGGPhotoOperation(
        state,
        repo.internalGGPhotoRepository,
        projectFeatureFlagsStore.value,
        repo.internalDownloadSyncStateRepository
    )
    // Attachment create and delete take identical arguments, so only the chosen class
    // distinguishes them.
    OperationType.CREATE_ATTACHMENT -> CreateAttachmentOperation(
        state,
        repo.internalAttachmentRepository,
        projectFeatureFlagsStore.value,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.DELETE_ATTACHMENT -> DeleteAttachmentOperation(
        state,
        repo.internalAttachmentRepository,
        projectFeatureFlagsStore.value,
        repo.internalDownloadSyncStateRepository
    )
    // Orphan-data cleanup gets only the orphan-data repository, with no flags and no download-sync
    // state.
    OperationType.DELETE_ORPHAN_DATA -> DeleteOrphanDataOperation(
        state,
        repo.internalOrphanDataRepository
    )
    OperationType.MODIFY_GG_PHOTO -> ModifyGGPhotoOperation(
        state,
        repo.internalGGPhotoRepository,
        projectFeatureFlagsStore.value,
        repo.internalDownloadSyncStateRepository
    )
    // Photo delete gets only the photo repository. Photo create and modify also get the flags and
    // the download-sync repository.
    OperationType.DELETE_GG_PHOTO -> DeleteGGPhotoOperation(
        state,
        repo.internalGGPhotoRepository
    )
    // Follows the issue argument order but ends with internalDownloadSyncStateRepository, where
    // the other issue branches pass projectDownloadSyncStateRepository.
    OperationType.DELETE_GG_ISSUE -> DeleteGGIssueOperation(
        state,
        repo.internalGGIssueRepository,
        repo.network.forgeEnvironment,
        projectFeatureFlagsStore.value,
        repo.internalDownloadSyncStateRepository
    )
    // PG and GG photo tags use separate tag repositories, and each create/delete pair shares its
    // own repository.
    OperationType.CREATE_PG_PHOTO_TAG -> CreatePGPhotoTagOperation(
        state,
        repo.internalPGPhotoTagRepository
    )
    OperationType.DELETE_PG_PHOTO_TAG -> DeletePGPhotoTagOperation(
        state,
        repo.internalPGPhotoTagRepository
    )
    OperationType.CREATE_GG_PHOTO_TAG -> CreateGGPhotoTagOperation(
        state,
        repo.internalGGPhotoTagRepository
    )
    OperationType.DELETE_GG_PHOTO_TAG -> DeleteGGPhotoTagOperation(
        state,
        repo.internalGGPhotoTagRepository
    )
    OperationType.DELETE_RFI_RELATIONSHIP -> RfiDeleteRelationshipOperation(
        state,
        repo.internalRelationshipRepository
    )
    // Asset relationship create adds projectDownloadSyncStateRepository after the downstream
    // callback. It is the only relationship-create branch with an argument after the lambda.
    OperationType.CREATE_ASSET_RELATIONSHIP -> CreateAssetRelationshipOperation(
        state,
        repo.internalRelationshipRepository,
        { operation -> updateDownstreamOperation(operation) },
        repo.projectDownloadSyncStateRepository
    )
    OperationType.CREATE_RFI_RELATIONSHIP -> CreateRfiRelationshipOperation(
        state,
        repo.internalRelationshipRepository,
        { operation -> updateDownstreamOperation(operation) }
    )
    // Correspondence operations take the concrete corrMessageRepositoryImpl and
    // corrThreadRepositoryImpl from repo rather than internal* repositories.
    OperationType.CREATE_REPLY_TO_THREAD -> ReplyToCorrThreadOperation(
        state,
        repo.corrMessageRepositoryImpl
    )
    OperationType.CREATE_THREAD -> CreateCorrThreadOperation(
        state,
        repo.corrThreadRepositoryImpl
    )
    OperationType.CREATE_MEETING_RELATIONSHIP -> CreateMeetingsRelationshipOperation(
        state,
        repo.internalRelationshipRepository,
        { operation -> updateDownstreamOperation(operation) }
    )
    OperationType.CREATE_CORR_RELATIONSHIP -> CorrCreateRelationshipOperation(
        state,
        repo.internalRelationshipRepository,
        { operation -> updateDownstreamOperation(operation) }
    )
    OperationType.DELETE_CORR_RELATIONSHIP -> CorrDeleteRelationshipOperation(
        state,
        repo.internalRelationshipRepository
    )
    OperationType.DELETE_MEETING_RELATIONSHIP -> MeetingsDeleteRelationshipOperation(
        state,
        repo.internalRelationshipRepository
    )
    OperationType.DELETE_ASSET_RELATIONSHIP -> AssetDeleteRelationshipOperation(
        state,
        repo.internalRelationshipRepository
    )
    // Sheet and sheet-collection favorites each pair an add and a remove over their own favorite
    // repository plus the download-sync repository.
    OperationType.CREATE_GG_SHEET_FAVORITE -> FavoriteSheetOperation(
        state,
        repo.internalSheetFavoriteRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.DELETE_GG_SHEET_FAVORITE -> DeleteSheetFavoriteOperation(
        state,
        repo.internalSheetFavoriteRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.CREATE_GG_SHEET_COLLECTION_FAVORITE -> FavoriteSheetCollectionOperation(
        state,
        repo.internalSheetCollectionFavoriteRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.DELETE_GG_SHEET_COLLECTION_FAVORITE -> DeleteSheetCollectionFavoriteOperation(
        state,
        repo.internalSheetCollectionFavoriteRepository,
        repo.internalDownloadSyncStateRepository
    )
    // File upload is the widest branch: flags, download-sync, document, folder download-setting
    // and viewable-type repositories. The consumer provider is passed as a function, not invoked,
    // so a BinaryDataModelConsumer is created only if the upload operation calls it.
    OperationType.UPLOAD_FILE -> UploadFileOperation(
        state,
        repo.internalUploadFileRepository,
        projectFeatureFlagsStore.value,
        repo.internalDownloadSyncStateRepository,
        repo.internalDocumentRepository,
        repo.internalFolderDocumentDownloadSettingRepository,
        repo.internalDocumentViewableTypeRepository,
        binaryDataModelConsumerProvider
    )
    // Asset create and modify take the project-level download-sync repository. Bulk modify also
    // takes the category repository, and stage creation takes only the stage repository.
    OperationType.CREATE_GG_ASSET -> CreateAssetOperation(
        state,
        repo.internalAssetRepository,
        repo.projectDownloadSyncStateRepository
    )
    OperationType.MODIFY_ASSET -> ModifyAssetOperation(
        state,
        repo.internalAssetRepository,
        repo.projectDownloadSyncStateRepository
    )
    // System changes go through the asset-system repository, not the asset repository used by
    // MODIFY_ASSET.
    OperationType.MODIFY_ASSET_SYSTEM -> ModifySystemOperation(
        state,
        repo.internalAssetSystemRepository,
        repo.projectDownloadSyncStateRepository
    )
    OperationType.BULK_MODIFY_ASSET -> ModifyMultipleAssetFieldsOperation(
        state,
        repo.internalAssetRepository,
        repo.internalAssetCategoryRepository,
        repo.projectDownloadSyncStateRepository
    )
    OperationType.CREATE_GG_ASSET_STAGE -> CreateAssetStageOperation(
        state,
        repo.internalAssetStageRepository
    )
    // Meeting branches pass only the matching meeting, item, topic or participant repository, with
    // no download-sync state and no flags.
    OperationType.CREATE_MEETING -> CreateMeetingOperation(
        state,
        repo.internalMeetingRepository
    )
    OperationType.MODIFY_MEETING -> ModifyMeetingOperation(
        state,
        repo.internalMeetingRepository
    )
    OperationType.DELETE_MEETING -> DeleteMeetingOperation(
        state,
        repo.internalMeetingRepository
    )
    OperationType.CREATE_MEETING_ITEM -> CreateMeetingItemOperation(
        state,
        repo.internalMeetingItemRepository
    )
    // MODIFY_MEETING_ITEM maps to MeetingItemOperation and MODIFY_MEETING_TOPIC to
    // MeetingTopicOperation, whose names carry no Modify prefix.
    OperationType.MODIFY_MEETING_ITEM -> MeetingItemOperation(
        state,
        repo.internalMeetingItemRepository
    )
    OperationType.CREATE_MEETING_TOPIC -> CreateMeetingTopicOperation(
        state,
        repo.internalMeetingTopicRepository
    )
    OperationType.DELETE_MEETING_ITEM -> DeleteMeetingItemOperation(
        state,
        repo.internalMeetingItemRepository
    )
    OperationType.DELETE_MEETING_TOPIC -> DeleteMeetingTopicOperation(
        state,
        repo.internalMeetingTopicRepository
    )
    OperationType.MODIFY_MEETING_TOPIC -> MeetingTopicOperation(
        state,
        repo.internalMeetingTopicRepository
    )
    OperationType.MODIFY_MEETING_PARTICIPANT -> ModifyMeetingParticipantOperation(
        state,
        repo.internalMeetingParticipantRepository
    )
    OperationType.CREATE_MEETING_PARTICIPANT -> CreateMeetingParticipantOperation(
        state,
        repo.internalMeetingParticipantRepository
    )
    OperationType.DELETE_MEETING_PARTICIPANT -> DeleteMeetingParticipantOperation(
        state,
        repo.internalMeetingParticipantRepository
    )
    // Issue comments use the shared comment repository with the forge environment and flags. Like
    // DELETE_GG_ISSUE, they end with internalDownloadSyncStateRepository.
    OperationType.CREATE_GG_ISSUE_COMMENT -> CreateGGIssueCommentOperation(
        state,
        repo.internalCommentRepository,
        repo.network.forgeEnvironment,
        projectFeatureFlagsStore.value,
        repo.internalDownloadSyncStateRepository
    )
    // Built from the state alone, like DEBUG_ERROR_OPERATION and CREATE_GG_RFI_REPORT, so the flag
    // Lazy is never forced here.
    OperationType.CREATE_GG_ISSUE_REPORT -> CreateGGIssueReportOperation(state)
    OperationType.DELETE_PHOTO_RELATIONSHIP -> PhotoDeleteRelationshipOperation(
        state,
        repo.internalRelationshipRepository
    )
    // Calibration create, delete and modify all take the calibration repository and the
    // download-sync repository in the same order.
    OperationType.CREATE_CALIBRATION -> CreateCalibrationOperation(
        state,
        repo.internalCalibrationRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.DELETE_CALIBRATION -> DeleteCalibrationOperation(
        state,
        repo.internalCalibrationRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.MODIFY_CALIBRATION -> ModifyCalibrationOperation(
        state,
        repo.internalCalibrationRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Schedule comments use the shared comment repository plus the download-sync repository.
    OperationType.CREATE_SCHEDULE_COMMENT -> CreateScheduleActivityCommentOperation(
        state,
        repo.internalCommentRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Suggestions are recorded through the suggestion-log repository together with download-sync
    // state.
    OperationType.CREATE_SCHEDULE_SUGGESTION -> CreateScheduleSuggestionOperation(
        state,
        repo.internalScheduleSuggestionLogRepository,
        repo.internalDownloadSyncStateRepository
    )
    // The flags come second here, ahead of the comment repository, which makes this the only
    // branch where the flags precede the main repository.
    OperationType.CREATE_GG_RFI_COMMENT -> CreateGGRfiCommentOperation(
        state,
        projectFeatureFlagsStore.value,
        repo.internalCommentRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Needs nothing beyond the state.
    OperationType.CREATE_GG_RFI_REPORT -> CreateGGRfiReportOperation(state)
    // Matches MODIFY_GG_RFI_RESPONSE exactly, with the flags last.
    OperationType.CREATE_GG_RFI_RESPONSE -> CreateRfiResponseOperation(
        state,
        repo.internalRfiResponsesRepository,
        repo.internalDownloadSyncStateRepository,
        projectFeatureFlagsStore.value
    )
    // Uses the same downstream-callback pattern as the other relationship creates. The lambda is
    // only spread over several lines.
    OperationType.CREATE_SCHEDULE_ACTIVITY_RELATIONSHIP ->
        CreateScheduleActivityRelationshipOperation(
            state,
            repo.internalRelationshipRepository,
            { operation ->
                updateDownstreamOperation(operation)
            }
        )
    OperationType.MODIFY_SCHEDULE_WORKPLAN_TASK -> ModifyScheduleWorkplanTaskOperation(
        state,
        repo.internalScheduleWorkplanTaskRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Form comment create, creatable and modify get only the comment repository. Unlike the
    // schedule and RFI comment branches, they receive no download-sync repository.
    OperationType.CREATE_FORM_COMMENT -> CreateFormCommentOperation(
        state,
        repo.internalCommentRepository
    )
    OperationType.CREATE_FORM_COMMENT_CREATABLE -> CreateFormCommentCreatableOperation(
        state,
        repo.internalCommentRepository
    )
    OperationType.MODIFY_FORM_COMMENT -> ModifyFormCommentBatchOperation(
        state,
        repo.internalCommentRepository
    )
    // The status, assignee, general, submit and send-back form section branches all take just the
    // form-section repository.
    OperationType.MODIFY_STATUS_FORM_SECTION -> ModifyFormSectionStatusBatchOperation(
        state,
        repo.internalFormSectionRepository
    )
    OperationType.MODIFY_ASSIGNEE_FORM_SECTION -> ModifyFormSectionAssigneeBatchOperation(
        state,
        repo.internalFormSectionRepository
    )
    OperationType.MODIFY_FORM_SECTION -> ModifyFormSectionBatchOperation(
        state,
        repo.internalFormSectionRepository
    )
    OperationType.MODIFY_SUBMIT_FORM_SECTION -> ModifySubmitFormSectionOperation(
        state,
        repo.internalFormSectionRepository
    )
    OperationType.MODIFY_SEND_BACK_FORM_SECTION ->ModifySendBackToEditorsFormSectionOperation(
        state,
        repo.internalFormSectionRepository
    )
    // Form file creation pairs the file repository with download-sync state.
    OperationType.CREATE_FORM_FILE -> CreateFormFileOperation(
        state,
        repo.internalFormFileRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Instance creation and instance status changes also take the section repository, while plain
    // instance modify does not.
    OperationType.CREATE_FORM_INSTANCE -> CreateFormInstanceOperation(
        state,
        repo.internalFormInstanceRepository,
        repo.internalFormSectionRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.MODIFY_FORM_INSTANCE -> ModifyFormInstanceOperation(
        state,
        repo.internalFormInstanceRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.MODIFY_FORM_INSTANCE_STATUS -> ModifyFormInstanceStatusOperation(
        state,
        repo.internalFormInstanceRepository,
        repo.internalFormSectionRepository,
        repo.internalDownloadSyncStateRepository
    )
    // PDF modify takes the file and instance repositories and the consumer provider, passed
    // unevaluated as in UPLOAD_FILE, before the download-sync repository.
    OperationType.MODIFY_FORM_INSTANCE_PDF_FILE -> ModifyFormPdfFileOperation(
        state,
        repo.internalFormFileRepository,
        repo.internalFormInstanceRepository,
        binaryDataModelConsumerProvider,
        repo.internalDownloadSyncStateRepository
    )
    // Field values and field notes share the field-value repository.
    OperationType.MODIFY_FORM_FIELD_VALUE -> ModifyFormFieldValueOperation(
        state,
        repo.internalFormFieldValueRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.MODIFY_FORM_FIELD_NOTE_VALUE -> ModifyFormFieldNoteOperation(
        state,
        repo.internalFormFieldValueRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Row creation and the deleted flag use the table-row repository. Editing row values uses the
    // separate table-value repository.
    OperationType.CREATE_FORM_TABLE_ROW -> CreateFormTableRowOperation(
        state,
        repo.internalFormTableRowRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.MODIFY_FORM_TABLE_ROW_VALUES -> ModifyFormTableRowOperation(
        state,
        repo.internalFormTableValueRepository,
        repo.internalDownloadSyncStateRepository
    )
    OperationType.FLAG_FORM_TABLE_ROW_DELETED -> FlagFormTableRowDeletedOperation(
        state,
        repo.internalFormTableRowRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Copying instance values touches field values, table rows and table values together, so it
    // receives all three repositories plus download-sync state.
    OperationType.COPY_FORM_INSTANCE_VALUES -> CopyFormInstanceValuesOperation(
        state,
        repo.internalFormFieldValueRepository,
        repo.internalFormTableRowRepository,
        repo.internalFormTableValueRepository,
        repo.internalDownloadSyncStateRepository
    )
    // Like the other delete-relationship branches, it gets only the relationship repository and no
    // downstream callback.
    OperationType.DELETE_SCHEDULE_ACTIVITY_RELATIONSHIP -> ScheduleDeleteRelationshipOperation(
        state,
        repo.internalRelationshipRepository
    )
}
