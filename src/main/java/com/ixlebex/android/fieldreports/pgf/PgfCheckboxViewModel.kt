/*
 * Backs one checkbox inside a checkboxes cell, labelled by its preset's short label. Clicks go to
 * the owning cell, which toggles selection through setSelected. The tint is recomputed on
 * selection changes and on editability changes pushed into isEditableField.
 */
package com.ixlebex.android.fieldreports.pgf

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.io.json.fieldreports.pgf.PresetJson

class PgfCheckboxViewModel(
    private val pgfCheckboxesCellViewModel: PgfCheckboxesCellViewModel,
    presetJson: PresetJson,
    isEditable: Boolean
) {
    val isEditable: Boolean = isEditable
    val isSelected = ObservableBoolean()
    val isEditableField = ObservableBoolean()
    val shortLabel: String? = presetJson.shortLabel
    val buttonTint = ObservableInt()
    /**
     * Chosen once from the constructor flag. Unlike the tint, it is not tied to isEditableField.
     */
    val textColor: AlloyTextView.TextColor =
        if (isEditable) AlloyTextView.TextColor.Primary else AlloyTextView.TextColor.Secondary

    init {
        isEditableField.set(isEditable)
        isEditableField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                setButtonTint()
            }
        })
        setButtonTint()
    }

    fun setSelected(selected: Boolean) {
        isSelected.set(selected)
        setButtonTint()
    }

    fun onClick(view: View) {
        pgfCheckboxesCellViewModel.onClick(this)
    }

    /**
     * Read-only state overrides selection: a non-editable checkbox gets the same tint whether it
     * is checked or not. Stores a color resource id.
     */
    fun setButtonTint() {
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
