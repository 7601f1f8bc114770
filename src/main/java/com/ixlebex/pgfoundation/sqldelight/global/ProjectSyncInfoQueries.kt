/*
 * Reads and writes rows of the ProjectSyncInfo table, each a project uid paired with an optional
 * last sync time, through a SqlDriver. Each read returns a Query whose mapper decodes column 0
 * with uidAdapter and column 1, when not null, with lastSyncAdapter, and upsert encodes the same
 * two values the other way. Read queries listen on the "ProjectSyncInfo" table key, and upsert
 * emits that key after its write, so those listeners hear of every upsert.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

class ProjectSyncInfoQueries(
  driver: SqlDriver,
  private val ProjectSyncInfoAdapter: ProjectSyncInfo.Adapter
) :
    TransacterImpl(driver) {
  /**
   * Column 0 is forced non-null with !!, so a row with a null uid throws; a null lastSync column
   * becomes null without calling the adapter.
   */
  public fun <T : Any> forUid(projectUid: ProjectUid, mapper: (ProjectUid, AbsoluteDateTime?) ->
      T): Query<T> =
      ForUidQuery(projectUid) { cursor ->
    mapper(
        ProjectSyncInfoAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)?.let { ProjectSyncInfoAdapter.lastSyncAdapter.decode(it) }
    )
  }

  public fun forUid(projectUid: ProjectUid): Query<ProjectSyncInfo> = forUid(projectUid) {
      uid, lastSync ->
    ProjectSyncInfo(
      uid,
      lastSync
    )
  }

  /**
   * Binds no parameters and listens through the same table key as ForUidQuery.
   */
  public fun <T : Any> selectAll(mapper: (ProjectUid, AbsoluteDateTime?) -> T): Query<T> =
      Query(-598289833, arrayOf("ProjectSyncInfo"), driver, "ProjectSyncInfo.sq", "selectAll",
      "SELECT * FROM ProjectSyncInfo") { cursor ->
    mapper(
        ProjectSyncInfoAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)?.let { ProjectSyncInfoAdapter.lastSyncAdapter.decode(it) }
    )
  }

  public fun selectAll(): Query<ProjectSyncInfo> = selectAll { uid, lastSync ->
    ProjectSyncInfo(
      uid,
      lastSync
    )
  }

  public fun upsert(ProjectSyncInfo: ProjectSyncInfo) {
    // INSERT OR REPLACE replaces a conflicting row instead of failing, and a null lastSync binds a
    // SQL NULL.
    driver.execute(-2094943459, """INSERT OR REPLACE INTO ProjectSyncInfo (uid, lastSync) VALUES (?, ?)""", 2) {
          bindString(0, ProjectSyncInfoAdapter.uidAdapter.encode(ProjectSyncInfo.uid))
          bindString(1, ProjectSyncInfo.lastSync?.let { ProjectSyncInfoAdapter.lastSyncAdapter.encode(it) })
        }
    // Emitting the table name tells listeners added through ForUidQuery and selectAll that the
    // table changed.
    notifyQueries(-2094943459) { emit ->
      emit("ProjectSyncInfo")
    }
  }

  /**
   * Holds projectUid so each execution binds it again; its listener is on the whole table, so
   * writes for any uid notify it.
   */
  private inner class ForUidQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ProjectSyncInfo", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ProjectSyncInfo", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1769617589,
        """SELECT * FROM ProjectSyncInfo WHERE uid = ?""", mapper, 1) {
      bindString(0, ProjectSyncInfoAdapter.uidAdapter.encode(projectUid))
    }

    override fun toString(): String = "ProjectSyncInfo.sq:forUid"
  }
}
