/*
 * Reads and writes rows of the ScheduleWorkplanNonWorkingDate table through the SqlDelight driver.
 * The adapter converts start and end dates between RelativeDate and stored strings. selectAll
 * builds a query that decodes each row and hands it to a caller-supplied mapper. upsert and
 * deleteAll run their statements and then notify listeners on the table, so live queries re-run.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

public class ScheduleWorkplanNonWorkingDateQueries(
  driver: SqlDriver,
  private val ScheduleWorkplanNonWorkingDateAdapter: ScheduleWorkplanNonWorkingDate.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 2, so they must keep the order startDate, endDate,
   * description. A null startDate throws at the `!!`, while a null endDate skips the decoder and
   * stays null.
   */
  public fun <T : Any> selectAll(mapper: (
    startDate: RelativeDate,
    endDate: RelativeDate?,
    description: String?,
  ) -> T): Query<T> = Query(-719820297, arrayOf("ScheduleWorkplanNonWorkingDate"), driver,
      "ScheduleWorkplanNonWorkingDate.sq", "selectAll",
      "SELECT * FROM ScheduleWorkplanNonWorkingDate") { cursor ->
    mapper(
      ScheduleWorkplanNonWorkingDateAdapter.startDateAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { ScheduleWorkplanNonWorkingDateAdapter.endDateAdapter.decode(it) },
      cursor.getString(2)
    )
  }

  /**
   * Uses the row constructor as the mapper, so each result is a plain
   * ScheduleWorkplanNonWorkingDate.
   */
  public fun selectAll(): Query<ScheduleWorkplanNonWorkingDate> = selectAll { startDate, endDate,
      description ->
    ScheduleWorkplanNonWorkingDate(
      startDate,
      endDate,
      description
    )
  }

  public fun upsert(ScheduleWorkplanNonWorkingDate: ScheduleWorkplanNonWorkingDate) {
    // INSERT OR REPLACE deletes any existing row that conflicts on a uniqueness constraint before
    // inserting, so a duplicate key replaces the row instead of failing.
    driver.execute(-1083162755, """
        |INSERT OR REPLACE INTO ScheduleWorkplanNonWorkingDate (startDate, endDate, description) VALUES (?, ?, ?)
        """.trimMargin(), 3) {
      bindString(0, ScheduleWorkplanNonWorkingDateAdapter.startDateAdapter.encode(ScheduleWorkplanNonWorkingDate.startDate))
      // A null endDate binds SQL NULL directly, because the adapter only encodes non-null values.
      bindString(1, ScheduleWorkplanNonWorkingDate.endDate?.let { ScheduleWorkplanNonWorkingDateAdapter.endDateAdapter.encode(it) })
      bindString(2, ScheduleWorkplanNonWorkingDate.description)
    }
    // Notification comes after the write so observers of the table re-query and see the new row.
    notifyQueries(-1083162755) { emit ->
      emit("ScheduleWorkplanNonWorkingDate")
    }
  }

  public fun deleteAll() {
    // Removes every row in the table, and the notification below refreshes observers with the
    // empty result.
    driver.execute(637445864, """DELETE FROM ScheduleWorkplanNonWorkingDate""", 0)
    notifyQueries(637445864) { emit ->
      emit("ScheduleWorkplanNonWorkingDate")
    }
  }
}
