/*
 * Keeps one ProjectSheetsSettings row per project: a boolean stored as an integer and a count that
 * passes through collectionsCountAdapter. Reads are Query objects built from private inner
 * classes, which hold the project uid and listen on the ProjectSheetsSettings table. Each upsert
 * or delete notifies that table, so open selections and existence checks re-run. The project uid
 * is encoded through projectUidAdapter on every bind and decoded on read.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Reads and writes the ProjectSheetsSettings row of each project. Each write notifies listeners
 * registered on "ProjectSheetsSettings".
 */
public class ProjectSheetsSettingsQueries(
  driver: SqlDriver,
  internal val ProjectSheetsSettingsAdapter: ProjectSheetsSettings.Adapter,
) : TransacterImpl(driver) {
  /**
   * collectionsEnabled is true only when the stored integer is 1. The count is read as a Long and
   * turned into an Int by collectionsCountAdapter, and a NULL in either column throws on the
   * non-null assertion.
   */
  public fun <T : Any> selectByUid(projectUid: ProjectUid, mapper: (projectUid: ProjectUid, collectionsEnabled: Boolean,
      collectionsCount: Int) -> T): Query<T> =
      SelectByUidQuery(projectUid) { cursor ->
    mapper(
      ProjectSheetsSettingsAdapter.projectUidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!! == 1L,
      ProjectSheetsSettingsAdapter.collectionsCountAdapter.decode(cursor.getLong(2)!!)
    )
  }

  /**
   * True when a settings row is stored for the project.
   */
  public fun getSetingExists(projectUid: ProjectUid): Query<Boolean> =
      GetSetingExistsQuery(projectUid) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  /**
   * The number of rows changed by the last statement on this connection.
   */
  public fun changes(): Query<Long> = Query(1320332417, arrayOf("ProjectSheetsSettings"), driver, "ProjectSheetsSettings.sq", "changes",
      "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * INSERT OR REPLACE means a second upsert for the same key replaces the row rather than failing.
   */
  public fun upsert(projectSheetsSettings: ProjectSheetsSettings) {
    driver.execute(null, "INSERT OR REPLACE INTO ProjectSheetsSettings (projectUid, collectionsEnabled, collectionsCount) VALUES (?, ?, ?)",
        3) {
      bindString(0, ProjectSheetsSettingsAdapter.projectUidAdapter.encode(projectSheetsSettings.projectUid))
      bindLong(1, if (projectSheetsSettings.collectionsEnabled) 1L else 0L)
      // The Int count is encoded to a Long through the adapter, the reverse of the decode in
      // selectByUid.
      bindLong(2, ProjectSheetsSettingsAdapter.collectionsCountAdapter.encode(
          projectSheetsSettings.collectionsCount))
    }
    notifyQueries(1145598748) { emit ->
      emit("ProjectSheetsSettings")
    }
  }

  /**
   * Notifies ProjectSheetsSettings listeners even when no row matched. getSetingExists then yields
   * false for that project.
   */
  public fun deleteByUid(projectUid: ProjectUid) {
    driver.execute(null, "DELETE FROM ProjectSheetsSettings WHERE projectUid = ?", 1) {
      bindString(0, ProjectSheetsSettingsAdapter.projectUidAdapter.encode(projectUid))
    }
    notifyQueries(944428886) { emit ->
      emit("ProjectSheetsSettings")
    }
  }

  /**
   * Inner class with access to the driver and adapters. Registration is per table, so a write for
   * any project re-runs it.
   */
  private inner class SelectByUidQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ProjectSheetsSettings", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ProjectSheetsSettings", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, "SELECT projectUid, collectionsEnabled, collectionsCount FROM ProjectSheetsSettings WHERE projectUid = ?", mapper, 1) {
      bindString(0, ProjectSheetsSettingsAdapter.projectUidAdapter.encode(projectUid))
    }

    override fun toString(): String = "ProjectSheetsSettings.sq:selectByUid"
  }

  /**
   * Holds the project uid for the EXISTS check, which always returns one row with 0 or 1.
   */
  private inner class GetSetingExistsQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ProjectSheetsSettings", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ProjectSheetsSettings", listener = listener)
    }

    /**
     * The subquery stops at the first match, and the outer SELECT turns the result into 0 or 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, "SELECT EXISTS (SELECT 1 FROM ProjectSheetsSettings WHERE projectUid = ?)", mapper, 1) {
      bindString(0, ProjectSheetsSettingsAdapter.projectUidAdapter.encode(projectUid))
    }

    override fun toString(): String = "ProjectSheetsSettings.sq:getSetingExists"
  }
}
