/*
 * Sync tokens stored per key and project, read as a list and deleted one key or one project at a
 * time.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.SyncTokenEntity

import io.reactivex.Flowable

@Dao
interface SyncTokenDao : PGDao<SyncTokenEntity> {

    /**
     * key is backquoted because KEY is an SQLite keyword; the list stays empty until a token for
     * that key and project is stored.
     */
    @Query("SELECT * FROM sync_tokens WHERE `key` = :key AND project_uid = :projectUid")
    fun get(key: String, projectUid: String): Flowable<List<SyncTokenEntity>>

    /**
     * key is matched exactly, including case, so one call removes only that key's token.
     */
    @Query("DELETE FROM sync_tokens WHERE `key` = :key AND project_uid = :projectUid")
    fun delete(key: String, projectUid: String)

    @Query("DELETE FROM sync_tokens WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)
}
