package com.evrinex.analyticslib

/**
 * Analytics event types for project download and download-option actions.
 */
class AnalyticsEvents {
    /**
     * Each event class maps its typed fields to snake_case parameter keys, reducing enum-like
     * values to their rawValue and stamping the library version string.
     */
    data class ProjectDownloadDownload(override val name: String,
            val projectId: String,
            val projectType: ProjectType
        ) : AnalyticsEvent {
            /**
             * Built once from the constructor values. It is not a primary-constructor property, so
             * equals, hashCode and toString ignore it. copy still rebuilds it because copy goes
             * through the primary constructor.
             */
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId,
            "project_type" to projectType.rawValue,
            "analyticsLib" to "0.1.278"
        )

            /**
             * Property initializers and init blocks run in declaration order, so parameters is
             * already built when freeze(this) is called. Moving this block above it would pass an
             * object whose parameters is still null.
             */
            init {
                freeze(this)
            }
        /**
         * Fixes the event name. The primary constructor accepts any name with the same fields.
         */
        constructor(
        projectId: String,
        projectType: ProjectType
        ) : this(
        name = "project.download_download",
        projectId = projectId,
        projectType = projectType
        )
        
    }

    data class ProjectDownloadOptionsCancel(override val name: String,
            val projectId: UUIDParameterRepresentable
        ) : AnalyticsEvent {
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId.rawValue,
            "tool_id" to "projects",
            "analyticsLib" to "0.1.278"
        )

            init {
                freeze(this)
            }
        constructor(
        projectId: UUIDParameterRepresentable
        ) : this(
        name = "project.download_options.cancel",
        projectId = projectId
        )
        
    }

    data class ProjectDownloadOptionsDownload(override val name: String,
            val projectId: UUIDParameterRepresentable,
            val defaultOptions: Boolean,
            val sheets: SheetsDownloadOption,
            val photos: PhotosDownloadOption,
            val files: FilesDownloadOption,
            val snapshots: Boolean?
        ) : AnalyticsEvent {
            /**
             * snapshots may be null; the key is then kept with a null value rather than dropped
             * from the map.
             */
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId.rawValue,
            "default_options" to defaultOptions,
            "sheets" to sheets.rawValue,
            "photos" to photos.rawValue,
            "files" to files.rawValue,
            "snapshots" to snapshots,
            "tool_id" to "projects",
            "analyticsLib" to "0.1.278"
        )

            init {
                freeze(this)
            }
        constructor(
        projectId: UUIDParameterRepresentable,
        defaultOptions: Boolean,
        sheets: SheetsDownloadOption,
        photos: PhotosDownloadOption,
        files: FilesDownloadOption,
        snapshots: Boolean?
        ) : this(
        name = "project.download_options.download",
        projectId = projectId,
        defaultOptions = defaultOptions,
        sheets = sheets,
        photos = photos,
        files = files,
        snapshots = snapshots
        )
        
    }

    data class ProjectDownloadOptionsView(override val name: String,
            val projectId: UUIDParameterRepresentable
        ) : AnalyticsEvent {
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId.rawValue,
            "tool_id" to "projects",
            "analyticsLib" to "0.1.278"
        )

            init {
                freeze(this)
            }
        constructor(
        projectId: UUIDParameterRepresentable
        ) : this(
        name = "project.download_options.view",
        projectId = projectId
        )
        
    }

    data class ProjectEditDownloadOptionsApplyOptionSelection(override val name: String,
            val projectId: UUIDParameterRepresentable,
            val sheets: SheetsDownloadOption,
            val photos: PhotosDownloadOption
        ) : AnalyticsEvent {
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId.rawValue,
            "sheets" to sheets.rawValue,
            "photos" to photos.rawValue,
            "tool_id" to "projects",
            "analyticsLib" to "0.1.278"
        )

            init {
                freeze(this)
            }
        constructor(
        projectId: UUIDParameterRepresentable,
        sheets: SheetsDownloadOption,
        photos: PhotosDownloadOption
        ) : this(
        name = "project.edit_download_options.apply_option_selection",
        projectId = projectId,
        sheets = sheets,
        photos = photos
        )
        
    }

    data class ProjectEditDownloadOptionsCancel(override val name: String,
            val projectId: UUIDParameterRepresentable
        ) : AnalyticsEvent {
            override val parameters = mapOf<String, Any?>(
            "project_id" to projectId.rawValue,
            "tool_id" to "projects",
            "analyticsLib" to "0.1.278"
        )

            init {
                freeze(this)
            }
        constructor(
        projectId: UUIDParameterRepresentable
        ) : this(
        name = "project.edit_download_options.cancel",
        projectId = projectId
        )
        
    }
}
