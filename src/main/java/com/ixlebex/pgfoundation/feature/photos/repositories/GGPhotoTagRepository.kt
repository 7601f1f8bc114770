/*
 * Declares the tag contract for GG photos. The push methods create or delete a photo tag and
 * return an OperationUid, while delete and deleteByGGPhotoTags return nothing. Reads come back as
 * ListQuery or OneQuery wrappers.
 */
package com.ixlebex.pgfoundation.feature.photos.repositories

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGTagModel

interface GGPhotoTagRepository {
    fun pushCreatePhotoTag(operationDescription: String, model: GGPhotoTagModel): OperationUid
    fun pushDeletePhotoTag(operationDescription: String, model: GGPhotoTagModel): OperationUid

    fun deleteAll()

    /**
     * The types default is a list holding only PhotoTagType.USER, so callers that want other tag
     * types must pass them explicitly.
     */
    fun fetchPhotoTags(
        types: List<PhotoTagType> = listOf(PhotoTagType.USER),
    ): ListQuery<GGPhotoTagModel>

    fun fetchGGTags(
        searchQuery: String? = null,
        types: List<PhotoTagType> = listOf(PhotoTagType.USER),
    ): ListQuery<GGTagModel>

    /**
     * Unlike the photo tag reads, this method and fetchUnselectedTagNamesByPhotoUid give types no
     * default.
     */
    fun fetchTagNames(types: List<PhotoTagType>): ListQuery<String>
    fun fetchPhotoTagsByPhotoUid(
        photoUid: GGPhotoUid,
        types: List<PhotoTagType> = listOf(PhotoTagType.USER)
    ): ListQuery<GGPhotoTagModel>

    fun fetchUnselectedTagNamesByPhotoUid(
        photoUid: GGPhotoUid,
        types: List<PhotoTagType>
    ): ListQuery<String>

    fun fetchPhotoTagsByPhotoUids(
        photoUids: List<GGPhotoUid>,
        types: List<PhotoTagType> = listOf(PhotoTagType.USER)
    ): ListQuery<GGPhotoTagModel>

    /**
     * The OneQuery result type is nullable, so a tag may yield no match.
     */
    fun fetchGGPhotoTag(ggPhotoTag: GGPhotoTagModel): OneQuery<GGPhotoTagModel?>

    fun delete(model: GGPhotoTagModel)

    fun deleteByGGPhotoTags(models: Iterable<GGPhotoTagModel>)
}
