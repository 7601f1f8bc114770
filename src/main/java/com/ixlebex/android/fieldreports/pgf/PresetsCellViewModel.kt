/*
 * Backs a form cell that shows its presets as buttons, one per preset, with the text centred when
 * there is only one. At construction, each button whose select value equals the row's current
 * value starts selected. Clicking a button flips its state for every button that shares its select
 * value and deselects all the others, so at most one value stays selected.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson

class PresetsCellViewModel(valuesRow: PgfValuesRow,
                           layoutElementJson: LayoutElementJson,
                           isEditable: Boolean,
                           context: Context,
                           pgfValuesListener: PgfValueRowUpdatedListener) : CellViewModel(valuesRow,
        layoutElementJson,
        isEditable,
        null,
        context,
        pgfValuesListener = pgfValuesListener) {

    private val buttons = ArrayList<PresetViewModel>()
    init {
        val selectedValue = valueObject()

        for (preset in layoutElementJson.presets) {
            // The centring flag is the same for every button, since it depends only on the preset
            // count.
            val shouldCenterText = layoutElementJson.presets.size == 1
            val button = PresetViewModel(this, preset, shouldCenterText, isEditable)
            if (selectedValue != null && selectedValue == preset.selectValue) {
                button.setSelected(true)
            }
            buttons.add(button)
        }
    }

    /**
     * The cell never counts as an incomplete required field, whatever is selected.
     */
    override val isRequiredAndCompleted: Boolean
        get() = true

    fun buttons(): List<PresetViewModel> {
        return buttons
    }

    fun onClick(clickedButton: PresetViewModel) {
        // This holds the inverse of the clicked button's current state, which becomes its new
        // state. For example, clicking a selected button turns it off, and clicking an unselected
        // one turns it on while the rest go off. If the clicked button's select value is null,
        // every button is deselected, including the clicked one.
        val wasSelected = !clickedButton.isSelected().get()
        for (button in buttons) {
            if (clickedButton.selectValue() != null && clickedButton.selectValue() == button.selectValue()) {
                button.setSelected(wasSelected)
                if (wasSelected) {
                    button.selectValue()
                }
            } else {
                button.setSelected(false)
            }
        }
    }
}
