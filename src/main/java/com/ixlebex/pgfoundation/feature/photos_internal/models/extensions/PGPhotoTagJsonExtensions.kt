/*
 * Converts a wire PGPhotoTagJson into either the stored PGPhotoTag or the PGPhotoTagModel, copying
 * photoUid and tagName unchanged.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.models.extensions

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.photoTag.PGPhotoTagJson

/**
 * Keeps the tag type in DbEnum form through toDbEnum rather than resolving it.
 */
internal fun PGPhotoTagJson.toPGPhotoTag() = 
PGPhotoTag(photoUid, tagName, tagType.toDbEnum())

/**
 * Resolves the type through enumValue, with PhotoTagType.USER supplied.
 */
internal fun PGPhotoTagJson.toPGPhotoTagModel() = 
PGPhotoTagModel(photoUid, tagName, tagType.enumValue(PhotoTagType.USER))
