/*
 * Runs the SQL for RfiUserMe, which holds the current user's RFI role flags. Reads map rows
 * through a caller-supplied mapper or through the generated constructors. selectUsersMe also
 * registers on RfiTypeV3, so it re-runs when that table changes. Every write notifies "RfiUserMe",
 * which re-runs the queries registered on that key.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries of the single-row RfiUserMe table. roles goes through RfiUserMeAdapter; a NULL roles
 * column stays null.
 */
class RfiUserMeQueries(
  driver: SqlDriver,
  private val RfiUserMeAdapter: RfiUserMe.Adapter
) : TransacterImpl(driver) {

  /**
   * uid, isAdmin and isInMaintenanceMode are asserted non-null, so a NULL in any of them throws.
   * roles may be NULL.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: String,
    roles: List<String>?,
    isAdmin: Boolean,
    isInMaintenanceMode: Boolean
  ) -> T): Query<T> = Query(425937759, arrayOf("RfiUserMe"), driver, "RfiUserMe.sq", "selectAll",
      "SELECT * FROM RfiUserMe") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)?.let { RfiUserMeAdapter.rolesAdapter.decode(it) },
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3)!!
    )
  }

  public fun selectAll(): Query<RfiUserMe> = selectAll(::RfiUserMe)

  /**
   * COUNT(*) always returns exactly one row, even on an empty table, so the !! holds.
   */
  public fun countUserMe(): Query<Long> = Query(-1195055476, arrayOf("RfiUserMe"), driver,
      "RfiUserMe.sq", "countUserMe", "SELECT COUNT(*) FROM RfiUserMe") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The workflow type is the one of the project's default RFI type, so there is no row until the
   * RFI types are synced.
   */
  public fun <T : Any> selectUsersMe(mapper: (
    uid: String,
    roles: List<String>?,
    isAdmin: Boolean,
    isInMaintenanceMode: Boolean,
    wfType: String
  ) -> T): Query<T> = Query(63043710, arrayOf("RfiUserMe", "RfiTypeV3"), driver, "RfiUserMe.sq",
      "selectUsersMe", """
      |SELECT RfiUserMe.*, RfiTypeV3.wfType
      |FROM RfiUserMe
      |JOIN RfiTypeV3 ON RfiTypeV3.isDefault = 1
      |LIMIT 1
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)?.let { RfiUserMeAdapter.rolesAdapter.decode(it) },
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * SelectUsersMe's constructor takes the five values in the mapper's order.
   */
  public fun selectUsersMe(): Query<SelectUsersMe> = selectUsersMe(::SelectUsersMe)

  /**
   * With LIMIT 1, an empty table gives no row rather than false. Callers must therefore handle a
   * missing result.
   */
  public fun selectIsInMaintenanceMode(): Query<Boolean> = Query(1799060773, arrayOf("RfiUserMe"),
      driver, "RfiUserMe.sq", "selectIsInMaintenanceMode",
      "SELECT isInMaintenanceMode FROM RfiUserMe LIMIT 1") { cursor ->
    cursor.getBoolean(0)!!
  }

  public fun upsert(RfiUserMe: RfiUserMe) {
    driver.execute(291968789, """
        |INSERT OR REPLACE INTO RfiUserMe (uid, roles, isAdmin, isInMaintenanceMode)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
      bindString(0, RfiUserMe.uid)
      // A null roles list is bound as NULL and not passed to the adapter, matching how reads treat
      // NULL roles.
      bindString(1, RfiUserMe.roles?.let { RfiUserMeAdapter.rolesAdapter.encode(it) })
      bindBoolean(2, RfiUserMe.isAdmin)
      bindBoolean(3, RfiUserMe.isInMaintenanceMode)
    }
    notifyQueries(291968789) { emit ->
      emit("RfiUserMe")
    }
  }

  public fun deleteAll() {
    // Executes with no bind arguments and then notifies.
    driver.execute(1783203920, """DELETE FROM RfiUserMe""", 0)
    notifyQueries(1783203920) { emit ->
      emit("RfiUserMe")
    }
  }

  public fun delete(uid: Collection<String>) {
    val uidIndexes = createArguments(count = uid.size)
    // The statement id is null because the SQL text changes with the number of placeholders.
    driver.execute(null, """DELETE FROM RfiUserMe WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
        bindString(index, uid_)
      }
    }
    // Notification uses a fixed id because listeners are keyed by table name.
    notifyQueries(-205093999) { emit ->
      emit("RfiUserMe")
    }
  }

  /**
   * There is no WHERE clause, so every row is updated; an empty table is left unchanged.
   */
  public fun updateIsInMaintenanceMode(isInMaintenanceMode: Boolean) {
    driver.execute(532038712, """UPDATE RfiUserMe SET isInMaintenanceMode = ?""", 1) {
      bindBoolean(0, isInMaintenanceMode)
    }
    notifyQueries(532038712) { emit ->
      emit("RfiUserMe")
    }
  }
}
