/*
 * Keeps the project's photo records in the local database and turns user edits into queued push
 * operations. Gallery reads pass the caller's filters to the SQL in PhotoCompositeQueries, after
 * first narrowing the creator filter to the current user when the photo permission level is not
 * ALL_ACCESS. The write methods that start with push build a create, modify or delete operation,
 * hand it this repository, add it to the PushOperationConsumer and return its uid. The direct
 * writes such as upsert, updateTitle and deleteByUid change only local rows. The paged gallery
 * also runs a second query for each page to attach reference data by photo uid.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.CurrentUserDoesNotExistException
import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.feature.photos.ReferencedBy
import com.ixlebex.pgfoundation.feature.photos.TagsFilter
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoDownloadStatusModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoReferencedModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailsUserModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoLinkedAnnotation
import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoQueries
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.SortType
import com.ixlebex.pgfoundation.feature.photos_internal.GGPhotoPermissionRepository
import com.ixlebex.pgfoundation.feature.photos_internal.push.operations.CreateGGPhotoOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.operations.DeleteGGPhotoOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.operations.GGPhotoCreatable
import com.ixlebex.pgfoundation.feature.photos_internal.push.operations.GGPhotoFieldValue
import com.ixlebex.pgfoundation.feature.photos_internal.push.operations.ModifyGGPhotoOperation
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sqldelight.project.PhotoCompositeQueries
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoPermissionLevel

/**
 * The consumers come through provider lambdas and the feature flags store through Lazy, so each is
 * resolved when a method runs rather than when the repository is built. Methods that use the flags
 * store call .value, which creates it on first use.
 */
class GGPhotoRepositoryImpl(
    projectUid: ProjectUid,
    private val permissionsRepository: GGPhotoPermissionRepository,
    private val globalObjectRepository: GlobalObjectRepository,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val binaryDataModelConsumerProvider: () -> BinaryDataModelConsumer,
    private val photoQueries: GGPhotoQueries,
    private val photoCompositeQueries: PhotoCompositeQueries,
    private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) : GGPhotoRepository,
    ProjectScopedRepository<GGPhoto>(projectUid),
    Upsertable<GGPhoto>,
    Deletable<GGPhotoUid> {

    /**
     * SQLDelight's generated query classes are Transacters, so photoQueries also serves as the
     * transaction handle for this repository.
     */
    override val transacter: Transacter = photoQueries

    /**
     * Returns the uid of the queued operation, not of the photo; the photo keeps model.uid.
     */
    override fun pushCreatePhoto(
        operationDescription: String,
        model: GGPhotoModel,
        referencer: PhotoReferencerType,
        binaries: List<BinaryDataModel>,
        imagePath: String,
        thumbnailPath: String,
        fileSize: Long,
        thumbnailFileSize: Long,
    ): OperationUid {
        // Binaries are committed only when exactly two are given: index 0 is paired with fileSize
        // and index 1 with thumbnailFileSize, so callers must pass the image before its thumbnail.
        // With any other count, no commit is made and the create operation is still queued.
        if (binaries.size == 2) {
            binaryDataModelConsumerProvider.invoke().commitUploadingBinaries(
                listOf(
                    Pair(binaries[0], fileSize),
                    Pair(binaries[1], thumbnailFileSize),
                ),
            )
        }
        // Copies the model's fields into the creatable and adds the temporary file paths and
        // sizes, which the model does not carry. The operation gets this repository along with the
        // current flags and the sync state repository.
        val createOperation = CreateGGPhotoOperation(
            localizedDescription = operationDescription,
            creatable = GGPhotoCreatable(
                uid = model.uid,
                creatorId = model.creatorId,
                title = model.title,
                userCreatedAt = model.userCreatedAt,
                takenOn = model.takenOn,
                latitude = model.latitude,
                longitude = model.longitude,
                imageType = model.imageType,
                isLocked = model.isLocked,
                tempImagePath = imagePath,
                tempThumbnailPath = thumbnailPath,
                fileSize = fileSize,
                thumbnailFileSize = thumbnailFileSize,
                referencer = referencer,
                locationId = model.locationId,
            ),
            repository = this,
            projectFeatureFlags = projectFeatureFlagsStore.value,
            downloadSyncStateRepository = downloadSyncStateRepository,
        )
        // The operation is queued only after the binaries are committed. The returned uid lets the
        // caller follow the operation.
        pushOperationConsumerProvider.invoke().add(createOperation)
        return createOperation.uid
    }

    /**
     * Returns null when a restricted user filters only by other creators; otherwise returns a
     * source whose count query and page queries share one set of filter arguments.
     */
    override fun fetchPhotoGalleryPaginated(
        takenOn: AbsoluteDateRange?,
        addedOn: AbsoluteDateRange?,
        imageTypes: Collection<PhotoImageType>,
        createdByUserIds: Collection<OxygenUid>,
        locatedIn: Collection<GGLocationUid>,
        sortType: SortType,
        isAscending: Boolean,
        referencedByFilter: Set<ReferencedBy>,
        searchQuery: String?,
        tagsFilter: TagsFilter,
        pageSize: Int,
    ): PagingQueryDataSource<GGPhotoModel>? {
        // Without full access, only the current user's own photos can be listed.
        val permissions = permission
        // Reads permission once into a local because the getter checks the flag and the
        // permissions repository again on every access. A null level (flag off or no permissions
        // stored) or ALL_ACCESS passes the caller's creator filter through unchanged.
        val queryCreatedByUserIds = if (
            permissions == null || permissions == GGPhotoPermissionLevel.ALL_ACCESS
        ) {
            createdByUserIds
        } else {
            // Only this restricted branch needs the current user, and requireCurrentUser is
            // expected to fail when there is none.
            val autodeskId = globalObjectRepository.currentUserStore.requireCurrentUser().autodeskId
            // The caller's filter can only be narrowed here. An empty filter becomes [me], and
            // [userA, me] also becomes [me]. A filter of only [userA] cannot match anything the
            // user may see, so nothing is queried.
            if (createdByUserIds.contains(autodeskId) || createdByUserIds.isEmpty()) {
                listOf(autodeskId)
            } else {
                return null
            }
        }

        // Each optional filter is sent as a 0/1 enabled flag plus its value, so the SQL can skip
        // any filter that is off. Range ends are flagged separately: a takenOn with from set and
        // to null turns on only the from bound. Empty collections turn their filter off instead of
        // matching nothing.
        val countQuery = photoCompositeQueries.countGalleryPhotos(
            takenOnFromFilterEnabled = (takenOn?.from != null).toSqlLong(),
            takenOnFrom = takenOn?.from,
            takenOnToFilterEnabled = (takenOn?.to != null).toSqlLong(),
            takenOnTo = takenOn?.to,
            addedOnFromFilterEnabled = (addedOn?.from != null).toSqlLong(),
            addedOnFrom = addedOn?.from,
            addedOnToFilterEnabled = (addedOn?.to != null).toSqlLong(),
            addedOnTo = addedOn?.to,
            imageTypeFilterEnabled = imageTypes.isNotEmpty().toSqlLong(),
            imageTypes = imageTypes.map { DbEnum.Value(it) },
            createdByUserIdsFilterEnabled = queryCreatedByUserIds.isNotEmpty().toSqlLong(),
            createdByUserIds = queryCreatedByUserIds,
            locatedInFilterEnabled = locatedIn.isNotEmpty().toSqlLong(),
            locatedIn = locatedIn,
            searchQueryEnabled = (searchQuery != null).toSqlLong(),
            searchQuery = if (searchQuery != null) escapePercentAndUnderscore(searchQuery) else null,
            referencedByFilterEnabled = referencedByFilter.isNotEmpty().toSqlLong(),
            referencedByFormsFilterEnabled = referencedByFilter.contains(ReferencedBy.FORMS).toSqlLong(),
            referencedByIssuesFilterEnabled = referencedByFilter.contains(ReferencedBy.ISSUES).toSqlLong(),
            referencedByAssetsFilterEnabled = referencedByFilter.contains(ReferencedBy.ASSETS).toSqlLong(),
            referencedByRfisFilterEnabled = referencedByFilter.contains(ReferencedBy.RFIS).toSqlLong(),
            referencedBySubmittalsFilterEnabled = referencedByFilter.contains(ReferencedBy.SUBMITTALS).toSqlLong(),
            referencedByMarkupsFilterEnabled = referencedByFilter.contains(ReferencedBy.MARKUPS).toSqlLong(),
            tagsByNameFilterEnabled = tagsFilter.isNotEmpty.toSqlLong(),
            tagsMatchingStrategy = tagsFilter.matchingStrategy.name,
            tagNames = tagsFilter.tagNames,
            tagNamesSize = tagsFilter.size.toLong(),
        ).asQuerySource().map { it.toInt() }

        // The count query is mapped to Int for the data source, which uses it next to limit and
        // offset. Every filter argument below must match the count query above, or the reported
        // total and the pages will disagree.
        return PagingQueryDataSource(pageSize, OneQuery(countQuery)) { page ->
            val query = photoCompositeQueries.fetchGalleryPhotosPaginated(
                takenOnFromFilterEnabled = (takenOn?.from != null).toSqlLong(),
                takenOnFrom = takenOn?.from,
                takenOnToFilterEnabled = (takenOn?.to != null).toSqlLong(),
                takenOnTo = takenOn?.to,
                addedOnFromFilterEnabled = (addedOn?.from != null).toSqlLong(),
                addedOnFrom = addedOn?.from,
                addedOnToFilterEnabled = (addedOn?.to != null).toSqlLong(),
                addedOnTo = addedOn?.to,
                imageTypeFilterEnabled = imageTypes.isNotEmpty().toSqlLong(),
                imageTypes = imageTypes.map { DbEnum.Value(it) },
                createdByUserIdsFilterEnabled = queryCreatedByUserIds.isNotEmpty().toSqlLong(),
                createdByUserIds = queryCreatedByUserIds,
                locatedInFilterEnabled = locatedIn.isNotEmpty().toSqlLong(),
                locatedIn = locatedIn,
                searchQueryEnabled = (searchQuery != null).toSqlLong(),
                searchQuery = if (searchQuery != null) escapePercentAndUnderscore(searchQuery) else null,
                referencedByFilterEnabled = referencedByFilter.isNotEmpty().toSqlLong(),
                referencedByFormsFilterEnabled = referencedByFilter.contains(ReferencedBy.FORMS).toSqlLong(),
                referencedByIssuesFilterEnabled = referencedByFilter.contains(ReferencedBy.ISSUES).toSqlLong(),
                referencedByAssetsFilterEnabled = referencedByFilter.contains(ReferencedBy.ASSETS).toSqlLong(),
                referencedByRfisFilterEnabled = referencedByFilter.contains(ReferencedBy.RFIS).toSqlLong(),
                referencedBySubmittalsFilterEnabled = referencedByFilter.contains(ReferencedBy.SUBMITTALS).toSqlLong(),
                referencedByMarkupsFilterEnabled = referencedByFilter.contains(ReferencedBy.MARKUPS).toSqlLong(),
                tagsByNameFilterEnabled = tagsFilter.isNotEmpty.toSqlLong(),
                tagsMatchingStrategy = tagsFilter.matchingStrategy.name,
                tagNames = tagsFilter.tagNames,
                tagNamesSize = tagsFilter.size.toLong(),
                sortOrder = if (isAscending) "ASC" else "DESC",
                sortType = sortType.name,
                limit = page.limit.toLong(),
                offset = page.offset.toLong(),
                mapper = ::ggPhotoModelMapper,
            )

            // Each page's photos get their referencedBy filled from a second query keyed by uid. A
            // photo with no reference row gets an empty list.
            transformQueryWithReferencedItem(
                query,
                GGPhotoModel::uid,
                GalleryReferenceMerger,
            )
        }
    }

    /**
     * An unpaged version of the gallery query that uses the same permission narrowing. When a
     * restricted user asks only for other creators, it returns a constant empty list instead of
     * null.
     */
    override fun fetchPhotoGalleryPhotos(
        takenOn: AbsoluteDateRange?,
        addedOn: AbsoluteDateRange?,
        imageTypes: Collection<PhotoImageType>,
        createdByUserIds: Collection<OxygenUid>,
        locatedIn: Collection<GGLocationUid>,
        sortType: SortType,
        isAscending: Boolean,
        referencedByFilter: Set<ReferencedBy>,
        searchQuery: String?,
        tagsFilter: TagsFilter,
    ): ListQuery<GGPhotoModel> {
        val permissions = permission
        // Same narrowing as in fetchPhotoGalleryPaginated; the three gallery methods must be kept
        // in step so that lists and counts agree.
        val queryCreatedByUserIds = if (
            permissions == null || permissions == GGPhotoPermissionLevel.ALL_ACCESS
        ) {
            createdByUserIds
        } else {
            val autodeskId = globalObjectRepository.currentUserStore.requireCurrentUser().autodeskId
            if (createdByUserIds.contains(autodeskId) || createdByUserIds.isEmpty()) {
                listOf(autodeskId)
            } else {
                // A fixed result source means no query runs, so this result does not change when
                // the database changes.
                return ListQuery(QuerySource.ResultListQuerySource(emptyList()))
            }
        }

        return ListQuery(
            photoCompositeQueries.fetchGalleryPhotos(
                takenOnFromFilterEnabled = (takenOn?.from != null).toSqlLong(),
                takenOnFrom = takenOn?.from,
                takenOnToFilterEnabled = (takenOn?.to != null).toSqlLong(),
                takenOnTo = takenOn?.to,
                addedOnFromFilterEnabled = (addedOn?.from != null).toSqlLong(),
                addedOnFrom = addedOn?.from,
                addedOnToFilterEnabled = (addedOn?.to != null).toSqlLong(),
                addedOnTo = addedOn?.to,
                imageTypeFilterEnabled = imageTypes.isNotEmpty().toSqlLong(),
                imageTypes = imageTypes.map { DbEnum.Value(it) },
                createdByUserIdsFilterEnabled = queryCreatedByUserIds.isNotEmpty().toSqlLong(),
                createdByUserIds = queryCreatedByUserIds,
                locatedInFilterEnabled = locatedIn.isNotEmpty().toSqlLong(),
                locatedIn = locatedIn,
                searchQueryEnabled = (searchQuery != null).toSqlLong(),
                searchQuery = if (searchQuery != null) escapePercentAndUnderscore(searchQuery) else null,
                referencedByFilterEnabled = referencedByFilter.isNotEmpty().toSqlLong(),
                referencedByFormsFilterEnabled = referencedByFilter.contains(ReferencedBy.FORMS).toSqlLong(),
                referencedByIssuesFilterEnabled = referencedByFilter.contains(ReferencedBy.ISSUES).toSqlLong(),
                referencedByAssetsFilterEnabled = referencedByFilter.contains(ReferencedBy.ASSETS).toSqlLong(),
                referencedByRfisFilterEnabled = referencedByFilter.contains(ReferencedBy.RFIS).toSqlLong(),
                referencedBySubmittalsFilterEnabled = referencedByFilter.contains(ReferencedBy.SUBMITTALS).toSqlLong(),
                referencedByMarkupsFilterEnabled = referencedByFilter.contains(ReferencedBy.MARKUPS).toSqlLong(),
                tagsByNameFilterEnabled = tagsFilter.isNotEmpty.toSqlLong(),
                tagsMatchingStrategy = tagsFilter.matchingStrategy.name,
                tagNames = tagsFilter.tagNames,
                tagNamesSize = tagsFilter.size.toLong(),
                sortOrder = if (isAscending) "ASC" else "DESC",
                sortType = sortType.name,
                mapper = ::ggPhotoModelMapper,
            ),
        )
    }

    /**
     * Takes sortType and isAscending so that its parameters match the list methods; the count
     * query passes neither of them.
     */
    override fun getPhotosCount(
        takenOn: AbsoluteDateRange?,
        addedOn: AbsoluteDateRange?,
        imageTypes: Collection<PhotoImageType>,
        createdByUserIds: Collection<OxygenUid>,
        locatedIn: Collection<GGLocationUid>,
        sortType: SortType,
        isAscending: Boolean,
        referencedByFilter: Set<ReferencedBy>,
        searchQuery: String?,
        tagsFilter: TagsFilter,
    ): OneQuery<Long> {
        val permissions = permission
        val queryCreatedByUserIds = if (
            permissions == null || permissions == GGPhotoPermissionLevel.ALL_ACCESS
        ) {
            createdByUserIds
        } else {
            val autodeskId = globalObjectRepository.currentUserStore.requireCurrentUser().autodeskId
            if (createdByUserIds.contains(autodeskId) || createdByUserIds.isEmpty()) {
                listOf(autodeskId)
            } else {
                // A restricted user who filters only by other creators gets a constant count of
                // zero, matching the empty list from fetchPhotoGalleryPhotos.
                return OneQuery(QuerySource.ResultListQuerySource(listOf(0L)))
            }
        }

        return OneQuery(
            photoCompositeQueries.countGalleryPhotos(
                takenOnFromFilterEnabled = (takenOn?.from != null).toSqlLong(),
                takenOnFrom = takenOn?.from,
                takenOnToFilterEnabled = (takenOn?.to != null).toSqlLong(),
                takenOnTo = takenOn?.to,
                addedOnFromFilterEnabled = (addedOn?.from != null).toSqlLong(),
                addedOnFrom = addedOn?.from,
                addedOnToFilterEnabled = (addedOn?.to != null).toSqlLong(),
                addedOnTo = addedOn?.to,
                imageTypeFilterEnabled = imageTypes.isNotEmpty().toSqlLong(),
                imageTypes = imageTypes.map { DbEnum.Value(it) },
                createdByUserIdsFilterEnabled = queryCreatedByUserIds.isNotEmpty().toSqlLong(),
                createdByUserIds = queryCreatedByUserIds,
                locatedInFilterEnabled = locatedIn.isNotEmpty().toSqlLong(),
                locatedIn = locatedIn,
                searchQueryEnabled = (searchQuery != null).toSqlLong(),
                searchQuery = if (searchQuery != null) escapePercentAndUnderscore(searchQuery) else null,
                referencedByFilterEnabled = referencedByFilter.isNotEmpty().toSqlLong(),
                referencedByFormsFilterEnabled = referencedByFilter.contains(ReferencedBy.FORMS).toSqlLong(),
                referencedByIssuesFilterEnabled = referencedByFilter.contains(ReferencedBy.ISSUES).toSqlLong(),
                referencedByAssetsFilterEnabled = referencedByFilter.contains(ReferencedBy.ASSETS).toSqlLong(),
                referencedByRfisFilterEnabled = referencedByFilter.contains(ReferencedBy.RFIS).toSqlLong(),
                referencedBySubmittalsFilterEnabled = referencedByFilter.contains(ReferencedBy.SUBMITTALS).toSqlLong(),
                referencedByMarkupsFilterEnabled = referencedByFilter.contains(ReferencedBy.MARKUPS).toSqlLong(),
                tagsByNameFilterEnabled = tagsFilter.isNotEmpty.toSqlLong(),
                tagsMatchingStrategy = tagsFilter.matchingStrategy.name,
                tagNames = tagsFilter.tagNames,
                tagNamesSize = tagsFilter.size.toLong(),
            ),
        )
    }

    /**
     * Deletes both the full image and the thumbnail binaries owned by this photo's uid string. The
     * photo row itself is left in place.
     */
    fun deleteBrdData(uid: GGPhotoUid) {
        binaryDataModelConsumerProvider
            .invoke()
            .deleteBinaries(
                ownerIds = listOf(uid.uidString),
                types = listOf(BinaryType.PHOTO, BinaryType.PHOTO_THUMBNAIL),
            )
    }

    /**
     * Queues a title change; the local row is written through updateTitle, not here.
     */
    override fun pushUpdateTitle(
        operationDescription: String,
        uid: GGPhotoUid,
        title: String,
    ): OperationUid {
        // The field to change is chosen by the GGPhotoFieldValue variant; the other push modify
        // methods differ only in this argument.
        val modifyOperation = ModifyGGPhotoOperation(
            operationDescription,
            uid,
            GGPhotoFieldValue.Title(title),
            this,
            projectFeatureFlagsStore.value,
            downloadSyncStateRepository,
        )
        pushOperationConsumerProvider.invoke().add(modifyOperation)
        return modifyOperation.uid
    }

    /**
     * A null locationId is a valid value, carried into the operation to clear the location.
     */
    override fun pushUpdateLocation(
        operationDescription: String,
        uid: GGPhotoUid,
        locationId: GGLocationUid?,
    ): OperationUid {
        val modifyOperation = ModifyGGPhotoOperation(
            operationDescription,
            uid,
            GGPhotoFieldValue.LocationId(locationId),
            this,
            projectFeatureFlagsStore.value,
            downloadSyncStateRepository,
        )
        pushOperationConsumerProvider.invoke().add(modifyOperation)
        return modifyOperation.uid
    }

    /**
     * Queues a change of the photo's referencer type as a modify operation.
     */
    override fun pushPhotoReferencerType(
        operationDescription: String,
        uid: GGPhotoUid,
        referencer: PhotoReferencerType,
    ): OperationUid {
        val modifyOperation = ModifyGGPhotoOperation(
            operationDescription,
            uid,
            GGPhotoFieldValue.PhotoReferencer(referencer),
            this,
            projectFeatureFlagsStore.value,
            downloadSyncStateRepository,
        )
        pushOperationConsumerProvider.invoke().add(modifyOperation)
        return modifyOperation.uid
    }

    /**
     * Unlike the create and modify operations, the delete operation gets neither the feature flags
     * nor the sync state repository.
     */
    override fun pushDeletePhoto(
        operationDescription: String,
        uid: GGPhotoUid,
    ): OperationUid {
        val deleteOperation = DeleteGGPhotoOperation(
            operationDescription,
            uid,
            this,
        )
        pushOperationConsumerProvider.invoke().add(deleteOperation)
        return deleteOperation.uid
    }

    /**
     * Writes the row through the generated upsert query, which is part of the Upsertable contract.
     */
    override fun upsert(item: GGPhoto) {
        photoQueries.upsert(item)
    }

    /**
     * Local write only; no push operation is queued.
     */
    fun updateTitle(uid: GGPhotoUid, title: String?) {
        photoQueries.updateTitle(uid = uid, title = title)
    }

    /**
     * Local write only; a null location clears the column.
     */
    fun updateLocation(uid: GGPhotoUid, location: GGLocationUid?) {
        photoQueries.updateLocation(uid = uid, locationId = location)
    }

    /**
     * Deletable entry point; same effect as deleteByUid.
     */
    override fun delete(key: GGPhotoUid) {
        deleteByUid(key)
    }

    /**
     * Recomputed on each read. When the project flag is off the result is always null, which every
     * caller in this class treats like ALL_ACCESS. When the flag is on, a missing permissions
     * record also gives null.
     */
    val permission: GGPhotoPermissionLevel?
        get() =
            if (
                projectFeatureFlagsStore.value.booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.SVN_PHOTO_PERMISSIONS_SYNC,
                )
            ) {
                permissionsRepository.getPermissions()?.permissionPolicyType
            } else {
                null
            }

    @Throws(CurrentUserDoesNotExistException::class)
    override fun fetchAll(): ListQuery<GGPhotoModel> {
        val permissions = permission
        // Restricted users get only the photos tied to their own user id; other levels and null
        // get every photo.
        val models = if (permissions != null && permissions != GGPhotoPermissionLevel.ALL_ACCESS) {
            ListQuery(
                photoCompositeQueries.fetchAllGGPhotosByAutodeskId(
                    globalObjectRepository.currentUserStore.requireCurrentUser().autodeskId,
                    mapper = ::ggPhotoModelMapper,
                ),
            )
        } else {
            ListQuery(
                photoCompositeQueries.fetchAllGGPhotos(
                    mapper = ::ggPhotoModelMapper,
                ),
            )
        }
        return models
    }

    /**
     * Puts a backslash before % and _, the LIKE wildcards, so that user text such as a_b% is sent
     * as a\_b\% and, given a backslash escape in the SQL, matched literally. Returns null for
     * null.
     */
    private fun escapePercentAndUnderscore(value: String?): String? {
        if (value == null) {
            return null
        }

        return value
            .replace("%", "\\%")
            .replace("_", "\\_")
    }

    /**
     * Accepts any list of uids; permission narrowing is not applied here or in fetchByUid.
     */
    override fun fetchByUids(uids: List<GGPhotoUid>): ListQuery<GGPhotoModel> =
        ListQuery(
            photoCompositeQueries.fetchGGPhotosByUids(
                uid = uids,
                mapper = ::ggPhotoModelMapper,
            ),
        )

    override fun fetchByUid(uid: GGPhotoUid): OneQuery<GGPhotoModel> {
        return OneQuery(
            photoCompositeQueries.fetchGGPhotoByUid(
                uid = uid,
                mapper = ::ggPhotoModelMapper,
            ),
        )
    }

    /**
     * Removes only the local photo row; owned binaries are removed separately through
     * deleteBrdData.
     */
    override fun deleteByUid(uid: GGPhotoUid) {
        photoQueries.delete(uid)
    }

    override fun deleteByUids(uids: List<GGPhotoUid>) {
        // Batching is left to chunkedTransaction, which hands each chunk to the list delete.
        chunkedTransaction(uids, photoQueries::deleteMany)
    }

    /**
     * Clears every local photo row in this project database.
     */
    override fun deleteAll() {
        photoQueries.deleteAll()
    }

    /**
     * Row mapper used by all photo queries in this class. A null stored image type stays null, and
     * any other value is unwrapped from DbEnum into PhotoImageType.
     */
    internal fun ggPhotoModelMapper(
        uid: GGPhotoUid,
        creatorId: OxygenUid,
        title: String?,
        userCreatedAt: AbsoluteDateTime,
        takenOn: AbsoluteDateTime?,
        latitude: Double?,
        longitude: Double?,
        imageType: DbEnum<PhotoImageType>?,
        isLocked: Boolean,
        locationId: GGLocationUid?,
        photoPath: String?,
        thumbnailPath: String?,
    ): GGPhotoModel = GGPhotoModel(
        uid = uid,
        creatorId = creatorId,
        title = title,
        userCreatedAt = userCreatedAt,
        takenOn = takenOn,
        latitude = latitude,
        longitude = longitude,
        imageType = imageType?.enumValue(),
        isLocked = isLocked,
        locationId = locationId,
        photoPath = photoPath,
        thumbnailPath = thumbnailPath,
    )

    /**
     * Builds each user model from an id and display name through ggPhotoDetailsUserMapper.
     */
    override fun selectAllProjectUsersOxygenIdDisplayName(): ListQuery<PhotoDetailsUserModel> =
        ListQuery(
            photoCompositeQueries.selectAllProjectUsersOxygenIdDisplayName(
                ::ggPhotoDetailsUserMapper,
            ),
        )

    /**
     * Row mapper from the user id and display name columns.
     */
    internal fun ggPhotoDetailsUserMapper(
        autodeskId: OxygenUid,
        name: String,
    ) = PhotoDetailsUserModel(

        autodeskId = autodeskId,
        name = name,
    )

    /**
     * The uid is passed as its raw string, because this query takes a string parameter rather than
     * a typed uid.
     */
    override fun selectAllSheetReferencesByPhotoUid(
        photoUid: GGPhotoUid,
    ): ListQuery<PhotoLinkedAnnotation> {
        return ListQuery(
            photoCompositeQueries.selectAllSheetReferencesByPhotoUid(
                photoUid = photoUid.uidString,
                mapper = ::ggPhotoLinkedAnnotationsUserMapper,
            ),
        )
    }

    /**
     * The markup uid is re-wrapped as an AnnotationUid through its uid string.
     */
    internal fun ggPhotoLinkedAnnotationsUserMapper(
        sheetUid: SheetUid?,
        sheetName: String?,
        markupUid: PlacementUid,
        createdAt: AbsoluteDateTime,
    ) = PhotoLinkedAnnotation(
        sheetUid = sheetUid,
        sheetName = sheetName,
        markupUid = AnnotationUid(markupUid.uidString),
        createdAt = createdAt,
    )

    /**
     * Returns plain uid strings, not typed GGPhotoUid values.
     */
    override fun selectAllPhotoUidsWithSheetReference(): ListQuery<String> =
        ListQuery(
            photoCompositeQueries.selectAllPhotoUidsWithSheetReference(),
        )

    /**
     * Sets the lock flag on the given rows locally; no push operation is queued.
     */
    override fun lockPhotosLocally(photoUids: List<GGPhotoUid>) {
        photoQueries.lock(photoUids)
    }

    /**
     * The binary uid and status are nullable in the mapper, so a photo with no matching binary
     * data still yields a model with nulls.
     */
    override fun fetchPhotoBinaryStatusModel(
        photoUid: GGPhotoUid,
    ): OneQuery<GGPhotoDownloadStatusModel> = OneQuery(
        photoCompositeQueries.fetchPhotoBinaryStatusModel(
            uid = photoUid,
            mapper = ::ggPhotoStatusMapper,
        ),
    )

    /**
     * Row mapper that passes the three columns straight into the status model.
     */
    internal fun ggPhotoStatusMapper(
        uid: GGPhotoUid,
        binaryUid: BinaryUid?,
        status: BinaryDownloadStatus?,
    ) = GGPhotoDownloadStatusModel(
        uid = uid,
        binaryUid = binaryUid,
        status = status,
    )

    /**
     * Row mapper for reference lookups; a null referenceType is kept as null.
     */
    internal fun ggPhotoReferecedItem(
        uid: GGPhotoUid,
        referenceType: String?,
    ) = GGPhotoReferencedModel(
        uid = uid,
        referencedBy = referenceType,
    )

    /**
     * Looks up reference rows for a batch of photo uids in a single query.
     */
    private fun fetchPhotoReferenceItemsByUids(photoUids: Collection<GGPhotoUid>) = ListQuery(
        photoCompositeQueries.getPhotoReferecedItemsByUid(photoUids = photoUids, mapper = ::ggPhotoReferecedItem),
        )

    /**
     * Runs the reference query right away through list(). Uids are de-duplicated first; if the
     * query returns several rows for one uid, associate keeps the last one.
     */
    private fun <T> getReferencedItems(items: List<T>, selector: (T) -> GGPhotoUid): Map<GGPhotoUid, String?> {
        return fetchPhotoReferenceItemsByUids(items.map(selector).toHashSet())
            .list()
            .associate { it.uid to it.referencedBy }
    }

    /**
     * Wraps the query so that the reference lookup runs each time the wrapped list is evaluated,
     * once per loaded page. The extra query therefore scales with the page size rather than with
     * the whole table.
     */
    private fun <T : Any> transformQueryWithReferencedItem(
        query: Query<T>,
        uidSelector: (T) -> GGPhotoUid,
        mapQueryResults: (T, Map<GGPhotoUid, String?>) -> GGPhotoModel,
    ): QuerySource<GGPhotoModel> {
        // The merge function receives each raw row together with the shared map for the page and
        // must return the final GGPhotoModel.
        return QuerySource.ListTransformQuerySource(query.asQuerySource()) { rawPhotoModels ->
            val referenceItems = getReferencedItems(rawPhotoModels) { uidSelector(it) }
            rawPhotoModels.map { mapQueryResults(it, referenceItems) }
        }
    }
}
