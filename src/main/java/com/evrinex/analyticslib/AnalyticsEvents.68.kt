package com.evrinex.analyticslib

class AnalyticsEvents {

    /**
     * @param name name of the event required by AnalyticsEvent
     */
    data class RfiChangeState constructor(
        override val name: String,
        val rfiId: String,
        val newState: RfiStatus,
        val previousState: RfiStatus,
        val workflowType: RfiWorkFlowType,
        val rfiType: RfiType,
        val changeAssignee: Boolean,
        val isRevision: Boolean?,
        val numberAssignees: Int,
        val numberNonMemberAssignees: Int,
        val numberCoReviewers: Int,
        val numberCopiedResponses: Int,
        val numberResponses: Int,
        val numberReviewers: Int,
        val isOfficialResponseEditable: Boolean,
        val officialResponseTextAdded: Boolean,
        val performerRfiPermission: List<RfiUserRole>,
        val commentAdded: Boolean,
        val typesDefaultFieldsNumber: Int?,
        val typesDefaultFieldsList: List<RfiTypeDefaultFields>?,
        val typesDefaultFieldsChanged: Int?,
        val numberAttachmentsAdded: Int?,
        val numberAttachmentsDeleted: Int?,
        val numberAttachmentsSubmitted: Int?,
        val fileExtension: List<String>?,
    ): AnalyticsEvent {
        /**
         * Assigned once in init from the constructor values. As a body property it is outside
         * data-class equals, hashCode and copy's parameters, but copy() runs init again and
         * rebuilds the map.
         */
        override val parameters: Map<String, Any?>

        /**
         * Fixes the event name to "rfi.change_state". The primary constructor still accepts any
         * name.
         */
        constructor(
                rfiId: String,
                newState: RfiStatus,
                previousState: RfiStatus,
                workflowType: RfiWorkFlowType,
                rfiType: RfiType,
                changeAssignee: Boolean,
                isRevision: Boolean?,
                numberAssignees: Int,
                numberNonMemberAssignees: Int,
                numberCoReviewers: Int,
                numberCopiedResponses: Int,
                numberResponses: Int,
                numberReviewers: Int,
                isOfficialResponseEditable: Boolean,
                officialResponseTextAdded: Boolean,
                performerRfiPermission: List<RfiUserRole>,
                commentAdded: Boolean,
                typesDefaultFieldsNumber: Int?,
                typesDefaultFieldsList: List<RfiTypeDefaultFields>?,
                typesDefaultFieldsChanged: Int?,
                numberAttachmentsAdded: Int?,
                numberAttachmentsDeleted: Int?,
                numberAttachmentsSubmitted: Int?,
                fileExtension: List<String>?
        ) : this("rfi.change_state", rfiId, newState, previousState, workflowType, rfiType, changeAssignee, isRevision, numberAssignees, numberNonMemberAssignees, numberCoReviewers, numberCopiedResponses, numberResponses, numberReviewers, isOfficialResponseEditable, officialResponseTextAdded, performerRfiPermission, commentAdded, typesDefaultFieldsNumber, typesDefaultFieldsList, typesDefaultFieldsChanged, numberAttachmentsAdded, numberAttachmentsDeleted, numberAttachmentsSubmitted, fileExtension)
        init {
            // Enum values go out as their rawValue, and lists of them as lists of raw values.
            // Nullable inputs keep their key with a null value instead of being dropped, so a null
            // typesDefaultFieldsList stays null rather than becoming an empty list.
            parameters = mapOf(
                    "rfi_id" to rfiId,
                    "new_state" to newState.rawValue,
                    "previous_state" to previousState.rawValue,
                    "workflow_type" to workflowType.rawValue,
                    "rfi_type" to rfiType.rawValue,
                    "change_assignee" to changeAssignee,
                    "is_revision" to isRevision,
                    "number_assignees" to numberAssignees,
                    "number_non_member_assignees" to numberNonMemberAssignees,
                    "number_co_reviewers" to numberCoReviewers,
                    "number_copied_responses" to numberCopiedResponses,
                    "number_responses" to numberResponses,
                    "number_reviewers" to numberReviewers,
                    "is_official_response_editable" to isOfficialResponseEditable,
                    "official_response_text_added" to officialResponseTextAdded,
                    "performer_rfi_permission" to performerRfiPermission.map { it.rawValue },
                    "comment_added" to commentAdded,
                    "types_default_fields_number" to typesDefaultFieldsNumber,
                    "types_default_fields_list" to typesDefaultFieldsList?.map { it.rawValue },
                    "types_default_fields_changed" to typesDefaultFieldsChanged,
                    "number_attachments_added" to numberAttachmentsAdded,
                    "number_attachments_deleted" to numberAttachmentsDeleted,
                    "number_attachments_submitted" to numberAttachmentsSubmitted,
                    "file_extension" to fileExtension,
                    "tool_id" to "rfis",
                    "analyticsLib" to "0.1.278"
            )
            // Called last so it runs only after parameters holds the finished map.
            freeze()
        }
    }

    /**
     * Follows the same pattern as RfiChangeState: a fixed name comes through the secondary
     * constructor, and the "tool_id" and "analyticsLib" keys are added to every map.
     */
    data class RfiAttachmentView constructor(
            override val name: String,
            val type: RfiAttachmentType,
            val rfiId: String,
            val origin: RfiOrigin,
            val performerRfiPermission: List<RfiUserRole>
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?>

        /**
         * Fixes the event name to "rfi.attachment.view".
         */
        constructor(
                type: RfiAttachmentType,
                rfiId: String,
                origin: RfiOrigin,
                performerRfiPermission: List<RfiUserRole>
        ) : this("rfi.attachment.view", type, rfiId, origin, performerRfiPermission)
        init {
            // An empty performerRfiPermission maps to an empty list, so the key is still present.
            parameters = mapOf(
                    "type" to type.rawValue,
                    "rfi_id" to rfiId,
                    "origin" to origin.rawValue,
                    "performer_rfi_permission" to performerRfiPermission.map { it.rawValue },
                    "tool_id" to "rfis",
                    "analyticsLib" to "0.1.278"
            )
            // Runs after parameters is assigned, for the same reason as in RfiChangeState.
            freeze()
        }
    }
}
