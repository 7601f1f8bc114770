/*
 * Reads one SqlCursor row into a T chosen by the caller. It takes seventeen columns by index,
 * decodes uid, package uid, due date, identifier and package identifier through the adapters held
 * by queries, and passes all values in column order to the mapper lambda.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * The mapper must accept exactly these seventeen values in this order, because each argument is
 * bound to a fixed column index.
 */
internal class SelectListItemModelsByUidsMapper<out T : Any>(
    private val mapper: (
        uid: GGSubmittalItemUid,
        packageUid: GGSubmittalPackageUid?,
        title: String,
        description: String?,
        dueDate: RelativeDate?,
        identifier: Int,
        specIdentifier: String,
        specName: String?,
        specDivision: String?,
        stateId: String,
        responseId: String?,
        packageIdentifier: Int?,
        reviewerName: String?,
        specTitle: String?,
        numberString: String?,
        createdByFirstName: String?,
        createdByLastName: String?
    ) -> T,
    private val queries: GGSubmittalItemQueries
) : (SqlCursor) -> T {

  /**
   * A NULL in column 0, 2, 5, 6 or 9 fails at its !! with NullPointerException, so those columns
   * must never be NULL.
   */
  override fun invoke(
    cursor: SqlCursor
  ): T = mapper(
    queries.GGSubmittalItemAdapter.uidAdapter.decode(
      cursor.getString(0)!!
    ),
    cursor.getString(1)?.let {
      // Reached only when column 1 is non-null; a NULL package uid stays null without calling the
      // adapter.
      queries.GGSubmittalItemAdapter.packageUidAdapter.decode(it)
    },
    cursor.getString(2)!!,
    cursor.getString(3),
    cursor.getString(4)?.let {
      // Runs only for a non-null column 4, so an item with no due date maps to a null dueDate.
      queries.GGSubmittalItemAdapter.dueDateAdapter.decode(it)
    },
    queries.GGSubmittalItemAdapter.identifierAdapter.decode(
      cursor.getLong(5)!!
    ),
    cursor.getString(6)!!,
    cursor.getString(7),
    cursor.getString(8),
    cursor.getString(9)!!,
    cursor.getString(10),
    cursor.getLong(11)?.let {
      // Column 11 is read as a Long and decoded to the nullable Int packageIdentifier only when it
      // is present.
      queries.GGSubmittalItemAdapter.packageIdentifierAdapter.decode(
        it
      )
    },
    cursor.getString(12),
    cursor.getString(13),
    cursor.getString(14),
    cursor.getString(15),
    cursor.getString(16)
  )
}
