/*
 * Wraps the photo references and missing count unchanged in a SetPhotos action;
 * FetchPhotosEffectMapper applies it to each emission of the photo stream.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.references.ReferencesWithMissingCount

internal object SetPhotosMapper :
    (ReferencesWithMissingCount<PhotoModel>) -> ReferencesMobius.Action.SetPhotos {

    override fun invoke(photos: ReferencesWithMissingCount<PhotoModel>): ReferencesMobius.Action.SetPhotos {
        return ReferencesMobius.Action.SetPhotos(photos)
    }
}
