/*
 * Defines a sheet detail view model on MobiusViewModel. It starts from a blank SheetDetailState
 * with no initial effects and passes SheetDetailUpdater and a SheetDetailProcessor, built from
 * four repositories and the project context, to the base class. Effect values ask for a sheet's
 * detail by SheetUid or its locations by SheetHistoryUid. Action values carry a collection flag, a
 * sheet item or a location list, matching the fields of SheetDetailState. The nested Factory gets
 * the dependencies from Dagger and gives the view model to ViewModelProvider.
 */
package com.ixlebex.android.sheets.detail.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.repositories.LocationDocumentRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SheetDetailMobius(
    sheetListItemRepo: SheetListItemRepository,
    locationRepository: GGLocationRepository,
    locationDocumentRepository: LocationDocumentRepository,
    projectContext: ProjectContext,
    userRepository: UserRepository
) : MobiusViewModel<
    SheetDetailMobius.Action,
    SheetDetailMobius.Effect,
    SheetDetailMobius.SheetDetailState,
    Any,
    Any
    >(
    SheetDetailState(),
    emptySet(),
    SheetDetailUpdater,
    SheetDetailProcessor(
        sheetListItemRepo,
        locationRepository,
        locationDocumentRepository,
        projectContext,
        userRepository
    )
) {

    sealed class Effect {
        data class FetchSheetDetail(val sheetUid: SheetUid) : Effect()
        data class FetchLocationList(val sheetHistoryUid: SheetHistoryUid) : Effect()
    }

    sealed class Action {
        /**
         * Both fields have defaults, so a bare SheetDetailAction() means collection off and no
         * sheet.
         */
        data class SheetDetailAction(val collectionEnable: Boolean = false, val sheet: SheetDetailItem? = null) : Action()
        data class LocationListAction(val locations: List<String> = emptyList()) : Action()
    }

    // Every field has a default, so SheetDetailState() is the starting state: collection off, no
    // sheet and an empty location list.
    data class SheetDetailState(val collectionEnable: Boolean = false,
                                val sheet: SheetDetailItem? = null,
                                val locations: List<String> = emptyList())

    // Keeps the injected dependencies so that each create call builds a new SheetDetailMobius from
    // the same instances.
    class Factory @AssistedInject constructor(private val sheetListItemRepo: SheetListItemRepository,
                  private val locationRepository: GGLocationRepository,
                  private val locationDocumentRepository: LocationDocumentRepository,
                  private val projectContext: ProjectContext,
                  private val userRepository: UserRepository) : ViewModelProvider.Factory {

        @AssistedFactory
        interface DoubleFactory {
            /**
             * Takes no parameters, so every Factory argument comes from Dagger.
             */
            fun create(): Factory
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Whatever modelClass is requested, a SheetDetailMobius is returned and cast to T.
            return SheetDetailMobius(sheetListItemRepo, locationRepository, locationDocumentRepository, projectContext, userRepository) as T
        }
    }

}
