package com.evrinex.analyticslib

// Nested event types for the project list and settings diagnostics screens. Each type carries an
// event name and a map of analytics parameters, and is frozen once built.
class AnalyticsEvents {
    /**
     * Sync counts and dates arrive as preformatted strings and pass through unchanged.
     */
    data class ProdexMobileProjectListProjectSyncStatusChanged(
        override val name: String,
        val projectName: String,
        val projectStatus: ProjectStatusType,
        val projectStatusUpdates: List<String>?,
        val projectStatusDownloadErrorCount: String?,
        val projectStatusUploadErrorCount: String?,
        val lastSyncDate: String
    ) : AnalyticsEvent {
        /**
         * Built once at construction. Null arguments stay in the map as keys with null values
         * rather than being left out.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "project_name" to projectName,
            "project_status" to projectStatus.rawValue,
            "project_status_updates" to projectStatusUpdates,
            "project_status_download_error_count" to projectStatusDownloadErrorCount,
            "project_status_upload_error_count" to projectStatusUploadErrorCount,
            "last_sync_date" to lastSyncDate,
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers and init blocks run in declaration order, so this must stay below
         * parameters; moved above, freeze() would run before the map is assigned.
         */
        init {
            freeze()
        }

        /**
         * Supplies the fixed event name. The primary constructor takes any name, and copy() goes
         * through it, which rebuilds parameters and freezes again.
         */
        constructor(
            projectName: String,
            projectStatus: ProjectStatusType,
            projectStatusUpdates: List<String>?,
            projectStatusDownloadErrorCount: String?,
            projectStatusUploadErrorCount: String?,
            lastSyncDate: String
        ) : this(
            "prodex.mobile.project_list.project.sync_status.changed",
            projectName,
            projectStatus,
            projectStatusUpdates,
            projectStatusDownloadErrorCount,
            projectStatusUploadErrorCount,
            lastSyncDate
        )
    }

    data class ProdexMobileProjectListProjectViewErrorsClick(
        override val name: String,
        val projectName: String,
        val lastSyncDate: String,
        val projectId: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        /**
         * Only projectId.rawValue is sent, not the wrapper object.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "project_name" to projectName,
            "last_sync_date" to lastSyncDate,
            "project_id" to projectId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            projectName: String,
            lastSyncDate: String,
            projectId: UUIDParameterRepresentable
        ) : this("prodex.mobile.project_list.project.view_errors.click", projectName, lastSyncDate, projectId)
    }

    data class ProdexMobileProjectListTabClick(
        override val name: String,
        val tabType: ProjectListTabType
    ) : AnalyticsEvent {
        /**
         * Every event adds the same "analyticsLib" constant next to its own keys.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "tab_type" to tabType.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(tabType: ProjectListTabType) : this("prodex.mobile.project_list.tab.click", tabType)
    }

    data class ProdexMobileProjectListView(
        override val name: String,
        val projectsNumOnDevice: Int,
        val projectsNumInCloud: Int
    ) : AnalyticsEvent {
        /**
         * Counts go out as Int values, with no range check; zero and negative values pass through.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "projects_num_on_device" to projectsNumOnDevice,
            "projects_num_in_cloud" to projectsNumInCloud,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            projectsNumOnDevice: Int,
            projectsNumInCloud: Int
        ) : this("prodex.mobile.project_list.view", projectsNumOnDevice, projectsNumInCloud)
    }

    data class ProdexMobileSettingsDiagnosticsSendTap(
        override val name: String,
        val includeLogs: Boolean
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "include_logs" to includeLogs,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(includeLogs: Boolean) : this("prodex.mobile.settings.diagnostics.send.tap", includeLogs)
    }

    data class ProdexMobileSettingsDiagnosticsView(
        override val name: String,
        val source: DiagnosticsSource
    ) : AnalyticsEvent {
        /**
         * The enum is sent as its rawValue, so renaming a constant keeps the logged value only if
         * rawValue stays the same.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "source" to source.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(source: DiagnosticsSource) : this("prodex.mobile.settings.diagnostics.view", source)
    }
}
