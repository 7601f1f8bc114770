/*
 * Builds a single-choice cell from a layout element's presets, with one radio button view model
 * per preset. It keeps the cell's stored value equal to the short label of the chosen button. On
 * creation a button starts selected if its short label equals the current value. A click stores
 * the label, deselects all buttons, selects the clicked one and reports through
 * onUnfocusedOrEdited. Editability changes on the cell are copied to every button.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.views.pgf.PgfUnsupportedValueNameException

class PgfRadioButtonsCellViewModel @Throws(PgfUnsupportedValueNameException::class) constructor(
    valuesRow: PgfValuesRow,
    layoutElementJson: LayoutElementJson,
    isEditable: Boolean,
    labelPrefix: String,
    context: Context,
    focusChangeOrEditedListener: PGFFocusChangeOrEditedListener,
    pgfValuesListener: PgfValueRowUpdatedListener
) : CellViewModel(
    valuesRow,
    layoutElementJson,
    isEditable,
    labelPrefix,
    context,
    focusChangeOrEditedListener,
    pgfValuesListener
) {

    private val radioButtons: List<PgfRadioButtonViewModel>

    init {
        isEditableObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The sender is taken to be the ObservableBoolean this callback was added to.
                val isEditable = sender as ObservableBoolean
                for (pgfRadioButtonViewModel in getRadioButtons()) {
                    pgfRadioButtonViewModel.isEditableField().set(isEditable.get())
                }
            }
        })


        val presets = layoutElementJson.presets
        radioButtons = presets.map { presetJson ->
            PgfRadioButtonViewModel(
                this,
                presetJson,
                isEditableObservable.get()
            ).apply {
                // A null current value never matches a non-null label. If several presets share
                // the matching label, each of them starts selected.
                if (getCheckedValue() == presetJson.shortLabel) {
                    setSelected(true)
                }
            }
        }
    }

    /**
     * The cast throws if the stored value is non-null and not a String.
     */
    private fun getCheckedValue(): String? = valueObject() as String?

    fun getRadioButtons(): List<PgfRadioButtonViewModel> {
        return radioButtons
    }

    fun onClick(pgfRadioButtonViewModel: PgfRadioButtonViewModel) {
        // A preset without a short label leaves the stored value unchanged but still becomes the
        // selected button.
        pgfRadioButtonViewModel.getShortLabel()?.let { setValueObject(it) }
        for (pgfRadioButtonViewModels in radioButtons) {
            pgfRadioButtonViewModels.setSelected(false)
        }
        pgfRadioButtonViewModel.setSelected(true)

        onUnfocusedOrEdited()
    }

    /**
     * The cell is empty only when the base reports empty and the layout supplied no presets, so a
     * cell with at least one preset is never empty.
     */
    override val isEmpty: Boolean
        get() = super.isEmpty && radioButtons.isEmpty()
}
