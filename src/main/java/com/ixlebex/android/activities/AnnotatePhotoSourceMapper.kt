package com.ixlebex.android.activities

import io.reactivex.ObservableSource

/** Annotation is offered only when the photo is annotatable and annotating is allowed. */
internal class AnnotatePhotoSourceMapper(private val activity: PhotoDetailActivity) : (Boolean) -> ObservableSource<out Boolean> {
    override fun invoke(isAnnotatable: Boolean): ObservableSource<out Boolean> {
        // Both must hold: annotatable true with permission false yields false.
        return activity.canAnnotatePhoto().map { canIxlebexAnnotate ->
            isAnnotatable && canIxlebexAnnotate
        }
    }
}
