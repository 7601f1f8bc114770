/*
 * Reads thirteen positional columns from a SqlCursor and passes them, decoded, to a mapper that
 * builds T. Unlike the fourteen-column mappers, this row has no instance uid or boolean. Column 1
 * is a value name decoded through FormLayoutSectionItemAdapter rather than FormFieldValueAdapter.
 * Every later column sits one index lower; for example, updatedAt is column 11 here instead of 12.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * queries supplies both adapter groups used below. mapper must accept the values in exactly the
 * order the columns are read.
 */
internal class GetByFormInstanceUidAndFieldUidsCursorMapper<T : Any>(
  private val mapper: (FormFieldUid, DbEnum<FormLayoutSectionItemValue>, String?, String?, String?, List<String>?, String?, RelativeDate?, Double?, String?, DbEnum<FormPreconfiguredResponseAnswer>?, AbsoluteDateTime, OxygenUid) -> T,
  private val queries: FormFieldValueQueries,
) : (SqlCursor) -> T {
  /**
   * A NULL in column 0, 1, 11 or 12 throws through !!. A NULL in column 5, 7 or 10 yields null
   * without calling the adapter. Column 8 comes back as a nullable Double.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
      queries.FormFieldValueAdapter.formFieldUidAdapter.decode(cursor.getString(0)!!),
      queries.FormLayoutSectionItemAdapter.valueNameAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { queries.FormFieldValueAdapter.multipleSelectResponseAnswerAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7)?.let { queries.FormFieldValueAdapter.dateAnswerAdapter.decode(it) },
      cursor.getDouble(8),
      cursor.getString(9),
      cursor.getString(10)?.let { queries.FormFieldValueAdapter.preconfiguredResponseAnswerAdapter.decode(it) },
      queries.FormFieldValueAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      queries.FormFieldValueAdapter.updatedByAdapter.decode(cursor.getString(12)!!)
  )
}
