/*
 * Holds the state of a three-choice question whose answer is stored as an Int code: 1 for truthy,
 * 0 for falsy, 2 for N/A, and -1 for no answer. All three button view models share the element's
 * modifier string. The companion converts between stored values, Types and radio view IDs for the
 * Epoxy model. modelBuilder adds that model to the form controller, and isRequiredAndCompleted
 * validates the answer and raises the error flag.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.dmodel.PgfValuesRow
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.pgfV2.BooleanishButtonListValueViewModel.Type.FALSY
import com.ixlebex.android.fieldreports.pgfV2.BooleanishButtonListValueViewModel.Type.NA
import com.ixlebex.android.fieldreports.pgfV2.BooleanishButtonListValueViewModel.Type.NONE
import com.ixlebex.android.fieldreports.pgfV2.BooleanishButtonListValueViewModel.Type.TRUTHY
import com.ixlebex.android.fieldreports.pgfV2.BooleanishSingleButtonViewModel.ModifierType

class BooleanishButtonListValueViewModel(
    labelPrefix: String?,
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
    onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>
) : ValueViewModel(
    labelPrefix,
    elementViewModelData,
    editableRelay,
    onPersistPgfValueUpdate,
    onUserPgfValuesRowUpdate
) {
    /**
     * Built once at construction; the modifier is only parsed when a label is read, so an unknown
     * modifier fails there rather than here.
     */
    val booleanishSingleButtons: List<BooleanishSingleButtonViewModel> = listOf(
        createSingleButtonViewModel(TRUTHY),
        createSingleButtonViewModel(FALSY),
        createSingleButtonViewModel(NA)
    )

    /**
     * NONE's -1 is used both as the no-answer value and as the view ID passed to clear the radio
     * group.
     */
    enum class Type(val value: Int) {
        NONE(NO_ANSWER_SELECTED),
        FALSY(0),
        TRUTHY(1),
        NA(2)
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = BooleanishButtonListValueModel_(this)
        // The Epoxy ID joins the list index and identification with no separator, e.g. index 3 and
        // "q7" give "3q7".
        model.id("$listIndex$identification")
        controller.add(model)
    }

    private fun createSingleButtonViewModel(type: Type): BooleanishSingleButtonViewModel {
        return BooleanishSingleButtonViewModel(type, layoutElementJson.modifier)
    }

    public override fun analyticsQuestionType(): String {
        // An unrecognised modifier throws PgfException from fromString instead of returning a type
        // name.
        return when (ModifierType.fromString(layoutElementJson.modifier)) {
            ModifierType.YES_NO -> "yes_no"
            ModifierType.PASS_FAIL -> "pass_fail"
            ModifierType.PLUS_MINUS -> "plus_minus"
            ModifierType.TRUE_FALSE -> "true_false"
        }
    }

    /**
     * Optional questions always pass; a required one passes only when it is not empty and its
     * value is an Int equal to 0, 1 or 2.
     */
    override fun isRequiredAndCompleted(): Boolean {
        if (!layoutElementJson.isRequired) {
            return true
        }
        // A stored -1 or a Long 1L matches no button, so checked is false and the error flag is
        // emitted.
        val checked: Boolean = booleanishSingleButtons.any { valueObject is Int && it.type.value == valueObject }
        return when {
            !isEmpty() && checked -> true
            else -> {
                shouldShowError.accept(true)
                false
            }
        }
    }

    companion object {
        const val NO_ANSWER_SELECTED = -1

        fun typeToViewId(type: Type): Int {
            return when (type) {
                TRUTHY -> R.id.forms_booleanish_button_truthy
                FALSY -> R.id.forms_booleanish_button_falsy
                NA -> R.id.forms_booleanish_button_na
                NONE -> NO_ANSWER_SELECTED
            }
        }

        /**
         * Any other ID, including -1 from a cleared group, maps to NONE.
         */
        fun viewIdToType(viewId: Int) = when (viewId) {
            R.id.forms_booleanish_button_truthy -> TRUTHY
            R.id.forms_booleanish_button_falsy -> FALSY
            R.id.forms_booleanish_button_na -> NA
            else -> NONE
        }

        /**
         * Only an Int matches, so 1 gives TRUTHY while the String "1" or the Long 1L give NONE.
         */
        fun valueObjectToType(valueObject: Any?): Type =
            Type.values().firstOrNull { valueObject is Int && it.value == valueObject } ?: NONE

        fun valueObjectToViewId(valueObject: Any?): Int = typeToViewId(valueObjectToType(valueObject))
    }
}
