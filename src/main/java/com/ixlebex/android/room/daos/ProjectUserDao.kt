/*
 * Looks up project members by user, by the ids in autodesk_user_id or by role, and deletes a
 * project's members.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.core.entities.ProjectUserEntity
import com.ixlebex.android.room.PGDao

import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface ProjectUserDao : PGDao<ProjectUserEntity> {
    /**
     * Has no project filter, so a user in several projects yields only the first row; the Maybe
     * completes empty when the user has no row.
     */
    @Query("SELECT * FROM project_user WHERE user_uid = :userId")
    fun fetchByUserId(userId: String): Maybe<ProjectUserEntity>

    /**
     * An empty id list, like an empty role list in the next query, matches no rows.
     */
    @Query("SELECT * FROM project_user WHERE project_uid = :projectUid AND autodesk_user_id in (:autodeskIds)")
    fun fetchByProjectUidAndAutodeskIds(projectUid: String, autodeskIds: List<String>): Flowable<List<ProjectUserEntity>>

    @Query("SELECT * FROM project_user WHERE project_uid = :projectUid AND role_uid in (:roleUids)")
    fun fetchByProjectUidAndRoleUids(projectUid: String, roleUids: List<String>): Flowable<List<ProjectUserEntity>>

    @Query("DELETE FROM project_user WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)
}
