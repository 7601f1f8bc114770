package com.evrinex.analyticslib

class AnalyticsEvents {

    data class ProgresstrackingConfigurationActivityEdit(override val name: String, val source: ProgressTrackingSources, val activityEdit: String): AnalyticsEvent {
        /**
         * The secondary constructor fixes the event name; the primary one accepts any name, and
         * copy() keeps whichever name the instance has.
         */
        constructor(source: ProgressTrackingSources, activityEdit: String): this("progresstracking.configuration.activity.edit", source, activityEdit)

        /**
         * Built once at construction from the constructor values; parameters is not a constructor
         * property, so equals, hashCode and copy ignore it, and copy() rebuilds it.
         */
        override val parameters: Map<String, Any?> = mapOf("source" to source.rawValue, "activity_edit" to activityEdit, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        /**
         * Kotlin runs property initializers and init blocks in textual order, so parameters is
         * already built when freeze(this) runs; a property declared below this block would be
         * assigned after the freeze call.
         */
        init {
            freeze(this)
        }
    }

    data class ProgresstrackingConfigurationObjecttypeCreate(override val name: String, val source: ProgressTrackingSources): AnalyticsEvent {
        constructor(source: ProgressTrackingSources): this("progresstracking.configuration.objecttype.create", source)

        override val parameters: Map<String, Any?> = mapOf("source" to source.rawValue, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingConfigurationObjecttypeDelete(override val name: String, val source: ProgressTrackingSources): AnalyticsEvent {
        constructor(source: ProgressTrackingSources): this("progresstracking.configuration.objecttype.delete", source)

        override val parameters: Map<String, Any?> = mapOf("source" to source.rawValue, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingConfigurationObjecttypeDuplicate(override val name: String, val source: ProgressTrackingSources): AnalyticsEvent {
        constructor(source: ProgressTrackingSources): this("progresstracking.configuration.objecttype.duplicate", source)

        override val parameters: Map<String, Any?> = mapOf("source" to source.rawValue, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingConfigurationObjecttypeEdit(override val name: String, val objecttypeEdit: String, val hasInstance: Boolean, val source: ProgressTrackingSources): AnalyticsEvent {
        constructor(objecttypeEdit: String, hasInstance: Boolean, source: ProgressTrackingSources): this("progresstracking.configuration.objecttype.edit", objecttypeEdit, hasInstance, source)

        override val parameters: Map<String, Any?> = mapOf("objecttype_edit" to objecttypeEdit, "has_instance" to hasInstance, "source" to source.rawValue, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingDashboardFilter(override val name: String, val dashboardFilter: DashboardFilters?): AnalyticsEvent {
        constructor(dashboardFilter: DashboardFilters?): this("progresstracking.dashboard.filter", dashboardFilter)

        /**
         * A null filter keeps the "dashboard_filter" key with a null value rather than dropping
         * the key.
         */
        override val parameters: Map<String, Any?> = mapOf("dashboard_filter" to dashboardFilter?.rawValue, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingExport(override val name: String, val objectCount: Int, val activityCount: Int): AnalyticsEvent {
        /**
         * For example, ProgresstrackingExport(3, 5) carries object_count 3 and activity_count 5
         * along with the fixed tool_id and analyticsLib values.
         */
        constructor(objectCount: Int, activityCount: Int): this("progresstracking.export", objectCount, activityCount)

        override val parameters: Map<String, Any?> = mapOf("object_count" to objectCount, "activity_count" to activityCount, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingLocationsFilterOpen(override val name: String, val isEmpty: Boolean): AnalyticsEvent {
        constructor(isEmpty: Boolean): this("progresstracking.locations.filter.open", isEmpty)

        override val parameters: Map<String, Any?> = mapOf("is_empty" to isEmpty, "tool_id" to "progressTracking", "analyticsLib" to "0.1.278")

        init {
            freeze(this)
        }
    }

}
