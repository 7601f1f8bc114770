/*
 * Immutable photo-list filters whose defaults mean no filtering. createdBy turns the chosen user
 * models into one repository CreatedBy value, isEmpty compares against EMPTY while ignoring the
 * tag matching strategy, and nonDefaultCount counts the active filter groups.
 */
package com.ixlebex.android.core.photos

import com.ixlebex.android.core.photos.tags.TagsFilter
import com.ixlebex.android.domain.extensions.isIxleBex
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.feature.photos.TagMatchingStrategy
import com.ixlebex.pgfoundation.feature.photos.repositories.CreatedBy

data class PhotoListFilters(
    val dateRange: FilterDateRange? = null,
    val imageTypes: Set<PhotoImageType> = emptySet(),
    val createdByUserModels: List<UserModel> = emptyList(),
    val sheet: SheetListItem? = null,
    val sheetUids: Set<String> = emptySet(),
    val referencedBy: Set<PhotoReferencedBy> = emptySet(),
    val tagsFilter: TagsFilter = TagsFilter(),
    val locationIds: Set<GGLocationUid> = emptySet()
) {
    val createdBy: CreatedBy?
        get() = when {
            createdByUserModels.isEmpty() -> null

            // The first model picks the branch: here only IxleBex users are kept, as emails, and
            // models of the other kind are dropped by filterIsInstance.
            createdByUserModels.first().isIxleBex() -> {
                CreatedBy.UserEmails(
                    createdByUserModels.filterIsInstance<UserModel.IxleBex.User>().map {
                        it.email
                    }
                )
            }

            else -> {
                // Only Build users are kept, each autodeskId wrapped in OxygenUid; a mixed list
                // [Build, IxleBex] yields one id.
                CreatedBy.UserIds(
                    createdByUserModels.filterIsInstance<UserModel.Build.User>().map {
                        OxygenUid(it.autodeskId)
                    }
                )
            }
        }

    /**
     * Forces OR before comparing, so filters that differ from EMPTY only in tag matching strategy
     * still count as empty.
     */
    val isEmpty
        get() = this.copy(
            tagsFilter = tagsFilter.copy(matchingStrategy = TagMatchingStrategy.OR)
        ) == EMPTY

    /**
     * Counts seven filter groups, not sheetUids, each at most once, so the result ranges from 0 to
     * 7.
     */
    fun nonDefaultCount(): Int {
        var count = 0
        if (dateRange != null) count++
        if (imageTypes.isNotEmpty()) count++
        if (createdBy != null) count++
        if (sheet != null) count++
        if (referencedBy.isNotEmpty()) count++
        if (tagsFilter.isNotEmpty()) count++
        if (locationIds.isNotEmpty()) count++
        return count
    }

    companion object {
        val EMPTY = PhotoListFilters()
    }
}
