/*
 * Serves the entitlement product rows of each project. Reads return Query objects whose SQL runs
 * each time they are executed, and writes go straight to the driver before notifying listeners.
 * Every ProjectUid passes through the projectUidAdapter on bind and on read, so the stored text is
 * whatever that adapter encodes. The private inner query classes keep their parameters and
 * register on the EntitlementProduct table, which is how each write reaches them.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Reads and writes the EntitlementProduct rows of each project. Each write notifies listeners
 * registered on "EntitlementProduct".
 */
public class EntitlementProductQueries(
  driver: SqlDriver,
  internal val EntitlementProductAdapter: EntitlementProduct.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column 0 is decoded back into a ProjectUid through the adapter. Only rows of the bound project
   * are returned, and a project with no rows gives an empty result.
   */
  public fun <T : Any> selectAllByProjectUid(projectUid: ProjectUid, mapper: (projectUid: ProjectUid,
      productType: String) -> T): Query<T> = SelectAllByProjectUidQuery(projectUid) { cursor ->
    mapper(
      EntitlementProductAdapter.projectUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  /**
   * EXISTS yields exactly one row holding 0 or 1, so the result is true only when a row matches
   * both projectUid and productType.
   */
  public fun getEntitlementForProjectExists(projectUid: ProjectUid, productType: String): Query<Boolean> =
      GetEntitlementForProjectExistsQuery(projectUid, productType) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  /**
   * The number of rows changed by the last statement on this connection.
   */
  public fun changes(): Query<Long> = Query(1039246236, arrayOf("EntitlementProduct"), driver, "EntitlementProduct.sq", "changes",
      "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * A null identifier means the driver keeps no cached prepared statement for this SQL. INSERT OR
   * REPLACE replaces any row that conflicts on a unique key.
   */
  public fun upsert(entitlementProduct: EntitlementProduct) {
    driver.execute(null, "INSERT OR REPLACE INTO EntitlementProduct (projectUid, productType) VALUES (?, ?)", 2) {
      bindString(0, EntitlementProductAdapter.projectUidAdapter.encode(entitlementProduct.projectUid))
      bindString(1, entitlementProduct.productType)
    }
    notifyQueries(718634540) { emit ->
      emit("EntitlementProduct")
    }
  }

  /**
   * Removes every product row of one project. The notification fires even when no row matched.
   */
  public fun deleteByProjectUid(projectUid: ProjectUid) {
    driver.execute(null, "DELETE FROM EntitlementProduct WHERE projectUid = ?", 1) {
      bindString(0, EntitlementProductAdapter.projectUidAdapter.encode(projectUid))
    }
    notifyQueries(822397756) { emit ->
      emit("EntitlementProduct")
    }
  }

  /**
   * Clears the products of all projects at once.
   */
  public fun deleteAll() {
    driver.execute(null, "DELETE FROM EntitlementProduct", 0)
    notifyQueries(216392076) { emit ->
      emit("EntitlementProduct")
    }
  }

  /**
   * Being inner gives access to the driver and adapter of the enclosing object. projectUid is
   * fixed at creation, so every re-run after a notification uses the same project.
   */
  private inner class SelectAllByProjectUidQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("EntitlementProduct", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("EntitlementProduct", listener = listener)
    }

    /**
     * Runs on every execution and binds the encoded project uid to the single placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, "SELECT projectUid, productType FROM EntitlementProduct WHERE projectUid = ?", mapper, 1) {
      bindString(0, EntitlementProductAdapter.projectUidAdapter.encode(projectUid))
    }

    override fun toString(): String = "EntitlementProduct.sq:selectAllByProjectUid"
  }

  /**
   * Holds both filter values, so a re-run after a notification checks the same pair.
   */
  private inner class GetEntitlementForProjectExistsQuery<out T : Any>(
    public val projectUid: ProjectUid,
    public val productType: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("EntitlementProduct", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("EntitlementProduct", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, "SELECT EXISTS (SELECT 1 FROM EntitlementProduct WHERE projectUid = ? AND productType = ?)", mapper, 2) {
      bindString(0, EntitlementProductAdapter.projectUidAdapter.encode(projectUid))
      bindString(1, productType)
    }

    override fun toString(): String = "EntitlementProduct.sq:getEntitlementForProjectExists"
  }
}
