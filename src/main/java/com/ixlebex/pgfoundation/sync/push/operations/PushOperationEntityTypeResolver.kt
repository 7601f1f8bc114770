/*
 * Works out which project entity a queued push operation affects, returning a
 * PushOperationEntityType or null. Operation types that name their entity directly are mapped
 * straight from the operation's target identifier. For annotations, calibrations, links, comments,
 * relationships and schedule suggestions, the target identifier is the uid of a stored record
 * instead. That record is loaded through its repository and followed to the entity it belongs to.
 * Annotation and calibration records are first resolved to their surface, which getEntity then
 * maps to a sheet or photo. A missing record, a missing surface or an unmapped subtype all give
 * null instead of an error.
 */
package com.ixlebex.pgfoundation.sync.push.operations

import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.push.PushOperationEntityType
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.feature.annotations.project.Surface
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.CalibrationRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.SurfaceRepository
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType.*

class PushOperationEntityTypeResolver(
        private val annotationRepository: AnnotationRepository,
        private val calibrationRepository: CalibrationRepository,
        private val linkRepository: LinkRepository,
        private val surfaceRepository: SurfaceRepository,
        private val commentRepository: CommentRepository,
        private val relationshipRepository: RelationshipRepository,
        private val scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository
) {

    // Takes the project uid and the operation and returns a standalone entity, or a sub-entity
    // that wraps one. Because this when is an expression with no else branch, it must cover every
    // operation type, so adding a new type will not compile until it is placed in one of these
    // groups. Types in the final group resolve to null, as do lookups that find nothing.
    operator fun invoke(projectUid: String, pushOperation: PushOperation): PushOperationEntityType? {
        return when (pushOperation.operationType) {
            // These operations target an annotation uid. The owning entity is two hops away:
            // annotation, then surface, then the surface's base entity.
            CREATE_ANNOTATION,
            MODIFY_ANNOTATION,
            BATCH_MODIFY_ANNOTATION,
            DELETE_ANNOTATION,
            BATCH_DELETE_ANNOTATION,
            DESYNC_ANNOTATION,
            DELETE_PT_OBJECT_ANNOTATION,
            CREATE_ISSUE_ANNOTATION -> {
                // Each step stops at the first null. If the annotation is not stored locally, has
                // no surface uid, or that surface is missing, the result is null rather than an
                // exception.
                annotationRepository
                        .byAnnotationUid(AnnotationUid(pushOperation.targetIdentifier))
                        .maybe()
                        ?.surfaceUid
                        ?.let {
                            // The annotation's surfaceUid is passed as is, whereas the calibration
                            // branch below wraps its raw value in SurfaceUid before the same
                            // lookup.
                            surfaceRepository.bySurfaceUid(it).maybe()
                        }
                        ?.let { surface -> getEntity(surface, projectUid) }
            }
            // Calibrations are resolved like annotations. The calibration record gives a surface,
            // and the surface is mapped by getEntity, so these also come back wrapped as an
            // annotation sub-entity.
            CREATE_CALIBRATION,
            DELETE_CALIBRATION,
            MODIFY_CALIBRATION -> {
                // A calibration uid that is not found locally ends the chain with null before any
                // surface lookup is made.
                calibrationRepository.getCalibration(CalibrationUid(pushOperation.targetIdentifier))
                        .maybe()
                        ?.let { calibration ->
                            surfaceRepository.bySurfaceUid(SurfaceUid(calibration.surfaceUid)).maybe()
                        }?.let { surface -> getEntity(surface, projectUid) }
            }
            // Link operations resolve to the entity on the link's destination side, using the
            // link's destinationId. The result is returned as a standalone entity, not wrapped as
            // a sub-entity.
            CREATE_LINK,
            DELETE_LINK -> {
                linkRepository.byLinkUid(LinkUid(pushOperation.targetIdentifier))
                        .maybe()
                        ?.let { link ->
                            when (link.type) {
                                // For example, an ACC_SHEET_HISTORY link whose destinationId is
                                // "s1" resolves to Sheet(projectUid, "s1").
                                PgbsLinkType.ACC_SHEET_HISTORY -> PushOperationEntityType.StandaloneEntity.Sheet(projectUid, link.destinationId)
                                PgbsLinkType.ASSET -> PushOperationEntityType.StandaloneEntity.Asset(projectUid, link.destinationId)
                                PgbsLinkType.FORM -> PushOperationEntityType.StandaloneEntity.Form(projectUid, link.destinationId)
                                PgbsLinkType.PHOTO -> PushOperationEntityType.StandaloneEntity.Photo(projectUid, link.destinationId)
                                PgbsLinkType.RFI -> PushOperationEntityType.StandaloneEntity.Rfi(projectUid, link.destinationId)
                                PgbsLinkType.SUBMITTAL -> PushOperationEntityType.StandaloneEntity.Submittal(projectUid, link.destinationId)
                                else -> null
                            }
                        }
            }
            // Comment operations target a comment uid. The comment's type chooses the kind of
            // entity, and its destinationUid names which one.
            CREATE_COMMENT,
            CREATE_GG_ISSUE_COMMENT,
            CREATE_SCHEDULE_COMMENT,
            CREATE_GG_RFI_COMMENT,
            CREATE_FORM_COMMENT,
            CREATE_FORM_COMMENT_CREATABLE,
            MODIFY_FORM_COMMENT -> {
                commentRepository.forUid(CommentUid(pushOperation.targetIdentifier))
                        .maybe()
                        ?.let {
                            // RFI and GG_RFI both map to Rfi. Comment types not listed here
                            // produce null, and the wrapping step below is then skipped.
                            when (it.type) {
                                CommentType.SHEET -> PushOperationEntityType.StandaloneEntity.Sheet(
                                        projectUid,
                                        it.destinationUid
                                )
                                CommentType.RFI,
                                CommentType.GG_RFI -> PushOperationEntityType.StandaloneEntity.Rfi(projectUid, it.destinationUid)
                                CommentType.GG_ISSUE -> PushOperationEntityType.StandaloneEntity.Issue(projectUid, it.destinationUid)
                                CommentType.SCHEDULE -> PushOperationEntityType.StandaloneEntity.Schedule(
                                        projectUid,
                                        it.destinationUid
                                )
                                CommentType.FORMS -> PushOperationEntityType.StandaloneEntity.Form(projectUid, it.destinationUid)
                                else -> null
                            }
                        }?.let { entity ->
                            PushOperationEntityType.SubEntity.Comment(
                                    entity
                            )
                        }
            }
            // Every create and delete relationship variant is resolved the same way, by loading
            // the relationship record and choosing the entity kind from its domain.
            CREATE_ISSUE_RELATIONSHIP,
            DELETE_ISSUE_RELATIONSHIP,
            CREATE_RELATIONSHIP,
            DELETE_RELATIONSHIP,
            DELETE_RFI_RELATIONSHIP,
            CREATE_ASSET_RELATIONSHIP,
            CREATE_RFI_RELATIONSHIP,
            CREATE_MEETING_RELATIONSHIP,
            DELETE_MEETING_RELATIONSHIP,
            DELETE_CORR_RELATIONSHIP,
            CREATE_CORR_RELATIONSHIP,
            DELETE_ASSET_RELATIONSHIP,
            DELETE_PHOTO_RELATIONSHIP,
            CREATE_3LO_RELATIONSHIP,
            DELETE_3LO_RELATIONSHIP,
            CREATE_SCHEDULE_ACTIVITY_RELATIONSHIP,
            DELETE_SCHEDULE_ACTIVITY_RELATIONSHIP -> {
                relationshipRepository.forUid(RelationshipEntityUid(pushOperation.targetIdentifier))
                        .maybe()
                        ?.let {
                            // The domain is turned into a RelationshipDomain enum before matching.
                            // Any domain not listed here, including one with no matching enum
                            // entry, yields null.
                            when (it.domain.enumValue()) {
                                // The entity id here is the relationship record's own uid string,
                                // not a destination id.
                                RelationshipDomain.ISSUES -> PushOperationEntityType.StandaloneEntity.Issue(
                                        projectUid,
                                        it.uid.uidString
                                )
                                RelationshipDomain.MEETING_MINUTES -> PushOperationEntityType.StandaloneEntity.Meeting(
                                        projectUid,
                                        it.uid.uidString
                                )
                                RelationshipDomain.ASSETS -> PushOperationEntityType.StandaloneEntity.Asset(
                                        projectUid,
                                        it.uid.uidString
                                )
                                RelationshipDomain.FORMS -> PushOperationEntityType.StandaloneEntity.Form(
                                        projectUid,
                                        it.uid.uidString
                                )
                                RelationshipDomain.PHOTOS -> PushOperationEntityType.StandaloneEntity.Photo(
                                        projectUid,
                                        pushOperation.targetIdentifier
                                )
                                RelationshipDomain.SHEETS -> PushOperationEntityType.StandaloneEntity.Sheet(
                                        projectUid,
                                        it.uid.uidString
                                )
                                RelationshipDomain.CORRESPONDENCE -> PushOperationEntityType.StandaloneEntity.Correspondence(
                                        projectUid,
                                        it.uid.uidString
                                )
                                RelationshipDomain.SUBMITTALS -> PushOperationEntityType.StandaloneEntity.Submittal(
                                        projectUid,
                                        it.uid.uidString
                                )
                                RelationshipDomain.SCHEDULE -> PushOperationEntityType.StandaloneEntity.Schedule(
                                        projectUid,
                                        it.uid.uidString
                                )
                                RelationshipDomain.RFIS -> PushOperationEntityType.StandaloneEntity.Rfi(
                                        projectUid,
                                        it.uid.uidString
                                )
                                else -> null
                            }
                        }
                        ?.let {
                            // Every mapped relationship is wrapped as a Relationship sub-entity. A
                            // relationship in the RFIS domain with uid "r2" thus becomes
                            // SubEntity.Relationship(Rfi(projectUid, "r2")).
                            PushOperationEntityType.SubEntity.Relationship(
                                    it
                            )
                        }
            }
            // From here, each listed operation names its entity directly, so no repository lookup
            // is needed. The target identifier is used as the entity id and the result is never
            // null.
            CREATE_GG_ASSET,
            MODIFY_ASSET,
            BULK_MODIFY_ASSET,
            MODIFY_ASSET_SYSTEM -> PushOperationEntityType.StandaloneEntity.Asset(
                    projectUid,
                    pushOperation.targetIdentifier
            )
            // Every form instance, section, field, table row and file change is grouped under the
            // Form entity whose id is the operation's target identifier.
            MODIFY_STATUS_FORM_SECTION,
            MODIFY_ASSIGNEE_FORM_SECTION,
            MODIFY_FORM_SECTION,
            MODIFY_SUBMIT_FORM_SECTION,
            MODIFY_SEND_BACK_FORM_SECTION,
            CREATE_FORM_FILE,
            CREATE_FORM_INSTANCE,
            MODIFY_FORM_INSTANCE,
            MODIFY_FORM_INSTANCE_STATUS,
            MODIFY_FORM_INSTANCE_PDF_FILE,
            MODIFY_FORM_FIELD_VALUE,
            MODIFY_FORM_FIELD_NOTE_VALUE,
            CREATE_FORM_TABLE_ROW,
            MODIFY_FORM_TABLE_ROW_VALUES,
            FLAG_FORM_TABLE_ROW_DELETED,
            COPY_FORM_INSTANCE_VALUES -> PushOperationEntityType.StandaloneEntity.Form(
                    projectUid,
                    pushOperation.targetIdentifier
            )
            // Issue and issue pin creation, edits and deletes map to the Issue entity whose id is
            // the target identifier.
            CREATE_GG_ISSUE,
            CREATE_ISSUE_PIN,
            MODIFY_GG_ISSUE,
            DELETE_GG_ISSUE -> PushOperationEntityType.StandaloneEntity.Issue(
                    projectUid,
                    pushOperation.targetIdentifier
            )
            // UNLINK_GG_ISSUE_PIN is grouped with the meeting operations and so resolves to a
            // Meeting entity, not an Issue.
            UNLINK_GG_ISSUE_PIN,
            MODIFY_MEETING,
            CREATE_MEETING,
            DELETE_MEETING -> PushOperationEntityType.StandaloneEntity.Meeting(
                    projectUid,
                    pushOperation.targetIdentifier
            )
            // Thread creation and replies both resolve to a Correspondence entity keyed by the
            // target identifier.
            CREATE_REPLY_TO_THREAD,
            CREATE_THREAD -> PushOperationEntityType.StandaloneEntity.Correspondence(
                    projectUid,
                    pushOperation.targetIdentifier
            )
            // Photo edits and tag changes for both tag variants map to the Photo entity keyed by
            // the target identifier.
            CREATE_GG_PHOTO,
            MODIFY_GG_PHOTO,
            DELETE_GG_PHOTO,
            CREATE_PG_PHOTO_TAG,
            DELETE_PG_PHOTO_TAG,
            CREATE_GG_PHOTO_TAG,
            DELETE_GG_PHOTO_TAG -> PushOperationEntityType.StandaloneEntity.Photo(
                    projectUid,
                    pushOperation.targetIdentifier
            )
            // All RFI v3, response and report operations map to the Rfi entity keyed by the target
            // identifier.
            MODIFY_GG_RFI_V3,
            MODIFY_GG_RFI_V3_STATUS,
            MODIFY_GG_RFI_RESPONSE,
            CREATE_GG_RFI_V3,
            CREATE_GG_RFI_RESPONSE,
            CREATE_GG_RFI_REPORT -> PushOperationEntityType.StandaloneEntity.Rfi(
                    projectUid,
                    pushOperation.targetIdentifier
            )
            // The target identifier is a suggestion log uid, not a schedule id. The log is loaded
            // to read the schedule it belongs to.
            CREATE_SCHEDULE_SUGGESTION -> {
                // If the log is not found, the result is null. Otherwise it is a Schedule keyed by
                // the log's scheduleId, returned unwrapped.
                scheduleSuggestionLogRepository.getScheduleSuggestionLog(
                        ScheduleSuggestionLogUid(pushOperation.targetIdentifier)
                ).maybe()?.let {
                    PushOperationEntityType.StandaloneEntity.Schedule(
                            projectUid,
                            it.scheduleId
                    )
                }
            }
            // Every operation type in this group resolves to no entity, so callers get null for
            // all of them.
            MODIFY_SCHEDULE_WORKPLAN_TASK,
            DELETE_ORPHAN_DATA,
            DEBUG_ERROR_OPERATION,
            CREATE_ATTACHMENT,
            DELETE_ATTACHMENT,
            CREATE_GG_ASSET_STAGE,
            CREATE_MEETING_TOPIC,
            MODIFY_MEETING_ITEM,
            CREATE_MEETING_ITEM,
            DELETE_MEETING_ITEM,
            MODIFY_MEETING_TOPIC,
            DELETE_MEETING_TOPIC,
            MODIFY_MEETING_PARTICIPANT,
            CREATE_MEETING_PARTICIPANT,
            DELETE_MEETING_PARTICIPANT,
            CREATE_GG_ISSUE_REPORT,
            CREATE_GG_SHEET_FAVORITE,
            CREATE_GG_SHEET_COLLECTION_FAVORITE,
            DELETE_GG_SHEET_FAVORITE,
            DELETE_GG_SHEET_COLLECTION_FAVORITE,
            CREATE_PT_PROGRESS_LOGS,
            CREATE_PT_PROGRESS_LOGS_V1,
            CREATE_PT_OBJECT,
            CREATE_PT_OBJECT_V1,
            MODIFY_PT_OBJECT,
            MODIFY_PT_OBJECT_V1,
            CREATE_PT_ACTIVITY,
            NATIVE_PUSH_OPERATION,
            NATIVE_PUSH_OPERATION_PLACEHOLDER,
            UPLOAD_FILE,
            LG_ADD_STAMP,
            LG_UPDATE_STAMP,
            LG_DELETE_STAMP,
            LG_ADD_OR_UPDATE_RFI,
            LG_UPDATE_RFI_LOCK,
            LG_CREATE_PUNCH,
            LG_CREATE_TASK,
            LG_UPDATE_TASK,
            LG_DELETE_TASK,
            LG_CREATE_MARKUP,
            LG_UPDATE_MARKUP,
            LG_DELETE_MARKUP,
            LG_POST_COMMENT,
            LG_MARK_COMMENT_READ,
            LG_POST_SNAPSHOT,
            LG_POST_FIELD_REPORT_FILE,
            LG_REGISTER_EXISTING_FIELD_REPORT_FILE,
            LG_POST_FIELD_REPORT_PHOTO_REFERENCE,
            LG_POST_FIELD_REPORT_REFERENCE,
            LG_DELETE_FIELD_REPORT_REFERENCE,
            LG_CREATE_NEW_FIELD_REPORT,
            LG_UPDATE_FIELD_REPORT,
            LG_COPY_FIELD_REPORT,
            LG_DELETE_TASK_LIST,
            LG_DELETE_SHEET_SET,
            LG_UPDATE_TASK_LIST,
            LG_UPDATE_SHEET_SET,
            LG_CREATE_OR_UPDATE_RFI_V2,
            LG_DELETE_RFI_V2,
            LG_INVITE_USER,
            LG_ADD_RFI_REFERENCE,
            LG_DELETE_RFI_REFERENCE,
            LG_UPDATE_SNAPSHOT,
            LG_DELETE_SNAPSHOT,
            LG_POST_PHOTO,
            LG_UPDATE_PHOTO,
            LG_DELETE_PHOTO,
            LG_UPDATE_USER,
            LG_ADD_COLLABORATOR,
            LG_FAVORITE_SHEET,
            LG_UNFAVORITE_SHEET -> null
        }
    }

    // Maps a surface to the entity it is drawn on and wraps that entity as an Annotation
    // sub-entity. The three sheet surface types become a Sheet, and PHOTO becomes a Photo, each
    // keyed by the surface's baseEntityUid. Any other surface type, or a null baseEntityUid,
    // leaves the result null. For example, an ACC_SHEET surface whose base entity is "b4" gives
    // SubEntity.Annotation(Sheet(projectUid, "b4")).
    private fun getEntity(surface: Surface, projectUid: String): PushOperationEntityType? {
        var entity: PushOperationEntityType.StandaloneEntity? = null
        when (surface.type.enumValue()) {
            SurfaceType.SHEET,
            SurfaceType.BIM360_SHEET,
            SurfaceType.ACC_SHEET -> {
                surface.baseEntityUid?.let {
                    entity = PushOperationEntityType.StandaloneEntity.Sheet(projectUid, it)
                }
            }
            SurfaceType.PHOTO -> {
                surface.baseEntityUid?.let {
                    entity = PushOperationEntityType.StandaloneEntity.Photo(projectUid, it)
                }
            }
            else -> {}
        }
        return entity?.let { PushOperationEntityType.SubEntity.Annotation(it) }
    }
}
