/*
 * Shows category types as a paged list of nested elements and opens a category list when one is
 * tapped. The injected CategoryTypesDataSource has two roles: it supplies the pages of the
 * PagedList built in getNestedElementsPagedList, and handleItemClicked asks it whether the tapped
 * element is the assets root to choose a destination.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import com.ixlebex.android.components.picker.NestedElementsFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

@FragmentKey(AssetCategoryTypesListFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AssetCategoryTypesListFragment @Inject constructor(
    private val categoryTypesDataSource: CategoryTypesDataSource
) : NestedElementsFragment() {

    private val viewDisposables = CompositeDisposable()

    /**
     * The tapped element becomes the "parent" argument of either action. isAssetsRoot selects the
     * asset-categories destination, and any other element goes to system categories.
     */
    override fun handleItemClicked(nestedElement: NestedElement) {
        val action = when {
            categoryTypesDataSource.isAssetsRoot(nestedElement) -> {
                AssetCategoryTypesListFragmentDirections.actionNavigateAssetCategories(nestedElement)
            }
            else -> {
                AssetCategoryTypesListFragmentDirections.actionNavigateSystemCategories(nestedElement)
            }
        }

        findNavController().navigate(action)
    }

    /**
     * This resource id is the message used when a search matches no categories.
     */
    @StringRes
    override fun getEmptyResultsMessage(): Int =
        R.string.assets_not_categories_matching_for_search

    override fun getNestedElementsPagedList(): LiveData<PagedList<NestedElement>>
        {
            // With placeholders off, the list holds only loaded items and never reserves empty
            // slots for rows not yet fetched.
            val pagedListConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .build()

            // The data source is passed straight in as the page source. Loads run on the IO
            // dispatcher, and results reach observers on Main.
            val pagedList: PagedList<NestedElement> = PagedList.Builder(categoryTypesDataSource, pagedListConfig)
                .setNotifyDispatcher(Dispatchers.Main)
                .setFetchDispatcher(Dispatchers.IO)
                .build()

            // The LiveData holds this one list and emits no later value. Each call builds a new
            // list and a new LiveData.
            return MutableLiveData(pagedList)
        }
}
