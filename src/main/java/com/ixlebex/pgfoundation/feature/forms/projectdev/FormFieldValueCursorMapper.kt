/*
 * Turns one SqlCursor row into a FormFieldValue by reading fourteen columns by position and
 * handing them, in the same order, to the supplied mapper function. Columns holding custom types
 * are decoded through the adapters in queries.FormFieldValueAdapter. Plain strings, the boolean
 * and the double pass through unchanged. The column indexes must line up with the select list of
 * the query that produces the cursor.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer

private class FormFieldValueCursorMapper(
    private val mapper: (
        formFieldUid: FormFieldUid,
        formInstanceUid: FormInstanceUid,
        blank: Boolean,
        textAnswerShortText: String?,
        textAnswerLongText: String?,
        responseAnswerOption: String?,
        multipleSelectResponseAnswerOption: List<String>?,
        saveAsTemplate: String?,
        dateAnswerDateOffset: RelativeDate?,
        numericAnswerValue: Double?,
        referenceEntityId: String?,
        preconfiguredResponseAnswerOption: DbEnum<FormPreconfiguredResponseAnswer>?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
    ) -> FormFieldValue,
    private val queries: FormFieldValueQueries,
) : (SqlCursor) -> FormFieldValue {
    /**
     * Columns 0, 1, 2, 12 and 13 are asserted non-null with !!, so a null in any of them throws
     * NullPointerException instead of reaching the mapper.
     */
    override fun invoke(cursor: SqlCursor): FormFieldValue = mapper(
  with(queries.FormFieldValueAdapter) { formFieldUidAdapter.decode(cursor.getString(0)!!) },
  with(queries.FormFieldValueAdapter) { formInstanceUidAdapter.decode(cursor.getString(1)!!) },
        cursor.getBoolean(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6)?.let { queries.FormFieldValueAdapter.multipleSelectResponseAnswerAdapter.decode(it) },
        cursor.getString(7),
        cursor.getString(8)?.let { queries.FormFieldValueAdapter.dateAnswerAdapter.decode(it) },
        cursor.getDouble(9),
        cursor.getString(10),
        cursor.getString(11)?.let { queries.FormFieldValueAdapter.preconfiguredResponseAnswerAdapter.decode(it) },
  with(queries.FormFieldValueAdapter) { updatedAtAdapter.decode(cursor.getString(12)!!) },
  with(queries.FormFieldValueAdapter) { updatedByAdapter.decode(cursor.getString(13)!!) },
    )
}
