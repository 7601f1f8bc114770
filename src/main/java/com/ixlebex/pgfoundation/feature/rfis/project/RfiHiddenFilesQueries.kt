/*
 * Runs the SQL for the RfiHiddenFiles table. Each read comes as a pair: a generic version that
 * takes a mapper, and a version that passes the RfiHiddenFiles constructor as the mapper. Every
 * write notifies "RfiHiddenFiles" after executing, so queries registered on that key re-run.
 * Lookups and deletes by lineage URN build one placeholder per URN, so their SQL text depends on
 * the collection size.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.RfiHiddenFileUid

/**
 * Reads follow the table's column order through `SELECT *`: id, lineageUrn, name, createUserId,
 * createUserName, tipVersionUrn, fileName, storageUrn, createTime.
 */
class RfiHiddenFilesQueries(
  driver: SqlDriver,
  private val RfiHiddenFilesAdapter: RfiHiddenFiles.Adapter
) : TransacterImpl(driver) {

  /**
   * Only id goes through the adapter. lineageUrn is asserted non-null with !!, so a NULL there
   * throws. The remaining seven columns pass through as nullable strings.
   */
  public fun <T : Any> selectAll(mapper: (
    id: RfiHiddenFileUid,
    lineageUrn: String,
    name: String?,
    createUserId: String?,
    createUserName: String?,
    tipVersionUrn: String?,
    fileName: String?,
    storageUrn: String?,
    createTime: String?
  ) -> T): Query<T> = Query(-1104850945, arrayOf("RfiHiddenFiles"), driver, "RfiHiddenFiles.sq",
      "selectAll", "SELECT * FROM RfiHiddenFiles") { cursor ->
    mapper(
      RfiHiddenFilesAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)
    )
  }

  /**
   * The constructor reference works because its parameter order matches the mapper's.
   */
  public fun selectAll(): Query<RfiHiddenFiles> = selectAll(::RfiHiddenFiles)

  /**
   * Rows match when their lineageUrn is in the collection, and the same mapping as selectAll is
   * applied.
   */
  public fun <T : Any> selectByLineageUrns(lineageUrn: Collection<String>, mapper: (
    id: RfiHiddenFileUid,
    lineageUrn: String,
    name: String?,
    createUserId: String?,
    createUserName: String?,
    tipVersionUrn: String?,
    fileName: String?,
    storageUrn: String?,
    createTime: String?
  ) -> T): Query<T> = SelectByLineageUrnsQuery(lineageUrn) { cursor ->
    mapper(
      RfiHiddenFilesAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)
    )
  }

  public fun selectByLineageUrns(lineageUrn: Collection<String>): Query<RfiHiddenFiles> =
      selectByLineageUrns(lineageUrn, ::RfiHiddenFiles)

  /**
   * INSERT OR REPLACE writes all nine columns. The table's uniqueness constraints decide which
   * existing row, if any, is replaced.
   */
  public fun upsert(RfiHiddenFiles: RfiHiddenFiles) {
    driver.execute(-967551371, """
        |INSERT OR REPLACE INTO RfiHiddenFiles (id, lineageUrn, name, createUserId, createUserName, tipVersionUrn, fileName, storageUrn, createTime)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
      // Only id is encoded; the other fields are bound as plain strings, and a null is bound as
      // SQL NULL.
      bindString(0, RfiHiddenFilesAdapter.idAdapter.encode(RfiHiddenFiles.id))
      bindString(1, RfiHiddenFiles.lineageUrn)
      bindString(2, RfiHiddenFiles.name)
      bindString(3, RfiHiddenFiles.createUserId)
      bindString(4, RfiHiddenFiles.createUserName)
      bindString(5, RfiHiddenFiles.tipVersionUrn)
      bindString(6, RfiHiddenFiles.fileName)
      bindString(7, RfiHiddenFiles.storageUrn)
      bindString(8, RfiHiddenFiles.createTime)
    }
    notifyQueries(-967551371) { emit ->
      emit("RfiHiddenFiles")
    }
  }

  public fun deleteAll() {
    // Executes with no bind arguments and then notifies, so open queries re-run and return
    // nothing.
    driver.execute(252415216, """DELETE FROM RfiHiddenFiles""", 0)
    notifyQueries(252415216) { emit ->
      emit("RfiHiddenFiles")
    }
  }

  public fun deleteByLineageUrns(lineageUrn: Collection<String>) {
    val lineageUrnIndexes = createArguments(count = lineageUrn.size)
    // The statement id is null because the SQL text changes with the number of placeholders.
    driver.execute(null, """DELETE FROM RfiHiddenFiles WHERE lineageUrn IN $lineageUrnIndexes""",
        lineageUrn.size) {
      // Bind indexes start at 0, in the collection's iteration order, to match the placeholders
      // created above.
      lineageUrn.forEachIndexed { index, lineageUrn_ ->
        bindString(index, lineageUrn_)
      }
    }
    // Notification uses a fixed id because listeners are keyed by table name, not by statement.
    notifyQueries(-8699899) { emit ->
      emit("RfiHiddenFiles")
    }
  }

  /**
   * The placeholder string is built on each execute, so the number of placeholders follows the
   * collection's size at the time the query runs.
   */
  private inner class SelectByLineageUrnsQuery<out T : Any>(
    val lineageUrn: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiHiddenFiles", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiHiddenFiles", listener = listener)
    }

    /**
     * The statement id is null because the SQL text varies with the URN count. For example, three
     * URNs give "IN (?,?,?)" and bind indexes 0 to 2.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT * FROM RfiHiddenFiles WHERE lineageUrn IN ${createArguments(count = lineageUrn.size)}""", mapper, lineageUrn.size) {
      lineageUrn.forEachIndexed { index, lineageUrn_ ->
        bindString(index, lineageUrn_)
      }
    }

    override fun toString(): String = "RfiHiddenFiles.sq:selectByLineageUrns"
  }
}
