/*
 * Models one stored cell of a form table, keyed by row, form instance and column, with SQLDelight
 * adapters for its typed keys.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier

/**
 * Every value field is nullable, so a cell can carry a number, text, timespan or uid.
 */
data class FormTableValue(
    val rowUid: FormTableRowUid,
    val formInstanceUid: FormInstanceUid,
    val columnName: DbEnum<FormTableColumnIdentifier>,
    val numberVal: Double?,
    val textVal: String?,
    val timespanMillisecondsVal: Double?,
    val uidVal: String?,
) {
    /**
     * Each adapter converts one key type to and from a String column.
     */
    class Adapter(
        val rowUidAdapter: ColumnAdapter<FormTableRowUid, String>,
        val formInstanceUidAdapter: ColumnAdapter<FormInstanceUid, String>,
        val columnNameAdapter: ColumnAdapter<DbEnum<FormTableColumnIdentifier>, String>,
    )
}
