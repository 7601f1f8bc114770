/*
 * Gathers one attachment's fields and turns them into an AttachmentModel. The uid and timestamps
 * are generated at construction, project and type values come from the defaults, and callers set
 * the rest. generateFilename stores the extension in fileType and should run before fileItem is
 * first read, since that lazy item captures the extension at that point; build reads fileItem
 * itself.
 */
package com.ixlebex.android.components.attachments

import android.content.Context
import android.net.Uri

import com.ixlebex.android.components.attachments.component.AttachmentCreationSource
import com.ixlebex.android.components.attachments.component.AttachmentCreationType
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.extensions.fileName
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

import java.util.UUID

class AttachmentModelBuilder(preferences: Preferences, defaults: AttachmentModelDefaults) {

    var uid: String = UUID.randomUUID().toString()
    var userCreatedAt: AbsoluteDateTime = AbsoluteDateTime.now()
    /**
     * Null when preferences hold no user id; build then fails unless a creator is assigned.
     */
    var creatorId: OxygenUid? = preferences.oxygenUserId?.let(::OxygenUid)
    var creationType: AttachmentCreationType? = null
    var fileType: String? = null
    var attachmentFileName: String? = null
    var attachmentDisplayName: String = ""
    var attachmentStorageSize: Long = 0

    // Created on first access, so it uses the uid and file type current at that time.
    val fileItem by lazy {
        FileItem.newAttachmentItem(
            projectUid = defaults.projectUid,
            itemUid = uid,
            fileName = uid,
            extension = fileType
        )
    }
    /**
     * Built eagerly, so it keeps the uid from construction even if uid is reassigned later.
     */
    val thumbnailItem = FileItem.newAttachmentThumbnailItem(
        projectUid = defaults.projectUid,
        uid = uid
    )
    val createdAt: AbsoluteDateTime = AbsoluteDateTime.now()
    val domainEntityId: String? = defaults.domainEntityId
    val attachmentType: AttachmentType = defaults.attachmentType
    val attachmentDomain: AttachmentDomain = defaults.attachmentDomain

    fun generateDisplayName(context: Context, uri: Uri, source: AttachmentCreationSource): String {
        val displayName: String? = when {
            // Only gallery sources read the URI's name; others reuse attachmentFileName, and a
            // null from either becomes empty.
            source == AttachmentCreationSource.GALLERY -> uri.fileName(context)
            else -> attachmentFileName
        }
        return displayName.orEmpty()
    }

    fun generateFilename(context: Context, uri: Uri, source: AttachmentCreationSource): String {
        var fileType: String? = null
        if (source == AttachmentCreationSource.GALLERY) {
            uri.fileName(context)?.run {
                // The extension follows the last dot: "a.tar.gz" gives "gz", while "photo." gives
                // an empty, non-null string that skips the fallback below.
                val separatorIndex = lastIndexOf(".")
                if (separatorIndex != -1) {
                    fileType = substring(separatorIndex + 1, length)
                }
            }
        }
        // Without a gallery extension, the creation type's extension is used, else empty; "jpg"
        // yields "<uid>.jpg".
        fileType = fileType ?: creationType?.extension ?: ""
        // The local shadows the property; this write is what fileItem and build later read.
        this.fileType = fileType
        return "$uid.$fileType"
    }

    fun build(): AttachmentModel {
        // Throws NullPointerException if creatorId is null; a null file name or entity id becomes
        // an empty string.
        return AttachmentModel(
            uid = AttachmentUid(uid),
            lineageUrn = null,
            fileName = attachmentFileName.orEmpty(),
            displayName = attachmentDisplayName,
            fileType = fileType,
            fileSize = attachmentStorageSize,
            storageUrn = null,
            tipVersionUrn = null,
            createdAt = userCreatedAt,
            createdBy = creatorId!!,
            binaryPath = fileItem.relativeFilePath,
            thumbnailPath = thumbnailItem.relativeFilePath,
            domainEntityId = domainEntityId.orEmpty(),
            attachmentType = attachmentType,
            domainType = attachmentDomain,
        )
    }
}
