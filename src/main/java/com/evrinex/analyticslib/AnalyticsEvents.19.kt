package com.evrinex.analyticslib

// Nested event types for issue editing, exporting and filtering. Each event stores its fields,
// builds its parameter map once and freezes itself.
class AnalyticsEvents {

    data class IssueEditIssueAnnotationSuccess
    (
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val sheetUid: String,
        val annotationUid: String
    ) : AnalyticsEvent {
        // This fills in the fixed event name. The primary constructor and copy() can still set any
        // name.
        constructor
        (
            issueUid: UUIDParameterRepresentable,
            sheetUid: String,
            annotationUid: String
        ) : this(
            "issue.edit.issue_annotation.success",
            issueUid,
            sheetUid,
            annotationUid)

        // This is a body property, so it is left out of equals, hashCode and toString, but copy()
        // rebuilds it and calls freeze again.
        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "sheet_uid" to sheetUid,
            "annotation_uid" to annotationUid,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        // Init blocks and property initializers run in declaration order, so keeping this after
        // parameters means the map exists before freeze is called.
        init {
            freeze(this)
        }
    }

    data class IssueEditSave
    (
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val field: EditableIssueFields,
        val customFieldName: String?,
        val watcherCt: String?,
        val watcherType: List<IssueWatcherType>?,
        val oldFieldValue: String,
        val editedFieldValue: String
    ) : AnalyticsEvent {
        constructor(
            issueUid: UUIDParameterRepresentable,
            field: EditableIssueFields,
            customFieldName: String?,
            watcherCt: String?,
            watcherType: List<IssueWatcherType>?,
            oldFieldValue: String,
            editedFieldValue: String
        ) : this(
            "issue.edit.save",
            issueUid,
            field,
            customFieldName,
            watcherCt,
            watcherType,
            oldFieldValue,
            editedFieldValue
        )

        // A null watcherType list stays null here, while an empty list maps to an empty list. The
        // other nullable fields are stored as null values rather than dropped.
        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "field" to field.rawValue,
            "custom_field_name" to customFieldName,
            "watcher_ct" to watcherCt,
            "watcher_type" to watcherType?.map { it.rawValue },
            "old_field_value" to oldFieldValue,
            "edited_field_value" to editedFieldValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class IssueExportConfirm
    (
        override val name: String,
        val exportType: IssueExportType,
        val fileFormat: IssueExportFileFormat,
        val filters: List<String>?,
        val issueCount: Int
    ) : AnalyticsEvent {
        constructor(
            exportType: IssueExportType,
            fileFormat: IssueExportFileFormat,
            filters: List<String>?,
            issueCount: Int
        ) : this(
            "issue.export.confirm",
            exportType,
            fileFormat,
            filters,
            issueCount
        )

        // The "tool_id" and "analyticsLib" entries repeat in every event in this file, so a change
        // to either must be made in each one.
        override val parameters: Map<String, Any?> = mapOf(
            "export_type" to exportType.rawValue,
            "file_format" to fileFormat.rawValue,
            "filters" to filters,
            "issue_count" to issueCount,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class IssueExportShare
    (
        override val name: String,
        val methodType: IssueExportShareMethodType
    ) : AnalyticsEvent {

        constructor(methodType: IssueExportShareMethodType)
        : this("issue.export.share", methodType)

        override val parameters: Map<String, Any?> = mapOf(
            "method_type" to methodType.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }

    data class IssueFilterApply
    (
        override val name: String,
        val field: String,
        val fieldValue: String
    ) : AnalyticsEvent {
        // Both values are free text and pass through to the map unchanged.
        constructor(field: String, fieldValue: String) : this("issue.filter.apply", field, fieldValue)

        override val parameters: Map<String, Any?> = mapOf(
            "field" to field,
            "field_value" to fieldValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }
    }
}
