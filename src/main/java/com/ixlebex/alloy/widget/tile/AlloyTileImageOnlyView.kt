package com.ixlebex.alloy.widget.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTileImageOnlyViewBinding

/**
 * An [AlloyTileView] that displays only an image.
 */
class AlloyTileImageOnlyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyTileImageOnly
) : AlloyTileView(context, attrs, defStyle) {

    /**
     * Declared before the init block, so the binding exists when init runs.
     */
    private val binding: AlloyTileImageOnlyViewBinding =
        AlloyTileImageOnlyViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays 0 when alloySrc is not set, and that value is passed to setResource.
     */
    private var alloySrc: Int = 0

    override val bindingView: View get() = binding.root

    override fun getEnableSelectableButton(): Boolean = true

    init {
        // defStyle is used as the default style attribute, so the theme's alloyTileImageOnly style
        // fills in attributes that the XML leaves out.
        context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTileImageOnlyView, defStyle, 0).apply {
            alloySrc = getResourceId(R.styleable.AlloyTileImageOnlyView_alloySrc, alloySrc)
            updateBackground(R.drawable.alloy_tile_outline_bg_default)
            setResource(alloySrc)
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
