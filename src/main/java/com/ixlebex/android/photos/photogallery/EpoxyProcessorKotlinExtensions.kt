/*
 * Kotlin builders for Epoxy controllers: each one constructs a generated model, runs the caller's
 * initializer on it, then adds it to the ModelCollector.
 */
package com.ixlebex.android.photos.photogallery

import android.content.Context
import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.helpers.SelectionMode

fun ModelCollector.header(title: String, modelInitializer: HeaderModel_.() -> Unit) =
    add(HeaderModel_(title).apply(modelInitializer))

/**
 * The arguments are passed by position to the PhotoGalleryModel_ constructor, so this order must
 * match that constructor's parameters.
 */
fun ModelCollector.photoGallery(
    dependencies: PhotoGalleryModel.Dependencies,
    context: Context,
    clickListener: (Photo) -> Unit,
    longPressListener: (Photo) -> Unit,
    photo: Photo,
    selected: Boolean,
    selectionMode: SelectionMode,
    showReferencedBy: Boolean,
    referencesList: List<PhotoReferenceType>,
    modelInitializer: PhotoGalleryModel_.() -> Unit
) = add(
    PhotoGalleryModel_(
        dependencies,
        context,
        clickListener,
        longPressListener,
        photo,
        selected,
        selectionMode,
        showReferencedBy,
        referencesList
    ).apply(modelInitializer)
)

/**
 * The loading-more model takes no data; only the initializer configures it.
 */
fun ModelCollector.photoGalleryLoadingMore(modelInitializer: PhotoGalleryLoadingMoreModel_.() -> Unit) =
    add(PhotoGalleryLoadingMoreModel_().apply(modelInitializer))
