package com.evrinex.analyticslib

class AnalyticsEvents {

    /**
     * Equality and copy use only the primary constructor properties; parameters is derived from
     * them at construction, and a copy rebuilds it.
     */
    data class RfiView(
        override val name: String,
        val rfiId: String,
        val origin: NavigationSource,
        val status: RfiStatus,
        val assignee: String,
        val rfiVariant: RfiVariant,
        val hiddenFileCount: Int?,
        val referencesCount: Int?
    ) : AnalyticsEvent {
        /**
         * Nullable values are put even when null, so hidden_file_count and references_count are
         * always present as keys, possibly with null values.
         */
        override val parameters: Map<String, Any?> = buildMap {
            put("rfi_id", rfiId)
            put("origin", origin.rawValue)
            put("status", status.rawValue)
            put("assignee", assignee)
            put("rfi_variant", rfiVariant.rawValue)
            put("hidden_file_count", hiddenFileCount)
            put("references_count", referencesCount)
            // Every event adds the same tool_id and analyticsLib entries after its own fields.
            put("tool_id", "rfis")
            put("analyticsLib", "0.1.278")
        }

        /**
         * Property initializers and init blocks run in declaration order, so parameters is already
         * built when freeze runs; moving this block above parameters would pass freeze an object
         * whose map is still null.
         */
        init {
            freeze(this)
        }

        /**
         * This constructor fixes the name to "rfi.view"; the primary constructor accepts any name.
         */
        constructor(
            rfiId: String,
            origin: NavigationSource,
            status: RfiStatus,
            assignee: String,
            rfiVariant: RfiVariant,
            hiddenFileCount: Int?,
            referencesCount: Int?
        ) : this(
            name = "rfi.view",
            rfiId = rfiId,
            origin = origin,
            status = status,
            assignee = assignee,
            rfiVariant = rfiVariant,
            hiddenFileCount = hiddenFileCount,
            referencesCount = referencesCount
        )
    }

    data class RfiViewComments(
        override val name: String,
        val rfiId: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("rfi_id", rfiId)
            put("tool_id", "rfis")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor(
            rfiId: String
        ) : this(
            name = "rfi.view.comments",
            rfiId = rfiId
        )
    }

    /**
     * With no fields of its own, this event's parameters hold only tool_id and analyticsLib, so
     * two instances with the same name are equal.
     */
    data class ScheduleActivitySuggestUpdatesClick(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("tool_id", "schedule")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor() : this(
            name = "schedule.activity.suggest_updates.click"
        )
    }

    data class ScheduleActivitySuggestUpdatesExpandList(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("tool_id", "schedule")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor() : this(
            name = "schedule.activity.suggest_updates.expand_list"
        )
    }

    data class ScheduleActivitySuggestUpdatesSubmit(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("tool_id", "schedule")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor() : this(
            name = "schedule.activity.suggest_updates.submit"
        )
    }

    data class ScheduleActivitySuggestionsLogSuggestionDetails(
        override val name: String,
        val suggestionStatus: ScheduleActivitiesSuggestionStatus,
        val isDelayed: Boolean?,
        val costImpact: Boolean?
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("suggestion_status", suggestionStatus.rawValue)
            // A null here is stored as an explicit null under is_delayed.
            put("is_delayed", isDelayed)
            put("cost_impact", costImpact)
            put("tool_id", "schedule")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor(
            suggestionStatus: ScheduleActivitiesSuggestionStatus,
            isDelayed: Boolean?,
            costImpact: Boolean?
        ) : this(
            name = "schedule.activity.suggestions_log.suggestion_details",
            suggestionStatus = suggestionStatus,
            isDelayed = isDelayed,
            costImpact = costImpact
        )
    }

    data class ScheduleActivitySuggestionsLogView(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = buildMap {
            put("tool_id", "schedule")
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }

        constructor() : this(
            name = "schedule.activity.suggestions_log.view"
        )
    }

}
