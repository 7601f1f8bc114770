/*
 * Loads pager photos as an Rx stream of SetPhotos actions. It reads either all photos of the
 * referencer or only the requested uids, and both branches yield the same wrapped item type.
 */
package com.ixlebex.android.photos.gg.photopager

import com.ixlebex.android.domain.references.ReferencesWithMissingCount
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Action
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Effect
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.PhotoPagerProcessor
import io.reactivex.ObservableSource
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

/**
 * Handles [Effect.FetchPhotos] and emits the retrieved items as a [Action.SetPhotos] action.
 */
internal class FetchPhotosHandler(
    private val processor: PhotoPagerProcessor
) : (Effect.FetchPhotos) -> ObservableSource<out Action> {

    override fun invoke(
        effect: Effect.FetchPhotos
    ): ObservableSource<out Action> {
        // A null list and an empty list both take the referencer branch.
        val actionObservable = if (effect.photoUids.isNullOrEmpty()) {
            processor
                .repo
                .photos(effect.referencer)
                .asObservable()
        } else {
            // Example: requesting 5 uids and finding 3 photos gives a missing count of 2.
            processor
                .photoModelRepo
                .fetchPhotoModelsByUids(effect.photoUids)
                // The missing count is the number of requested uids for which no photo was found
                .map { photoModels -> ReferencesWithMissingCount(photoModels, effect.photoUids.size - photoModels.size) }
                .asObservable()
        }

        // Only the items reach the action, so the missing count is dropped; each upstream emission
        // becomes one action.
        return actionObservable.map { Action.SetPhotos(it.items) }
    }
}
