package com.evrinex.analyticslib

// Nested analytics event types for asset sheets, background sync and binaries.
// Each event builds its parameter map once and then freezes itself.
class AnalyticsEvents {
    /**
     * parameters is declared in the body, so the generated equals, hashCode and toString cover
     * only the constructor values.
     */
    data class AssetSheetsMarkupDuplicate(
        override val name: String,
        val batchDuplicate: Boolean,
        val categoryName: String?,
        val markupType: MarkupType?,
        val categoriesCount: Int?
    ) : AnalyticsEvent {
        /**
         * Callers use this overload so the event name stays fixed. The primary constructor accepts
         * any name, and copy() goes through it, which rebuilds parameters and reruns init.
         */
        constructor(
            batchDuplicate: Boolean,
            categoryName: String?,
            markupType: MarkupType?,
            categoriesCount: Int?
        ) : this("asset.sheets.markup.duplicate", batchDuplicate, categoryName, markupType, categoriesCount)

        /**
         * Null optional fields still appear as keys with null values. markupType is sent as its
         * rawValue, or null when it is absent.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "batch_duplicate" to batchDuplicate,
                "category_name" to categoryName,
                "markup_type" to markupType?.rawValue,
                "categories_count" to categoriesCount,
                "tool_id" to "assets",
                "analyticsLib" to "0.1.278")

        /**
         * Property initializers and init blocks run in declaration order, so freeze() runs only
         * after parameters is built. Moving this block above the map would call freeze() before
         * the map exists.
         */
        init {
            freeze()
        }
    }

    data class AssetSheetsMarkupEdit(
        override val name: String,
        val batchEdit: Boolean,
        val fieldsChanged: List<String>
    ) : AnalyticsEvent {
        constructor(
            batchEdit: Boolean,
            fieldsChanged: List<String>
        ) : this("asset.sheets.markup.edit", batchEdit, fieldsChanged)

        /**
         * fieldsChanged goes into the map as a list value, so an empty list still produces the
         * key.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "batch_edit" to batchEdit,
                "fields_changed" to fieldsChanged,
                "tool_id" to "assets",
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class AssetSheetsShowmarkups(
        override val name: String
    ) : AnalyticsEvent {
        constructor() : this("asset.sheets.showmarkups")

        override val parameters: Map<String, Any?> = mapOf(
                "tool_id" to "assets",
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class AssetStatisticsView(
        override val name: String
    ) : AnalyticsEvent {
        constructor() : this("asset.statistics.view")

        override val parameters: Map<String, Any?> = mapOf(
                "tool_id" to "assets",
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class BackgroundSyncComplete(
        override val name: String,
        val numProjectsSyncSuccess: Int,
        val numProjectsSyncError: Int,
        val numProjectsSyncIncomplete: Int,
        val timeElapsedMs: Int,
        val syncTerminatedByOperatingSystem: Boolean
    ) : AnalyticsEvent {
        constructor(
            numProjectsSyncSuccess: Int,
            numProjectsSyncError: Int,
            numProjectsSyncIncomplete: Int,
            timeElapsedMs: Int,
            syncTerminatedByOperatingSystem: Boolean
        ) : this("background_sync.complete", numProjectsSyncSuccess, numProjectsSyncError,
                numProjectsSyncIncomplete, timeElapsedMs, syncTerminatedByOperatingSystem)

        /**
         * Background sync and binaries events carry no "tool_id", unlike the asset events. Every
         * event repeats the same "analyticsLib" value, so changing it means editing each map.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "num_projects_sync_success" to numProjectsSyncSuccess,
                "num_projects_sync_error" to numProjectsSyncError,
                "num_projects_sync_incomplete" to numProjectsSyncIncomplete,
                "time_elapsed_ms" to timeElapsedMs,
                "sync_terminated_by_operating_system" to syncTerminatedByOperatingSystem,
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class BackgroundSyncRunStatus(
        override val name: String,
        val status: BackgroundSyncRunStatusOption
    ) : AnalyticsEvent {
        constructor(status: BackgroundSyncRunStatusOption) : this("background_sync.run_status", status)

        /**
         * status is non-null, and only its rawValue is sent.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "status" to status.rawValue,
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class BackgroundSyncStart(
        override val name: String,
        val numProjects: Int
    ) : AnalyticsEvent {
        constructor(numProjects: Int) : this("background_sync.start", numProjects)

        override val parameters: Map<String, Any?> = mapOf(
                "num_projects" to numProjects,
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

    data class BinariesLowDiskSpace(
        override val name: String
    ) : AnalyticsEvent {
        constructor() : this("binaries.low_disk_space")

        override val parameters: Map<String, Any?> = mapOf(
                "analyticsLib" to "0.1.278")

        init {
            freeze()
        }
    }

}
