/*
 * Reads the current row of a SqlCursor and turns its 22 columns, read by index from 0 to 21, into
 * the R built by the supplied mapper. Columns with custom types are decoded through adapters on
 * queries.GGSubmittalV2ItemAdapter; all other columns are passed on exactly as read. The instance
 * holds only the mapper and queries, so it can be reused for every row of a result.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function22

/**
 * The mapper's type arguments fix what each column index must hold. Index 5 arrives as an Int and
 * index 15 as an Int?, after decoding.
 */
internal class SelectAllOpenOrRequiredCursorMapper<R : Any>(
  private val mapper: Function22<GGSubmittalItemUid, GGSubmittalPackageUid?, String,
      String?, RelativeDate?, Int, String?, String, String?, List<String>?, List<String>?,
      List<String>?, String?, String, String?, Int?, String?, String?, String?, String?, String?,
      String?, R>,
  private val queries: GGSubmittalV2ItemQueries
) : Function1<SqlCursor, R> {
  /**
   * Columns 0, 2, 5, 7 and 13 use !!, so a NULL in any of them throws NullPointerException.
   * Nullable columns use ?.let, so a NULL skips its adapter and passes null on. For example, a
   * NULL at index 4 gives a null dueDate without calling dueDateAdapter.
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
        // The three list columns, 9, 10 and 11, each have their own adapter, so changing how one
        // of them is decoded does not affect the other two.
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
