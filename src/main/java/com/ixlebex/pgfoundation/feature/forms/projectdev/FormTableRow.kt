/*
 * Holds one table-row record of a form instance as typed values, with the SQLDelight adapters that
 * map its ids and its enum column to Strings.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableIdentifier

/**
 * deleted and rank are plain Boolean and Long and get no adapter. tableIdentifier may be null.
 */
data class FormTableRow(
    val rowUid: FormTableRowUid,
    val formInstanceUid: FormInstanceUid,
    val deleted: Boolean,
    val rank: Long,
    val formFieldUid: FormFieldUid,
    val tableIdentifier: DbEnum<FormTableIdentifier>?,
) {
    /**
     * Only the four String-backed columns appear here, each paired by name with its row property.
     */
    class Adapter(
        val rowUidAdapter: ColumnAdapter<FormTableRowUid, String>,
        val formInstanceUidAdapter: ColumnAdapter<FormInstanceUid, String>,
        val formFieldUidAdapter: ColumnAdapter<FormFieldUid, String>,
        val tableIdentifierAdapter: ColumnAdapter<DbEnum<FormTableIdentifier>, String>,
    )
}
