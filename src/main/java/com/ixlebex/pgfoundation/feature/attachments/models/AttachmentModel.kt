/*
 * Holds an attachment's identity, file metadata and local file paths, and derives from them a
 * lowercase extension, a size that falls back to zero, and whether the file can have a thumbnail.
 * The companion joins and splits form-item-level entity ids, which combine a form instance uid and
 * a field uid with a plus sign.
 */
package com.ixlebex.pgfoundation.feature.attachments.models

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import java.util.Locale

/**
 * An internal representation of an attachment for the SDK. [isDeletedLocally] marks attachments
 * that have been deleted locally.
 */
data class AttachmentModel(
    val uid: AttachmentUid,
    val lineageUrn: String?,
    val fileName: String,
    val displayName: String?,
    val fileType: String?,
    val fileSize: Long?,
    val storageUrn: String?,
    val tipVersionUrn: URN?,
    val createdAt: AbsoluteDateTime? = null,
    val createdBy: OxygenUid,
    val binaryPath: String? = null,
    val thumbnailPath: String? = null,
    val domainEntityId: String,
    val attachmentType: AttachmentType,
    val domainType: AttachmentDomain,
    val isDeletedLocally: Boolean = false
) {

    /**
     * A fileType of "PNG" gives "png", and a null fileType gives an empty string.
     */
    val extension
        get() = fileType?.lowercase(Locale.ROOT) ?: ""

    val binarySize
        get() = fileSize ?: 0L

    /**
     * The check uses the lowercased extension, so "JPG" also counts, and a null fileType never
     * matches.
     */
    val hasThumbnail
        get() = extension in listOf("png", "jpg", "jpeg", "pdf")

    companion object {

        const val domainEntityUidSeparator = "+"
        fun getFormItemLevelDomainEntityUid(
            formInstanceUid: FormInstanceUid,
            formFieldUid: FormFieldUid
        ) = getFormItemLevelDomainEntityUid(
            formInstanceUid.uidString,
            formFieldUid.uidString
        )

        // For example, "fi1" and "ff2" become "fi1+ff2".
        fun getFormItemLevelDomainEntityUid(formInstanceUid: String, formItemUid: String) =
            "$formInstanceUid$domainEntityUidSeparator$formItemUid"

        // The input must contain the separator, because split returns a single element when it is
        // absent and it[1] then fails. Only the first two parts are kept, so anything after a
        // second plus sign is dropped.
        fun parseFormItemLevelDomainEntityUid(domainEntityUid: String): Pair<String, String> =
            domainEntityUid.split(domainEntityUidSeparator).let {
                it[0] to it[1]
            }
    }
}
