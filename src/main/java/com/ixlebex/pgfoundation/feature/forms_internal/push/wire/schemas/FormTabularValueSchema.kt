/*
 * Builds the serializable wire form of one table row: the row's form field uid, its row uid, and
 * one column entry per value model, each converted by FormTabularColumnValueSchema.from.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel
import kotlinx.serialization.Serializable

@Serializable
data class FormTabularValueSchema(
    val schema: FormFieldUid,
    val id: FormTableRowUid,
    val columns: List<FormTabularColumnValueSchema>,
) {
    companion object {
        fun from(row: FormTableRowModel, values: List<FormTableValueModel>): FormTabularValueSchema {
            // An empty list, or any value whose rowUid differs from the row's, throws
            // IllegalArgumentException, so each built row has at least one column and all come
            // from this row.
            require(values.isNotEmpty()) { "values must not be empty" }
            require(values.all { it.rowUid == row.rowUid}) { "values must be for the provided row" }
            return FormTabularValueSchema(
                schema = row.formFieldUid,
                id = row.rowUid,
                columns = values.map { FormTabularColumnValueSchema.from(it) }
            )
        }
    }
}
