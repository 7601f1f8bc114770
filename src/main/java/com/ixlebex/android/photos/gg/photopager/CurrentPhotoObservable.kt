package com.ixlebex.android.photos.gg.photopager

import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.State.Data
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Returns an observable emitting the current photo in the state if there is one. If not, it is empty.
 */
internal class CurrentPhotoObservable : (Any) -> ObservableSource<PhotoModel> {

    override fun invoke(input: Any): ObservableSource<PhotoModel> {
        // Input must be a Data state, or the cast throws ClassCastException. A null currentPhoto
        // completes without emitting.
        return (input as Data)
            .currentPhoto
            ?.let { Observable.just(it) }
            ?: Observable.empty()
    }
}
