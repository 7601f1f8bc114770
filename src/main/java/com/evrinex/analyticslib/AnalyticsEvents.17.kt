package com.evrinex.analyticslib

// This file shows part of the AnalyticsEvents class: nested event types for issue actions,
// covering comment adds, attachment add/click/remove, issue create cancel and click, and issue annotation success.
class AnalyticsEvents {
    // region Issue Create Events
    data class IssueAddComments(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val numberOfMembers: Int,
        val numberOfRoles: Int,
        val numberOfCompanies: Int,
        val aggregatedMentionees: Int
    ) : AnalyticsEvent {

        /**
         * Fixes the event name to "issue.add.comments". The primary constructor still accepts any
         * name, so callers should use this overload to keep the name and its parameters matched.
         */
        constructor(
            issueUid: UUIDParameterRepresentable,
            numberOfMembers: Int,
            numberOfRoles: Int,
            numberOfCompanies: Int,
            aggregatedMentionees: Int
        ) : this(
            "issue.add.comments",
            issueUid, numberOfMembers, numberOfRoles, numberOfCompanies, aggregatedMentionees
        )
        /**
         * Built once at construction and not part of equals or hashCode, since it sits outside the
         * primary constructor. Two events compare by name and the listed fields only.
         */
        override val parameters: Map<String, Any> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "number_of_members" to numberOfMembers,
            "number_of_roles" to numberOfRoles,
            "number_of_companies" to numberOfCompanies,
            "aggregated_mentionees" to aggregatedMentionees,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            // Runs after parameters is assigned, because Kotlin runs property initializers and
            // init blocks in declaration order. Moving this block above the map would pass a
            // half-built object.
            freeze(this)
        }
    }
    data class IssueAttachmentAdd(
        override val name: String,
        val attachmentFileType: String,
    ) : AnalyticsEvent {
        constructor(
            attachmentFileType: String,
        ) : this(
            "issue.attachment.add", attachmentFileType
        )
        /**
         * Every event in this region adds the same "tool_id" and "analyticsLib" entries next to
         * its own keys.
         */
        override val parameters: Map<String, Any> = mapOf(
            "attachment_file_type" to attachmentFileType,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    data class IssueAttachmentClick(
        override val name: String,
        val attachmentFileType: String,
    ) : AnalyticsEvent {
        constructor(
            attachmentFileType: String,
        ) : this(
            "issue.attachment.click", attachmentFileType
        )
        override val parameters: Map<String, Any> = mapOf(
            "attachment_file_type" to attachmentFileType,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    data class IssueAttachmentRemove(
        override val name: String,
        val attachmentFileType: String
    ) : AnalyticsEvent {
        constructor(
            attachmentFileType: String,
        ) : this(
            "issue.attachment.remove", attachmentFileType
        )
        override val parameters: Map<String, Any> = mapOf(
            "attachment_file_type" to attachmentFileType,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    data class IssueCreateCancel(
        override val name: String
    ) : AnalyticsEvent {
        /**
         * Takes no arguments, so the event name is the only varying data and parameters holds just
         * the shared entries.
         */
        constructor(
        ) : this(
            "issue.create.cancel"
        )
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    data class IssueCreateClick(
        override val name: String
    ) : AnalyticsEvent {
        constructor(
        ) : this(
            "issue.create.click"
        )
        override val parameters: Map<String, Any> = mapOf(
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    data class IssueCreateIssueAnnotationSuccess(
        override val name: String,
        val issueUid: UUIDParameterRepresentable,
        val sheetUid: String,
        val annotationUid: String
    ) : AnalyticsEvent {
        constructor(
            issueUid: UUIDParameterRepresentable,
            sheetUid: String,
            annotationUid: String
        ) : this(
            "issue.create.issue_annotation.success",
            issueUid, sheetUid, annotationUid
        )
        /**
         * sheetUid and annotationUid are sent as given, while issueUid is sent as its rawValue.
         */
        override val parameters: Map<String, Any> = mapOf(
            "issue_uid" to issueUid.rawValue,
            "sheet_uid" to sheetUid,
            "annotation_uid" to annotationUid,
            "tool_id" to "issues",
            "analyticsLib" to "0.1.278"
        )
        init {

            freeze(this)
        }
    }
    // endregion

}
