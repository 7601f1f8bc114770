/*
 * Builds CoreResourceDownload requests for attachments, sheets and form thumbnails, all funnelled
 * through one private builder that copies the project, item, file name and download code from the
 * FileItem. Attachment URLs come from the injected RegionEnvironment, while sheet and thumbnail
 * callers pass their URL directly. A null priority falls back to the item type's default priority.
 */
package com.ixlebex.android.io.filesystem

import android.text.TextUtils
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.io.network.CacahueteUrlHelper
import com.ixlebex.core.enums.DownloadPriorityLevel
import com.ixlebex.core.interfaces.CoreResourceDownload
import com.ixlebex.pgfoundation.network.RegionEnvironment
import javax.inject.Inject

class CoreResourceDownloadFactory
@Inject constructor(
    private val environment: RegionEnvironment
) {
    fun createResourceDownloadAttachment(
            sourceFileItem: FileItem,
            projectUid: String,
            attachmentUid: String,
            attachmentName: String,
            sourceName: String,
            priority: Int?
    ): CoreResourceDownload {
        // TextUtils.isEmpty picks sourceName whenever attachmentName is empty, so attachmentName
        // "" with sourceName "plan.pdf" gives the description "plan.pdf".
        return createCoreResourceDownload(sourceFileItem,
                CacahueteUrlHelper.getAttachAssetURL(environment, projectUid, attachmentUid).toString(),
                if (TextUtils.isEmpty(attachmentName)) sourceName else attachmentName,
                priority)
    }

    fun createResourceDownloadSheet(sourceFileItem: FileItem, sheetName: String, pugUrl: String, priority: Int?)
            : CoreResourceDownload {
        return createCoreResourceDownload(sourceFileItem, pugUrl, sheetName, priority)
    }

    fun createResourceDownloadFormThumb(fileItem: FileItem, formThumbUrl: String, description: String,
                                        priority: Int?): CoreResourceDownload {
        return createCoreResourceDownload(fileItem, formThumbUrl, description, priority)
    }

    private fun createCoreResourceDownload(
            fileItem: FileItem,
            downloadUrl: String,
            description: String,
            priority: Int?
    ): CoreResourceDownload {
        // Any non-null priority, even 0, wins over the type's default; only null falls back to
        // fileItem.fileItemType.defaultPriority before DownloadPriorityLevel.from converts it.
        return CoreResourceDownload(
                downloadUrl,
                fileItem.projectUid,
                fileItem.itemUid,
                fileItem.fileName,
                description,
                fileItem.fileItemType.resourceDownloadCode,
                DownloadPriorityLevel.from(priority ?: fileItem.fileItemType.defaultPriority)
        )
    }
}
