/*
 * Fetches the photos for a list of photo uids from the photo repository and adapts the result to
 * an ObservableSource, which fits a flatMap over the output of PhotoUidsMapper.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.repository.PhotoRepository

import io.reactivex.ObservableSource

class PhotoListLookup(
    private val photoRepository: PhotoRepository
) : (List<String>) -> ObservableSource<out List<Photo>> {
    override fun invoke(photoUids: List<String>): ObservableSource<out List<Photo>> {
        return photoRepository.photos(photoUids).toObservable()
    }
}
