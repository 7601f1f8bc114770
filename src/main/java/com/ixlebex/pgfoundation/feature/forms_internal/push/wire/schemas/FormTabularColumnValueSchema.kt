/*
 * Turns one table-cell value model into a serializable wire object that keeps the column
 * identifier and copies each typed value field; any field the model leaves null stays null.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas

import com.ixlebex.pgfoundation.forms.models.FormTableValueModel
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import kotlinx.serialization.Serializable

@Serializable
data class FormTabularColumnValueSchema(
    val columnName: FormTableColumnIdentifier,

    val textVal: String? = null,
    val numberVal: Double? = null,
    val timespanVal: Double? = null,
    val uidVal: String? = null,
) {
    companion object {
        /**
         * Copies each field unchanged, except that the model's timespanMillisecondsVal goes into
         * timespanVal, so the wire timespan is in milliseconds.
         */
        fun from(value: FormTableValueModel): FormTabularColumnValueSchema {
            return FormTabularColumnValueSchema(
                columnName = value.columnName,
                textVal = value.textVal,
                numberVal = value.numberVal,
                timespanVal = value.timespanMillisecondsVal,
                uidVal = value.uidVal,
            )
        }
    }
}
