/*
 * Reads and writes GeoMapEntity rows through a SqlDriver. selectAll builds a Query that turns each
 * cursor row into a value through a mapper. Each write runs one SQL statement and then calls
 * notifyQueries with the table name, so queries on GeoMapEntity re-run. The type column passes
 * through the adapter's typeAdapter: it is decoded on read and encoded on write.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public class GeoMapEntityQueries(
    driver: SqlDriver,
    internal val GeoMapEntityAdapter: GeoMapEntity.Adapter,
) : TransacterImpl(driver) {
    /**
     * Columns are read by position 0 to 6, so they must follow the SELECT * column order. The !!
     * on uid, coordinates, type and status throws on a NULL value, while title and label may be
     * null.
     */
    public fun <T : Any> selectAll(mapper: (
        uid: String,
        latitude: Double,
        longitude: Double,
        title: String?,
        type: DbEnum<GeoEntityType>,
        status: String,
        label: String?
    ) -> T): Query<T> = Query(298063571, arrayOf("GeoMapEntity"), driver, "GeoMapEntity.sq", "selectAll", "SELECT * FROM GeoMapEntity") { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getDouble(1)!!,
            cursor.getDouble(2)!!,
            cursor.getString(3),
            GeoMapEntityAdapter.typeAdapter.decode(cursor.getString(4)!!),
            cursor.getString(5)!!,
            cursor.getString(6)
        )
    }

    /**
     * Default mapper that packs the seven column values into a GeoMapEntity in the same order.
     */
    public fun selectAll(): Query<GeoMapEntity> = selectAll { uid, latitude, longitude, title,
            type, status, label ->
        GeoMapEntity(
            uid,
            latitude,
            longitude,
            title,
            type,
            status,
            label
        )
    }

    public fun deleteAll() {
        driver.execute(1655329732, """DELETE FROM GeoMapEntity""", 0)
        // Tells listeners on GeoMapEntity about the change after the statement runs, so a live
        // selectAll query reloads.
        notifyQueries(1655329732) { emit ->
            emit("GeoMapEntity")
        }
    }

    public fun delete(uid: String) {
        driver.execute(100830365, """DELETE FROM GeoMapEntity WHERE uid = ?""", 1) {
            bindString(0, uid)
        }
        notifyQueries(100830365) { emit ->
            emit("GeoMapEntity")
        }
    }

    /**
     * With INSERT OR REPLACE, a row that clashes on a key or unique constraint is replaced instead
     * of the insert failing. title and label bind as NULL when absent.
     */
    public fun upsert(GeoMapEntity: GeoMapEntity) {
        driver.execute(597893153, """INSERT OR REPLACE INTO GeoMapEntity (uid, latitude, longitude, title, type, status, label) VALUES (?, ?, ?, ?, ?, ?, ?)""", 7) {
            bindString(0, GeoMapEntity.uid)
            bindDouble(1, GeoMapEntity.latitude)
            bindDouble(2, GeoMapEntity.longitude)
            bindString(3, GeoMapEntity.title)
            // Encodes type to its stored string, the reverse of the decode in selectAll.
            bindString(4, GeoMapEntityAdapter.typeAdapter.encode(GeoMapEntity.type))
            bindString(5, GeoMapEntity.status)
            bindString(6, GeoMapEntity.label)
        }
        notifyQueries(597893153) { emit ->
            emit("GeoMapEntity")
        }
    }

    /**
     * Changes only the latitude of the row with this uid. An unknown uid updates nothing, but
     * listeners are still notified.
     */
    public fun updateLatitude(latitude: Double, uid: String) {
        driver.execute(-1695521465, """
      |UPDATE GeoMapEntity
      |SET latitude = ?
      |WHERE uid = ?
      """.trimMargin(), 2) {
            bindDouble(0, latitude)
            bindString(1, uid)
        }
        notifyQueries(-1695521465) { emit ->
            emit("GeoMapEntity")
        }
    }

    public fun updateLongitude(longitude: Double, uid: String) {
        driver.execute(805465140, """
      |UPDATE GeoMapEntity
      |SET longitude = ?
      |WHERE uid = ?
      """.trimMargin(), 2) {
            bindDouble(0, longitude)
            bindString(1, uid)
        }
        notifyQueries(805465140) { emit ->
            emit("GeoMapEntity")
        }
    }

    public fun updateStatus(status: String, uid: String) {
        driver.execute(-544144499, """
      |UPDATE GeoMapEntity
      |SET status = ?
      |WHERE uid = ?
      """.trimMargin(), 2) {
            bindString(0, status)
            bindString(1, uid)
        }
        notifyQueries(-544144499) { emit ->
            emit("GeoMapEntity")
        }
    }
}
