/*
 * Holds the observable state of one radio button inside a radio-button cell: whether it is
 * selected, whether it is editable, and a tint color resource derived from both. Clicks are
 * forwarded to the owning cell, which deselects every sibling and then selects this one through
 * setSelected. Each change to selection or editability recomputes the tint.
 */
package com.ixlebex.android.fieldreports.pgf

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.ixlebex.android.R
import com.ixlebex.android.io.json.fieldreports.pgf.PresetJson

class PgfRadioButtonViewModel(
    private val pgfRadioButtonsCellViewModel: PgfRadioButtonsCellViewModel,
    presetJson: PresetJson,
    private val isEditable: Boolean
) {
    private val isSelected = ObservableBoolean()
    private val isEditableField = ObservableBoolean()
    private val shortLabel = presetJson.shortLabel
    private val buttonTint = ObservableInt()

    fun isSelected(): ObservableBoolean {
        return isSelected
    }

    fun isEditableField(): ObservableBoolean {
        return isEditableField
    }

    fun getShortLabel() = shortLabel

    /**
     * The callback is registered before the first tint computation so later editability changes
     * pushed in by the owning cell refresh the tint. isSelected has no callback, so setSelected
     * refreshes the tint directly.
     */
    init {
        isEditableField.set(isEditable)
        isEditableField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                setButtonTint()
            }
        })
        setButtonTint()
    }

    fun getButtonTint(): ObservableInt {
        return buttonTint
    }

    fun setSelected(selected: Boolean) {
        isSelected.set(selected)
        setButtonTint()
    }

    fun onClick(view: View) {
        pgfRadioButtonsCellViewModel.onClick(this)
    }

    /**
     * A non-editable button gets charcoal_700 whatever its selection. An editable one gets the
     * blue resource when selected and black_alpha_80 otherwise. The stored value is a color
     * resource id, not a resolved color.
     */
    private fun setButtonTint() {
        if (isEditableField.get()) {
            if (isSelected.get()) {
                buttonTint.set(R.color.autodesk_blue_500)
            } else {
                buttonTint.set(R.color.black_alpha_80)
            }
        } else {
            buttonTint.set(R.color.charcoal_700)
        }
    }
}
