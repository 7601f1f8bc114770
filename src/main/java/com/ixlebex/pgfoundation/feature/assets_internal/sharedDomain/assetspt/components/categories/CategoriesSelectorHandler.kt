/*
 * Holds the state of a category picker and turns user actions into events for whatever consumes
 * this handler. State lives in one MutableStateFlow, seeded from the initial state with
 * isRootLevel set from whether a parent uid was given. Search text updates that state and, when
 * long enough or blank, asks the state's categories object to search. Selecting a category loads
 * its extended graph off the main path, attaches a status color and emits CategorySelected, while
 * asking for subcategories emits ShowSubcategories at once.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.categories

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.AssetCategorySelector
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.EmptyStateReason

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * handlerScope owns the coroutine that selectCategory launches; if it is cancelled first, no
 * CategorySelected is produced.
 */
class CategoriesSelectorHandler(
    val handlerScope: CoroutineScope,
    val handlerBackgroundDispatcher: CoroutineDispatcher,
    initialState: AssetCategorySelector.CategorySelectorState,
    private val categoryRepository: AssetCategoryRepository,
    private val assetStatusRepository: AssetStatusRepository,
    parentCategoryUid: AssetCategoryUid?,
) : ComponentBaseHandler<CategoriesSelectorHandler.Event>() {

    sealed interface Event : HandlerEvent {
        data class CategorySelected(val category: GGAssetCategoryExtendedModel) : Event
        data class ShowSubcategories(val parentCategory: GGAssetCategoryExtendedModel) : Event
    }

    /**
     * isRootLevel is set once here, true only when parentCategoryUid is null, overriding whatever
     * initialState held.
     */
    val state = MutableStateFlow(
        initialState.copy(
            isRootLevel = parentCategoryUid == null
        )
    )

    fun onDataLoaded() {
        // Only the first call changes state; later calls skip the copy.
        if (!state.value.isInitialDataLoaded) {
            state.value = state.value.copy(
                isInitialDataLoaded = true
            )
        }
    }

    /**
     * searchCategories clears this reason again whenever the query text changes.
     */
    fun onEmptyContent(emptyReason: EmptyStateReason) {
        state.value = state.value.copy(
            emptyReason = emptyReason
        )
    }

    /**
     * Search is delegated to the categories object in the current state; null asks for the
     * unfiltered list.
     */
    private fun loadCategories(searchQuery: String?) {
        with(state.value) {
            categories.searchCategories(searchQuery)
        }
    }

    fun selectCategory(category: GGAssetCategoryExtendedModel) {
        loadCategoryGraph(category)
    }

    private fun loadCategoryGraph(category: GGAssetCategoryExtendedModel) {
        handlerScope.launch {
            // Only the graph read runs on the background dispatcher; the status lookup and produce
            // run on handlerScope's own dispatcher.
            val selectedCategoryWithGraph = withContext(handlerBackgroundDispatcher) {
                categoryRepository.getExtendedCategoryGraph(category.category.uid, ">").single()
            }
            // Falls back to the default initial status when the category has none of its own
            val status = assetStatusRepository.getInitialStatusByCategory(category.category.uid)
                .maybe() ?: assetStatusRepository.getDefaultInitialStatus().single()
            // statusColor stays null when neither status lookup yields a status.
            produce(
                Event.CategorySelected(
                    selectedCategoryWithGraph.copy(
                        statusColor = status?.color
                    )
                )
            )
        }
    }

    fun navigateToSubCategories(category: GGAssetCategoryExtendedModel) {
        produce(Event.ShowSubcategories(category))
    }

    fun searchCategories(searchQuery: String) {
        // The same text returns early, so emptyReason is kept and no search repeats.
        if (state.value.searchQuery == searchQuery) return
        state.value = state.value.copy(
            searchQuery = searchQuery,
            emptyReason = null,
        )

        // Searches only once the trimmed query is longer than two characters; a blank query resets the list
        if (searchQuery.trim().length > 2) {
            // Example: " abc" searches "abc", while "ab " trims to two characters and is neither
            // blank, so nothing reloads and the old list stays.
            loadCategories(searchQuery.trim())
        } else if (searchQuery.isBlank()) {
            loadCategories(null)
        }
    }
}
