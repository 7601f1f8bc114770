/*
 * Forwards actions to the filter state's action function, binding the receiver when constructed.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.photos.photogallery.PhotoGalleryFilterMobius

internal class MobiusActionForwarder(
    private val receiver: Any,
) : (PhotoGalleryFilterMobius.Action) -> Unit by (receiver as PhotoGalleryFilterMobius)::action
