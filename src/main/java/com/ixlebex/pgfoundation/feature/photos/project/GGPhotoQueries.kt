/*
 * Writes to the GGPhoto table: deleting one, several or all rows, inserting or replacing a full
 * row, changing a title or location, and locking several rows. Each method runs one SQL statement
 * through the driver, encoding typed ids and dates into column values with the matching
 * GGPhoto.Adapter, then calls notifyQueries with "GGPhoto" so listeners registered on that table
 * are told it changed. Nothing is read back, and the class keeps no state beyond the driver and
 * adapter.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid

public class GGPhotoQueries(
  driver: SqlDriver,
  private val GGPhotoAdapter: GGPhoto.Adapter,
) : TransacterImpl(driver) {
  public fun delete(uid: GGPhotoUid) {
    driver.execute(728355335, """DELETE FROM GGPhoto WHERE uid = ?""", 1) {
      bindString(0, GGPhotoAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(728355335) { emit ->
      emit("GGPhoto")
    }
  }

  /**
   * The IN list gets one placeholder per uid from createArguments, so three uids give three
   * placeholders bound at indexes 0 to 2. Because the SQL text varies with the count, the
   * statement identifier passed to the driver is null.
   */
  public fun deleteMany(uid: Collection<GGPhotoUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM GGPhoto WHERE uid IN $uidIndexes""", uid.size) {
            uid.forEachIndexed { index, uid_ ->
        bindString(index, GGPhotoAdapter.uidAdapter.encode(uid_))
      }
      }
    notifyQueries(-558370554) { emit ->
      emit("GGPhoto")
    }
  }

  public fun deleteAll() {
    driver.execute(259071514, """DELETE FROM GGPhoto""", 0)
    notifyQueries(259071514) { emit ->
      emit("GGPhoto")
    }
  }

  /**
   * INSERT OR REPLACE swaps out any row that conflicts with the new one. Nullable fields (takenOn,
   * imageType, locationId) bind NULL directly and only go through their adapter when present.
   */
  public fun upsert(photo: GGPhoto) {
    driver.execute(1225418123, """INSERT OR REPLACE INTO GGPhoto (uid, creatorId, title, userCreatedAt, takenOn, latitude, longitude, imageType, isLocked, locationId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 10) {
      bindString(0, GGPhotoAdapter.uidAdapter.encode(photo.uid))
      bindString(1, GGPhotoAdapter.creatorIdAdapter.encode(photo.creatorId))
      bindString(2, photo.title)
      bindDouble(3, GGPhotoAdapter.userCreatedAtAdapter.encode(photo.userCreatedAt))
      bindDouble(4, photo.takenOn?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
      bindDouble(5, photo.latitude)
      bindDouble(6, photo.longitude)
      bindString(7, photo.imageType?.let { GGPhotoAdapter.imageTypeAdapter.encode(it) })
      bindBoolean(8, photo.isLocked)
      bindString(9, photo.locationId?.let { GGPhotoAdapter.locationIdAdapter.encode(it) })
    }
    notifyQueries(1225418123) { emit ->
      emit("GGPhoto")
    }
  }

  /**
   * A null title binds NULL, clearing the stored title.
   */
  public fun updateTitle(title: String?, uid: GGPhotoUid) {
    driver.execute(425466931, """UPDATE GGPhoto SET title = ? WHERE uid = ?""", 2) {
      bindString(0, title)
      bindString(1, GGPhotoAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(425466931) { emit ->
      emit("GGPhoto")
    }
  }

  public fun updateLocation(locationId: GGLocationUid?, uid: GGPhotoUid) {
    driver.execute(113021946, """UPDATE GGPhoto SET locationId = ? WHERE uid = ?""", 2) {
      bindString(0, locationId?.let { GGPhotoAdapter.locationIdAdapter.encode(it) })
      bindString(1, GGPhotoAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(113021946) { emit ->
      emit("GGPhoto")
    }
  }

  /**
   * Only ever sets isLocked to 1; placeholders are built per uid exactly as in deleteMany.
   */
  public fun lock(uid: Collection<GGPhotoUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """UPDATE GGPhoto SET isLocked = 1 WHERE uid IN $uidIndexes""", uid.size) {
            uid.forEachIndexed { index, uid_ ->
        bindString(index, GGPhotoAdapter.uidAdapter.encode(uid_))
      }
      }
    notifyQueries(689272967) { emit ->
      emit("GGPhoto")
    }
  }
}
