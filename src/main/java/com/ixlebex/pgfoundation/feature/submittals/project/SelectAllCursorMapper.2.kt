package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Reads 24 columns by position. Index order must match the select's columns and
 * SelectAllRowFactory's parameter order.
 */
internal class SelectAllCursorMapper(
  private val mapper: FunctionN<Any>,
  private val queries: SubmittalPackageQueries,
) : Function1<SqlCursor, Any> {
  /**
   * Columns 0, 2, 6, 19, 20 and 21 use !!, so a NULL there throws NullPointerException. Other
   * nullable columns skip their adapter and pass null through.
   */
  public override fun invoke(cursor: SqlCursor): Any = mapper.invoke(
      queries.SubmittalPackageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      queries.SubmittalPackageAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4)?.let { queries.SubmittalPackageAdapter.designReviewDueDateAdapter.decode(it) },
      cursor.getString(5)?.let { queries.SubmittalPackageAdapter.generalContractorReviewDueDateAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)?.let { queries.SubmittalPackageAdapter.leadTimeInDaysAdapter.decode(it) },
      cursor.getString(10)?.let { queries.SubmittalPackageAdapter.publishedAtAdapter.decode(it) },
      cursor.getString(11)?.let { queries.SubmittalPackageAdapter.receivedFromDesignAtAdapter.decode(it) },
      cursor.getString(12)?.let { queries.SubmittalPackageAdapter.receivedFromSubAtAdapter.decode(it) },
      cursor.getString(13)?.let { queries.SubmittalPackageAdapter.requiredOnJobDateAdapter.decode(it) },
      cursor.getString(14)?.let { queries.SubmittalPackageAdapter.returnedToSubAtAdapter.decode(it) },
      cursor.getString(15)?.let { queries.SubmittalPackageAdapter.sentToDesignAtAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)?.let { queries.SubmittalPackageAdapter.submittalDueDateAdapter.decode(it) },
      queries.SubmittalPackageAdapter.statusAdapter.decode(cursor.getString(19)!!),
      queries.SubmittalPackageAdapter.updatedAtAdapter.decode(cursor.getString(20)!!),
      queries.SubmittalPackageAdapter.versionAdapter.decode(cursor.getLong(21)!!),
      cursor.getString(22),
      cursor.getString(23)
  )
}
