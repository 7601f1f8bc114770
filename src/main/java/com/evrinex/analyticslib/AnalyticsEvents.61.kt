package com.evrinex.analyticslib

/**
 * Every event here sends the same tool_id and analyticsLib entries, so a change to either must be
 * repeated in each class.
 */
object AnalyticsEvents {
    /* Progress Tracking tool events */
    data class ProgresstrackingLocationsFilterSelect (override val name: String) : AnalyticsEvent {

        /**
         * The primary constructor stays public, so any name can still be passed in; this
         * constructor pins the event name.
         */
        constructor() : this("progresstracking.locations.filter.select")

        /**
         * This is not a constructor property, so equals, hashCode and toString ignore it, and
         * copy() rebuilds it from the copied fields.
         */
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so this block sees parameters already built;
         * placed above parameters, freeze() would run while the map is still unset.
         */
        init {
            freeze()
        }
    }
    data class ProgresstrackingLocationsOpen (override val name: String, val isEmpty: Boolean) : AnalyticsEvent {
        constructor(isEmpty: Boolean) : this("progresstracking.locations.open", isEmpty)

        override val parameters: Map<String, Any> = mapOf(
            "is_empty" to isEmpty,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingLocationsSave (override val name: String) : AnalyticsEvent {
        constructor() : this("progresstracking.locations.save")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class ProgresstrackingPermissions (override val name: String) : AnalyticsEvent {
        constructor() : this("progresstracking.permissions")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingPermissionsEdit (override val name: String, val originalPermission: PermissionLevels, val newPermission: PermissionLevels, val subjectName: String, val subjectType: SubjectTypes, val hasSubrows: Boolean) : AnalyticsEvent {
        constructor(originalPermission: PermissionLevels, newPermission: PermissionLevels, subjectName: String, subjectType: SubjectTypes, hasSubrows: Boolean) : this("progresstracking.permissions.edit", originalPermission, newPermission, subjectName, subjectType, hasSubrows)

        /**
         * Enum values are sent as their rawValue strings rather than as enum objects.
         */
        override val parameters: Map<String, Any> = mapOf(
            "original_permission" to originalPermission.rawValue,
            "new_permission" to newPermission.rawValue,
            "subject_name" to subjectName,
            "subject_type" to subjectType.rawValue,
            "has_subrows" to hasSubrows,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingPermissionsExpand (override val name: String, val subjectType: SubjectTypes, val subjectName: String) : AnalyticsEvent {
        constructor(subjectType: SubjectTypes, subjectName: String) : this("progresstracking.permissions.expand", subjectType, subjectName)

        override val parameters: Map<String, Any> = mapOf(
            "subject_type" to subjectType.rawValue,
            "subject_name" to subjectName,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingPermissionsLearnmoreClose (override val name: String) : AnalyticsEvent {
        constructor() : this("progresstracking.permissions.learnmore.close")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingPermissionsLearnmoreOpen (override val name: String) : AnalyticsEvent {
        constructor() : this("progresstracking.permissions.learnmore.open")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
    data class ProgresstrackingPermissionsSearch (override val name: String, val query : String) : AnalyticsEvent {
        constructor(query: String) : this("progresstracking.permissions.search", query)

        /**
         * The query is sent exactly as given, including an empty string.
         */
        override val parameters: Map<String, Any> = mapOf(
            "query" to query,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
}
