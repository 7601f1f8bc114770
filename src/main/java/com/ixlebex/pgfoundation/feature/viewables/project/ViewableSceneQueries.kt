/*
 * Reads and writes ViewableScene rows and their links to binaries through a SqlDriver, with
 * adapters turning typed uids into stored strings and back. Each select has a generic overload
 * that hands decoded columns to a caller mapper, plus an overload that builds ViewableScene from
 * them. Parameterized selects are private inner Query subclasses that bind their argument only
 * when executed and listen on every table their SQL reads. Writes run INSERT OR REPLACE and then
 * notify a table name, so live queries listening on that table re-run.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.ViewableManifestUid
import com.ixlebex.pgfoundation.ViewableSceneUid

/**
 * The two adapters are the only conversion between uid types and stored strings, so a value
 * encoded on write must decode back to the same value on read.
 */
public class ViewableSceneQueries(
  driver: SqlDriver,
  private val ViewableSceneAdapter: ViewableScene.Adapter,
  private val ViewableSceneBinaryAdapter: ViewableSceneBinary.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 2, matching the column order that SELECT * returns. The !!
   * calls throw if a stored column is null. This query listens only on ViewableScene.
   */
  public fun <T : Any> selectAllViewableScenes(mapper: (
    uid: ViewableSceneUid,
    viewableManifestUid: ViewableManifestUid,
    viewableRelativeRootPath: String,
  ) -> T): Query<T> = Query(-296916267, arrayOf("ViewableScene"), driver, "ViewableScene.sq",
      "selectAllViewableScenes", "SELECT * FROM ViewableScene", { cursor ->
    mapper(
      ViewableSceneAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ViewableSceneAdapter.viewableManifestUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!
    )
  })

  public fun selectAllViewableScenes(): Query<ViewableScene> = selectAllViewableScenes { uid,
      viewableManifestUid, viewableRelativeRootPath ->
    ViewableScene(
      uid,
      viewableManifestUid,
      viewableRelativeRootPath
    )
  }

  /**
   * sourceOwnerUid is bound as a plain String, with no adapter, and compared against the
   * manifest's column.
   */
  public fun <T : Any> selectScenesForSourceOwnerUid(sourceOwnerUid: String, mapper: (
    uid: ViewableSceneUid,
    viewableManifestUid: ViewableManifestUid,
    viewableRelativeRootPath: String,
  ) -> T): Query<T> = SelectScenesForSourceOwnerUidQuery(sourceOwnerUid) { cursor ->
    mapper(
      ViewableSceneAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ViewableSceneAdapter.viewableManifestUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!
    )
  }

  public fun selectScenesForSourceOwnerUid(sourceOwnerUid: String): Query<ViewableScene> =
      selectScenesForSourceOwnerUid(sourceOwnerUid) { uid, viewableManifestUid,
      viewableRelativeRootPath ->
    ViewableScene(
      uid,
      viewableManifestUid,
      viewableRelativeRootPath
    )
  }

  /**
   * The join gives one row for each ViewableSceneBinary link carrying this binaryUid, so a binary
   * linked to two scenes yields two rows.
   */
  public fun <T : Any> selectSceneForAssociatedBinary(binaryUid: BinaryUid, mapper: (
    uid: ViewableSceneUid,
    viewableManifestUid: ViewableManifestUid,
    viewableRelativeRootPath: String,
  ) -> T): Query<T> = SelectSceneForAssociatedBinaryQuery(binaryUid) { cursor ->
    mapper(
      ViewableSceneAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ViewableSceneAdapter.viewableManifestUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!
    )
  }

  public fun selectSceneForAssociatedBinary(binaryUid: BinaryUid): Query<ViewableScene> =
      selectSceneForAssociatedBinary(binaryUid) { uid, viewableManifestUid,
      viewableRelativeRootPath ->
    ViewableScene(
      uid,
      viewableManifestUid,
      viewableRelativeRootPath
    )
  }

  public fun <T : Any> selectScenesForViewableManifest(viewableManifestUid:
      ViewableManifestUid, mapper: (
    uid: ViewableSceneUid,
    viewableManifestUid: ViewableManifestUid,
    viewableRelativeRootPath: String,
  ) -> T): Query<T> = SelectScenesForViewableManifestQuery(viewableManifestUid) { cursor ->
    mapper(
      ViewableSceneAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ViewableSceneAdapter.viewableManifestUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!
    )
  }

  /**
   * The lambda parameter is named viewableManifestUid_ so that it does not shadow the function
   * parameter of the same name.
   */
  public fun selectScenesForViewableManifest(viewableManifestUid: ViewableManifestUid):
      Query<ViewableScene> = selectScenesForViewableManifest(viewableManifestUid) { uid,
      viewableManifestUid_, viewableRelativeRootPath ->
    ViewableScene(
      uid,
      viewableManifestUid_,
      viewableRelativeRootPath
    )
  }

  /**
   * On a uniqueness conflict, INSERT OR REPLACE deletes the old row and inserts this one, which
   * makes repeated calls with the same uid act as an update.
   */
  public fun upsertViewableScene(ViewableScene: ViewableScene) {
    driver.execute(1964432136,
        """INSERT OR REPLACE INTO ViewableScene (uid, viewableManifestUid, viewableRelativeRootPath) VALUES (?, ?, ?)""",
        3) {
          bindString(0, ViewableSceneAdapter.uidAdapter.encode(ViewableScene.uid))
          bindString(1, ViewableSceneAdapter.viewableManifestUidAdapter.encode(ViewableScene.viewableManifestUid))
          bindString(2, ViewableScene.viewableRelativeRootPath)
        }
    // Notification comes after the write, so re-run queries see the new row. Every select here
    // listens on ViewableScene, so all of them refresh.
    notifyQueries(1964432136, { emit -> emit("ViewableScene") })
  }

  /**
   * Only ViewableSceneBinary is notified, so among these queries only the associated-binary lookup
   * re-runs. selectAllViewableScenes and the other selects are not refreshed by this write.
   */
  public fun upsertViewableSceneBinary(ViewableSceneBinary: ViewableSceneBinary) {
    driver.execute(-552374999,
        """INSERT OR REPLACE INTO ViewableSceneBinary (viewableSceneUid, binaryUid, type) VALUES (?, ?, ?)""",
        3) {
          bindString(0, ViewableSceneBinaryAdapter.viewableSceneUidAdapter.encode(ViewableSceneBinary.viewableSceneUid))
          bindString(1, ViewableSceneBinaryAdapter.binaryUidAdapter.encode(ViewableSceneBinary.binaryUid))
          bindString(2, ViewableSceneBinaryAdapter.typeAdapter.encode(ViewableSceneBinary.type))
        }
    notifyQueries(-552374999, { emit -> emit("ViewableSceneBinary") })
  }

  /**
   * It listens on ViewableManifest as well, because a change to a manifest's sourceOwnerUid
   * changes which scenes match even when no scene row changes.
   */
  private inner class SelectScenesForSourceOwnerUidQuery<out T : Any>(
    public val sourceOwnerUid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ViewableScene", "ViewableManifest", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ViewableScene", "ViewableManifest", listener = listener)
    }

    /**
     * trimMargin strips the leading "|" margins, leaving plain SQL with one placeholder, which is
     * why the argument count is 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(186364136, """
    |SELECT scene.*
    |  FROM ViewableScene AS scene
    |  JOIN ViewableManifest AS manifest
    |    ON scene.viewableManifestUid = manifest.uid
    |WHERE manifest.sourceOwnerUid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, sourceOwnerUid)
    }

    override fun toString(): String = "ViewableScene.sq:selectScenesForSourceOwnerUid"
  }

  private inner class SelectSceneForAssociatedBinaryQuery<out T : Any>(
    public val binaryUid: BinaryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ViewableScene", "ViewableSceneBinary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ViewableScene", "ViewableSceneBinary", listener = listener)
    }

    /**
     * The AND inside the ON clause filters the join itself. For an inner join this gives the same
     * rows as a WHERE clause.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1453720426, """
    |SELECT scene.*
    |  FROM ViewableScene AS scene
    |  JOIN ViewableSceneBinary AS sceneBinary
    |    ON scene.uid = sceneBinary.viewableSceneUid
    |   AND sceneBinary.binaryUid = ?
    """.trimMargin(), mapper, 1) {
      // binaryUid is encoded with the same ViewableSceneBinary adapter that
      // upsertViewableSceneBinary uses, so the SQL equality compares strings in matching form.
      bindString(0, ViewableSceneBinaryAdapter.binaryUidAdapter.encode(binaryUid))
    }

    override fun toString(): String = "ViewableScene.sq:selectSceneForAssociatedBinary"
  }

  private inner class SelectScenesForViewableManifestQuery<out T : Any>(
    public val viewableManifestUid: ViewableManifestUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The SQL reads one table only, so one listener table is enough.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ViewableScene", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ViewableScene", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-78853154, """SELECT * FROM ViewableScene WHERE viewableManifestUid = ?""",
        mapper, 1) {
      // The manifest uid is encoded with the ViewableScene adapter, the one upsertViewableScene
      // uses for this column.
      bindString(0, ViewableSceneAdapter.viewableManifestUidAdapter.encode(viewableManifestUid))
    }

    override fun toString(): String = "ViewableScene.sq:selectScenesForViewableManifest"
  }
}
