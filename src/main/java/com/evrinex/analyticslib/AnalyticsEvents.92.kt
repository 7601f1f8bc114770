package com.evrinex.analyticslib

// Nested event types for upload sync, viewable downloads and the file viewer. Each event
// carries a name and a parameter map, and is frozen once it is built.
class AnalyticsEvents {

    data class UploadSyncDrawerView(override val name: String ) : AnalyticsEvent {
        /**
         * This map is declared above the init block, so it is already built when freeze runs.
         * Moving it below would freeze the event before its parameters exist.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        /**
         * The no-arg constructor fixes the event name. The primary constructor still accepts any
         * name, and copy() goes through it.
         */
        constructor() : this(
            name = "upload_sync.drawer.view"
        )
    }

    data class UploadSyncHelp(override val name: String ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor() : this(
            name = "upload_sync.help"
        )
    }

    /**
     * Only constructor properties take part in equals, hashCode and copy. A copy() rebuilds
     * parameters from the new values and freezes again.
     */
    data class ViewablesOpenFailure(override val name: String, val uid: String, val nullHashCount: Int, val status: ViewableDownloadStatus ) : AnalyticsEvent {
        /**
         * The event keeps the enum but puts only its rawValue into the map.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "uid" to uid,
                "null_hash_count" to nullHashCount,
                "status" to status.rawValue,
                "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor(uid: String, nullHashCount: Int, status: ViewableDownloadStatus ) : this(
            name = "viewables.open_failure",
            uid = uid,
            nullHashCount = nullHashCount,
            status = status
        )
    }

    data class ViewablesOpenWithNullHashes(override val name: String, val uid: String, val nullHashCount: Int ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
                "uid" to uid,
                "null_hash_count" to nullHashCount,
                "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor(uid: String, nullHashCount: Int ) : this(
            name = "viewables.open_with_null_hashes",
            uid = uid,
            nullHashCount = nullHashCount
        )
    }

    data class ViewablesSyncEmptyHashData(override val name: String, val hashlist: String, val emptyCount: Int, val hashes: String ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
                "hashlist" to hashlist,
                "empty_count" to emptyCount,
                "hashes" to hashes,
                "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor(hashlist: String, emptyCount: Int, hashes: String ) : this(
            name = "viewables.sync.empty_hash_data",
            hashlist = hashlist,
            emptyCount = emptyCount,
            hashes = hashes
        )
    }

    data class ViewablesSyncStatus(override val name: String, val uid: String, val status: ViewableDownloadStatus, val statusMessage: String?, val hashCount: Int?, val synchedHashDataVolume: Int? ) : AnalyticsEvent {
        /**
         * Null arguments stay in the map as keys with null values rather than being dropped. Every
         * sync status event therefore carries the same six keys.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "uid" to uid,
                "status" to status.rawValue,
                "status_message" to statusMessage,
                "hash_count" to hashCount,
                "synched_hash_data_volume" to synchedHashDataVolume,
                "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor(uid: String, status: ViewableDownloadStatus, statusMessage: String?, hashCount: Int?, synchedHashDataVolume: Int? ) : this(
            name = "viewables.sync_status",
            uid = uid,
            status = status,
            statusMessage = statusMessage,
            hashCount = hashCount,
            synchedHashDataVolume = synchedHashDataVolume
        )
    }

    data class ViewerBrowse(override val name: String, val action: BrowseAction, val component: BrowseComponent, val viewerType: FileViewerType ) : AnalyticsEvent {
        /**
         * tool_id is always "viewer" and is not a constructor argument, so copy() cannot change
         * it.
         */
        override val parameters: Map<String, Any?> = mapOf(
                "action" to action.rawValue,
                "component" to component.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "viewer",
                "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }

        constructor(action: BrowseAction, component: BrowseComponent, viewerType: FileViewerType ) : this(
            name = "viewer.browse",
            action = action,
            component = component,
            viewerType = viewerType
        )
    }

}
