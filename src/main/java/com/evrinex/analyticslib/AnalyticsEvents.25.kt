package com.evrinex.analyticslib

/**
 * Analytics events for issue settings, issue templates, landing views and licensing trial pages.
 * Each class builds its parameter map once and then freezes itself.
 */
object AnalyticsEvents {
    /**
     * The secondary constructor fixes the event name, while the primary constructor accepts any
     * name. Since parameters is not a constructor property, data-class equals, hashCode and
     * toString ignore it, and copy() rebuilds it from the copied values.
     */
    data class IssueSettingTypeDelete(
        override val name: String,
        val typeUid: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        constructor(typeUid: UUIDParameterRepresentable) : this(
            name = "issue.setting.type.delete",
            typeUid = typeUid
        )

        /**
         * Property initializers and init blocks run in declaration order, so this map is built
         * before freeze() in init. Moving init above it would freeze the event before parameters
         * is set.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "type_uid" to typeUid.rawValue,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class IssueSettingTypeEdit(
        override val name: String,
        val typeUid: UUIDParameterRepresentable,
        val category: String,
        val editedTitle: String?,
        val editedStatus: ActiveStatus?,
        val editedPinLabel: String?
    ) : AnalyticsEvent {
        constructor(
            typeUid: UUIDParameterRepresentable,
            category: String,
            editedTitle: String?,
            editedStatus: ActiveStatus?,
            editedPinLabel: String?
        ) : this(
            name = "issue.setting.type.edit",
            typeUid = typeUid,
            category = category,
            editedTitle = editedTitle,
            editedStatus = editedStatus,
            editedPinLabel = editedPinLabel
        )

        /**
         * The three edited fields may be null. Their keys are still present, with null values, so
         * consumers must treat "key present, value null" as "not edited".
         */
        override val parameters: Map<String, Any?> = mapOf(
            "type_uid" to typeUid.rawValue,
            "category" to category,
            "edited_title" to editedTitle,
            "edited_status" to (editedStatus?.rawValue),
            "edited_pin_label" to editedPinLabel,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class IssueTemplateIssueAnnotationCreationSuccess(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val templateUid: String,
        val sheetUid: String,
        val annotationUid: String
    ) : AnalyticsEvent {
        constructor(
            issueUid: UUIDParameterRepresentable,
            templateUid: String,
            sheetUid: String,
            annotationUid: String
        ) : this(
            name = "issue.template.issue_annotation_creation.success",
            issueUid = issueUid,
            templateUid = templateUid,
            sheetUid = sheetUid,
            annotationUid = annotationUid
        )

        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "template_uid" to templateUid,
            "sheet_uid" to sheetUid,
            "annotation_uid" to annotationUid,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class IssueTemplateIssueCreationSuccess(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val templateUid: String,
    ) : AnalyticsEvent {
        constructor(
            issueUid: UUIDParameterRepresentable,
            templateUid: String
        ) : this(
            name = "issue.template.issue_creation.success",
            issueUid = issueUid,
            templateUid = templateUid
        )

        override val parameters: Map<String, Any?> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "template_uid" to templateUid,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class LandingView(
        override val name: String
    ) : AnalyticsEvent {
        constructor() : this(
            name = "landing.view"
        )

        /**
         * This event has no tool_id key, unlike the issue events.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }

    data class LicensingStartTrialPageSuccess(
        override val name: String,
        val trialExternalKey: TrialExternalKey,
    ) : AnalyticsEvent {
        constructor(
            trialExternalKey: TrialExternalKey
        ) : this(
            name = "licensing.start_trial_page.success",
            trialExternalKey = trialExternalKey
        )

        override val parameters: Map<String, Any?> = mapOf(
            "trialExternalKey" to trialExternalKey.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }
    }
}
