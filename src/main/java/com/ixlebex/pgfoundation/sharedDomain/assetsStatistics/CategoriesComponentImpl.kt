/*
 * Adapts CategoriesComponentHandler to the AssetStatisticsCategoryComponent interface. The handler
 * lives in the instance keeper and owns both state and loading, so this class only forwards reads
 * and selection calls to it.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.pgfoundation.decompose_utils.componentScope
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryWithAssetsCountModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import kotlinx.coroutines.CoroutineDispatcher

class CategoriesComponentImpl(
    componentContext: ComponentContext,
    private val categoryRepository: AssetCategoryRepository,
    private val categoryUid: String,
    private val ioDispatcher: CoroutineDispatcher,
    ) : AssetStatisticsCategoryComponent,
    ComponentContext by componentContext {

    /**
     * The key includes categoryUid, so each uid gets its own kept handler; a handler found in the
     * keeper is reused and does not load again.
     */
    private val handler: CategoriesComponentHandler = instanceKeeper.getOrCreate(KEY_HANDLER + categoryUid) {
        CategoriesComponentHandler(componentScope, categoryRepository, categoryUid, ioDispatcher)
    }

    override val model: Value<AssetStatisticsCategoryComponent.Model>
        get() = handler.state

    override fun selectCategory(selectedCategory: GGAssetCategoryWithAssetsCountModel?) {
        handler.selectCategory(selectedCategory)
    }

    private companion object {
        private const val KEY_HANDLER = "categories_component_handler"
    }
}
