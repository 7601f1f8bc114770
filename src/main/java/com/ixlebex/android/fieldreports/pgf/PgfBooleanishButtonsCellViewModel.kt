/*
 * Holds one answer cell with three mutually exclusive buttons (truthy, falsy and not-applicable)
 * whose stored value is the chosen type's integer. Construction creates the buttons in that order
 * and preselects the one matching the stored integer. The cell then forwards its own editability
 * changes to every button. A button click comes back through onClick, which writes the new
 * integer, makes the clicked button the only selected one and notifies the edit listener.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.views.pgf.PgfUnsupportedValueNameException

class PgfBooleanishButtonsCellViewModel @Throws(PgfUnsupportedValueNameException::class) constructor(
    valuesRow: PgfValuesRow,
    layoutElementJson: LayoutElementJson,
    isEditable: Boolean,
    labelPrefix: String,
    context: Context,
    focusChangeOrEditedListener: PGFFocusChangeOrEditedListener,
    pgfValuesListener: PgfValueRowUpdatedListener
) : CellViewModel(valuesRow, layoutElementJson, isEditable, labelPrefix, context, focusChangeOrEditedListener, pgfValuesListener) {

    private val modifier: String = layoutElementJson.modifier
    val booleanishButtons: List<PgfBooleanishButtonViewModel>
    /**
     * Re-read on every access. The cast accepts only an Int or null, so any other stored type
     * throws ClassCastException.
     */
    private val checkedValue: Int?
        get() {
            return valueObject() as Int?
        }

    init {
        booleanishButtons = listOf(
                createViewModel(BooleanishType.TRUTHY),
                createViewModel(BooleanishType.FALSY),
                createViewModel(BooleanishType.NA)
        )

        // Setting each button's isEditableField fires that button's own callback, which recomputes
        // its text color.
        isEditableObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val observableBoolean = sender as ObservableBoolean
                for (booleanishButton in booleanishButtons) {
                    booleanishButton.isEditableField.set(observableBoolean.get())
                }
            }
        })
    }

    /**
     * Each button starts with the cell's current editability. Example: a stored value of 1 selects
     * only the TRUTHY button, while null or an integer outside 0..2 leaves all three unselected.
     */
    private fun createViewModel(booleanishValue: BooleanishType): PgfBooleanishButtonViewModel {
        val button = PgfBooleanishButtonViewModel(this, booleanishValue, isEditableObservable.get(), modifier)
        val checkedValue = this.checkedValue
        if (checkedValue != null && checkedValue == booleanishValue.value) {
            button.setSelected(true)
        }
        return button
    }

    /**
     * Writes the value before updating the buttons and notifying, so the listener sees the new
     * integer. Clicking the already selected button rewrites the same value and still notifies.
     */
    fun onClick(pgfBooleanishButtonViewModel: PgfBooleanishButtonViewModel) {
        setValueObject(pgfBooleanishButtonViewModel.booleanishType.value)
        for (radioButton in booleanishButtons) {
            radioButton.setSelected(false)
        }
        pgfBooleanishButtonViewModel.setSelected(true)
        onUnfocusedOrEdited()
    }

    override val isEmpty: Boolean get() = super.isEmpty && booleanishButtons.isEmpty()

    /**
     * These integers are what gets stored, and createViewModel compares stored values against
     * them, so changing them changes how existing answers are matched to buttons.
     */
    enum class BooleanishType(val value: Int) {
        FALSY(0),
        TRUTHY(1),
        NA(2)
    }
}
