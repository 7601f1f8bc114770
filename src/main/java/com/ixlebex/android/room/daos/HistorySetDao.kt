/*
 * Observes one history set in sheet_history_sets by uid; the single-object Flowable emits nothing
 * while no row matches.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.HistorySetEntity

import io.reactivex.Flowable

@Dao
interface HistorySetDao : PGDao<HistorySetEntity> {
    @Query("SELECT * FROM sheet_history_sets WHERE uid = :sheetHistoryUid")
    fun fetchByUid(sheetHistoryUid: String): Flowable<HistorySetEntity>

}
