/*
 * Builds a text-only table row from XML attributes: init reads the row type, right accessory and
 * the title, secondary and tertiary text, inflates the row and its accessory, then applies the
 * three texts, each defaulting to an empty string when absent.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyTableRowTextOnly @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRowTextOnly(context, attrs, defStyle) {
    override val tableRowType: TableRowType
    override val tableRowAccessory: TableRowAccessory

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTableRowTextOnly, defStyle, 0).apply {
            val tableRowTypeAttrValue = getInt(R.styleable.AlloyTableRowTextOnly_alloyTableRowType, TableRowType.ONE_LINE.ordinal)
            // Enum attributes are read as ordinals into values(), so XML values must follow
            // declaration order; absent ones default to ONE_LINE and NONE.
            tableRowType = TableRowType.values()[tableRowTypeAttrValue]

            val accessoryAttrValue = getInt(R.styleable.AlloyTableRowTextOnly_alloyRightAccessory, TableRowAccessory.NONE.ordinal)
            tableRowAccessory = TableRowAccessory.values()[accessoryAttrValue]

            val titleAttrValue = getString(R.styleable.AlloyTableRowTextOnly_alloyTitleText) ?: ""
            val secondaryAttrValue = getString(R.styleable.AlloyTableRowTextOnly_alloySecondaryText) ?: ""
            val tertiaryAttrValue = getString(R.styleable.AlloyTableRowTextOnly_alloyTertiaryText) ?: ""

            inflateByType()
            inflateRightAccessory()

            applyTitle(titleAttrValue)
            applySecondaryText(secondaryAttrValue)
            applyTertiaryText(tertiaryAttrValue)
            // Recycled last, because the TypedArray must not be read afterwards.
            recycle()
        }
    }
}
