/*
 * Holds one document's data as an immutable value: its identifiers, lineage URN, storage bucket
 * and object keys with size, parent folder, version numbers, creation and update audit fields, and
 * derivative state wrapped in DbEnum. Nothing here reads or writes it; callers build it whole
 * through the constructor.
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
 * Being a data class, equality, hashCode and copy cover all 23 properties. The six nullable ones
 * (latestBubbleUrn, mimeType, displayVersion, uidPath, relativeFilePath, type) may be absent,
 * while internalVersion is always present.
 */
public data class SelectByParentFolderUid(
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
        public val type: BinaryType?
)
