/*
 * Turns the filter loop's effect stream into actions. Only GetSheetUidsByHistorySetUid effects are
 * handled; any other effect type is dropped without producing an action. Each handled effect
 * queries the sheet repository for its history set and emits a SetSheetUids action built from the
 * returned sheets.
 */
package com.ixlebex.android.photos.photogallery

import com.ixlebex.android.sheets.SheetRepository
import io.reactivex.Observable
import javax.inject.Inject

class PhotoGalleryFilterProcessor @Inject constructor(private val sheetRepository: SheetRepository) :
    (Observable<PhotoGalleryFilterMobius.Effect>) -> Observable<out PhotoGalleryFilterMobius.Action> {

    private val fetchSheetsByHistorySetUid: (Observable<PhotoGalleryFilterMobius.Effect>) -> Observable<PhotoGalleryFilterMobius.Action> =
        { effects ->
            effects.ofType(PhotoGalleryFilterMobius.Effect.GetSheetUidsByHistorySetUid::class.java)
                .switchMap { onFetchSheets ->
                    sheetRepository
                        .getSheetsByHistorySetUid(onFetchSheets.historySetUid)
                        .toObservable()
                        .map {
                            // The action repeats the requested historySetUid next to the uid
                            // strings, and collecting them into a Set collapses duplicates.
                            PhotoGalleryFilterMobius.Action.SetSheetUids(
                                historySetUid = onFetchSheets.historySetUid,
                                sheetUids = it.map { sheet -> sheet.uid.uidString }.toSet()
                            )
                        }
                }
        }

    override fun invoke(effects: Observable<PhotoGalleryFilterMobius.Effect>):
        Observable<out PhotoGalleryFilterMobius.Action> {
        // compose hands the whole effect stream to the handler at once, rather than one effect at
        // a time.
        return effects.compose(fetchSheetsByHistorySetUid)
    }
}
