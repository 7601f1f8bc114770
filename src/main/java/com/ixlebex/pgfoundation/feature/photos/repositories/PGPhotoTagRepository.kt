/*
 * Declares the tag contract for PG photos, mirroring the GG contract. Push methods return an
 * OperationUid, reads return query wrappers, and the deletes return nothing.
 */
package com.ixlebex.pgfoundation.feature.photos.repositories

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGTagModel

interface PGPhotoTagRepository {
    fun pushCreatePhotoTag(operationDescription: String, model: PGPhotoTagModel): OperationUid
    fun pushDeletePhotoTag(operationDescription: String, model: PGPhotoTagModel): OperationUid

    fun fetchAllPGPhotoTags(): ListQuery<PGPhotoTagModel>

    fun fetchTagNames(types: List<PhotoTagType>): ListQuery<String>

    /**
     * Has no types parameter, unlike fetchGGTags. searchQuery defaults to null.
     */
    fun fetchPGTags(searchQuery: String? = null): ListQuery<PGTagModel>

    /**
     * Photo uids here are plain String rather than GGPhotoUid.
     */
    fun fetchPhotoTagsByPhotoUid(photoUid: String): ListQuery<PGPhotoTagModel>

    fun fetchUnselectedTagNamesByPhotoUid(photoUid: String, types: List<PhotoTagType>): ListQuery<String>

    fun fetchPhotoTagsByPhotoUids(photoUids: List<String>): ListQuery<PGPhotoTagModel>

    /**
     * The result type is nullable, so a lookup may find no tag.
     */
    fun fetchPGPhotoTag(pgPhotoTag: PGPhotoTagModel): OneQuery<PGPhotoTagModel?>

    fun delete(model: PGPhotoTagModel)

    fun deleteByPGPhotoTags(models: Iterable<PGPhotoTagModel>)
}
