/*
 * Streams the events of one issue, newest created_at first, and deletes a project's events.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.EventEntity

import io.reactivex.Flowable

@Dao
interface EventDao : PGDao<EventEntity> {
    /**
     * The issue uid is compared with native_uid, and the list re-emits on any change to the event
     * table.
     */
    @Query("SELECT * FROM event WHERE native_uid = :issueUid ORDER BY created_at DESC")
    fun fetchByIssueUid(issueUid: String): Flowable<List<EventEntity>>
    @Query("DELETE FROM event WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)
}
