/*
 * Holds one attachment row as a typed value, with its fields in the same order and with the same
 * nullability as the Attachment table's columns. The nested Adapter collects the column converters
 * for the six fields whose types are not plain strings, numbers or booleans. Each converter maps
 * its type to a String. The query layer uses these converters when it reads and writes rows.
 */
package com.ixlebex.pgfoundation.feature.attachments.projectdev

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Being a data class, two rows are equal only when every field matches. Rows that differ only in
 * isDeletedLocally therefore count as different.
 */
public data class Attachment(
  public val uid: AttachmentUid,
  public val lineageUrn: String?,
  public val fileName: String,
  public val displayName: String?,
  public val fileType: String?,
  public val fileSize: Long?,
  public val storageUrn: String?,
  public val tipVersionUrn: URN?,
  public val createdAt: AbsoluteDateTime?,
  public val createdBy: OxygenUid,
  public val binaryPath: String?,
  public val thumbnailPath: String?,
  public val domainEntityId: String,
  public val attachmentType: DbEnum<AttachmentType>,
  public val domainType: DbEnum<AttachmentDomain>,
  public val isDeletedLocally: Boolean,
) {

  /**
   * Only uid, tipVersionUrn, createdAt, createdBy, attachmentType and domainType have converters.
   * The other fields already use types the driver reads and writes directly.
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
