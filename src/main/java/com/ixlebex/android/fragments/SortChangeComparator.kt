/*
 * Returns true when both sort direction and sort type are equal. Filters and types are ignored
 * here.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.core.photos.PhotoListQueryArgs

internal object SortChangeComparator : (PhotoListQueryArgs, PhotoListQueryArgs) -> Boolean {

    override fun invoke(
        previousFilter: PhotoListQueryArgs,
        currentFilter: PhotoListQueryArgs,
    ): Boolean = (previousFilter.isAscending == currentFilter.isAscending && previousFilter.sortType == currentFilter.sortType)

}
