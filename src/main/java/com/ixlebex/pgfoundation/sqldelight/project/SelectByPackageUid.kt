/*
 * Holds one flat result row pairing a document's identity, name, folder and lineage with one
 * version's storage location, size, version numbers, creation and update audit fields, derivative
 * state and a latest-version flag. Nullable fields such as bubbleUrn, mimeType, displayVersion,
 * relativeFilePath and type may be absent in a row.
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
 * As a data class, two rows are equal only when every one of these fields matches.
 */
data class SelectByPackageUid(
  val documentUid: DocumentUid,
  val lineageUrn: URN,
  val bubbleUrn: URN?,
  val name: String,
  val description: String,
  val storageBucketKey: String,
  val storageObjectKey: String,
  val storageSize: Long,
  val mimeType: String?,
  val parentFolderUid: FolderUid,
  val internalVersion: Long,
  val displayVersion: Long?,
  val uid: DocumentVersionUid,
  val createdAt: AbsoluteDateTime,
  val createdBy: String,
  val createdByName: String,
  val updatedAt: AbsoluteDateTime,
  val updatedBy: String,
  val updatedByName: String,
  val derivativeState: DbEnum<DocumentDerivativeState>,
  val relativeFilePath: String?,
  val type: BinaryType?,
  val isLatestVersion: Boolean
)
