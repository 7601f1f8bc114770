/*
 * Builds an icon table row purely from XML attributes. The init block resolves the row type and
 * right accessory, defaulting to ONE_LINE and NONE, and reads the title, secondary and tertiary
 * text, with missing values becoming empty strings. It then inflates the layout and accessory,
 * applies the texts and recycles the TypedArray.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyTableRowIcon @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRowIcon(context, attrs, defStyle) {

    override val tableRowType: TableRowType
    override val tableRowAccessory: TableRowAccessory

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTableRowIcon, defStyle, 0)
        val tableRowTypeInt = a.getInt(R.styleable.AlloyTableRowIcon_alloyTableRowType, TableRowType.ONE_LINE.ordinal)
        tableRowType = TableRowType.values()[tableRowTypeInt]

        val rightAccessoryInt = a.getInt(R.styleable.AlloyTableRowIcon_alloyRightAccessory, TableRowAccessory.NONE.ordinal)
        tableRowAccessory = TableRowAccessory.values()[rightAccessoryInt]

        val title = a.getString(R.styleable.AlloyTableRowIcon_alloyTitleText) ?: ""
        val secondaryText = a.getString(R.styleable.AlloyTableRowIcon_alloySecondaryText) ?: ""
        val tertiaryText = a.getString(R.styleable.AlloyTableRowIcon_alloyTertiaryText) ?: ""

        // This runs only after both vals are set, because inflation branches on tableRowType.
        inflateByType()
        inflateRightAccessory()
        applyTitle(title)
        applySecondaryText(secondaryText)
        applyTertiaryText(tertiaryText)

        a.recycle()
    }
}
