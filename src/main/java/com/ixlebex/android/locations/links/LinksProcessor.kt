package com.ixlebex.android.locations.links

import com.ixlebex.android.core.picker.fromFilterModel
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.domain.issues.fullName
import com.ixlebex.android.locations.links.LinksMobius.Action
import com.ixlebex.android.locations.links.LinksMobius.Action.UpdateLinks
import com.ixlebex.android.locations.links.LinksMobius.Effect
import com.ixlebex.android.locations.links.LinksMobius.Effect.FetchLinksAndLocationName
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Processor for links that are associated with locations
 *
 * [linksRepository] provides link results associated with ids of the locations
 * [locationsRepository] provides information about the locations themselves (like the breadcrumb
 * structure for the header)
 */
class LinksProcessor(
  private val linksRepository: LocationLinksRepository,
  private val locationsRepository: GGLocationRepository
) : (Observable<Effect>) -> Observable<out Action> {

  /**
   * publish shares one upstream subscription among the branches composed inside it, so more
   * branches can be added without subscribing to effects again.
   */
  override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
    return effectsOnBgThread.publish { effects ->
      effects.compose(::fetchLinks)
    }
  }

  class Factory @Inject constructor(){
    fun create(
      linksRepository: LocationLinksRepository,
      locationsRepository: GGLocationRepository
    ): LinksProcessor {
      return LinksProcessor(linksRepository, locationsRepository)
    }
  }

  /**
   *  Observes the list of selected IDs, and queries both the location context and links when there
   *  is a new selected locationId.
   *
   *  It only fetches the currently selected location and the sublocations.
   */
  private fun fetchLinks(effects: Observable<Effect>): Observable<Action> {
    return effects
        .ofType(FetchLinksAndLocationName::class.java)
        .switchMap { effect ->
          val uid = GGLocationUid(effect.selectedLocationsIds.first())
          val location = locationsRepository.ggGraphForUid(uid, " > ").single()
          val sublocations = locationsRepository.allSubLocationsForUid(uid, " > ")
          // The selected location always comes first, followed by its sublocations. hasChildren is
          // true only when at least one sublocation exists.
          val pickerElements = mutableListOf(
              NestedElementFilterModel(
                  uid = location.uid.uidString,
                  name = location.name,
                  hasChildren = sublocations.list().isNotEmpty(),
                  parent = location.parentId
              )
          )
          pickerElements.addAll(sublocations.list())
          // Links are searched across the selected location and all of its sublocations. Elements
          // with a null uid are left out of the query.
          val links = linksRepository.search(pickerElements.mapNotNull { it.uid })
          // Long full names fall back to the parent breadcrumb, then to the plain name
          val fullName = location.fullName()?.let {
            // Example: a 41-character full name is replaced by formattedParent(), while 40
            // characters or fewer are kept. If formattedParent() returns null, name is used
            // instead.
            if (it.length > 40) location.formattedParent() else it
          } ?: location.name ?: ""
          Observable.just(
              UpdateLinks(
                  locationLinks = links,
                  selectedLocationName = fullName,
                  filterElements = pickerElements.map { it.fromFilterModel() }
              )
          )
        }
  }
}
