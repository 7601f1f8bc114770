/*
 * Wraps an SQL driver with typed reads and writes on the PTPermission table, converting uid
 * columns through the injected adapter in both directions. Reads return lazy Query objects whose
 * listeners are registered on the PTPermission table. Each write runs its statement and then
 * notifies that table, so registered queries are told to re-run. Row mapping relies on the column
 * order uid, entityUid, permission.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.PTPermissionUid
import com.ixlebex.pgfoundation.UserUid

class PTPermissionQueries(
    driver: SqlDriver,
    private val PTPermissionAdapter: PTPermission.Adapter
) : TransacterImpl(driver) {
    /**
     * Decodes each cursor row by position: columns 0 and 1 go through the adapters and column 2 is
     * used as is. A null in any column throws from the !! assertion.
     */
    fun <T : Any> all(mapper: (
        uid: PTPermissionUid,
        entityUid: UserUid,
        permission: String
    ) -> T): Query<T> = Query(-552703809, arrayOf("PTPermission"), driver, "PTPermission.sq", "all", "SELECT * FROM PTPermission") { cursor ->
        mapper(
            PTPermissionAdapter.uidAdapter.decode(cursor.getString(0)!!),
            PTPermissionAdapter.entityUidAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)!!
        )
    }

    fun all(): Query<PTPermission> = all { uid, entityUid, permission ->
        PTPermission(
            uid,
            entityUid,
            permission
        )
    }

    /**
     * Uses the same row decoding as all, but the query is a PtPermissionsByEntityUidQuery bound to
     * the given entity.
     */
    fun <T : Any> ptPermissionsByEntityUid(entityUid: UserUid, mapper: (
        uid: PTPermissionUid,
        entityUid: UserUid,
        permission: String
    ) -> T): Query<T> = PtPermissionsByEntityUidQuery(entityUid) { cursor ->
        mapper(
            PTPermissionAdapter.uidAdapter.decode(cursor.getString(0)!!),
            PTPermissionAdapter.entityUidAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)!!
        )
    }

    fun ptPermissionsByEntityUid(entityUid: UserUid): Query<PTPermission> = ptPermissionsByEntityUid(entityUid) { uid, entityUid_, permission ->
        PTPermission(
            uid,
            entityUid_,
            permission
        )
    }

    fun upsert(permission: PTPermission) {
        // With INSERT OR REPLACE, a row that clashes with the new one on a unique key is removed
        // before the new row is inserted, so the call both adds and overwrites.
        driver.execute(1882025297, """INSERT OR REPLACE INTO PTPermission (uid, entityUid, permission) VALUES (?, ?, ?)""", 3) {
            bindString(0, PTPermissionAdapter.uidAdapter.encode(permission.uid))
            bindString(1, PTPermissionAdapter.entityUidAdapter.encode(permission.entityUid))
            bindString(2, permission.permission)
        }
        // Notification comes after the write, so listeners that re-query PTPermission see the new
        // row.
        notifyQueries(1882025297) { emit ->
            emit("PTPermission")
        }
    }

    fun deleteForEntity(entityUid: UserUid) {
        driver.execute(1250483903, """DELETE FROM PTPermission WHERE entityUid = ?""", 1) {
            bindString(0, PTPermissionAdapter.entityUidAdapter.encode(entityUid))
        }
        notifyQueries(1250483903) { emit ->
            emit("PTPermission")
        }
    }

    fun delete(uid: Collection<PTPermissionUid>) {
        // createArguments yields one placeholder per element, so three uids give (?, ?, ?), which
        // are bound by index below.
        val uidIndexes = createArguments(count = uid.size)
        driver.execute(null, """DELETE FROM PTPermission WHERE uid IN $uidIndexes""", uid.size) {
            uid.forEachIndexed { index, _uid ->
                bindString(index, PTPermissionAdapter.uidAdapter.encode(_uid))
            }
        }
        notifyQueries(1384962509) { emit ->
            emit("PTPermission")
        }
    }

    /**
     * Keeps the entity uid so each execute binds it again, and subscribes listeners to the whole
     * PTPermission table, so any write to that table re-triggers this query.
     */
    private inner class PtPermissionsByEntityUidQuery<out T : Any>(
        val entityUid: UserUid,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener(*arrayOf("PTPermission"), listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener(*arrayOf("PTPermission"), listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-2027215240, """SELECT * FROM PTPermission WHERE entityUid = ?""", mapper, 1) {
            bindString(0, PTPermissionAdapter.entityUidAdapter.encode(entityUid))
        }

        override fun toString(): String = "PTPermission.sq:ptPermissionsByEntityUid"
    }
}
