/*
 * Reads and writes the SheetPermission table, which holds pairs of entityId and permission
 * strings, through a SqlDriver. The read methods return Query objects that run their SQL only when
 * executed, and listeners registered on them watch the "SheetPermission" table. The write methods
 * run at once and then notify under that same table name, so listening queries are re-run. The
 * typed overloads build SheetPermission rows by delegating to the mapper versions.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class SheetPermissionQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, so the mapper receives entityId and then permission only if
   * SELECT * returns them in that order; the !! throws on a null column.
   */
  public fun <T : Any> all(mapper: (entityId: String, permission: String) -> T): Query<T> = Query(-1_437_598_922,
      arrayOf("SheetPermission"), driver, "SheetPermission.sq", "all", "SELECT * FROM SheetPermission", {
        mapper(
          it.getString(0)!!,
          it.getString(1)!!
        )
      })

  public fun all(): Query<SheetPermission> = all { entityId: String, permission: String ->
    SheetPermission(
      entityId,
      permission
    )
  }

  public fun <T : Any> sheetPermissionsByEntityId(entityId: String, mapper: (entityId: String,
      permission: String) -> T): Query<T> = SheetPermissionsByEntityIdQuery(entityId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  public fun sheetPermissionsByEntityId(entityId: String): Query<SheetPermission> =
      sheetPermissionsByEntityId(entityId) { entityId_, permission ->
    SheetPermission(
      entityId_,
      permission
    )
  }

  /**
   * EXISTS yields 0 or 1, read as a Boolean: with a stored pair ("a", "edit"), asking for ("a",
   * "edit") gives true and ("a", "view") gives false.
   */
  public fun entityHasPermission(entityId: String, permission: String): Query<Boolean> =
      EntityHasPermissionQuery(entityId, permission) { cursor ->
    cursor.getBoolean(0)!!
  }

  public fun upsert(SheetPermission: SheetPermission) {
    // OR REPLACE swaps out a row only when it conflicts on a table constraint; otherwise a new row
    // is inserted.
    driver.execute(-1_813_990_534, """INSERT OR REPLACE INTO SheetPermission (entityId, permission) VALUES (?, ?)""", 2) {
          bindString(0, SheetPermission.entityId)
          bindString(1, SheetPermission.permission)
        }
    // Notifying after the write lets listening queries re-run and see the new row.
    notifyQueries(-1_813_990_534) { emit ->
      emit("SheetPermission")
    }
  }

  public fun deleteForEntity(entityId: String) {
    // Deletes every row for this entity; with no match nothing is removed, but listeners are still
    // notified.
    driver.execute(-723_028_298, """DELETE FROM SheetPermission WHERE entityId = ?""", 1) {
          bindString(0, entityId)
        }
    notifyQueries(-723_028_298) { emit ->
      emit("SheetPermission")
    }
  }

  /**
   * Keeps entityId so that each re-execution binds the same value; because it listens on the whole
   * table, writes for other entities also trigger it.
   */
  private inner class SheetPermissionsByEntityIdQuery<out T : Any>(
    public val entityId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener): Unit = driver.addListener("SheetPermission",
        listener = listener)

    override fun removeListener(listener: Listener): Unit = driver.removeListener("SheetPermission",
        listener = listener)

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2_062_909_477, """SELECT * FROM SheetPermission WHERE entityId = ?""",
        mapper, 1) {
          bindString(0, entityId)
        }

    override fun toString(): String = "SheetPermission.sq:sheetPermissionsByEntityId"
  }

  private inner class EntityHasPermissionQuery<out T : Any>(
    public val entityId: String,
    public val permission: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener): Unit = driver.addListener("SheetPermission",
        listener = listener)

    override fun removeListener(listener: Listener): Unit = driver.removeListener("SheetPermission",
        listener = listener)

    /**
     * The bind indexes 0 and 1 follow the order of the two ? placeholders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(970_778_747, """SELECT EXISTS (SELECT * FROM SheetPermission WHERE entityId = ? AND permission = ?)""",
        mapper, 2) {
          bindString(0, entityId)
          bindString(1, permission)
        }

    override fun toString(): String = "SheetPermission.sq:entityHasPermission"
  }
}
