package com.evrinex.analyticslib

/**
 * Each event has a fixed name, typed fields and a precomputed parameters map. Every map carries
 * the same "analyticsLib" literal, so a version change must touch each event.
 */
class AnalyticsEvents {
    data class DeeplinkOpen(
        override val name: String,
        val url: String,
        val handled: Boolean
    ): AnalyticsEvent {
        /**
         * The secondary constructor supplies the fixed event name. The primary constructor still
         * accepts any name, and name takes part in equals and copy.
         */
        constructor(
            url: String,
            handled: Boolean
        ) : this("deeplink.open", url, handled)

        /**
         * Built once at construction from the constructor values. A copy() goes through the
         * primary constructor, so it rebuilds this map from the new values.
         */
        override val parameters: Map<String, Any> = mapOf(
            "url" to url,
            "handled" to handled,
            "analyticsLib" to "0.1.278"
        )
        /**
         * Initializers run in declaration order, so parameters already exists when freeze runs
         * here. Declaring a property after this block would leave it unset at that point.
         */
        init {
            freeze(this)
        }
    }

    data class DocumentMobileAutoDownloadSetting(
        override val name: String,
        val type: DownloadSettingTargetType,
        val action: DownloadSettingTargetAction,
        val isTop: Boolean?,
        val extension: String?,
        val mimeType: String?,
        val projectId: String
    ): AnalyticsEvent {
        constructor(
            type: DownloadSettingTargetType,
            action: DownloadSettingTargetAction,
            isTop: Boolean?,
            extension: String?,
            mimeType: String?,
            projectId: String
        ) : this("document.mobile.auto_download.setting", type, action, isTop, extension, mimeType, projectId)

        /**
         * Null optional fields stay in the map with a null value rather than being left out.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "type" to type.rawValue,
            "action" to action.rawValue,
            "isTop" to isTop,
            "extension" to extension,
            "mimeType" to mimeType,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }
    }

    // BANNER
    data class DocumentMobileBanner(
        override val name: String,
        val action: BannerAction,
        val type: BannerType?,
        val projectId: String
    ): AnalyticsEvent {
        constructor(
            action: BannerAction,
            type: BannerType?,
            projectId: String
        ) : this("document.mobile.banner", action, type, projectId)

        override val parameters: Map<String, Any?> = mapOf(
            "action" to action.rawValue,
            "type" to type?.rawValue,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }
    }

    // Download to View
    data class DocumentMobileDownloadToView(
        override val name: String,
        val entrance: TapDownloadEntrance,
        val extension: String?,
        val mimeType: String?,
        val from: Source?,
        val projectId: String
    ): AnalyticsEvent {
        constructor(
            entrance: TapDownloadEntrance,
            extension: String?,
            mimeType: String?,
            from: Source?,
            projectId: String
        ) : this("document.mobile.download_to_view", entrance, extension, mimeType,from,  projectId)

        /**
         * Keys are sent exactly as written, including the capital in "From". Renaming any key
         * changes the reported field.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "entrance" to entrance.rawValue,
            "extension" to extension,
            "mimeType" to mimeType,
            "From" to from?.rawValue,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }
    }

    // FilePicker
    data class DocumentMobileFilePickerSearch(
        override val name: String,
        val term: String?,
        val projectId: String
    ): AnalyticsEvent {
        constructor(
            term: String?,
            projectId: String
        ) : this("document.mobile.file_picker.search", term, projectId)

        override val parameters: Map<String, Any?> = mapOf(
            "term" to term,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }
    }

    data class DocumentMobileListFilter(
        override val name: String,
        val mode: FilterMode,
        val projectId: String
    ): AnalyticsEvent {
        constructor(
            mode: FilterMode,
            projectId: String
        ) : this("document.mobile.list.filter", mode, projectId)

        override val parameters: Map<String, Any?> = mapOf(
            "mode" to mode.rawValue,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze(this)
        }
    }

}
