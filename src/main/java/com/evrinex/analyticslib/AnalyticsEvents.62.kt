package com.evrinex.analyticslib

/**
 * Every event below keeps parameters as a body property, so it is left out of the data class
 * equals, hashCode, toString and copy. Two events compare equal by name and constructor arguments
 * only.
 */
class AnalyticsEvents {

    // Track clearing the search in the permissions panel
    data class ProgresstrackingPermissionsSearchClear(override val name: String) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        /**
         * The init block runs for both constructors, because the no-argument one delegates to the
         * primary one. copy() also reruns it, which rebuilds parameters.
         */
        init {
            val parametersInternal = mutableMapOf<String, Any>()

            // The two shared keys are written after any event-specific ones, so an event-specific
            // key with the same name would be overwritten here.
            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            // This runs last, after parameters is assigned, so the map is already in place when
            // freeze(this) receives the event.
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor() : this("progresstracking.permissions.search.clear")
    }

    // Track when users sort columns in the permissions panel
    data class ProgresstrackingPermissionsSort(
        override val name: String, 
        val columnName: String, 
        val sortDirection: SortDirections
    ) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            
            // mutableMapOf keeps insertion order, so parameters iterate as column_name,
            // sort_direction, tool_id, analyticsLib.
            val parametersInternal = mutableMapOf<String, Any>()

            // add required parameters
            parametersInternal["column_name"] = columnName
            
            // Only rawValue goes into the map, not the enum itself, so receivers see the raw form
            // of the direction.
            parametersInternal["sort_direction"] = sortDirection.rawValue
            
            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor(columnName: String, sortDirection: SortDirections) : this("progresstracking.permissions.sort", columnName, sortDirection)
    }

    // Track the creation of project templates
    data class ProgresstrackingProjecttemplateCreate(override val name: String) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            val parametersInternal = mutableMapOf<String, Any>()

            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor() : this("progresstracking.projecttemplate.create")
    }

    // User opens the permissions settings
    data class ProgresstrackingSettingsPermissions(override val name: String) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            val parametersInternal = mutableMapOf<String, Any>()

            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor() : this("progresstracking.settings.permissions")
    }

    // User opens a view within progress tracking
    data class ProgresstrackingView(override val name: String, val origin: DashboardViewOrigins) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        /**
         * Any name can be passed to the primary constructor. Only the one-argument constructor
         * fixes it to "progresstracking.view".
         */
        init {
            val parametersInternal = mutableMapOf<String, Any>()

            // add required parameters
            parametersInternal["origin"] = origin.rawValue
            
            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor(origin: DashboardViewOrigins) : this("progresstracking.view", origin)
    }

    // User opens the viewer
    data class ProgresstrackingViewer(override val name: String) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            val parametersInternal = mutableMapOf<String, Any>()

            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor() : this("progresstracking.viewer")
    }

    // Track the use of a filter in the viewer
    data class ProgresstrackingViewerFilter(override val name: String, val filtertype: ViewerFilters) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            val parametersInternal = mutableMapOf<String, Any>()

            // add required parameters
            parametersInternal["filtertype"] = filtertype.rawValue
            
            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor(filtertype: ViewerFilters) : this("progresstracking.viewer.filter", filtertype)
    }

    // User hides markups in the viewer
    data class ProgresstrackingViewerHidemarkups(override val name: String) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        init {
            val parametersInternal = mutableMapOf<String, Any>()

            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor() : this("progresstracking.viewer.hidemarkups")
    }

    // Track the creation of objects in the viewer
    data class ProgresstrackingViewerObjectCreate(
        override val name: String, 
        val measurementType: MeasurementTypes, 
        val objectType: String, 
        val markupType: MarkupType
    ) : AnalyticsEvent {
        // property that returns map of this event's parameters
        override val parameters: Map<String, Any>

        /**
         * Three required parameters plus the two shared keys give five entries in every map.
         */
        init {
            
            val parametersInternal = mutableMapOf<String, Any>()

            // add required parameters
            parametersInternal["measurement_type"] = measurementType.rawValue
            
            // objectType is a free string and is stored without any check. An empty string is
            // stored as is.
            parametersInternal["object_type"] = objectType
            
            parametersInternal["markup_type"] = markupType.rawValue
            
            parametersInternal["tool_id"] = "progressTracking"
            parametersInternal["analyticsLib"] = "0.1.278"

            // set the parameters property from AnalyticsEvent and freeze the event
            parameters = parametersInternal
            freeze(this)
        }

        // convenience constructor to always get correct event name
        constructor(measurementType: MeasurementTypes, objectType: String, markupType: MarkupType) : this("progresstracking.viewer.object.create", measurementType, objectType, markupType)
    }

}
