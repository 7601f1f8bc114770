package com.evrinex.analyticslib

// Nested event types for document packages, uploads, document views and feedback
// forms. Each type builds its parameter map once and then freezes itself.
class AnalyticsEvents {
    data class DocumentPackageMobileFileClick(
        override val name: String,
        val downloadStatus: DownloadStatus,
        val isTip: Boolean?,
        val extension: String?,
        val path: String?,
        val projectId: String
    ) : AnalyticsEvent {
        /**
         * Because parameters is declared in the body, the data class leaves it out of equals,
         * hashCode and toString, and copy() rebuilds it from the copied fields. Each key is sent
         * exactly as spelled, and "DownloadStatus" and "IsTip" are capitalised, unlike
         * "project_id".
         */
        override val parameters: Map<String, Any?> = mapOf(
            "DownloadStatus" to downloadStatus.rawValue,
            "IsTip" to isTip,
            "Extension" to extension,
            "Path" to path,
            "project_id" to projectId,
            "tool_id" to "packages",
            "analyticsLib" to "0.1.278"
        )

        /**
         * Initializers and init blocks run in source order, so freeze() sees the finished
         * parameters map. Moving this block above the map would call freeze() before parameters is
         * assigned.
         */
        init {
            freeze()
        }

        /**
         * This constructor fixes the event name, while the primary constructor accepts any name.
         */
        constructor(
            downloadStatus: DownloadStatus,
            isTip: Boolean?,
            extension: String?,
            path: String?,
            projectId: String
        ) : this(
            "document.package_mobile.file_click",
            downloadStatus,
            isTip,
            extension,
            path,
            projectId
        )
    }

    data class DocumentUploadMobile(
        override val name: String,
        val action: UploadFileState,
        val from: UploadFileSource?,
        val folderPermission: FolderPermissionLevel?,
        val filesCount: Int?,
        val internetConnection: Boolean?,
        val projectId: String
    ) : AnalyticsEvent {
        /**
         * A null argument keeps its key with a null value, so the map always holds all eight keys.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "action" to action.rawValue,
            "from" to from?.rawValue,
            "folder_permission" to folderPermission?.rawValue,
            "files_count" to filesCount,
            "internet_connection" to internetConnection,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            action: UploadFileState,
            from: UploadFileSource?,
            folderPermission: FolderPermissionLevel?,
            filesCount: Int?,
            internetConnection: Boolean?,
            projectId: String
        ) : this(
            "document.upload_mobile",
            action,
            from,
            folderPermission,
            filesCount,
            internetConnection,
            projectId
        )
    }

    data class DocumentUploadMobileUploadList(
        override val name: String,
        val action: UploadFileListAction,
        val internetConnection: Boolean,
        val projectId: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any?> = mapOf(
            "action" to action.rawValue,
            "internet_connection" to internetConnection,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            action: UploadFileListAction,
            internetConnection: Boolean,
            projectId: String
        ) : this(
            "document.upload_mobile.upload_list",
            action,
            internetConnection,
            projectId
        )
    }

    data class DocumentView(
        override val name: String,
        val file: UUIDParameterRepresentable,
        val extension: String?,
        val path: String?,
        val permissionActions: String?,
        val mimeType: String?,
        val viewerType: FileViewerType,
        val from: Source?,
        val projectId: String
    ) : AnalyticsEvent {
        /**
         * "From" is capitalised, unlike the other keys here. Renaming it changes the emitted key.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "file" to file.rawValue,
            "extension" to extension,
            "path" to path,
            "permissionActions" to permissionActions,
            "mimeType" to mimeType,
            "viewer_type" to viewerType.rawValue,
            "From" to from?.rawValue,
            "project_id" to projectId,
            "tool_id" to "files",
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(
            file: UUIDParameterRepresentable,
            extension: String?,
            path: String?,
            permissionActions: String?,
            mimeType: String?,
            viewerType: FileViewerType,
            from: Source?,
            projectId: String
        ) : this(
            "document.view",
            file,
            extension,
            path,
            permissionActions,
            mimeType,
            viewerType,
            from,
            projectId
        )
    }

    data class FeedbackFormView(
        override val name: String,
        val source: FeedbackSource
    ) : AnalyticsEvent {
        /**
         * Unlike the document events, this event carries no project_id or tool_id.
         */
        override val parameters: Map<String, Any?> = mapOf(
            "source" to source.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze()
        }

        constructor(source: FeedbackSource) : this("feedback_form.view", source)
    }
}
