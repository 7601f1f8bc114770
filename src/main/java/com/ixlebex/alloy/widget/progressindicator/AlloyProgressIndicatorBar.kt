/*
 * Shows a linear progress indicator with an optional text label. The base-class hooks for value,
 * maximum and mode forward to binding.progressIndicator, the text properties write to
 * binding.progressText, and the init block seeds both from styled XML attributes.
 */
package com.ixlebex.alloy.widget.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyProgressIndicatorBarBinding

class AlloyProgressIndicatorBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyProgressIndicatorBar
) : AbsProgressIndicator<AlloyProgressIndicatorBarBinding>(context, attrs, defStyle) {
    /**
     * This is declared above the init block so it is inflated before the setters called there
     * touch it, because Kotlin runs initializers in declaration order.
     */
    override val binding = AlloyProgressIndicatorBarBinding.inflate(layoutInflater, this)

    override fun setAlloyProgress(progress: Int) {
        // Passing true animates from the current value instead of jumping.
        binding.progressIndicator.setProgressCompat(progress, true)
    }

    override fun setAlloyProgressMax(max: Int) {
        binding.progressIndicator.max = max
    }

    override fun setAlloyIndeterminate(value: Boolean) {
        // hide a visible indicator while switching mode, then show it again
        if (binding.progressIndicator.visibility == View.VISIBLE) {
            binding.progressIndicator.hide()
        }
        // show() runs whatever the prior visibility was, so the indicator is visible after any
        // mode switch.
        binding.progressIndicator.isIndeterminate = value
        binding.progressIndicator.show()
    }

    /**
     * The default sets only the backing field, so the setter runs only on later assignments.
     */
    var text: String = ""
        set(value) {
            field = value
            setAlloyProgressText(value)
        }

    private fun setAlloyProgressText(text: String) {
        binding.progressText.text = text
    }

    var isTextVisible: Boolean = false
        set(value) {
            field = value
            setAlloyTextVisibility(value)
        }

    private fun setAlloyTextVisibility(value: Boolean) {
        binding.progressText.visibility = if (value) VISIBLE else GONE
    }

    init {
        // Values come from the XML tag first, then from the theme style that defStyle references;
        // recycle() returns the array for reuse.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlloyProgressIndicatorBar,
            defStyle,
            0
        )

        val initProgress = array.getInt(R.styleable.AlloyProgressIndicatorBar_android_progress, 0)
        progress = initProgress
        text = array.getString(R.styleable.AlloyProgressIndicatorBar_android_text) ?: ""
        isTextVisible = array.getBoolean(R.styleable.AlloyProgressIndicatorBar_alloyIsTextVisible, false)
        isIndeterminate = array.getBoolean(R.styleable.AlloyProgressIndicatorBar_alloyIsIndeterminate, false)

        array.recycle()
    }
}
