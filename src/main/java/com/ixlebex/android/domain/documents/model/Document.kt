package com.ixlebex.android.domain.documents.model

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.models.documents.FileType
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel

/**
 * The extension comes from storageObjectKey, not name: "plans/A1.PDF" gives "pdf", which FileType
 * then looks up. hasPdfAsset is true exactly when assetPath is non-null.
 */
fun DocumentModel.toDomain(projectUid: ProjectUid): Document {
  // todo remove hardcoded projectmode
  return Document(
      projectMode = ProjectMode.BUILD,
      uid = uid.uidString,
      parentUid = parentFolderUid.uidString,
      uidPath = uidPath,
      updatedBy = updatedBy,
      createdBy = createdBy,
      version = internalVersion,
      projectUid = projectUid.uidString,
      extension = FileType.getByFileExtension(getFileExtension(storageObjectKey)).name,
      type = Document.Type.FILE,
      createdAt = createdAt.instant,
      updatedAt = updatedAt.instant,
      namespace = Document.Namespace.DOCUMENTS,
      name = name,
      imageUrl = storageObjectKey,
      thumbnailUrl = null,
      markupUids = emptyList(),
      lineageUrn = lineageUrn.asDecoded,
      description = this.description,
      latestBubbleUrn = latestBubbleUrn?.asDecoded,
      assetPath = assetPath,
      hasViewableBubble = hasViewableBubble,
      isRelevantToAEC3DViewerExperience = this.isRelevantToAEC3DViewerExperience,
      isFDX = this.isFDX,
      derivativeState = this.derivativeState,
      hasPdfAsset = this@toDomain.assetPath != null,
      mimeType = mimeType
  )
}

/**
 * Folders carry no creator, version or extension here. updatedAt reuses createdAt, and imageUrl
 * holds the folder name.
 */
fun FolderModel.toDomain(projectUid: ProjectUid): Document {
  // todo remove hardcoded projectmode
  return Document(
      projectMode = ProjectMode.BUILD,
      uid = uid.uidString,
      parentUid = parentUid.uidString,
      uidPath = uidPath,
      updatedBy = "",
      createdBy = "",
      version = 0,
      projectUid = projectUid.uidString,
      extension = "",
      type = Document.Type.FOLDER,
      createdAt = createdAt.instant,
      updatedAt = createdAt.instant,
      namespace = Document.Namespace.DOCUMENTS,
      name = name,
      imageUrl = name,
      thumbnailUrl = null,
      markupUids = emptyList(),
      lineageUrn = urn,
      description = null,
      latestBubbleUrn = null
  )
}

/**
 * Lower-cased text after the last '.', or an empty string when there is none.
 */
fun getFileExtension(fileName: String): String {
  // "a.b.PDF" gives "pdf"; "README" and "file." both give an empty string.
  return fileName.substringAfterLast('.', "").lowercase()
}
