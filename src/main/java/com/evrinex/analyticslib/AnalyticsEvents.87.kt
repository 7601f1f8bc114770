package com.evrinex.analyticslib

class AnalyticsEvents {

    /**
     * 'submittal.item.list.view'
     *
     * @param isAdmin whether the user is admin
     * @param isManager whether the user is manager
     */
    data class SubmittalItemListView(
        override val name: String = "submittal.item.list.view",
        val isAdmin: Boolean,
        val isManager: Boolean
    ) : AnalyticsEvent {
        /**
         * Built once from constructor values and not part of equals, hashCode or toString, which
         * cover only constructor properties; copy() builds a new map. The name is not included
         * here.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        init {
            // Runs only after parameters is assigned, because init blocks and property
            // initialisers execute in declaration order; moving this block above the map would run
            // it first.
            freeze()
        }
    }

    /**
     * 'submittal.item.view'
     *
     * @param isAdmin whether the user is admin
     * @param isManager whether the user is manager
     * @param itemId item ID
     * @param origin where the item view was opened from
     * @param state transmittal state
     * @param status item status
     * @param ballInCourt who the current item is at; its raw value is sent
     */
    data class SubmittalItemView(
        override val name: String = "submittal.item.view",
        val isAdmin: Boolean,
        val isManager: Boolean,
        val itemId: String,
        val origin: String,
        val state: String?,
        val status: String?,
        val ballInCourt: SubmittalsUserIdentification?
    ) : AnalyticsEvent {
        /**
         * Keys are always present: a null state, status or ballInCourt is sent as a null value
         * rather than left out. Only the raw value of ballInCourt is sent.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "is_admin" to isAdmin,
            "is_manager" to isManager,
            "item_id" to itemId,
            "origin" to origin,
            "state" to state,
            "status" to status,
            "ball_in_court" to ballInCourt?.rawValue,
            "tool_id" to "submittals",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * 'sync.down.update'
     *
     * @param projectId project ID
     * @param projectStatus project status
     * @param lastSyncDate project last sync date
     * @param files project sync's selected file option
     * @param sheets project sync's selected sheets option
     * @param photos project sync's selected photos option
     * @param origin where the sync was initiated from
     */
    data class SyncDownUpdate(
        override val name: String = "sync.down.update",
        val projectId: String,
        val projectStatus: ProjectStatusType,
        val lastSyncDate: String,
        val files: FilesDownloadOption,
        val sheets: SheetsDownloadOption,
        val photos: PhotosDownloadOption,
        val origin: ProjectSyncOrigin,
    ) : AnalyticsEvent {
        /**
         * Enum-like options are sent by rawValue, so renaming a constant keeps the value sent, but
         * changing a rawValue changes it.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "project_id" to projectId,
            "project_status" to projectStatus.rawValue,
            "last_sync_date" to lastSyncDate,
            "files" to files.rawValue,
            "sheets" to sheets.rawValue,
            "photos" to photos.rawValue,
            "origin" to origin.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    /**
     * 'sync_drawer.project.uploads.error.tap'
     *
     * @param projectId project ID
     * @param operationType The operation type
     * @param operationOrigin The feature from where the operation is being called
     * @param isClickable is the error clickable
     */
    data class SyncDrawerProjectUploadsErrorTap(
        override val name: String = "sync_drawer.project.uploads.error.tap",
        val projectId: String,
        val operationType: OperationType,
        val operationOrigin: String,
        val isClickable: Boolean
    ) : AnalyticsEvent {
        /**
         * operationOrigin goes through as given, while operationType is sent by rawValue.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "project_id" to projectId,
            "operation_type" to operationType.rawValue,
            "operation_origin" to operationOrigin,
            "is_clickable" to isClickable,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
}
