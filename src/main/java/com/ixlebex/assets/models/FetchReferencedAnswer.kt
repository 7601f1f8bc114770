package com.ixlebex.assets.models

import androidx.paging.PagedList
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.assets.filters.models.FilterWithSearchModel

/**
 * A fetched paged list together with the filter that was applied to it.
 */
data class FetchReferencedAnswer(val pagedList: PagedList<UIAssetListModel>, val appliedFilter: FilterWithSearchModel)
