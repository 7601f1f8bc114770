/*
 * Reads, upserts and deletes rows of the GGPhotoPermission table through a SqlDriver, converting
 * the uid, subject id and policy columns with the adapter given to the constructor. Each write
 * calls notifyQueries with the table name, so live selectAllPermissions queries re-run. The mapper
 * overload reads cursor columns by position 0 to 5, in SELECT order, and the no-argument overload
 * builds GGPhotoPermission values from it.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGPhotoPermissionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoPermissionLevel

public class GGPhotoPermissionQueries(
  driver: SqlDriver,
  private val GGPhotoPermissionAdapter: GGPhotoPermission.Adapter
) : TransacterImpl(driver) {
  /**
   * Columns 0, 1, 4 and 5 are forced non-null with !!, so a NULL there throws while mapping;
   * subjectType and permissionPolicyType stay null when their column is NULL, and the policy
   * adapter is then skipped.
   */
  public fun <T : Any> selectAllPermissions(mapper: (
    uid: GGPhotoPermissionUid,
    subjectOxygenId: OxygenUid,
    subjectType: String?,
    permissionPolicyType: DbEnum<GGPhotoPermissionLevel>?,
    canUploadToGallery: Boolean,
    canViewGallery: Boolean
  ) -> T): Query<T> = Query(-450634998, arrayOf("GGPhotoPermission"), driver, "GGPhotoPermission.sq",
      "selectAllPermissions",
      "SELECT uid, subjectOxygenId, subjectType, permissionPolicyType, canUploadToGallery, canViewGallery FROM GGPhotoPermission")
      { cursor ->
    mapper(
      GGPhotoPermissionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGPhotoPermissionAdapter.subjectOxygenIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3)?.let { GGPhotoPermissionAdapter.permissionPolicyTypeAdapter.decode(it) },
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!
    )
  }

  public fun selectAllPermissions(): Query<GGPhotoPermission> = selectAllPermissions { uid, subjectOxygenId, subjectType, permissionPolicyType, canUploadToGallery, canViewGallery ->
    GGPhotoPermission(
      uid,
      subjectOxygenId,
      subjectType,
      permissionPolicyType,
      canUploadToGallery,
      canViewGallery
    )
  }

  public fun upsert(GGPhotoPermission: GGPhotoPermission) {
    // With INSERT OR REPLACE, a row that conflicts on a unique or primary key is replaced instead
    // of making the insert fail.
    driver.execute(917489466,
        "INSERT OR REPLACE INTO GGPhotoPermission (uid, subjectOxygenId, subjectType, permissionPolicyType, canUploadToGallery, canViewGallery) VALUES (?, ?, ?, ?, ?, ?)",
        6) {
          bindString(0, GGPhotoPermissionAdapter.uidAdapter.encode(GGPhotoPermission.uid))
          bindString(1, GGPhotoPermissionAdapter.subjectOxygenIdAdapter.encode(GGPhotoPermission.subjectOxygenId))
          bindString(2, GGPhotoPermission.subjectType)
          // The permission policy is encoded only when present; a null policy binds NULL.
          bindString(3, GGPhotoPermission.permissionPolicyType?.let { GGPhotoPermissionAdapter.permissionPolicyTypeAdapter.encode(it) })
          bindBoolean(4, GGPhotoPermission.canUploadToGallery)
          bindBoolean(5, GGPhotoPermission.canViewGallery)
        }
    notifyQueries(917489466) { emit ->
      emit("GGPhotoPermission")
    }
  }

  public fun delete(uid: Collection<GGPhotoPermissionUid>) {
    // One placeholder is made per uid, so three uids give three bound arguments, set at indexes 0
    // to 2 in the collection's iteration order.
    val uidIndexes = createArguments(count = uid.size)
    // The statement id is null because the SQL text differs for each uid count.
    driver.execute(null, "DELETE FROM GGPhotoPermission WHERE uid IN $uidIndexes", uid.size) {
            uid.forEachIndexed { index, uid ->
              bindString(index, GGPhotoPermissionAdapter.uidAdapter.encode(uid))
            }
        }
    notifyQueries(420426678) { emit ->
      emit("GGPhotoPermission")
    }
  }

  public fun deleteAllPermissions() {
    // This has no WHERE clause and binds no arguments, so every row is removed.
    driver.execute(159174009, """DELETE FROM GGPhotoPermission""", 0)
    notifyQueries(159174009) { emit ->
      emit("GGPhotoPermission")
    }
  }
}
