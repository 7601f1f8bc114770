/*
 * Converts a wire GGPhotoTagJson into either the stored GGPhotoTag or the GGPhotoTagModel, copying
 * photoUid and tagName unchanged.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.models.extensions

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.photoTag.GGPhotoTagJson

/**
 * Keeps the tag type in DbEnum form through toDbEnum rather than resolving it.
 */
internal fun GGPhotoTagJson.toGGPhotoTag() = 
GGPhotoTag(photoUid, tagName, tagType.toDbEnum())

/**
 * Resolves the type through enumValue, with PhotoTagType.USER supplied.
 */
internal fun GGPhotoTagJson.toGGPhotoTagModel() = 
GGPhotoTagModel(photoUid, tagName, tagType.enumValue(PhotoTagType.USER))
