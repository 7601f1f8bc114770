package com.evrinex.analyticslib

class AnalyticsEvents {

    /// Edited a root cause
    data class IssueSettingRootCauseEdit(
        override val name: String,
        val rootCauseUid: UUIDParameterRepresentable,
        val rcCategoryName: String,
        val editedTitle: String?,
        val editedStatus: ActiveStatus?
    ) : AnalyticsEvent {

        /**
         * Fixes the event name; the primary constructor still accepts any name, and both paths run
         * the same init.
         */
        constructor (
            rootCauseUid: UUIDParameterRepresentable,
            rcCategoryName: String,
            editedTitle: String?,
            editedStatus: ActiveStatus?
        ) :
                this(
                    "issue.setting.root_cause.edit",
                    rootCauseUid,
                    rcCategoryName,
                    editedTitle,
                    editedStatus
                )

        /**
         * Not a constructor property, so data-class equals, hashCode and copy ignore it; copy
         * reruns init and rebuilds the map from the copied fields.
         */
        override val parameters: Map<String, Any?>

        init {
            // A null edit stays in the map as a key with a null value; a null editedStatus gives
            // null instead of reading rawValue.
            parameters = mapOf(
                "root_cause_uid" to rootCauseUid.rawValue,
                "rc_category_name" to rcCategoryName,
                "edited_title" to editedTitle,
                "edited_status" to editedStatus?.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
            // Called last, after parameters is assigned, so freeze receives a fully initialized
            // object.
            freeze(this)
        }
    }

    /// Created a category
    data class IssueSettingTypeCategoryCreate(
        override val name: String,
        val categoryUid: UUIDParameterRepresentable,
        val title: String,
        val issueTypesCount: Int,
        val status: ActiveStatus
    ) : AnalyticsEvent {

        constructor (
            categoryUid: UUIDParameterRepresentable,
            title: String,
            issueTypesCount: Int,
            status: ActiveStatus
        ) :
                this(
                    "issue.setting.type_category.create",
                    categoryUid,
                    title,
                    issueTypesCount,
                    status
                )

        override val parameters: Map<String, Any?>

        init {
            // Every event in this file adds the same tool_id and analyticsLib entries next to its
            // own fields.
            parameters = mapOf(
                "category_uid" to categoryUid.rawValue,
                "title" to title,
                "issue_types_count" to issueTypesCount,
                "status" to status.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }
    }

    /// Deleted a category
    data class IssueSettingTypeCategoryDelete(
        override val name: String,
        val categoryUid: UUIDParameterRepresentable
    ) : AnalyticsEvent {

        /**
         * Only categoryUid is passed in; name is fixed to the delete event.
         */
        constructor (categoryUid: UUIDParameterRepresentable) :
                this("issue.setting.type_category.delete", categoryUid)

        override val parameters: Map<String, Any?>

        init {
            parameters = mapOf(
                "category_uid" to categoryUid.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }
    }

    /// Edited a category
    data class IssueSettingTypeCategoryEdit(
        override val name: String,
        val categoryUid: UUIDParameterRepresentable,
        val editedTitle: String?,
        val editedStatus: ActiveStatus?
    ) : AnalyticsEvent {

        constructor (
            categoryUid: UUIDParameterRepresentable,
            editedTitle: String?,
            editedStatus: ActiveStatus?
        ) :
                this(
                    "issue.setting.type_category.edit",
                    categoryUid,
                    editedTitle,
                    editedStatus
                )

        override val parameters: Map<String, Any?>

        init {
            // Same keys as the root-cause edit without rc_category_name; nulls are kept as null
            // values.
            parameters = mapOf(
                "category_uid" to categoryUid.rawValue,
                "edited_title" to editedTitle,
                "edited_status" to editedStatus?.rawValue,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }
    }

    /// Created a type
    data class IssueSettingTypeCreate(
        override val name: String,
        val typeUid: UUIDParameterRepresentable,
        val title: String,
        val category: String,
        val status: ActiveStatus,
        val pinLabel: String
    ) :
        AnalyticsEvent {

        constructor (
            typeUid: UUIDParameterRepresentable,
            title: String,
            category: String,
            status: ActiveStatus,
            pinLabel: String
        ) :
                this("issue.setting.type.create", typeUid, title, category, status, pinLabel)

        override val parameters: Map<String, Any?>

        init {
            // status is reduced to its rawValue; the other fields are sent as given.
            parameters = mapOf(
                "type_uid" to typeUid.rawValue,
                "title" to title,
                "category" to category,
                "status" to status.rawValue,
                "pin_label" to pinLabel,
                "tool_id" to "issues",
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }
    }

}
