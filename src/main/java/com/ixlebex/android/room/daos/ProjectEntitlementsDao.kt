/*
 * Entitlement rows per project: observe all of them, read one type once, or clear the whole
 * project.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.ProjectEntitlementsEntity

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ProjectEntitlementsDao : PGDao<ProjectEntitlementsEntity>{
    @Query("SELECT * FROM project_entitlements where project_uid = :projectUid")
    fun fetchByProjectUid(projectUid: String): Flowable<List<ProjectEntitlementsEntity>>

    /**
     * type is compared with type_uid; the Single fails when no row matches and takes the first row
     * when several do.
     */
    @Query("SELECT * FROM project_entitlements where project_uid = :projectUid AND type_uid = :type")
    fun getByType(projectUid: String, type: String): Single<ProjectEntitlementsEntity>

    @Query("DELETE FROM project_entitlements WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)
}
