package com.evrinex.analyticslib

// Nested issue-setting root cause event types. Each one holds its event name and fields,
// and builds the analytics parameters.
class AnalyticsEvents {
    /*** Issue Setting ***/
    data class IssueSettingRootCauseCategoryCreate(
        override val name: String,
        val rootCauseCategoryUid: UUIDParameterRepresentable,
        val title: String,
        val rootCausesCount: Int,
        val status: ActiveStatus
    ) : AnalyticsEvent {
        /**
         * Fills in the fixed event name. The primary constructor lets a caller pass any name, and
         * copy() keeps whichever name was set.
         */
        constructor(
            rootCauseCategoryUid: UUIDParameterRepresentable,
            title: String,
            rootCausesCount: Int,
            status: ActiveStatus
        ) : this("issue.setting.root_cause_category.create", rootCauseCategoryUid, title, rootCausesCount, status)

        /**
         * Built once, when the event is constructed, from the raw values of the fields. copy()
         * runs the primary constructor again, so a copied event gets a fresh map.
         */
        override val parameters: Map<String, Any> = mapOf(
            "root_cause_category_uid" to rootCauseCategoryUid.rawValue,
            "title" to title,
            "root_causes_count" to rootCausesCount,
            "status" to status.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        /**
         * Runs after the parameters initializer above, because initializers and init blocks
         * execute in declaration order. Any property declared below this block would be set after
         * freeze().
         */
        init {
            freeze()
        }
    }

    data class IssueSettingRootCauseCategoryDelete(
        override val name: String,
        val rootCauseCategoryUid: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        constructor(
            rootCauseCategoryUid: UUIDParameterRepresentable
        ) : this("issue.setting.root_cause_category.delete", rootCauseCategoryUid)

        override val parameters: Map<String, Any> = mapOf(
            "root_cause_category_uid" to rootCauseCategoryUid.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

    data class IssueSettingRootCauseCategoryEdit(
        override val name: String,
        val rootCauseCategoryUid: UUIDParameterRepresentable,
        val editedTitle: String?,
        val editedStatus: ActiveStatus?
    ) : AnalyticsEvent {
        constructor(
            rootCauseCategoryUid: UUIDParameterRepresentable,
            editedTitle: String?,
            editedStatus: ActiveStatus?
        ) : this("issue.setting.root_cause_category.edit", rootCauseCategoryUid, editedTitle, editedStatus)

        /**
         * Both edited values may be null, and their keys stay in the map with a null value rather
         * than being left out, so a consumer must accept null entries.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "root_cause_category_uid" to rootCauseCategoryUid.rawValue,
            "edited_title" to editedTitle,
            "edited_status" to editedStatus?.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

    data class IssueSettingRootCauseCreate(
        override val name: String,
        val rootCauseUid: UUIDParameterRepresentable,
        val rcCategoryName: String,
        val title: String,
        val status: ActiveStatus
    ) : AnalyticsEvent {
        constructor(
            rootCauseUid: UUIDParameterRepresentable,
            rcCategoryName: String,
            title: String,
            status: ActiveStatus
        ) : this("issue.setting.root_cause.create", rootCauseUid, rcCategoryName, title, status)

        override val parameters: Map<String, Any?> = mapOf(
            "root_cause_uid" to rootCauseUid.rawValue,
            "rc_category_name" to rcCategoryName,
            "title" to title,
            "status" to status.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }

    data class IssueSettingRootCauseDelete(
        override val name: String,
        val rootCauseUid: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        constructor(
            rootCauseUid: UUIDParameterRepresentable
        ) : this("issue.setting.root_cause.delete", rootCauseUid)

        override val parameters: Map<String, Any> = mapOf(
            "root_cause_uid" to rootCauseUid.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {
            freeze()
        }
    }
}
