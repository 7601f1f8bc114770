/*
 * Backs one form field whose stored value is text or a number. saveString parses what the user
 * typed into valueObject according to the row's value type, and format turns valueObject back into
 * display text, which getLastValidValue reuses. inputType and regexPattern pick the keyboard and
 * the input filter from the same value type and field name, while validateText hands the text to
 * FieldValidators. valueType is read again from valueRow on each call, so with no row every
 * type-based branch takes its default.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.fieldreports.PgfValues
import android.content.res.ColorStateList
import android.text.InputType

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.extensions.parseDoubleSafe
import com.ixlebex.android.extensions.parseLongSafe
import com.ixlebex.android.extensions.toFormattedNumberValue
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.forms.domain.FieldValidators
import com.ixlebex.android.views.pgf.PgfException
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.FieldValueType
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

import java.util.regex.Pattern

import kotlin.math.roundToLong

import timber.log.Timber

class StringedValueViewModel(
        labelPrefix: String?,
        elementViewModelData: ElementViewModelData,
        editableRelay: BehaviorRelay<Boolean>,
        onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
        onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>,
        debounceOnValueObjectUpdate: Boolean = true,
        private val fieldValidators: FieldValidators?
) : ValueViewModel(
        labelPrefix,
        elementViewModelData,
        editableRelay,
        onPersistPgfValueUpdate,
        onUserPgfValuesRowUpdate,
        debounceOnValueObjectUpdate
) {
    companion object {
        /**
         * Digits with an optional decimal part after a dot or comma; every part may be empty, so
         * "", "3," and ".5" all match.
         */
        val GENERIC_FLOAT_REGEX: Pattern = Pattern.compile("^\\d*?([.,]\\d*)?$")
        /**
         * Leading zeros, then at most six digits and at most two decimals: "0012.25" matches,
         * while "1.234" and "1234567" do not.
         */
        val WORKLOG_HOURS_REGEX: Pattern = Pattern.compile("^0*\\d{0,6}?([.,]\\d{0,2})?$")
        /**
         * Leading zeros, then optionally a number starting at 1 with at most six digits, so "007"
         * and "0" match but "1.5" does not.
         */
        val WORKLOG_WORKERS_REGEX: Pattern = Pattern.compile("^0*([1-9][0-9]{0,5})?$")
    }

    /**
     * Appends a colon and a space to the base label.
     */
    override fun label(): String {
        return super.label() + ": "
    }

    /**
     * A null or unlisted type falls back to a plain text keyboard.
     */
    fun inputType(): Int {
        return when (valueType()) {
            FieldValueType.TEXT -> InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_CLASS_TEXT
            FieldValueType.INT -> InputType.TYPE_CLASS_NUMBER
            FieldValueType.FLOAT, FieldValueType.DECIMAL_HOUR -> InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    internal fun valueType() = valueRow?.valueType(layoutElementJson.valueName)

    /**
     * Field-name rules are checked before the value type, so a number_val or headcount field is
     * formatted like FLOAT or INT whatever its type; null or empty input gives "".
     */
    fun format(value: Any?): String {
        val valueAsString = value?.toString() ?: ""

        return when {
            valueAsString.isEmpty() -> ""
            // A rounded_hours field is read as a whole number before formatting.
            valueAsString.length > 0 && layoutElementJson.format == "rounded_hours" ->
                PgfFormat.toFormattedHours(valueAsString.toLong())
            layoutElementJson.valueName == "number_val" -> valueAsString.toFormattedNumberValue(5)
            layoutElementJson.valueName == "headcount" -> valueAsString.toFormattedNumberValue(0)
            else -> when (valueType()) {
                FieldValueType.FLOAT, FieldValueType.DECIMAL_HOUR -> valueAsString.toFormattedNumberValue(5)
                FieldValueType.INT -> valueAsString.toFormattedNumberValue(0)
                else -> valueAsString
            }
        }
    }

    /**
     * When the field is not editable, does nothing; otherwise replaces valueObject with the parsed
     * input, or with null when the input clears the field or its type is unsupported.
     */
    fun saveString(value: String?) {
        if (!isEditable) {
            return
        }

        when {
            // A lone dot in a name or timespan field clears the field instead of being parsed.
            value == "." && (layoutElementJson.valueName == "name"
                    || layoutElementJson.valueName == "timespan") -> valueObject = null
            value == null -> valueObject = null
            // Blank input clears column fields only; elsewhere it goes on to the type dispatch, so
            // a TEXT field keeps it as typed.
            isColumn() && value.isBlank() -> valueObject = null
            else -> when (valueType()) {
                FieldValueType.TEXT -> valueObject = value
                FieldValueType.INT -> valueObject = value.parseLongSafe()
                FieldValueType.FLOAT -> valueObject = value.parseDoubleSafe()
                // For example, "1,5" is 1.5 hours and is stored as 5400000 ms; text that cannot be
                // parsed stores null.
                FieldValueType.DECIMAL_HOUR -> valueObject = fromFormattedHours(value)
                else -> {
                    Timber.e(PgfException("Unsupported value type: ${valueType()}"))
                    valueObject = null
                }
            }
        }
    }

    // Converts decimal hours to milliseconds
    private fun fromFormattedHours(formattedHours: String) =
            formattedHours.replace(',', '.').toDoubleOrNull()?.let { (it * 3600000).roundToLong() }

    /**
     * TEXT and TEXT_ARRAY report "text"; every other type, null included, reports "number".
     */
    override fun analyticsQuestionType(): String = if (valueType() == FieldValueType.TEXT || valueType() == FieldValueType.TEXT_ARRAY) {
        "text"
    } else {
        "number"
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = StringedValueModel_(this)
        // Putting the list position in front keeps model ids distinct when the same element
        // appears at several positions.
        model.id("$listIndex$identification")
        controller.add(model)
    }

    // With field validators only numeric types get a pattern; otherwise worklog fields get their own patterns
    val regexPattern: Pattern?
        get() = if (fieldValidators != null) {
            when (valueType()) {
                FieldValueType.FLOAT -> GENERIC_FLOAT_REGEX
                FieldValueType.DECIMAL_HOUR -> GENERIC_FLOAT_REGEX
                else -> null
            }
        } else {
            // Field names come first here, so timespan and headcount get worklog patterns whatever
            // their value type.
            when (layoutElementJson.valueName) {
                "timespan", "ot_timespan" -> WORKLOG_HOURS_REGEX
                "headcount" -> WORKLOG_WORKERS_REGEX
                else -> when (valueType()) {
                    FieldValueType.DECIMAL_HOUR -> WORKLOG_HOURS_REGEX
                    FieldValueType.FLOAT -> GENERIC_FLOAT_REGEX
                    else -> null
                }
            }
        }

    fun getIconColorStateList(): ColorStateList = resources.getColorStateList(R.color.form_text_field, null)

    fun getValidatedAndSavedText(): String = resources.getString(R.string.form_field_validation_success)

    /**
     * A field that is not editable, or has no validators, reports nothing to validate.
     */
    fun validateText(value: String) = if (isEditable) {
        fieldValidators?.validateText(layoutElementJson.valueName, valueType(), value) ?: ValidationResult.NothingToValidate
    } else {
        ValidationResult.NothingToValidate
    }

    /**
     * Shows the value last stored by saveString, in display form.
     */
    fun getLastValidValue(): String? = format(valueObject)
}
