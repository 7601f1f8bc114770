/*
 * Stores and reads rows of the GGSubmittalCustomResponse table through a SqlDriver. Reads go
 * through selectAll, which returns a Query that maps each cursor row positionally. Writes run one
 * SQL statement each: a whole-row upsert, deletes, or an UPDATE that changes one column of the row
 * matching a uid. After each write, the code calls notifyQueries with the table name so that live
 * Query objects reading that table, such as those from selectAll, are told to re-run. The adapter
 * passed in converts uid and the two timestamps to and from the stored strings, in both
 * directions.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGSubmittalCustomResponseUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Inherits transaction handling and listener notification from TransacterImpl; the driver given
 * here is the one every statement below executes on.
 */
class GGSubmittalCustomResponseQueries(
    driver: SqlDriver,
    private val GGSubmittalCustomResponseAdapter: GGSubmittalCustomResponse.Adapter
) : TransacterImpl(driver) {
    /**
     * Reads columns by position 0 to 9 from SELECT *, so the mapping only holds while the table's
     * column order matches this list; uid is forced non-null with !!, so a row with a NULL uid
     * throws a NullPointerException while mapping, whereas every other column may come back null
     * and is passed on as null.
     */
    public fun <T : Any> selectAll(mapper: (
        uid: GGSubmittalCustomResponseUid,
        value: String?,
        platformId: String?,
        isActive: Boolean?,
        categoryId: String?,
        isApproval: Boolean?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
    ) -> T):
            Query<T> = Query(320383959, arrayOf("GGSubmittalCustomResponse"), driver,
            """GGSubmittalCustomResponse.sq""", """selectAll""", """SELECT * FROM GGSubmittalCustomResponse""") { cursor ->
        mapper(
            GGSubmittalCustomResponseAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1),
            cursor.getString(2),
            cursor.getBoolean(3),
            cursor.getString(4),
            cursor.getBoolean(5),
            cursor.getString(6),
            cursor.getString(7)?.let { GGSubmittalCustomResponseAdapter.createdAtAdapter.decode(it) },
            cursor.getString(8)?.let { GGSubmittalCustomResponseAdapter.updatedAtAdapter.decode(it) },
            cursor.getString(9)
        )
    }

    /**
     * Supplies a mapper that builds the GGSubmittalCustomResponse row type straight from the ten
     * column values, in the same order.
     */
    public fun selectAll(): Query<GGSubmittalCustomResponse> = selectAll { uid, value_, platformId, isActive,
            categoryId, isApproval, createdBy, createdAt, updatedAt, updatedBy ->
        GGSubmittalCustomResponse(
            uid, value_, platformId, isActive, categoryId, isApproval, createdBy, createdAt, updatedAt, updatedBy
        )
    }

    /**
     * Writes every column from the given object, so a null field stores NULL rather than keeping
     * an earlier value.
     */
    public fun upsert(response: GGSubmittalCustomResponse) {
        // Under SQLite's INSERT OR REPLACE, a row that conflicts on a unique or primary key is
        // deleted and this one inserted in its place, so calling it twice with the same key leaves
        // one row.
        driver.execute(1875528093, """INSERT OR REPLACE INTO GGSubmittalCustomResponse (uid, value, platformId, isActive, categoryId, isApproval, createdBy, createdAt, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 10) {
            bindString(0, GGSubmittalCustomResponseAdapter.uidAdapter.encode(response.uid))
            bindString(1, response.value_)
            bindString(2, response.platformId)
            bindBoolean(3, response.isActive)
            bindString(4, response.categoryId)
            bindBoolean(5, response.isApproval)
            bindString(6, response.createdBy)
            // The adapter is applied only to non-null timestamps; a null createdAt binds NULL
            // directly.
            bindString(7, response.createdAt?.let { GGSubmittalCustomResponseAdapter.createdAtAdapter.encode(it) })
            bindString(8, response.updatedAt?.let { GGSubmittalCustomResponseAdapter.updatedAtAdapter.encode(it) })
            bindString(9, response.updatedBy)
        }
        // Runs after the statement so that observers re-query data that already includes the
        // write.
        notifyQueries(1875528093) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    /**
     * Removes every row whose uid is in the collection, in one statement.
     */
    public fun delete(uid: Collection<GGSubmittalCustomResponseUid>) {
        // Builds one placeholder per uid; for three uids this gives "(?, ?, ?)", and the loop
        // below binds them at indexes 0, 1 and 2.
        val ARGUMENTS = createArguments(count = uid.size)
        driver.execute(null, """DELETE FROM GGSubmittalCustomResponse WHERE uid IN $ARGUMENTS""", uid.size) {
            uid.forEachIndexed { index, uid_ ->
                bindString(index, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid_))
            }
        }
        notifyQueries(1378465305) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    /**
     * Clears the table with no parameters and then notifies observers like the other writes.
     */
    public fun deleteAll() {
        driver.execute(1677650120, """DELETE FROM GGSubmittalCustomResponse""", 0)
        notifyQueries(1677650120) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    /**
     * Renames a row's key: the first argument is the new uid written by SET, and the second
     * selects the existing row in WHERE; swapping them would target the wrong row.
     */
    public fun setSubmittalCustomResponseUid(customResponseUid: GGSubmittalCustomResponseUid,
            uid: GGSubmittalCustomResponseUid) {
        driver.execute(1668123691, """UPDATE GGSubmittalCustomResponse
 SET uid = ?
 WHERE uid = ?""", 2) {
            bindString(0, GGSubmittalCustomResponseAdapter.uidAdapter.encode(customResponseUid))
            bindString(1, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(1668123691) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    /**
     * Like the other single-column setters below, it changes at most the rows matching uid, and
     * passing null stores NULL.
     */
    public fun setSubmittalCustomResponseValue(`value`: String?, uid: GGSubmittalCustomResponseUid) {
        driver.execute(1044762252, """UPDATE GGSubmittalCustomResponse
 SET value = ?
 WHERE uid = ?""", 2) {
            bindString(0, value)
            bindString(1, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(1044762252) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    public fun setSubmittalCustomResponsePlatformId(platformId: String?, uid: GGSubmittalCustomResponseUid) {
        driver.execute(1539103923, """UPDATE GGSubmittalCustomResponse
  SET platformId = ?
  WHERE uid = ?""", 2) {
            bindString(0, platformId)
            bindString(1, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(1539103923) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    /**
     * isActive is bound as a nullable Boolean, so null clears the flag instead of setting it to
     * false.
     */
    public fun setSubmittalCustomResponseIsActive(isActive: Boolean?, uid: GGSubmittalCustomResponseUid) {
        driver.execute(-454403627, """UPDATE GGSubmittalCustomResponse
  SET isActive = ?
  WHERE uid = ?""", 2) {
            bindBoolean(0, isActive)
            bindString(1, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-454403627) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    public fun setSubmittalCustomResponseCategoryId(categoryId: String?,
            uid: GGSubmittalCustomResponseUid) {
        driver.execute(855587454, """UPDATE GGSubmittalCustomResponse
  SET categoryId = ?
  WHERE uid = ?""", 2) {
            bindString(0, categoryId)
            bindString(1, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(855587454) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    public fun setSubmittalCustomResponseIsApproval(isApproval: Boolean?,
            uid: GGSubmittalCustomResponseUid) {
        driver.execute(-48969390, """UPDATE GGSubmittalCustomResponse
  SET isApproval = ?
  WHERE uid = ?""", 2) {
            bindBoolean(0, isApproval)
            bindString(1, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-48969390) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    public fun setSubmittalCustomResponseCreatedBy(createdBy: String?, uid: GGSubmittalCustomResponseUid) {
        driver.execute(1138337018, """UPDATE GGSubmittalCustomResponse
  SET createdBy = ?
  WHERE uid = ?""", 2) {
            bindString(0, createdBy)
            bindString(1, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(1138337018) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    /**
     * The timestamp goes through createdAtAdapter only when present, as in upsert, so it is stored
     * in the same format selectAll decodes.
     */
    public fun setSubmittalCustomResponseCreatedAt(createdAt: AbsoluteDateTime?,
            uid: GGSubmittalCustomResponseUid) {
        driver.execute(1138336982, """UPDATE GGSubmittalCustomResponse
  SET createdAt = ?
  WHERE uid = ?""", 2) {
            bindString(0, createdAt?.let { GGSubmittalCustomResponseAdapter.createdAtAdapter.encode(it) })
            bindString(1, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(1138336982) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    public fun setSubmittalCustomResponseUpdatedAt(updatedAt: AbsoluteDateTime?,
            uid: GGSubmittalCustomResponseUid) {
        driver.execute(-1409229335, """UPDATE GGSubmittalCustomResponse
  SET updatedAt = ?
  WHERE uid = ?""", 2) {
            bindString(0, updatedAt?.let { GGSubmittalCustomResponseAdapter.updatedAtAdapter.encode(it) })
            bindString(1, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-1409229335) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }

    /**
     * Last of the single-column setters; it follows the same bind-then-notify order as the others.
     */
    public fun setSubmittalCustomResponseUpdatedBy(updatedBy: String?, uid: GGSubmittalCustomResponseUid) {
        driver.execute(-1409229299, """UPDATE GGSubmittalCustomResponse
  SET updatedBy = ?
  WHERE uid = ?""", 2) {
            bindString(0, updatedBy)
            bindString(1, GGSubmittalCustomResponseAdapter.uidAdapter.encode(uid))
        }
        notifyQueries(-1409229299) { emit ->
            emit("GGSubmittalCustomResponse")
        }
    }
}
