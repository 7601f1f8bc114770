/*
 * Reads and writes the ScheduleWorkplanSettings table through a SqlDriver, converting each typed
 * column to and from text with the adapters in ScheduleWorkplanSettings.Adapter. The select query
 * returns every settings row together with two JSON array strings aggregated from
 * ScheduleWorkplanNonWorkingDate and ScheduleWorkplanWbs. Each write runs its statement first and
 * then notifies listeners of the ScheduleWorkplanSettings table, so live select queries re-run.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanSettingsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanWeekDay
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public class ScheduleWorkplanSettingsQueries(
  driver: SqlDriver,
  private val ScheduleWorkplanSettingsAdapter: ScheduleWorkplanSettings.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor columns 0 to 10 map to the mapper parameters in order. Every column except updatedAt
   * and updatedBy is read with !!, so a NULL there throws. The two subqueries have no link to the
   * outer row, so they aggregate all rows of their tables and every settings row carries the same
   * JSON. json_group_array over no rows yields "[]", not NULL. The LEFT JOIN has no ON clause and
   * repeats each settings row once per WBS row, and GROUP BY uid collapses those copies back to
   * one row.
   */
  public fun <T : Any> select(mapper: (
    uid: ScheduleWorkplanSettingsUid,
    version: String,
    projectId: ProjectUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    firstDayOfTheWeek: DbEnum<ScheduleWorkplanWeekDay>,
    workingDays: List<DbEnum<ScheduleWorkplanWeekDay>>,
    nonWorkingDatesJson: String,
    wbsTree: String
  ) -> T): Query<T> = Query(-825757893, arrayOf("ScheduleWorkplanSettings", "ScheduleWorkplanNonWorkingDate",
      "ScheduleWorkplanWbs"), driver, "ScheduleWorkplanSettings.sq", "select", """
  |SELECT
  |	ScheduleWorkplanSettings.*,
  |	(SELECT json_group_array(
  |		json_object(
  |			'startDate', startDate,
  |			'endDate', endDate
  |		)
  |	) FROM ScheduleWorkplanNonWorkingDate) AS nonWorkingDatesJson,
  |	(SELECT json_group_array(
  |		json_object(
  |			'uid', uid,
  |			'parentUid', parentUid,
  |			'name', name,
  |			'childOrdinal', childOrdinal
  |		)
  |	) FROM ScheduleWorkplanWbs) AS wbsTree
  |FROM ScheduleWorkplanSettings
  |	LEFT JOIN ScheduleWorkplanWbs
  |	GROUP BY ScheduleWorkplanSettings.uid
  """.trimMargin()) { cursor ->
    mapper(
      ScheduleWorkplanSettingsAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      ScheduleWorkplanSettingsAdapter.projectIdAdapter.decode(cursor.getString(2)!!),
      ScheduleWorkplanSettingsAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)!!,
      cursor.getString(5)?.let { ScheduleWorkplanSettingsAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(6),
      ScheduleWorkplanSettingsAdapter.firstDayOfTheWeekAdapter.decode(cursor.getString(7)!!),
      ScheduleWorkplanSettingsAdapter.workingDaysAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)!!,
      cursor.getString(10)!!
    )
  }

  /**
   * Builds a Select from the eleven values in the same order the generic select passes them.
   */
  public fun select(): Query<Select> = select({ uid, version, projectId, createdAt, createdBy,
      updatedAt, updatedBy, firstDayOfTheWeek, workingDays, nonWorkingDatesJson, wbsTree ->
    Select(
      uid,
      version,
      projectId,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      firstDayOfTheWeek,
      workingDays,
      nonWorkingDatesJson,
      wbsTree
    )
  })

  /**
   * INSERT OR REPLACE removes any existing row that conflicts on a unique constraint before
   * inserting, so saving the same uid again overwrites that row.
   */
  public fun upsert(ScheduleWorkplanSettings: ScheduleWorkplanSettings): Unit {
    driver.execute(-758131858, """
        |INSERT OR REPLACE INTO ScheduleWorkplanSettings (uid, version, projectId, createdAt, createdBy, updatedAt, updatedBy, firstDayOfTheWeek, workingDays) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
      bindString(0, ScheduleWorkplanSettingsAdapter.uidAdapter.encode(ScheduleWorkplanSettings.uid))
      bindString(1, ScheduleWorkplanSettings.version)
      bindString(2, ScheduleWorkplanSettingsAdapter.projectIdAdapter.encode(ScheduleWorkplanSettings.projectId))
      bindString(3, ScheduleWorkplanSettingsAdapter.createdAtAdapter.encode(ScheduleWorkplanSettings.createdAt))
      bindString(4, ScheduleWorkplanSettings.createdBy)
      // A null updatedAt skips the adapter and binds SQL NULL.
      bindString(5,
          ScheduleWorkplanSettings.updatedAt?.let { ScheduleWorkplanSettingsAdapter.updatedAtAdapter.encode(it) })
      bindString(6, ScheduleWorkplanSettings.updatedBy)
      bindString(7,
          ScheduleWorkplanSettingsAdapter.firstDayOfTheWeekAdapter.encode(ScheduleWorkplanSettings.firstDayOfTheWeek))
      bindString(8, ScheduleWorkplanSettingsAdapter.workingDaysAdapter.encode(ScheduleWorkplanSettings.workingDays))
    }
    // Only ScheduleWorkplanSettings is emitted, so a select is refreshed by this write but not by
    // changes to the other two tables.
    notifyQueries(-758131858) { emit ->
      emit("ScheduleWorkplanSettings")
    }
  }

  public fun delete(uid: Collection<ScheduleWorkplanSettingsUid>) {
    // The placeholder list depends on the collection size. The statement therefore has no fixed
    // identifier and passes null instead.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM ScheduleWorkplanSettings WHERE uid IN $uidIndexes""",
        uid.size) {
      // Bind positions follow iteration order, one per uid.
      uid.forEachIndexed { index, uid_ ->
          bindString(index, ScheduleWorkplanSettingsAdapter.uidAdapter.encode(uid_))
          }
    }
    notifyQueries(-1255194646) { emit ->
      emit("ScheduleWorkplanSettings")
    }
  }

  public fun deleteAll(): Unit {
    // Removes every row and binds no parameters.
    driver.execute(-1518354089, """DELETE FROM ScheduleWorkplanSettings""", 0)
    notifyQueries(-1518354089) { emit ->
      emit("ScheduleWorkplanSettings")
    }
  }
}
