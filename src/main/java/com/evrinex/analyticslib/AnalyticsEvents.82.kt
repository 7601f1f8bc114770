package com.evrinex.analyticslib

/**
 * Sheet-related analytics events, each holding its name, its fields and the parameter map
 * sent with the event.
 */
object AnalyticsEvents {

    /**
     * Sent as "analyticsLib" in every event's parameters, so each payload records which library
     * build produced it.
     */
    const val LIBRARY_VERSION: String = "0.1.278"

    data class SheetListResizeThumbs(
        override val name: String,
        val countPerRow: Int,
        val orientation: OrientationType
    ) : AnalyticsEvent {
        /**
         * Fixes the event name. The primary constructor accepts any name, and since name is a data
         * class property, two events that differ only in name are not equal.
         */
        constructor(countPerRow: Int, orientation: OrientationType) :
            this("sheet.list.resize_thumbs", countPerRow, orientation)

        /**
         * Built from the constructor values, so copy() yields a map that matches the new values.
         * Only the rawValue of each typed field goes into the payload.
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "count_per_row" to countPerRow,
                "orientation" to orientation.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        /**
         * Runs after parameters is assigned, because Kotlin runs property initializers and init
         * blocks in declaration order; moving this block above parameters would call freeze before
         * the map exists.
         */
        init {
            freeze(this)
        }
    }

    data class SheetListSearch(
        override val name: String,
        val scope: SearchScope,
        val viewerType: SheetViewerType
    ) : AnalyticsEvent {
        constructor(scope: SearchScope, viewerType: SheetViewerType) :
            this("sheet.list.search", scope, viewerType)

        override val parameters: Map<String, Any?> =
            mapOf(
                "scope" to scope.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    data class SheetListSearchEmpty(
        override val name: String,
        val projectUid: UUIDParameterRepresentable,
        val term: String
    ) : AnalyticsEvent {
        constructor(projectUid: UUIDParameterRepresentable, term: String) :
            this("sheet.list.search.empty", projectUid, term)

        /**
         * term is sent unchanged, so an empty search string is passed through as-is.
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "project_uid" to projectUid.rawValue,
                "term" to term,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    data class SheetListSearchFocus(override val name: String, val projectUid: UUIDParameterRepresentable) :
        AnalyticsEvent {
        constructor(projectUid: UUIDParameterRepresentable) :
            this("sheet.list.search.focus", projectUid)

        override val parameters: Map<String, Any?> =
            mapOf(
                "project_uid" to projectUid.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    data class SheetListSearchSelect(
        override val name: String,
        val projectUid: UUIDParameterRepresentable,
        val sheetUid: UUIDParameterRepresentable,
        val term: String,
        val type: MatchType
    ) : AnalyticsEvent {
        constructor(
            projectUid: UUIDParameterRepresentable,
            sheetUid: UUIDParameterRepresentable,
            term: String,
            type: MatchType
        ) : this("sheet.list.search.select", projectUid, sheetUid, term, type)

        override val parameters: Map<String, Any?> =
            mapOf(
                "project_uid" to projectUid.rawValue,
                "sheet_uid" to sheetUid.rawValue,
                "term" to term,
                "type" to type.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    data class SheetListView(
        override val name: String,
        val sheetsCount: Int?,
        val collectionType: CollectionType?,
        val view: ViewType?
    ) : AnalyticsEvent {
        constructor(
            sheetsCount: Int?,
            collectionType: CollectionType?,
            view: ViewType?
        ) : this("sheet.list.view", sheetsCount, collectionType, view)

        /**
         * Null fields still appear as keys mapped to null rather than being left out, so a null
         * sheetsCount gives "sheets_count" to null.
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "sheets_count" to sheetsCount,
                "collection_type" to collectionType?.rawValue,
                "view" to view?.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }

    data class SheetRecentsClose(
        override val name: String,
        val viewerType: SheetViewerType
    ) : AnalyticsEvent {
        constructor(viewerType: SheetViewerType) : this("sheet.recents.close", viewerType)

        override val parameters: Map<String, Any?> =
            mapOf(
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to LIBRARY_VERSION
            )

        init {
            freeze(this)
        }
    }
}
