/*
 * Room queries on the push table: fetch or delete one row by _id, or delete every row matching a
 * method, project and destination. Each delete returns the number of rows removed.
 */
package com.ixlebex.android.push

import androidx.room.Dao
import androidx.room.Query
import com.ixlebex.android.room.PGDao

@Dao
interface PushItemDao : PGDao<PushItemEntity> {

    @Query("SELECT * FROM push WHERE _id=:id")
    fun getById(id: String): PushItemEntity?

    @Query("DELETE FROM push WHERE _id=:id")
    fun deleteById(id: String): Int

    @Query("DELETE FROM push WHERE method=:method AND project_uid=:projectUid AND dest=:destinationUid")
    fun deleteByIdentifyingFields(method: String, projectUid: String, destinationUid: String): Int
}
