/*
 * Declares the contract for photo detail records: reads by all, by uid or by uid list, an upsert
 * of many items, deletes, and a bulk hidden flag. The gallery read takes its filters as sets plus
 * an optional CreatedBy, which holds either emails or ids.
 */
package com.ixlebex.pgfoundation.feature.photos.repositories

import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.photos.TagsFilter
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailModel

interface PhotoRepository {

    fun fetchAll(): ListQuery<PhotoDetailModel>
    fun fetchByUids(uids: List<PhotoUid>): ListQuery<PhotoDetailModel>
    fun fetchByUid(uid: PhotoUid): OneQuery<PhotoDetailModel>

    /**
     * Selects photos that are not hidden and have a null type.
     */
    fun fetchNonHiddenWithNullType(): ListQuery<PhotoDetailModel>

    fun upsert(items: Iterable<PhotoDetailModel>)
    fun deleteByUid(uid: PhotoUid)

    /**
     * The parameter names the uids to leave out when photos are marked as hidden.
     */
    fun markAsHiddenExcludingUids(uidsExcludedFromBeingMarkedAsHidden: List<PhotoUid>)

    /**
     * createdBy defaults to null and the set filters default to empty. Only sortType and
     * isAscending must be given.
     */
    fun fetchPhotoGalleryPhotos(
        takenOn: AbsoluteDateRange? = null,
        addedOn: AbsoluteDateRange? = null,
        imageTypes: Set<PhotoImageType> = setOf(),
        createdBy: CreatedBy? = null,
        sheetUids: Set<SheetUid> = setOf(),
        sortType: SortType,
        isAscending: Boolean,
        searchQuery: String? = null,
        types: Set<PhotoType> = setOf(),
        tagsFilter: TagsFilter = TagsFilter(),
    ): ListQuery<PhotoDetailModel>

    fun deleteAll()
}
