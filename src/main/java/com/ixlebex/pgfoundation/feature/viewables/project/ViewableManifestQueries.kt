/*
 * Reads rows of the ViewableManifest table through a SQLDelight driver and turns them into
 * ViewableManifest values, using the supplied adapters for the typed columns. Each lookup comes in
 * two forms: a generic one that decodes the ten columns by position and passes them to a caller's
 * mapper, and a shorter one that supplies a mapper building ViewableManifest. The public finders
 * only build lazy Query objects from the private inner classes. The SQL runs when the caller
 * executes a query, and a query can register listeners on the tables it reads. upsert writes one
 * row and then notifies listeners on ViewableManifest, so live queries on that table re-run.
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
import com.ixlebex.pgfoundation.domain.models.URN

/**
 * Extends TransacterImpl, which supplies the protected driver used by every statement here and the
 * notifyQueries call used by upsert. ViewableManifestAdapter converts uid, bubbleManifestBinaryUid
 * and urn to and from their stored strings. ViewableSceneAdapter is used only to encode the scene
 * uid bound by findBySceneUid.
 */
public class ViewableManifestQueries(
  driver: SqlDriver,
  private val ViewableManifestAdapter: ViewableManifest.Adapter,
  private val ViewableSceneAdapter: ViewableScene.Adapter,
) : TransacterImpl(driver) {
  /**
   * The cursor lambda reads columns by index 0 to 9, so the SELECT * result must keep the table's
   * column order. For example, index 4 becomes version and index 9 becomes globalSharding. Every
   * read uses !!, so a NULL in any column throws NullPointerException while a row is being mapped.
   */
  public fun <T : Any> findByViewableManifestUid(uid: ViewableManifestUid, mapper: (
    uid: ViewableManifestUid,
    sourceOwnerUid: String,
    viewableOwnerUid: String,
    bubbleManifestBinaryUid: BinaryUid,
    version: Long,
    urn: URN,
    manifestRoot: String,
    sharedRoot: String,
    globalRoot: String,
    globalSharding: Long
  ) -> T): Query<T> = FindByViewableManifestUidQuery(uid) { cursor ->
    mapper(
      ViewableManifestAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      ViewableManifestAdapter.bubbleManifestBinaryUidAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!,
      ViewableManifestAdapter.urnAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)!!
    )
  }

  /**
   * The lambda parameter is named uid_ so it does not shadow the method's uid argument. The ten
   * values go to the ViewableManifest constructor in the same order they were decoded.
   */
  public fun findByViewableManifestUid(uid: ViewableManifestUid): Query<ViewableManifest> =
      findByViewableManifestUid(uid) { uid_, sourceOwnerUid, viewableOwnerUid,
      bubbleManifestBinaryUid, version, urn, manifestRoot, sharedRoot, globalRoot,
      globalSharding ->
    ViewableManifest(
      uid_,
      sourceOwnerUid,
      viewableOwnerUid,
      bubbleManifestBinaryUid,
      version,
      urn,
      manifestRoot,
      sharedRoot,
      globalRoot,
      globalSharding
    )
  }

  /**
   * sourceOwnerUid is a plain String bound as is, with no adapter. The query can return any number
   * of rows, so callers should expect a list rather than a single row.
   */
  public fun <T : Any> findBySourceOwnerUid(sourceOwnerUid: String, mapper: (
    uid: ViewableManifestUid,
    sourceOwnerUid: String,
    viewableOwnerUid: String,
    bubbleManifestBinaryUid: BinaryUid,
    version: Long,
    urn: URN,
    manifestRoot: String,
    sharedRoot: String,
    globalRoot: String,
    globalSharding: Long
  ) -> T): Query<T> = FindBySourceOwnerUidQuery(sourceOwnerUid) { cursor ->
    mapper(
      ViewableManifestAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      ViewableManifestAdapter.bubbleManifestBinaryUidAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!,
      ViewableManifestAdapter.urnAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)!!
    )
  }

  /**
   * The lambda parameter is named sourceOwnerUid_ so it does not shadow the method argument of the
   * same name.
   */
  public fun findBySourceOwnerUid(sourceOwnerUid: String): Query<ViewableManifest> =
      findBySourceOwnerUid(sourceOwnerUid) { uid, sourceOwnerUid_, viewableOwnerUid,
      bubbleManifestBinaryUid, version, urn, manifestRoot, sharedRoot, globalRoot,
      globalSharding ->
    ViewableManifest(
      uid,
      sourceOwnerUid_,
      viewableOwnerUid,
      bubbleManifestBinaryUid,
      version,
      urn,
      manifestRoot,
      sharedRoot,
      globalRoot,
      globalSharding
    )
  }

  /**
   * Matches on viewableOwnerUid and decodes rows the same way as the other generic finders. The
   * column positions and the NULL handling are identical.
   */
  public fun <T : Any> findByViewableOwnerUid(viewableOwnerUid: String, mapper: (
    uid: ViewableManifestUid,
    sourceOwnerUid: String,
    viewableOwnerUid: String,
    bubbleManifestBinaryUid: BinaryUid,
    version: Long,
    urn: URN,
    manifestRoot: String,
    sharedRoot: String,
    globalRoot: String,
    globalSharding: Long
  ) -> T): Query<T> = FindByViewableOwnerUidQuery(viewableOwnerUid) { cursor ->
    mapper(
      ViewableManifestAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      ViewableManifestAdapter.bubbleManifestBinaryUidAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!,
      ViewableManifestAdapter.urnAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)!!
    )
  }

  public fun findByViewableOwnerUid(viewableOwnerUid: String): Query<ViewableManifest> =
      findByViewableOwnerUid(viewableOwnerUid) { uid, sourceOwnerUid, viewableOwnerUid_,
      bubbleManifestBinaryUid, version, urn, manifestRoot, sharedRoot, globalRoot,
      globalSharding ->
    ViewableManifest(
      uid,
      sourceOwnerUid,
      viewableOwnerUid_,
      bubbleManifestBinaryUid,
      version,
      urn,
      manifestRoot,
      sharedRoot,
      globalRoot,
      globalSharding
    )
  }

  /**
   * Filters on the bubbleManifestBinaryUid column. The BinaryUid argument is encoded with the same
   * adapter used when writing, so the bound string matches the stored one.
   */
  public fun <T : Any> findByManifestBinaryDataUid(bubbleManifestBinaryUid: BinaryUid, mapper: (
    uid: ViewableManifestUid,
    sourceOwnerUid: String,
    viewableOwnerUid: String,
    bubbleManifestBinaryUid: BinaryUid,
    version: Long,
    urn: URN,
    manifestRoot: String,
    sharedRoot: String,
    globalRoot: String,
    globalSharding: Long
  ) -> T): Query<T> = FindByManifestBinaryDataUidQuery(bubbleManifestBinaryUid) { cursor ->
    mapper(
      ViewableManifestAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      ViewableManifestAdapter.bubbleManifestBinaryUidAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!,
      ViewableManifestAdapter.urnAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)!!
    )
  }

  public fun findByManifestBinaryDataUid(bubbleManifestBinaryUid: BinaryUid): Query<ViewableManifest>
      = findByManifestBinaryDataUid(bubbleManifestBinaryUid) { uid, sourceOwnerUid,
      viewableOwnerUid, bubbleManifestBinaryUid_, version, urn, manifestRoot, sharedRoot, globalRoot,
      globalSharding ->
    ViewableManifest(
      uid,
      sourceOwnerUid,
      viewableOwnerUid,
      bubbleManifestBinaryUid_,
      version,
      urn,
      manifestRoot,
      sharedRoot,
      globalRoot,
      globalSharding
    )
  }

  /**
   * Takes a ViewableSceneUid, not a manifest uid, and returns the manifest rows joined to that
   * scene. The cursor still holds only manifest columns, so positions 0 to 9 mean the same as in
   * the other finders.
   */
  public fun <T : Any> findBySceneUid(uid: ViewableSceneUid, mapper: (
    uid: ViewableManifestUid,
    sourceOwnerUid: String,
    viewableOwnerUid: String,
    bubbleManifestBinaryUid: BinaryUid,
    version: Long,
    urn: URN,
    manifestRoot: String,
    sharedRoot: String,
    globalRoot: String,
    globalSharding: Long
  ) -> T): Query<T> = FindBySceneUidQuery(uid) { cursor ->
    mapper(
      ViewableManifestAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      ViewableManifestAdapter.bubbleManifestBinaryUidAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!,
      ViewableManifestAdapter.urnAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)!!
    )
  }

  /**
   * The lambda parameter is named uid_ so it does not shadow the uid argument.
   */
  public fun findBySceneUid(uid: ViewableSceneUid): Query<ViewableManifest> = findBySceneUid(uid) {
      uid_, sourceOwnerUid, viewableOwnerUid, bubbleManifestBinaryUid, version, urn, manifestRoot,
      sharedRoot, globalRoot, globalSharding ->
    ViewableManifest(
      uid_,
      sourceOwnerUid,
      viewableOwnerUid,
      bubbleManifestBinaryUid,
      version,
      urn,
      manifestRoot,
      sharedRoot,
      globalRoot,
      globalSharding
    )
  }

  /**
   * Writes the whole manifest in one statement and then notifies listeners. It runs right away,
   * unlike the finders, which wait until their Query is executed.
   */
  public fun upsert(manifest: ViewableManifest) {
    // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a unique or primary
    // key and insert this one, so a second upsert with the same key and version 4 replaces the row
    // holding version 3. The final argument, 10, is the number of bound parameters.
    driver.execute(-807641360, """INSERT OR REPLACE INTO ViewableManifest (uid, sourceOwnerUid, viewableOwnerUid, bubbleManifestBinaryUid, version, urn, manifestRoot, sharedRoot, globalRoot, globalSharding) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 10) {
          // Bind indexes start at 0 and must follow the column list in the SQL. Shifting one index
          // would store a value in the wrong column.
          bindString(0, ViewableManifestAdapter.uidAdapter.encode(manifest.uid))
          bindString(1, manifest.sourceOwnerUid)
          bindString(2, manifest.viewableOwnerUid)
          // The binary uid is encoded with the same adapter that decodes column 3 on read, so the
          // value round-trips.
          bindString(3,
              ViewableManifestAdapter.bubbleManifestBinaryUidAdapter.encode(manifest.bubbleManifestBinaryUid))
          // version and globalSharding are bound as longs, and the finders read them back with
          // getLong.
          bindLong(4, manifest.version)
          bindString(5, ViewableManifestAdapter.urnAdapter.encode(manifest.urn))
          bindString(6, manifest.manifestRoot)
          bindString(7, manifest.sharedRoot)
          bindString(8, manifest.globalRoot)
          bindLong(9, manifest.globalSharding)
        }
    // Uses the same identifier as the execute call and emits the table name. Every query class
    // here listens on ViewableManifest, so each active finder is told to re-run after this write.
    notifyQueries(-807641360) { emit ->
      emit("ViewableManifest")
    }
  }

  /**
   * An inner class, so it can reach the enclosing driver and adapters. The uid it keeps is bound
   * each time execute runs.
   */
  private inner class FindByViewableManifestUidQuery<out T : Any>(
    public val uid: ViewableManifestUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers the listener under the ViewableManifest table name. This is the name upsert emits,
     * which is how this query is told to refresh.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ViewableManifest", listener = listener)
    }


    /**
     * Must use the same table name as addListener, or the listener stays registered.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ViewableManifest", listener = listener)
    }


    /**
     * The integer is the identifier the driver keys this statement under, and 1 is the parameter
     * count. The binder lambda fills that one placeholder on every run.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(746520369, """SELECT * FROM ViewableManifest WHERE uid = ?""", mapper,
        1) {
      bindString(0, ViewableManifestAdapter.uidAdapter.encode(uid))
    }


    /**
     * This label shows up when the query is printed, for example in logs.
     */
    override fun toString(): String = "ViewableManifest.sq:findByViewableManifestUid"
  }

  /**
   * Holds the owner string that is bound on each execute.
   */
  private inner class FindBySourceOwnerUidQuery<out T : Any>(
    public val sourceOwnerUid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ViewableManifest", listener = listener)
    }


    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ViewableManifest", listener = listener)
    }


    /**
     * The owner string is bound directly, so matching is exact string equality in SQL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1610730007,
        """SELECT * FROM ViewableManifest WHERE sourceOwnerUid = ?""", mapper, 1) {
      bindString(0, sourceOwnerUid)
    }


    override fun toString(): String = "ViewableManifest.sq:findBySourceOwnerUid"
  }

  /**
   * Holds the viewable owner string that is bound on each execute.
   */
  private inner class FindByViewableOwnerUidQuery<out T : Any>(
    public val viewableOwnerUid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ViewableManifest", listener = listener)
    }


    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ViewableManifest", listener = listener)
    }


    /**
     * The SQL filters on the viewableOwnerUid column, with one placeholder bound from the stored
     * field.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1023041293,
        """SELECT * FROM ViewableManifest WHERE viewableOwnerUid = ?""", mapper, 1) {
      bindString(0, viewableOwnerUid)
    }


    override fun toString(): String = "ViewableManifest.sq:findByViewableOwnerUid"
  }

  /**
   * Holds the BinaryUid, which is encoded to a string only when execute binds it.
   */
  private inner class FindByManifestBinaryDataUidQuery<out T : Any>(
    public val bubbleManifestBinaryUid: BinaryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ViewableManifest", listener = listener)
    }


    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ViewableManifest", listener = listener)
    }


    /**
     * Compares against the encoded string form, so the adapter must encode the same value the same
     * way each time.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1438810597,
        """SELECT * FROM ViewableManifest WHERE bubbleManifestBinaryUid = ?""", mapper, 1) {
      bindString(0,
          ViewableManifestAdapter.bubbleManifestBinaryUidAdapter.encode(bubbleManifestBinaryUid))
    }


    override fun toString(): String = "ViewableManifest.sq:findByManifestBinaryDataUid"
  }

  /**
   * The only query here that reads two tables, so its listener set differs from the others.
   */
  private inner class FindBySceneUidQuery<out T : Any>(
    public val uid: ViewableSceneUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Listens on both tables because the join result can change when either a manifest or a
      // scene changes. upsert itself emits only ViewableManifest.
      driver.addListener("ViewableManifest", "ViewableScene", listener = listener)
    }


    override fun removeListener(listener: Query.Listener) {
      // Removes the listener from both table names, matching addListener.
      driver.removeListener("ViewableManifest", "ViewableScene", listener = listener)
    }


    /**
     * trimMargin strips everything up to and including each leading "|", leaving plain SQL.
     * Selecting manifest.* keeps only the manifest columns, and a scene uid with no matching
     * manifest gives an empty result.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-989350667, """
    |SELECT manifest.*
    |  FROM ViewableManifest AS manifest
    |  JOIN ViewableScene AS scene
    |    ON manifest.uid = scene.viewableManifestUid
    | WHERE scene.uid = ?
    """.trimMargin(), mapper, 1) {
      // Encoded with the scene adapter because the bound value is compared against scene.uid, not
      // a manifest column.
      bindString(0, ViewableSceneAdapter.uidAdapter.encode(uid))
    }


    override fun toString(): String = "ViewableManifest.sq:findBySceneUid"
  }
}
