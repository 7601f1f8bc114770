/*
 * Builds the view model for the collection list by joining a CollectionListProcessor and the
 * CollectionListUpdater in MobiusViewModel. The view model starts from a default State, with
 * FetchCollectionList in its initial effect set.
 */
package com.ixlebex.android.sheets.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.sheets.SheetsMasterDetailNavigationViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class CollectionListMobius(
    processor: CollectionListProcessor,
    updater: CollectionListUpdater
) : MobiusViewModel<Action, Effect, State, RenderData, Unit>(
    State(),
    setOf(Effect.FetchCollectionList),
    updater,
    processor,
    State::toRenderData
) {

  /**
   * The two view models come from the caller through the assisted factory, not from the graph, and
   * each create call hands them to a new processor.
   */
  class Factory @AssistedInject constructor(
      @Assisted private val sheetsCollectionVM: SheetsCollectionViewModel,
      @Assisted private val navigationVM: SheetsMasterDetailNavigationViewModel
  ) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

      // The cast is unchecked: a CollectionListMobius is returned whatever modelClass asks for.
      @Suppress("UNCHECKED_CAST")
      return CollectionListMobius(
          CollectionListProcessor(
              sheetsCollectionVM,
              navigationVM
          ), CollectionListUpdater
      ) as T
    }

    @AssistedFactory
    interface DoubleFactory {
      fun create(sheetCollectionVM: SheetsCollectionViewModel,
          navigationVM: SheetsMasterDetailNavigationViewModel): Factory
    }
  }
}
