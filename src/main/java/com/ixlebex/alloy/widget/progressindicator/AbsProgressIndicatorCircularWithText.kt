/*
 * Ring indicator whose inner slot holds a text view, available in all four sizes. Text and
 * visibility are stored in properties and forwarded to the AlloyTextView found by id; while none
 * is found, the forwarding does nothing. canInflateTextView inflates the inner slot only for
 * EXTRA_LARGE, so smaller rings never show text.
 */
package com.ixlebex.alloy.widget.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R

abstract class AbsProgressIndicatorCircularWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyProgressIndicatorRing
) : AbsProgressIndicatorCircular(context, attrs, defStyle) {

    protected var progressSize = Size.MEDIUM

    /**
     * Like text, the default is not pushed to the view; only assignments reach it.
     */
    var isTextVisible: Boolean = false
        set(value) {
            field = value
            setAlloyTextVisibility(value)
        }

    var text: String = ""
        set(value) {
            field = value
            setAlloyProgressText(value)
        }

    override val innerView: AlloyTextView?
        get() = binding.root.findViewById<View>(R.id.indicatorInnerView) as? AlloyTextView

    protected fun canInflateTextView() {
        when (progressSize) {
            Size.EXTRA_LARGE -> inflateInnerView()
            else -> {}
        }
    }

    /**
     * Every Size maps to a layout here, so unlike the icon variant no size throws.
     */
    override val progressIndicatorLayout: Int
        get() = when (progressSize) {
            Size.EXTRA_LARGE -> R.layout.alloy_progress_indicator_ring_extralarge
            Size.SMALL -> R.layout.alloy_progress_indicator_ring_small
            Size.MEDIUM -> R.layout.alloy_progress_indicator_ring_medium
            Size.LARGE -> R.layout.alloy_progress_indicator_ring_large
        }

    private fun setAlloyProgressText(text: String) {
        innerView?.text = text
    }

    private fun setAlloyTextVisibility(value: Boolean) {
        innerView?.visibility = if (value) View.VISIBLE else View.GONE
    }
}
