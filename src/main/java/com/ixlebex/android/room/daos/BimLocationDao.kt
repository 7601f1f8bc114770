/*
 * Room DAO that streams BIM location rows for a whole project or for one sheet of it, and deletes
 * a project's rows; it extends PGDao for the bim_location entity.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.BimLocationEntity

import io.reactivex.Flowable

@Dao
interface BimLocationDao : PGDao<BimLocationEntity> {
    @Query("SELECT * FROM bim_location WHERE project_uid = :projectUid")
    fun fetchProjectLocations(projectUid: String): Flowable<List<BimLocationEntity>>

    /**
     * Both uids must match, so a sheet uid from another project yields an empty list; the Flowable
     * re-emits whenever bim_location changes.
     */
    @Query("SELECT * FROM bim_location WHERE project_uid = :projectUid AND sheet_uid = :sheetUid")
    fun fetchSheetLocations(projectUid: String, sheetUid: String): Flowable<List<BimLocationEntity>>

    @Query("DELETE FROM bim_location WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)
}
