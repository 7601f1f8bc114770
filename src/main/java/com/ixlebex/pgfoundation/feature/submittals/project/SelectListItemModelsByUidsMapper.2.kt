package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Turns one cursor row into T by handing the 22 decoded columns to mapper in select order.
 */
internal class SelectListItemModelsByUidsMapper<T : Any>(
  private val queries: GGSubmittalV2ItemQueries,
  private val mapper: (
    GGSubmittalItemUid,
    GGSubmittalPackageUid?,
    String,
    String?,
    RelativeDate?,
    Int,
    String?,
    String,
    String?,
    List<String>?,
    List<String>?,
    List<String>?,
    String?,
    String,
    String?,
    Int?,
    String?,
    String?,
    String?,
    String?,
    String?,
    String?,
  ) -> T,
) : (SqlCursor) -> T {
  /**
   * Column indexes 0 to 21 must follow the query's column order. A reordered select shifts values
   * into the wrong arguments.
   */
  override fun invoke(cursor: SqlCursor): T = with(queries.GGSubmittalV2ItemAdapter) {
    // The !! columns 0, 2, 5, 7 and 13 throw if the row holds null. Nullable columns skip their
    // adapter through ?.let, so those adapters never decode null. Column 5 is read as a Long and
    // decoded to an Int.
    mapper(
      uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { packageUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)?.let { dueDateAdapter.decode(it) },
      identifierAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9)?.let { ballInCourtUsersAdapter.decode(it) },
      cursor.getString(10)?.let { ballInCourtCompaniesAdapter.decode(it) },
      cursor.getString(11)?.let { ballInCourtRolesAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)!!,
      cursor.getString(14),
      (cursor.getLong(15) as Long?)?.let { packageIdentifierAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
    )
  }
}
