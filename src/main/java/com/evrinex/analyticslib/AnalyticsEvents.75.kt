package com.evrinex.analyticslib

object AnalyticsEvents {

    /**
     * The primary constructor accepts any name; only the secondary constructor pins the fixed
     * event name.
     */
    data class RfiSettingsEdit(
        override val name: String,
        public val attribute: RfiAttribute,
    ) : AnalyticsEvent {
        /**
         * Built once at construction from the constructor values. It is not a primary-constructor
         * property, so equals, hashCode, toString and copy ignore it, and copy rebuilds it from
         * the new values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "attribute" to attribute.rawValue,
            "tool_id" to "rfis",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Init blocks run in declaration order after the property initializers above, so
         * parameters is already filled when freeze is called.
         */
        init { freeze(this) }

        // Convenience constructor for the fixed event name
        constructor(attribute: RfiAttribute) : this("rfi.settings.edit", attribute)
    }
    data class RfiSettingsView(
        override val name: String,
        public val dummyParameter: String,
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "dummy_parameter" to dummyParameter,
            "tool_id" to "rfis",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        // Convenience constructor for the fixed event name
        constructor(dummyParameter: String) : this("rfi.settings.view", dummyParameter)
    }
    data class RfiSkipClick(
        override val name: String,
        public val rfiId: String,
        public val oxygenId: String,
        public val rfiPermission: List<RfiUserRole>,
        public val status: RfiStatus,
        public val numberResponses: Int,
        public val numberReviewers: Int,
    ) : AnalyticsEvent {
        /**
         * Permissions go out as a list of raw values in the given order. An empty list still sends
         * the key with an empty list.
         */
        override val parameters: Map<String, Any> = mapOf(
            "rfi_id" to rfiId,
            "oxygen_id" to oxygenId,
            "rfi_permission" to rfiPermission.map { it.rawValue },
            "status" to status.rawValue,
            "number_responses" to numberResponses,
            "number_reviewers" to numberReviewers,
            "tool_id" to "rfis",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        // Convenience constructor for the fixed event name
        constructor(
            rfiId: String,
            oxygenId: String,
            rfiPermission: List<RfiUserRole>,
            status: RfiStatus,
            numberResponses: Int,
            numberReviewers: Int
        ) : this(
            name = "rfi.skip.click",
            rfiId = rfiId,
            oxygenId = oxygenId,
            rfiPermission = rfiPermission,
            status = status,
            numberResponses = numberResponses,
            numberReviewers = numberReviewers
        )
    }
    data class RfiSkipConfirm(
        override val name: String,
        public val rfiId: String,
        public val oxygenId: String,
        public val rfiPermission: List<RfiUserRole>,
        public val status: RfiStatus,
    ) : AnalyticsEvent {
        /**
         * Same keys as the skip click event, minus the response and reviewer counts.
         */
        override val parameters: Map<String, Any> = mapOf(
            "rfi_id" to rfiId,
            "oxygen_id" to oxygenId,
            "rfi_permission" to rfiPermission.map { it.rawValue },
            "status" to status.rawValue,
            "tool_id" to "rfis",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        // Convenience constructor for the fixed event name
        constructor(
            rfiId: String,
            oxygenId: String,
            rfiPermission: List<RfiUserRole>,
            status: RfiStatus
        ) : this(
            name = "rfi.skip.confirm",
            rfiId = rfiId,
            oxygenId = oxygenId,
            rfiPermission = rfiPermission,
            status = status
        )
    }
}
