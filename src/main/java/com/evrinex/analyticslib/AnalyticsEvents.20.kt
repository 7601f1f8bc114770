package com.evrinex.analyticslib

// Nested event types for issue geo-location, GPS and reference actions,
// each carrying its name and analytics parameters.
class AnalyticsEvents {
    /**
     * A custom name changes only the event name, not the parameter keys. Equality and hashCode use
     * only the constructor values, which is enough because parameters is built from them.
     */
    data class IssueGeoLocationMapView (override val name: String = "issue.geo_location.map.view", val issueUid: UUIDParameterRepresentable): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        /**
         * Kotlin runs initializers in declaration order, so this runs after parameters is built.
         * Moving it above parameters would call freeze() before parameters is set.
         */
        init { freeze() }
    }
    /**
     * Here tool_id comes from toolId, while the events without that argument always send the fixed
     * "issues".
     */
    data class IssueGpsCoordinates (override val name: String = "issue.gps.coordinates", val method: SetCoordinatesMethod, val action: GeoAction, val distanceFromGps: Int, val toolId: ToolId): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "method" to method.rawValue,
            "action" to action.rawValue,
            "distance_from_gps" to distanceFromGps,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init { freeze() }
    }
    /**
     * The list goes into the map as a single value, so an empty list still sends filters_apply.
     */
    data class IssueGpsMapViewOpen (override val name: String = "issue.gps.map_view.open", val origin: GeoMapOpeningSource, val distanceFromGps: Int, val filtersApply: List<String>, val toolId: ToolId): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "origin" to origin.rawValue,
            "distance_from_gps" to distanceFromGps,
            "filters_apply" to filtersApply,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init { freeze() }
    }
    data class IssueGpsMapViewSelectEntity (override val name: String = "issue.gps.map_view.select_entity", val pinEntity: GeoPinEntity, val distanceFromGps: Int, val toolId: ToolId): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "pin_entity" to pinEntity.rawValue,
            "distance_from_gps" to distanceFromGps,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278"
        )
        init { freeze() }
    }
    data class IssueLogView (override val name: String = "issue.log.view"): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init { freeze() }
    }
    data class IssueReferenceAdd (override val name: String = "issue.reference.add", val issueUid: UUIDParameterRepresentable, val objectUid: UUIDParameterRepresentable, val objectType: String): AnalyticsEvent {
        override val parameters: Map<String, Any> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "object_uid" to objectUid.rawValue,
            "object_type" to objectType,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init { freeze() }
    }
}
