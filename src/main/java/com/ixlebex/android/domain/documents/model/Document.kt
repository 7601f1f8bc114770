/*
 * Defines the domain Document, used for both files and folders, and maps foundation DocumentModel
 * and FolderModel records into it. Both mappers fix the project mode to BUILD and the namespace to
 * DOCUMENTS; they differ in type, file type, timestamps and URNs. Namespace and Type turn raw
 * strings into enum values and fall back to UNKNOWN, and Document's getters derive a picker uid
 * and an extension from stored fields.
 */
package com.ixlebex.android.domain.documents.model

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.models.documents.FileType
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import java.time.Instant

/**
 * The extension comes from storageObjectKey, not name: "plans/A1.PDF" gives "pdf", which FileType
 * then looks up. The storage key is kept as sourceName and assetPath as relativePath.
 */
fun DocumentModel.toDomain(projectUid: ProjectUid): Document {
  // todo remove hardcoded projectmode
  return Document(
      projectMode = ProjectMode.BUILD,
      uid = uid.uidString,
      parentUid = parentFolderUid.uidString,
      path = uidPath,
      updatedByUid = updatedBy,
      createdByUid = createdBy,
      sequence = internalVersion,
      projectUid = projectUid.uidString,
      fileType = FileType.getByFileExtension(getFileExtension(storageObjectKey)).name,
      type = Document.Type.FILE,
      createdAt = createdAt.instant,
      updatedAt = updatedAt.instant,
      namespace = Document.Namespace.DOCUMENTS,
      name = name,
      sourceName = storageObjectKey,
      s3Key = null,
      versions = emptyList(),
      lineageUrn = lineageUrn.asDecoded,
      description = this.description,
      tipVersionUrn = latestBubbleUrn?.asDecoded,
      relativePath = assetPath,
      shouldOpenInLmv = hasViewableBubble,
      isRelevantToAEC3DViewerExperience = this.isRelevantToAEC3DViewerExperience(),
      isFDX = this.isFDX(),
      derivativeState = this.derivativeState,
      mimeType = mimeType
  )
}

/**
 * Folders carry no creator, version or extension here. updatedAt reuses createdAt, and sourceName
 * holds the folder name.
 */
fun FolderModel.toDomain(projectUid: ProjectUid): Document {
  // todo remove hardcoded projectmode
  return Document(
      projectMode = ProjectMode.BUILD,
      uid = uid.uidString,
      parentUid = parentUid.uidString,
      path = uidPath,
      updatedByUid = "",
      createdByUid = "",
      sequence = 0,
      projectUid = projectUid.uidString,
      fileType = "",
      type = Document.Type.FOLDER,
      createdAt = createdAt.instant,
      updatedAt = createdAt.instant,
      namespace = Document.Namespace.DOCUMENTS,
      name = name,
      sourceName = name,
      s3Key = null,
      versions = emptyList(),
      lineageUrn = urn,
      description = null,
      tipVersionUrn = null
  )
}

/**
 * Lower-cased text after the last '.', or an empty string when there is none.
 */
fun getFileExtension(fileName: String): String {
  // Passing "" as the default covers the no-dot case: "README" gives "", "a.tar.GZ" gives "gz",
  // and a trailing dot also gives "".
  return fileName.substringAfterLast('.', "").lowercase()
}

/**
 * Holds one file or folder. The FolderModel mapper leaves relativePath through mimeType at their
 * defaults, so folders get a null path, false viewer flags, SUCCESS, isOpenable true and a null
 * mime type.
 */
data class Document(
    val projectMode: ProjectMode,
    val uid: String,
    val parentUid: String?,
    val path: String?,
    val updatedByUid: String,
    val createdByUid: String,
    val sequence: Long,
    val projectUid: String,
    val fileType: String,
    val type: Type,
    val createdAt: Instant,
    val updatedAt: Instant,
    val namespace: Namespace,
    val name: String,
    val sourceName: String,
    val s3Key: String?,
    val versions: List<Version>,
    val lineageUrn: String?,
    val description: String? = null,
    val tipVersionUrn: String? = null,
    val relativePath: String? = null,
    val shouldOpenInLmv: Boolean = false,
    val isRelevantToAEC3DViewerExperience: Boolean = false,
    val isFDX: Boolean = false,
    val derivativeState: DocumentDerivativeState = DocumentDerivativeState.SUCCESS,
    val isOpenable: Boolean = true,
    val mimeType: String? = null
) {

    enum class Namespace(val string: String) {
        DOCUMENTS("documents"),
        FIELD_REPORTS(
            "field-reports"
        ),
        UNKNOWN("");

        companion object {
            /**
             * Matching uses the stored string, not the enum name: "field-reports" gives
             * FIELD_REPORTS, while "FIELD_REPORTS" and null give UNKNOWN.
             */
            fun getTypeByName(name: String?): Namespace {
                return values().firstOrNull { it.string == name } ?: UNKNOWN
            }
        }
    }
    
    val referencePickerUid: String
        get() {
            // Non-IXLEBEX documents must carry a lineageUrn; if it is null, this getter throws a
            // NullPointerException instead of returning a value.
            return if (projectMode == ProjectMode.IXLEBEX) uid else lineageUrn!!
        }

    /**
     * For files, sourceName is the storage key. For folders it is the display name, so a folder
     * named "v1.2" reports the extension "2".
     */
    val fileExtension: String
        get() = getFileExtension(sourceName)

    enum class Type {
        FOLDER,
        FILE,
        UNKNOWN;

        companion object {
            /**
             * The match ignores case, so "file" and "Folder" map to FILE and FOLDER. Any other
             * name makes valueOf throw, which is caught here and returns UNKNOWN.
             */
            fun getTypeByName(name: String): Type {
                return try {
                    valueOf(name.uppercase())
                } catch (exception: Exception) {
                    UNKNOWN
                }
            }
        }
    }

    /**
     * One stored version of a document, linked to its project and document uids, with a storage
     * key, creation time and integer size.
     */
    data class Version(
        val uid: String,
        val projectUid: String,
        val documentUid: String,
        val s3Key: String,
        val createdAt: Instant,
        val size: Int
    )
}
