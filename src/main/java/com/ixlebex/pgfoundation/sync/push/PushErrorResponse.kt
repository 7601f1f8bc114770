/*
 * Defines the body decoded from a failed push response and turns a push error code into a
 * user-facing LocalizedString. localizerValue branches first on the service that owns the
 * operation and then on the code itself, so the same code can give different strings, or none,
 * depending on the service. Only the meetings not-found case also looks at the concrete operation
 * type. The result is nullable: null means the code has no dedicated string for that service, and
 * callers have to handle that case.
 */
package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.WireEnum
import kotlinx.serialization.Serializable
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.feature.meetings_internal.push.CreateMeetingTopicOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.MeetingItemOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.MeetingTopicOperation
import com.ixlebex.pgfoundation.feature.meetings_internal.push.ModifyMeetingOperation
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation

/**
 * Every property has a default, so kotlinx.serialization still decodes a body that omits any key.
 * For example, a body carrying only a title yields null detail, errorCode and errors, and
 * retryable false.
 */
@Serializable
public class PushErrorResponse(
    public val title: String? = null,
    public val detail: String? = null,
    public val errorCode: WireEnum<PushOperationErrorCode>? = null,
    public val retryable: Boolean = false,
    public val errors: List<RelationshipErrorResponse>? = null
)

/**
 * The outer when is the return expression and has no else branch, so it must name every
 * BuildBESyncService value; adding a service will not compile until a branch is added here. Each
 * inner when keys on the receiver code and, except for AV2, ends in else -> null, so unlisted or
 * newly added codes give null instead of failing. The operation parameter is read only in the
 * MEETINGS branch.
 */
fun PushOperationErrorCode.localizerValue(service: BuildBESyncService?, operation: PushOperation): LocalizedString? = when (service) {
    // operations without a service report forms errors
    null -> {
        // These codes are checked only when service is null. An operation tagged FORMS goes to the
        // separate FORMS branch below, so NOT_ASSIGNEE under FORMS returns null, while with a null
        // service it returns FORMS_NOT_ASSIGNEE.
        when (this) {
            PushOperationErrorCode.NOT_ASSIGNEE -> LocalizedString.FORMS_NOT_ASSIGNEE
            PushOperationErrorCode.NOT_REVIEWER -> LocalizedString.FORMS_NOT_REVIEWER
            // NO_PERMISSION is also listed under SHEETS, and the service decides which string
            // wins: FORMS_NO_PERMISSION here, SHEETS_NO_PERMISSION_ERROR there.
            PushOperationErrorCode.NO_PERMISSION -> LocalizedString.FORMS_NO_PERMISSION
            PushOperationErrorCode.TEMPLATE_NOT_ACTIVE -> LocalizedString.FORMS_TEMPLATE_NOT_ACTIVE
            PushOperationErrorCode.FORM_STATUS_IN_REVIEW -> LocalizedString.FORMS_FORM_STATUS_IN_REVIEW
            PushOperationErrorCode.FORM_STATUS_CLOSED -> LocalizedString.FORMS_FORM_STATUS_CLOSED
            PushOperationErrorCode.FORM_STATUS_CLOSED_RETRYABLE -> LocalizedString.FORMS_FORM_STATUS_CLOSED_RETRYABLE
            PushOperationErrorCode.FORM_STATUS_ARCHIVED -> LocalizedString.FORMS_FORM_STATUS_ARCHIVED
            PushOperationErrorCode.FORM_STATUS_DISCARDED -> LocalizedString.FORMS_FORM_STATUS_DISCARDED
            PushOperationErrorCode.MISSING_REQUIRED_QUESTION -> LocalizedString.FORMS_MISSING_REQUIRED_QUESTION
            PushOperationErrorCode.MISSING_REQUIRED_REFERENCE -> LocalizedString.FORMS_MISSING_REQUIRED_REFERENCE
            PushOperationErrorCode.FORM_ID_EXISTS -> LocalizedString.FORMS_FORM_ID_EXISTS
            PushOperationErrorCode.ASSIGNEE_NOT_FOUND -> LocalizedString.FORMS_ASSIGNEE_NOT_FOUND
            PushOperationErrorCode.LOCATION_NOT_FOUND -> LocalizedString.FORMS_LOCATION_NOT_FOUND
            PushOperationErrorCode.TEMPLATE_SINGLE_COLLABORATOR -> LocalizedString.FORMS_TEMPLATE_SINGLE_COLLABORATOR
            PushOperationErrorCode.FORM_NOT_REVIEWABLE -> LocalizedString.FORMS_FORM_NOT_REVIEWABLE
            // forms not project user error
            PushOperationErrorCode.NOT_PROJECT_USER -> LocalizedString.FORMS_NOT_PROJECT_USER
            // reopen errors
            PushOperationErrorCode.REOPEN_NOT_CLOSED -> LocalizedString.FORMS_REOPEN_NOT_CLOSED
            PushOperationErrorCode.REOPEN_NO_PERMISSION -> LocalizedString.FORMS_REOPEN_NO_PERMISSION
            PushOperationErrorCode.REOPEN_TEMPLATE_3_STEP -> LocalizedString.FORMS_REOPEN_TEMPLATE_3_STEP
            // review needed error
            PushOperationErrorCode.FORM_REQUIRES_REVIEW -> LocalizedString.FORMS_FORM_REQUIRES_REVIEW
            else -> null
        }
    }
    /**
     * Sheets recognizes only generic HTTP-style codes that other services share. CONFLICT_ERROR,
     * for instance, maps to SHEETS_CONFLICT_ERROR here and to ASSETS_CONFLICT_ERROR under ASSETS,
     * while other branches leave it null.
     */
    BuildBESyncService.SHEETS -> {
        when (this) {
            PushOperationErrorCode.BAD_INPUT -> LocalizedString.SHEETS_BAD_INPUT_ERROR
            PushOperationErrorCode.CONFLICT_ERROR -> LocalizedString.SHEETS_CONFLICT_ERROR
            PushOperationErrorCode.FORBIDDEN -> LocalizedString.SHEETS_FORBIDDEN_ERROR
            PushOperationErrorCode.NOT_FOUND -> LocalizedString.SHEETS_NOT_FOUND_ERROR
            PushOperationErrorCode.NO_PERMISSION -> LocalizedString.SHEETS_NO_PERMISSION_ERROR
            PushOperationErrorCode.SERVICE_ERROR -> LocalizedString.SHEETS_SERVICE_ERROR
            PushOperationErrorCode.TOO_MANY_REQUESTS -> LocalizedString.SHEETS_TOO_MANY_REQUESTS_ERROR
            else -> null
        }
    }
    /**
     * The debug service recognizes only DEBUG_OPERATION_ERROR; every other code reported under
     * DEBUG returns null.
     */
    BuildBESyncService.DEBUG -> {
        when (this) {
            PushOperationErrorCode.DEBUG_OPERATION_ERROR -> LocalizedString.DEBUG_ERROR
            else -> null
        }
    }
    /**
     * Schedule codes fall into two groups: generic transport and request failures that get no
     * specific text, and invalid-parameter codes that name the missing entity.
     */
    BuildBESyncService.SCHEDULE -> {
        when (this) {
            // These four codes return LocalizedString.UNSPECIFIED instead of null. Callers
            // therefore get a non-null value even though it carries no schedule-specific text.
            PushOperationErrorCode.SCHEDULE_SERVICE_INTERNAL_ERROR,
            PushOperationErrorCode.SCHEDULE_SERVICE_INVALID_TOKEN_ERROR,
            PushOperationErrorCode.SCHEDULE_SERVICE_INVALID_REQUEST_PARAMETERS_ERROR,
            PushOperationErrorCode.SCHEDULE_SERVICE_TIMEOUT_ERROR -> LocalizedString.UNSPECIFIED
            // Each of these not-found variants gets its own string naming the missing schedule
            // entity: activity, project, revision, schedule or update request.
            PushOperationErrorCode.SCHEDULE_SERVICE_INVALID_REQUEST_PARAMETERS_ACTIVITY_NOT_FOUND_ERROR -> LocalizedString.SCHEDULE_ACTIVITY_NOT_FOUND
            PushOperationErrorCode.SCHEDULE_SERVICE_INVALID_REQUEST_PARAMETERS_PROJECT_NOT_FOUND_ERROR -> LocalizedString.SCHEDULE_PROJECT_NOT_FOUND
            PushOperationErrorCode.SCHEDULE_SERVICE_INVALID_REQUEST_PARAMETERS_REVISION_NOT_FOUND_ERROR -> LocalizedString.SCHEDULE_REVISION_NOT_FOUND
            PushOperationErrorCode.SCHEDULE_SERVICE_INVALID_REQUEST_PARAMETERS_SCHEDULE_NOT_FOUND_ERROR -> LocalizedString.SCHEDULE_SCHEDULE_NOT_FOUND
            PushOperationErrorCode.SCHEDULE_SERVICE_INVALID_REQUEST_PARAMETERS_UPDATE_REQUEST_NOT_FOUND_ERROR -> LocalizedString.SCHEDULE_UPDATE_REQUEST_NOT_FOUND
            // An update request made against a revision other than the latest has its own
            // not-latest-revision string and does not fall into the general invalid-parameters
            // group above.
            PushOperationErrorCode.SCHEDULE_SERVICE_INVALID_REQUEST_PARAMETERS_UPDATE_REQUEST_ON_NON_LATEST_REVISION_ERROR -> LocalizedString.SCHEDULE_NOT_LATEST_REVISION
            PushOperationErrorCode.SCHEDULE_SERVICE_PERMISSIONS_ERROR -> LocalizedString.SCHEDULE_INSUFFICIENT_PERMISSIONS
            else -> null
        }
    }
    /**
     * Photos codes map one to one. Codes from other services, including generic ones such as
     * NOT_FOUND, return null here.
     */
    BuildBESyncService.PHOTOS -> {
        when (this) {
            PushOperationErrorCode.PHOTOS_FORBIDDEN_ERROR -> LocalizedString.PHOTOS_FORBIDDEN_ERROR
            PushOperationErrorCode.PHOTOS_NOT_FOUND -> LocalizedString.PHOTOS_NOT_FOUND_ERROR
            PushOperationErrorCode.PHOTOS_LOCKED -> LocalizedString.PHOTOS_LOCKED_ERROR
            PushOperationErrorCode.PHOTOS_UNKNOWN -> LocalizedString.PHOTOS_UNKNOWN_ERROR
            PushOperationErrorCode.PHOTOS_INVALID_TOKEN -> LocalizedString.PHOTOS_INVALID_TOKEN_ERROR
            PushOperationErrorCode.PHOTOS_DOWNSTREAM_ERROR -> LocalizedString.PHOTOS_DOWNSTREAM_ERROR
            else -> null
        }
    }
    /**
     * Asset codes map one to one onto strings with the service prefix dropped. CONFLICT_ERROR is
     * shared with SHEETS but resolves to the assets-specific conflict string.
     */
    BuildBESyncService.ASSETS -> {
        when (this) {
            PushOperationErrorCode.ASSETS_SERVICE_CANNOT_ASSIGN_ASSET_TO_INACTIVE_CATEGORY -> LocalizedString.ASSETS_CANNOT_ASSIGN_ASSET_TO_INACTIVE_CATEGORY
            PushOperationErrorCode.ASSETS_SERVICE_CUSTOM_ATTRIBUTE_TEXT_VALUE_EXCEEDS_HARD_MAX_LENGTH -> LocalizedString.ASSETS_CUSTOM_ATTRIBUTE_TEXT_VALUE_EXCEEDS_HARD_MAX_LENGTH
            PushOperationErrorCode.ASSETS_SERVICE_CUSTOM_ATTRIBUTE_TEXT_VALUE_EXCEEDS_MAX_LENGTH_ON_INGRESS -> LocalizedString.ASSETS_CUSTOM_ATTRIBUTE_TEXT_VALUE_EXCEEDS_MAX_LENGTH_ON_INGRESS
            PushOperationErrorCode.ASSETS_SERVICE_EXCEEDS_MAX_ASSETS_IN_PROJECT -> LocalizedString.ASSETS_EXCEEDS_MAX_ASSETS_IN_PROJECT
            PushOperationErrorCode.ASSETS_SERVICE_FIELD_CONTAINS_INVALID_CHARACTERS -> LocalizedString.ASSETS_FIELD_CONTAINS_INVALID_CHARACTERS
            PushOperationErrorCode.ASSETS_SERVICE_FIELD_EXCEEDS_MAX_LENGTH -> LocalizedString.ASSETS_FIELD_EXCEEDS_MAX_LENGTH
            PushOperationErrorCode.ASSETS_SERVICE_INVALID_ASSET_STATUS_FOR_CATEGORY -> LocalizedString.ASSETS_INVALID_ASSET_STATUS_FOR_CATEGORY
            PushOperationErrorCode.ASSETS_SERVICE_INVALID_CATEGORY_IDS -> LocalizedString.ASSETS_INVALID_CATEGORY_IDS
            PushOperationErrorCode.ASSETS_SERVICE_INVALID_CUSTOM_ATTRIBUTES_FOR_CATEGORY -> LocalizedString.ASSETS_INVALID_CUSTOM_ATTRIBUTES_FOR_CATEGORY
            PushOperationErrorCode.ASSETS_SERVICE_PROJECT_NOT_INITIALIZED -> LocalizedString.ASSETS_PROJECT_NOT_INITIALIZED
            PushOperationErrorCode.ASSETS_SERVICE_VALIDATION_ERROR -> LocalizedString.ASSETS_VALIDATION_ERROR
            // The read-only-mode code is mapped only in this branch; under any other service the
            // same code yields null.
            PushOperationErrorCode.OPERATION_UNAVAILABLE_IN_READONLY_MODE -> LocalizedString.OPERATION_UNAVAILABLE_IN_READONLY_MODE
            PushOperationErrorCode.CONFLICT_ERROR -> LocalizedString.ASSETS_CONFLICT_ERROR
            else -> null
        }
    }
    /**
     * DOCS recognizes one code and maps it to the OSS storage-creation string. The OSS service
     * itself is listed with the string-less services below and always returns null.
     */
    BuildBESyncService.DOCS -> {
        when (this) {
            PushOperationErrorCode.OSS_ERR_NOT_ALLOWED -> LocalizedString.OSS_CREATE_STORAGE_ERROR
            else -> null
        }
    }
    /**
     * Relationship errors that are not permission-related return null.
     */
    BuildBESyncService.RELATIONSHIPS -> {
        when (this) {
            // Four different security-context and permission codes collapse onto one string that
            // covers both a missing permission and a missing entity, so the displayed text does
            // not tell them apart.
            PushOperationErrorCode.SECURITY_CONTEXT_ERROR,
            PushOperationErrorCode.USER_HAS_NOT_PERMISSION_FOR_THIS_ACTION_ON_THIS_RESOURCE,
            PushOperationErrorCode.USER_HAS_NOT_PERMISSION_FOR_THIS_OPERATION_ON_THESE_ENTITIES,
            PushOperationErrorCode.USER_HAS_NOT_PERMISSION_FOR_THIS_REQUEST_OR_RESOURCE_NOT_FOUND -> LocalizedString.RELATIONSHIP_NO_PERMISSION_OR_ENTITY_NOT_FOUND_ERROR
            else -> null
        }
    }
    /**
     * Several correspondence codes share strings instead of having their own, so the displayed
     * text can be less specific than the code.
     */
    BuildBESyncService.CORRESPONDENCE -> {
        when (this) {
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_BAD_REQUEST -> LocalizedString.CORRESPONDENCE_SERVICE_BAD_REQUEST
            // The invalid-recipient, invalid-type and type-change variants all reuse the plain
            // bad-request string.
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_BAD_REQUEST_INVALID_RECIPIENT -> LocalizedString.CORRESPONDENCE_SERVICE_BAD_REQUEST
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_BAD_REQUEST_INVALID_TYPE -> LocalizedString.CORRESPONDENCE_SERVICE_BAD_REQUEST
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_BAD_REQUEST_TYPE_CHANGE -> LocalizedString.CORRESPONDENCE_SERVICE_BAD_REQUEST
            // The generic conflict maps to the not-found string, and so do LOCKED and
            // UNPROCESSABLE_ENTITY below. Only the archived-thread and inactive-type conflicts
            // have strings of their own.
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_CONFLICT -> LocalizedString.CORRESPONDENCE_SERVICE_NOT_FOUND
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_CONFLICT_THREAD_ARCHIVED -> LocalizedString.CORRESPONDENCE_SERVICE_CONFLICT_THREAD_ARCHIVED
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_CONFLICT_TYPE_INACTIVE -> LocalizedString.CORRESPONDENCE_SERVICE_CONFLICT_TYPE_INACTIVE
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_ERROR -> LocalizedString.CORRESPONDENCE_SERVICE_ERROR
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_FORBIDDEN -> LocalizedString.CORRESPONDENCE_SERVICE_FORBIDDEN
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_LOCKED -> LocalizedString.CORRESPONDENCE_SERVICE_NOT_FOUND
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_NOT_AUTHORIZED -> LocalizedString.CORRESPONDENCE_SERVICE_NOT_AUTHORIZED
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_NOT_FOUND -> LocalizedString.CORRESPONDENCE_SERVICE_NOT_FOUND
            PushOperationErrorCode.CORRESPONDENCE_SERVICE_UNPROCESSABLE_ENTITY -> LocalizedString.CORRESPONDENCE_SERVICE_NOT_FOUND
            else -> null
        }
    }
    /**
     * Most meetings codes map one to one. Not-found is refined further by the kind of operation
     * that failed.
     */
    BuildBESyncService.MEETINGS -> {
        when (this) {
            PushOperationErrorCode.MEETINGS_SERVICE_MEETING_NOT_EDITABLE -> LocalizedString.MEETINGS_SERVICE_MEETING_NOT_EDITABLE
            PushOperationErrorCode.MEETINGS_SERVICE_MEETING_SERIES_EXISTS -> LocalizedString.MEETINGS_SERVICE_MEETING_SERIES_EXISTS
            PushOperationErrorCode.MEETINGS_SERVICE_MEETING_FOLLOWUP_EXISTS -> LocalizedString.MEETINGS_SERVICE_MEETING_FOLLOWUP_EXISTS
            PushOperationErrorCode.MEETINGS_SERVICE_MEETING_DELETED -> LocalizedString.MEETINGS_SERVICE_MEETING_DELETED
            PushOperationErrorCode.MEETINGS_SERVICE_SERVER_ERROR -> LocalizedString.MEETINGS_SERVICE_SERVER_ERROR
            PushOperationErrorCode.MEETINGS_SERVICE_UNAUTHORIZED -> LocalizedString.MEETINGS_SERVICE_UNAUTHORIZED
            PushOperationErrorCode.MEETINGS_SERVICE_FORBIDDEN -> LocalizedString.MEETINGS_SERVICE_FORBIDDEN
            PushOperationErrorCode.MEETINGS_SERVICE_CONFLICT -> LocalizedString.MEETINGS_SERVICE_CONFLICT
            // The is checks run in order and the first match wins. ModifyMeetingOperation gives
            // the meeting string, either topic operation gives the topic string and
            // MeetingItemOperation gives the item string. Any other operation, including one
            // outside the meetings types, gets the generic not-found string.
            PushOperationErrorCode.MEETINGS_SERVICE_NOT_FOUND -> when(operation) {
                is ModifyMeetingOperation -> LocalizedString.MEETINGS_SERVICE_NOT_FOUND_MEETING
                is CreateMeetingTopicOperation, is MeetingTopicOperation -> LocalizedString.MEETINGS_SERVICE_NOT_FOUND_TOPIC
                is MeetingItemOperation -> LocalizedString.MEETINGS_SERVICE_NOT_FOUND_ITEM
                else -> LocalizedString.MEETINGS_SERVICE_NOT_FOUND
            }
            PushOperationErrorCode.MEETINGS_SERVICE_BAD_REQUEST -> LocalizedString.MEETINGS_SERVICE_BAD_REQUEST
            else -> null
        }
    }
    /**
     * RFIs codes map one to one onto strings of the same name. A new RFIs code needs a matching
     * LocalizedString entry and a line here, or it returns null.
     */
    BuildBESyncService.RFIS -> {
        when (this) {
            PushOperationErrorCode.RFIS_SERVICE_SERVER_ERROR -> LocalizedString.RFIS_SERVICE_SERVER_ERROR
            PushOperationErrorCode.RFIS_SERVICE_UNAUTHORIZED -> LocalizedString.RFIS_SERVICE_UNAUTHORIZED
            PushOperationErrorCode.RFIS_SERVICE_FORBIDDEN -> LocalizedString.RFIS_SERVICE_FORBIDDEN
            PushOperationErrorCode.RFIS_SERVICE_CONFLICT -> LocalizedString.RFIS_SERVICE_CONFLICT
            PushOperationErrorCode.RFIS_SERVICE_NOT_FOUND -> LocalizedString.RFIS_SERVICE_NOT_FOUND
            PushOperationErrorCode.RFIS_SERVICE_BAD_REQUEST -> LocalizedString.RFIS_SERVICE_BAD_REQUEST
            PushOperationErrorCode.RFIS_SERVICE_RFI_EXISTS -> LocalizedString.RFIS_SERVICE_RFI_EXISTS
            PushOperationErrorCode.RFIS_SERVICE_INVALID_TRANSITION -> LocalizedString.RFIS_SERVICE_INVALID_TRANSITION
            PushOperationErrorCode.RFIS_SERVICE_RESPONSE_WITH_SAME_ID_EXSITS -> LocalizedString.RFIS_SERVICE_RESPONSE_WITH_SAME_ID_EXSITS
            PushOperationErrorCode.RFIS_SERVICE_USER_CAN_NOT_CREATE_RESPONSE -> LocalizedString.RFIS_SERVICE_USER_CAN_NOT_CREATE_RESPONSE
            PushOperationErrorCode.RFIS_SERVICE_USER_IS_NOT_VALID_ASSIGNEE -> LocalizedString.RFIS_SERVICE_USER_IS_NOT_VALID_ASSIGNEE
            PushOperationErrorCode.RFIS_SERVICE_ONBEHALF_IS_NOT_ASSIGNEE -> LocalizedString.RFIS_SERVICE_ONBEHALF_IS_NOT_ASSIGNEE
            PushOperationErrorCode.RFIS_SERVICE_NO_PERMISSION_TO_CREATE_RESPONSE_ONBEHALF -> LocalizedString.RFIS_SERVICE_NO_PERMISSION_TO_CREATE_RESPONSE_ONBEHALF
            PushOperationErrorCode.RFIS_SERVICE_NO_PERMISSION_TO_CREATE_RESPONSE -> LocalizedString.RFIS_SERVICE_NO_PERMISSION_TO_CREATE_RESPONSE
            PushOperationErrorCode.RFIS_SERVICE_ADMIN_TOO_MANY_REQUESTS-> LocalizedString.RFIS_SERVICE_ADMIN_TOO_MANY_REQUESTS
            PushOperationErrorCode.RFIS_SERVICE_UPDATE_STATUS_CONFLICT -> LocalizedString.RFIS_SERVICE_UPDATE_STATUS_CONFLICT
            else -> null
        }
    }
    /**
     * Issues codes likewise map one to one. Unlisted codes, including generic ones such as
     * CONFLICT_ERROR, return null.
     */
    BuildBESyncService.ISSUES -> {
        when (this) {
            PushOperationErrorCode.ISSUES_SERVICE_SERVER_ERROR -> LocalizedString.ISSUES_SERVICE_SERVER_ERROR
            PushOperationErrorCode.ISSUES_SERVICE_FORBIDDEN -> LocalizedString.ISSUES_SERVICE_FORBIDDEN
            PushOperationErrorCode.ISSUES_SERVICE_CONFLICT -> LocalizedString.ISSUES_SERVICE_CONFLICT
            PushOperationErrorCode.ISSUES_SERVICE_NOT_FOUND -> LocalizedString.ISSUES_SERVICE_NOT_FOUND
            PushOperationErrorCode.ISSUES_SERVICE_BAD_REQUEST -> LocalizedString.ISSUES_SERVICE_BAD_REQUEST
            PushOperationErrorCode.ISSUES_SERVICE_UPDAITING_LOCKED_ISSUE_IS_INVALID -> LocalizedString.ISSUES_SERVICE_UPDAITING_LOCKED_ISSUE_IS_INVALID
            PushOperationErrorCode.ISSUES_SERVICE_ADDING_COMMENT_TO_LOCKED_ISSUE_IS_INVALID -> LocalizedString.ISSUES_SERVICE_ADDING_COMMENT_TO_LOCKED_ISSUE_IS_INVALID
            PushOperationErrorCode.ISSUES_SERVICE_CREATING_REFERENCE_ON_DELETED_ISSUE_IS_INVALID -> LocalizedString.ISSUES_SERVICE_CREATING_REFERENCE_ON_DELETED_ISSUE_IS_INVALID
            PushOperationErrorCode.ISSUES_SERVICE_UPDATING_ISSUE_IN_THIS_STATE_IS_INVALID -> LocalizedString.ISSUES_SERVICE_UPDATING_ISSUE_IN_THIS_STATE_IS_INVALID
            PushOperationErrorCode.ISSUES_SERVICE_CHANGING_TO_THIS_STATUS_IS_INVALID -> LocalizedString.ISSUES_SERVICE_CHANGING_TO_THIS_STATUS_IS_INVALID
            PushOperationErrorCode.ISSUES_SERVICE_FAILED_TO_CREATE_ANNOTATION -> LocalizedString.ISSUES_SERVICE_FAILED_TO_CREATE_ANNOTATION
            PushOperationErrorCode.ISSUES_SERVICE_UPDATING_DELETED_ISSUES_IS_INVALID -> LocalizedString.ISSUES_SERVICE_UPDATING_DELETED_ISSUES_IS_INVALID
            else -> null
        }
    }
    /**
     * For operations tagged FORMS, only section edit and section assignment errors are recognized.
     * Form status, permission and reopen codes are handled only in the null-service branch at the
     * top.
     */
    BuildBESyncService.FORMS -> {
        when (this) {
            // restrict forms errors
            PushOperationErrorCode.IN_PROGRESS_FORM_SECTION_NOT_EDITABLE -> LocalizedString.FORMS_IN_PROGRESS_FORM_SECTION_NOT_EDITABLE
            PushOperationErrorCode.IN_REVIEW_FORM_SECTION_NOT_EDITABLE -> LocalizedString.FORMS_IN_REVIEW_FORM_SECTION_NOT_EDITABLE
            PushOperationErrorCode.INVALID_STATUS_FORM_SECTION_NOT_EDITABLE -> LocalizedString.FORMS_INVALID_STATUS_FORM_SECTION_NOT_EDITABLE
            // assign sections errors
            PushOperationErrorCode.FORM_DOES_NOT_SUPPORT_SECTION_ASSIGNMENT -> LocalizedString.FORMS_FORM_DOES_NOT_SUPPORT_SECTION_ASSIGNMENT
            PushOperationErrorCode.INVALID_SECTION_REASSIGNMENT -> LocalizedString.INVALID_SECTION_REASSIGNMENT
            else -> null
        }
    }
    // services with no error strings of their own
    BuildBESyncService.ADMIN, BuildBESyncService.CACAHUETE, BuildBESyncService.CAPI, BuildBESyncService.MOBILE_FLAGS,
    BuildBESyncService.MOBILE_SYNC_SERVICE, BuildBESyncService.PROGRESS_TRACKING, BuildBESyncService.SHEET_TEXT,
    BuildBESyncService.SUBMITTALS, BuildBESyncService.AGGREGATES, BuildBESyncService.LOCATIONS, BuildBESyncService.SPECS,
    BuildBESyncService.PACKAGES, BuildBESyncService.OSS -> null
    /**
     * AV2 is the only branch that never returns null: unlisted codes fall to
     * SCRIBBLE_UNABLE_TO_PROCESS_ANNOTATION. Any code reported under this service, even one
     * belonging to another service, therefore produces a message.
     */
    BuildBESyncService.AV2 -> {
        when(this) {
            // validation
            PushOperationErrorCode.SCRIBBLE_VALIDATION_ERROR,
            PushOperationErrorCode.SCRIBBLE_BAD_REQUEST,
            PushOperationErrorCode.SCRIBBLE_MISSING_PLACEMENT,
            PushOperationErrorCode.SCRIBBLE_MISSING_LAYER_INFO,
            PushOperationErrorCode.SCRIBBLE_MISSING_SURFACE_TYPE,
            PushOperationErrorCode.SCRIBBLE_BAD_LAYER_INFO,
            PushOperationErrorCode.SCRIBBLE_PLACEMENT_FIELDS_UNSPECIFIED,
            PushOperationErrorCode.SCRIBBLE_MISSING_BASE_ENTITY_UID,
            PushOperationErrorCode.SCRIBBLE_MISSING_SURFACE_DIMENSIONS,
            PushOperationErrorCode.SCRIBBLE_MISSING_BASE_ENTITY_OR_VIEWABLE_ID,
            PushOperationErrorCode.SCRIBBLE_MISSING_BASE_ENTITY_FOLDER,
            PushOperationErrorCode.SCRIBBLE_MISSING_BASE_ENTITY_URN,
            PushOperationErrorCode.SCRIBBLE_INVALID_VIEWABLE,
            PushOperationErrorCode.SCRIBBLE_INVALID_SURFACE_UID_HASH,
            PushOperationErrorCode.SCRIBBLE_MISSING_LAYER_NAME,
            PushOperationErrorCode.SCRIBBLE_UNREGISTERED_STENCIL_TYPE,
            PushOperationErrorCode.SCRIBBLE_LAYER_NOT_FOUND,
            PushOperationErrorCode.SCRIBBLE_UNSUPPORTED_SURFACE_TYPE,
            PushOperationErrorCode.SCRIBBLE_BASE_ENTITY_NOT_FOUND,
            PushOperationErrorCode.SCRIBBLE_MISSING_BASE_ENTITY_OR_VERSION_URN,
            PushOperationErrorCode.SCRIBBLE_BASE_ENTITY_AND_VERSION_URN,
            PushOperationErrorCode.SCRIBBLE_LAYER_SURFACE_MISMATCH,
            PushOperationErrorCode.SCRIBBLE_WRONG_SURFACE_TYPE,
            PushOperationErrorCode.SCRIBBLE_PROJECT_UNAUTHORIZED,
            PushOperationErrorCode.SCRIBBLE_FORBIDDEN_OPERATION -> LocalizedString.SCRIBBLE_VALIDATION_ERROR
            // Sync token, token type and sync phase errors share one sync-data string, kept apart
            // from the validation group above.
            PushOperationErrorCode.SCRIBBLE_SYNC_TOKEN_ERROR,
            PushOperationErrorCode.SCRIBBLE_SYNC_TOKEN_TYPE_ERROR,
            PushOperationErrorCode.SCRIBBLE_SYNC_PHASE_ERROR -> LocalizedString.SCRIBBLE_SYNC_DATA_ERROR
            // internal errors that can be retried
            PushOperationErrorCode.SCRIBBLE_DOCS_HQ_DESYNC_ERROR,
            PushOperationErrorCode.SCRIBBLE_WORKER_UPDATE_ERROR,
            PushOperationErrorCode.SCRIBBLE_WORKER_CONFIG_ERROR,
            PushOperationErrorCode.SCRIBBLE_MALFORMED_PATH,
            PushOperationErrorCode.SCRIBBLE_MODEL_NOT_FOUND,
            PushOperationErrorCode.SCRIBBLE_BASE_ENTITY_LOOKUP_ERROR,
            PushOperationErrorCode.SCRIBBLE_ROOT_TARGET_ERROR,
            PushOperationErrorCode.SCRIBBLE_PROMOTION_VERSION_SKIP_ERROR -> LocalizedString.SCRIBBLE_INTERNAL_RETRYABLE_ERROR
            // Each remaining scribble code maps to its own string of the same name.
            PushOperationErrorCode.SCRIBBLE_DOCS_SERVICE_ERROR -> LocalizedString.SCRIBBLE_DOCS_SERVICE_ERROR
            PushOperationErrorCode.SCRIBBLE_DERIVATIVE_SERVICE_ERROR -> LocalizedString.SCRIBBLE_DERIVATIVE_SERVICE_ERROR
            PushOperationErrorCode.SCRIBBLE_OXYGEN_PLAN_GRID_USER_NOT_FOUND -> LocalizedString.SCRIBBLE_OXYGEN_PLAN_GRID_USER_NOT_FOUND
            PushOperationErrorCode.SCRIBBLE_PINS_NOT_ENABLED -> LocalizedString.SCRIBBLE_PINS_NOT_ENABLED
            PushOperationErrorCode.SCRIBBLE_PLACEMENT_ALREADY_EXISTS_FOR_SURFACE -> LocalizedString.SCRIBBLE_PLACEMENT_ALREADY_EXISTS_FOR_SURFACE
            PushOperationErrorCode.SCRIBBLE_VIEWABLE_NOT_FOUND -> LocalizedString.SCRIBBLE_VIEWABLE_NOT_FOUND
            PushOperationErrorCode.SCRIBBLE_ANNOTATION_NOT_FOUND -> LocalizedString.SCRIBBLE_ANNOTATION_NOT_FOUND
            PushOperationErrorCode.SCRIBBLE_PROJECT_NOT_FOUND -> LocalizedString.SCRIBBLE_PROJECT_NOT_FOUND
            PushOperationErrorCode.SCRIBBLE_ANNOTATION_IS_UNRESTORABLE -> LocalizedString.SCRIBBLE_ANNOTATION_IS_UNRESTORABLE
            PushOperationErrorCode.SCRIBBLE_PROJECT_ACCESS_DENIED -> LocalizedString.SCRIBBLE_PROJECT_ACCESS_DENIED
            PushOperationErrorCode.SCRIBBLE_RESOURCE_ACCESS_DENIED -> LocalizedString.SCRIBBLE_RESOURCE_ACCESS_DENIED
            PushOperationErrorCode.SCRIBBLE_IMPLICIT_SURFACE_CREATION_ERROR -> LocalizedString.SCRIBBLE_IMPLICIT_SURFACE_CREATION_ERROR
            PushOperationErrorCode.SCRIBBLE_RESOURCE_NOT_IN_PROJECT -> LocalizedString.SCRIBBLE_RESOURCE_NOT_IN_PROJECT
            else -> LocalizedString.SCRIBBLE_UNABLE_TO_PROCESS_ANNOTATION
        }
    }
}
