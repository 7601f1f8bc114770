package com.evrinex.analyticslib

object AnalyticsEvents {

    
    data class IssueReferenceRemove(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val objectUid: UUIDParameterRepresentable,
        val objectType: String
    ) : AnalyticsEvent {
        /**
         * Built once at construction from the rawValue fields. It is declared in the body, so
         * equals, hashCode and toString ignore it, while copy() rebuilds it from the new values.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "object_uid" to objectUid.rawValue,
            "object_type" to objectType,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Kept after parameters because initializers run in declaration order, so freeze() only
         * runs once the map has been built.
         */
        init {
            freeze()
        }

        /**
         * Fixes the event key. The primary constructor accepts any name, so the key is only
         * guaranteed when this constructor is used.
         */
        constructor(
            issueUid: UUIDParameterRepresentable,
            objectUid: UUIDParameterRepresentable,
            objectType: String
        ) : this("issue.reference.remove", issueUid, objectUid, objectType)
    }

    
    data class IssueRemoveIssueAnnotationSuccess(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val sheetUid: String,
        val documentUid: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "sheet_uid" to sheetUid,
            "document_uid" to documentUid,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            issueUid: UUIDParameterRepresentable,
            sheetUid: String,
            documentUid: String
        ) : this("issue.remove.issue_annotation.success", issueUid, sheetUid, documentUid)
    }

    
    data class IssueSearchClick(
        override val name: String,
        val text: String
    ) : AnalyticsEvent {
        /**
         * Every event repeats the same tool_id and library tag literals, so changing either means
         * editing each class.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "text" to text,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            text: String
        ) : this("issue.search.click", text)
    }

    /**
     * Analytics event for tracking the creation of a new custom field in the settings.
     *
     * This event records details about the custom field being created, such as:
     * - The unique identifier of the custom field.
     * - The title of the custom field.
     * - The field type.
     * - The number of dropdown options, if any.
     */
    data class IssueSettingCustomFieldCreate(
        override val name: String,
        val customFieldUuid: UUIDParameterRepresentable,
        val title: String,
        val fieldType: CustomFieldTypes,
        val dropdownOptionCount: Int?
    ) : AnalyticsEvent {
        /**
         * A null dropdownOptionCount stays in the map as a null value rather than being left out.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "custom_field_uuid" to customFieldUuid.rawValue,
            "title" to title,
            "field_type" to fieldType.rawValue,
            "dropdown_option_count" to dropdownOptionCount,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            customFieldUuid: UUIDParameterRepresentable,
            title: String,
            fieldType: CustomFieldTypes,
            dropdownOptionCount: Int?
        ) : this(
            "issue.setting.custom_field.create",
            customFieldUuid,
            title,
            fieldType,
            dropdownOptionCount
        )
    }

    /**
     * Analytics event for tracking the deletion of a custom field in the settings.
     *
     * This event records the unique identifier of the custom field being deleted.
     */
    data class IssueSettingCustomFieldDelete(
        override val name: String,
        val customFieldUuid: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "custom_field_uuid" to customFieldUuid.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            customFieldUuid: UUIDParameterRepresentable
        ) : this(
            "issue.setting.custom_field.delete",
            customFieldUuid
        )
    }

}
