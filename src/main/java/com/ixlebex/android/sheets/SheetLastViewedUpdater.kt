/*
 * Records when a sheet was last viewed, in a row keyed by project uid, sheet uid and history set
 * uid. update returns at once and runs the write on the injected IO dispatcher. The background
 * step first updates last_viewed on any matching row through the mapper, and if no row matched it
 * inserts a new row through the content resolver. Any exception thrown in that work is logged as a
 * warning by exceptionHandler rather than propagating.
 */
package com.ixlebex.android.sheets

import android.content.Context
import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.dmodel.SheetLastViewed
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.IoDispatcher
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import javax.inject.Inject

class SheetLastViewedUpdater @Inject constructor(
  @AppContext private val context: Context,
  @IoDispatcher private val coroutineDispatcher: CoroutineDispatcher
): CoroutineScope {

  private val mapper = CrudMapper(context, SheetLastViewed.EMPTY)

  /**
   * Handles uncaught exceptions from coroutines started by update, so a failed database write only
   * produces a log line.
   */
  private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
    Timber.w(exception, "Exception updating SheetLastViewed")
  }

  /**
   * The context holds only the dispatcher and no Job, so each launched coroutine has no parent and
   * one failure does not cancel the others.
   */
  override val coroutineContext: CoroutineContext
    get() = coroutineDispatcher

  fun update(
    sheetIdentifiable: SheetIdentifiable,
    lastViewed: Long = System.currentTimeMillis()
  ) {
    // Fire-and-forget: the caller is not told whether the write succeeded.
    launch(exceptionHandler) {
      updateBlocking(sheetIdentifiable, lastViewed)
    }
  }

  private fun updateBlocking(
    sheetIdentifiable: SheetIdentifiable,
    lastViewed: Long
  ) {

    Timber.i("Updating SheetLastViewed for SheetIdentifiable=$sheetIdentifiable lastViewed=$lastViewed")

    val projectUid = sheetIdentifiable.projectUid
    val sheetUid = sheetIdentifiable.uid
    val historySetUid = sheetIdentifiable.historySetUid

    val contentValues = FluentContentValues()
      .put("last_viewed", lastViewed)

    // updatedCount is the number of rows matching all three uid equalities that received the new
    // last_viewed.
    val updatedCount = mapper.update(
      SqlQuery.withWhere(
        BasicConjunction.and(
          BasicSelection.`is`(
            "project_uid", projectUid.uidString
          ),
          BasicSelection.`is`(
            "sheet_uid", sheetUid.uidString
          ),
          BasicSelection.`is`(
            "history_set_uid", historySetUid.uidString
          )
        )
      ),
      contentValues.contentValues()
    )

    // No existing row was updated, so insert a new one
    if (updatedCount == 0) {
      Timber.i("Inserting SheetLastViewed for SheetIdentifiable=$sheetIdentifiable lastViewed=$lastViewed")
      // Adds the three key columns next to last_viewed, so the inserted row matches the same where
      // clause on the next update.
      contentValues
        .put("project_uid", projectUid.uidString)
        .put("sheet_uid", sheetUid.uidString)
        .put("history_set_uid", historySetUid.uidString)

      context.contentResolver.insert(
        ProviderTable.SHEET_LAST_VIEWED.contentUri,
        contentValues.contentValues()
      )
    }
  }
}
