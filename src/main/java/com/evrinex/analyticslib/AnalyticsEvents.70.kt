package com.evrinex.analyticslib

// Nested analytics event classes for RFI creation.
// Each builds its parameter map once at construction and then freezes itself.

class AnalyticsEvents {
    /**
     * Fires when a user creates a new RFI.
     */
    data class RfiCreate @JvmOverloads constructor(
        override val name: String = "rfi.create",
        /** The identifier of the rfi. */
        val rfiId: String,
        /** The origin location from which navigation occurs. */
        val origin: NavigationSource,
        /** The workflow type of the RFI. */
        val workflowType: RfiWorkFlowType,

        /** The RFI status. */
        val status: RfiStatus,

        /** Indicates whether to create another RFI. */
        val createAnother: Boolean,

        /** The RFI cost_impact value. */
        val costImpact: RfiCostImpact?,

        /** The RFI schedule_impact value. */
        val scheduleImpact: RfiScheduleImpact?,

        /** The RFI priority value. */
        val priority: RfiPriority?,

        /** The RFI category value. */
        val category: List<RfiCategory>?,

        /** The RFI discipline value. */
        val discipline: List<RfiDiscipline>?,

        /** The value of the RFI reference field. */
        val reference: String,

        /** The RFI creation variant. */
        val rfiVariant: RfiCreateVariation,

        /** Number of assignees added to a new RFI. */
        val numberAssignees: Int,

        /** Number of non-member assignees added to a new RFI. */
        val numberNonMemberAssignees: Int,

        /** Number of co-reviewers added to a new RFI. */
        val numberCoReviewers: Int,

        /** Indicates the user's permission. */
        val performerRfiPermission: List<RfiUserRole>,

        ) : AnalyticsEvent {
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy. It is built only
         * from constructor values, so two equal events always carry equal maps.
         */
        override val parameters: Map<String, Any?>

        init {
            // A null optional field keeps its key with a null value rather than being dropped. A
            // list becomes a list of raw values, so two categories give a two-element list. mapOf
            // keeps this key order. Every event also gets the same fixed "tool_id" and
            // "analyticsLib" values.
            parameters = mapOf(
                "rfi_id" to rfiId,
                "origin" to origin.rawValue,
                "workflow_type" to workflowType.rawValue,
                "status" to status.rawValue,
                "create_another" to createAnother,
                "cost_impact" to costImpact?.rawValue,
                "schedule_impact" to scheduleImpact?.rawValue,
                "priority" to priority?.rawValue,
                "category" to category?.map {it.rawValue},
                "discipline" to discipline?.map {it.rawValue},
                "reference" to reference,
                "rfi_variant" to rfiVariant.rawValue,
                "number_assignees" to numberAssignees,
                "number_non_member_assignees" to numberNonMemberAssignees,
                "number_co_reviewers" to numberCoReviewers,
                "performer_rfi_permission" to performerRfiPermission.map { it.rawValue },
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
            )
            // Runs last, once parameters is assigned. A copy() runs init again and builds its own
            // map.
            freeze()
        }
    }

    /**
     * Tracks when a user initiates the creation of an RFI.
     */
    data class RfiCreateClick @JvmOverloads constructor(
        override val name: String = "rfi.create.click",
        /** The origin location from which navigation occurs. */
        val origin: NavigationSource,

        /** The RFI creation variant. */
        val rfiVariant: RfiCreateVariation,

        /** Declares the user's permission. */
        val performerRfiPermission: List<RfiUserRole>

    ) : AnalyticsEvent {
        /**
         * Same scheme as RfiCreate, with only three event-specific keys plus the fixed ones.
         */
        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                "origin" to origin.rawValue,
                "rfi_variant" to rfiVariant.rawValue,
                "performer_rfi_permission" to performerRfiPermission.map { it.rawValue },
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
            )
            // Called only after parameters is assigned.
            freeze()
        }
    }
}
