/*
 * Maps between PGPhotoTagModel and the stored PGPhotoTag, copying photoUid and tagName unchanged.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.models.extensions

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag

/**
 * The model already holds a PhotoTagType, so it is wrapped directly as DbEnum.Value.
 */
internal fun PGPhotoTagModel.toPGPhotoTag() = 
PGPhotoTag(photoUid, tagName, DbEnum.Value(tagType))

/**
 * Resolves the type through enumValue, with PhotoTagType.USER supplied.
 */
internal fun PGPhotoTag.toPGPhotoTagModel() = 
PGPhotoTagModel(photoUid, tagName, tagType.enumValue(PhotoTagType.USER))
