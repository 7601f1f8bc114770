/*
 * Holds one result row combining a document's version, storage location, authorship and derivative
 * state with an optional viewable GUID, as an immutable value.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * As a data class, two instances are equal only when all twenty-four properties match, and copy()
 * can change single fields. Properties such as viewableGuid, type, uidPath and displayVersion are
 * nullable and may be absent, while uid, versionUid, both timestamps and the storage bucket and
 * object keys are non-null.
 */
public data class SelectDocumentAndGuidByUid (
  public val uid: DocumentUid,
  public val lineageUrn: URN,
  public val latestBubbleUrn: URN?,
  public val name: String,
  public val description: String,
  public val storageBucketKey: String,
  public val storageObjectKey: String,
  public val storageSize: Long,
  public val mimeType: String?,
  public val parentFolderUid: FolderUid,
  public val internalVersion: Long,
  public val displayVersion: Long?,
  public val versionUid: DocumentVersionUid,
  public val createdAt: AbsoluteDateTime,
  public val createdBy: String,
  public val createdByName: String,
  public val updatedAt: AbsoluteDateTime,
  public val updatedBy: String,
  public val updatedByName: String,
  public val derivativeState: DbEnum<DocumentDerivativeState>,
  public val uidPath: String?,
  public val relativeFilePath: String?,
  public val type: BinaryType?,
  public val viewableGuid: String?
)
