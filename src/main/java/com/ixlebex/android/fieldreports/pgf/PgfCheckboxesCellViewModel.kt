/*
 * Holds a multi-select cell whose stored value is a list of preset short labels. Construction
 * builds one checkbox per preset, in preset order, and checks those whose label is already stored.
 * Later cell editability changes are forwarded to every checkbox. Each click toggles one checkbox
 * and rewrites the whole stored list.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.views.pgf.PgfUnsupportedValueNameException

class PgfCheckboxesCellViewModel @Throws(PgfUnsupportedValueNameException::class) constructor(
    valuesRow: PgfValuesRow,
    layoutElementJson: LayoutElementJson,
    isEditable: Boolean,
    labelPrefix: String,
    context: Context,
    focusChangeOrEditedListener: PGFFocusChangeOrEditedListener,
    pgfValuesListener: PgfValueRowUpdatedListener
) : CellViewModel(
    valuesRow, layoutElementJson, isEditable, labelPrefix, context, focusChangeOrEditedListener,
    pgfValuesListener
) {
    val checkboxes: List<PgfCheckboxViewModel>

    /**
     * Rebuilt from the stored value on each access. Null means nothing is checked, and duplicates
     * in the stored list collapse to one entry.
     */
    private val checkedValues: Set<String>
        get() {
            return if (valueObject() == null) {
                setOf()
            } else (valueObject() as List<String>).toSet()
        }

    init {
        // Matching is by short label only, so two presets sharing a label load as both checked or
        // both unchecked.
        checkboxes = layoutElementJson.presets.map {
            PgfCheckboxViewModel(
                this,
                it,
                isEditableObservable.get()
            ).also { vm ->
                if (checkedValues.contains(it.shortLabel)) vm.setSelected(
                    true
                )
            }
        }

        isEditableObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val observableBoolean = sender as ObservableBoolean
                for (checkbox in checkboxes) {
                    checkbox.isEditableField.set(observableBoolean.get())
                }
            }
        })
    }

    /**
     * Toggles from the checkbox's current state, then derives the new list from the stored value
     * rather than from the checkboxes. Example: with stored [A, B], clicking checked B gives [A].
     * Clicking unchecked C then gives [A, C], because the set keeps insertion order and new labels
     * go last.
     */
    fun onClick(pgfCheckboxViewModel: PgfCheckboxViewModel) {
        val selected = !pgfCheckboxViewModel.isSelected.get()
        pgfCheckboxViewModel.setSelected(selected)
        val updatedSet = if (selected) {
            checkedValues.plus(pgfCheckboxViewModel.shortLabel)
        } else {
            checkedValues.minus(pgfCheckboxViewModel.shortLabel)
        }
        setValueObject(updatedSet.toList())
        onUnfocusedOrEdited()
    }

    override val isEmpty: Boolean get() = super.isEmpty && checkboxes.isEmpty()
}
