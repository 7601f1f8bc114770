/*
 * Gives each foundation-level document category an app-side twin that carries the icon resource
 * and tint used to draw it. The toApp extension converts between the two enums one to one, with
 * constants of the same name.
 */
package com.ixlebex.android.components.documents

import androidx.annotation.DrawableRes
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.components.R
import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory as PgDocumentCategory

/**
 * App side of a document category: the icon drawn for it and the tint put on that icon. The icons
 * carry their own colors, so none is tinted.
 */
enum class DocumentCategory(@DrawableRes val icon: Int, val tint: AlloyImageView.Tint) {
    PDF(R.drawable.ic_document_pdf, AlloyImageView.Tint.NO_TINT),
    IMAGE(R.drawable.ic_document_picture, AlloyImageView.Tint.NO_TINT),
    SPREADSHEET(R.drawable.ic_document_spreadsheet, AlloyImageView.Tint.NO_TINT),
    TEXT(R.drawable.ic_document_text, AlloyImageView.Tint.NO_TINT),
    VIDEO(R.drawable.ic_document_video, AlloyImageView.Tint.NO_TINT),
    EMPTY(R.drawable.ic_document_empty, AlloyImageView.Tint.NO_TINT),
    FDX(R.drawable.ic_document_fdx, AlloyImageView.Tint.NO_TINT),
    COMPOSITE(R.drawable.ic_document_composite, AlloyImageView.Tint.NO_TINT),
}

/**
 * The when has no else branch, so if the foundation enum gains a constant, this stops compiling
 * until that constant is mapped.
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
