/*
 * Returns true when neither filters nor types differ. Sort order and sort type are ignored here.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.core.photos.PhotoListQueryArgs

internal object FilterChangeComparator : (PhotoListQueryArgs, PhotoListQueryArgs) -> Boolean {

    override fun invoke(
        previousFilter: PhotoListQueryArgs,
        currentFilter: PhotoListQueryArgs,
    ): Boolean = (previousFilter.filters == currentFilter.filters && previousFilter.types == currentFilter.types)

}
