/*
 * Adapts sheet rows from the Room DAO into the domain SheetViewable type. Every method maps a
 * Flowable of SheetWithFavorite lists from sheetDao.getSheet, filtered either by sheet uid or by
 * history set uid. The single-sheet methods take the first element of each emitted list, and the
 * list method converts every element. The private extension fills absent text fields and uids with
 * empty strings and a missing createdAt with the current instant, and always sets the project mode
 * to IXLEBEX.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.PGSheetRepository
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.room.daos.SheetDao
import com.ixlebex.android.room.entities.SheetWithFavorite
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import io.reactivex.Flowable
import java.time.Instant
import javax.inject.Inject

class SheetRepository @Inject constructor(private val sheetDao: SheetDao) : PGSheetRepository {

  /**
   * An empty emitted list makes first() throw NoSuchElementException, which reaches subscribers as
   * an error on the Flowable.
   */
  override fun getSheetByUid(sheetUid: String): Flowable<SheetViewable> =
    sheetDao.getSheet(sheetUid = sheetUid).map { sheets ->
      sheets.first().toSheetViewable()
    }

  override fun getSheetByHistorySetUid(historySetUid: String): Flowable<SheetViewable> =
    sheetDao.getSheet(historySetUid = historySetUid).map { sheets ->
      sheets.first().toSheetViewable()
    }


  override fun getSheetsByHistorySetUid(historySetUid: String): Flowable<List<SheetViewable>> =
    sheetDao.getSheet(historySetUid = historySetUid).map { sheets ->
      sheets.map { it.toSheetViewable() }
    }
}

/**
 * Width and height are force-unwrapped, so a row with a null dimension throws NullPointerException
 * during mapping.
 */
private fun SheetWithFavorite.toSheetViewable(): SheetViewable {
  return SheetViewable.Impl(
    SheetUid(sheet.uid),
    ProjectUid(sheet.projectUid),
    SheetHistoryUid(sheet.historySetUid ?: ""),
    VersionSetUid(sheet.versionSetUid ?: ""),
    sheet.title ?: "",
    sheet.description ?: "",
    sheet.version ?: "",
    Size(sheet.width?.toFloat()!!, sheet.height?.toFloat()!!),
    null,
    sheet.pugUrl,
    null,
    null,
    null,
    sheet.createdAt ?: Instant.now(),
    sheet.updatedAt,
    isFavorite,
    false,
    ProjectMode.IXLEBEX,
  )
}
