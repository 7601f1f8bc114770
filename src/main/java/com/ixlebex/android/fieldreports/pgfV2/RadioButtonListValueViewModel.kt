/*
 * Backs a single-select form question: it builds one option per preset in the element's JSON, adds
 * a RadioButtonListValueModel to the form controller, and checks whether a required answer is
 * complete. The chosen answer is stored as the option's short label, which is the value that the
 * completion check compares.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.dmodel.PgfValuesRow
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class RadioButtonListValueViewModel(labelPrefix: String?,
                                    elementViewModelData: ElementViewModelData,
                                    editableRelay: BehaviorRelay<Boolean>,
                                    onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
                                    onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>) :
        ValueViewModel(labelPrefix, elementViewModelData, editableRelay, onPersistPgfValueUpdate, onUserPgfValuesRowUpdate) {
    val radioButtons: List<RadioSingleButtonViewModel>

    /**
     * Empty only when the base value is empty and the preset list produced no options.
     */
    override fun isEmpty(): Boolean {
        return super.isEmpty() && radioButtons.isEmpty()
    }

    override fun analyticsQuestionType(): String {
        return ANALYTICS_QUESTION_TYPE
    }

    /**
     * The Epoxy ID joins the list index and identification, so index 3 with identification "q7"
     * gives "3q7".
     */
    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = RadioButtonListValueModel_(this)
        model.id("$listIndex$identification")
        controller.add(model)
    }

    /**
     * Optional questions always pass. A required one passes only when it is not empty and its
     * value equals some option's short label; otherwise it turns on the error display and returns
     * false.
     */
    override fun isRequiredAndCompleted(): Boolean {
        if (!layoutElementJson.isRequired) {
            return true
        }
        var found = false
        // A required answer counts as completed only when the stored value matches one of the option labels
        for (singleButtonModel in radioButtons) {
            singleButtonModel.getShortLabel()?.let { shortLabel ->
                if (shortLabel == valueObject as? String) {
                    found = true
                }
            }
        }
        if (!isEmpty() && found) {
            return true
        }
        shouldShowError.accept(true)
        return false
    }

    companion object {
        private const val ANALYTICS_QUESTION_TYPE = "single_select"
    }

    /**
     * One option per preset, kept in preset order, which is the order the buttons are drawn in.
     */
    init {
        radioButtons = layoutElementJson.presets.map { presetJson ->
            RadioSingleButtonViewModel(presetJson)
        }
    }
}
