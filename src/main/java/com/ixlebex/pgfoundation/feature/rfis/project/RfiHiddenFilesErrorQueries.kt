/*
 * Stores urnId values in the RfiHiddenFilesError table and reads them back through SQLDelight
 * queries on a shared driver. Every value passes through the adapter's urnIdAdapter: it is encoded
 * to a string when bound and decoded from column 0 when read. Each write runs on the driver and
 * then notifies the "RfiHiddenFilesError" table, so live Query objects from selectAll and
 * selectById re-run.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.RfiHiddenFileErrorUid

class RfiHiddenFilesErrorQueries(
  driver: SqlDriver,
  private val RfiHiddenFilesErrorAdapter: RfiHiddenFilesError.Adapter
) : TransacterImpl(driver) {

  /**
   * Column 0 is read with a non-null assertion, so a row whose first column is null throws during
   * mapping.
   */
  public fun selectAll(): Query<RfiHiddenFileErrorUid> = Query(-17750130,
      arrayOf("RfiHiddenFilesError"), driver, "RfiHiddenFilesError.sq", "selectAll",
      "SELECT * FROM RfiHiddenFilesError") { cursor ->
    RfiHiddenFilesErrorAdapter.urnIdAdapter.decode(cursor.getString(0)!!)
  }


  /**
   * The SQL is built each time the query executes, so it gets one placeholder per element of
   * urnId.
   */
  public fun selectById(urnId: Collection<RfiHiddenFileErrorUid>): Query<RfiHiddenFileErrorUid> =
      SelectByIdQuery(urnId) { cursor ->
    RfiHiddenFilesErrorAdapter.urnIdAdapter.decode(cursor.getString(0)!!)
  }



  public fun upsert(e: RfiHiddenFilesError) {
    // INSERT OR REPLACE replaces a row that conflicts on a unique key instead of failing.
    driver.execute(1527202118, """INSERT OR REPLACE INTO RfiHiddenFilesError (urnId) VALUES (?)""", 1) {
      bindString(0, RfiHiddenFilesErrorAdapter.urnIdAdapter.encode(e.urnId))
    }
    // Without this notification, observers of the table would keep showing stale results after the
    // write.
    notifyQueries(1527202118) { emit ->
      emit("RfiHiddenFilesError")
    }
  }


  public fun deleteAll() {
    driver.execute(1339516031, """DELETE FROM RfiHiddenFilesError""", 0)
    notifyQueries(1339516031) { emit ->
      emit("RfiHiddenFilesError")
    }
  }


  public fun deleteById(urnId: Collection<RfiHiddenFileErrorUid>) {
    // createArguments gives one placeholder per id: three ids give (?, ?, ?), bound in iteration
    // order at indexes 0 to 2.
    val urnIdIndexes = createArguments(count = urnId.size)
    // The statement identifier is null because the SQL text changes with the number of ids.
    driver.execute(null, """DELETE FROM RfiHiddenFilesError WHERE urnId IN $urnIdIndexes""", urnId.size) {
      urnId.forEachIndexed { index, urnId_ ->
        bindString(index, RfiHiddenFilesErrorAdapter.urnIdAdapter.encode(urnId_))
      }
    }
    notifyQueries(-1424634700) { emit ->
      emit("RfiHiddenFilesError")
    }
  }



  private inner class SelectByIdQuery<out T : Any>(
    val urnId: Collection<RfiHiddenFileErrorUid>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listeners attach by table name, which matches the name the write methods emit.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("RfiHiddenFilesError", listener = listener)
    }
    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiHiddenFilesError", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT urnId FROM RfiHiddenFilesError WHERE urnId IN ${createArguments(count = urnId.size)}""", mapper, urnId.size) {
      urnId.forEachIndexed { index, urnId_ ->
        bindString(index, RfiHiddenFilesErrorAdapter.urnIdAdapter.encode(urnId_))
      }
    }

    override fun toString(): String = "RfiHiddenFilesError.sq:selectById"
  }
}
