package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor

import android.os.Parcelable

import com.ixlebex.android.dmodel.PgfValuesRow

import kotlinx.parcelize.Parcelize

/**
 * This class is a serialized version of [PgfValuesRow] in
 * order to use the parcelable extension
 */
@Parcelize
data class PgfValuesRowData(
        val valuesRowData: ValuesRowData,
        val projectUid: String,
        val formUid: String,
        val schemaUid: String,
        val schemaAlias: String,
        val modified: Boolean,
        val deleted: Boolean
) : Parcelable {

    /**
     * The deleted and modified flags are not constructor arguments, so they are restored on the
     * rebuilt row through markAsDeleted and markAsModified. A row can carry both flags.
     */
    fun toPgfValuesRow(): PgfValuesRow {
        // Java constructor: values row, project, form, schema, schema alias (positional).
        return PgfValuesRow(
                valuesRowData.toValuesRowJson(),
                projectUid,
                formUid,
                schemaUid,
                schemaAlias
        ).apply {
            if (deleted) {
                markAsDeleted()
            }
            if (modified) {
                markAsModified()
            }
        }
    }

}
