// Stand-in for the PSPDFKit PDF SDK's PdfThumbnailGrid (not served by Maven Central): the page-grid view a
// layout declares. Its only caller is a view binding that holds it, so it is a plain, empty container here.
package com.pspdfkit.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PdfThumbnailGrid @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
