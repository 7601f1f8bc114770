/*
 * Serves the entitlement service rows of each project with the same pattern as the other
 * entitlement queries. Reads are Query objects registered on the Entitlement table, and each write
 * runs its SQL and then notifies that table, so open reads refresh. Every ProjectUid is encoded on
 * bind and decoded on read through the projectUidAdapter. The inner query classes carry their
 * bound parameters from creation, so each later execution repeats the same filter.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Reads and writes the Entitlement rows of each project. Each write notifies listeners
 * registered on "Entitlement".
 */
public class EntitlementQueries(
  driver: SqlDriver,
  internal val EntitlementAdapter: Entitlement.Adapter,
) : TransacterImpl(driver) {
  /**
   * Non-null assertions on both columns mean a NULL serviceType or projectUid throws during
   * mapping.
   */
  public fun <T : Any> selectAllByProjectUid(projectUid: ProjectUid, mapper: (projectUid: ProjectUid,
      serviceType: String) -> T): Query<T> = SelectAllByProjectUidQuery(projectUid) { cursor ->
    mapper(
      EntitlementAdapter.projectUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  /**
   * The EXISTS subquery returns 1 when the pair is stored and 0 otherwise. Comparing with 1L turns
   * that into the Boolean.
   */
  public fun getEntitlementForProjectExists(projectUid: ProjectUid, serviceType: String): Query<Boolean> =
      GetEntitlementForProjectExistsQuery(projectUid, serviceType) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  /**
   * The number of rows changed by the last statement on this connection.
   */
  public fun changes(): Query<Long> = Query(1878595520, arrayOf("Entitlement"), driver, "Entitlement.sq", "changes",
      "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * An upsert by INSERT OR REPLACE: a conflicting row on a unique key is deleted first, so writing
   * the same entitlement twice keeps a single row.
   */
  public fun upsert(entitlement: Entitlement) {
    driver.execute(null, "INSERT OR REPLACE INTO Entitlement (projectUid, serviceType) VALUES (?, ?)", 2) {
      bindString(0, EntitlementAdapter.projectUidAdapter.encode(entitlement.projectUid))
      bindString(1, entitlement.serviceType)
    }
    notifyQueries(1740545561) { emit ->
      emit("Entitlement")
    }
  }

  /**
   * Notifies Entitlement listeners whether or not the project had rows.
   */
  public fun deleteByProjectUid(projectUid: ProjectUid) {
    driver.execute(null, "DELETE FROM Entitlement WHERE projectUid = ?", 1) {
      bindString(0, EntitlementAdapter.projectUidAdapter.encode(projectUid))
    }
    notifyQueries(1005406139) { emit ->
      emit("Entitlement")
    }
  }

  /**
   * Deletes the service rows of every project. Listeners are notified once.
   */
  public fun deleteAll() {
    driver.execute(null, "DELETE FROM Entitlement", 0)
    notifyQueries(1090610164) { emit ->
      emit("Entitlement")
    }
  }

  /**
   * Inner class so it can use the driver and adapter. Listeners are attached per table, not per
   * project, so a write for any project re-runs this query.
   */
  private inner class SelectAllByProjectUidQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Entitlement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Entitlement", listener = listener)
    }

    /**
     * The projectUid is encoded again on every execution rather than once.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, "SELECT projectUid, serviceType FROM Entitlement WHERE projectUid = ?", mapper, 1) {
      bindString(0, EntitlementAdapter.projectUidAdapter.encode(projectUid))
    }

    override fun toString(): String = "Entitlement.sq:selectAllByProjectUid"
  }

  /**
   * Listens on the whole Entitlement table, so any write re-evaluates the existence check.
   */
  private inner class GetEntitlementForProjectExistsQuery<out T : Any>(
    public val projectUid: ProjectUid,
    public val serviceType: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Entitlement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Entitlement", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, "SELECT EXISTS (SELECT 1 FROM Entitlement WHERE projectUid = ? AND serviceType = ?)", mapper, 2) {
      bindString(0, EntitlementAdapter.projectUidAdapter.encode(projectUid))
      bindString(1, serviceType)
    }

    override fun toString(): String = "Entitlement.sq:getEntitlementForProjectExists"
  }
}
