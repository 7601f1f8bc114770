package com.evrinex.analyticslib

class AnalyticsEvents {

    /**
     * Each event pairs a dotted name with a flat map of plain values. Enum and UUID fields go in
     * through rawValue, and every map adds the same tool_id and analyticsLib entries.
     */
    data class SheetRecentsSelect(
        override val name: String,
        val index: Int,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        /**
         * Supplies the fixed event name. The primary constructor accepts any name, and the name
         * never appears in parameters.
         */
        constructor(index: Int, viewerType: SheetViewerType): this(
            "sheet.recents.select",
            index,
            viewerType
        )

        /**
         * Built once from the constructor values. Because it is declared in the body, data-class
         * equals, hashCode and toString ignore it, and copy rebuilds it from the new values.
         */
        override val parameters = mapOf(
            "index" to index,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            // Kotlin runs property initializers and init blocks in declaration order, so this
            // block must stay below parameters; placed above it, freeze would receive an object
            // whose parameters is still null.
            freeze(this)
        }
    }

    data class SheetRecentsView(
        override val name: String,
        val sheet: UUIDParameterRepresentable,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        constructor(sheet: UUIDParameterRepresentable, viewerType: SheetViewerType): this(
            "sheet.recents.view",
            sheet,
            viewerType
        )

        override val parameters = mapOf(
            "sheet" to sheet.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class SheetSearched(
        override val name: String,
        val searchTerm: String,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        constructor(searchTerm: String, viewerType: SheetViewerType): this(
            "sheet.searched",
            searchTerm,
            viewerType
        )

        /**
         * The term goes in unchanged, so an empty or padded search string is recorded exactly as
         * given.
         */
        override val parameters = mapOf(
            "search_term" to searchTerm,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class SheetShareFullSize(
        override val name: String,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        constructor(viewerType: SheetViewerType): this(
            "sheet.share.full_size",
            viewerType
        )

        override val parameters = mapOf(
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class SheetShareSnapshot(
        override val name: String,
        val type: SnapshotShareType,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        constructor(type: SnapshotShareType, viewerType: SheetViewerType): this(
            "sheet.share.snapshot",
            type,
            viewerType
        )

        override val parameters = mapOf(
            "type" to type.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class SheetSheetProjectSearch(
        override val name: String,
        val projectUid: UUIDParameterRepresentable,
        val sheetUid: UUIDParameterRepresentable,
        val term: String
    ): AnalyticsEvent {
        constructor(projectUid: UUIDParameterRepresentable, sheetUid: UUIDParameterRepresentable, term: String): this(
            "sheet.sheet.project_search",
            projectUid,
            sheetUid,
            term
        )

        override val parameters = mapOf(
            "project_uid" to projectUid.rawValue,
            "sheet_uid" to sheetUid.rawValue,
            "term" to term,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class SheetSheetSearchFocus(
        override val name: String,
        val projectUid: UUIDParameterRepresentable,
        val sheetUid: UUIDParameterRepresentable,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        constructor(
            projectUid: UUIDParameterRepresentable,
            sheetUid: UUIDParameterRepresentable,
            viewerType: SheetViewerType
        ): this(
            "sheet.sheet.search.focus",
            projectUid,
            sheetUid,
            viewerType
        )

        override val parameters = mapOf(
            "project_uid" to projectUid.rawValue,
            "sheet_uid" to sheetUid.rawValue,
            "viewer_type" to viewerType.rawValue,
            "tool_id" to "sheets",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
}
