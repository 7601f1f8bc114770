package com.ixlebex.alloy.widget.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTileImageTextViewBinding

/**
 * An [AlloyTileView] that displays an image together with a primary text and
 * optional secondary text.
 */
class AlloyTileImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyTileImageText
) : AlloyTileView(context, attrs, defStyle) {

    /**
     * Declared before the init block, so the binding exists when init sets the texts.
     */
    private val binding: AlloyTileImageTextViewBinding =
        AlloyTileImageTextViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays 0 when alloySrc is not set, and that value is passed to setResource.
     */
    private var alloySrc: Int = 0

    override val bindingView: View get() = binding.root

    override fun getEnableSelectableButton(): Boolean = true

    init {
        // defStyle is used as the default style attribute, so the theme's alloyTileImageText style
        // fills in attributes that the XML leaves out.
        context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTileImageTextView, defStyle, 0)
            .apply {
                alloySrc = getResourceId(R.styleable.AlloyTileImageTextView_alloySrc, alloySrc)
                // A missing text attribute becomes an empty string rather than null.
                val primaryText =
                    getString(R.styleable.AlloyTileMetaDataView_alloyPrimaryText) ?: ""
                val secondaryText =
                    getString(R.styleable.AlloyTileMetaDataView_alloySecondaryText) ?: ""
                updateBackground(R.drawable.alloy_tile_outline_bg_default)
                setResource(alloySrc)
                setPrimaryText(primaryText)
                setSecondaryText(secondaryText)
            }.recycle()
    }

    /**
     * Hides the selectable button if it was shown.
     */
    fun hideSelectableOption() {
        hideSelectableButton()
    }

    /**
     * Shows the selectable button. To handle the button being pressed attach an [OnClickListener]
     * to the widget.
     */
    fun showSelectableOption() {
        showSelectableButton()
    }
}
