// Stand-in for the PSPDFKit PDF SDK's PdfUtils (not served by Maven Central), with the one helper the app calls.
package com.pspdfkit.utils

import android.graphics.RectF

object PdfUtils {
    /** The smallest rectangle holding all of the given ones; empty for an empty list. */
    @JvmStatic
    fun createPdfRectUnion(rects: List<RectF>): RectF {
        val union = RectF()
        rects.forEachIndexed { i, rect -> if (i == 0) union.set(rect) else union.union(rect) }
        return union
    }
}
