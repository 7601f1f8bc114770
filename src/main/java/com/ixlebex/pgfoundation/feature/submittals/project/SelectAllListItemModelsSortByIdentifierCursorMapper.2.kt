package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function22

/**
 * Decodes the same 22-column layout as SelectAllListItemModelsCursorMapper, in the same order and
 * with the same adapters.
 */
internal class SelectAllListItemModelsSortByIdentifierCursorMapper<R : Any>(
  private val mapper: Function22<GGSubmittalItemUid, GGSubmittalPackageUid?, String,
      String?, RelativeDate?, Int, String?, String, String?, List<String>?, List<String>?,
      List<String>?, String?, String, String?, Int?, String?, String?, String?, String?, String?,
      String?, R>,
  private val queries: GGSubmittalV2ItemQueries
) : Function1<SqlCursor, R> {
  /**
   * Columns 0 (uid), 2 (title), 5 (identifier), 7 (specIdentifier) and 13 (stateId) must be
   * non-NULL, or !! throws. Column 15 is decoded by packageIdentifierAdapter and then narrowed
   * with toInt().
   */
  override fun invoke(cursor: SqlCursor): R = mapper(
    queries.GGSubmittalV2ItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)?.let { queries.GGSubmittalV2ItemAdapter.packageUidAdapter.decode(it) },
    cursor.getString(2)!!,
    cursor.getString(3),
    cursor.getString(4)?.let { queries.GGSubmittalV2ItemAdapter.dueDateAdapter.decode(it) },
    queries.GGSubmittalV2ItemAdapter.identifierAdapter.decode(cursor.getLong(5)!!),
    cursor.getString(6),
    cursor.getString(7)!!,
    cursor.getString(8),
    cursor.getString(9)?.let { queries.GGSubmittalV2ItemAdapter.ballInCourtUsersAdapter.decode(it) },
    cursor.getString(10)?.let {
        // A NULL column stays null, so the adapter only ever sees non-null text.
        queries.GGSubmittalV2ItemAdapter.ballInCourtCompaniesAdapter.decode(it) },
    cursor.getString(11)?.let {
        queries.GGSubmittalV2ItemAdapter.ballInCourtRolesAdapter.decode(it) },
    cursor.getString(12),
    cursor.getString(13)!!,
    cursor.getString(14),
    cursor.getLong(15)?.let { queries.GGSubmittalV2ItemAdapter.packageIdentifierAdapter.decode(it)
        .toInt() },
    cursor.getString(16),
    cursor.getString(17),
    cursor.getString(18),
    cursor.getString(19),
    cursor.getString(20),
    cursor.getString(21)
  )
}
