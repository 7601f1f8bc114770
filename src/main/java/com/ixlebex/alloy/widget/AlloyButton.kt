/*
 * Material button that supports two sizes, each choosing a text appearance, a padding rect and an
 * icon padding. The size comes from the alloyButtonSize attribute in init, and it is reapplied on
 * every alloySize assignment and every icon change, because small padding depends on whether an
 * icon is present. Reapplying a size saves the current text colors before setting the text
 * appearance and restores them afterwards, so only size changes. Text is always passed to the base
 * class as a plain String.
 */
package com.ixlebex.alloy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import com.google.android.material.button.MaterialButton
import com.ixlebex.android.alloy.R

abstract class AlloyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.alloyButtonSolid
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * The size of the button when displayed
     */
    enum class Size {
        NORMAL,

        /**
         * The smaller size to be used when needing less padding
         */
        SMALL
    }

    /**
     * The setter applies the size on every assignment; the NORMAL initializer does not run it, so
     * the first application happens in init.
     */
    var alloySize: Size = Size.NORMAL
        set(value) {
            field = value
            updateSize(value)
        }

    init {
        // Default style attribute and style resource are both 0 here, so only the XML attributes
        // and the theme are consulted for size.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyButton, 0, 0)

        //set default alloyButtonSize
        val temp = typedArray.getInt(R.styleable.AlloyButton_alloyButtonSize, 0)
        // Example: attribute value 1 gives SMALL; an absent attribute gives 0, NORMAL.
        alloySize = Size.values()[temp]

        typedArray.recycle()
    }

    /**
     * Applies the given Size to the button without changing color
     */
    private fun updateSize(size: Size) {
        // Destructures in field order: icon padding resource, text appearance resource, padding
        // rect, computed from the current icon and text.
        val (iconPadding, style, padding) = getSizeConfig(resources, size, icon, text)
        // Preserve text colors under different states
        val colors = textColors

        iconPadding.let {
            // Converts the dimension resource to pixels, dropping the fraction.
            this.iconPadding = resources.getDimension(it).toInt()
        }

        style.let {

            val left = padding.left
            val top = padding.top
            val right = padding.right
            val bottom = padding.bottom

            setTextAppearance(it)
            setTextColor(colors)
            // Padding is set after the text appearance so the size's rect is the final padding.
            setPadding(left, top, right, bottom)
        }
    }

    /**
     * Passes the text on as a plain String, dropping any spans.
     */
    @SuppressLint("DefaultLocale")
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // toString drops any spans; null stays null.
        super.setText(text?.toString(), type)
    }

    override fun setIcon(icon: Drawable?) {
        super.setIcon(icon)

        // Icon presence changes the SMALL padding rect, so the size is recomputed on each icon
        // change.
        updateSize(alloySize)
    }


    /**
     * Groups together paddings and textAppearances that we apply when changing sizes
     */
    private data class SizeConfig(
        @DimenRes val iconPaddingRes: Int,
        @StyleRes val textAppearanceRes: Int,
        val paddingRect: Rect
    )

    companion object {

        private fun getSizeConfig(
            resources: Resources,
            size: Size,
            icon: Drawable?,
            text: CharSequence?
        ): SizeConfig {
            return when (size) {
                Size.NORMAL -> {
                    // Icon-to-text spacing applies only when there is text; an icon-only button
                    // gets alloy_no_space.
                    val iconSpace = if (!text.isNullOrEmpty()) {
                        R.dimen.grid_x4
                    } else {
                        R.dimen.alloy_no_space
                    }

                    SizeConfig(iconSpace, R.style.AlloyText_Button, getNormalPaddingRect(resources))
                }

                // Unlike NORMAL, SMALL picks its padding rect by whether an icon is set.
                Size.SMALL -> {
                    val iconSpace = if (!text.isNullOrEmpty()) {
                        R.dimen.grid_x1
                    } else {
                        R.dimen.alloy_no_space
                    }

                    SizeConfig(
                        iconSpace,
                        R.style.AlloyText_Button_Small,
                        if (icon == null) getSmallPaddingRect(resources) else getSmallPaddingWithIconRect(resources)
                    )
                }
            }
        }

        /**
         * Each dimension is read in pixels as a float and truncated to int for the Rect.
         */
        private fun getNormalPaddingRect(resources: Resources): Rect {
            return Rect(
                resources.getDimension(R.dimen.alloyButtonMarginLeft).toInt(),
                resources.getDimension(R.dimen.alloyButtonMarginTop).toInt(),
                resources.getDimension(R.dimen.alloyButtonMarginRight).toInt(),
                resources.getDimension(R.dimen.alloyButtonMarginBottom).toInt()
            )
        }

        private fun getSmallPaddingRect(resources: Resources): Rect {
            return Rect(
                resources.getDimension(R.dimen.alloyButtonSmallMarginLeft).toInt(),
                resources.getDimension(R.dimen.alloyButtonSmallMarginTop).toInt(),
                resources.getDimension(R.dimen.alloyButtonSmallMarginRight).toInt(),
                resources.getDimension(R.dimen.alloyButtonSmallMarginBottom).toInt()
            )
        }

        private fun getSmallPaddingWithIconRect(resources: Resources): Rect {
            return Rect(
                resources.getDimension(R.dimen.alloyButtonSmallWithIconMarginLeft).toInt(),
                resources.getDimension(R.dimen.alloyButtonSmallWithIconMarginTop).toInt(),
                resources.getDimension(R.dimen.alloyButtonSmallWithIconMarginRight).toInt(),
                resources.getDimension(R.dimen.alloyButtonSmallWithIconMarginBottom).toInt()
            )
        }
    }
}
