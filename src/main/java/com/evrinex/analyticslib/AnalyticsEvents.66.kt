package com.evrinex.analyticslib

// Nested event types: each one builds its own name and parameter map and freezes itself.
class AnalyticsEvents {

    data class ProjectListSelect(
        override val name: String,
        val projectId: String, val projectStatus: ProjectStatusType, val isDownloading: Boolean, val projectSize: String, val lastUpdated: LastUpdated
    ) : AnalyticsEvent {
        /**
         * Declared in the body, not the primary constructor, so equals, hashCode, copy and
         * toString ignore it. mapOf keeps this key order.
         */
        override val parameters = mapOf(
            "project_id" to projectId,
            "project_status" to projectStatus.rawValue,
            "is_downloading" to isDownloading,
            "project_size" to projectSize,
            "last_updated" to lastUpdated.rawValue,
            "analyticsLib" to "0.1.278"

        )

        /**
         * Initializers run top to bottom, so parameters is already built when freeze runs; moving
         * this init above the map would hand freeze an object whose parameters is still null.
         */
        init { freeze(this) }

        /**
         * This overload fixes the event name; the primary constructor still lets copy() or a
         * direct call set any name.
         */
        constructor(projectId: String, projectStatus: ProjectStatusType, isDownloading: Boolean, projectSize: String, lastUpdated: LastUpdated)
                : this("project.list.select", projectId, projectStatus, isDownloading, projectSize, lastUpdated)
    }

    data class ProjectListView(
        override val name: String,
        val projectsNumOnDevice: Int,
        val projectsNumInCloud: Int
    ) : AnalyticsEvent {
        /**
         * Every event repeats the same "analyticsLib" string, which must be changed in each map
         * separately.
         */
        override val parameters = mapOf(
            "projects_num_on_device" to projectsNumOnDevice,
            "projects_num_in_cloud" to projectsNumInCloud,
            "analyticsLib" to "0.1.278"

        )

        init { freeze(this) }

        constructor(projectsNumOnDevice: Int, projectsNumInCloud: Int)
                : this("project_list.view", projectsNumOnDevice, projectsNumInCloud)
    }

    data class ProjectLogout(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor() : this("project.logout")
    }

    data class ProjectUpdateSkip(
        override val name: String,
        val projectId: String
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "project_id" to projectId,
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor(projectId: String)
                : this("project.update.skip", projectId)
    }


    data class ProjecthubAssignedFieldReportsClick(
        override val name: String,
        val uid: String
    ) : AnalyticsEvent {
        /**
         * tool_id is a constant here, not a constructor field, so no caller can vary it.
         */
        override val parameters = mapOf(
            "uid" to uid,
            "tool_id" to "home",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor(uid: String)
                : this("projecthub.assigned_field_reports.click", uid)
    }

    data class ProjecthubAssignedFieldReportsSeeAllClick(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "tool_id" to "home",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor()
                : this("projecthub.assigned_field_reports.see_all.click")
    }

    data class ProjecthubAssignedworkClick(
        override val name: String,
        val target: AssignedWorkTarget,
        val count: String?
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "target" to target.rawValue,
            "count" to count,
            "tool_id" to "home",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor(target: AssignedWorkTarget, count: String?)
                : this("projecthub.assignedwork.click", target, count)
    }

    data class ProjecthubAssignedworkEmptyClick(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "tool_id" to "home",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor()
                : this("projecthub.assignedwork.empty.click")
    }


    data class ProjecthubPhotoClick(
        override val name: String
    ) : AnalyticsEvent {
        override val parameters = mapOf(
            "tool_id" to "home",
            "analyticsLib" to "0.1.278"
        )

        init { freeze(this) }

        constructor()
                : this("projecthub.photo.click")
    }

}
