package com.evrinex.analyticslib

class AnalyticsEvents {
    /**
     * Every option and flag is nullable, so an event can report only the settings the user
     * changed.
     */
    data class SyncProjectDlOptionsEditApply(
        override val name: String,
        val projectId: UUIDParameterRepresentable,
        val sheets: SheetsDownloadOption?,
        val photos: PhotosDownloadOption?,
        val submittalAttachments: SubmittalAttachmentsDownloadOption?,
        val isBackgroundSyncEnabled: Boolean?,
        val attachmentsReferencesAllEnabled: Boolean?,
        val attachmentsReferencesIssuesEnabled: Boolean?,
        val attachmentsReferencesFormsEnabled: Boolean?,
        val attachmentsReferencesRfisEnabled: Boolean?,
        val attachmentsReferencesSubmittalsEnabled: Boolean?
    ) : AnalyticsEvent {
        /**
         * Fixes the event name; the primary constructor accepts any name but still sends the same
         * parameter keys.
         */
        constructor(
            projectId: UUIDParameterRepresentable,
            sheets: SheetsDownloadOption?,
            photos: PhotosDownloadOption?,
            submittalAttachments: SubmittalAttachmentsDownloadOption?,
            isBackgroundSyncEnabled: Boolean?,
            attachmentsReferencesAllEnabled: Boolean?,
            attachmentsReferencesIssuesEnabled: Boolean?,
            attachmentsReferencesFormsEnabled: Boolean?,
            attachmentsReferencesRfisEnabled: Boolean?,
            attachmentsReferencesSubmittalsEnabled: Boolean?,
        ) : this(
            "sync.project.dl_options_edit.apply",
            projectId,
            sheets,
            photos,
            submittalAttachments,
            isBackgroundSyncEnabled,
            attachmentsReferencesAllEnabled,
            attachmentsReferencesIssuesEnabled,
            attachmentsReferencesFormsEnabled,
            attachmentsReferencesRfisEnabled,
            attachmentsReferencesSubmittalsEnabled
        )

        /**
         * Built once from the constructor values and kept outside the primary constructor, so
         * equals, hashCode and copy ignore it; copy() rebuilds it from the copied fields. A null
         * option still appears as a key with a null value, e.g. photos = null gives "photos" to
         * null.
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "project_id" to projectId.rawValue,
                "sheets" to sheets?.rawValue,
                "photos" to photos?.rawValue,
                "submittal_attachments" to submittalAttachments?.rawValue,
                "is_background_sync_enabled" to isBackgroundSyncEnabled,
                "attachments_references_all_enabled" to attachmentsReferencesAllEnabled,
                "attachments_references_issues_enabled" to attachmentsReferencesIssuesEnabled,
                "attachments_references_forms_enabled" to attachmentsReferencesFormsEnabled,
                "attachments_references_rfis_enabled" to attachmentsReferencesRfisEnabled,
                "attachments_references_submittals_enabled" to attachmentsReferencesSubmittalsEnabled,
                "tool_id" to "projects",
                "analyticsLib" to "0.1.278"
            )

        /**
         * Kotlin runs initializers in declaration order, so parameters is already built when
         * freeze() runs; moving this block above the parameters property would call freeze()
         * before that map is assigned.
         */
        init {
            freeze()
        }
    }

    data class SyncProjectDlOptionsEditView(
        override val name: String,
        val projectId: UUIDParameterRepresentable,
        val toolName: ToolName,
    ) : AnalyticsEvent {
        constructor(
            projectId: UUIDParameterRepresentable,
            toolName: ToolName,
        ) : this(
            "sync.project.dl_options_edit.view",
            projectId,
            toolName
        )

        override val parameters: Map<String, Any?> =
            mapOf(
                "project_id" to projectId.rawValue,
                "tool_name" to toolName.rawValue,
                "tool_id" to "projects",
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }

    data class SyncProjectDlOptionsView(
        override val name: String,
        val projectId: UUIDParameterRepresentable,
    ) : AnalyticsEvent {
        constructor(
            projectId: UUIDParameterRepresentable,
        ) : this(
            "sync.project.dl_options.view",
            projectId
        )

        override val parameters: Map<String, Any?> =
            mapOf(
                "project_id" to projectId.rawValue,
                "tool_id" to "projects",
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    data class TeamGroupView(
        override val name: String,
        val project: String,
        val groupName: String,
        val groupUid: String,
    ) : AnalyticsEvent {
        constructor(
            project: String,
            groupName: String,
            groupUid: String,
        ) : this(
            "team.group.view",
            project,
            groupName,
            groupUid
        )
        /**
         * Unlike the sync events, project is a plain String sent as is, and tool_id is "team", not
         * "projects".
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "project" to project,
                "group_name" to groupName,
                "group_uid" to groupUid,
                "tool_id" to "team",
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
}
