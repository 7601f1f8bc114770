/*
 * Translates the string names of queued push operations into OperationType values, and defines
 * those values together with the Build backend each one is sent to. String.toOperationType matches
 * each name constant below by exact, case-sensitive equality. It returns only LG_ entries or
 * NATIVE_PUSH_OPERATION, so every type it yields has a null serviceOwner. Several names collapse
 * into one type, so the original name cannot be recovered from the result. The entries that carry
 * a backend are never produced by this mapping.
 */
package com.ixlebex.pgfoundation.sync.push.operations.base

import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService

/**
 * Names in snake_case such as this one and the kebab-case names further down are separate strings
 * from the CamelCase ...Operation names. The same action can appear in more than one style, and
 * each spelling needs its own branch in toOperationType, because a name with no branch silently
 * becomes NATIVE_PUSH_OPERATION.
 */
const val REGISTER_EXISTING_FIELD_REPORT_FILE = "register_existing_field_report_file"
const val POST_FIELD_REPORT_FILE = "post_field_report_file"
const val POST_FIELD_REPORT_PHOTO_REFERENCE =
    "post_field_report_photo_reference"
const val COPY_FIELD_REPORT = "copy_field_report"
const val POST_FIELD_REPORT_REFERENCE =
    "post_field_report_reference"
const val DELETE_FIELD_REPORT_REFERENCE =
    "delete_field_report_reference"
/**
 * The CamelCase names from here on do not map to same-named types. For example,
 * PhotoCreateOperation maps to LG_POST_PHOTO, the same type as the kebab-case post-photo.
 */
const val PHOTO_CREATION_OPERATION = "PhotoCreateOperation"
const val PHOTO_DELETION_OPERATION = "PhotoDeletionOperation"
const val SNAPSHOT_CREATION_OPERATION =
    "SnapshotCreateOperation"
const val SNAPSHOT_UPDATE_TITLE_OPERATION =
    "SnapshotUpdateTitleOperation"
const val SNAPSHOT_DELETE_OPERATION =
    "SnapshotDeletionOperation"
const val PUSH_RFI_OPERATION = "PushRFIOperation"
const val PUSH_RFI_STATUS_OPERATION = "PushRFIStatusOperation"
/**
 * The v2 RFI names keep their own types, LG_DELETE_RFI_V2 and LG_CREATE_OR_UPDATE_RFI_V2, and do
 * not join the older LG_ADD_OR_UPDATE_RFI.
 */
const val DELETE_RFI_V2 = "delete_rfi_v2"
const val CREATE_OR_UPDATE_RFI_V2 = "create_or_update_rfi_v2"
const val PHOTO_UPDATE_TITLE_OPERATION =
    "PhotoUpdateTitleOperation"
const val STAMP_CREATION_OPERATION = "StampCreationOperation"
const val STAMP_DELETION_OPERATION = "StampDeletionOperation"
const val STAMP_UPDATE_OPERATION = "StampUpdateOperation"
/**
 * ADD_STAMP and DELETE_STAMP are kebab-case twins of the StampCreationOperation and
 * StampDeletionOperation names above, and they resolve to the same LG_ADD_STAMP and
 * LG_DELETE_STAMP types.
 */
const val ADD_STAMP = "add-stamp"
const val DELETE_STAMP = "delete-stamp"
const val ADD_RFI_REFERENCE_OPERATION = "AddRFIReference"
const val DELETE_RFI_REFERENCE_OPERATION = "DeleteRFIReference"
/**
 * These kebab-case RFI reference names share LG_ADD_RFI_REFERENCE and LG_DELETE_RFI_REFERENCE with
 * the CamelCase AddRFIReference and DeleteRFIReference above.
 */
const val ADD_RFI_REFERENCE = "add-rfi-reference"
const val DELETE_RFI_REFERENCE = "delete-rfi-reference"
const val UPDATE_USER_INFO_OPERATION = "UpdateUserInfoOperation"
const val ADD_OR_UPDATE_RFI = "add-or-update-rfi"
const val CREATE_ISSUE_OPERATION = "CreateIssueOperation"
const val UPDATE_ISSUE_OPERATION = "UpdateIssueOperation"
const val DELETE_ISSUE_OPERATION = "DeleteIssueOperation"
const val CREATE_MARKUP_OPERATION = "CreateMarkupOperation"
const val UPDATE_MARKUP_OPERATION = "UpdateMarkupOperation"
const val DELETE_MARKUP_OPERATION = "DeleteMarkupOperation"
const val ADD_COLLABORATION_OPERATION =
    "AddCollaborationOperation"
const val POST_COMMENT_TO_PROJECT_OPERATION =
    "PostCommentToProjectOperation"
const val MARK_PROJECT_COMMENT_AS_READ_OPERATION =
    "MarkProjectCommentAsReadOperation"
const val POST_COMMENT_TO_OTHER_TYPE_OPERATION =
    "PostCommentToOtherTypeOperation"
const val MARK_COMMENT_TO_OTHER_TYPE_AS_READ_OPERATION =
    "MarkCommentToOtherTypeAsReadOperation"
const val ADD_FIELD_REPORT_REFERENCE =
    "AddFieldReportReference"
const val REMOVE_FIELD_REPORT_REFERENCE =
    "RemoveFieldReportReference"
const val CREATE_FULL_REPORT_OPERATION =
    "CreateFullReportOperation"
const val UPDATE_FULL_REPORT_OPERATION =
    "UpdateFullReportOperation"
const val UPDATE_PARTIAL_REPORT_OPERATION =
    "UpdatePartialReportOperation"
const val CREATE_SHEET_FAVORITE_OPERATION =
    "CreateSheetFavoriteOperation"
const val DELETE_SHEET_FAVORITE_OPERATION =
    "DeleteSheetFavoriteOperation"
/**
 * From here to TASK_CREATION the names are lower case with underscores or hyphens. Changing any
 * value, even a single separator, means names with the old spelling no longer match and fall
 * through to NATIVE_PUSH_OPERATION.
 */
const val CREATE_NEW_FIELD_REPORT = "create_new_field_report"
const val UPDATE_FIELD_REPORT = "update_field_report"
const val INVITE_USER = "invite_user"
const val POST_PHOTO = "post-photo"
const val UPDATE_PHOTO = "update-photo"
const val DELETE_PHOTO = "delete-photo"
const val POST_SNAPSHOT = "post-snapshot"
const val UPDATE_SNAPSHOT = "update-snapshot"
const val DELETE_SNAPSHOT = "delete-snapshot"
const val CREATE_PUNCH = "create-punch"
const val UPDATE_RFI_LOCK = "update-rfi-lock"
const val UPDATE_STAMP = "update-stamp"
const val POST_ANNOTATION = "post-annotation"
const val UPDATE_ANNOTATION = "update-annotation"
/**
 * DELETE_ANNOTATION here is the string delete-annotation, not the enum entry
 * OperationType.DELETE_ANNOTATION. toOperationType sends this string to LG_DELETE_MARKUP, whose
 * serviceOwner is null, while the enum entry of the same name is owned by AV2.
 */
const val DELETE_ANNOTATION = "delete-annotation"
const val UPDATE_ISSUE = "update-issue"
const val POST_ISSUE = "post-issue"
const val DELETE_ISSUE = "delete-issue"
const val UPDATE_ISSUE_LIST = "update-issue-list"
const val DELETE_ISSUE_LIST = "delete-issue-list"
const val UPDATE_SHEET_SET = "update-sheet-set"
const val DELETE_SHEET_SET = "delete-sheet-set"
const val TASK_CREATION = "task-creation"


// Unknown names fall back to NATIVE_PUSH_OPERATION.
fun String.toOperationType() = when(this){
    // Each branch compares the receiver with a constant by string equality, from top to bottom,
    // and the first match wins. Every constant value above is distinct, so reordering the branches
    // does not change any result.
    REGISTER_EXISTING_FIELD_REPORT_FILE -> OperationType.LG_REGISTER_EXISTING_FIELD_REPORT_FILE
    POST_FIELD_REPORT_FILE -> OperationType.LG_POST_FIELD_REPORT_FILE
    POST_FIELD_REPORT_PHOTO_REFERENCE -> OperationType.LG_POST_FIELD_REPORT_PHOTO_REFERENCE
    COPY_FIELD_REPORT -> OperationType.LG_COPY_FIELD_REPORT
    POST_FIELD_REPORT_REFERENCE -> OperationType.LG_POST_FIELD_REPORT_REFERENCE
    DELETE_FIELD_REPORT_REFERENCE -> OperationType.LG_DELETE_FIELD_REPORT_REFERENCE
    // PhotoCreateOperation and post-photo both give LG_POST_PHOTO, so once converted the two
    // spellings are indistinguishable.
    PHOTO_CREATION_OPERATION -> OperationType.LG_POST_PHOTO
    PHOTO_DELETION_OPERATION -> OperationType.LG_DELETE_PHOTO
    SNAPSHOT_CREATION_OPERATION -> OperationType.LG_POST_SNAPSHOT
    SNAPSHOT_UPDATE_TITLE_OPERATION -> OperationType.LG_UPDATE_SNAPSHOT
    SNAPSHOT_DELETE_OPERATION -> OperationType.LG_DELETE_SNAPSHOT
    // The RFI push name and the RFI status push name both become LG_ADD_OR_UPDATE_RFI, as does
    // add-or-update-rfi below. A caller that needs to tell a status change apart has to read the
    // original name, not the type.
    PUSH_RFI_OPERATION -> OperationType.LG_ADD_OR_UPDATE_RFI
    PUSH_RFI_STATUS_OPERATION -> OperationType.LG_ADD_OR_UPDATE_RFI
    DELETE_RFI_V2 -> OperationType.LG_DELETE_RFI_V2
    CREATE_OR_UPDATE_RFI_V2 -> OperationType.LG_CREATE_OR_UPDATE_RFI_V2
    PHOTO_UPDATE_TITLE_OPERATION -> OperationType.LG_UPDATE_PHOTO
    STAMP_CREATION_OPERATION -> OperationType.LG_ADD_STAMP
    STAMP_DELETION_OPERATION -> OperationType.LG_DELETE_STAMP
    STAMP_UPDATE_OPERATION -> OperationType.LG_UPDATE_STAMP
    ADD_STAMP -> OperationType.LG_ADD_STAMP
    DELETE_STAMP -> OperationType.LG_DELETE_STAMP
    ADD_RFI_REFERENCE_OPERATION -> OperationType.LG_ADD_RFI_REFERENCE
    DELETE_RFI_REFERENCE_OPERATION -> OperationType.LG_DELETE_RFI_REFERENCE
    ADD_RFI_REFERENCE -> OperationType.LG_ADD_RFI_REFERENCE
    DELETE_RFI_REFERENCE -> OperationType.LG_DELETE_RFI_REFERENCE
    UPDATE_USER_INFO_OPERATION -> OperationType.LG_UPDATE_USER
    ADD_OR_UPDATE_RFI -> OperationType.LG_ADD_OR_UPDATE_RFI
    // Issue names map to the LG_ task types, not to issue entries such as CREATE_GG_ISSUE. The
    // same holds for post-issue, update-issue, delete-issue and task-creation further down.
    CREATE_ISSUE_OPERATION -> OperationType.LG_CREATE_TASK
    UPDATE_ISSUE_OPERATION -> OperationType.LG_UPDATE_TASK
    DELETE_ISSUE_OPERATION -> OperationType.LG_DELETE_TASK
    CREATE_MARKUP_OPERATION -> OperationType.LG_CREATE_MARKUP
    UPDATE_MARKUP_OPERATION -> OperationType.LG_UPDATE_MARKUP
    DELETE_MARKUP_OPERATION -> OperationType.LG_DELETE_MARKUP
    ADD_COLLABORATION_OPERATION -> OperationType.LG_ADD_COLLABORATOR
    // Project comments and comments on other item types share LG_POST_COMMENT and
    // LG_MARK_COMMENT_READ, so the kind of target is not kept in the type.
    POST_COMMENT_TO_PROJECT_OPERATION -> OperationType.LG_POST_COMMENT
    MARK_PROJECT_COMMENT_AS_READ_OPERATION -> OperationType.LG_MARK_COMMENT_READ
    POST_COMMENT_TO_OTHER_TYPE_OPERATION -> OperationType.LG_POST_COMMENT
    MARK_COMMENT_TO_OTHER_TYPE_AS_READ_OPERATION -> OperationType.LG_MARK_COMMENT_READ
    // AddFieldReportReference and RemoveFieldReportReference reuse the types of
    // post_field_report_reference and delete_field_report_reference at the top.
    ADD_FIELD_REPORT_REFERENCE -> OperationType.LG_POST_FIELD_REPORT_REFERENCE
    REMOVE_FIELD_REPORT_REFERENCE -> OperationType.LG_DELETE_FIELD_REPORT_REFERENCE
    CREATE_FULL_REPORT_OPERATION -> OperationType.LG_CREATE_NEW_FIELD_REPORT
    UPDATE_FULL_REPORT_OPERATION -> OperationType.LG_UPDATE_FIELD_REPORT
    // Full and partial report updates both become LG_UPDATE_FIELD_REPORT. Full report creation
    // becomes LG_CREATE_NEW_FIELD_REPORT, the same type as create_new_field_report.
    UPDATE_PARTIAL_REPORT_OPERATION -> OperationType.LG_UPDATE_FIELD_REPORT
    CREATE_SHEET_FAVORITE_OPERATION -> OperationType.LG_FAVORITE_SHEET
    DELETE_SHEET_FAVORITE_OPERATION -> OperationType.LG_UNFAVORITE_SHEET
    CREATE_NEW_FIELD_REPORT -> OperationType.LG_CREATE_NEW_FIELD_REPORT
    UPDATE_FIELD_REPORT -> OperationType.LG_UPDATE_FIELD_REPORT
    INVITE_USER -> OperationType.LG_INVITE_USER
    POST_PHOTO -> OperationType.LG_POST_PHOTO
    UPDATE_PHOTO -> OperationType.LG_UPDATE_PHOTO
    DELETE_PHOTO -> OperationType.LG_DELETE_PHOTO
    POST_SNAPSHOT -> OperationType.LG_POST_SNAPSHOT
    UPDATE_SNAPSHOT -> OperationType.LG_UPDATE_SNAPSHOT
    DELETE_SNAPSHOT -> OperationType.LG_DELETE_SNAPSHOT
    CREATE_PUNCH -> OperationType.LG_CREATE_PUNCH
    UPDATE_RFI_LOCK -> OperationType.LG_UPDATE_RFI_LOCK
    UPDATE_STAMP -> OperationType.LG_UPDATE_STAMP
    // Annotation names map to the LG markup types, so post-annotation gives LG_CREATE_MARKUP
    // rather than any AV2-owned annotation entry.
    POST_ANNOTATION -> OperationType.LG_CREATE_MARKUP
    UPDATE_ANNOTATION -> OperationType.LG_UPDATE_MARKUP
    DELETE_ANNOTATION -> OperationType.LG_DELETE_MARKUP
    UPDATE_ISSUE -> OperationType.LG_UPDATE_TASK
    POST_ISSUE -> OperationType.LG_CREATE_TASK
    DELETE_ISSUE -> OperationType.LG_DELETE_TASK
    UPDATE_ISSUE_LIST -> OperationType.LG_UPDATE_TASK_LIST
    DELETE_ISSUE_LIST -> OperationType.LG_DELETE_TASK_LIST
    UPDATE_SHEET_SET -> OperationType.LG_UPDATE_SHEET_SET
    DELETE_SHEET_SET -> OperationType.LG_DELETE_SHEET_SET
    // An empty string, a name in a different case such as Post-Photo, or any other unmatched name
    // reaches the else branch below.
    TASK_CREATION -> OperationType.LG_CREATE_TASK
    else -> OperationType.NATIVE_PUSH_OPERATION
}


/**
 * The kind of one queued push operation. Stored by constant name (and counted by ordinal), so
 * renaming or reordering a constant orphans the rows that hold it. [serviceOwner] is the Build
 * backend that receives the operation; it is null for the legacy and native operations and for
 * the form operations outside form sections, whose errors are reported as form errors.
 */
enum class OperationType(val serviceOwner: BuildBESyncService?) {
    /**
     * The annotation, calibration and link entries in this first group go to AV2. The backend is
     * set by hand for each entry and is not inferred from its name.
     */
    CREATE_ANNOTATION(BuildBESyncService.AV2),
    MODIFY_ANNOTATION(BuildBESyncService.AV2),
    BATCH_MODIFY_ANNOTATION(BuildBESyncService.AV2),
    DELETE_ANNOTATION(BuildBESyncService.AV2),
    BATCH_DELETE_ANNOTATION(BuildBESyncService.AV2),
    DESYNC_ANNOTATION(BuildBESyncService.AV2),
    /**
     * Although named as an annotation deletion, this entry is owned by PROGRESS_TRACKING, unlike
     * the AV2 annotation entries around it.
     */
    DELETE_PT_OBJECT_ANNOTATION(BuildBESyncService.PROGRESS_TRACKING),
    /**
     * Creating an issue annotation is sent to AV2, not to ISSUES.
     */
    CREATE_ISSUE_ANNOTATION(BuildBESyncService.AV2),
    CREATE_CALIBRATION(BuildBESyncService.AV2),
    DELETE_CALIBRATION(BuildBESyncService.AV2),
    MODIFY_CALIBRATION(BuildBESyncService.AV2),
    CREATE_LINK(BuildBESyncService.AV2),
    DELETE_LINK(BuildBESyncService.AV2),
    /**
     * The generic comment entry has no backend, while the issue, schedule and RFI comment entries
     * below each name one. Code that groups by serviceOwner has to handle this null.
     */
    CREATE_COMMENT(null),
    CREATE_GG_ISSUE_COMMENT(BuildBESyncService.ISSUES),
    CREATE_SCHEDULE_COMMENT(BuildBESyncService.SCHEDULE),
    CREATE_GG_RFI_COMMENT(BuildBESyncService.RFIS),
    CREATE_FORM_COMMENT(null),
    CREATE_FORM_COMMENT_CREATABLE(null),
    MODIFY_FORM_COMMENT(null),
    /**
     * Every relationship entry, whichever item types it links, goes to RELATIONSHIPS.
     */
    CREATE_ISSUE_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    DELETE_ISSUE_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    CREATE_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    DELETE_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    DELETE_RFI_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    CREATE_ASSET_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    CREATE_RFI_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    CREATE_MEETING_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    DELETE_MEETING_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    DELETE_CORR_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    CREATE_CORR_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    DELETE_ASSET_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    DELETE_PHOTO_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    CREATE_3LO_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    DELETE_3LO_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    CREATE_SCHEDULE_ACTIVITY_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    DELETE_SCHEDULE_ACTIVITY_RELATIONSHIP(BuildBESyncService.RELATIONSHIPS),
    CREATE_GG_ASSET(BuildBESyncService.ASSETS),
    MODIFY_ASSET(BuildBESyncService.ASSETS),
    BULK_MODIFY_ASSET(BuildBESyncService.ASSETS),
    MODIFY_ASSET_SYSTEM(BuildBESyncService.ASSETS),
    /**
     * Only these five form section entries carry FORMS; every other entry whose name mentions
     * forms has a null owner.
     */
    MODIFY_STATUS_FORM_SECTION(BuildBESyncService.FORMS),
    MODIFY_ASSIGNEE_FORM_SECTION(BuildBESyncService.FORMS),
    MODIFY_FORM_SECTION(BuildBESyncService.FORMS),
    MODIFY_SUBMIT_FORM_SECTION(BuildBESyncService.FORMS),
    MODIFY_SEND_BACK_FORM_SECTION(BuildBESyncService.FORMS),
    CREATE_FORM_FILE(null),
    CREATE_FORM_INSTANCE(null),
    MODIFY_FORM_INSTANCE(null),
    MODIFY_FORM_INSTANCE_STATUS(null),
    MODIFY_FORM_INSTANCE_PDF_FILE(null),
    MODIFY_FORM_FIELD_VALUE(null),
    MODIFY_FORM_FIELD_NOTE_VALUE(null),
    CREATE_FORM_TABLE_ROW(null),
    MODIFY_FORM_TABLE_ROW_VALUES(null),
    FLAG_FORM_TABLE_ROW_DELETED(null),
    COPY_FORM_INSTANCE_VALUES(null),
    CREATE_GG_ISSUE(BuildBESyncService.ISSUES),
    CREATE_ISSUE_PIN(BuildBESyncService.ISSUES),
    MODIFY_GG_ISSUE(BuildBESyncService.ISSUES),
    DELETE_GG_ISSUE(BuildBESyncService.ISSUES),
    UNLINK_GG_ISSUE_PIN(BuildBESyncService.ISSUES),
    MODIFY_MEETING(BuildBESyncService.MEETINGS),
    CREATE_MEETING(BuildBESyncService.MEETINGS),
    DELETE_MEETING(BuildBESyncService.MEETINGS),
    CREATE_REPLY_TO_THREAD(BuildBESyncService.CORRESPONDENCE),
    CREATE_THREAD(BuildBESyncService.CORRESPONDENCE),
    /**
     * Photo tag entries with the PG and GG prefixes both go to PHOTOS; the prefix does not change
     * the backend.
     */
    CREATE_GG_PHOTO(BuildBESyncService.PHOTOS),
    MODIFY_GG_PHOTO(BuildBESyncService.PHOTOS),
    DELETE_GG_PHOTO(BuildBESyncService.PHOTOS),
    CREATE_PG_PHOTO_TAG(BuildBESyncService.PHOTOS),
    DELETE_PG_PHOTO_TAG(BuildBESyncService.PHOTOS),
    CREATE_GG_PHOTO_TAG(BuildBESyncService.PHOTOS),
    DELETE_GG_PHOTO_TAG(BuildBESyncService.PHOTOS),
    MODIFY_GG_RFI_V3(BuildBESyncService.RFIS),
    MODIFY_GG_RFI_V3_STATUS(BuildBESyncService.RFIS),
    MODIFY_GG_RFI_RESPONSE(BuildBESyncService.RFIS),
    CREATE_GG_RFI_V3(BuildBESyncService.RFIS),
    CREATE_GG_RFI_RESPONSE(BuildBESyncService.RFIS),
    CREATE_GG_RFI_REPORT(BuildBESyncService.RFIS),
    CREATE_SCHEDULE_SUGGESTION(BuildBESyncService.SCHEDULE),
    MODIFY_SCHEDULE_WORKPLAN_TASK(BuildBESyncService.SCHEDULE),
    /**
     * Orphan data deletion goes to DOCS, alongside the attachment entries and UPLOAD_FILE.
     */
    DELETE_ORPHAN_DATA(BuildBESyncService.DOCS),
    /**
     * The debug error entry has its own DEBUG owner, so grouping by serviceOwner keeps it apart
     * from every other backend.
     */
    DEBUG_ERROR_OPERATION(BuildBESyncService.DEBUG),
    CREATE_ATTACHMENT(BuildBESyncService.DOCS),
    DELETE_ATTACHMENT(BuildBESyncService.DOCS),
    CREATE_GG_ASSET_STAGE(BuildBESyncService.ASSETS),
    CREATE_MEETING_TOPIC(BuildBESyncService.MEETINGS),
    MODIFY_MEETING_ITEM(BuildBESyncService.MEETINGS),
    CREATE_MEETING_ITEM(BuildBESyncService.MEETINGS),
    DELETE_MEETING_ITEM(BuildBESyncService.MEETINGS),
    MODIFY_MEETING_TOPIC(BuildBESyncService.MEETINGS),
    DELETE_MEETING_TOPIC(BuildBESyncService.MEETINGS),
    MODIFY_MEETING_PARTICIPANT(BuildBESyncService.MEETINGS),
    CREATE_MEETING_PARTICIPANT(BuildBESyncService.MEETINGS),
    DELETE_MEETING_PARTICIPANT(BuildBESyncService.MEETINGS),
    CREATE_GG_ISSUE_REPORT(BuildBESyncService.ISSUES),
    CREATE_GG_SHEET_FAVORITE(BuildBESyncService.SHEETS),
    CREATE_GG_SHEET_COLLECTION_FAVORITE(BuildBESyncService.SHEETS),
    DELETE_GG_SHEET_FAVORITE(BuildBESyncService.SHEETS),
    DELETE_GG_SHEET_COLLECTION_FAVORITE(BuildBESyncService.SHEETS),
    /**
     * The V1 and unsuffixed progress tracking entries are distinct types that share the
     * PROGRESS_TRACKING owner.
     */
    CREATE_PT_PROGRESS_LOGS(BuildBESyncService.PROGRESS_TRACKING),
    CREATE_PT_PROGRESS_LOGS_V1(BuildBESyncService.PROGRESS_TRACKING),
    CREATE_PT_OBJECT(BuildBESyncService.PROGRESS_TRACKING),
    CREATE_PT_OBJECT_V1(BuildBESyncService.PROGRESS_TRACKING),
    MODIFY_PT_OBJECT(BuildBESyncService.PROGRESS_TRACKING),
    MODIFY_PT_OBJECT_V1(BuildBESyncService.PROGRESS_TRACKING),
    CREATE_PT_ACTIVITY(BuildBESyncService.PROGRESS_TRACKING),
    /**
     * Besides being the fallback, this entry has a null owner, so operations that land here cannot
     * be grouped under any backend.
     */
    NATIVE_PUSH_OPERATION(null),
    NATIVE_PUSH_OPERATION_PLACEHOLDER(null),
    /**
     * UPLOAD_FILE sits between the native and legacy groups but is owned by DOCS, so a null owner
     * cannot be assumed from an entry's position.
     */
    UPLOAD_FILE(BuildBESyncService.DOCS),
    /**
     * Every entry from here to LG_UNFAVORITE_SHEET is reachable from at least one name in
     * toOperationType. These LG_ entries, plus NATIVE_PUSH_OPERATION, are the only values that
     * function returns.
     */
    LG_ADD_STAMP(null),
    LG_UPDATE_STAMP(null),
    LG_DELETE_STAMP(null),
    LG_ADD_OR_UPDATE_RFI(null),
    LG_UPDATE_RFI_LOCK(null),
    LG_CREATE_PUNCH(null),
    LG_CREATE_TASK(null),
    LG_UPDATE_TASK(null),
    LG_DELETE_TASK(null),
    LG_CREATE_MARKUP(null),
    LG_UPDATE_MARKUP(null),
    LG_DELETE_MARKUP(null),
    LG_POST_COMMENT(null),
    LG_MARK_COMMENT_READ(null),
    LG_POST_SNAPSHOT(null),
    LG_POST_FIELD_REPORT_FILE(null),
    LG_REGISTER_EXISTING_FIELD_REPORT_FILE(null),
    LG_POST_FIELD_REPORT_PHOTO_REFERENCE(null),
    LG_POST_FIELD_REPORT_REFERENCE(null),
    LG_DELETE_FIELD_REPORT_REFERENCE(null),
    LG_CREATE_NEW_FIELD_REPORT(null),
    LG_UPDATE_FIELD_REPORT(null),
    LG_COPY_FIELD_REPORT(null),
    LG_DELETE_TASK_LIST(null),
    LG_DELETE_SHEET_SET(null),
    LG_UPDATE_TASK_LIST(null),
    LG_UPDATE_SHEET_SET(null),
    LG_CREATE_OR_UPDATE_RFI_V2(null),
    LG_DELETE_RFI_V2(null),
    LG_INVITE_USER(null),
    LG_ADD_RFI_REFERENCE(null),
    LG_DELETE_RFI_REFERENCE(null),
    LG_UPDATE_SNAPSHOT(null),
    LG_DELETE_SNAPSHOT(null),
    LG_POST_PHOTO(null),
    LG_UPDATE_PHOTO(null),
    LG_DELETE_PHOTO(null),
    LG_UPDATE_USER(null),
    LG_ADD_COLLABORATOR(null),
    LG_FAVORITE_SHEET(null),
    /**
     * Ordinals follow declaration order, so a new entry added after this last one leaves all
     * existing ordinals unchanged. An entry inserted anywhere above shifts every later ordinal by
     * one.
     */
    LG_UNFAVORITE_SHEET(null);
}
