/*
 * Model-building extensions that add a photo thumbnail or a camera tile in one call: each builds
 * the model from its arguments, runs the caller's initializer block on it, then adds it to the
 * collector.
 */
package com.ixlebex.android.photos.epoxy.models

import android.content.Context
import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.helpers.SelectionMode

inline fun ModelCollector.photoThumb(
    dependencies: PhotoThumbModel.Dependencies,
    context: Context,
    noinline clickListener: (PhotoModel) -> Unit,
    noinline longPressListener: (PhotoModel) -> Unit,
    photo: PhotoModel,
    selected: Boolean,
    selectionMode: SelectionMode,
    showTitle: Boolean,
    modelInitializer: PhotoThumbModel_.() -> Unit
) {
    // The initializer runs inside apply before add, so anything it sets, such as an id, is already
    // on the model when the collector receives it.
    add(
        PhotoThumbModel_(dependencies, context, clickListener, longPressListener, photo, selected, selectionMode, showTitle)
            .apply {
                modelInitializer()
            }
    )
}
inline fun ModelCollector.useCameraTile(
    noinline clickListener: () -> Unit,
    modelInitializer: UseCameraTileModel_.() -> Unit
) {
    add(
        UseCameraTileModel_(clickListener)
            .apply {
                modelInitializer()
            }
    )
}
