/*
 * Binds one value of a form row to an on-screen cell. It reads and writes the row entry named by
 * the layout element's valueName, tracks whether a required value is missing, and builds the
 * displayed label. Every write goes through setValueObject, which swaps in a placeholder for some
 * nulls, notifies pgfValuesListener with the updated row and may clear the error flag. Reading
 * isRequiredAndCompleted may raise that flag. Focus and edit events are forwarded to the optional
 * focus listener.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.FieldValueType
import java.util.Objects

abstract class CellViewModel(
    private val valuesRow: PgfValuesRow,
    layoutElementJson: LayoutElementJson,
    isEditable: Boolean,
    var labelPrefix: String?,
    private val context: Context,
    private val focusChangeOrEditedListener: PGFFocusChangeOrEditedListener? = null,
    var pgfValuesListener: PgfValueRowUpdatedListener? = null
) : ElementViewModel<LayoutElementJson>(layoutElementJson, isEditable) {
    /**
     * Set to true only by a failing isRequiredAndCompleted read and back to false only by
     * setValueObject, so the error appears only after a completeness check.
     */
    val shouldShowError: ObservableBoolean = ObservableBoolean().apply { set(false) }

    /**
     * Compares the string form, so the single space that setValueObject stores for a null text_val
     * counts as not empty here.
     */
    open val isEmpty: Boolean
        get() = valueObject() == null || valueObject().toString().length == 0

    /**
     * Reading this getter has a side effect: a required cell whose value is null, blank after
     * trimming, or an empty collection sets shouldShowError to true. A cell that is not required
     * always counts as completed.
     */
    open val isRequiredAndCompleted: Boolean
        get() {
            if (!layoutElementJson.isRequired)
                return true

            if (valueObject() != null) {
                // A blank string or an empty collection counts as not completed
                val stringValue = valueObject() as? String
                if (stringValue == null || stringValue.trim().length != 0) {
                    val collection = valueObject() as? Collection<*>
                    if (collection == null || !collection.isEmpty()) {
                        return true
                    }
                }
            }
            shouldShowError.set(true)
            return false
        }

    fun valueObject(): Any? = valuesRow.value(layoutElementJson.valueName)

    fun setValueObject(value: Any?) {
        // A null for text_val or number_val is stored as a single space. A null for a name listed
        // in isColumn is stored as an empty string. Any other null is stored as null.
        val newValue =
            if ((layoutElementJson.valueName == "text_val" || layoutElementJson.valueName == "number_val") && value == null) {
                " "
            } else if (isColumn() && value == null) {
                ""
            } else {
                value
            }
        valuesRow.setValue(layoutElementJson.valueName, newValue)
        // Notify the listener of the updated row
        pgfValuesListener?.onPgfValueRowUpdated(valuesRow)
        // Clear the error of a required field once a value is set, or a non-empty collection remains
        if (value != null ||
            valueObject() is Collection<*> && !(valueObject() as Collection<*>).isEmpty()
        ) {
            // The check tests the argument, not the stored value. A null argument clears the error
            // only when the stored value is a non-empty collection, while an empty-string argument
            // still clears it.
            if (layoutElementJson.isRequired) {
                shouldShowError.set(false)
            }
        }
    }

    fun rowUid(): String = valuesRow.uid()

    internal fun valueType(): FieldValueType = valuesRow.valueType(layoutElementJson.valueName)

    /**
     * Value names whose null setValueObject writes as an empty string instead of null.
     */
    private fun isColumn(): Boolean =
        layoutElementJson.valueName == "trade" ||
                layoutElementJson.valueName == "company_id" ||
                layoutElementJson.valueName == "role_id" ||
                layoutElementJson.valueName == "description" ||
                layoutElementJson.valueName == "description" ||
                layoutElementJson.valueName == "quantity" ||
                layoutElementJson.valueName == "unit" ||
                layoutElementJson.valueName == "timespan" ||
                layoutElementJson.valueName == "ot_timespan" ||
                layoutElementJson.valueName == "headcount" ||
                layoutElementJson.valueName == "item"

    /**
     * Builds prefix, then label, then a space and the required flag. If the prefix is null or
     * empty, only the label and flag remain. This String prefix is separate from the Int prefix
     * used by ElementViewModel.label, which stays null here because the super call passes none.
     */
    fun formattedLabel(): String {
        val label = StringBuilder()
        if (!TextUtils.isEmpty(labelPrefix))
            label.append(labelPrefix)
        label.append(layoutElementJson.label)
        if (layoutElementJson.isRequired) {
            label.append(" ")
            label.append(this.context.getString(R.string.required_field_flag))
        }
        return label.toString()
    }

    fun updatePgfValuesListener(pgfValuesListener: PgfValueRowUpdatedListener?) {
        this.pgfValuesListener = pgfValuesListener
    }

    /**
     * Called when the VM becomes inactive or the value changes
     */
    open fun onUnfocusedOrEdited() {
        focusChangeOrEditedListener?.onUnfocusedOrEdited()
    }

    /**
     * Reports only while labelPrefix is non-null. Notes cells send the layout label, and other
     * cells send the prefix.
     */
    fun onFocused(isNotes: Boolean) {
        labelPrefix?.let {
            focusChangeOrEditedListener?.onFocused(
                if (isNotes) layoutElementJson.label else it,
                isNotes
            )
        }
    }

    /**
     * Two cells are equal when they have the same value and formattedLabel. hashCode uses only the
     * label, so equal cells share a hash. Any other type falls back to ElementViewModel's
     * comparison of layout elements.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is CellViewModel ->
                valueObject() == other.valueObject() &&
                formattedLabel() == other.formattedLabel()
            else ->
                super.equals(other)
        }

    override fun hashCode(): Int = Objects.hash(formattedLabel())
}
