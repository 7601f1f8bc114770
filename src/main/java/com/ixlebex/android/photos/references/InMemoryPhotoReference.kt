package com.ixlebex.android.photos.references

import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.pgfoundation.GGPhotoUid

/**
 * Sealed, so a when over Existing and NewlyCreated is exhaustive without an else branch.
 */
sealed class InMemoryPhotoReference {

    /** Reference to an already existing photo, identified by its [GGPhotoUid]. */
    data class Existing(
        val photoUid: GGPhotoUid
    ) : InMemoryPhotoReference()

    /** Reference to a newly created [PhotoModel.GG] together with its tags. */
    data class NewlyCreated(
        val photo: PhotoModel.GG,
        val tags: Set<PhotoTag>
    ) : InMemoryPhotoReference()

}
