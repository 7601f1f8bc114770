/*
 * Turns sheet-detail effects into actions by running each effect handler over one shared effect
 * stream and merging what they emit. A FetchSheetDetail effect loads the sheet model and the user
 * who last updated it, then emits a SheetDetailAction carrying the sheet-collection flag. A
 * FetchLocationList effect loads the locations tied to a sheet history uid and emits their names,
 * sorted. Both handlers call their repositories synchronously inside map, on whatever thread
 * delivers the effects.
 */
package com.ixlebex.android.sheets.detail.mobius

import com.ixlebex.android.components.documents.AlphanumericComparator
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.repositories.LocationDocumentRepository
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class SheetDetailProcessor(
    private val sheetListItemRepo: SheetListItemRepository,
    private val locationRepository: GGLocationRepository,
    private val locationDocumentRepository: LocationDocumentRepository,
    private val projectContext: ProjectContext,
    private val userRepository: UserRepository
) : (Observable<SheetDetailMobius.Effect>) -> Observable<out SheetDetailMobius.Action> {

    private val fetchSheetDetail = fun(effects: Observable<SheetDetailMobius.Effect>): Observable<SheetDetailMobius.Action> {
        return effects.ofType(SheetDetailMobius.Effect.FetchSheetDetail::class.java)
                .map { effect ->
                    val sheetModel = sheetListItemRepo.getSheetModelByUid(effect.sheetUid)
                    // A missing sheet or updater falls back to an empty uid, so the user lookup
                    // still runs.
                    val userUid = sheetModel?.updatedBy?:""
                    val userModel = userRepository.getUserByOxygenUid(OxygenUid(userUid)).maybe()
                    // The sheet item is null when no sheet model was found; the collection flag is
                    // sent either way.
                    return@map SheetDetailMobius.Action.SheetDetailAction(isSheetCollectionEnabled(), sheetModel?.let { sheetModel.toSheetDetailItem(userModel) })
                }
    }

    private val fetchLocationList = fun(effects: Observable<SheetDetailMobius.Effect>): Observable<SheetDetailMobius.Action> {
        return effects.ofType(SheetDetailMobius.Effect.FetchLocationList::class.java)
                .map { effect ->

                    val locationDocumentList = locationDocumentRepository.allLocationsBySheetHistoryUid(effect.sheetHistoryUid).list()
                    // Null parent names become empty entries rather than being dropped, so the
                    // list keeps one entry per resolved location.
                    val locations = locationRepository.graphForLocations(locationDocumentList, " > ").list().map { it.parentName ?: "" }.sortedWith(AlphanumericComparator())
                    return@map SheetDetailMobius.Action.LocationListAction(locations)
                }
    }

    private val listOfEffects = listOf(
            fetchSheetDetail, fetchLocationList)

    override fun invoke(effects: Observable<SheetDetailMobius.Effect>): Observable<out SheetDetailMobius.Action> {
        // publish gives every handler the same single upstream subscription, so each handler sees
        // each effect once without resubscribing the source.
        return effects.publish { sharedEffects ->
            val actionStreams = listOfEffects.map { effect ->
                sharedEffects.compose(ObservableTransformer(effect))
            }
            Observable.merge(actionStreams)
        }
    }


    /**
     * Requires more than one collection: with the setting on and a count of 1, this returns false.
     */
    private fun isSheetCollectionEnabled() =
            projectContext.settings.sheetsCollectionEnabled && (projectContext.settings.sheetCollectionsCount > 1)

}
