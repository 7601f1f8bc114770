/*
 * Declares RxJava streams telling whether there are no sheets and listing recent sheet items.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.sheets.model.SheetListItem

import io.reactivex.Observable

public interface ProfileHubSheetsRepository {
  public fun checkEmptySheets(): Observable<Boolean>

  public fun getRecentSheets(): Observable<List<SheetListItem>>
}
