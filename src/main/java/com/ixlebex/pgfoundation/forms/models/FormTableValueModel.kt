/*
 * Holds one cell of a form table as a serializable record, keyed by row, form instance and column,
 * with four nullable value slots for number, text, timespan and uid values. The serialized key of
 * each property comes from a public constant in the companion, so the same key strings can be used
 * outside the class.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single value in a single table on a form.
 */
@Serializable
data class FormTableValueModel(
    @SerialName(ROW_UID_SERIAL_NAME)
    val rowUid: FormTableRowUid,
    @SerialName(FORM_INSTANCE_UID_SERIAL_NAME)
    val formInstanceUid: FormInstanceUid,
    @SerialName(COLUMN_NAME_SERIAL_NAME)
    val columnName: FormTableColumnIdentifier,

    @SerialName(NUMBER_VAL_SERIAL_NAME)
    val numberVal: Double?,
    @SerialName(TEXT_VAL_SERIAL_NAME)
    val textVal: String?,
    @SerialName(TIMESPAN_MILLISECONDS_VAL_SERIAL_NAME)
    val timespanMillisecondsVal: Double?,
    @SerialName(UID_VAL_SERIAL_NAME)
    val uidVal: String?,
) {
    /**
     * Each constant is the name kotlinx.serialization writes and reads for its property, so
     * renaming one changes the encoded key, and data encoded under the old key no longer decodes
     * into that property.
     */
    companion object {
        const val ROW_UID_SERIAL_NAME: String = "rowUid"
        const val FORM_INSTANCE_UID_SERIAL_NAME: String = "formInstanceUid"
        const val COLUMN_NAME_SERIAL_NAME: String = "columnName"
        const val NUMBER_VAL_SERIAL_NAME: String = "numberVal"
        const val TEXT_VAL_SERIAL_NAME: String = "textVal"
        const val TIMESPAN_MILLISECONDS_VAL_SERIAL_NAME: String = "timespanMillisecondsVal"
        const val UID_VAL_SERIAL_NAME: String = "uidVal"
    }
}
