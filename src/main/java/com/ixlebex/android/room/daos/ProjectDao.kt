/*
 * Access to the project table: all projects ordered by title, two lists split by the is_from_acs
 * flag, single lookups by uid, and deletion of several uids at once.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.ProjectEntity

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ProjectDao : PGDao<ProjectEntity> {
    @Query("SELECT * FROM project ORDER BY title")
    fun getAll(): Flowable<List<ProjectEntity>>

    @Query("SELECT * FROM project WHERE uid = :projectUid LIMIT 1")
    fun getByUid(projectUid: String): Flowable<ProjectEntity?>

    /**
     * Unlike getByUid, this Single reads once and fails with EmptyResultSetException when the uid
     * is unknown.
     */
    @Query("SELECT * FROM project WHERE uid = :projectUid LIMIT 1")
    fun getSingleByUid(projectUid: String): Single<ProjectEntity>

    /**
     * Takes any collection of uids; an empty one deletes nothing.
     */
    @Query("DELETE FROM project WHERE uid IN (:uids)")
    fun deleteByUid(uids: Collection<String>)

    /**
     * The tests is_from_acs = 1 and = 0 split projects into two lists, and a NULL flag falls into
     * neither.
     */
    @Query("SELECT * FROM project WHERE is_from_acs = 1 ORDER BY title")
    fun observeAcsUnifiedProjects(): Flowable<List<ProjectEntity>>

    @Query("SELECT * FROM project WHERE is_from_acs = 0 ORDER BY title")
    fun observeIxleBexProjects(): Flowable<List<ProjectEntity>>
}
