/*
 * Makes paging data sources of asset categories and turns each loaded model into a NestedElement
 * carrying its uid string, name, parent name, child flag and parent id. Every create() call builds
 * a new data source from the same stored arguments, which Paging relies on when it replaces an
 * invalidated source.
 */
package com.ixlebex.assets.datasources

import androidx.paging.DataSource
import com.ixlebex.android.components.datasources.IntKeyDataSource
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import io.reactivex.Observer
import javax.inject.Inject

class AssetCategoriesDataSourceFactory @Inject constructor(
    private val foundationRepository: AssetCategoryRepository,
    private val parentCategoryId: String? = null,
    private val getSearchQuery: () -> String,
    private val graphSeparator: String,
    private val eventsObserver: Observer<IntKeyDataSource.LoadingEvents>
) : DataSource.Factory<Int, NestedElement>() {
    override fun create(): DataSource<Int, NestedElement> {
        return AssetCategoriesDataSource(
            foundationRepository,
            parentCategoryId,
            getSearchQuery,
            graphSeparator,
            eventsObserver
        ).map { ggCategory ->
            NestedElement(
                ggCategory.uid.uidString,
                ggCategory.assetCategoryName,
                ggCategory.parentName,
                foundationRepository.hasCategoryChildren(ggCategory.uid.uidString),
                ggCategory.parentId
            )
        }
    }
}
