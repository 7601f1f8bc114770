/*
 * Reads and writes the GGIssueCommentViewer table through a SQLDelight SqlDriver, turning the id
 * and viewers columns to and from text with the adapter's idAdapter and viewersAdapter. Each read
 * returns a Query whose cursor mapper decodes columns 0 to 2 (id, viewers, isProject) and hands
 * them to a caller lambda; the overloads without a lambda build GGIssueCommentViewer values. The
 * write methods run their statement first and then call notifyQueries with the table name, so
 * every live query listening on that table runs again.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.OxygenUid

public class GGIssueCommentViewerQueries(
  driver: SqlDriver,
  private val GGIssueCommentViewerAdapter: GGIssueCommentViewer.Adapter,
) : TransacterImpl(driver) {
  /**
   * Gives at most one row with isProject = 1; with several such rows the statement has no ORDER
   * BY, so which one comes back is not fixed. A NULL in any column makes the !! throw while
   * mapping.
   */
  public fun <T : Any> selectProjectViewers(mapper: (
    id: OxygenUid,
    viewers: List<String>,
    isProject: Boolean,
  ) -> T): Query<T> = Query(1_378_348_405, arrayOf("GGIssueCommentViewer"), driver,
      "GGIssueCommentViewer.sq", "selectProjectViewers",
      "SELECT * FROM GGIssueCommentViewer WHERE isProject = 1 LIMIT 1") { cursor ->
    mapper(
      GGIssueCommentViewerAdapter.idAdapter.decode(cursor.getString(0)!!),
      GGIssueCommentViewerAdapter.viewersAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!
    )
  }

  public fun selectProjectViewers(): Query<GGIssueCommentViewer> = selectProjectViewers { id,
      viewers, isProject ->
    GGIssueCommentViewer(
      id,
      viewers,
      isProject
    )
  }

  /**
   * Matches the row with this id plus every project row, so a single call can return both the
   * comment's own viewers and the project-wide ones; a row that is both matching and a project row
   * is still returned once.
   */
  public fun <T : Any> selectAllCommentViewers(id: OxygenUid, mapper: (
    id: OxygenUid,
    viewers: List<String>,
    isProject: Boolean,
  ) -> T): Query<T> = SelectAllCommentViewersQuery(id) { cursor ->
    mapper(
      GGIssueCommentViewerAdapter.idAdapter.decode(cursor.getString(0)!!),
      GGIssueCommentViewerAdapter.viewersAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!
    )
  }

  public fun selectAllCommentViewers(id: OxygenUid): Query<GGIssueCommentViewer> =
      selectAllCommentViewers(id) { id_, viewers, isProject ->
    GGIssueCommentViewer(
      id_,
      viewers,
      isProject
    )
  }

  public fun <T : Any> selectById(id: OxygenUid, mapper: (
    id: OxygenUid,
    viewers: List<String>,
    isProject: Boolean,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      GGIssueCommentViewerAdapter.idAdapter.decode(cursor.getString(0)!!),
      GGIssueCommentViewerAdapter.viewersAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!
    )
  }

  public fun selectById(id: OxygenUid): Query<GGIssueCommentViewer> = selectById(id) { id_, viewers,
      isProject ->
    GGIssueCommentViewer(
      id_,
      viewers,
      isProject
    )
  }

  /**
   * INSERT OR REPLACE swaps out any row that clashes on a unique key instead of failing, so
   * calling it twice with the same value leaves one row.
   */
  public fun upsert(GGIssueCommentViewer: GGIssueCommentViewer) {
    driver.execute(-852_258_560, """INSERT OR REPLACE INTO GGIssueCommentViewer (id, viewers, isProject) VALUES (?, ?, ?)""",
        3) {
          bindString(0,
              GGIssueCommentViewerAdapter.idAdapter.encode(GGIssueCommentViewer.id))
          bindString(1,
              GGIssueCommentViewerAdapter.viewersAdapter.encode(GGIssueCommentViewer.viewers))
          bindBoolean(2, GGIssueCommentViewer.isProject)
        }
    // Runs after the statement so that listeners re-query data that already holds the new row.
    notifyQueries(-852_258_560) { emit ->
      emit("GGIssueCommentViewer")
    }
  }

  /**
   * Also removes the project rows, so selectProjectViewers is empty until a new project row is
   * upserted.
   */
  public fun deleteAll() {
    driver.execute(-1_033_289_083, """DELETE FROM GGIssueCommentViewer""", 0)
    notifyQueries(-1_033_289_083) { emit ->
      emit("GGIssueCommentViewer")
    }
  }

  /**
   * Holds the bound id so that each re-run uses the same parameter; listeners are keyed by table
   * name, so a change to any row triggers a re-run, not only changes to matching rows.
   */
  private inner class SelectAllCommentViewersQuery<out T : Any>(
    public val id: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGIssueCommentViewer", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGIssueCommentViewer", listener = listener)
    }

    /**
     * The integer is the statement identifier the driver can use to cache the prepared statement;
     * it matches no other statement here.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(650_387_446,
        """SELECT * FROM GGIssueCommentViewer WHERE id = ? OR isProject = 1""", mapper, 1) {
      bindString(0, GGIssueCommentViewerAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "GGIssueCommentViewer.sq:selectAllCommentViewers"
  }

  /**
   * Same listener scheme as SelectAllCommentViewersQuery; LIMIT 1 keeps the result to zero or one
   * row.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGIssueCommentViewer", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGIssueCommentViewer", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_092_727_233, """SELECT * FROM GGIssueCommentViewer WHERE id = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, GGIssueCommentViewerAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "GGIssueCommentViewer.sq:selectById"
  }
}
