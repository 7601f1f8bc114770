/*
 * Maps a photo to the activity's observable answer on whether that photo may be removed.
 */
package com.ixlebex.android.activities

import com.ixlebex.android.dmodel.Photo
import io.reactivex.ObservableSource

internal class RemovePhotoSourceMapper(private val activity: PhotoDetailActivity) : (Photo) -> ObservableSource<out Boolean> {
    override fun invoke(photo: Photo) = activity.canRemovePhoto(photo)
}
