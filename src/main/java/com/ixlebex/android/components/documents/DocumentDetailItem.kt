/*
 * Holds, in one immutable value, what a document detail view needs: identity and revision, names,
 * timestamps, where the document lives, and flags for how it may be opened. A sealed Path
 * separates an attachment's folder from a document's path.
 */
package com.ixlebex.android.components.documents

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState

data class DocumentDetailItem(
    val documentUid: String,
    val documentRevision: Long,
    val title: String,
    val fileType: String,
    val sourceName: String,
    val createdAt: Long,
    val updatedAt: Long,
    val path: Path,
    val relativePath: String?,
    val projectMode: ProjectMode,
    val shouldOpenInLmv: Boolean,
    val versionURN: URN?,
    val lineageURN: URN?,
    val isFDX: Boolean = false,
    val description: String? = null,
    val derivativeState: DocumentDerivativeState = DocumentDerivativeState.SUCCESS,
    val isOpenable: Boolean = true,
    val mimeType: String? = null
) {
    /**
     * Path is sealed, so a when over it must handle both Attachment and Document; either one may
     * carry a null location.
     */
    sealed class Path {
        data class Attachment(val folder: String?) : Path()
        data class Document(val path: String?) : Path()
    }
}
