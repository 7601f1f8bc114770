/*
 * Lays out a row of gray-tinted icons, capped at a maximum count, with a fixed gap between
 * neighbours. The cap and gap come from XML attributes, defaulting to 4 and the grid_x2 dimension;
 * setIcons stores the list and rebuilds all child views, so each call replaces the previous icons.
 */
package com.ixlebex.alloy.widget.tile

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.alloy.R

/**
 * A linearlayout of evenly spaced icons.
 */
class AlloyTileIconsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var icons: List<Icon> = emptyList()
    private var alloyTotalIcons: Int = 4
    private var alloyMarginSpace = resources.getDimension(R.dimen.grid_x2)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTileIconsView, defStyle, 0).apply {
            // The gap is read in pixels as a float and truncated with toInt when applied as a
            // margin.
            alloyMarginSpace = getDimension(R.styleable.AlloyTileIconsView_alloyMarginSpace, alloyMarginSpace)
            alloyTotalIcons = getInt(R.styleable.AlloyTileIconsView_alloyMaxIcons, alloyTotalIcons)
        }.recycle()
    }

    /**
     * Sets the icons to be displayed using a gray tint.
     */
    fun setIcons(icons: List<Icon>) {
        this.icons = icons
        displayIcons()
    }

    private fun displayIcons() {
        removeAllViews()
        icons.take(alloyTotalIcons).forEachIndexed { index, icon ->
            val imageView = AlloyImageView(context).apply {
                setImageResource(icon.iconRes)
                setAlloyTint(AlloyImageView.Tint.GRAY)
            }
            // Added before its layout params are read, so the child carries params from this
            // LinearLayout, which the cast below relies on.
            addView(imageView)

            (imageView.layoutParams as LayoutParams).apply {
                width = resources.getDimension(R.dimen.alloy_tile_icon_size).toInt()
                height = resources.getDimension(R.dimen.alloy_tile_icon_size).toInt()

                // Space between icons, none after the last displayed one
                marginEnd = when {
                    // The last shown index is the smaller of list size and cap, minus one; for
                    // example, 6 icons with a cap of 4 give a margin on indices 0 to 2 and none on
                    // index 3.
                    index < minOf(icons.size, alloyTotalIcons) - 1 -> alloyMarginSpace.toInt()
                    else -> 0
                }
            }.let { imageView.layoutParams = it }
        }
    }

    /**
     * Icons to be displayed by this view.
     */
    enum class Icon(@DrawableRes val iconRes: Int) {
        STAR(R.drawable.ic_star_filled),
        CROWN(R.drawable.ic_crown_filled),
        HIGHLIGHTER(R.drawable.ic_highlighter_filled),
        LINK(R.drawable.ic_link)
    }
}
