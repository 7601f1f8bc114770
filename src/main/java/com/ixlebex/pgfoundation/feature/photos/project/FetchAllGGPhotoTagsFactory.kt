/*
 * Builds a GGPhotoTag from the three decoded column values, which arrive in the order the cursor
 * mappers pass them: photo uid, tag name, then tag type.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.internal.Lambda

internal object FetchAllGGPhotoTagsFactory : Lambda<GGPhotoTag>(3), (GGPhotoUid, String, DbEnum<PhotoTagType>) -> GGPhotoTag {
    override fun invoke(photoUid: GGPhotoUid, tagName: String, tagType: DbEnum<PhotoTagType>): GGPhotoTag = GGPhotoTag(photoUid, tagName, tagType)
}
