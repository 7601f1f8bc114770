/*
 * Ring indicator whose inner slot holds an image, supported only in the medium, large and extra
 * large sizes. progressSize selects both the ring layout and the icon dimension, and SMALL makes
 * either lookup throw IllegalArgumentException. setAlloyIconSize sets the size on the inner stub's
 * layout params, which a ViewStub passes on to the view it inflates.
 */
package com.ixlebex.alloy.widget.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.alloy.R

abstract class AbsProgressIndicatorCircularWithIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyProgressIndicatorRing
) : AbsProgressIndicatorCircular(context, attrs, defStyle) {

    /**
     * Read on every access by the layout and icon getters, so set it before inflating or sizing.
     */
    protected var progressSize = Size.MEDIUM
    override val innerView: AlloyImageView?
        get() = binding.root.findViewById<View>(R.id.indicatorInnerView) as? AlloyImageView

    override val progressIndicatorLayout: Int
        get() = when (progressSize) {
            Size.MEDIUM -> R.layout.alloy_progress_indicator_ring_medium
            Size.LARGE -> R.layout.alloy_progress_indicator_ring_large
            Size.EXTRA_LARGE -> R.layout.alloy_progress_indicator_ring_extralarge
            else -> throw IllegalArgumentException("The current size is not available for this component")
        }

    private enum class ProgressIconSize(@DimenRes val dimen: Int) {
        MEDIUM(R.dimen.alloy_progressindicator_icon_medium),
        LARGE(R.dimen.alloy_progressindicator_icon_large),
        EXTRA_LARGE(R.dimen.alloy_progressindicator_icon_extra_large)
    }

    /**
     * Example: for LARGE this yields ProgressIconSize.LARGE, and setAlloyIconSize then reads
     * alloy_progressindicator_icon_large as whole pixels.
     */
    private val iconSize: ProgressIconSize
        get() = when (progressSize) {
            Size.MEDIUM -> ProgressIconSize.MEDIUM
            Size.LARGE -> ProgressIconSize.LARGE
            Size.EXTRA_LARGE -> ProgressIconSize.EXTRA_LARGE
            else -> throw IllegalArgumentException("The current size is not available for this component")
        }

    protected fun setAlloyIconSize() {
        val iconSize = resources.getDimensionPixelSize(iconSize.dimen)
        binding.indicatorInnerView.apply {
            // The non-null cast throws if the stub has no layout params. Width and height get the
            // same value, which keeps the icon square.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                height = iconSize
                width = iconSize
            }
        }
    }
}
