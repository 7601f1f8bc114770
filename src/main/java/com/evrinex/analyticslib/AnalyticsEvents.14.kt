package com.evrinex.analyticslib

/**
 * Nested event types for field reports and file actions. Each type keeps its name and fields and
 * builds its parameter map once, then freezes itself.
 */
class AnalyticsEvents {
    data class FieldReportLocationsOpen(
        override val name : String,
        val isEmpty : Boolean
    ) : AnalyticsEvent {
        /**
         * This fills name with NAME. The primary constructor lets a caller send the same fields
         * under another event name.
         */
        constructor(isEmpty: Boolean) : this(NAME, isEmpty)
        /**
         * Built once from the constructor values. copy() goes through the primary constructor, so
         * a copy rebuilds this map and calls freeze() again. Because it is declared in the body,
         * it is left out of equals, hashCode and toString.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "is_empty" to isEmpty,
            "tool_id" to "forms",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        /**
         * This init block sits below the parameters initializer on purpose. Kotlin runs
         * initializers and init blocks in declaration order, so freeze() runs only once the map is
         * built. Moved above it, freeze() would run while parameters is still unset.
         */
        init {
            freeze()
        }

        companion object {
            private const val NAME = "field_report.locations.open"
        }
    }
    data class FieldReportLocationsSelect(
        override val name : String,
        val locationIds : List<String>,
        val includeSubItems : Boolean
    ) : AnalyticsEvent {
        constructor(locationIds: List<String>, includeSubItems: Boolean) : this(NAME, locationIds, includeSubItems)
        override val parameters: Map<String, Any?> = mapOf(
            "location_ids" to locationIds,
            "include_sub_items" to includeSubItems,
            "tool_id" to "forms",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "field_report.locations.select"
        }
    }
    data class FieldReportReferenceAdd(
        override val name : String,
        val type: ReferenceType,
        val existing: Int,
        val uploaded: Int,
        val referencedOnItem: Boolean
    ) : AnalyticsEvent {
        constructor(type: ReferenceType, existing: Int, uploaded: Int, referencedOnItem: Boolean) : this(
            NAME, type, existing, uploaded, referencedOnItem)
        override val parameters: Map<String, Any?> = mapOf(
            "type" to type.rawValue,
            "existing" to existing,
            "uploaded" to uploaded,
            "referenced_on_item" to referencedOnItem,
            "tool_id" to "forms",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "field_report.reference.add"
        }
    }
    data class FieldReportReferenceRemove(
        override val name: String,
        val type: ReferenceType,
        val referencedOnItem: Boolean
    ) :AnalyticsEvent {
        constructor(type: ReferenceType, referencedOnItem: Boolean) : this(NAME, type, referencedOnItem)
        override val parameters: Map<String, Any?> = mapOf(
            "type" to type.rawValue,
            "referenced_on_item" to referencedOnItem,
            "tool_id" to "forms",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "field_report.reference.remove"
        }
    }
    data class FieldReportSyncFileDownloadRegister(
        override val name : String,
        val assetType : AssetType,
        val assetManager: AssetManager
    ) : AnalyticsEvent {
        constructor(assetType: AssetType, assetManager: AssetManager) : this(NAME, assetType, assetManager)
        override val parameters: Map<String, Any?> = mapOf(
            "assetType" to assetType.rawValue,
            "assetManager" to assetManager.rawValue,
            "tool_id" to "forms",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "field_report.sync.file_download.register"
        }
    }
    data class FileAutoDownloadSetting(
        override val name: String,
        val type: DownloadSettingTargetType,
        val action: DownloadSettingTargetAction,
        val isTop: Boolean?,
        val extension: String?,
        val mimeType: String?
    ) : AnalyticsEvent {
        constructor(
            type: DownloadSettingTargetType,
            action: DownloadSettingTargetAction,
            isTop: Boolean?,
            extension: String?,
            mimeType: String?
        ) : this(
            NAME, type, action, isTop, extension, mimeType
        )
        /**
         * When isTop, extension or mimeType is null, its key is still sent, with a null value.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "type" to type.rawValue,
            "action" to action.rawValue,
            "isTop" to isTop,
            "extension" to extension,
            "mimeType" to mimeType,
            "tool_id" to "files",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "file.auto_download.setting"
        }
    }
    data class FileBanner(
        override val name: String,
        val action: BannerAction,
        val type: BannerType?
    ) : AnalyticsEvent {
        constructor(action: BannerAction, type: BannerType?): this(NAME, action, type)
        /**
         * A null type still gives a "type" entry, with a null value.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "action" to action.rawValue,
            "type" to type?.rawValue,
            "tool_id" to "files",
            ANALYTICS_LIB_KEY to ANALYTICS_LIB_VERSION
        )

        init {
            freeze()
        }

        companion object {
            private const val NAME = "file.banner"
        }
    }

    /**
     * Every nested event adds ANALYTICS_LIB_KEY with this version string as its last entry,
     * reading these private constants through the outer class.
     */
    companion object {
        private const val ANALYTICS_LIB_KEY = "analyticsLib"
        private const val ANALYTICS_LIB_VERSION = "0.1.278"
    }
}
