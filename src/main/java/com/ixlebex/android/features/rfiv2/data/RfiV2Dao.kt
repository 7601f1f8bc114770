/*
 * Looks up single RFI rows by uid and deletes RFIs either by a list of uids or for a whole
 * project.
 */
package com.ixlebex.android.features.rfiv2.data

import androidx.room.Dao
import androidx.room.Query
import com.ixlebex.android.room.PGDao

import io.reactivex.Maybe

@Dao
interface RfiV2Dao : PGDao<RfiV2Entity> {
    /**
     * Completes empty rather than failing when no RFI has this uid.
     */
    @Query("SELECT * FROM rfis WHERE uid=:uid LIMIT 1")
    fun findMaybe(uid: String): Maybe<RfiV2Entity>

    @Query("DELETE FROM rfis WHERE uid IN (:uids)")
    fun deleteByUid(uids: List<String>)

    @Query("DELETE FROM rfis WHERE projectUid = :projectUid")
    fun deleteByProjectUid(projectUid: String)
}
