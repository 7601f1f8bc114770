package com.evrinex.analyticslib

@Suppress("SpellCheckingInspection")
/**
 * Container for the analytics events.
 */
class AnalyticsEvents {

    /**
     * Fires when a RFI’s status is modified.
     */
    data class RfiChangeState(
        override val name: String,
        val rfiId: String,
        val newState: RfiStatus,
        val previousState: RfiStatus,
        val workflowType: RfiWorkFlowType,
        val rfiType: RfiType,
        val changeAssignee : Boolean,
        val isRevision: Boolean?,
        val numberAssignees: Int,
        val numberNonMemberAssignees: Int,
        val numberCoReviewers: Int,
        val numberCopiedResponses : Int,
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
        val fileExtension: List<String>?
    ) : AnalyticsEvent {
        /**
         * This fixes the event name. It also takes the attachment counts and both lists as
         * non-null, while the primary constructor still accepts null for them.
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
            commentAdded : Boolean,
            typesDefaultFieldsNumber: Int?,
            typesDefaultFieldsList:   List<RfiTypeDefaultFields>,
            typesDefaultFieldsChanged: Int?,
            numberAttachmentsAdded: Int,
            numberAttachmentsDeleted: Int,
            numberAttachmentsSubmitted: Int,
            fileExtension: List<String>
        ) : this(
                "rfi.change_state",
                rfiId,
                newState,
                previousState,
                workflowType,
                rfiType,
                changeAssignee,
                isRevision,
                numberAssignees,
                numberNonMemberAssignees,
                numberCoReviewers,
                numberCopiedResponses,
                numberResponses,
                numberReviewers,
                isOfficialResponseEditable,
                officialResponseTextAdded,
                performerRfiPermission,
                commentAdded,
                typesDefaultFieldsNumber,
                typesDefaultFieldsList,
                typesDefaultFieldsChanged,
                numberAttachmentsAdded,
                numberAttachmentsDeleted,
                numberAttachmentsSubmitted,
                fileExtension
        )

        /**
         * Map values are non-nullable Any, so every nullable field below needs a fallback before
         * it is put; each key is therefore always present, with 0, false or an empty list standing
         * in for null.
         */
        override val parameters: Map<String, Any> = buildMap {
            put("rfi_id", rfiId)
            put("new_state", newState)
            put("previous_state", previousState)
            put("workflow_type", workflowType)
            put("rfi_type", rfiType)
            put("assignee", changeAssignee)
            // A null revision is sent as 0 rather than omitted, so this key carries a Boolean or
            // an Int depending on the input.
            put("revision", isRevision ?: 0)
            put("assignees", numberAssignees)
            put("non_member_assignees", numberNonMemberAssignees)
            put("co_reviewers", numberCoReviewers)
            put("cc_responses", numberCopiedResponses)
            put("responses", numberResponses)
            put("reviewers", numberReviewers)
            put("response_editable", isOfficialResponseEditable)
            put("response_text", officialResponseTextAdded)
            // The three flags come from one role list. For example, [PERFORMER, ACCOUNT_ADMIN]
            // gives ca_status_change=true, ca_reopen=false and ca_close=true. An empty list gives
            // all three false.
            put("ca_status_change", performerRfiPermission.any { it == RfiUserRole.PERFORMER })
            put("ca_reopen", performerRfiPermission.any { it == RfiUserRole.NON_PERFORMER })
            put("ca_close", performerRfiPermission.any { it == RfiUserRole.ACCOUNT_ADMIN })
            put("comment", commentAdded)
            put("default_fields", typesDefaultFieldsNumber ?: 0)
            put("default_fields_changed", typesDefaultFieldsChanged ?: 0)
            // These three keys are membership tests on the same optional list. A null list and an
            // empty list both give false for each.
            put("default_fields_new_value", typesDefaultFieldsList?.any { it == RfiTypeDefaultFields.DefaultFieldsNewValue } ?: false)
            put("default_fields_required", typesDefaultFieldsList?.any { it == RfiTypeDefaultFields.DefaultFieldsRequired } ?: false)
            put("statuses_limited", typesDefaultFieldsList?.any { it == RfiTypeDefaultFields.StatusesLimited} ?: false)
            put("files_added", numberAttachmentsAdded ?: 0)
            put("files_deleted", numberAttachmentsDeleted ?: 0)
            put("files_submitted", numberAttachmentsSubmitted ?: 0)
            put("allowed_files_extension", fileExtension ?: emptyList<String>())
            // tool_id and analyticsLib are constants added to every event in this container, not
            // taken from constructor arguments.
            put("tool_id", "rfis")
            put("analyticsLib", "0.1.278")
        }

        /**
         * Property initializers and init blocks run in declaration order, so freeze() sees the
         * finished parameters map. Moving this block above parameters would run it before the map
         * exists.
         */
        init {
            freeze()
        }
    }

    /**
     * Fires on an RFI state change, with the counts of its co-reviewers.
     */
    data class RfiChangeStateCoReviewers(
        override val name: String,
        val rfiId: String,
        val roles: Int,
        val companies: Int,
        val members: Int
    ) : AnalyticsEvent {
        /**
         * This has the same fields and parameters as RfiChangeStateDistributionList; only the
         * event name tells the two apart.
         */
        constructor(
            rfiId: String,
            roles: Int,
            companies: Int,
            members: Int
        ) : this(
                "rfi.change_state.co_reviewers",
                rfiId,
                roles,
                companies,
                members
        )

        /**
         * Parameters are built once at construction; copy() runs the primary constructor again, so
         * a copied event gets a fresh map from its new values.
         */
        override val parameters = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * Fires on an RFI state change, with the counts of its distribution list.
     */
    data class RfiChangeStateDistributionList(
        override val name: String,
        val rfiId: String,
        val roles: Int,
        val companies: Int,
        val members: Int
    ) : AnalyticsEvent {
        constructor(
            rfiId: String,
            roles: Int,
            companies: Int,
            members: Int
        ) : this(
                "rfi.change_state.distribution_list",
                rfiId,
                roles,
                companies,
                members
        )

        override val parameters = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * Fires when a comment is added to an RFI.
     */
    data class RfiCommentAdd(
        override val name: String,
        val rfiId: String
    ) : AnalyticsEvent {
        constructor(
            rfiId: String
        ) : this(
                "rfi.comment.add",
                rfiId
        )

        override val parameters = mapOf(
                "rfi_id" to rfiId,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
}
