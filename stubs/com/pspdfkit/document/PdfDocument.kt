// Stand-in for the PSPDFKit PDF SDK's PdfDocument (not served by Maven Central), with only the members the
// project calls. PdfDocumentLoader opens it over the platform's PdfRenderer.
package com.pspdfkit.document

import android.content.Context
import android.graphics.Bitmap
import com.pspdfkit.utils.Size

interface PdfDocument {
    /**
     * The page's size in PDF points.
     */
    fun getPageSize(pageIndex: Int): Size

    /**
     * The page drawn on white into a new bitmap of the given size in pixels.
     */
    fun renderPageToBitmap(context: Context, pageIndex: Int, width: Int, height: Int): Bitmap
}
