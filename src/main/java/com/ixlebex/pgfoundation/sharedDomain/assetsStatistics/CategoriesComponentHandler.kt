/*
 * Loads asset category data once and keeps it in a mutable Decompose value that also records the
 * user's selected category. Creating the handler starts loadCategoryData, which fetches on the IO
 * dispatcher and then writes a new Model. The list of categories is always fetched, and the
 * current category is fetched only when categoryUid is not "1". A failed load is logged and marked
 * as a FetchingCategory error on the existing state. selectCategory later changes only the
 * selection within that same state.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import com.arkivanov.decompose.value.MutableValue
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryWithAssetsCountModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CategoriesComponentHandler(
    private val handlerScope: CoroutineScope,
    private val categoryRepository: AssetCategoryRepository,
    private val categoryUid: String,
    private val ioDispatcher: CoroutineDispatcher
) : ComponentBaseHandler<CategoriesComponentHandler.Event>() {

    /**
     * Holds a default Model until loading finishes; the component exposes it read-only.
     */
    val state: MutableValue<AssetStatisticsCategoryComponent.Model> = MutableValue(AssetStatisticsCategoryComponent.Model())

    init {
        loadCategoryData()
    }

    fun selectCategory(selectedCategory: GGAssetCategoryWithAssetsCountModel?) {
        // Writes only when the selection differs by equals, so choosing the same category again
        // emits no new value; passing null clears the selection.
        if (state.value.selectedCategory != selectedCategory) state.value = state.value.copy(
            selectedCategory = selectedCategory
        )
    }

    private fun loadCategoryData() {
        handlerScope.launchOrError(
            block = {
                var currentCategory: GGAssetCategoryWithAssetsCountModel? = null
                val categories = mutableListOf<GGAssetCategoryWithAssetsCountModel>()
                withContext(ioDispatcher) {
                    categories.addAll(categoryRepository.ggAssetCategoriesWithAssetCount(AssetCategoryUid(categoryUid)).list())
                    // When the uid is "1", no lookup runs and currentCategory stays null in the
                    // new Model.
                    if (categoryUid != "1") currentCategory = categoryRepository.ggAssetCategoryWithAssetCount(AssetCategoryUid(categoryUid)).single()
                }
                state.value = AssetStatisticsCategoryComponent.Model(
                    categories,
                    currentCategory,
                    null
                )
            },
            onError = {
                Logging.error("assets_progress_categories_component", "Error fetching asset category data, ID $categoryUid", it)
                state.value =
                    state.value.copy(errorState = AssetStatisticsCategoryComponent.CategoryError.FetchingCategory)
            },
        )
    }

    interface Event : HandlerEvent
}
