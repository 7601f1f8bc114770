/*
 * Turns FetchCollectionList effects into CollectionLisFetched actions by combining the collection
 * list, the split-screen flag and the current selection from the two view models it holds. A
 * change to any of these rebuilds the items, with empty UNGROUPED collections removed and, in
 * split screen, one item marked selected.
 */
package com.ixlebex.android.sheets.collection

import com.ixlebex.android.sheets.SheetsMasterDetailNavigationViewModel
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.feature.sheets.models.CollectionWithSheetCountModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class CollectionListProcessor(
    internal val sheetsColletionVM: SheetsCollectionViewModel,
    internal val navigationViewModel: SheetsMasterDetailNavigationViewModel
) : (Observable<Effect>) -> Observable<Action> {
  override fun invoke(effects: Observable<Effect>): Observable<Action> =
      effects.compose(fetchCollectionList)

  /**
   * Other effects are dropped, and each new FetchCollectionList restarts the pipeline through
   * switchMap.
   */
  private val fetchCollectionList: (Observable<Effect>) -> Observable<Action> =
      { effect: Observable<Effect> ->
        effect.ofType(Effect.FetchCollectionList::class.java)
            .switchMap {
              // combineLatest emits once both sources have a value and then on each change to
              // either one, while distinctUntilChanged skips equal repeats.
              Observable.combineLatest(sheetsColletionVM.sheetCollection
                  .distinctUntilChanged(),
                  navigationViewModel.isSplitScreenSubject.distinctUntilChanged(),
                  BiFunction { collectionList: List<CollectionWithSheetCountModel>, isSplitScreen: Boolean ->
                    Pair(collectionList, isSplitScreen)
                  })
                  .switchMap { (collectionList, splitScreen) ->

                    val filteredList = collectionList
                        .filter { it.type != SheetCollectionType.UNGROUPED || it.sheetsCount != 0 }

                    // switchMap drops the previous selection subscription, so selections always
                    // match the latest filtered list.
                    navigationViewModel.collectionSelectObservable.distinctUntilChanged()
                        .map {
                          // This is -1 when no uid equals the selected collectionId.
                          var defaultSelectedIndex = filteredList.indexOfFirst { sheet ->
                            sheet.uid.uidString == it.collectionId
                          }
                          // For example, [UNGROUPED, A] gives 1, and [UNGROUPED] or [A, UNGROUPED]
                          // give 0. Outside split screen a -1 is kept.
                          if (splitScreen && defaultSelectedIndex < 0 && filteredList.isNotEmpty()) {
                            /** default select first element when switching to SplitMode
                             * if index[0] is Ungrouped and more collections follow -> select index[1]
                             * else -> select index[0]
                             */
                            defaultSelectedIndex =
                                if (filteredList.size > 1 && filteredList[0].type == SheetCollectionType.UNGROUPED) 1 else 0
                          }
                          // Items are marked selected only in split screen, so navIndex may point
                          // at an item that is not flagged as selected.
                          Action.CollectionLisFetched(filteredList.mapIndexed { index, value ->
                            CollectionItem(
                                value.name,
                                value.sheetsCount,
                                value.uid.uidString,
                                splitScreen && index == defaultSelectedIndex,
                                value.isFavorite,
                                when (value.type) {
                                  SheetCollectionType.NORMAL -> CollectionType.NORMAL
                                  SheetCollectionType.UNGROUPED -> CollectionType.UNGROUP
                                }
                            )
                          },
                              defaultSelectedIndex,
                              it.keepSearch
                          )
                        }
                  }
            }
      }

}
