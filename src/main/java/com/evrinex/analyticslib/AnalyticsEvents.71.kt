package com.evrinex.analyticslib

class AnalyticsEvents {
    /**
     * Role, company and member totals for co-reviewers set when an RFI is created. The event name
     * differs from RfiEditCoReviewers, but the parameter keys are the same.
     */
    data class RfiCreateCoReviewers(override val name: String,
                                    val rfiId: String,
                                    val roles: Int,
                                    val companies: Int,
                                    val members: Int) : AnalyticsEvent {
        /**
         * The usual entry point. It fixes the event name, while the primary constructor accepts
         * any name.
         */
        constructor(rfiId: String, roles: Int, companies: Int, members: Int) :
                this(name = "rfi.create.co_reviewers", rfiId = rfiId, roles = roles, companies = companies, members = members)

        /**
         * Computed once at construction from the constructor values. It is a body property, so
         * data-class equals, hashCode and toString ignore it, and copy() builds it again for the
         * new instance.
         */
        override val parameters: Map<String, Any> = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            // Runs after parameters is assigned, because initializers run in declaration order.
            // Freezing before that assignment would leave a frozen object still being written to,
            // which fails on Kotlin/Native.
            this.freeze()
        }
    }

    data class RfiCreateDistributionList(override val name: String,
                                         val rfiId: String,
                                         val roles: Int,
                                         val companies: Int,
                                         val members: Int) : AnalyticsEvent {
        constructor(rfiId: String, roles: Int, companies: Int, members: Int) :
                this(name = "rfi.create.distribution_list", rfiId = rfiId, roles = roles, companies = companies, members = members)

        override val parameters: Map<String, Any> = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
    }

    data class RfiEdit(override val name: String,
                       val rfiId: String,
                       val changedAttribute: RfiAttribute,
                       val changedBy: RfiUserRole,
                       val status: RfiStatus,
                       val errorMessageShown: Boolean,
                       val origin: RfiEditOrigin,
                       val numberLocations: Int,
                       val numberAssignees: Int,
                       val numberNonMemberAssignees: Int,
                       val numberCoReviewers: Int) : AnalyticsEvent {
        constructor(rfiId: String, changedAttribute: RfiAttribute, changedBy: RfiUserRole, status: RfiStatus,
                    errorMessageShown: Boolean, origin: RfiEditOrigin, numberLocations: Int,
                    numberAssignees: Int, numberNonMemberAssignees: Int, numberCoReviewers: Int) :
                this(name = "rfi.edit", rfiId = rfiId, changedAttribute = changedAttribute, changedBy = changedBy,
                        status = status, errorMessageShown = errorMessageShown, origin = origin,
                        numberLocations = numberLocations, numberAssignees = numberAssignees,
                        numberNonMemberAssignees = numberNonMemberAssignees, numberCoReviewers = numberCoReviewers)

        override val parameters: Map<String, Any> = mapOf(
                "rfi_id" to rfiId,
                "changed_attribute" to changedAttribute.rawValue,
                "changed_by" to changedBy.rawValue,
                "status" to status.rawValue,
                "error_message_shown" to errorMessageShown,
                "origin" to origin.rawValue,
                "number_locations" to numberLocations,
                "number_assignees" to numberAssignees,
                "number_non_member_assignees" to numberNonMemberAssignees,
                "number_co_reviewers" to numberCoReviewers,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
    }

    data class RfiEditCoReviewers(override val name: String,
                                  val rfiId: String,
                                  val roles: Int,
                                  val companies: Int,
                                  val members: Int
    ) : AnalyticsEvent {
        constructor(rfiId: String, roles: Int, companies: Int, members: Int) :
                this(name = "rfi.edit.co_reviewers", rfiId = rfiId, roles = roles, companies = companies, members = members)

        override val parameters: Map<String, Any> = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278"
        )

        init {
            this.freeze()
        }
    }

}
