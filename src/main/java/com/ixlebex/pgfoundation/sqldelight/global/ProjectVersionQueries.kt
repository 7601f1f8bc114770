/*
 * Reads and writes rows of the ProjectVersion table, each pairing an encoded project uid with a
 * userVersion number. Reads return SQLDelight Query objects: forUid binds one uid, selectAll reads
 * every row, and both pass the decoded values to a mapper. upsert writes a row and then notifies
 * listeners on the table, so live queries re-run.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ProjectUid

public class ProjectVersionQueries(
  driver: SqlDriver,
  private val ProjectVersionAdapter: ProjectVersion.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps each row by decoding column 0 through the uid adapter and reading column 1 as a Long; the
   * !! calls throw if either column is SQL NULL.
   */
  public fun <T : Any> forUid(projectUid: ProjectUid, mapper: (
    ProjectUid,
    Long,
  ) -> T): Query<T> = ForUidQuery(projectUid) { cursor ->
    mapper(
      ProjectVersionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!
    )
  }

  public fun forUid(projectUid: ProjectUid): Query<ProjectVersion> = forUid(projectUid) { uid, userVersion ->
    ProjectVersion(
      uid,
      userVersion
    )
  }

  public fun <T : Any> selectAll(mapper: (
    ProjectUid,
    Long,
  ) -> T): Query<T> = Query(379551638, arrayOf("ProjectVersion"), driver, "ProjectVersion.sq",
      "selectAll", "SELECT * FROM ProjectVersion") { cursor ->
    mapper(
      ProjectVersionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!
    )
  }

  public fun selectAll(): Query<ProjectVersion> = selectAll { uid, userVersion ->
    ProjectVersion(
      uid,
      userVersion
    )
  }

  /**
   * INSERT OR REPLACE makes this a write-or-overwrite: a row clashing on a unique key is deleted
   * and the new one inserted.
   */
  public fun upsert(ProjectVersion: ProjectVersion) {
    driver.execute(2047813182, """INSERT OR REPLACE INTO ProjectVersion (uid, userVersion) VALUES (?, ?)""", 2) {
      bindString(0, ProjectVersionAdapter.uidAdapter.encode(ProjectVersion.uid))
      bindLong(1, ProjectVersion.userVersion)
    }
    // forUid and selectAll both listen on the ProjectVersion table, so emitting that name makes
    // them re-run.
    notifyQueries(2047813182) { emit ->
      emit("ProjectVersion")
    }
  }

  /**
   * Listens on the whole table, so a write to any uid notifies this query, not only writes to its
   * own projectUid.
   */
  private inner class ForUidQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ProjectVersion", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ProjectVersion", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1617406934, """SELECT * FROM ProjectVersion WHERE uid = ?""", mapper, 1) {
      bindString(0, ProjectVersionAdapter.uidAdapter.encode(projectUid))
    }

    override fun toString(): String = "ProjectVersion.sq:forUid"
  }
}
