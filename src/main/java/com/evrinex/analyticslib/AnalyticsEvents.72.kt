package com.evrinex.analyticslib

// Nested analytics event classes. Each nested event builds its parameter map once, freezes
// itself, and exposes its fields through the AnalyticsEvent interface.
class AnalyticsEvents{
    data class RfiEditDistributionList (
        override val name: String,
        val rfiId: String,
        val roles: Int,
        val companies: Int,
        val members: Int
    ) : AnalyticsEvent {

        /**
         * Declared outside the primary constructor, so this map is left out of equals, hashCode,
         * toString and copy's parameters. copy() runs init again and rebuilds the map from the new
         * values.
         */
        override val parameters: Map<String, Any>
        init {
            // The keys are the names sent with the event. Every event also carries the same
            // tool_id and analyticsLib entries.
            parameters = mapOf(
                "rfi_id" to rfiId,
                "roles" to roles,
                "companies" to companies,
                "members" to members,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            // Keep freeze as the last step of init. Once the object is frozen it can no longer be
            // mutated, so any field set after this call would fail.
            freeze(this)
        }

        /**
         * This constructor fixes the event name, while the primary constructor still accepts any
         * name.
         */
        constructor(
            rfiId: String,
            roles: Int,
            companies: Int,
            members: Int
        ): this("rfi.edit.distribution_list", rfiId, roles, companies, members)
    }

    data class RfiError (
        override val name: String,
        val action: RfiAtributeAction,
        val error: RfiErrorType,
        val relatedField: RfiAttribute
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any>
        init {
            // Enum fields are sent as their rawValue rather than the enum itself.
            parameters = mapOf(
                "action" to action.rawValue,
                "error" to error.rawValue,
                "related_field" to relatedField.rawValue,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            action: RfiAtributeAction,
            error: RfiErrorType,
            relatedField: RfiAttribute
        ): this("rfi.error", action, error, relatedField)
    }

    data class RfiExport (
        override val name: String,
        val rfiId: String,
        val exportType: RfiExportFileTypes
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any>
        init {
            parameters = mapOf(
                "rfi_id" to rfiId,
                "export_type" to exportType.rawValue,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            rfiId: String,
            exportType: RfiExportFileTypes
        ): this("rfi.export", rfiId, exportType)
    }

    data class RfiFileDownload (
        override val name: String,
        val rfiId: String,
        val urn: String,
        val projectId: String
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any>
        init {
            parameters = mapOf(
                "rfi_id" to rfiId,
                "urn" to urn,
                "project_id" to projectId,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            rfiId: String,
            urn: String,
            projectId: String
        ): this("rfi.file.download", rfiId, urn, projectId)
    }

    data class RfiFileDownloadError (
        override val name: String,
        val projectId: String,
        val rfiId: String,
        val urn: String,
        val fileType: String,
        val error: String
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any>
        init {
            parameters = mapOf(
                "project_id" to projectId,
                "rfi_id" to rfiId,
                "urn" to urn,
                "file_type" to fileType,
                "error" to error,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        /**
         * Here projectId comes first, unlike RfiFileDownload. All five arguments are Strings, so
         * swapped positional arguments still compile.
         */
        constructor(
            projectId: String,
            rfiId: String,
            urn: String,
            fileType: String,
            error: String
        ): this("rfi.file.download.error", projectId, rfiId, urn, fileType, error)
    }

    data class RfiListChangeColumns (
        override val name: String,
        val column: String,
        val type: RfiChangeColumnType
    ) : AnalyticsEvent {

        override val parameters: Map<String, Any>
        init {
            parameters = mapOf(
                "column" to column,
                "type" to type.rawValue,
                "tool_id" to  "rfis",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            column: String,
            type: RfiChangeColumnType
        ): this("rfi.list.change.columns", column, type)
    }

}
