/*
 * Reduces filter-screen actions into a new FiltersState and records side effects and UI events on
 * the Next.Builder. nextState sends each Action to one handler, and that handler reads
 * next.currentState and builds either a changed copy or a fresh state. Most handlers finish with
 * emitFilterChange, which queues SaveFiltersState when shouldPersistState is true and then a
 * FilterChanged event. Custom attribute selections live in a map keyed by attribute uid string,
 * next to currentCustomAttributeFilter, the filter being edited. Several handlers update both at
 * once so they stay in step.
 */
package com.ixlebex.assets.filters.mobius

import com.evrinex.analyticslib.AttributeType
import com.ixlebex.android.core.picker.fromFilterModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortOrder

/**
 * customAttributesHelper is used only to convert the filter when the FilterChanged model is built.
 */
class AssetFiltersUpdater(
    private val customAttributesHelper: CustomAttributesHelper
) : NextUpdater<FiltersState, Action, FilterEffect, FilterEvent> {

    /**
     * The builder collects effects and events, and the returned state becomes the new current
     * state.
     */
    override fun Next.Builder<FiltersState, FilterEffect, FilterEvent>.next(
        action: Action
    ): FiltersState = nextState(this, action)

    /**
     * Branches that only queue an effect or an event return the current state unchanged.
     */
    private fun nextState(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action
    ): FiltersState =
        when (action) {
            is Action.FilterByStatus -> filterByStatus(next, action)

            is Action.ToggleStatusFilter -> toggleStatusFilter(next, action)

            is Action.ToggleCustomAttributeSelection -> toggleCustomAttributeSelected(
                next,
                action
            )

            Action.OpenCustomAttributesSelector -> openCustomAttrsSelector(next)

            is Action.SetCustomAttributes -> setCustomAttributes(next, action)

            is Action.ToggleCustomAttributeValue -> toggleCustomAttributeValue(next, action)

            is Action.SetupCustomAttributeFilter -> setupCurrentCustomAttributeFilter(next.currentState, action)

            is Action.ChangeNumericFilterValue -> changeNumericFilterValue(next, action)

            is Action.ChangeDateFilterValue -> changeDateFilterValue(next, action)

            Action.ShowCategories -> showCategories(next)

            Action.ShowLocations -> showLocations(next)

            Action.ClearAllFilters -> clearAllFilters(next)

            Action.ClearSelectedCustomAttributes -> clearSelectedCustomAttributes(next)

            Action.ClearCurrentCustomAttributeValue -> clearCurrentCustomAttributeValue(next)

            is Action.SetSortOrder -> setSortOrder(next, action)

            is Action.SortAssetsBy -> setSortAssetsBy(next, action)

            Action.ClearStatusFilters -> clearStatusFilters(next)

            is Action.SetCategories -> setCategories(next, action)

            is Action.SetLocations -> setLocations(next, action)

            is Action.SetTemporaryLocations -> setTemporaryLocations(next, action)

            is Action.SetSubcomponentsParent -> setSubcomponentsParent(next, action)

            is Action.SetDocumentUid -> setDocumentUid(next, action)

            is Action.AssetQuerySubmitted -> handleQueryChanged(next, action)

            Action.AssetQueryCleared -> clearAssetQuery(next)

            is Action.HandleAssetCreated -> handleAssetCreated(next, action)

            is Action.SearchCustomAttributes -> searchCustomAttributes(next, action)

            is Action.FetchPreSavedFilters -> fetchPreSavedFilters(next)

            is Action.SetFiltersState -> setFiltersState(next, action)

            is Action.SetFilterPersistence -> setFilterPersistence(next, action)

            is Action.OnError -> processUnknownFilterError(next, action)

            Action.ToggleFilterByOpenIssues -> toggleFilterByOpenIssues(next)

            Action.ShowAssetAndSystemSelector -> showAssetAndSystemSelector(next)

            is Action.SetAssetListEntityType -> setAssetListEntityTypes(next, action)

            is Action.SetSourceFeature -> next.currentState.copy(sourceFeature = action.sourceFeature)
        }

    /**
     * Opens the selector with the list element type already chosen, which may be null.
     */
    private fun showAssetAndSystemSelector(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        next.addEvent(FilterEvent.ShowAssetAndSystemSelector(next.currentState.filter.listElementType))
        return next.currentState
    }

    private fun setAssetListEntityTypes(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SetAssetListEntityType
    ): FiltersState {
        // A non-null entity type makes isApplyingFilter true even when nothing else is selected.
        return next.currentState
            .changeFilter {
                copy(listElementType = action.entityType)
            }.emitFilterChange(next)
    }

    private fun filterByStatus(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.FilterByStatus
    ): FiltersState {
        // Loading the status is queued as an effect. Meanwhile the state is reset to an empty
        // filter that keeps only sourceFeature. Because shouldPersistState is false, the reset is
        // announced but not saved.
        next.addEffect(FilterEffect.LoadStatus(action.assetStatusUid))
        return FiltersState(
            sourceFeature = next.currentState.sourceFeature,
            shouldPersistState = false
        ).emitFilterChange(next)
    }

    private fun toggleFilterByOpenIssues(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>
    ): FiltersState {
        return next.currentState
            .changeFilter {
                copy(showOnlyAssetsWithOpenIssues = !showOnlyAssetsWithOpenIssues)
            }
            .emitFilterChange(next)
    }

    private fun processUnknownFilterError(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.OnError
    ) = next.currentState.apply {
        // The state is left as it is, and only an event naming the error source is raised.
        next.addEvent(FilterEvent.ShowUnknownError(action.errorSource))
    }

    private fun setFiltersState(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SetFiltersState
    ): FiltersState {
        val selectedCustomAttributes = action.state.filter.selectedCustomAttributes

        // When the current state has at most CA_COUNT_TO_SHOW_CA_SELECTOR custom attributes, each
        // one missing from the incoming map gets an empty filter. The entries go into the incoming
        // state's own map, not into a copy.
        if (next.currentState.canShowAllCA()) {
            next.currentState.customAttributes.forEach { customAttribute ->
                if (!selectedCustomAttributes.containsKey(customAttribute.uid.uidString)) {
                    val filter = GGAssetCustomAttributeFilter(customAttribute)
                    selectedCustomAttributes[customAttribute.uid.uidString] = filter
                }
            }
        }

        // Only the filter is taken from the incoming state; every other field comes from the
        // current state.
        val state = next.currentState.copy(
            filter = action.state.filter.copy(selectedCustomAttributes = selectedCustomAttributes)
        )
        // The change is announced but no SaveFiltersState is queued, unlike in emitFilterChange.
        next.addEvent(FilterEvent.FilterChanged(state.newFilterModel, false))
        return state
    }

    private fun setFilterPersistence(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SetFilterPersistence
    ): FiltersState {
        // Only the flag changes here; later emitFilterChange calls read it to decide whether to
        // save.
        return next.currentState.copy(shouldPersistState = action.persistFilters)
    }

    private fun fetchPreSavedFilters(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        next.addEffect(FilterEffect.LoadPreSavedFilters)
        return next.currentState
    }

    private fun searchCustomAttributes(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SearchCustomAttributes
    ): FiltersState {
        // The state is untouched; the customAttributes list is replaced only by
        // setCustomAttributes.
        next.addEffect(FilterEffect.LoadCustomAttributes(action.query))
        return next.currentState
    }

    private fun clearAssetQuery(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        return next.currentState.updateSearchQuery(newSearchQuery = "").emitFilterChange(next)
    }

    private fun clearAllFilters(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        // Each attribute that was in the map keeps an empty filter, keyed again by its uid.
        // Entries whose attribute is null are dropped.
        val clearedCustomAttributes = HashMap<String, GGAssetCustomAttributeFilter>()
        next.currentState.filter.selectedCustomAttributes.forEach {
            it.value.attribute?.let { attr ->
                clearedCustomAttributes[attr.uid.uidString] =
                    GGAssetCustomAttributeFilter(attr)
            }
        }

        // Statuses, categories, locations, sort, the open-issues flag and the list element type
        // all go back to their defaults. Only subcomponentsParent and documentUid are kept.
        return next.currentState.copy(
            filter = AssetFilter(
                selectedCustomAttributes = clearedCustomAttributes,
                subcomponentsParent = next.currentState.filter.subcomponentsParent,
                documentUid = next.currentState.filter.documentUid
            )
        ).emitFilterChange(next)
    }

    private fun clearSelectedCustomAttributes(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        return next.currentState
            .changeFilter {
                // This empties the map completely, unlike clearAllFilters, which keeps an empty
                // entry for each attribute.
                copy(selectedCustomAttributes = HashMap())
            }
            .emitFilterChange(next)
    }

    private fun clearStatusFilters(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        // This does not go through emitFilterChange, so nothing is saved even when
        // shouldPersistState is true.
        return next.currentState
            .copy(filter = next.currentState.filter.copy(statuses = setOf()))
            .apply {
                // setOf keeps insertion order, so FilterChanged is added before
                // StatusFilterListChanged.
                setOf(newFilterModel.toChangedEvent(), FilterEvent.StatusFilterListChanged).forEach {
                    next.addEvent(it)
                }
            }
    }

    private fun changeDateFilterValue(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.ChangeDateFilterValue
    ): FiltersState {
        // A date range is stored as two values in order, from and then to. Each has an empty id
        // and the bound's toString text.
        val values = linkedSetOf<CustomAttributeValue>().apply {
            add(CustomAttributeValue("", action.attributeValue.from.toString()))
            add(CustomAttributeValue("", action.attributeValue.to.toString()))
        }
        return next.currentState.updateCurrentAndSelectedFilter(next, values)
    }

    private fun changeNumericFilterValue(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.ChangeNumericFilterValue
    ): FiltersState {
        // A numeric range is held as low bound first and high bound second. The bound that is not
        // changing is copied from the current filter, or filled with an empty value if it is
        // missing. Example: with current values 5 and 20, isHighLimit false and new value 8, the
        // result is 8 then 20. With no values, isHighLimit true and new value 30, the result is an
        // empty value then 30.
        return next.currentState.updateCurrentAndSelectedFilter(
            next,
            linkedSetOf<CustomAttributeValue>().apply {
                val empty = CustomAttributeValue(action.attribute.id, "")
                if (action.isHighLimit) {
                    add(next.currentState.filter.currentCustomAttributeFilter.selectedValues.firstOrNull() ?: empty)
                    add(action.attribute)
                } else {
                    add(action.attribute)
                    add(next.currentState.filter.currentCustomAttributeFilter.selectedValues.elementAtOrNull(1) ?: empty)
                }
            }
        )
    }

    private fun toggleCustomAttributeSelected(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.ToggleCustomAttributeSelection
    ): FiltersState {
        // The map is copied first, so the previous state's map stays as it was.
        val selectedCustomAttributes = HashMap(next.currentState.filter.selectedCustomAttributes)
        // Selecting adds a fresh filter with no values, which replaces any values the attribute
        // had. Deselecting removes the entry.
        if (action.selected) {
            selectedCustomAttributes[action.value.uid.uidString] =
                GGAssetCustomAttributeFilter(action.value)
        } else {
            selectedCustomAttributes.remove(action.value.uid.uidString)
        }
        return next.currentState.changeFilter { copy(selectedCustomAttributes = selectedCustomAttributes) }
            .emitFilterChange(next)
    }

    private fun openCustomAttrsSelector(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        next.addEvent(FilterEvent.ShowCustomAttributesSelector)
        // copy() gives a state equal to the current one.
        return next.currentState.copy()
    }

    private fun setCustomAttributes(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SetCustomAttributes
    ): FiltersState {
        val selectedCustomAttributes = next.currentState.filter.selectedCustomAttributes

        // The size check uses the attribute list held before this call, not the new one. Missing
        // attributes get empty filters in the current state's own map.
        if (next.currentState.canShowAllCA()) {
            action.customAttributes.forEach { customAttribute ->
                if (!selectedCustomAttributes.containsKey(customAttribute.uid.uidString)) {
                    val filter = GGAssetCustomAttributeFilter(customAttribute)
                    selectedCustomAttributes[customAttribute.uid.uidString] = filter
                }
            }
        }
        // Stores the new list without announcing or saving the change.
        return next.currentState.copy(
            customAttributes = action.customAttributes,
            filter = next.currentState.filter.copy(
                selectedCustomAttributes = selectedCustomAttributes
            )
        )
    }

    private fun toggleStatusFilter(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.ToggleStatusFilter
    ): FiltersState {
        val newStatuses = HashSet(next.currentState.filter.statuses)
        // HashSet.add returns false when the status is already present, and that turns the action
        // into a removal. So the same action toggles the status on and off.
        if (!newStatuses.add(action.status)) {
            newStatuses.remove(action.status)
        }
        return next.currentState
            .changeFilter {
                copy(statuses = newStatuses)
            }
            .apply {
                setOf(newFilterModel.toChangedEvent(), FilterEvent.StatusFilterListChanged).forEach {
                    next.addEvent(it)
                }
                // Saving here depends only on action.saveFilter, not on shouldPersistState.
                if (action.saveFilter) {
                    next.addEffect(FilterEffect.SaveFiltersState(this))
                }
                // The filtersCount passed to the log already includes the toggled status.
                next.addEffect(
                    FilterEffect.LogFilterByStandardAttrEvent(
                        AttributeType.STATUS,
                        action.status.label,
                        sourceFeature,
                        filtersCount()
                    )
                )
            }
    }

    private fun handleAssetCreated(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.HandleAssetCreated
    ): FiltersState {
        // The state is unchanged; the event carries the new asset uid and the filter model as it
        // stands now.
        next.addEvent(
            FilterEvent.OpenCreatedAssetWithFilters(
                assetUid = action.assetUid,
                newFilter = next.currentState.newFilterModel
            )
        )
        return next.currentState
    }

    private fun handleQueryChanged(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.AssetQuerySubmitted
    ): FiltersState {
        // With dispatchLoad, the query goes through emitFilterChange. Otherwise only a
        // QueryChanged event is raised and the query is stored without saving.
        return if (action.dispatchLoad) {
            next.currentState.updateSearchQuery(action.query).emitFilterChange(next)
        } else {
            next.addEvent(FilterEvent.QueryChanged(action.query))
            next.currentState.updateSearchQuery(action.query)
        }
    }

    private fun setCategories(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SetCategories
    ): FiltersState {
        return next.currentState
            .changeFilter {
                copy(selectedCategories = action.categories)
            }
            .apply {
                // The log effect is queued before emitFilterChange, so it comes before any save
                // effect. Its count includes the new categories, and its value is the non-null
                // names as list text, such as [Pumps, Valves].
                next.addEffect(
                    FilterEffect.LogFilterByStandardAttrEvent(
                        AttributeType.CATEGORY,
                        action.categories.mapNotNull { cat -> cat.name }.toString(),
                        sourceFeature,
                        filtersCount()
                    )
                )
            }
            .emitFilterChange(next)
    }

    private fun showCategories(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        // The stored filter models are converted back to picker elements, so the picker opens with
        // the current categories.
        next.addEvent(
            FilterEvent.ShowCategoriesFilter(selectedCategories = next.currentState.filter.categories.map { nestedElementFilterModel ->
                nestedElementFilterModel.fromFilterModel()
            })
        )
        return next.currentState
    }

    private fun setLocations(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SetLocations
    ): FiltersState {
        return next.currentState
            .changeFilter {
                copy(selectedLocations = action.locations)
            }
            .apply {
                // includeSubLocations reaches only this log, as text.
                next.addEffect(
                    FilterEffect.LogFilterByStandardAttrEvent(
                        AttributeType.LOCATION,
                        action.locations.mapNotNull { loc -> loc.name }.toString(),
                        sourceFeature,
                        filtersCount(),
                        action.includeSubLocations.toString()
                    )
                )
            }
            .emitFilterChange(next)
    }

    private fun setTemporaryLocations(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SetTemporaryLocations
    ): FiltersState {
        // Starts from a fresh state that holds only these locations and has persistence off. Every
        // other selection is dropped, and emitFilterChange announces the change without saving.
        // The log's sourceFeature comes from this fresh state.
        return FiltersState(filter = AssetFilter(selectedLocations = action.locations), shouldPersistState = false)
            .apply {
                next.addEffect(
                    FilterEffect.LogFilterByStandardAttrEvent(
                        AttributeType.LOCATION,
                        action.locations.mapNotNull { loc -> loc.name }.toString(),
                        sourceFeature,
                        filtersCount()
                    )
                )
            }
            .emitFilterChange(next)
    }

    private fun setSubcomponentsParent(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SetSubcomponentsParent
    ): FiltersState {
        // Replaces the whole state with one scoped to this parent and drops all other selections.
        // The change is announced but not saved.
        return FiltersState(
            filter = AssetFilter(subcomponentsParent = action.subcomponentsParent),
            shouldPersistState = false
        ).emitFilterChange(next)
    }

    private fun setDocumentUid(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SetDocumentUid
    ): FiltersState {
        // Other selections are kept, but persistence is turned off and no event is raised.
        return next.currentState.copy(
            filter = next.currentState.filter.copy(documentUid = action.documentUid),
            shouldPersistState = false
        )
    }

    private fun showLocations(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        next.addEvent(
            FilterEvent.ShowLocationsFilter(selectedLocations = next.currentState.filter.locations.map { nestedElementFilterModel ->
                nestedElementFilterModel.fromFilterModel()
            })
        )
        return next.currentState
    }

    private fun setupCurrentCustomAttributeFilter(
        currentState: FiltersState,
        action: Action.SetupCustomAttributeFilter
    ): FiltersState {
        // Only marks which attribute filter is being edited; nothing is announced or saved.
        return currentState.copy(
            filter = currentState.filter.copy(
                currentCustomAttributeFilter = action.customAttributeFilter
            )
        )
    }

    private fun setSortOrder(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SetSortOrder
    ): FiltersState {
        // Only the order changes; the sort type is kept.
        val sortOrder = if (action.isAscending) AssetSortOrder.Ascending else AssetSortOrder.Descending
        return next.currentState.changeFilter {
            copy(sort = next.currentState.filter.sort.copy(order = sortOrder))
        }.emitFilterChange(next)
    }

    private fun setSortAssetsBy(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.SortAssetsBy
    ): FiltersState {
        return next.currentState.changeFilter {
            // Only the type changes; the order is kept.
            copy(sort = next.currentState.filter.sort.copy(type = action.sortType))
        }.emitFilterChange(next)
    }

    private fun clearCurrentCustomAttributeValue(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        // Goes through the shared path, so the selected map also gets an entry with no values for
        // this attribute.
        return next.currentState.updateCurrentAndSelectedFilter(next, linkedSetOf())
    }

    /**
     * Writes the values into both the edited attribute filter and its entry in the selected map,
     * so the two stay in step. It then logs the change and emits it.
     */
    private fun FiltersState.updateCurrentAndSelectedFilter(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        values: LinkedHashSet<CustomAttributeValue>
    ): FiltersState {
        // The name is read before copying; the log runs only when the attribute exists and this
        // name is not empty.
        val customAttributeName = filter.currentCustomAttributeFilter.attribute?.displayName
        val newCustomAttributeFilter =
            filter.currentCustomAttributeFilter.copy(selectedValues = values)
        val customAttrId = newCustomAttributeFilter.attribute?.uid.toString()
        val selectedCustomAttributes = HashMap(filter.selectedCustomAttributes)
        selectedCustomAttributes.apply {
            remove(customAttrId)
            put(customAttrId, newCustomAttributeFilter.copy())
        }
        val state = changeFilter {
            copy(
                currentCustomAttributeFilter = newCustomAttributeFilter,
                selectedCustomAttributes = selectedCustomAttributes
            )
        }
        val attr = newCustomAttributeFilter.attribute
        if (attr != null && customAttributeName != null && customAttributeName.isNotEmpty()) {
            // Queued before emitFilterChange, so the log comes before any save effect. Its count
            // already reflects the new values.
            next.addEffect(
                FilterEffect.LogFilterByCustomAttrEvent(
                    attr,
                    customAttributeName,
                    state.sourceFeature,
                    state.filtersCount()
                )
            )
        }
        return state.emitFilterChange(next)
    }

    private fun toggleCustomAttributeValue(
        next: Next.Builder<FiltersState, FilterEffect, FilterEvent>,
        action: Action.ToggleCustomAttributeValue
    ): FiltersState {
        val values = linkedSetOf<CustomAttributeValue>().apply {
            addAll(next.currentState.filter.currentCustomAttributeFilter.selectedValues)
            // A single-select filter keeps only one value, so drop the previously selected ones
            if (next.currentState.filter.currentCustomAttributeFilter.singleSelect) {
                clear()
            }

            // Deselecting matches by id, so a value that differs in other fields is still removed.
            if (action.selected) {
                add(action.value)
            } else {
                removeIf { it.id == action.value.id }
            }
        }
        val newCustomAttributeFilter =
            next.currentState.filter.currentCustomAttributeFilter.copy(selectedValues = values)
        val selectedCustomAttributes =
            HashMap(next.currentState.filter.selectedCustomAttributes)
        val customAttrId = newCustomAttributeFilter.attribute?.uid.toString()
        // The map entry is rebuilt from the attribute's existing entry, with the new values.
        val selectedAttr =
            next.currentState.filter.selectedCustomAttributes[customAttrId]?.copy(
                selectedValues = values
            )
        selectedCustomAttributes.remove(customAttrId)
        selectedCustomAttributes[customAttrId] = selectedAttr
        // The cursor index from the action is stored together with the updated filters.
        val state = next.currentState.copy(
            filter = next.currentState.filter.copy(
                currentCustomAttributeFilter = newCustomAttributeFilter,
                selectedCustomAttributes = selectedCustomAttributes,
                currentFilterCursorIndex = action.cursorIndex
            )
        )
        // Only selecting is logged; deselecting queues no log effect.
        if (action.selected) {
            // Log that we filtered by a custom attribute value.
            newCustomAttributeFilter.attribute?.let {
                next.addEffect(
                    FilterEffect.LogFilterByCustomAttrEvent(
                        it,
                        action.value.displayName.orEmpty(),
                        state.sourceFeature,
                        state.filtersCount()
                    )
                )
            }
        }
        return state.emitFilterChange(next)
    }

    private fun FiltersState.emitFilterChange(next: Next.Builder<FiltersState, FilterEffect, FilterEvent>): FiltersState {
        // The save effect, when persistence is on, is queued before the FilterChanged event. The
        // state is returned unchanged so calls can chain.
        if (shouldPersistState) {
            next.addEffect(FilterEffect.SaveFiltersState(this))
        }
        next.addEvent(newFilterModel.toChangedEvent())
        return this
    }

    private fun FilterWithSearchModel.toChangedEvent() =
        FilterEvent.FilterChanged(this)

    /**
     * Built fresh on each read from the state's query and the filter converted by
     * customAttributesHelper.
     */
    private val FiltersState.newFilterModel: FilterWithSearchModel
        get() = FilterWithSearchModel(
            query = query,
            filter = filter.toFilterModel(customAttributesHelper)
        )
}
