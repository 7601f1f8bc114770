/*
 * Photo list query settings that default to newest taken-on first, all photo types, no search text
 * and empty filters; copyWithResetFilters keeps sorting, types and search but clears every filter.
 */
package com.ixlebex.android.core.photos

import com.ixlebex.pgfoundation.domain.models.photo.PhotoType
import com.ixlebex.pgfoundation.feature.photos.repositories.SortType

data class PhotoListQueryArgs(
    val sortType: SortType = SortType.TAKEN_ON_DATE,
    val dateType: DateType = DateType.TAKEN_ON,
    val isAscending: Boolean = false,
    val filters: PhotoListFilters = PhotoListFilters(),
    val types: Set<PhotoType> = PhotoType.entries.toSet(),
    val searchQuery: String? = null,
) {
    fun copyWithResetFilters() = copy(filters = PhotoListFilters())
}
