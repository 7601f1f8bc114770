/*
 * Builds a checkbox table row from XML. The init block reads the row type, right accessory,
 * checkbox state and three text lines, inflates the layout and accessory, applies the texts and
 * state, then recycles the attributes. checkboxState is the one live property, and every later
 * assignment is forwarded to the checkbox view through applyCheckboxState.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.android.alloy.R

class AlloyTableRowCheckbox @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRowCheckbox(context, attrs, defStyle) {

    override val tableRowType: TableRowType
    override val tableRowAccessory: TableRowAccessory

    var checkboxState: AlloyCheckBox.State = AlloyCheckBox.State.OFF
        set(value) {
            field = value
            applyCheckboxState(value)
        }

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTableRowCheckbox, defStyle, 0)
        val tableRowTypeInt = a.getInt(R.styleable.AlloyTableRowCheckbox_alloyTableRowType, TableRowType.ONE_LINE.ordinal)
        tableRowType = TableRowType.values()[tableRowTypeInt]

        val rightAccessoryInt = a.getInt(R.styleable.AlloyTableRowCheckbox_alloyRightAccessory, TableRowAccessory.NONE.ordinal)
        tableRowAccessory = TableRowAccessory.values()[rightAccessoryInt]

        // The default is OFF's ordinal, because the property initializer runs before init and its
        // setter does not fire for that initial value.
        val stateInt = a.getInt(R.styleable.AlloyTableRowCheckbox_state, checkboxState.ordinal)
        val acbState = AlloyCheckBox.State.values()[stateInt]

        val title = a.getString(R.styleable.AlloyTableRowCheckbox_alloyTitleText) ?: ""
        val secondaryText = a.getString(R.styleable.AlloyTableRowCheckbox_alloySecondaryText) ?: ""
        val tertiaryText = a.getString(R.styleable.AlloyTableRowCheckbox_alloyTertiaryText) ?: ""

        inflateByType()
        inflateRightAccessory()
        applyTitle(title)
        applySecondaryText(secondaryText)
        applyTertiaryText(tertiaryText)
        // The XML state is stored in checkboxState, which pushes it to the view.
        checkboxState = acbState

        a.recycle()
    }

    private fun applyCheckboxState(state: AlloyCheckBox.State) {
        checkboxView.setState(state)
    }
}
