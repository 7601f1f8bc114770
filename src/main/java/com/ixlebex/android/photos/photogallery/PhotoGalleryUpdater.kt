/*
 * Works as the gallery's reducer: given the previous state and an action, it returns the next
 * state and at most one effect. In Loading, the two data actions promote the state to Data,
 * carrying the pending selection and the filter. The counter, selection and filter actions only
 * update Loading fields there. In Data, SetFilter and HandlePhotoCreated emit load effects, and
 * SetSelectedItems re-marks the headered photo map so each isSelected follows selectedUids.
 * Neither when has an else branch, so a new action needs a case in both.
 */
package com.ixlebex.android.photos.photogallery

import com.ixlebex.android.mvi.Next

internal object PhotoGalleryUpdater :
    (PhotoGalleryMobius.State, PhotoGalleryMobius.Action) -> Next<PhotoGalleryMobius.State, PhotoGalleryMobius.Effect, Nothing> {

    /**
     * Example: from Loading with pendingSelectedUids {"a"}, headered data holding photos "a" and
     * "b" yields Data with selectedUids {"a"}, where "a" is marked selected and "b" is not.
     */
    override fun invoke(
        previousState: PhotoGalleryMobius.State,
        action: PhotoGalleryMobius.Action
    ): Next<PhotoGalleryMobius.State, PhotoGalleryMobius.Effect, Nothing> {
        return when (previousState) {
            is PhotoGalleryMobius.State.Loading -> {
                when (action) {
                    is PhotoGalleryMobius.Action.SetPhotosWithHeadersData -> {
                        // Only the selection, the filter and the marked photos are passed. The
                        // photosCount gathered while loading is not carried on this path.
                        Next(
                            PhotoGalleryMobius.State.Data(
                                selectedUids = previousState.pendingSelectedUids,
                                photos = action.data.markAsSelected(previousState.pendingSelectedUids),
                                photoListQueryArgs = previousState.photoListQueryArgs
                            )
                        )
                    }

                    is PhotoGalleryMobius.Action.SetPhotosPaginatedData -> {

                        // The pages are stored as given, with no isSelected marking. The count
                        // gathered while loading is kept, and scrollToPosition is handed on as
                        // dispatchScrollTo.
                        Next(
                            PhotoGalleryMobius.State.Data(
                                selectedUids = previousState.pendingSelectedUids,
                                photoListQueryArgs = previousState.photoListQueryArgs,
                                photosPaginated = action.data,
                                photosCount = previousState.photosCount,
                                dispatchScrollTo = action.scrollToPosition
                            )
                        )
                    }

                    is PhotoGalleryMobius.Action.SetPhotosPaginatedCounter -> {
                        // Only the count changes; the pending selection and filter are kept.
                        Next(previousState.copy(photosCount = action.photosCount))
                    }

                    is PhotoGalleryMobius.Action.SetSelectedItems -> {
                        // Only the pending selection changes; the count and filter are kept.
                        Next(previousState.copy(pendingSelectedUids = action.selectedUids))
                    }

                    is PhotoGalleryMobius.Action.SetFilter -> {
                        // No effect is emitted while loading. The stored filter feeds a later
                        // HandlePhotoCreated reload, or is carried into Data.
                        Next(previousState.copy(photoListQueryArgs = action.queryArgs))
                    }

                    is PhotoGalleryMobius.Action.HandlePhotoCreated -> {
                        // The state stays the same. The effect asks for a reload with the current
                        // filter and a scroll back to the top.
                        Next(
                            previousState,
                            PhotoGalleryMobius.Effect.LoadDataWithFilterAndScrollToTop(
                                previousState.photoListQueryArgs
                            )
                        )
                    }

                    is PhotoGalleryMobius.Action.ChangePageIsLoading -> {
                        // isPageLoading is only tracked once in Data, so it is ignored here.
                        Next(previousState)
                    }
                }
            }

            is PhotoGalleryMobius.State.Data -> {
                when (action) {
                    is PhotoGalleryMobius.Action.SetPhotosWithHeadersData -> {
                        // The new headered data is marked against the current selection, so
                        // selection survives a reload. Passing selectedUids again leaves it as it
                        // was.
                        Next(
                            previousState.copy(
                                selectedUids = previousState.selectedUids,
                                photos = action.data.markAsSelected(previousState.selectedUids)
                            )
                        )
                    }

                    is PhotoGalleryMobius.Action.SetPhotosPaginatedData -> {
                        // Replaces the pages and the scroll target. The selection, the count and
                        // the headered photos map stay as they were.
                        Next(
                            previousState.copy(
                                selectedUids = previousState.selectedUids,
                                photosPaginated = action.data,
                                photosCount = previousState.photosCount,
                                dispatchScrollTo = action.scrollToPosition
                            )
                        )
                    }

                    is PhotoGalleryMobius.Action.SetPhotosPaginatedCounter -> {
                        Next(previousState.copy(photosCount = action.photosCount))
                    }

                    is PhotoGalleryMobius.Action.SetSelectedItems -> {
                        // The uid set and the headered map change together, so each isSelected
                        // matches membership in selectedUids. Paginated data is not re-marked.
                        Next(
                            previousState.copy(
                                selectedUids = action.selectedUids,
                                photos = previousState.photos.markAsSelected(action.selectedUids)
                            )
                        )
                    }

                    is PhotoGalleryMobius.Action.SetFilter -> {
                        // Stores the filter and asks for a reload with it. Unlike
                        // HandlePhotoCreated, this path requests no scroll to the top.
                        Next(
                            previousState.copy(photoListQueryArgs = action.queryArgs),
                            PhotoGalleryMobius.Effect.LoadDataWithFilter(
                                action.queryArgs
                            )
                        )
                    }

                    is PhotoGalleryMobius.Action.HandlePhotoCreated -> {
                        Next(
                            previousState,
                            PhotoGalleryMobius.Effect.LoadDataWithFilterAndScrollToTop(
                                previousState.photoListQueryArgs
                            )
                        )
                    }

                    is PhotoGalleryMobius.Action.ChangePageIsLoading -> {
                        // Page-loading status is recorded only in this state.
                        Next(previousState.copy(isPageLoading = action.isLoading))
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every photo with isSelected taken from whether its uid is in the set, keeping keys
     * and list order and dropping earlier flags. For example, selection {"b"} over a section
     * holding "a" and "b" gives a=false and b=true. An empty map stays empty.
     */
    private fun Map<String, List<PhotoGalleryPhoto>>.markAsSelected(selectedUids: Set<String>): Map<String, List<PhotoGalleryPhoto>> {
        return mapValues { (_, data) ->
            data.map {
                PhotoGalleryPhoto(it.photo, selectedUids.contains(it.photo.uid))
            }
        }
    }
}
