package com.ixlebex.android.components.locations.lbs.core

import com.ixlebex.android.components.locations.lbs.location.SelectedLocationsViewModel
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.domain.issues.fullName
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Mobius effect handler mapping effects to actions. It also keeps mutable selection state in
 * selectedLocationsIds, which several transformers write.
 */
@Suppress("LongParameterList")
class LBSProcessor(
    private val consumerRepository: LocationConsumerRepository,
    internal val ggLocationRepository: GGLocationRepository,
    private val consumerEntityId: String,
    private val entityCustomId: String,
    internal var selectedLocationsIds: List<String>,
    internal val selectedLocationsViewModel: SelectedLocationsViewModel?,
    private val lbsType: LBSFragment.LbsType
) :
    (Observable<LBSMobius.Effect>) -> Observable<out LBSMobius.Action> {

    private val mainScreenLocations: (Observable<LBSMobius.Effect>) -> Observable<LBSMobius.Action> =
        { effects ->
            effects.ofType(LBSMobius.Effect.FetchBaseLevelLocations::class.java)
                .switchMap { action ->
                    // Load the root locations
                    // (retrieve parentId from the first root element)
                    val mainScreenLocationsList =
                        ggLocationRepository
                            .ggInitialLocationsList()
                            .list()
                    // All root locations are taken to share the parent of the first one. An empty
                    // list yields "" as the root parent id, not null.
                    val firstElement = if (mainScreenLocationsList.isNotEmpty()) {
                        mainScreenLocationsList[0].parentId
                    } else {
                        ""
                    }
                    val (mainScreenLocations, selectedLocations) = loadLocationsPerScreen(
                        mainScreenLocationsList,
                        firstElement,
                        action.selectedLocations
                    )
                    Observable.just(
                        LBSMobius.Action.LoadMainScreen(mainScreenLocations, selectedLocations)
                    )
                }
        }

    private val subscreenLocations: (Observable<LBSMobius.Effect>) -> Observable<LBSMobius.Action> =
        { effects ->
            effects.ofType(LBSMobius.Effect.SetParentIdLocation::class.java)
                .switchMap { action ->
                    val (subscreenLocations, selectedLocations) = loadLocationsPerScreen(
                        ggLocationRepository.ggLocationsForParentList(
                            action.parentId,
                            LOCATION_SEPARATOR
                        ).list().sortedBy { it.locationOrder }, action.parentId, action.selectedLocations
                    )
                    Observable.just(
                        LBSMobius.Action.LoadSubScreen(subscreenLocations, selectedLocations)
                    )
                }
        }

    private val searchLocation: (Observable<LBSMobius.Effect>) -> Observable<LBSMobius.Action> =
        { effects ->
            effects.ofType(LBSMobius.Effect.SetSearchQuery::class.java)
                .switchMap { action ->
                    val searchLocations = loadLocationsPerScreen(
                        ggLocationRepository.ggSearchLocationsList(
                            action.query,
                            LOCATION_SEPARATOR
                        ).list().sortedBy { it.name },
                        selectedLocations = selectedLocationsIds
                            .associateWith {
                                // Only the keys matter here, because the placeholder values are
                                // never read. If selectedLocationsIds is empty, the map is empty
                                // and loadLocationsPerScreen falls back to
                                // getSelectedLocationsIds.
                                LBSSelectionModel()
                            }
                    ).first
                    // Only the location list is kept; the selection map built alongside it is
                    // discarded.
                    Observable.just(LBSMobius.Action.LoadSearchScreen(searchLocations))
                }
        }

    private val removeFromSelectedList: (Observable<LBSMobius.Effect>) -> Observable<LBSMobius.Action> =
        { effects ->
            effects.ofType(LBSMobius.Effect.RemoveFromSelectedList::class.java)
                .switchMap { action ->
                    selectedLocationsIds = action.selectedLocations.keys.filterNotNull()
                    updateConsumerRepository(action.selectedLocations)
                    Observable.just(LBSMobius.Action.NoAction)
                }
        }

    private val setLocations: (Observable<LBSMobius.Effect>) -> Observable<LBSMobius.Action> =
        { effects ->
            effects.ofType(LBSMobius.Effect.SetSelectedLocations::class.java)
                .switchMap { action ->
                    selectedLocationsIds = action.selectedLocations.keys.filterNotNull()
                    updateConsumerRepository(action.selectedLocations)
                    Observable.just(LBSMobius.Action.CloseLbsIfNeeded)
                }
        }

    private val fetchLbsModelForUid: (Observable<LBSMobius.Effect>) -> Observable<LBSMobius.Action> =
        { effects ->
            effects.ofType(LBSMobius.Effect.FetchLbsModelForUid::class.java)
                .switchMap { action ->
                    // Get location for the given uid
                    val ggLocation = ggLocationRepository.ggForUid(
                        GGLocationUid(action.locationUid)
                    ).single() as GGLocationModel
                    // A location fetched by uid is always reported as selected.
                    val location = LBSSelectionModel(
                        id = ggLocation.uid.uidString,
                        name = ggLocation.formattedParent()
                            ?: ggLocation.name,
                        parent = if (ggLocation.name == ggLocation.parentName) {
                            null
                        } else {
                            ggLocation.parentName
                        },
                        hasChildren = ggLocation.hasChildren ?: false,
                        parentId = ggLocation.parentId,
                        isSelected = true
                    )

                    // update selected View model with new selected locations
                    selectedLocationsViewModel?.selectedLocationsIds =
                        if (action.useMultiSelect) {
                            // In multi-select the new uid is appended after the existing ids,
                            // keeping their order. The existing list is not checked for the uid.
                            mutableListOf<String>()
                                .apply {
                                    addAll(selectedLocationsViewModel?.selectedLocationsIds ?: emptyList())
                                    add(action.locationUid)
                                }
                                .toList()
                        } else {
                            // In single select the view model's list is replaced by this one id.
                            listOf(action.locationUid)
                        }
                    Observable.just(
                        LBSMobius.Action.SetSelected(
                            action.useMultiSelect,
                            location,
                            action.fromSelectedSet,
                            true
                        )
                    )
                }
        }

    private val fetchSublocations: (Observable<LBSMobius.Effect>) -> Observable<LBSMobius.Action> =
        { effects ->
            effects.ofType(LBSMobius.Effect.FetchSublocations::class.java)
                .switchMap { action ->
                    val effect = if (action.selectSubLocations) {
                        // Both branches compute the same sublocation map; only the action that
                        // receives it differs.
                        LBSMobius.Action.AddSublocations(
                            sublocationsForUid(action.selectedLocation)
                        )
                    } else {
                        LBSMobius.Action.RemoveSublocations(
                            sublocationsForUid(action.selectedLocation)
                        )
                    }

                    Observable.just(effect)
                }
        }

    private val clearSelection: (Observable<LBSMobius.Effect>) -> Observable<LBSMobius.Action> =
        { effects ->
            effects.ofType(LBSMobius.Effect.ClearSelection::class.java)
                .switchMap {
                    // All three copies of the selection are cleared together: the in-memory ids,
                    // the view model and the consumer repository.
                    selectedLocationsIds = listOf()
                    selectedLocationsViewModel?.selectedLocationsIds = listOf()
                    updateConsumerRepository(emptyMap())
                    Observable.just(LBSMobius.Action.NoAction)
                }
        }

    private val effectToActionTransformers: List<(Observable<LBSMobius.Effect>) -> Observable<LBSMobius.Action>> =
        listOf(
            mainScreenLocations,
            setLocations,
            subscreenLocations,
            searchLocation,
            removeFromSelectedList,
            fetchLbsModelForUid,
            clearSelection,
            fetchSublocations
        )

    override fun invoke(effectsOnBgThread: Observable<LBSMobius.Effect>): Observable<out LBSMobius.Action> {
        // publish shares one upstream subscription among all transformers, so each effect is
        // delivered once to every type filter; without it, each compose would subscribe to the
        // effect source separately.
        return effectsOnBgThread.publish { effects ->
            Observable.merge(
                effectToActionTransformers.map { transformer ->
                    effects.compose(transformer)
                }
            )
        }
    }

    /**
     * Converts a List of GGLocationModel to a list of LBSSelectionModel.
     * Removes the parent name if the following conditions are met:
     * 1. The location’s parent ID matches the root parent ID
     * 2. The location name is the same as the parent name
     *
     * @param dbList the list produced by the data layer that considers all locations in the system
     * @param rootParentId the parent ID of the location with this ID that will act as root
     * @param useFullNameAsName flag to set the full name of a location to contain the location name and the parents names
     * @param isAlreadySelected Boolean flag to indicate if the LBSLocation object isAlreadySelected
     * @return List of domain location model (LBSSelectionModel)
     * */
    private fun getDomainList(
        dbList: List<GGLocationModel>,
        rootParentId: String?,
        useFullNameAsName: Boolean,
        isAlreadySelected: Boolean
    ): List<LBSSelectionModel> {
        return dbList.map { ggLocation ->
            val parent =
                if (ggLocation.parentId == rootParentId && ggLocation.name == ggLocation.parentName) {
                    null
                } else {
                    ggLocation.parentName
                }
            LBSSelectionModel(
                id = ggLocation.uid.uidString,
                name = if (useFullNameAsName) ggLocation.fullName() else ggLocation.name,
                fullName = ggLocation.fullName()?.let {
                    // A full name over 40 characters is replaced by formattedParent. If that or
                    // fullName is null, the plain name is used: a 45-character path with a null
                    // formattedParent shows just the name.
                    val isNameTooLong = it.length > LOCATION_FULL_NAME_MAX_LENGTH
                    if (isNameTooLong) {
                        ggLocation.formattedParent()
                    } else {
                        it
                    }
                } ?: ggLocation.name,
                parent = parent,
                hasChildren = ggLocation.hasChildren ?: false,
                parentId = ggLocation.parentId,
                isSelected = isAlreadySelected
            )
        }
    }

    /**
     * Marks the items of the list whose ids are among the given selected ids as selected.
     *
     * @param domainLocationList List of domain objects
     * @param selectedLocationsIds List<String> ids of the locations previously selected by the user
     * @return same list with selected items
     * */
    private fun setItemsSelectedFromConsumerRepo(
        domainLocationList: List<LBSSelectionModel>,
        selectedLocationsIds: List<String?>
    ): List<LBSSelectionModel> {
        // Items are only ever set to selected here, never cleared, and the same instances are
        // returned.
        return domainLocationList.onEach {
            if (selectedLocationsIds.contains(it.id)) {
                it.isSelected = true
            }
        }
    }

    /**
     *  Take list of location Ids and creates a selected Map with LBSSelection object.
     *  @param locationsIdsInOtherRepo this is a list of location Ids in the 'consumerRepository'
     *  @return HashMap of selected LBSSelection objects, the keys of the map are the location ids
     * */
    private fun createSelectedMap(locationsIdsInOtherRepo: List<String>): Map<String?, LBSSelectionModel> {
        // create a list of nullable GGLocationModel
        val selectedLocationsInGraph = locationsIdsInOtherRepo.map {
            ggLocationRepository.ggGraphForUid(GGLocationUid(it), LOCATION_SEPARATOR).maybe()
        }.filterNotNull()

        // map GGLocationModel list to LBSSelection list and set the map
        return getDomainList(selectedLocationsInGraph, null, true, true)
            .associateBy { it.id!! }
    }

    /**
     *  Take list of GGLocationModel and creates a selected Map with LBSSelection object.
     *  @param selectedLocationsInGraph this is a list of selected locations in the graph
     *  @return HashMap of selected LBSSelection objects sorted by full name, the keys of the map are the location ids
     * */
    private fun createSelectedLocationsMap(selectedLocationsInGraph: List<GGLocationModel>): Map<String?, LBSSelectionModel> {
        // map GGLocationModel list to LBSSelection list and set the map
        return getDomainList(selectedLocationsInGraph, null, true, true)
            .filter { it.id != null }
            .sortedBy { it.fullName }
            .associateBy { it.id!! }
    }

    /**
    @param domainLocationList list of all the Locations loaded from the database
     * @return Pair<List, Map> We return a list of all the locations from database updated with
    selectedChildrenCount and childrenCount. We also return the map of the selected locations
     */
    private fun checkSelectedWithSubLocations(
        domainLocationList: List<LBSSelectionModel>,
        selectedLocationsMap: Map<String?, LBSSelectionModel>
    ): Pair<List<LBSSelectionModel>, Map<String?, LBSSelectionModel>> {
        // Mutates the freshly built models in place. childrenCount is the number of all nested
        // sublocations, not only direct children, and countSelectedChildren is incremented once
        // for each of those whose uid is a key of selectedLocationsMap.
        domainLocationList.onEach { location ->
            if (location.hasChildren) {
                val allSubLocations = ggLocationRepository.allSubLocationsForUid(
                    GGLocationUid(location.id!!),
                    LOCATION_SEPARATOR
                ).list()
                location.childrenCount = allSubLocations.size
                allSubLocations.forEach { nestedElement ->
                    if (nestedElement.uid in selectedLocationsMap.keys) {
                        location.countSelectedChildren++
                    }
                }
            }
        }
        return Pair(domainLocationList, selectedLocationsMap)
    }

    /**
     * Assign mode persists only ids. Filter mode persists full NestedElement values, including
     * autoSelected. Any other type writes nothing.
     */
    internal fun updateConsumerRepository(selectedLocations: Map<String?, LBSSelectionModel>) {
        when (lbsType) {
            LBSFragment.LbsType.ASSIGN_LOCATIONS -> {
                consumerRepository.updateAssignLocations(
                    consumerEntityId,
                    selectedLocations.keys.filterNotNull(),
                    entityCustomId
                )
            }
            LBSFragment.LbsType.FILTER_BY_LOCATIONS -> {
                consumerRepository.updateFilterLocations(
                    consumerEntityId,
                    selectedLocations.values.map {
                        NestedElement(
                            id = it.id,
                            name = it.name,
                            parent = it.parent,
                            hasChildren = it.hasChildren,
                            parentIds = it.parentId,
                            autoSelected = it.autoSelected
                        )
                    }
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
    @param selectedLocation We need sublocations for this location.
    @return Map<String, LBSSelection> list of all sublocations for the item.
     */
    internal fun sublocationsForUid(selectedLocation: LBSSelectionModel): Map<String?, LBSSelectionModel> {
        // A null id yields an empty map without touching the repository.
        if (selectedLocation.id == null) {
            return emptyMap()
        }
        val allSubLocationForUid =
            ggLocationRepository.allSubLocationsForUid(
                GGLocationUid(selectedLocation.id!!),
                LOCATION_SEPARATOR
            ).list()
                .map {
                    // A null parentIds is passed on as an empty string.
                    it.toGGLocation(
                        it.parentIds ?: ""
                    )
                }

        // The selected location acts as root, so its direct children that repeat its name lose the
        // parent label. Names are full paths, and nothing is marked selected.
        return getDomainList(allSubLocationForUid, selectedLocation.id!!, true, false)
            .associateBy { it.id!! }
    }

    /**
     * Precedence is the in-memory ids, then the ids saved for a non-blank entity, then the view
     * model's ids for an entity not saved yet. blockingFirst holds the effect thread until the
     * repository emits.
     */
    private fun getSelectedLocationsIds(): List<String> {
        return when {
            // check first if selected locations list has any items
            selectedLocationsIds.isNotEmpty() -> selectedLocationsIds

            // check for any saved
            consumerEntityId.isNotBlank() -> consumerRepository.getListOfSavedLocations(consumerEntityId)
                .blockingFirst()

            // check for any selected that haven't been saved yet for this entity
            consumerEntityId.isBlank() -> selectedLocationsViewModel?.selectedLocationsIds ?: emptyList()

            else -> emptyList()
        }
    }

    /**
     * Builds unselected models for the screen, marks those whose ids are in the effective
     * selection, then adds child and selected-child counts.
     */
    internal fun loadLocationsPerScreen(
        dbList: List<GGLocationModel>,
        rootParentId: String? = null,
        selectedLocations: Map<String?, LBSSelectionModel>
    ): Pair<List<LBSSelectionModel>, Map<String?, LBSSelectionModel>> {
        // convert from data model GGLocationModel to domain model LBSSelection
        val selectedLocationsForScreenMapping =
            getDomainList(dbList, rootParentId, false, false)

        // prepare a list of autoSelected or some previous selected locations in the case of navigation in subscreens
        // check if this is the first time and if we have some locations already selected
        // match up the locations list currently loaded with the locations from database
        val locations: Map<String?, LBSSelectionModel> = if (selectedLocations.isEmpty()) {
            // Runs only when the caller passes no selection, such as on the first load; a
            // non-empty map is trusted as-is and the repository is not consulted.
            val allSelectedLocationsInTheRepository = getSelectedLocationsIds()

            // The selection map is ordered by fullName, since associateBy keeps the sorted
            // insertion order; entries with a null id are dropped first.
            ggLocationRepository.graphForLocations(allSelectedLocationsInTheRepository.map { GGLocationUid(it) }, LOCATION_SEPARATOR)
                .list()
                .let { selectedLocationsInGraph -> createSelectedLocationsMap(selectedLocationsInGraph) }
        } else {
            selectedLocations
        }
        // check children selected for each item and count selected children and children.
        return checkSelectedWithSubLocations(
            setItemsSelectedFromConsumerRepo(
                selectedLocationsForScreenMapping,
                locations.keys.toList()
            ),
            locations
        )
    }

    companion object {
        /**
         * Separator passed to every repository path lookup, so names and graphs are built with the
         * same delimiter.
         */
        const val LOCATION_SEPARATOR = " > "
        /**
         * Full names longer than this fall back to formattedParent in getDomainList.
         */
        const val LOCATION_FULL_NAME_MAX_LENGTH = 40
    }

    /**
     * Binds the location repository once; the per-screen arguments are supplied to create.
     */
    class Factory @Inject constructor(
        private val ggLocationRepository: GGLocationRepository
    ) {
        fun create(
            consumerEntityId: String,
            entityCustomId: String,
            selectedLocationsIds: List<String>,
            selectedLocationsViewModel: SelectedLocationsViewModel?,
            consumerRepository: LocationConsumerRepository,
            lbsType: LBSFragment.LbsType
        ): LBSProcessor {
            return LBSProcessor(
                consumerRepository,
                ggLocationRepository,
                consumerEntityId,
                entityCustomId,
                selectedLocationsIds,
                selectedLocationsViewModel,
                lbsType
            )
        }
    }
}
