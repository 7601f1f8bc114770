package com.evrinex.analyticslib

class AnalyticsEvents {
    /**
     * The primary constructor takes any event name, and the secondary one below supplies the
     * default.
     */
    data class SyncProjectDlOptionsDownload(
        override val name: String,
        val projectId: UUIDParameterRepresentable,
        val defaultOptionsChanged: Boolean,
        val sheets: SheetsDownloadOption?,
        val photos: PhotosDownloadOption?,
        val files: FilesDownloadOption,
        val submittalAttachments: SubmittalAttachmentsDownloadOption?,
        val isBackgroundSyncEnabled: Boolean?,
        val attachmentsReferencesAllEnabled: Boolean?,
        val attachmentsReferencesIssuesEnabled: Boolean?,
        val attachmentsReferencesFormsEnabled: Boolean?,
        val attachmentsReferencesRfisEnabled: Boolean?,
        val attachmentsReferencesSubmittalsEnabled: Boolean?
    ) : AnalyticsEvent {
        /**
         * Built once per instance from the constructor values, and copy() runs the primary
         * constructor again, so the map follows any changed field. It is not a primary-constructor
         * property, so equals, hashCode and toString ignore it. Null options keep their keys with
         * null values, and tool_id and analyticsLib are the same on every event.
         */
        override val parameters: Map<String, Any?> =
            mapOf(
                "project_id" to projectId.getRawValue(),
                "default_options_changed" to defaultOptionsChanged,
                "sheets" to sheets?.rawValue,
                "photos" to photos?.rawValue,
                "files" to files.rawValue,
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
         * Initializers and init blocks run in declaration order, so this runs after parameters is
         * filled. Moving it above that property would make freeze() run while parameters is still
         * null.
         */
        init {
            freeze()
        }

        // Uses the default event name.
        constructor(
            projectId: UUIDParameterRepresentable,
            defaultOptionsChanged: Boolean,
            sheets: SheetsDownloadOption?,
            photos: PhotosDownloadOption?,
            files: FilesDownloadOption,
            submittalAttachments: SubmittalAttachmentsDownloadOption?,
            isBackgroundSyncEnabled: Boolean?,
            attachmentsReferencesAllEnabled: Boolean?,
            attachmentsReferencesIssuesEnabled: Boolean?,
            attachmentsReferencesFormsEnabled: Boolean?,
            attachmentsReferencesRfisEnabled: Boolean?,
            attachmentsReferencesSubmittalsEnabled: Boolean?,
        ) : this(
            name = "sync.project.dl_options.download",
            projectId = projectId,
            defaultOptionsChanged = defaultOptionsChanged,
            sheets = sheets,
            photos = photos,
            files = files,
            submittalAttachments = submittalAttachments,
            isBackgroundSyncEnabled = isBackgroundSyncEnabled,
            attachmentsReferencesAllEnabled = attachmentsReferencesAllEnabled,
            attachmentsReferencesIssuesEnabled = attachmentsReferencesIssuesEnabled,
            attachmentsReferencesFormsEnabled = attachmentsReferencesFormsEnabled,
            attachmentsReferencesRfisEnabled = attachmentsReferencesRfisEnabled,
            attachmentsReferencesSubmittalsEnabled = attachmentsReferencesSubmittalsEnabled,
        )

    }
}
