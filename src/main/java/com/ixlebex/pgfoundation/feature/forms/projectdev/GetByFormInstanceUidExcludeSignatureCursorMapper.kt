/*
 * Decodes fourteen positional columns of a SqlCursor row and hands them to a mapper producing T.
 * The index-to-adapter layout matches the other fourteen-column FormFieldValue cursor mappers, so
 * a query change that adds, drops or reorders a column has to be reflected here.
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

/**
 * T : Any forbids a null result from mapper. queries is read on every row to reach
 * FormFieldValueAdapter.
 */
internal class GetByFormInstanceUidExcludeSignatureCursorMapper<T : Any>(
  private val mapper: (FormFieldUid, FormInstanceUid, Boolean, String?, String?, String?, List<String>?, String?, RelativeDate?, Double?, String?, DbEnum<FormPreconfiguredResponseAnswer>?, AbsoluteDateTime, OxygenUid) -> T,
  private val queries: FormFieldValueQueries,
) : (SqlCursor) -> T {
  /**
   * For example, if column 11 holds a string, preconfiguredResponseAnswerAdapter decodes it into a
   * DbEnum. If it is NULL, the mapper gets null. A NULL in any !! column, such as updatedBy at 13,
   * throws instead.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
        queries.FormFieldValueAdapter.formFieldUidAdapter.decode(cursor.getString(0)!!),
      queries.FormFieldValueAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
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
        queries.FormFieldValueAdapter.updatedAtAdapter.decode(cursor.getString(12)!!),
        queries.FormFieldValueAdapter.updatedByAdapter.decode(cursor.getString(13)!!)
  )
}
