/*
 * Serves sheet data from SheetRepository in ProjectScope. The empty check compares the total sheet
 * count with zero. The recent list loads the RECENT_SHEETS most recently accessed sheets without
 * binary data. It then fetches their binary data in one batch and joins it back by sheet uid into
 * SheetListItem values.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.sheets.toSheetListItem
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.asSingle
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.observableList
import com.squareup.anvil.annotations.ContributesBinding

import io.reactivex.Observable

import javax.inject.Inject

@ContributesBinding(ProjectScope::class)
public class ProfileHubSheetsRepositoryImpl @Inject public constructor(
  private val projectUid: ProjectUid,
  private val sheetRepository: SheetRepository,
) : ProfileHubSheetsRepository {
  /**
   * Compares the total count with zero: 0L gives true, 3L gives false.
   */
  public override fun checkEmptySheets(): Observable<Boolean> = sheetRepository.totalNumberOfSheets()
      .asSingle()
      .toObservable()
      .map({  it == 0L })

  public override fun getRecentSheets(): Observable<List<SheetListItem>> = sheetRepository.recentSheetsMostRecentlyAccessedFirstWithoutBinaryData(RECENT_SHEETS)
      .observableList()
      .switchMap({
        val recentSheetModels = it
        // Makes one batch lookup for every listed uid instead of one query per sheet. Duplicate
        // uids collapse in the set.
        val sheetBinaryDataModels =
            sheetRepository.retrieveSheetBinaryData(recentSheetModels.map(transform = {
              it.sheetModel.uid
            }).toSet()).list()
        Observable.just(recentSheetModels.map(transform = {
          val sheetModel = it
          val binaryData =
              sheetBinaryDataModels.first(predicate = {  it.sheetUid == sheetModel.sheetModel.uid }
              )
          sheetModel.toSheetListItem(projectUid, binaryData)
        }))
      })

  public companion object {
    // Number of recent sheets requested from SheetRepository, passed as a Long.
    public const val RECENT_SHEETS: Long = 10
  }
}
