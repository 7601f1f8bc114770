package com.evrinex.analyticslib

/**
 * Each event fixes its name through the secondary constructor. The primary constructor accepts any
 * name, so callers using it decide what name is reported.
 */
internal object AnalyticsEvents {
    /**
     * ProjectEditDownloadOptionsView class.
     */
    internal data class ProjectEditDownloadOptionsView(
            override val name: String,
            val projectId: UUIDParameterRepresentable): AnalyticsEvent {
        /** When user selects to edit download options from a project */
        internal constructor(projectId: UUIDParameterRepresentable): this(name = "project.edit_download_options.view", projectId = projectId)

        /**
         * Built once at construction. copy() reruns the primary constructor, so a copied event
         * gets a fresh map from its new values. UUID and enum-like fields are sent by rawValue.
         */
        override val parameters = mapOf(
                "project_id" to projectId.rawValue,
                "tool_id" to "projects",
                "analyticsLib" to "0.1.278"
        )

        /**
         * Kotlin runs initializers in declaration order, so this block must stay below parameters;
         * moved above it, freeze would see parameters still unset.
         */
        init {
            freeze(this)
        }
    }
    /**
     * ProjectListProjectRemove class.
     */
    internal data class ProjectListProjectRemove(
            override val name: String,
            val projectName: String,
            val projectStatus: ProjectStatusType,
            val lastSyncDate: String,
            val sizeOnDevice: String,
            val projectId: UUIDParameterRepresentable): AnalyticsEvent {
        /** When a user removes a project from the project list */
        internal constructor(projectName: String, projectStatus: ProjectStatusType, lastSyncDate: String, sizeOnDevice: String, projectId: UUIDParameterRepresentable): this(name = "project_list.project.remove", projectName = projectName, projectStatus = projectStatus, lastSyncDate = lastSyncDate, sizeOnDevice = sizeOnDevice, projectId = projectId)

        /**
         * Strings such as lastSyncDate and sizeOnDevice go out exactly as passed; an empty string
         * is sent as empty, not dropped.
         */
        override val parameters = mapOf(
                "project_name" to projectName,
                "project_status" to projectStatus.rawValue,
                "last_sync_date" to lastSyncDate,
                "size_on_device" to sizeOnDevice,
                "project_id" to projectId.rawValue,
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
    /**
     * ProjectListProjectViewErrors class.
     */
    internal data class ProjectListProjectViewErrors(
            override val name: String,
            val projectName: String,
            val lastSyncDate: String,
            val projectId: UUIDParameterRepresentable): AnalyticsEvent {
        /** Showing error details for a project */
        internal constructor(projectName: String, lastSyncDate: String, projectId: UUIDParameterRepresentable): this(name = "project_list.project.view_errors", projectName = projectName, lastSyncDate = lastSyncDate, projectId = projectId)

        override val parameters = mapOf(
                "project_name" to projectName,
                "last_sync_date" to lastSyncDate,
                "project_id" to projectId.rawValue,
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
    /**
     * ProjectListRefresh class.
     */
    internal data class ProjectListRefresh(
            override val name: String,
            val method: RefreshMethod,
            val projectsNumInCloud: Int): AnalyticsEvent {
        /** Refreshing the project list */
        internal constructor(method: RefreshMethod, projectsNumInCloud: Int): this(name = "project.list.refresh", method = method, projectsNumInCloud = projectsNumInCloud)

        /**
         * projectsNumInCloud stays an Int here, so this map mixes Int and String values; zero or
         * negative counts pass through unchecked.
         */
        override val parameters = mapOf(
                "method" to method.rawValue,
                "projects_num_in_cloud" to projectsNumInCloud,
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
    /**
     * ProjectListSearchCancel class.
     */
    internal data class ProjectListSearchCancel(
            override val name: String): AnalyticsEvent {
        /** Logging when the user cancels their project search */
        internal constructor(): this(name = "project.list.search.cancel")

        /**
         * Even with no other fields, the analyticsLib entry is still sent. Every event here uses
         * the same value, so change them together.
         */
        override val parameters = mapOf(
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
    /**
     * ProjectListSearchComplete class.
     */
    internal data class ProjectListSearchComplete(
            override val name: String,
            val searchText: String): AnalyticsEvent {
        /** Logging when the user completes a search */
        internal constructor(searchText: String): this(name = "project.list.search.complete", searchText = searchText)

        override val parameters = mapOf(
                "search_text" to searchText,
                "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

}
