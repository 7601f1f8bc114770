package com.ixlebex.alloy.widget.toast

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.ContentViewCallback
import com.ixlebex.alloy.utils.addPunctuation
import com.ixlebex.alloy.utils.makeGone
import com.ixlebex.alloy.utils.makeVisible
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyToastContentViewBinding

/**
 * The base class for all Alloy toasts. Sets up the internal content view.
 *
 * @param context - The Context the view is running in, through which it can access the current theme, resources, etc.
 * @param attrs - The attributes of the XML tag that is inflating the view.
 * @param defStyle - The default style to apply to this view. If 0, no style will be applied (beyond what is included
 *                   in the theme). This may either be an attribute resource, whose value will be retrieved from the
 *                   current theme, or an explicit style resource.
 */
@SuppressLint("ViewConstructor")
abstract class AbsAlloyToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyToastStyle
) :
    MaterialCardView(context, attrs, defStyle), ContentViewCallback {

    /**
     * Inflated with this card as parent, so the content layout is attached to the card right away.
     */
    protected val binding = AlloyToastContentViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Set here after inflation, so this radius replaces any corner radius taken from the
        // style.
        radius = resources.getDimension(R.dimen.grid_x2)
    }

    /**
     * Property initializers run in order of declaration, so these must stay below binding or they
     * would read it before it is assigned.
     */
    val closeIcon = binding.closeIcon

    val subtitle = binding.subtitle

    /**
     * A bar at zero never counts as complete, even when max is 0; with max 100, progress 100 gives
     * true.
     */
    val isProgressCompleted: Boolean
        get() = binding.progress.progress >= binding.progress.max && binding.progress.progress != 0

    /**
     * Sets up the the internal layout.
     *
     * @param config - The configuration to apply to the view.
     * @return The `AlloyImageView` that is used as the icon in the toast. Note, this is especially useful for changing
     * the tint color on the fly.
     */
    fun setupInternalLayout(config: AlloyToast.Config): AlloyImageView {
        with(binding) {
            // A null title becomes an empty string; with autoFormat the first character is
            // uppercased and addPunctuation is applied.
            title.text = if (config.autoFormat) {
                (config.title ?: "").replaceFirstChar { it.uppercaseChar() }.addPunctuation()
            } else {
                config.title ?: ""
            }

            // Visibility follows the raw config value, not the formatted text.
            title.visibility = if (config.title.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            closeIcon.visibility = if (config.isDismissible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            progress.visibility = if (config.isProgressEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }

            subtitle.text = if (config.autoFormat) {
                (config.subtitle ?: "").replaceFirstChar { it.uppercaseChar() }.addPunctuation()
            } else {
                config.subtitle ?: ""
            }

            // Unlike the title, an empty subtitle stays INVISIBLE, so it still takes up its space.
            subtitle.visibility = if (config.subtitle.isNullOrEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            // hasSubtitleLink may be null, and null counts as false.
            if (!config.subtitle.isNullOrEmpty() && true == config.hasSubtitleLink) {
                subtitle.setAlloyTextColor(AlloyTextView.TextColor.Interactive)
                subtitle.isClickable = true
            }

            return icon.apply {
                config.iconColor?.apply { setAlloyTint(this) }
                // When iconRes is null the icon is hidden and any tint above is left in place.
                config.iconRes?.also {
                    setImageResource(it)
                    makeVisible()
                } ?: makeGone()
            }
        }
    }

    /**
     * Sets the maximum value of the progress bar.
     *
     * @param maxProgress - The maximum progress to apply to the view.
     */
    fun setMaxProgress(maxProgress: Int) {
        binding.progress.max = maxProgress
    }

    /**
     * Updates the progress bar with the new [progress] value.
     *
     * @param progress The progress to apply to the view.
     */
    fun updateCurrentProgress(progress: Int) {
        binding.progress.setProgressCompat(progress, true)
    }

    /**
     * Updates the progress bar with the new [currentProgress] and [maxProgress] values.
     *
     * @param currentProgress The current progress to apply to the view.
     * @param maxProgress The maximum progress to apply to the view.
     */
    fun updateCurrentWithMaxProgress(currentProgress: Int, maxProgress: Int) {
        // Max must be set first because the bar clamps progress to its max; with an old max of
        // 100, progress 150 for a new max of 200 would otherwise show as 100.
        setMaxProgress(maxProgress)
        updateCurrentProgress(currentProgress)
    }
}
