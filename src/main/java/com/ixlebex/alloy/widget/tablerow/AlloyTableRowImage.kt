/*
 * Reads row type, right accessory and three texts from XML attributes, falling back to the theme's
 * default style. It builds the row's views from the type and accessory, then applies the texts.
 * The image itself comes only from setImageResource.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.ixlebex.android.alloy.R

/**
 * Image row configured from XML attributes; the image is set in code.
 */
class AlloyTableRowImage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRowImage(context, attrs, defStyle) {

    override val tableRowType: TableRowType
    override val tableRowAccessory: TableRowAccessory

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTableRowImage, defStyle, 0)
        val tableRowTypeInt = a.getInt(R.styleable.AlloyTableRowImage_alloyTableRowType, TableRowType.ONE_LINE.ordinal)
        // The attribute's integer is used as an index into the enum, so attribute values must
        // follow the enum's declaration order.
        tableRowType = TableRowType.values()[tableRowTypeInt]

        val rightAccessoryInt = a.getInt(R.styleable.AlloyTableRowImage_alloyRightAccessory, TableRowAccessory.NONE.ordinal)
        tableRowAccessory = TableRowAccessory.values()[rightAccessoryInt]

        // A missing text becomes an empty string rather than null.
        val title = a.getString(R.styleable.AlloyTableRowImage_alloyTitleText) ?: ""
        val secondaryText = a.getString(R.styleable.AlloyTableRowImage_alloySecondaryText) ?: ""
        val tertiaryText = a.getString(R.styleable.AlloyTableRowImage_alloyTertiaryText) ?: ""

        inflateByType()
        inflateRightAccessory()
        applyTitle(title)
        applySecondaryText(secondaryText)
        applyTertiaryText(tertiaryText)

        // The typed array is released only after every attribute has been read.
        a.recycle()
    }

    /**
     * A null id clears the image (0 is no resource for ImageView).
     */
    fun setImageResource(@DrawableRes resId: Int?) {
        imageView.setImageResource(resId ?: 0)
    }
}
