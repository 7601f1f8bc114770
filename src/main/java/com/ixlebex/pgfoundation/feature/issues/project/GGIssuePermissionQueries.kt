/*
 * Reads and writes rows of the GGIssuePermission table through a SqlDriver, with
 * GGIssuePermissionAdapter turning the id and the four list columns to and from stored strings.
 * The read methods return Query objects: selectAll and userPermissions are built inline, while
 * forId uses ForIdQuery so it can bind its id each time it runs. Each read has a generic overload
 * taking a mapper and a plain overload that builds GGIssuePermission or UserPermissions from it.
 * upsert and delete run their statements and then notify listeners on the table name, so live
 * queries on it re-execute.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.OxygenUid

/**
 * Reads and writes both go through this adapter, so changing one of its encodings changes how rows
 * that are already stored decode.
 */
public class GGIssuePermissionQueries(
  driver: SqlDriver,
  private val GGIssuePermissionAdapter: GGIssuePermission.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, so the mapping assumes SELECT * returns them in this order. A
   * null in column 0, 3, 4, 5 or 7 throws at the !!, while the two flags and the level number may
   * be null.
   */
  public fun <T : Any> selectAll(mapper: (
    id: OxygenUid,
    canManageTemplates: Boolean?,
    isProjectAdmin: Boolean?,
    permittedActions: List<String>,
    permittedAttributes: List<String>,
    permittedStatuses: List<String>,
    permissionLevelNumber: Long?,
    permissionLevels: List<String>,
  ) -> T): Query<T> = Query(-1_218_154_950, arrayOf("GGIssuePermission"), driver,
      "GGIssuePermission.sq", "selectAll", "SELECT * FROM GGIssuePermission") { cursor ->
    mapper(
      GGIssuePermissionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getBoolean(1),
      cursor.getBoolean(2),
      GGIssuePermissionAdapter.permittedActionsAdapter.decode(cursor.getString(3)!!),
      GGIssuePermissionAdapter.permittedAttributesAdapter.decode(cursor.getString(4)!!),
      GGIssuePermissionAdapter.permittedStatusesAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6),
      GGIssuePermissionAdapter.permissionLevelsAdapter.decode(cursor.getString(7)!!)
    )
  }

  public fun selectAll(): Query<GGIssuePermission> = selectAll { id, canManageTemplates,
      isProjectAdmin, permittedActions, permittedAttributes, permittedStatuses, permissionLevelNumber,
      permissionLevels ->
    GGIssuePermission(
      id,
      canManageTemplates,
      isProjectAdmin,
      permittedActions,
      permittedAttributes,
      permittedStatuses,
      permissionLevelNumber,
      permissionLevels
    )
  }

  /**
   * Decodes rows exactly as selectAll does, but the SQL and the binding of id come from
   * ForIdQuery.
   */
  public fun <T : Any> forId(id: OxygenUid, mapper: (
    id: OxygenUid,
    canManageTemplates: Boolean?,
    isProjectAdmin: Boolean?,
    permittedActions: List<String>,
    permittedAttributes: List<String>,
    permittedStatuses: List<String>,
    permissionLevelNumber: Long?,
    permissionLevels: List<String>,
  ) -> T): Query<T> = ForIdQuery(id) { cursor ->
    mapper(
      GGIssuePermissionAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getBoolean(1),
      cursor.getBoolean(2),
      GGIssuePermissionAdapter.permittedActionsAdapter.decode(cursor.getString(3)!!),
      GGIssuePermissionAdapter.permittedAttributesAdapter.decode(cursor.getString(4)!!),
      GGIssuePermissionAdapter.permittedStatusesAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6),
      GGIssuePermissionAdapter.permissionLevelsAdapter.decode(cursor.getString(7)!!)
    )
  }

  public fun forId(id: OxygenUid): Query<GGIssuePermission> = forId(id) { id_, canManageTemplates,
      isProjectAdmin, permittedActions, permittedAttributes, permittedStatuses, permissionLevelNumber,
      permissionLevels ->
    GGIssuePermission(
      id_,
      canManageTemplates,
      isProjectAdmin,
      permittedActions,
      permittedAttributes,
      permittedStatuses,
      permissionLevelNumber,
      permissionLevels
    )
  }

  /**
   * Decodes only the three permission lists. LIMIT 1 caps the result at one row, and an empty
   * table yields no row.
   */
  public fun <T : Any> userPermissions(mapper: (
    permittedActions: List<String>,
    permittedAttributes: List<String>,
    permittedStatuses: List<String>,
  ) -> T): Query<T> = Query(168_790_830, arrayOf("GGIssuePermission"), driver,
      "GGIssuePermission.sq", "userPermissions",
      "SELECT permittedActions, permittedAttributes, permittedStatuses  FROM GGIssuePermission LIMIT 1")
      { cursor ->
    mapper(
      GGIssuePermissionAdapter.permittedActionsAdapter.decode(cursor.getString(0)!!),
      GGIssuePermissionAdapter.permittedAttributesAdapter.decode(cursor.getString(1)!!),
      GGIssuePermissionAdapter.permittedStatusesAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun userPermissions(): Query<UserPermissions> = userPermissions { permittedActions,
      permittedAttributes, permittedStatuses ->
    UserPermissions(
      permittedActions,
      permittedAttributes,
      permittedStatuses
    )
  }

  public fun upsert(GGIssuePermission: GGIssuePermission) {
    // If the new row conflicts on a unique key, INSERT OR REPLACE replaces the old row instead of
    // failing.
    driver.execute(-836_937_190,
        """INSERT OR REPLACE INTO GGIssuePermission (id, canManageTemplates, isProjectAdmin, permittedActions, permittedAttributes, permittedStatuses, permissionLevelNumber, permissionLevels) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""",
        8) {
          // Bind indexes are zero-based and follow the column list in the SQL. A null flag or
          // level number binds as SQL NULL.
          bindString(0, GGIssuePermissionAdapter.idAdapter.encode(GGIssuePermission.id))
          bindBoolean(1, GGIssuePermission.canManageTemplates)
          bindBoolean(2, GGIssuePermission.isProjectAdmin)
          bindString(3, GGIssuePermissionAdapter.permittedActionsAdapter.encode(GGIssuePermission.permittedActions))
          bindString(4, GGIssuePermissionAdapter.permittedAttributesAdapter.encode(GGIssuePermission.permittedAttributes))
          bindString(5, GGIssuePermissionAdapter.permittedStatusesAdapter.encode(GGIssuePermission.permittedStatuses))
          bindLong(6, GGIssuePermission.permissionLevelNumber)
          bindString(7, GGIssuePermissionAdapter.permissionLevelsAdapter.encode(GGIssuePermission.permissionLevels))
        }
    // Notifying after the write makes every listening selectAll, forId and userPermissions query
    // run again.
    notifyQueries(-836_937_190) { emit ->
      emit("GGIssuePermission")
    }
  }

  public fun delete(id: Collection<OxygenUid>) {
    // One placeholder is built per id. For example, three ids give "(?, ?, ?)", bound below at
    // indexes 0 to 2.
    val idIndexes = createArguments(count = id.size)
    // No fixed statement identifier is passed, because the SQL text changes with the number of
    // ids.
    driver.execute(null, "DELETE FROM GGIssuePermission WHERE id IN $idIndexes", id.size) {
      id.forEachIndexed { index, id_ ->
        bindString(index, GGIssuePermissionAdapter.idAdapter.encode(id_))
      }
    }
    notifyQueries(-1_333_999_978) { emit ->
      emit("GGIssuePermission")
    }
  }

  /**
   * Holds the id so that each execution binds it again instead of baking it into the SQL.
   */
  private inner class ForIdQuery<out T : Any>(
    public val id: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The listener is registered on the whole table, so a change to any row reruns this query, not
     * only a change to the row with this id.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssuePermission", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssuePermission", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-456_524_423, """SELECT * FROM GGIssuePermission WHERE id = ?""",
        mapper, 1) {
      bindString(0, GGIssuePermissionAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "GGIssuePermission.sq:forId"
  }
}
