package com.ixlebex.android.components.documents

import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory as PgDocumentCategory

/**
 * The when has no else branch, so a new PgDocumentCategory constant will not compile until it is
 * mapped here.
 */
fun PgDocumentCategory.toApp(): DocumentCategory {
    return when (this) {
        PgDocumentCategory.PDF -> DocumentCategory.PDF
        PgDocumentCategory.IMAGE -> DocumentCategory.IMAGE
        PgDocumentCategory.SPREADSHEET -> DocumentCategory.SPREADSHEET
        PgDocumentCategory.TEXT -> DocumentCategory.TEXT
        PgDocumentCategory.VIDEO -> DocumentCategory.VIDEO
        PgDocumentCategory.EMPTY -> DocumentCategory.EMPTY
        PgDocumentCategory.FDX -> DocumentCategory.FDX
        PgDocumentCategory.COMPOSITE -> DocumentCategory.COMPOSITE
    }
}
