/*
 * Holds the state of a date question, with the chosen date stored as UTC millis and kept in step
 * with the base value object through the date setter. It builds the Epoxy model for the question
 * and checks whether a required answer is complete. It also turns incoming date strings into
 * millis and forwards picker requests to a relay, tagged with the question's identification.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.dmodel.PgfValuesRow
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.android.R
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

import java.time.LocalDate
import java.time.format.DateTimeParseException

import timber.log.Timber

class DateValueViewModel(
    labelPrefix: String?,
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
    onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>,
    private val datePickerRelay: PublishRelay<Pair<AlloyDatePicker<Long>, String>>
) : ValueViewModel(
    labelPrefix,
    elementViewModelData,
    editableRelay,
    onPersistPgfValueUpdate,
    onUserPgfValuesRowUpdate
) {
    override fun analyticsQuestionType(): String = "date"

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = DateValueModel_(this)
        // The id joins list index and identification as text; for example, index 3 and
        // identification "q7" give "3q7".
        model.id("$listIndex$identification")
        controller.add(model)
    }

    /**
     * Optional questions always pass. Required ones need a non-empty base value and a non-null
     * date; otherwise the error relay gets true and the method returns false.
     */
    override fun isRequiredAndCompleted(): Boolean {
        if (!layoutElementJson.isRequired) return true
        if (!super.isEmpty() && date != null) return true
        shouldShowError.accept(true)
        return false
    }

    /**
     * Null input gives a null date. Text that LocalDate.parse rejects is logged as a warning and
     * also becomes null, so the stored value is cleared in both cases.
     */
    fun onValueObjectUpdate(updatedValue: String?) {
        val epochTime = updatedValue?.let {
            try {
                val localDate = LocalDate.parse(it)
                localDate.toUtcMillis()
            } catch (ex: DateTimeParseException) {
                Timber.w(ex)
                null
            }
        }
        date = epochTime
    }


    /**
     * Each assignment, null included, is also passed to setValueObject, so the base value object
     * follows this field.
     */
    var date: Long? = null
        set(value) {
            field = value
            setValueObject(value)
        }

    override fun getFilledHintText(): String {
        return resources.getString(R.string.date)
    }

    override fun getUnfilledHintText(): String {
        return resources.getString(R.string.select_date)
    }

    /**
     * The identification travels with the picker so the relay's subscriber can tell which question
     * asked for it.
     */
    fun onClickEditText(alloyDatePicker: AlloyDatePicker<Long>) {
        datePickerRelay.accept(Pair(alloyDatePicker, identification))
    }

}
