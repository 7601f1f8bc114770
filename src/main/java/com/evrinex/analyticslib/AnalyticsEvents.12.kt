package com.evrinex.analyticslib

@Suppress("ClassName")
object AnalyticsEvents {
    /**
     * The internal primary constructor lets code in this module pick the event name; callers
     * outside it use the secondary constructor, which fixes the name.
     */
    data class DocumentMobileListView internal constructor(override val name: String, val source: ViewListSource, val projectId: String): AnalyticsEvent {
        /**
         * Declared in the body, so parameters is left out of the data class equals, hashCode,
         * toString and copy; events compare by name and fields alone. The "analyticsLib" version
         * string is repeated in every event and must change in all of them together.
         */
        override val parameters = mapOf<String, Any?>(
            "source" to source.rawValue,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        constructor(source: ViewListSource, projectId: String) : this("document.mobile.list.view", source, projectId)
        /**
         * Runs after parameters is set, since initializers and init blocks execute in declaration
         * order; placed above it, freeze(this) would see parameters still unset.
         */
        init { freeze(this) }
    }

    data class DocumentMobileListSearch internal constructor(override val name: String, val term: String?, val projectId: String): AnalyticsEvent {
        /**
         * A null term stays in the map as a key with a null value rather than being dropped.
         */
        override val parameters = mapOf<String, Any?>(
            "term" to term,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        constructor(term: String?, projectId: String) : this("document.mobile.list.search", term, projectId)
        init { freeze(this) }
    }

    data class DocumentMobileOpenFolder internal constructor(override val name: String, val path: String?, val projectId: String): AnalyticsEvent {
        override val parameters = mapOf<String, Any?>(
            "path" to path,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )
        constructor(path: String?, projectId: String) : this("document.mobile.open_folder", path, projectId)
        init { freeze(this) }
    }

    data class DocumentPackageDetail internal constructor(override val name: String, val action: ActionType, val projectId: String): AnalyticsEvent {
        /**
         * Key strings go out exactly as written, so "Action" keeps its capital while other keys
         * use snake_case.
         */
        override val parameters = mapOf<String, Any?>(
            "Action" to action.rawValue,
            "project_id" to projectId,
            "tool_id" to "packages",
            "analyticsLib" to "0.1.278"
        )
        constructor(action: ActionType, projectId: String) : this("document.package_detail", action, projectId)
        init { freeze(this) }
    }

    data class DocumentPackageList internal constructor(override val name: String, val action: ActionType, val projectId: String): AnalyticsEvent {
        override val parameters = mapOf<String, Any?>(
            "Action" to action.rawValue,
            "project_id" to projectId,
            "tool_id" to "packages",
            "analyticsLib" to "0.1.278"
        )
        constructor(action: ActionType, projectId: String) : this("document.package_list", action, projectId)
        init { freeze(this) }
    }

    data class DocumentPackageMobileAutoDownloadSetting internal constructor(
        override val name: String,
        val type: TabType,
        val extension: String?,
        val action: ActionType,
        val isTip: Boolean?,
        val projectId: String
    ): AnalyticsEvent {
        /**
         * extension and isTip stay in the map even when null.
         */
        override val parameters = mapOf<String, Any?>(
            "Type" to type.rawValue,
            "Extension" to extension,
            "Action" to action.rawValue,
            "IsTip" to isTip,
            "project_id" to projectId,
            "tool_id" to "packages",
            "analyticsLib" to "0.1.278"
        )
        constructor(type: TabType, extension: String?, action: ActionType, isTip: Boolean?, projectId: String) : this("document.package_mobile.auto_download_setting", type, extension, action, isTip, projectId)
        init { freeze(this) }
    }

    data class DocumentPackageMobileDetailInfo internal constructor(override val name: String, val page: PageType, val projectId: String): AnalyticsEvent {
        override val parameters = mapOf<String, Any?>(
            "Page" to page.rawValue,
            "project_id" to projectId,
            "tool_id" to "packages",
            "analyticsLib" to "0.1.278"
        )
        constructor(page: PageType, projectId: String) : this("document.package_mobile.detail_info", page, projectId)
        init { freeze(this) }
    }

}
