/*
 * Holds one table cell's values in serializable form for the sync push layer's CreatableModel. The
 * companion factories copy fields from a FormTableValue or a FormTableValueModel, and the model
 * getter turns the record back into a FormTableValue. The column is kept here as a plain
 * FormTableColumnIdentifier and is rewrapped in DbEnum.Value on the way out.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValue
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable

@Serializable
class FormTableValueCreatable(
    val rowUid: FormTableRowUid,
    val formInstanceUid: FormInstanceUid,
    val columnName: FormTableColumnIdentifier,
    val numberVal: Double?,
    val textVal: String?,
    val timespanMillisecondsVal: Double?,
    val uidVal: String?
) : CreatableModel<FormTableValue, FormTableColumnIdentifier> {
    companion object {
        /**
         * Rejects values whose column is not a known enum entry. When enumValue() yields null,
         * requireNotNull throws IllegalArgumentException with the message below.
         */
        fun fromFormTableValue(value: FormTableValue) = FormTableValueCreatable(
            rowUid = value.rowUid,
            formInstanceUid = value.formInstanceUid,
            columnName = requireNotNull(value.columnName.enumValue()) {
                "ColumnName enum value is required but it was unknown"
            },
            numberVal = value.numberVal,
            textVal = value.textVal,
            timespanMillisecondsVal = value.timespanMillisecondsVal,
            uidVal = value.uidVal
        )

        /**
         * Copies columnName directly, since it is already typed as a non-null
         * FormTableColumnIdentifier.
         */
        fun fromFormTableValueModel(value: FormTableValueModel) = FormTableValueCreatable(
            rowUid = value.rowUid,
            formInstanceUid = value.formInstanceUid,
            columnName = value.columnName,
            numberVal = value.numberVal,
            textVal = value.textVal,
            timespanMillisecondsVal = value.timespanMillisecondsVal,
            uidVal = value.uidVal
        )
    }

    /**
     * Builds a new FormTableValue from the current fields on every access.
     */
    override val model: FormTableValue
        get() = FormTableValue(
            rowUid = rowUid,
            formInstanceUid = formInstanceUid,
            columnName = DbEnum.Value(columnName),
            numberVal = numberVal,
            textVal = textVal,
            timespanMillisecondsVal = timespanMillisecondsVal,
            uidVal = uidVal
        )

    /**
     * The column identifier serves as this record's identifier for the CreatableModel contract.
     */
    override val modelIdentifier: FormTableColumnIdentifier
        get() = columnName
}
