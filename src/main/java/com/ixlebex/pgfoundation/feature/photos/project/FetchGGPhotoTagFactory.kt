/*
 * Wraps its three arguments, unchanged, into a GGPhotoTag. The parameter order must match the
 * mapper's call order (uid, name, type), or the values would land in the wrong fields.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.internal.Lambda

internal object FetchGGPhotoTagFactory : Lambda<GGPhotoTag>(3), (GGPhotoUid, String, DbEnum<PhotoTagType>) -> GGPhotoTag {
    override fun invoke(photoUid_: GGPhotoUid, tagName_: String, tagType_: DbEnum<PhotoTagType>): GGPhotoTag = GGPhotoTag(photoUid_, tagName_, tagType_)
}
