/*
 * Reads, writes and deletes rows of the AssetUserPermission table through a SqlDriver, using the
 * supplied adapters to turn the uid, permission levels and abilities into stored strings and back.
 * Every write method runs its statement and then notifies listeners of the AssetUserPermission
 * table, so a Query returned by selectAllPermissions re-runs after any change. Writes store seven
 * columns, but the select reads back only four of them.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetPermissionUid
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.Abilities

class AssetUserPermissionQueries(
      driver: SqlDriver,
      private val AssetUserPermissionAdapter: AssetUserPermission.Adapter
    ) : TransacterImpl(driver) {
    /**
     * Builds a reusable Query that passes each row through the caller's mapper. The uid column is
     * read with a non-null assertion, while the other three columns stay null when the stored
     * value is null.
     */
    public fun <T : Any> selectAllPermissions(mapper: (
      uid: AssetPermissionUid,
      permissionLevels: List<String>?,
      isProjectAdmin: Boolean?,
      abilities: Abilities?
    ) -> T): Query<T> = Query(-1195689643, arrayOf("AssetUserPermission"), driver,
        "AssetUserPermission.sq", "selectAllPermissions", """SELECT uid, permissionLevels, isProjectAdmin, abilities FROM AssetUserPermission""") { cursor ->
        mapper(
      AssetUserPermissionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetUserPermissionAdapter.permissionLevelsAdapter.decode(it) },
      cursor.getBoolean(2),
      cursor.getString(3)?.let { AssetUserPermissionAdapter.abilitiesAdapter.decode(it) }
    )
  }

    public fun selectAllPermissions(): Query<SelectAllPermissions> = selectAllPermissions { uid,
        permissionLevels, isProjectAdmin, abilities ->
      SelectAllPermissions(
    uid,
    permissionLevels,
    isProjectAdmin,
    abilities
  )
    }

    /**
     * INSERT OR REPLACE deletes any row that clashes on a unique key and inserts this one, so
     * every column takes the value from permission. Nulls are bound for missing nullable fields
     * rather than keeping older values.
     */
    public fun upsert(permission: com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermission):
        Unit {
        driver.execute(807875781, """INSERT OR REPLACE INTO AssetUserPermission (uid, autodeskId, adminUserId, analyticsId, permissionLevels, isProjectAdmin, abilities) VALUES (?, ?, ?, ?, ?, ?, ?)""", 7) {
      bindString(0, AssetUserPermissionAdapter.uidAdapter.encode(permission.uid))
      bindString(1, permission.autodeskId)
      bindString(2, permission.adminUserId)
      bindString(3, permission.analyticsId)
      bindString(4, permission.permissionLevels?.let {
        AssetUserPermissionAdapter.permissionLevelsAdapter.encode(it) })
      bindBoolean(5, permission.isProjectAdmin)
      bindString(6, permission.abilities?.let {
        AssetUserPermissionAdapter.abilitiesAdapter.encode(it) })
    }
    notifyQueries(807875781) { emit ->
      emit("AssetUserPermission")
    }
  }

    public fun delete(uid: Collection<AssetPermissionUid>): Unit {
    // createArguments writes one placeholder per uid, so three uids give "(?, ?, ?)", bound below
    // at indexes 0, 1 and 2. Because the SQL text changes with the count, the statement runs with
    // a null identifier instead of a cached one.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM AssetUserPermission WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
          bindString(index, AssetUserPermissionAdapter.uidAdapter.encode(uid_))
          }
      }
    notifyQueries(310812993) { emit ->
      emit("AssetUserPermission")
    }
  }

    public fun deleteAllPermissions(): Unit {
    driver.execute(-585880636, """DELETE FROM AssetUserPermission""", 0)
    notifyQueries(-585880636) { emit ->
      emit("AssetUserPermission")
    }
  }
}
