/*
 * Keeps a multi-select question's checked values as a set of short labels. That set is mirrored
 * into valueObject as a list and pushed through selectedRelay, which every checkbox shares. User
 * toggles come in through onSelected and externally resolved values through onValueObjectUpdate,
 * and both end by emitting the current set.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.dmodel.PgfValuesRow
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class CheckboxesValueViewModel(
    labelPrefix: String?,
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
    onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>
) : ValueViewModel(labelPrefix, elementViewModelData, editableRelay, onPersistPgfValueUpdate, onUserPgfValuesRowUpdate) {

    var checkedValues: Set<@JvmSuppressWildcards Any?> = emptySet()

    /**
     * Starts with the empty set, so new subscribers receive a value at once.
     */
    val selectedRelay: BehaviorRelay<Set<@JvmSuppressWildcards Any?>> = BehaviorRelay.createDefault(checkedValues)

    /**
     * Creates one single view model per preset, each given the onSelected callback and the shared
     * relay.
     */
    val checkboxes = layoutElementJson.presets.map { CheckboxSingleViewModel(it, ::onSelected, selectedRelay) }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = CheckboxesValueModel_(this)
        // Prefixing the list index gives the same element distinct ids at different positions, for
        // example index 3 with identification X gives 3X.
        model.id("$listIndex$identification")
        controller.add(model)
    }

    fun onSelected(singleCheckboxViewModel: CheckboxSingleViewModel) {
        val value = singleCheckboxViewModel.getShortLabel()
        // Toggles the label: with a checked, clicking a leaves nothing checked, while clicking b
        // leaves a and b checked.
        checkedValues = if (checkedValues.contains(value)) {
            checkedValues.minus(value)
        } else {
            checkedValues.plus(value)
        }
        valueObject = checkedValues.toList()
        selectedRelay.accept(checkedValues)
    }

    fun onValueObjectUpdate(valueSet: Set<Any?>) {
        if (checkedValues != valueSet) {
            checkedValues = valueSet
        }
        // Emits even when the set is unchanged, and the checkbox subscriptions drop equal repeats.
        selectedRelay.accept(checkedValues)
    }

    override fun isEmpty(): Boolean {
        return super.isEmpty() && checkboxes.isEmpty()
    }

    override fun analyticsQuestionType(): String {
        return "multi_select"
    }

    override fun isRequiredAndCompleted(): Boolean {
        if (!layoutElementJson.isRequired) {
            return true
        }

        // True if any preset's label appears in valueObject; a null label never counts.
        val checkedValueIsPresent = checkboxes.any { singleCheckboxViewModel ->
            val value = singleCheckboxViewModel.getShortLabel()
            val list = valueObject as? List<*>
            value != null && list?.contains(value) == true
        }

        // A failed check also sets shouldShowError to true.
        return if (!isEmpty() && checkedValueIsPresent) {
            true
        } else {
            shouldShowError.accept(true)
            false
        }
    }
}
