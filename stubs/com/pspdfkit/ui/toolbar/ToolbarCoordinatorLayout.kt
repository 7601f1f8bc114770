// Stand-in for the PSPDFKit PDF SDK's ToolbarCoordinatorLayout (not served by Maven Central): the container a
// layout declares for the contextual toolbars. It shows one ContextualToolbar at a time across its width; the
// animate flags are accepted and not used.
package com.pspdfkit.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class ToolbarCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var contextualToolbar: ContextualToolbar<*>? = null

    fun isDisplayingContextualToolbar(): Boolean = contextualToolbar != null

    /** Shows [toolbar] in place of the one shown before, if any. */
    fun displayContextualToolbar(toolbar: ContextualToolbar<*>, animate: Boolean) {
        if (toolbar === contextualToolbar) return
        removeContextualToolbar(animate)
        (toolbar.parent as? ViewGroup)?.removeView(toolbar)
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        contextualToolbar = toolbar
    }

    fun removeContextualToolbar(animate: Boolean) {
        contextualToolbar?.let { removeView(it) }
        contextualToolbar = null
    }
}
