/*
 * Serves one project's photos from SQLDelight. Filters from callers become the flag-and-value
 * parameters that the generated statements take, and each result row is mapped into a
 * PhotoDetailModel. Reads are returned wrapped in ListQuery or OneQuery, with photoModelMapper
 * passed as the row mapper so every fetch yields the same model shape. Writes call the generated
 * statements directly. Batch upserts run inside the transacter, which is the same PhotoQueries
 * object.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.TaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.TagsFilter
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailModel
import com.ixlebex.pgfoundation.feature.photos.project.Photo
import com.ixlebex.pgfoundation.feature.photos.project.PhotoQueries
import com.ixlebex.pgfoundation.feature.photos.repositories.CreatedBy
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.SortType
import com.ixlebex.pgfoundation.feature.photos_internal.models.extensions.toPhoto
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.wire_internal.models.UrlsJson

/**
 * The constructor takes projectUid only to pass it to the ProjectScopedRepository base.
 */
internal class PhotoRepositoryImpl(
    projectUid: ProjectUid,
    private val photoQueries: PhotoQueries,
) : ProjectScopedRepository<Photo>(projectUid),
    PhotoRepository {

    /**
     * PhotoQueries is itself a Transacter, so transactions opened here wrap the statements issued
     * through photoQueries.
     */
    override val transacter: Transacter = photoQueries

    override fun upsert(item: Photo) = photoQueries.upsert(item)

    /**
     * Converts each detail model back to a Photo and upserts all of them in one transaction, so an
     * exception partway rolls back the whole batch. An empty iterable just opens and commits an
     * empty transaction.
     */
    override fun upsert(items: Iterable<PhotoDetailModel>) = transacter.transaction {
        items.forEach {
            photoQueries.upsert(it.toPhoto())
        }
    }

    override fun fetchAll() = ListQuery(photoQueries.fetchAll(::photoModelMapper))

    /**
     * Each optional filter becomes a 1/0 enabled flag plus its values, so the SQL can switch a
     * filter off rather than needing a different statement. GALLERY is always added to types, so
     * an empty set still matches gallery photos. Range bounds are checked one side at a time: with
     * takenOn.from set and takenOn.to null, the from flag is 1 and the to flag is 0. CreatedBy
     * enables the email filter or the id filter, never both, and null disables both. A non-null
     * search query, even an empty one, is enabled, and its % and _ are prefixed with a backslash
     * before binding.
     */
    override fun fetchPhotoGalleryPhotos(
        takenOn: AbsoluteDateRange?,
        addedOn: AbsoluteDateRange?,
        imageTypes: Set<PhotoImageType>,
        createdBy: CreatedBy?,
        sheetUids: Set<SheetUid>,
        sortType: SortType,
        isAscending: Boolean,
        searchQuery: String?,
        types: Set<PhotoType>,
        tagsFilter: TagsFilter
    ) = ListQuery(
        photoQueries.fetchGalleryPhotos(
            types = (types + PhotoType.GALLERY).map { DbEnum.Value(it) },
            takenOnFromFilterEnabled = if (takenOn?.from != null) 1L else 0L,
            takenOnFrom = takenOn?.from,
            takenOnToFilterEnabled = if (takenOn?.to != null) 1L else 0L,
            takenOnTo = takenOn?.to,
            addedOnFromFilterEnabled = if (addedOn?.from != null) 1L else 0L,
            addedOnFrom = addedOn?.from,
            addedOnToFilterEnabled = if (addedOn?.to != null) 1L else 0L,
            addedOnTo = addedOn?.to,
            imageTypeFilterEnabled = if (imageTypes.isNotEmpty()) 1L else 0L,
            imageTypes = imageTypes.map { DbEnum.Value(it) },
            createdByUserEmailsFilterEnabled = if (createdBy is CreatedBy.UserEmails) 1L else 0L,
            userEmails = if (createdBy is CreatedBy.UserEmails) createdBy.emails else emptyList(),
            createdByUserIdsFilterEnabled = if (createdBy is CreatedBy.UserIds) 1L else 0L,
            creatorIds = if (createdBy is CreatedBy.UserIds) createdBy.ids else emptyList(),
            sheetFilterEnabled = if (sheetUids.isNotEmpty()) 1L else 0L,
            sheetUids = sheetUids,
            searchQueryEnabled = if (searchQuery != null) 1L else 0L,
            searchQuery = searchQuery?.escapePercentAndUnderscore(),
            tagsByNameFilterEnabled = tagsFilter.isNotEmpty.toSqlLong(),
            tagsMatchingStrategy = tagsFilter.matchingStrategy.name,
            tagNames = tagsFilter.tagNames,
            tagNamesSize = tagsFilter.size.toLong(),
            sortOrder = if (isAscending) "ASC" else "DESC",
            sortType = sortType.name,
            mapper = ::photoModelMapper
        )
    )

    // Escapes % and _ in the search query
    private fun String?.escapePercentAndUnderscore() = this
        ?.replace("%", "\\%")
        ?.replace("_", "\\_")

    override fun fetchNonHiddenWithNullType() =
        ListQuery(photoQueries.fetchNonHiddenWithNullType(::photoModelMapper))

    /**
     * The uid list goes straight to the generated query without checks for empty or duplicate
     * entries.
     */
    override fun fetchByUids(uids: List<PhotoUid>) =
        ListQuery(photoQueries.fetchByUids(uids, ::photoModelMapper))

    override fun fetchByUid(uid: PhotoUid) =
        OneQuery(photoQueries.fetchByUid(uid, ::photoModelMapper))

    /**
     * The exclusion list is passed through unchanged, and the hiding is done by the generated
     * statement.
     */
    override fun markAsHiddenExcludingUids(uidsExcludedFromBeingMarkedAsHidden: List<PhotoUid>) =
        photoQueries.markAsHiddenExcludingUids(uidsExcludedFromBeingMarkedAsHidden)

    override fun deleteByUid(uid: PhotoUid) = photoQueries.delete(uid)

    override fun deleteAll() = photoQueries.deleteAll()

    /**
     * Row mapper shared by every fetch. The urls JSON is split into fileUrl and thumbUrl, both
     * null when urls is null. Stored enums are turned back into values with enumValue, and
     * locationId is always null because no column supplies it.
     */
    private fun photoModelMapper(
        uid: PhotoUid,
        title: String?,
        userEmail: String?,
        sheetUid: SheetUid?,
        annotationUid: AnnotationUid?,
        taskUid: TaskUid?,
        userCreatedAt: AbsoluteDateTime,
        createdAt: AbsoluteDateTime?,
        takenOn: AbsoluteDateTime?,
        isHidden: Boolean,
        urls: UrlsJson?,
        latitude: Double?,
        longitude: Double?,
        type: DbEnum<PhotoType>?,
        imageType: DbEnum<PhotoImageType>?,
        creatorId: OxygenUid?
    ) = PhotoDetailModel(
        uid = uid,
        title = title,
        userEmail = userEmail,
        sheetUid = sheetUid,
        annotationUid = annotationUid,
        taskUid = taskUid,
        userCreatedAt = userCreatedAt,
        createdAt = createdAt,
        takenOn = takenOn,
        isHidden = isHidden,
        fileUrl = urls?.fileUrl,
        thumbUrl = urls?.thumbnailUrl,
        latitude = latitude,
        longitude = longitude,
        type = type?.enumValue(),
        imageType = imageType?.enumValue(),
        creatorId = creatorId,
        locationId = null
    )
}
