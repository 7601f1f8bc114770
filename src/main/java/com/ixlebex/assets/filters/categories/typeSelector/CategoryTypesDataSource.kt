/*
 * Supplies a paged picker list with exactly two entries, the asset root category and the system
 * root category. Each root is fetched from its repository during the initial load, and the result
 * is delivered as a single page. The built list is kept so that isAssetsRoot can later tell which
 * entry was the asset one. For that reason isAssetsRoot only gives useful answers after
 * loadInitial has run.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import androidx.paging.PageKeyedDataSource
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.assets.utils.AssetsStringProvider
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import javax.inject.Inject

class CategoryTypesDataSource @Inject constructor(
    private val systemsCategoryRepository: AssetSystemCategoryRepository,
    private val assetsCategoryRepository: AssetCategoryRepository,
    private val assetsStringProvider: AssetsStringProvider
) : PageKeyedDataSource<Int, NestedElement>() {

    /**
     * Empty until loadInitial replaces it; after that, index 0 holds the asset root and index 1
     * the system root.
     */
    private var cachedCategories = listOf<NestedElement>()

    fun isAssetsRoot(nestedElement: NestedElement): Boolean {
        // Before any load, firstOrNull is null, so any non-null element compares unequal and the
        // result is false.
        return cachedCategories.firstOrNull() == nestedElement
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, NestedElement>
    ) {
        // A null root still produces an entry, just with a null id, because uid is read through
        // safe calls.
        val assetsRoot = assetsCategoryRepository.getRootCategory().single()

        val systemsRoot = systemsCategoryRepository.getRootCategory().single()

        cachedCategories = listOf(
            NestedElement(
                assetsRoot?.uid?.uidString,
                assetsStringProvider.assetsRootCategoryLabel,
                null,
                true,
                null,
                false
            ),
            NestedElement(
                systemsRoot?.uid?.uidString,
                assetsStringProvider.systemsRootCategoryLabel,
                null,
                true,
                null,
                false
            )
        )

        // Position 0 with a total count of 2 tells paging that the whole list is this one page.
        callback.onResult(cachedCategories, 0, cachedCategories.size)
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, NestedElement>
    ) {
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, NestedElement>
    ) {
    }
}
