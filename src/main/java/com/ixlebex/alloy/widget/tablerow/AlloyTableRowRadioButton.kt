/*
 * Builds a radio-button table row from XML attributes: init reads the row type, right accessory,
 * checked state and three text lines, inflates the row, then applies the texts and checked state
 * to the inherited views.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyTableRowRadioButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRowRadioButton(context, attrs, defStyle) {

    /**
     * Setting this also pushes the value to radioButtonView via applyCheckedState.
     */
    var isRowChecked: Boolean = false
        set(value) {
            field = value
            value.let {
                applyCheckedState(it)
            }
        }

    override val tableRowType: TableRowType
    override val tableRowAccessory: TableRowAccessory

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTableRowRadioButton, defStyle, 0).apply {
            // The stored int indexes values(), so XML enum values must follow declaration order;
            // when the attribute is absent it defaults to ONE_LINE's ordinal, giving ONE_LINE.
            val tableRowTypeAttrValue = getInt(R.styleable.AlloyTableRowRadioButton_alloyTableRowType, TableRowType.ONE_LINE.ordinal)
            tableRowType = TableRowType.values().get(tableRowTypeAttrValue)

            val accessoryAttrValue = getInt(R.styleable.AlloyTableRowRadioButton_alloyRightAccessory, TableRowAccessory.NONE.ordinal)
            tableRowAccessory = TableRowAccessory.values().get(accessoryAttrValue)

            // When android:checked is absent this falls back to isRowChecked, which is still false
            // here because its initializer runs before the init block.
            val androidCheckedAttrValue = getBoolean(R.styleable.AlloyTableRowRadioButton_android_checked, isRowChecked)
            val titleAttrValue = getString(R.styleable.AlloyTableRowRadioButton_alloyTitleText) ?: ""
            val secondaryAttrValue: String = getString(R.styleable.AlloyTableRowRadioButton_alloySecondaryText) ?: ""
            val tertiaryAttrValue: String = getString(R.styleable.AlloyTableRowRadioButton_alloyTertiaryText) ?: ""

            // Inflation comes before the apply calls, which write into the inflated views.
            inflateByType()
            inflateRightAccessory()

            applyTitle(titleAttrValue)
            applySecondaryText(secondaryAttrValue)
            applyTertiaryText(tertiaryAttrValue)
            applyCheckedState(androidCheckedAttrValue)
            recycle()
        }
    }

    private fun applyCheckedState(value: Boolean) {
        radioButtonView.isChecked = value
    }
}
