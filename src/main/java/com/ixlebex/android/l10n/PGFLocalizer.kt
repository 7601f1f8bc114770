/*
 * Turns shared localization keys and relationship entity types into user-facing text by looking up
 * Android string resources through the injected context. `get` maps each LocalizedString constant
 * to one resource id and loads it, and several constants deliberately share a resource.
 * `getRelationshipOperationFailedError` picks a message template by how many entity types failed
 * and fills it with display names. Those names come from two private helpers, one singular and one
 * plural. The only state is the context, so the methods can be called in any order.
 */
package com.ixlebex.android.l10n

import android.content.Context
import androidx.annotation.StringRes
import com.ixlebex.android.R
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.LocalizedString.*
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType.*
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

/**
 * Anvil binds this class as the Localizer implementation in the ApplicationScope graph, so callers
 * inject Localizer rather than this type; the context is the one provided under the AppContext
 * qualifier.
 */
@ContributesBinding(ApplicationScope::class)
class PGFLocalizer @Inject constructor(
    @AppContext private val context: Context
) : Localizer {

    /**
     * The when is used as a value and has no else branch, so the compiler requires every
     * LocalizedString constant to be listed. Adding a constant breaks the build until a mapping is
     * added here, which keeps any key from reaching getString without a resource.
     */
    override fun get(id: LocalizedString): String {
        val resId = when (id) {
            // General-purpose labels; each constant has its own resource.
            UNKNOWN_FOLDER -> R.string.unknown_folder
            FILES -> R.string.files
            INVALID -> R.string.invalid
            UNSPECIFIED -> R.string.unspecified
            BULK_EDITING_ASSET -> R.string.bulk_editing_asset

            DEBUG_ERROR -> R.string.debug_error
            // DEFAULT resolves to generic_default, so its resource name does not follow the
            // constant name.
            DEFAULT -> R.string.generic_default
            UNGROUPED -> R.string.collection_ungrouped

            // Schedule
            SCHEDULE_INSUFFICIENT_PERMISSIONS -> R.string.error_message_schedule_insufficient_permissions
            // Each schedule error has its own resource in the error_message_schedule_ family;
            // nothing is shared in this group.
            SCHEDULE_NOT_LATEST_REVISION -> R.string.error_message_schedule_not_latest_revision
            SCHEDULE_PROJECT_NOT_FOUND -> R.string.error_message_schedule_project_not_found
            SCHEDULE_SCHEDULE_NOT_FOUND -> R.string.error_message_schedule_schedule_not_found
            SCHEDULE_ACTIVITY_NOT_FOUND -> R.string.error_message_schedule_activity_not_found
            SCHEDULE_REVISION_NOT_FOUND -> R.string.error_message_schedule_revision_not_found
            SCHEDULE_UPDATE_REQUEST_NOT_FOUND -> R.string.error_message_schedule_update_request_not_found

            // Errors for the photos library
            PHOTOS_FORBIDDEN_ERROR -> R.string.photos_forbidden_error
            PHOTOS_NOT_FOUND_ERROR -> R.string.photos_not_found_error
            PHOTOS_LOCKED_ERROR -> R.string.photos_locked_error
            PHOTOS_TOO_MANY_REQUESTS_ERROR -> R.string.photos_too_many_requests_error
            // The resource name here reads "exist", not "exists", so searching by the constant
            // name will not find it.
            PHOTOS_PERMISSION_ALREADY_EXISTS_ERROR -> R.string.photos_permission_already_exist_error
            PHOTOS_PERMISSION_HAS_NOT_BEEN_CREATED_ERROR -> R.string.photos_permission_has_not_been_created_error
            PHOTOS_PERMISSIONS_CANNOT_BE_DELETED_ERROR -> R.string.photos_permissions_cannot_be_deleted_error
            PHOTOS_NO_PERMISSION_UPDATES_NEEDED_ERROR -> R.string.photos_no_permission_updates_needed_error
            PHOTOS_PERMISSION_UPDATE_FAILURE_ERROR -> R.string.photos_permission_update_failure_error
            // INVALID_TOKEN and UNKNOWN reuse the permission-update-failure text from the line
            // above. Editing that resource changes the message shown for all three errors.
            PHOTOS_INVALID_TOKEN_ERROR -> R.string.photos_permission_update_failure_error
            PHOTOS_UNKNOWN_ERROR -> R.string.photos_permission_update_failure_error
            // The downstream error maps to a resource with a _description suffix, unlike the rest
            // of the group.
            PHOTOS_DOWNSTREAM_ERROR -> R.string.photos_downstream_error_description

            // Sheet disciplines and sheets errors
            SHEET_DISCIPLINE_A -> R.string.sheet_discipline_a
            SHEET_DISCIPLINE_B -> R.string.sheet_discipline_b
            SHEET_DISCIPLINE_C -> R.string.sheet_discipline_c
            SHEET_DISCIPLINE_COVER -> R.string.sheet_discipline_cover
            SHEET_DISCIPLINE_D -> R.string.sheet_discipline_d
            SHEET_DISCIPLINE_E -> R.string.sheet_discipline_e
            SHEET_DISCIPLINE_F -> R.string.sheet_discipline_f
            SHEET_DISCIPLINE_G -> R.string.sheet_discipline_g
            SHEET_DISCIPLINE_H -> R.string.sheet_discipline_h
            SHEET_DISCIPLINE_I -> R.string.sheet_discipline_i
            SHEET_DISCIPLINE_L -> R.string.sheet_discipline_l
            SHEET_DISCIPLINE_M -> R.string.sheet_discipline_m
            SHEET_DISCIPLINE_O -> R.string.sheet_discipline_o
            SHEET_DISCIPLINE_P -> R.string.sheet_discipline_p
            SHEET_DISCIPLINE_Q -> R.string.sheet_discipline_q
            SHEET_DISCIPLINE_R -> R.string.sheet_discipline_r
            SHEET_DISCIPLINE_S -> R.string.sheet_discipline_s
            SHEET_DISCIPLINE_T -> R.string.sheet_discipline_t
            SHEET_DISCIPLINE_V -> R.string.sheet_discipline_v
            SHEET_DISCIPLINE_W -> R.string.sheet_discipline_w
            SHEET_DISCIPLINE_X -> R.string.sheet_discipline_x
            SHEET_DISCIPLINE_Z -> R.string.sheet_discipline_z
            // Bad input, forbidden and conflict all show the same combined message.
            SHEETS_BAD_INPUT_ERROR -> R.string.sheets_bad_input_or_forbidden_error
            SHEETS_FORBIDDEN_ERROR -> R.string.sheets_bad_input_or_forbidden_error
            SHEETS_CONFLICT_ERROR -> R.string.sheets_bad_input_or_forbidden_error
            SHEETS_NO_PERMISSION_ERROR -> R.string.sheets_no_permission_error
            SHEETS_NOT_FOUND_ERROR -> R.string.sheets_not_found_error
            // Rate limiting and service failure share one message, so the user cannot tell them
            // apart from the text.
            SHEETS_TOO_MANY_REQUESTS_ERROR -> R.string.sheets_too_many_request_or_service_error
            SHEETS_SERVICE_ERROR -> R.string.sheets_too_many_request_or_service_error

            // Assets
            ASSETS_PROJECT_NOT_INITIALIZED -> R.string.assets_operation_error_project_not_initialized
            ASSETS_CANNOT_ASSIGN_ASSET_TO_INACTIVE_CATEGORY -> R.string.assets_operation_error_inactive_category
            ASSETS_INVALID_CATEGORY_IDS -> R.string.assets_operation_error_invalid_category
            ASSETS_INVALID_ASSET_STATUS_FOR_CATEGORY -> R.string.assets_operation_error_invalid_status
            ASSETS_INVALID_CUSTOM_ATTRIBUTES_FOR_CATEGORY -> R.string.assets_operation_error_invalid_custom_attribute
            ASSETS_FIELD_EXCEEDS_MAX_LENGTH -> R.string.assets_operation_error_field_max_length
            ASSETS_FIELD_CONTAINS_INVALID_CHARACTERS -> R.string.assets_operation_error_field_invalid_chars
            ASSETS_CUSTOM_ATTRIBUTE_TEXT_VALUE_EXCEEDS_MAX_LENGTH_ON_INGRESS -> R.string.assets_operation_error_custom_attr_max_length
            ASSETS_CUSTOM_ATTRIBUTE_TEXT_VALUE_EXCEEDS_HARD_MAX_LENGTH -> R.string.assets_operation_error_custom_attr_hard_max_length
            ASSETS_VALIDATION_ERROR -> R.string.assets_operation_error_validation_error
            ASSETS_CONFLICT_ERROR -> R.string.assets_operation_error_conflict_error
            // These two are display values for boolean custom attributes, not errors, even though
            // they sit in the assets group.
            ASSETS_CUSTOM_ATTRIBUTE_BOOLEAN_VALUE_PASS -> R.string.asset_ca_pass
            ASSETS_CUSTOM_ATTRIBUTE_BOOLEAN_VALUE_FAIL -> R.string.asset_ca_fail
            // This read-only mode key has no ASSETS_ prefix but uses an assets resource, so moving
            // it to another group changes nothing at runtime.
            OPERATION_UNAVAILABLE_IN_READONLY_MODE -> R.string.assets_operation_unavailable_in_read_only_mode
            ASSETS_EXCEEDS_MAX_ASSETS_IN_PROJECT -> R.string.assets_operation_error_exceeds_assets_limit

            // Meetings service
            MEETINGS_SERVICE_SERVER_ERROR -> R.string.meetings_service_error_server_error
            MEETINGS_SERVICE_MEETING_NOT_EDITABLE -> R.string.meetings_service_error_meeting_not_editable
            MEETINGS_SERVICE_MEETING_SERIES_EXISTS -> R.string.meetings_service_error_meeting_series_exists
            MEETINGS_SERVICE_MEETING_FOLLOWUP_EXISTS -> R.string.meetings_service_error_meeting_followup_exists
            MEETINGS_SERVICE_MEETING_DELETED -> R.string.meetings_service_error_meeting_deleted
            MEETINGS_SERVICE_CONFLICT -> R.string.meetings_service_error_service_conflict
            MEETINGS_SERVICE_NOT_FOUND -> R.string.meetings_service_error_service_not_found
            MEETINGS_SERVICE_UNAUTHORIZED -> R.string.meetings_service_error_service_unauthorized
            MEETINGS_SERVICE_FORBIDDEN -> R.string.meetings_service_error_service_forbidden
            MEETINGS_SERVICE_BAD_REQUEST -> R.string.meetings_service_error_service_bad_request
            // The three specific not-found cases map to the bad-request text, not to the resource
            // used by MEETINGS_SERVICE_NOT_FOUND. Users see a bad-request message for a missing
            // meeting, topic or item.
            MEETINGS_SERVICE_NOT_FOUND_MEETING -> R.string.meetings_service_error_service_bad_request
            MEETINGS_SERVICE_NOT_FOUND_TOPIC -> R.string.meetings_service_error_service_bad_request
            MEETINGS_SERVICE_NOT_FOUND_ITEM -> R.string.meetings_service_error_service_bad_request

            // Correspondence service
            CORRESPONDENCE_SERVICE_CONFLICT_THREAD_ARCHIVED -> R.string.correspondence_service_error_conflict_archived_thread
            CORRESPONDENCE_SERVICE_CONFLICT_TYPE_INACTIVE -> R.string.correspondence_service_error_conflict_type_inactive
            CORRESPONDENCE_SERVICE_ERROR -> R.string.correspondence_service_error
            CORRESPONDENCE_SERVICE_BAD_REQUEST -> R.string.correspondence_service_error_bad_request
            CORRESPONDENCE_SERVICE_NOT_AUTHORIZED -> R.string.correspondence_service_error_not_authorized
            CORRESPONDENCE_SERVICE_NOT_FOUND -> R.string.correspondence_service_error_not_found
            CORRESPONDENCE_SERVICE_FORBIDDEN -> R.string.correspondence_service_forbidden

            // Forms service
            FORMS_TEMPLATE_NOT_ACTIVE -> R.string.forms_service_error_template_not_active
            FORMS_NO_PERMISSION -> R.string.forms_service_error_no_permission
            FORMS_FORM_STATUS_IN_REVIEW -> R.string.forms_service_error_form_status_in_review
            FORMS_FORM_STATUS_CLOSED_RETRYABLE -> R.string.forms_service_error_form_status_closed_retryable
            FORMS_FORM_STATUS_CLOSED -> R.string.forms_service_error_form_status_closed
            FORMS_FORM_STATUS_DISCARDED -> R.string.forms_service_error_form_status_discarded
            FORMS_FORM_STATUS_ARCHIVED -> R.string.forms_service_error_form_status_archived
            FORMS_NOT_ASSIGNEE -> R.string.forms_service_error_not_assignee
            FORMS_NOT_REVIEWER -> R.string.forms_service_error_not_reviewer
            FORMS_MISSING_REQUIRED_QUESTION -> R.string.forms_service_error_missing_required_question
            FORMS_MISSING_REQUIRED_REFERENCE -> R.string.forms_service_error_missing_required_reference
            FORMS_FORM_ID_EXISTS -> R.string.forms_service_error_form_id_exists
            FORMS_ASSIGNEE_NOT_FOUND -> R.string.forms_service_error_assignee_not_found
            FORMS_LOCATION_NOT_FOUND -> R.string.forms_service_error_location_not_found
            FORMS_TEMPLATE_SINGLE_COLLABORATOR -> R.string.forms_service_error_template_single_collaborator
            FORMS_FORM_NOT_REVIEWABLE -> R.string.forms_service_error_form_not_reviewable
            FORMS_NOT_PROJECT_USER -> R.string.forms_service_error_not_project_user
            FORMS_REOPEN_NOT_CLOSED -> R.string.forms_service_error_reopen_not_closed
            FORMS_REOPEN_NO_PERMISSION -> R.string.forms_service_error_reopen_no_permission
            FORMS_REOPEN_TEMPLATE_3_STEP -> R.string.forms_service_error_reopen_template_3_step
            FORMS_FORM_REQUIRES_REVIEW -> R.string.forms_service_error_form_requires_review
            FORMS_IN_PROGRESS_FORM_SECTION_NOT_EDITABLE -> R.string.forms_service_error_in_progress_form_section_not_editable
            FORMS_IN_REVIEW_FORM_SECTION_NOT_EDITABLE -> R.string.forms_service_error_in_review_form_section_not_editable
            FORMS_INVALID_STATUS_FORM_SECTION_NOT_EDITABLE -> R.string.forms_service_error_invalid_status_form_section_not_editable
            FORMS_FORM_DOES_NOT_SUPPORT_SECTION_ASSIGNMENT -> R.string.forms_service_error_form_does_not_support_section_assignment
            INVALID_SECTION_REASSIGNMENT -> R.string.forms_service_error_invalid_section_reassignment

            // Relationship
            RELATIONSHIP_NO_PERMISSION_OR_ENTITY_NOT_FOUND_ERROR -> R.string.relationship_error_no_permission_or_resource_not_exist

            // RFI service
            RFIS_SERVICE_UPDATE_STATUS_CONFLICT -> R.string.rfi_service_error_update_status_conflict
            RFIS_SERVICE_ADMIN_TOO_MANY_REQUESTS -> R.string.rfis_service_admin_too_many_requests
            RFIS_SERVICE_NO_PERMISSION_TO_CREATE_RESPONSE -> R.string.rfis_service_no_permission_to_create_response

            RFIS_SERVICE_NO_PERMISSION_TO_CREATE_RESPONSE_ONBEHALF -> R.string.rfis_service_no_permission_to_create_response_onbehalf
            RFIS_SERVICE_ONBEHALF_IS_NOT_ASSIGNEE -> R.string.rfis_service_onbehalf_is_not_assignee

            RFIS_SERVICE_USER_IS_NOT_VALID_ASSIGNEE -> R.string.rfis_service_user_is_not_valid_assignee
            RFIS_SERVICE_USER_CAN_NOT_CREATE_RESPONSE -> R.string.rfis_service_user_can_not_create_response

            RFIS_SERVICE_RESPONSE_WITH_SAME_ID_EXSITS -> R.string.rfis_service_response_with_same_id_exsits

            RFIS_SERVICE_INVALID_TRANSITION -> R.string.rfis_service_invalid_transition
            // The remaining RFI entries are one-to-one generic HTTP-style errors, each with its
            // own resource.
            RFIS_SERVICE_SERVER_ERROR -> R.string.rfis_service_server_error
            RFIS_SERVICE_RFI_EXISTS -> R.string.rfis_service_rfi_exists
            RFIS_SERVICE_CONFLICT -> R.string.rfis_service_conflict
            RFIS_SERVICE_NOT_FOUND -> R.string.rfis_service_not_found
            RFIS_SERVICE_UNAUTHORIZED -> R.string.rfis_service_unauthorized
            RFIS_SERVICE_FORBIDDEN -> R.string.rfis_service_forbidden
            RFIS_SERVICE_BAD_REQUEST -> R.string.rfis_service_bad_request

            // Issues service
            ISSUES_SERVICE_UPDAITING_LOCKED_ISSUE_IS_INVALID -> R.string.issues_service_updaiting_locked_issue_is_invalid
            ISSUES_SERVICE_ADDING_COMMENT_TO_LOCKED_ISSUE_IS_INVALID -> R.string.issues_service_adding_comment_to_locked_issue_is_invalid
            ISSUES_SERVICE_CREATING_REFERENCE_ON_DELETED_ISSUE_IS_INVALID -> R.string.issues_service_creating_reference_on_deleted_issue_is_invalid
            ISSUES_SERVICE_UPDATING_ISSUE_IN_THIS_STATE_IS_INVALID -> R.string.issues_service_updating_issue_in_this_state_is_invalid
            ISSUES_SERVICE_CHANGING_TO_THIS_STATUS_IS_INVALID -> R.string.issues_service_changing_to_this_status_is_invalid
            ISSUES_SERVICE_FAILED_TO_CREATE_ANNOTATION -> R.string.issues_service_failed_to_create_annotation
            ISSUES_SERVICE_UPDATING_DELETED_ISSUES_IS_INVALID -> R.string.issues_service_updating_deleted_issues_is_invalid
            ISSUES_SERVICE_SERVER_ERROR -> R.string.issues_service_server_error
            ISSUES_SERVICE_CONFLICT -> R.string.issues_service_conflict
            ISSUES_SERVICE_NOT_FOUND -> R.string.issues_service_not_found
            ISSUES_SERVICE_FORBIDDEN -> R.string.issues_service_forbidden
            ISSUES_SERVICE_BAD_REQUEST -> R.string.issues_service_bad_request

            // OSS
            OSS_CREATE_STORAGE_ERROR -> R.string.oss_create_storage_error

            // Scribble
            SCRIBBLE_UNABLE_TO_PROCESS_ANNOTATION -> R.string.scribble_unable_to_process_annotation
            SCRIBBLE_VALIDATION_ERROR -> R.string.scribble_validation_error
            SCRIBBLE_ANNOTATION_NOT_FOUND -> R.string.scribble_annotation_not_found
            SCRIBBLE_PINS_NOT_ENABLED -> R.string.scribble_pins_not_enabled
            SCRIBBLE_ANNOTATION_IS_UNRESTORABLE -> R.string.scribble_annotation_is_unrestorable
            SCRIBBLE_PLACEMENT_ALREADY_EXISTS_FOR_SURFACE -> R.string.scribble_placement_already_exists_for_surface
            SCRIBBLE_PROJECT_NOT_FOUND -> R.string.scribble_project_not_found
            SCRIBBLE_PROJECT_ACCESS_DENIED -> R.string.scribble_project_access_denied
            SCRIBBLE_RESOURCE_ACCESS_DENIED -> R.string.scribble_resource_access_denied
            SCRIBBLE_DOCS_SERVICE_ERROR -> R.string.scribble_docs_service_error
            SCRIBBLE_DERIVATIVE_SERVICE_ERROR -> R.string.scribble_derivative_service_error
            SCRIBBLE_IMPLICIT_SURFACE_CREATION_ERROR -> R.string.scribble_implicit_surface_creation_error
            SCRIBBLE_RESOURCE_NOT_IN_PROJECT -> R.string.scribble_resource_not_in_project
            SCRIBBLE_VIEWABLE_NOT_FOUND -> R.string.scribble_viewable_not_found
            SCRIBBLE_OXYGEN_PLAN_GRID_USER_NOT_FOUND -> R.string.scribble_oxygen_plan_grid_user_not_found
            SCRIBBLE_INTERNAL_RETRYABLE_ERROR -> R.string.scribble_internal_retryable_error
            SCRIBBLE_SYNC_DATA_ERROR -> R.string.scribble_sync_data_error

            // Landing
            ENVIRONMENT_DATACENTER -> R.string.landing_data_center
            ENVIRONMENT_DATACENTER_US -> R.string.landing_data_center_us
            ENVIRONMENT_DATACENTER_EMEA -> R.string.landing_data_center_emea
            ENVIRONMENT_DATACENTER_APAC -> R.string.landing_data_center_apac
            ENVIRONMENT_DATACENTER_APAC_STAGING -> R.string.landing_data_center_apac_staging
            ENVIRONMENT_DATACENTER_STAGING -> R.string.landing_data_center_staging
            ENVIRONMENT_DATACENTER_DEV -> R.string.landing_data_center_dev
        }
        // Loads the string for the context's current configuration, so the text follows the device
        // locale in effect when the call is made.
        return context.getString(resId)
    }

    /**
     * Chooses the message by set size. One type fills a singular template, two types fill a
     * template with both plural names, and zero or three or more types use a generic message with
     * no arguments. For example, {ISSUE} gives the single template with the reference_issue text,
     * and {FORM, PHOTO} gives the both template with the forms and photos texts. An empty set
     * falls to the generic message.
     */
    override fun getRelationshipOperationFailedError(failedObjects: Set<RelationshipEntityType>) =
        when (failedObjects.size) {
            // resources.getString with format arguments substitutes the display name into the
            // template's placeholder. The template must keep exactly one argument slot for this
            // call.
            1 -> context.resources.getString(
                R.string.relationship_error_no_permission_or_single_not_exist,
                toDisplayType(failedObjects.elementAt(0))
            )
            // elementAt follows the set's iteration order, so which name fills the first slot
            // depends on the Set implementation the caller passes. Two types with the same plural
            // label, such as FORM and FORM_TEMPLATE, put the same word in both slots.
            2 -> context.resources.getString(
                R.string.relationship_error_no_permission_or_both_not_exist,
                toPluralDisplayType(failedObjects.elementAt(0)),
                toPluralDisplayType(failedObjects.elementAt(1))
            )
            else -> context.getString(R.string.relationship_error_no_permission_or_resource_not_exist)
        }

    /**
     * Returns the singular label for one entity type. Related types share a label, for example
     * FORM_TEMPLATE and FORM_FIELD both show the form label. Because of the else branch, an entity
     * type not listed here compiles fine and shows the unknown string.
     */
    private fun toDisplayType(type: RelationshipEntityType): String {
        // The StringRes annotation lets lint check that only string resource ids are assigned to
        // this local.
        @StringRes
        val id = when (type) {
            FORM,
            FORM_TEMPLATE,
            FORM_FIELD -> R.string.reference_form
            ISSUE -> R.string.reference_issue
            // MARKUP and the meeting types use referencer_name_ resources, while the rest use
            // reference_. Both families must exist for these labels to resolve.
            MARKUP -> R.string.referencer_name_markup
            ASSET,
            ASSET_CATEGORY -> R.string.reference_asset
            PHOTO -> R.string.reference_photo
            SCHEDULE_ACTIVITY -> R.string.reference_schedule_activity
            SUBMITTAL -> R.string.reference_submittal
            RFI -> R.string.reference_rfi
            MEETING,
            MEETING_ITEM -> R.string.referencer_name_meeting
            SHEET_LINEAGE -> R.string.reference_sheet
            DOCUMENT_LINEAGE,
            DOCUMENT_VERSION -> R.string.reference_document
            else -> R.string.unknown
        }
        // Resolved with the same context as get, so singular labels follow the same locale.
        return context.getString(id)
    }

    /**
     * Returns the plural label used in the two-type message. It groups types the same way as
     * toDisplayType, and its else branch also falls back to the unknown string, so unlisted types
     * show that string.
     */
    private fun toPluralDisplayType(type: RelationshipEntityType): String {
        @StringRes
        val id = when (type) {
            FORM,
            FORM_TEMPLATE,
            FORM_FIELD -> R.string.forms
            ISSUE -> R.string.issues
            MARKUP -> R.string.markups
            ASSET,
            ASSET_CATEGORY -> R.string.assets
            PHOTO -> R.string.photos
            RFI -> R.string.rfis
            // The schedule activity plural comes from a reference_header_ resource rather than a
            // plain plural name.
            SCHEDULE_ACTIVITY -> R.string.reference_header_schedule_activities
            SUBMITTAL -> R.string.submittals
            MEETING,
            MEETING_ITEM -> R.string.meetings
            SHEET_LINEAGE -> R.string.sheets
            DOCUMENT_LINEAGE,
            DOCUMENT_VERSION -> R.string.files
            else -> R.string.unknown
        }
        // Returns the localized plural text, which is inserted into the
        // relationship_error_no_permission_or_both_not_exist template.
        return context.getString(id)
    }
}
