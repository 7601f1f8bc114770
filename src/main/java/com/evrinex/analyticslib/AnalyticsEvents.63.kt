package com.evrinex.analyticslib

// Analytics event classes. Each event builds its parameter map and then freezes itself.
object AnalyticsEvents {
    data class ProgresstrackingViewerObjectDelete(
        override val name: String,
        val markupType: MarkupType,
        val objectCount: Int
    ) : AnalyticsEvent {
        /**
         * This constructor fixes the event name. The primary constructor still accepts any name,
         * and name takes part in equality.
         */
        constructor(markupType: MarkupType, objectCount: Int) : this(
            name = "progresstracking.viewer.object.delete",
            markupType = markupType,
            objectCount = objectCount
        )

        /**
         * This map is declared in the body, so it is left out of equals, hashCode, toString and
         * copy. It is rebuilt from the constructor values every time, including on copy.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "markup_type" to markupType.rawValue,
            "object_count" to objectCount,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers run in declaration order, so parameters is already built when freeze runs.
         * Moving this block above the map would hand freeze an object whose parameters is still
         * null.
         */
        init {
            freeze(this)
        }
    }

    data class ProgresstrackingViewerObjectDuplicate(
        override val name: String,
        val markupType: MarkupType,
        val objectCount: Int
    ) : AnalyticsEvent {
        constructor(markupType: MarkupType, objectCount: Int) : this(
            name = "progresstracking.viewer.object.duplicate",
            markupType = markupType,
            objectCount = objectCount
        )

        override val parameters: Map<String, Any?> = mapOf(
            "markup_type" to markupType.rawValue,
            "object_count" to objectCount,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingViewerObjectEdit(
        override val name: String,
        val measurementType: MeasurementTypes?,
        val markupType: MarkupType,
        val batchEdit: Boolean,
        val location: Boolean?
    ) : AnalyticsEvent {
        constructor(
            measurementType: MeasurementTypes?,
            markupType: MarkupType,
            batchEdit: Boolean,
            location: Boolean?
        ) : this(
            name = "progresstracking.viewer.object.edit",
            measurementType = measurementType,
            markupType = markupType,
            batchEdit = batchEdit,
            location = location
        )

        /**
         * A null measurementType or location keeps its key with a null value instead of dropping
         * the key.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "measurement_type" to measurementType?.rawValue,
            "markup_type" to markupType.rawValue,
            "batch_edit" to batchEdit,
            "location" to location,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingViewerObjectTrack(
        override val name: String,
        val measurementType: MeasurementTypes,
        val activityComplete: Boolean,
        val markupType: MarkupType,
        val batchEdit: Boolean
    ) : AnalyticsEvent {
        constructor(
            measurementType: MeasurementTypes,
            activityComplete: Boolean,
            markupType: MarkupType,
            batchEdit: Boolean
        ) : this(
            name = "progresstracking.viewer.object.track",
            measurementType = measurementType,
            activityComplete = activityComplete,
            markupType = markupType,
            batchEdit = batchEdit
        )

        /**
         * Here measurementType is not nullable, so measurement_type is never null, unlike in the
         * edit event.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "measurement_type" to measurementType.rawValue,
            "activity_complete" to activityComplete,
            "markup_type" to markupType.rawValue,
            "batch_edit" to batchEdit,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingViewerSearch(
        override val name: String,
        val query: String
    ) : AnalyticsEvent {
        constructor(query: String) : this(
            name = "progresstracking.viewer.search",
            query = query
        )

        override val parameters: Map<String, Any?> = mapOf(
            "query" to query,
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ProgresstrackingViewerShowmarkups(
        override val name: String
    ) : AnalyticsEvent {
        constructor() : this(name = "progresstracking.viewer.showmarkups")

        override val parameters: Map<String, Any?> = mapOf(
            "tool_id" to "progressTracking",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class ProjectDownloadComplete(
        override val name: String,
        val projectId: String
    ) : AnalyticsEvent {
        constructor(projectId: String) : this(
            name = "project.download.complete",
            projectId = projectId
        )

        /**
         * Unlike the progress tracking events, this map carries no tool_id.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "project_id" to projectId,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
}
