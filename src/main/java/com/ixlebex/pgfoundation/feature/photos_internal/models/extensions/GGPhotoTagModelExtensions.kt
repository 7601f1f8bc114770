/*
 * Maps between GGPhotoTagModel and the stored GGPhotoTag, copying photoUid and tagName unchanged.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.models.extensions

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag

/**
 * The model already holds a PhotoTagType, so it is wrapped directly as DbEnum.Value.
 */
internal fun GGPhotoTagModel.toGGPhotoTag() = 
GGPhotoTag(photoUid, tagName, DbEnum.Value(tagType))

/**
 * Resolves the type through enumValue, with PhotoTagType.USER supplied.
 */
internal fun GGPhotoTag.toGGPhotoTagModel() = 
GGPhotoTagModel(photoUid, tagName, tagType.enumValue(PhotoTagType.USER))
