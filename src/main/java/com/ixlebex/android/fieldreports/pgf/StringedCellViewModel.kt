/*
 * Converts between a value stored in a row and the text that a cell shows and edits. value() turns
 * the stored object into text through format, and setValue parses text back through toObject,
 * according to the field's value type. Decimal-hour fields are stored as milliseconds but shown as
 * hours, rounded to four decimal places. inputType, isNumericalInput and hint all work from the
 * same value type and editable state, so the keyboard and hint match what toObject accepts. While
 * either of two cells is focused, equality depends only on their formatted labels.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import androidx.annotation.StringRes
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.extensions.parseDoubleSafe
import com.ixlebex.android.extensions.round
import com.ixlebex.android.extensions.toFormattedNumberValue
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.views.pgf.PgfException
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.FieldValueType
import java.util.Objects
import timber.log.Timber

/**
 * A cell-type PGF UI widget that CAN be represented as a [String] in the UI. This includes many
 * values that aren't necessarily Strings, but simple primitives like integers, floats and timespan
 * that can be represented as a String in the client.
 */
class StringedCellViewModel(
    valuesRow: PgfValuesRow,
    layoutElementJson: LayoutElementJson,
    isEditable: Boolean,
    labelPrefix: String?,
    context: Context,
    focusChangeOrEditedListener: PGFFocusChangeOrEditedListener? = null,
    pgfValuesListener: PgfValueRowUpdatedListener? = null,
    private val isInFocus: Boolean = false
) : CellViewModel(
    valuesRow,
    layoutElementJson,
    isEditable,
    labelPrefix,
    context,
    focusChangeOrEditedListener,
    pgfValuesListener
) {


    fun labelI18n(): String? {
        return layoutElementJson.labelI18n
    }

    fun label(): String? {
        return layoutElementJson.label
    }

    fun value(): String {
        return format(this.valueObject(), layoutElementJson)
    }

    /**
     * Update the current stringified value of the CellViewModel.
     */
    fun setValue(value: String?) {

        // Blank text becomes null, which clears the stored value.
        setValueObject(toObject(value))
    }

    fun inputType(): Int {
        // TEXT gets a multi-line keyboard that capitalises sentences. DECIMAL_HOUR and FLOAT allow
        // a decimal point, and INT allows whole numbers only. Any other type is logged and falls
        // back to plain text.
        return when (valueType()) {
            FieldValueType.TEXT -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE

            FieldValueType.DECIMAL_HOUR, FieldValueType.FLOAT -> InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL

            FieldValueType.INT -> InputType.TYPE_CLASS_NUMBER

            else -> {
                Timber.e(PgfException("Unsupported value type: " + valueType()))
                InputType.TYPE_CLASS_TEXT
            }
        }
    }

    @StringRes
    fun hint(): Int {
        // The "filled" hint is used whenever the cell is read-only or already holds text. The
        // "unfilled" hint appears only for an editable, empty cell.
        return if (!isEditableObservable.get() || !TextUtils.isEmpty(value()))
            R.string.field_reports_stringed_cell_filled_hint
        else
            R.string.field_reports_stringed_cell_unfilled_hint
    }

    private fun format(
        value: Any?,
        layoutElementJson: LayoutElementJson
    ): String {
        val stringValue = toStringValue(value)
        // The order of these checks matters. A read-only empty cell shows "—" before any
        // formatting is tried. "rounded_hours" is checked before the number_val rule, so an hours
        // field is shown in hours and not as a raw number.
        return when {
            !isEditableObservable.get() && TextUtils.isEmpty(stringValue) -> "—"
            !TextUtils.isEmpty(stringValue) && "rounded_hours" == layoutElementJson.format -> toFormattedHours(
                stringValue
            )
            "number_val" == layoutElementJson.valueName -> stringValue.toFormattedNumberValue(
                MAX_FRACTIONAL_DIGITS
            )
            else -> stringValue
        }
    }

    private fun toObject(value: String?): Any? {

        // A lone "." typed into a number_val or timespan field is treated as no value instead of
        // reaching the type-specific parsing below.
        if ("." == value && ("number_val" == layoutElementJson.valueName ||
            "timespan" == layoutElementJson.valueName)
        ) {
            return null
        }

        return if (value.isNullOrBlank()) {
            null
        } else when (valueType()) {
            FieldValueType.TEXT -> value
            // For example, "1.5" becomes "5400000" and then 5400000L. Text that is not a number
            // becomes null.
            FieldValueType.DECIMAL_HOUR -> fromFormattedHours(value)?.toLong()
            FieldValueType.FLOAT -> value.parseDoubleSafe()
            // Non-integer text such as "1.5" makes toLong throw NumberFormatException.
            FieldValueType.INT -> value.toLong()
            else -> {
                Timber.e(PgfException("Unsupported value type: " + valueType()))
                null
            }
        }
    }

    fun presets(): List<String> {
        return when {

            // With no presets the result is an empty list, and a preset with no short label
            // becomes "".
            layoutElementJson.presets == null -> ArrayList()
            else -> layoutElementJson.presets.map {
                preset -> preset.shortLabel.orEmpty()
            }

        }
    }

    /**
     * Returns true if the keyboard associated with this input should be
     * the Numeric variant.
     */
    fun isNumericalInput(): Boolean {

        return valueType() == FieldValueType.FLOAT ||
                valueType() == FieldValueType.DECIMAL_HOUR ||
                valueType() == FieldValueType.INT
    }

    /**
     * Converts millis to decimal hours, also rounds to 4 decimal places.
     */
    private fun toFormattedHours(hoursInMillis: String): String {
        // For example, "5400000" divided by 3600000 gives 1.5, shown as "1.5". Text that is not a
        // whole number makes toLong throw.
        val milliValue = hoursInMillis.toLong()
        val decimalHourValue = milliValue / DECIMAL_HOURS_MILLIS_SCALE_FACTOR.toDouble()
        val roundedResult = decimalHourValue.round(DECIMAL_HOUR_ROUND_DECIMAL_PLACES)
        return toStringValue(roundedResult)
    }

    /**
     * Converts decimal hours to milliseconds. A comma counts as the decimal point, and text that
     * is not a number gives null.
     */
    private fun fromFormattedHours(decimalHours: String): String? {
        // For example, "1,5" becomes "1.5", then 1.5 × 3600000 = 5400000, returned as "5400000".
        // Any fractional milliseconds are dropped by toLong.
        return decimalHours.replace(',', '.').toDoubleOrNull()?.let {
            toStringValue((it * DECIMAL_HOURS_MILLIS_SCALE_FACTOR).toLong())
        }
    }

    private fun toStringValue(value: Any?): String {
        return value?.toString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        // While either cell is focused, two cells with the same formatted label count as equal
        // whatever their values. Otherwise the superclass decides.
        if (other is StringedCellViewModel &&
            (this.isInFocus || other.isInFocus) &&
            this.formattedLabel() == other.formattedLabel()
        ) {
            return true
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Only the formatted label is hashed, so cells that are equal while focused share a hash.
        return Objects.hash(formattedLabel())
    }

    companion object {
        const val DECIMAL_HOUR_ROUND_DECIMAL_PLACES = 4
        /**
         * The number of milliseconds in one hour, used in both directions of the hours conversion.
         */
        const val DECIMAL_HOURS_MILLIS_SCALE_FACTOR = 60 * 60 * 1000 // 3600000
        const val MAX_FRACTIONAL_DIGITS = 5
    }
}
