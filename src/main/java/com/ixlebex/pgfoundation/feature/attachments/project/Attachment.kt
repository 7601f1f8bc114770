/*
 * Holds one attachment table row as an immutable value, with nullable properties for optional
 * columns and plain String, Long and Boolean properties for the rest. The nested Adapter groups
 * one SQLDelight ColumnAdapter for each column whose Kotlin type is not a plain SQL type, so those
 * values can be stored as String columns and read back.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/** Row of the attachment table. Columns with custom types are mapped through [Adapter]. */
public data class Attachment(
    val uid: AttachmentUid,
    val lineageUrn: String?,
    val fileName: String,
    val displayName: String?,
    val fileType: String?,
    val fileSize: Long?,
    val storageUrn: String?,
    val tipVersionUrn: URN?,
    val createdAt: AbsoluteDateTime?,
    val createdBy: OxygenUid,
    val binaryPath: String?,
    val thumbnailPath: String?,
    val domainEntityId: String,
    val attachmentType: DbEnum<AttachmentType>,
    val domainType: DbEnum<AttachmentDomain>,
    val isDeletedLocally: Boolean,
) {
    /**
     * Each of the six adapters encodes its Kotlin type to a String for storage and decodes it on
     * read. The caller builds one instance and passes it to the PGProjectDatabase factory, which
     * uses it to map these columns.
     */
    public class Adapter(
        public val uidAdapter: ColumnAdapter<AttachmentUid, String>,
        public val tipVersionUrnAdapter: ColumnAdapter<URN, String>,
        public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        public val createdByAdapter: ColumnAdapter<OxygenUid, String>,
        public val attachmentTypeAdapter: ColumnAdapter<DbEnum<AttachmentType>, String>,
        public val domainTypeAdapter: ColumnAdapter<DbEnum<AttachmentDomain>, String>,
    )
}
