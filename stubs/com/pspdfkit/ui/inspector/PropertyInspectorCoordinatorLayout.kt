// Stand-in for the PSPDFKit PDF SDK's PropertyInspectorCoordinatorLayout (not served by Maven Central): the
// container a layout declares for the annotation property inspector. Its only caller in the build is a view
// binding that holds it, so it is a plain, empty container here.
package com.pspdfkit.ui.inspector

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PropertyInspectorCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
