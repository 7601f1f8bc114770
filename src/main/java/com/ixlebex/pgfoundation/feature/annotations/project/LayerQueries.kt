/*
 * Reads and writes rows of the Layer table through a SQLDelight driver, turning each column to and
 * from its Kotlin type with the adapters in Layer.Adapter. Reads return Query objects whose cursor
 * lambdas decode columns 0 to 13 in table order and pass them to a caller mapper, or build a Layer
 * by default. Writes run SQL directly on the driver and then call notifyQueries with the "Layer"
 * key. Live queries register listeners under that same key, so any insert, update or delete here
 * tells the Layer queries that are being observed to run again.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.SurfaceUid

/**
 * Shares one driver and one adapter set across all statements, and inherits transaction support
 * from TransacterImpl so several writes can be grouped into one transaction.
 */
public class LayerQueries(
  driver: SqlDriver,
  private val LayerAdapter: Layer.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position, so the indices must match the table's column order, because SELECT
   * * is used; non-null columns are read with !!, so a NULL there throws instead of reaching the
   * mapper.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: LayerUid,
    createdBy: String,
    deleted: Boolean,
    deletedBy: String?,
    name: String?,
    updatedBy: String?,
    page: Long?,
    transform: Matrix,
    width: Float?,
    height: Float?,
    parentUid: LayerUid?,
    surfaceUid: SurfaceUid,
    promotable: Boolean,
    unitLabel: String?,
  ) -> T): Query<T> = Query(-836128549, arrayOf("Layer"), driver, "Layer.sq", "selectAll", """SELECT * FROM Layer""") { cursor ->
    mapper(
      LayerAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      LayerAdapter.transformAdapter.decode(cursor.getBytes(7)!!),
      cursor.getDouble(8)?.let { LayerAdapter.widthAdapter.decode(it) },
      cursor.getDouble(9)?.let { LayerAdapter.heightAdapter.decode(it) },
      cursor.getString(10)?.let { LayerAdapter.parentUidAdapter.decode(it) },
      LayerAdapter.surfaceUidAdapter.decode(cursor.getString(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getString(13)
    )
  }

  /**
   * Convenience form that passes every decoded column straight into the Layer constructor in the
   * same order.
   */
  public fun selectAll(): Query<Layer> = selectAll { uid, createdBy, deleted, deletedBy, name,
      updatedBy, page, transform, width, height, parentUid, surfaceUid, promotable, unitLabel ->
    Layer(
      uid,
      createdBy,
      deleted,
      deletedBy,
      name,
      updatedBy,
      page,
      transform,
      width,
      height,
      parentUid,
      surfaceUid,
      promotable,
      unitLabel
    )
  }

  /**
   * Delegates to ByLayerUidQuery, which holds the uid and binds it each time the query runs, so a
   * listener that re-executes sees current rows for that uid.
   */
  public fun <T : Any> byLayerUid(layerUid: LayerUid, mapper: (
    uid: LayerUid,
    createdBy: String,
    deleted: Boolean,
    deletedBy: String?,
    name: String?,
    updatedBy: String?,
    page: Long?,
    transform: Matrix,
    width: Float?,
    height: Float?,
    parentUid: LayerUid?,
    surfaceUid: SurfaceUid,
    promotable: Boolean,
    unitLabel: String?,
  ) -> T): Query<T> = ByLayerUidQuery(layerUid) { cursor ->
    mapper(
      LayerAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      LayerAdapter.transformAdapter.decode(cursor.getBytes(7)!!),
      cursor.getDouble(8)?.let { LayerAdapter.widthAdapter.decode(it) },
      cursor.getDouble(9)?.let { LayerAdapter.heightAdapter.decode(it) },
      cursor.getString(10)?.let { LayerAdapter.parentUidAdapter.decode(it) },
      LayerAdapter.surfaceUidAdapter.decode(cursor.getString(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getString(13)
    )
  }

  /**
   * Builds a full Layer for the matching uid; the Query yields no rows if no Layer has that uid.
   */
  public fun byLayerUid(layerUid: LayerUid): Query<Layer> = byLayerUid(layerUid) { uid, createdBy,
      deleted, deletedBy, name, updatedBy, page, transform, width, height, parentUid, surfaceUid,
      promotable, unitLabel ->
    Layer(
      uid,
      createdBy,
      deleted,
      deletedBy,
      name,
      updatedBy,
      page,
      transform,
      width,
      height,
      parentUid,
      surfaceUid,
      promotable,
      unitLabel
    )
  }

  /**
   * Same column decoding as the other reads, filtered by surface; several layers can share one
   * surfaceUid, so this can return many rows.
   */
  public fun <T : Any> bySurfaceUid(surfaceUid: SurfaceUid, mapper: (
    uid: LayerUid,
    createdBy: String,
    deleted: Boolean,
    deletedBy: String?,
    name: String?,
    updatedBy: String?,
    page: Long?,
    transform: Matrix,
    width: Float?,
    height: Float?,
    parentUid: LayerUid?,
    surfaceUid: SurfaceUid,
    promotable: Boolean,
    unitLabel: String?,
  ) -> T): Query<T> = BySurfaceUidQuery(surfaceUid) { cursor ->
    mapper(
      LayerAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      LayerAdapter.transformAdapter.decode(cursor.getBytes(7)!!),
      cursor.getDouble(8)?.let { LayerAdapter.widthAdapter.decode(it) },
      cursor.getDouble(9)?.let { LayerAdapter.heightAdapter.decode(it) },
      cursor.getString(10)?.let { LayerAdapter.parentUidAdapter.decode(it) },
      LayerAdapter.surfaceUidAdapter.decode(cursor.getString(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getString(13)
    )
  }

  /**
   * The lambda names its twelfth parameter surfaceUid_ so it does not shadow the function's
   * surfaceUid argument.
   */
  public fun bySurfaceUid(surfaceUid: SurfaceUid): Query<Layer> = bySurfaceUid(surfaceUid) { uid,
      createdBy, deleted, deletedBy, name, updatedBy, page, transform, width, height, parentUid,
      surfaceUid_, promotable, unitLabel ->
    Layer(
      uid,
      createdBy,
      deleted,
      deletedBy,
      name,
      updatedBy,
      page,
      transform,
      width,
      height,
      parentUid,
      surfaceUid_,
      promotable,
      unitLabel
    )
  }

  /**
   * INSERT OR REPLACE removes any row that clashes on a unique key and writes this one in its
   * place, so the same call both inserts and overwrites. Nullable fields bind as SQL NULL, and
   * width and height are widened to Double by their adapters before binding.
   */
  public fun upsert(Layer: Layer): Unit {
    driver.execute(-2129984743, """INSERT OR REPLACE INTO Layer (uid, createdBy, deleted, deletedBy, name, updatedBy, page, transform, width, height, parentUid, surfaceUid, promotable, unitLabel) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 14) {
          bindString(0, LayerAdapter.uidAdapter.encode(Layer.uid))
          bindString(1, Layer.createdBy)
          bindBoolean(2, Layer.deleted)
          bindString(3, Layer.deletedBy)
          bindString(4, Layer.name)
          bindString(5, Layer.updatedBy)
          bindLong(6, Layer.page)
          bindBytes(7, LayerAdapter.transformAdapter.encode(Layer.transform))
          bindDouble(8, Layer.width?.let { LayerAdapter.widthAdapter.encode(it) })
          bindDouble(9, Layer.height?.let { LayerAdapter.heightAdapter.encode(it) })
          bindString(10, Layer.parentUid?.let { LayerAdapter.parentUidAdapter.encode(it) })
          bindString(11, LayerAdapter.surfaceUidAdapter.encode(Layer.surfaceUid))
          bindBoolean(12, Layer.promotable)
          bindString(13, Layer.unitLabel)
        }
    // Emitting "Layer" wakes the listeners that the query classes below register with the driver
    // under that table name.
    notifyQueries(-2129984743) { emit ->
      emit("Layer")
    }
  }

  /**
   * Clears every row and notifies all Layer listeners once.
   */
  public fun deleteAll(): Unit {
    driver.execute(521137612, """DELETE FROM Layer""", 0)
    notifyQueries(521137612) { emit ->
      emit("Layer")
    }
  }

  /**
   * Deletes all listed uids in one statement; duplicates in the collection only repeat a
   * placeholder and remove nothing extra.
   */
  public fun delete(uid: Collection<LayerUid>) {
    // Builds a placeholder list sized to the collection, so three uids give "(?, ?, ?)" and are
    // bound at indices 0, 1 and 2.
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the collection size, so one cached
    // statement could not serve every call.
    driver.execute(null, """DELETE FROM Layer WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
          bindString(index, LayerAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(1667919765) { emit ->
      emit("Layer")
    }
  }

  /**
   * Changes only the width column of the row with this uid; passing null stores SQL NULL, and an
   * unknown uid updates nothing but still notifies listeners.
   */
  public fun updateWidth(width: Float?, layerUid: LayerUid): Unit {
    driver.execute(-1129327917, """UPDATE Layer SET width = ? WHERE uid = ?""", 2) {
          bindDouble(0, width?.let { LayerAdapter.widthAdapter.encode(it) })
          bindString(1, LayerAdapter.uidAdapter.encode(layerUid))
        }
    notifyQueries(-1129327917) { emit ->
      emit("Layer")
    }
  }

  /**
   * Removes every layer on any of the given surfaces, using the same variable-size placeholder
   * list as delete.
   */
  public fun deleteBySurfaceUid(surfaceUid: Collection<SurfaceUid>) {
    val surfaceUidIndexes = createArguments(count = surfaceUid.size)
    driver.execute(null, """DELETE FROM Layer WHERE surfaceUid IN $surfaceUidIndexes""",
        surfaceUid.size) {
      surfaceUid.forEachIndexed { index, surfaceUid_ ->
          bindString(index, LayerAdapter.surfaceUidAdapter.encode(surfaceUid_))
      }
    }
    notifyQueries(-1968949169) { emit ->
      emit("Layer")
    }
  }

  /**
   * Listeners attach to the whole "Layer" table rather than to one uid, so a write to any layer
   * causes this query to be signalled.
   */
  private inner class ByLayerUidQuery<out T : Any>(
    public val layerUid: LayerUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Layer", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Layer", listener = listener)
    }

    /**
     * Re-encodes layerUid on every run and binds it to the single placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1466746976, """SELECT * FROM Layer WHERE uid = ?""", mapper, 1) {
      bindString(0, LayerAdapter.uidAdapter.encode(layerUid))
    }

    override fun toString(): String = "Layer.sq:byLayerUid"
  }

  /**
   * Same listener scheme as ByLayerUidQuery, keyed by surface instead of uid.
   */
  private inner class BySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Layer", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Layer", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1434287748, """SELECT * FROM Layer WHERE surfaceUid = ?""", mapper, 1)
        {
      bindString(0, LayerAdapter.surfaceUidAdapter.encode(surfaceUid))
    }

    /**
     * Gives the query a readable label in the form file name, colon, query name.
     */
    override fun toString(): String = "Layer.sq:bySurfaceUid"
  }
}
