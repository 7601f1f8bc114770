/*
 * Describes a photo tag to create as three serializable fields, and derives from them both a
 * PGPhotoTag model and a string identifier.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.serializer

@Serializable
internal class PGPhotoTagCreatable(
    val photoUid: String,
    val tagName: String,
    val tagType: PhotoTagType
) : CreatableModel<PGPhotoTag, String> {
    /**
     * Transient, so only the constructor properties are serialized; the model is rebuilt from them
     * on construction, with the tag type wrapped in DbEnum.Value.
     */
    @Transient
    override val model = PGPhotoTag(photoUid, tagName, DbEnum.Value(tagType))

    /**
     * The identifier is the PG_JSON text of a PGPhotoTagModel with the same three values, so
     * creatables with equal fields get equal identifiers.
     */
    @Transient
    override val modelIdentifier =
            PG_JSON.encodeToString(serializer<PGPhotoTagModel>(), PGPhotoTagModel(photoUid, tagName, tagType))
}
