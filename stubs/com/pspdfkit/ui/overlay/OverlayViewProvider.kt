// Stand-in for the PSPDFKit PDF SDK's OverlayViewProvider (not served by Maven Central): supplies the views the
// PdfFragment lays over a page.
package com.pspdfkit.ui.overlay

import android.content.Context
import android.view.View
import com.pspdfkit.document.PdfDocument

abstract class OverlayViewProvider {
    /** Views to show over the page; each carries OverlayLayoutParams. */
    open fun getViewsForPage(context: Context, document: PdfDocument, pageIndex: Int): MutableList<View> =
        mutableListOf()

    /** Called once the views of the page are attached. */
    open fun onViewsShown(pageIndex: Int, views: MutableList<View>) {}
}
