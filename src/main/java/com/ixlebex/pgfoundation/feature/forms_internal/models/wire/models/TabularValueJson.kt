/*
 * Maps one serialized table row to and from JSON with kotlinx.serialization, where each property
 * takes its JSON key from a constant in the companion object.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableIdentifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TabularValueJson(
    @SerialName(ROW_UID_SERIAL_NAME) val rowUid: FormTableRowUid,
    @SerialName(COLUMNS_SERIAL_NAME) val columns: List<TabularValueColumnsJson>,
    @SerialName(DELETED_SERIAL_NAME) val deleted: Boolean,
    @SerialName(RANK_SERIAL_NAME) val rank: Long,
    @SerialName(SCHEMA_SERIAL_NAME) val schema: FormFieldUid,
    @SerialName(TABLE_IDENTIFIER_SERIAL_NAME) val table: WireEnum<FormTableIdentifier>?,
) {

    /**
     * Changing any of these strings changes the JSON keys written and expected.
     */
    internal companion object {

        /**
         * The row uid is read and written under "id", not "rowUid".
         */
        const val ROW_UID_SERIAL_NAME = "id"
        const val COLUMNS_SERIAL_NAME = "columns"
        const val DELETED_SERIAL_NAME = "deleted"
        const val RANK_SERIAL_NAME = "rank"
        const val SCHEMA_SERIAL_NAME = "schema"
        const val TABLE_IDENTIFIER_SERIAL_NAME = "table"
    }
}
