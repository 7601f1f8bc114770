/*
 * Implements the progress contract for ring-shaped indicators built from one ring binding. The
 * binding holds two stubs, indicatorProgress and indicatorInnerView. Subclasses choose their
 * layouts through progressIndicatorLayout and innerViewLayout, then inflate them with
 * inflateProgressView and inflateInnerView. Progress, max and indeterminate are pushed to whatever
 * CircularProgressIndicator the id lookup finds; while it finds none, those calls do nothing.
 */
package com.ixlebex.alloy.widget.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyProgressIndicatorRingBinding

abstract class AbsProgressIndicatorCircular @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyProgressIndicatorRing
) : AbsProgressIndicator<AlloyProgressIndicatorRingBinding>(context, attrs, defStyle) {
    /**
     * Inflated during construction and attached to this view, so subclass init blocks can already
     * use binding.
     */
    override val binding = AlloyProgressIndicatorRingBinding.inflate(layoutInflater, this)
    protected abstract val innerView: View?
    protected abstract val progressIndicatorLayout: Int
    protected abstract val innerViewLayout: Int

    /*
     * Enum will determine which size should be attached to the ProgressIndicator
     * Can be [SMALL], [MEDIUM], [LARGE] or [EXTRA_LARGE].
     */
    enum class Size {
        SMALL, MEDIUM, LARGE, EXTRA_LARGE
    }

    /**
     * Safe cast: returns null when the id is absent or the view has another type.
     */
    protected inline fun <reified T : View> getInnerView(@IdRes id: Int): T? {
        return binding.root.findViewById<View>(id) as? T
    }

    private val progressIndicator: CircularProgressIndicator?
        get() = binding.root.findViewById<View>(R.id.indicatorProgress) as? CircularProgressIndicator

    /**
     * A ViewStub can be inflated only once, so this and inflateProgressView are meant to run a
     * single time each.
     */
    protected fun inflateInnerView() {
        binding.indicatorInnerView.run {
            setLayoutResource(innerViewLayout)
            inflate()
        }
    }

    protected fun inflateProgressView() {
        binding.indicatorProgress.run {
            setLayoutResource(progressIndicatorLayout)
            inflate()
        }
    }

    override fun setAlloyProgress(progress: Int) {
        // Passing true lets the material indicator animate from the old value to the new one.
        progressIndicator?.setProgressCompat(progress, true)
    }

    override fun setAlloyProgressMax(max: Int) {
        progressIndicator?.max = max
    }

    /**
     * A visible indicator is hidden before the mode changes and then shown again. show is called
     * even when the indicator was not visible before.
     */
    override fun setAlloyIndeterminate(value: Boolean) {
        if (progressIndicator?.visibility == View.VISIBLE) {
            progressIndicator?.hide()
        }

        progressIndicator?.isIndeterminate = value
        progressIndicator?.show()
    }
}
