/*
 * A pure reducer for the photo gallery filter. It takes the current PhotoListQueryArgs and one
 * action, and returns a Next holding a copy with only the targeted field changed. Nested filters
 * and tagsFilter are copied level by level, so the previous state is never mutated. Only SetSheet
 * emits an effect: it clears sheetUids and asks for the sheet's uids. A later SetSheetUids action
 * fills those uids in only if it still matches the selected sheet, so a late reply for an older
 * sheet is dropped.
 */
package com.ixlebex.android.photos.photogallery

import com.ixlebex.android.core.photos.PhotoListQueryArgs
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType
import com.ixlebex.pgfoundation.feature.photos.TagMatchingStrategy

/**
 * A stateless singleton typed as a function, so it can be passed anywhere an updater of this shape
 * is expected. Calling it is the only entry point.
 */
object PhotoGalleryFilterUpdater :
    (
        PhotoListQueryArgs,
        PhotoGalleryFilterMobius.Action,
    ) -> Next<PhotoListQueryArgs, PhotoGalleryFilterMobius.Effect, Nothing> {
    override fun invoke(
        previousState: PhotoListQueryArgs,
        action: PhotoGalleryFilterMobius.Action,
    ): Next<PhotoListQueryArgs, PhotoGalleryFilterMobius.Effect, Nothing> {
        // The when is an expression with no else branch, so it compiles only while it covers every
        // Action subtype. Any new action therefore needs a branch here.
        return when (action) {
            is PhotoGalleryFilterMobius.Action.SetSortType -> {
                val newState = previousState.copy(sortType = action.sortType)
                Next(newState)
            }

            is PhotoGalleryFilterMobius.Action.SetSortOrder -> {
                val newState = previousState.copy(isAscending = action.isAscending)
                Next(newState)
            }

            is PhotoGalleryFilterMobius.Action.SetDateRange -> {
                val newState = previousState.copy(filters = previousState.filters.copy(dateRange = action.dateRange))
                Next(newState)
            }

            is PhotoGalleryFilterMobius.Action.ToggleImageType -> {
                val currentImageTypes = previousState.filters.imageTypes
                // This is a membership toggle. For example, with {A} selected, toggling A gives {}
                // and toggling B gives {A, B}. Because of the check, an item is never added twice.
                val newImageTypes = if (action.imageType in currentImageTypes) {
                    currentImageTypes - action.imageType
                } else {
                    currentImageTypes + action.imageType
                }
                val newState = previousState.copy(
                    filters = previousState.filters.copy(imageTypes = newImageTypes),
                )
                Next(newState)
            }

            is PhotoGalleryFilterMobius.Action.ToggleReferencedBy -> {
                val currentReferencedBy = previousState.filters.referencedBy
                // This uses the same toggle rule as image types: remove the value if present,
                // otherwise add it.
                val referencedBy = if (action.referencedBy in currentReferencedBy) {
                    currentReferencedBy - action.referencedBy
                } else {
                    currentReferencedBy + action.referencedBy
                }
                val newState = previousState.copy(
                    filters = previousState.filters.copy(referencedBy = referencedBy),
                )
                Next(newState)
            }

            is PhotoGalleryFilterMobius.Action.SetTypes -> {
                val newState = previousState.copy(types = action.types)
                Next(newState)
            }

            is PhotoGalleryFilterMobius.Action.SetLocations -> {
                val newState = previousState.copy(filters = previousState.filters.copy(locationIds = action.locations))
                Next(newState)
            }

            is PhotoGalleryFilterMobius.Action.SetCreatedByUsers -> {
                val newState = previousState.copy(filters = previousState.filters.copy(createdByUserModels = action.users))
                Next(newState)
            }

            is PhotoGalleryFilterMobius.Action.SetSheet -> {
                // Old sheetUids belong to the previously chosen sheet, so they are emptied here.
                // They stay empty until a matching SetSheetUids action arrives.
                val copy = previousState.copy(
                    filters = previousState.filters.copy(
                        sheet = action.sheet,
                        sheetUids = emptySet(),
                    )
                )
                // An effect is produced only when the new sheet is non-null and has a
                // historySetUid. setOfNotNull turns the null case into an empty set, so clearing
                // the sheet emits nothing.
                val effect = action.sheet?.historySetUid?.let {
                    PhotoGalleryFilterMobius.Effect.GetSheetUidsByHistorySetUid(it)
                }.let(::setOfNotNull)
                Next(copy, effect)
            }

            is PhotoGalleryFilterMobius.Action.SetSheetUids -> {
                // This guards against stale replies. If sheet A is picked and then sheet B before
                // A's uids arrive, A's historySetUid no longer matches and the state is returned
                // unchanged.
                if (previousState.filters.sheet?.historySetUid == action.historySetUid) {
                    val newState = previousState.copy(
                        filters = previousState.filters.copy(sheetUids = action.sheetUids),
                    )
                    Next(newState)
                } else {
                    Next(previousState)
                }
            }

            is PhotoGalleryFilterMobius.Action.SetDateType -> {
                val newState = previousState.copy(dateType = action.dateType)
                Next(newState)
            }

            is PhotoGalleryFilterMobius.Action.SetSearchQuery -> {
                val newState = previousState.copy(searchQuery = action.searchQuery)
                Next(newState)
            }

            PhotoGalleryFilterMobius.Action.ClearFilters -> {
                val newState = previousState.copyWithResetFilters()
                Next(newState)
            }

            PhotoGalleryFilterMobius.Action.ResetTypes -> {
                // Resetting types selects every PhotoType entry, whereas ResetReferencedBy below
                // empties its set. Reset means all for one and none for the other.
                val newState = previousState.copy(types = PhotoType.entries.toSet())
                Next(newState)
            }

            PhotoGalleryFilterMobius.Action.ResetReferencedBy -> {
                val newState = previousState.copy(filters = previousState.filters.copy(referencedBy = emptySet()))
                Next(newState)
            }

            is PhotoGalleryFilterMobius.Action.SetPhotoTagNames -> {
                val newState = previousState.copy(
                    filters = previousState.filters.copy(
                        tagsFilter = previousState.filters.tagsFilter.copy(
                            tags = action.tagNames,
                        ),
                    ),
                )
                Next(newState)
            }

            PhotoGalleryFilterMobius.Action.ToggleTagMatchingStrategy -> {
                val strategy = previousState.filters.tagsFilter.matchingStrategy
                // This flips between the two strategies: AND becomes OR and OR becomes AND. The
                // when covers both values with no else, so a new strategy value would not compile
                // until it is handled here.
                val newStrategy = when (strategy) {
                    TagMatchingStrategy.AND -> TagMatchingStrategy.OR
                    TagMatchingStrategy.OR -> TagMatchingStrategy.AND
                }
                val newState = previousState.copy(
                    filters = previousState.filters.copy(
                        tagsFilter = previousState.filters.tagsFilter.copy(
                            matchingStrategy = newStrategy,
                        ),
                    ),
                )
                Next(newState)
            }
        }
    }
}
