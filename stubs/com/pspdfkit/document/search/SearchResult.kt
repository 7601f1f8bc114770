// Stand-in for the PSPDFKit PDF SDK's SearchResult (not served by Maven Central): one text match on a page.
package com.pspdfkit.document.search

import android.graphics.RectF

class SearchResult(
    @JvmField val pageIndex: Int,
    @JvmField val textBlock: TextBlock
) {
    /** The matched text and the page rectangles (PDF points) it covers. */
    class TextBlock(@JvmField val text: String, @JvmField val pageRects: List<RectF>)
}
