/*
 * Extracts a photo's uid as a plain function, usable as a key selector over GGPhotoModel values.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel

internal object PhotoUidSelector : (GGPhotoModel) -> GGPhotoUid {
    override fun invoke(it: GGPhotoModel): GGPhotoUid = it.uid
}
