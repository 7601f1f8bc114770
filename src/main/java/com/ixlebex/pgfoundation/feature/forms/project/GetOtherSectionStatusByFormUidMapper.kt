/*
 * Maps one cursor row to a caller-chosen R by decoding column 0 as the section uid and column 1 as
 * its status through FormSectionAdapter, then calling the mapper. A null in either column throws.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

internal class GetOtherSectionStatusByFormUidMapper<out R : Any>(
  private val mapper: (FormSectionUid, DbEnum<FormSectionStatus>) -> R,
  private val queries: FormsSectionQueries,
) : Function1<SqlCursor, R> {
  public override operator fun invoke(cursor: SqlCursor): R = mapper(
      queries.FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      queries.FormSectionAdapter.statusAdapter.decode(cursor.getString(1)!!)
  )
}
