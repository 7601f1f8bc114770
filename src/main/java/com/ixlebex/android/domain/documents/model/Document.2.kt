package com.ixlebex.android.domain.documents.model

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import java.time.Instant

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
            fun getTypeByName(name: String?): Namespace {
                // The match is exact and case-sensitive; null or any unlisted value yields UNKNOWN
                // rather than failing.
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

    val fileExtension: String
        get() = getFileExtension(sourceName)

    enum class Type {
        FOLDER,
        FILE,
        UNKNOWN;

        companion object {
            fun getTypeByName(name: String): Type {
                return try {
                    // Upper-casing makes the match case-insensitive, so "folder" gives FOLDER. A
                    // name matching no constant makes valueOf throw, which is turned into UNKNOWN.
                    valueOf(name.uppercase())
                } catch (exception: Exception) {
                    UNKNOWN
                }
            }
        }
    }

    data class Version(
        val uid: String,
        val projectUid: String,
        val documentUid: String,
        val s3Key: String,
        val createdAt: Instant,
        val size: Int
    )
}
