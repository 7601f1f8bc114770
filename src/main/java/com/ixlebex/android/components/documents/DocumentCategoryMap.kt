package com.ixlebex.android.components.documents

import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory as PgDocumentCategory

object DocumentCategoryMap {

    /**
     * Determine which [DocumentCategory] the provided file type or MIME type maps
     * to.
     *
     * @param fileType File type (extension).
     * @param mimeType MIME type.
     * @return [DocumentCategory] or EMPTY.
     */
    @JvmStatic
    fun getDocumentCategory(fileType: String?, mimeType: String? = null): DocumentCategory {
        // A null fileType yields EMPTY, whatever the mimeType. Lowercasing makes "PDF" and "pdf"
        // map the same.
        return fileType
                ?.toLowerCase()
                ?.let { PgDocumentCategory.getByFileExtension(it, mimeType)
                    .toApp() } ?: DocumentCategory.EMPTY
    }
}
