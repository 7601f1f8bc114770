/*
 * Holds a photo tag's three fields as a serializable record and derives two values from them on
 * construction: the domain model and a string identifier.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.serializer

@Serializable
class GGPhotoTagCreatable(
    val photoUid: GGPhotoUid,
    val tagName: String,
    val tagType: PhotoTagType
) : CreatableModel<GGPhotoTag, String> {

    /**
     * Transient keeps this out of the serialized form, so it is rebuilt from the three fields on
     * decode, with tagType wrapped in DbEnum.Value.
     */
    @Transient
    override val model: GGPhotoTag = GGPhotoTag(
        photoUid = photoUid,
        tagName = tagName,
        tagType = DbEnum.Value(tagType)
    )

    /**
     * The identifier is the JSON encoding of a GGPhotoTagModel with the same three fields, so
     * equal fields always yield equal identifiers.
     */
    @Transient
    override val modelIdentifier: String = PG_JSON.encodeToString(
        serializer<GGPhotoTagModel>(),
        GGPhotoTagModel(
            photoUid = photoUid,
            tagName = tagName,
            tagType = tagType
        )
    )
}
