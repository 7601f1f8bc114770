/*
 * Declares the photo data contract. The push methods create, retitle, relocate, re-reference or
 * delete a photo and return an OperationUid, while the local deletes and locking return nothing.
 * Reads come back as ListQuery or OneQuery wrappers. The list, paged and count gallery reads take
 * the same filter parameters, so one filter state can drive all three.
 */
package com.ixlebex.pgfoundation.feature.photos.repositories

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.CurrentUserDoesNotExistException
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.feature.photos.ReferencedBy
import com.ixlebex.pgfoundation.feature.photos.TagsFilter
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoDownloadStatusModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailsUserModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoLinkedAnnotation
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

interface GGPhotoRepository {

    /**
     * The image and the thumbnail each carry their own path and byte size, separate from the
     * binaries list.
     */
    fun pushCreatePhoto(
        operationDescription: String,
        model: GGPhotoModel,
        referencer: PhotoReferencerType,
        binaries: List<BinaryDataModel>,
        imagePath: String,
        thumbnailPath: String,
        fileSize: Long,
        thumbnailFileSize: Long,
    ): OperationUid

    /**
     * fetchAll is the only member here that declares CurrentUserDoesNotExistException, so Java
     * callers must handle it.
     */
    @Throws(CurrentUserDoesNotExistException::class)
    fun fetchAll(): ListQuery<GGPhotoModel>

    fun fetchByUids(uids: List<GGPhotoUid>): ListQuery<GGPhotoModel>

    fun fetchByUid(uid: GGPhotoUid): OneQuery<GGPhotoModel>

    fun selectAllProjectUsersOxygenIdDisplayName(): ListQuery<PhotoDetailsUserModel>

    /**
     * Returns photo uids as plain String, not GGPhotoUid, so callers must convert them before
     * passing them back.
     */
    fun selectAllPhotoUidsWithSheetReference(): ListQuery<String>

    /**
     * Takes a typed GGPhotoUid and lists the annotation links for that one photo.
     */
    fun selectAllSheetReferencesByPhotoUid(photoUid: GGPhotoUid): ListQuery<PhotoLinkedAnnotation>

    /**
     * Yields a single download status model per photo uid, unlike the list reads.
     */
    fun fetchPhotoBinaryStatusModel(photoUid: GGPhotoUid): OneQuery<GGPhotoDownloadStatusModel>

    /**
     * Only sortType and isAscending lack defaults. Every other filter defaults to null, an empty
     * collection or a default TagsFilter, so a caller passes only the filters it sets.
     */
    fun fetchPhotoGalleryPhotos(
        takenOn: AbsoluteDateRange? = null,
        addedOn: AbsoluteDateRange? = null,
        imageTypes: Collection<PhotoImageType> = emptyList(),
        createdByUserIds: Collection<OxygenUid> = emptyList(),
        locatedIn: Collection<GGLocationUid> = emptyList(),
        sortType: SortType,
        isAscending: Boolean,
        referencedByFilter: Set<ReferencedBy> = setOf(),
        searchQuery: String? = null,
        tagsFilter: TagsFilter = TagsFilter(),
    ): ListQuery<GGPhotoModel>

    /**
     * pageSize has no default, so every caller must choose the page length. Null when a user
     * without full access asks only for other users' photos.
     */
    fun fetchPhotoGalleryPaginated(
        takenOn: AbsoluteDateRange? = null,
        addedOn: AbsoluteDateRange? = null,
        imageTypes: Collection<PhotoImageType> = emptyList(),
        createdByUserIds: Collection<OxygenUid> = emptyList(),
        locatedIn: Collection<GGLocationUid> = emptyList(),
        sortType: SortType,
        isAscending: Boolean,
        referencedByFilter: Set<ReferencedBy> = setOf(),
        searchQuery: String? = null,
        tagsFilter: TagsFilter = TagsFilter(),
        pageSize: Int,
    ): PagingQueryDataSource<GGPhotoModel>?

    fun getPhotosCount(
        takenOn: AbsoluteDateRange? = null,
        addedOn: AbsoluteDateRange? = null,
        imageTypes: Collection<PhotoImageType> = emptyList(),
        createdByUserIds: Collection<OxygenUid> = emptyList(),
        locatedIn: Collection<GGLocationUid> = emptyList(),
        sortType: SortType,
        isAscending: Boolean,
        referencedByFilter: Set<ReferencedBy> = setOf(),
        searchQuery: String? = null,
        tagsFilter: TagsFilter = TagsFilter(),
    ): OneQuery<Long?>

    /**
     * The delete methods return Unit rather than an OperationUid, so nothing is handed back to
     * track them.
     */
    fun deleteByUids(uids: List<GGPhotoUid>)

    fun deleteByUid(uid: GGPhotoUid)

    fun deleteAll()

    /**
     * Like every push method, this takes operationDescription first and returns an OperationUid.
     */
    fun pushUpdateTitle(operationDescription: String, uid: GGPhotoUid, title: String): OperationUid

    /**
     * locationId is nullable, so the signature accepts an update with no location.
     */
    fun pushUpdateLocation(operationDescription: String, uid: GGPhotoUid, locationId: GGLocationUid?): OperationUid

    fun pushDeletePhoto(operationDescription: String, uid: GGPhotoUid): OperationUid

    /**
     * Applies a new PhotoReferencerType to an existing photo by uid, the same type pushCreatePhoto
     * receives at creation.
     */
    fun pushPhotoReferencerType(
        operationDescription: String,
        uid: GGPhotoUid,
        referencer: PhotoReferencerType
    ): OperationUid

    /**
     * Takes a list of uids and returns nothing, matching the local delete methods rather than the
     * push methods.
     */
    fun lockPhotosLocally(photoUids: List<GGPhotoUid>)

}
