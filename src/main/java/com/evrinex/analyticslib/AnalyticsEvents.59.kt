package com.evrinex.analyticslib

class AnalyticsEvents {

    /**
     * Project discard all on the sync status uploads list
     */
    data class ProdexMobileSyncStatusUploadsProjectDiscardAllClick
        /**
         * The primary constructor lets a caller set any event name. Because name is a constructor
         * property, two events with equal project names but different names are not equal.
         */
        constructor(
            override val name: String,
            val projectName: String
        ): AnalyticsEvent {
            // This constructor fixes the standard event name, so callers pass only the project
            // name.
            constructor(
                projectName: String
            ) : this (
                "prodex.mobile.sync_status.uploads.project.discard_all.click",
                projectName
            )

        // This map is built once, when the object is created. As a body property it is left out of
        // the data class's equals, hashCode and copy, which only compare name and projectName.
        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "analyticsLib" to "0.1.278"
        )

        // Kotlin runs initializers in the order they are written, so parameters is already set
        // when freeze(this) runs.
        init { freeze(this) }
    }

    /**
     * Project retry all on the sync status uploads list
     */
    data class ProdexMobileSyncStatusUploadsProjectRetryAllClick
        constructor(
            override val name: String,
            val projectName: String
        ): AnalyticsEvent {
            constructor(
                projectName: String
            ) : this (
                "prodex.mobile.sync_status.uploads.project.retry_all.click",
                projectName
            )

        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Retry all on the sync status uploads list
     */
    data class ProdexMobileSyncStatusUploadsRetryAllClick
        constructor(
            override val name: String,
            val uploadingProjectsNum: Int
        ): AnalyticsEvent {
            constructor(
                uploadingProjectsNum: Int
            ) : this (
                "prodex.mobile.sync_status.uploads.retry_all.click",
                uploadingProjectsNum
            )

        // The count is passed through unchecked, so zero or a negative value is sent as it is.
        override val parameters: Map<String, Any> = mapOf(
            // number of projects being uploaded
            "uploading_projects_num" to uploadingProjectsNum,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * [Beta tool] progress tracking beta dismissed
     */
    data class ProgresstrackingBetaDismiss
        constructor(
            override val name: String
        ): AnalyticsEvent {
            constructor() : this ("progresstracking.beta.dismiss")

        // tool_id is fixed for every progress tracking event and is not a constructor property, so
        // it never affects equality.
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * [Beta tool] progress tracking beta feedback
     */
    data class ProgresstrackingBetaFeedback
        constructor(
            override val name: String
        ): AnalyticsEvent {
            constructor() : this ("progresstracking.beta.feedback")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * [Beta tool] progress tracking beta stopped
     */
    data class ProgresstrackingBetaStop
        constructor(
            override val name: String
        ): AnalyticsEvent {
            constructor() : this ("progresstracking.beta.stop")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Progress tracking configuration
     */
    data class ProgresstrackingConfiguration
        constructor(
            override val name: String
        ): AnalyticsEvent {
            constructor() : this ("progresstracking.configuration")

        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Progress tracking configuration: activity created
     */
    data class ProgresstrackingConfigurationActivityCreate
        constructor(
            override val name: String,
            val source: ProgressTrackingSources,
            val activityColor: String
        ): AnalyticsEvent {
            constructor(
                source: ProgressTrackingSources,
                activityColor: String
            ) : this (
                "progresstracking.configuration.activity.create",
                    source,
                    activityColor
            )

        // source is sent as its rawValue, not its enum name. activityColor is sent exactly as the
        // caller gives it.
        override val parameters: Map<String, Any> = mapOf(
            "source" to source.rawValue,
            "activity_color" to activityColor,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

    /**
     * Progress tracking configuration: activity deleted
     */
    data class ProgresstrackingConfigurationActivityDelete
        constructor(
            override val name: String,
            val source: ProgressTrackingSources
        ): AnalyticsEvent {
            constructor(
                source: ProgressTrackingSources
            ) : this (
                "progresstracking.configuration.activity.delete",
                    source
            )

        override val parameters: Map<String, Any> = mapOf(
            "source" to source.rawValue,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }
    }

}
