/*
 * Declares a Decompose component that exposes category state as an observable Value and accepts
 * category selections. buildComponent creates a CategoriesComponentImpl, passing Dispatchers.IO
 * along with the context, repository and category uid.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryWithAssetsCountModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import kotlinx.coroutines.Dispatchers

interface AssetStatisticsCategoryComponent  {

    val model: Value<Model>

    fun selectCategory(selectedCategory: GGAssetCategoryWithAssetsCountModel?)

    /**
     * Every field defaults to null, so a fresh Model carries no categories, no selection and no
     * error.
     */
    data class Model(
        val categories: List<GGAssetCategoryWithAssetsCountModel>? = null,
        val selectedCategory: GGAssetCategoryWithAssetsCountModel? = null,
        val errorState: CategoryError? = null,
    )

    /**
     * FetchingCategory is the only error value the Model can report.
     */
    enum class CategoryError {
        FetchingCategory
    }

    companion object {
        fun buildComponent(
            componentContext: ComponentContext,
            categoryRepository: AssetCategoryRepository,
            categoryUid: String,
        ): AssetStatisticsCategoryComponent =
            CategoriesComponentImpl(componentContext, categoryRepository, categoryUid, Dispatchers.IO)
    }
}
