package com.evrinex.analyticslib

// ---------------------------------------------------------------------------
// AnalyticsEvents class
// ---------------------------------------------------------------------------

class AnalyticsEvents {
    // ── Locations ─────────────────────────────────────────────────────────────

    data class LocationsGpsRemoveCoordinates(
        override val name: String,
        val method: UpdateCoordinatesMethod,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        /**
         * Fixes the event name. The primary constructor still accepts any name, and copy() keeps
         * whichever name the instance already has.
         */
        constructor(method: UpdateCoordinatesMethod, toolId: ToolId) :
            this("locations.gps.remove_coordinates", method, toolId)

        /**
         * Built from the constructor values, so it is left out of equals, hashCode and copy
         * arguments; copy() rebuilds it. Every event adds the same "analyticsLib" entry.
         */
        override val parameters = mapOf(
            "method" to method.rawValue,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        /**
         * Must stay below parameters. Initializers run in declaration order, so freezing any
         * earlier would happen before parameters is assigned.
         */
        init { this.freeze() }
    }

    data class LocationsCreateAnnotationSuccess(
        override val name: String,
        val component: Component,
        val sheetHasAreas: Boolean,
        val placedOnArea: Boolean,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        constructor(component: Component, sheetHasAreas: Boolean, placedOnArea: Boolean, toolId: ToolId) :
            this("locations.create_annotation.success", component, sheetHasAreas, placedOnArea, toolId)

        /**
         * The two flags go in as Boolean values rather than strings, so this map is typed
         * Map<String, Any>.
         */
        override val parameters = mapOf(
            "component" to component.rawValue,
            "sheet_has_areas" to sheetHasAreas,
            "placed_on_area" to placedOnArea,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        init { this.freeze() }
    }

    data class LocationsEditAnnotationSuccess(
        override val name: String,
        val component: Component,
        val action: LocationEditAction,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        constructor(component: Component, action: LocationEditAction, toolId: ToolId) :
            this("locations.edit_annotation.success", component, action, toolId)

        override val parameters = mapOf(
            "component" to component.rawValue,
            "action" to action.rawValue,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        init { this.freeze() }
    }

    data class LocationsLbsClearClicked(
        override val name: String,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        constructor(component: Component, toolId: ToolId) :
            this("locations.lbs.clear_clicked", component, toolId)

        override val parameters = mapOf(
            "component" to component.rawValue,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        init { this.freeze() }
    }

    data class LocationsLbsManualPickCompleted(
        override val name: String,
        val component: Component,
        val action: LocationEditAction,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        /**
         * Same parameters as LocationsEditAnnotationSuccess; only the event name tells the two
         * apart.
         */
        constructor(component: Component, action: LocationEditAction, toolId: ToolId) :
            this("locations.lbs.manual_pick_completed", component, action, toolId)

        override val parameters = mapOf(
            "component" to component.rawValue,
            "action" to action.rawValue,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        init { this.freeze() }
    }

    data class LocationsLbsScanCompleted(
        override val name: String,
        val status: ScanStatus,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {
        constructor(status: ScanStatus, component: Component, toolId: ToolId) :
            this("locations.lbs.scan_completed", status, component, toolId)

        override val parameters = mapOf(
            "status" to status.rawValue,
            "component" to component.rawValue,
            "tool_id" to toolId.rawValue,
            "analyticsLib" to "0.1.278",
        )
        init { this.freeze() }
    }

}
