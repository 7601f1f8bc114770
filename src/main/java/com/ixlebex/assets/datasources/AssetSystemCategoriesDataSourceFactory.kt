/*
 * Makes paging data sources of asset system categories and maps each AssetSystemCategoryModel to a
 * NestedElement for display. A new source is built on every create() call from the same stored
 * repository, parent id, search supplier, separator and observer. A replacement after invalidation
 * therefore keeps those settings but reads the search text again.
 */
package com.ixlebex.assets.datasources

import androidx.paging.DataSource
import com.ixlebex.android.components.datasources.IntKeyDataSource
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemCategoryModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import io.reactivex.Observer
import javax.inject.Inject

class AssetSystemCategoriesDataSourceFactory @Inject constructor(
    private val foundationRepository: AssetSystemCategoryRepository,
    private val parentCategoryId: String? = null,
    private val getSearchQuery: () -> String,
    private val graphSeparator: String,
    private val eventsObserver: Observer<IntKeyDataSource.LoadingEvents>
) : DataSource.Factory<Int, NestedElement>() {
    override fun create(): DataSource<Int, NestedElement> {
        return AssetSystemCategoriesDataSource(
            foundationRepository,
            parentCategoryId,
            getSearchQuery,
            graphSeparator,
            eventsObserver
        ).map { ggCategory: AssetSystemCategoryModel ->
            NestedElement(
                ggCategory.uid.uidString,
                ggCategory.name,
                ggCategory.parentName,
                foundationRepository.categoryHasChildren(ggCategory.uid.uidString),
                ggCategory.parentId
            )
        }
    }
}
