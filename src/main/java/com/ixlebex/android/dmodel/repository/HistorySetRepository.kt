/*
 * Sets the favorite flag of a history set. It writes an updated copy through the DAO, queues a
 * push item for the change and notifies observers of the history set content URI, in that order.
 */
package com.ixlebex.android.dmodel.repository

import android.content.Context
import com.ixlebex.android.dmodel.HistorySet
import com.ixlebex.android.domain.sheets.PGSheetFavoriteRepository
import com.ixlebex.android.push.PushItemFactory
import com.ixlebex.android.room.daos.HistorySetDao
import com.ixlebex.android.room.entities.HistorySetEntity
import com.ixlebex.pgfoundation.SheetHistoryUid

class HistorySetRepository(
    val context: Context,
    val historySetDao: HistorySetDao,
    val pushItemFactory: PushItemFactory
) : PGSheetFavoriteRepository {

    override fun setFavorite(sheetHistoryUid: SheetHistoryUid, isFavorite: Boolean) {
        // Waits on the calling thread for the first value the DAO emits; a null entity makes the
        // !! below throw.
        val historySetEntity = historySetDao.fetchByUid(sheetHistoryUid.uidString).blockingFirst()
        setFavorite(historySetEntity!!, isFavorite)
    }

    fun setFavorite(historySet: HistorySetEntity, isFavorite: Boolean) {
        val entity = historySet.copy(isFavorite = isFavorite)
        historySetDao.insertOrUpdate(entity)
        pushItemFactory.setHistorySetIsFavorite(entity, isFavorite)
        context.contentResolver.notifyChange(HistorySet.CONTENT_URI, null)
    }

}
