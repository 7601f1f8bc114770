package com.evrinex.analyticslib

// Analytics event types. Each event keeps its name and fields, builds its parameter map and freezes itself.
public class AnalyticsEvents {
    public data class ProjecthubRecentsDocumentsClick(
        override val name: String,
        val uid: String,
        val path: String,
        val filetype: String,
        val supportedByClient: Boolean,
    ) : AnalyticsEvent {
        /**
         * Declared in the body, not in the primary constructor, so data-class equals, hashCode and
         * copy ignore it; copy rebuilds it from the copied fields.
         */
        public override val parameters: Map<String, Any> =
            mapOf(
                "uid" to uid,
                "path" to path,
                "filetype" to filetype,
                "supported_by_client" to supportedByClient,
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        /**
         * Kotlin runs property initializers and init blocks in textual order, so this block stays
         * below parameters; moved above it, freeze() would run while parameters is still null.
         */
        init {
            freeze()
        }

        /**
         * Supplies the fixed event name; the primary constructor still accepts any name.
         */
        public constructor(
            uid: String,
            path: String,
            filetype: String,
            supportedByClient: Boolean
        ) : this(
            "projecthub.recents.documents.click",
            uid,
            path,
            filetype,
            supportedByClient
        )
    }

    /**
     * With no other fields, two instances are equal exactly when their names match.
     */
    public data class ProjecthubRecentsDocumentsEmptyClick(
        override val name: String,
    ) : AnalyticsEvent {
        public override val parameters: Map<String, Any> =
            mapOf(
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor() : this("projecthub.recents.documents.empty.click")
    }

    public data class ProjecthubRecentsDocumentsSeeAllClick(
        override val name: String,
    ) : AnalyticsEvent {
        public override val parameters: Map<String, Any> =
            mapOf(
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor() : this("projecthub.recents.documents.see_all.click")
    }

    public data class ProjecthubRecentsSheetsClick(
        override val name: String,
        val sheetIndex: Int,
    ) : AnalyticsEvent {
        /**
         * sheetIndex is passed through unchecked, so a negative or out-of-range index reaches the
         * map as given.
         */
        public override val parameters: Map<String, Any> =
            mapOf(
                "sheet_index" to sheetIndex,
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor(sheetIndex: Int) : this("projecthub.recents.sheets.click", sheetIndex)
    }

    public data class ProjecthubRecentsSheetsEmptyClick(
        override val name: String,
    ) : AnalyticsEvent {
        public override val parameters: Map<String, Any> =
            mapOf(
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor() : this("projecthub.recents.sheets.empty.click")
    }

    public data class ProjecthubRecentsSheetsSeeAllClick(
        override val name: String,
    ) : AnalyticsEvent {
        public override val parameters: Map<String, Any> =
            mapOf(
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor() : this("projecthub.recents.sheets.see_all.click")
    }

    public data class ProjecthubView(
        override val name: String,
    ) : AnalyticsEvent {
        public override val parameters: Map<String, Any> =
            mapOf(
                "tool_id" to "home",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor() : this("projecthub.view")
    }

    public data class RfiAssign(
        override val name: String,
        val rfiId: String,
        val newAssigneeType: String,
        val previousAssigneeType: String,
    ) : AnalyticsEvent {
        /**
         * Unlike the projecthub events, tool_id here is "rfis"; both assignee types are sent even
         * when they are equal.
         */
        public override val parameters: Map<String, Any> =
            mapOf(
                "rfi_id" to rfiId,
                "new_assignee_type" to newAssigneeType,
                "previous_assignee_type" to previousAssigneeType,
                "tool_id" to "rfis",
                "analyticsLib" to "0.1.278",
            )

        init {
            freeze()
        }

        public constructor(
            rfiId: String,
            newAssigneeType: String,
            previousAssigneeType: String
        ) : this("rfi.assign", rfiId, newAssigneeType, previousAssigneeType)
    }

}
