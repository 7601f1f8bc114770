/*
 * Reads and writes project photos, sending each call to one of two backing stores by the injected
 * projectMode: Build projects use pgfGGPhotoRepo with GGPhotoUid keys, and Ixlebex projects use
 * pgfPhotoRepo with PhotoUid keys. Reads return reactive streams (Flow or Flowable). These streams
 * are converted either to PhotoModel or to legacy Photo objects tagged with this repository's
 * projectUid. Create, title, delete and location writes also record a sync operation. They build
 * its description text with syncOperationStringProvider and getImageTypeName, then pass it to
 * pushItemFactory or to a GG push call. The Ixlebex-only methods call error() in Build mode, so
 * they throw IllegalStateException there.
 */
package com.ixlebex.android.dmodel.repository

import android.content.Context

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.extensions.toPGFAbsoluteDateRange
import com.ixlebex.android.core.photos.DateType
import com.ixlebex.android.core.photos.PhotoListQueryArgs
import com.ixlebex.android.core.photos.toPgf
import com.ixlebex.android.core.photos.tags.toPgfTagsFilter
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.dao.ReferenceDao
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.di.SqliteMaxVariableNumber
import com.ixlebex.android.domain.extensions.toAnalyticsLibImageType
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.android.domain.extensions.toPhotoModel
import com.ixlebex.android.domain.extensions.toPhotoModelFlowableList
import com.ixlebex.android.domain.extensions.toPhotoModelOptional
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.model.toPgfPhotoDetailModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.extensions.toPgdbFlowableList
import com.ixlebex.android.extensions.toPgdbOptional
import com.ixlebex.android.extensions.toPGDB
import com.ixlebex.android.extensions.toPhotoDetailModel
import com.ixlebex.android.extensions.toPhotoModel
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.android.photos.extensions.createGGPhoto
import com.ixlebex.android.photos.toLegacyPhoto
import com.ixlebex.android.photos.toLegacyPhotoFlowableList
import com.ixlebex.android.photos.toLegacyPhotoOptional
import com.ixlebex.android.push.PushItemFactory
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.admin.CurrentUserDoesNotExistException
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.feature.photos.repositories.CreatedBy
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository as PgfPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.SortType
import com.ixlebex.pgfoundation.utility.Optional
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.squareup.anvil.annotations.ContributesBinding

import io.reactivex.Completable
import io.reactivex.Flowable

import java.io.IOException
import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlowable

import timber.log.Timber
import javax.inject.Inject

/**
 * Dagger and Anvil keep one instance per ProjectScope and bind it wherever a PhotoModelRepository
 * is injected, so every field below is tied to one project.
 */
@ProjectScope
@ContributesBinding(
    scope = ProjectScope::class,
    boundType = PhotoModelRepository::class
)
/**
 * maxChunkSize caps how many uids go into one Ixlebex query in photos(). appContext supplies the
 * localized strings used in sync operation descriptions.
 */
class PhotoRepository @Inject constructor(
    val projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val pgfPhotoRepo: PgfPhotoRepository,
    val pgfGGPhotoRepo: GGPhotoRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val preferences: Preferences,
    private val referenceDao: ReferenceDao,
    private val pushItemFactory: PushItemFactory,
    @SqliteMaxVariableNumber private val maxChunkSize: Int,
    @AppContext private val appContext: Context,
    private val fileSystem: FileSystem,
    private val photoUtils: PhotoModelUtils,
    private val analytics: ProjectAnalyticsFacade,
    private val syncOperationStringProvider: SyncOperationStringProvider
) : PhotoModelRepository {

    /**
     * Compares against uidString and only logs on a mismatch. It never throws, so callers go on
     * and write the entity whatever project it claims.
     */
    private fun ensureCorrectProjectUid(projectUid: String) {
        if (!projectUid.equals(this.projectUid.uidString)) {
            Timber.e(
                "Mismatched Project UID between repository and entity: Entity=$projectUid Repository:${this.projectUid}"
            )
        }
    }

    /**
     * Each uid string is wrapped in the mode's typed uid. flowList turns the query into a Flow
     * that re-emits when the rows change, and each emission is converted to PhotoModel.
     */
    override fun fetchPhotoModelsByUids(
        uids: List<String>,
        includeDeleted: Boolean
    ): Flow<List<PhotoModel>> {
        // Build mode ignores includeDeleted. Ixlebex drops hidden photos unless includeDeleted is
        // true.
        return when (projectMode) {
            ProjectMode.BUILD -> {
                pgfGGPhotoRepo
                    .fetchByUids(uids.map { GGPhotoUid(it) })
                    .flowList()
                    .toPhotoModelFlowableList()
            }
            ProjectMode.IXLEBEX -> {
                pgfPhotoRepo
                    .fetchByUids(uids.map(::PhotoUid))
                    .flowList()
                    .map { if (includeDeleted) it else it.filter { photo -> !photo.isHidden } }
                    .toPhotoModelFlowableList()
            }
        }
    }

    /**
     * Converts to a legacy Photo tagged with this projectUid and delegates, so both entry points
     * share title defaulting, creator stamping and push.
     */
    override fun create(photoModel: PhotoModel, referencer: PhotoReferencerType?) {
        create(photoModel.toLegacyPhoto(projectUid), referencer)
    }

    /**
     * The photo is mutated before it is converted to a model, because the model and the push item
     * must carry the defaulted title and the creator id.
     */
    fun create(photo: Photo, referencer: PhotoReferencerType? = null) {
        ensureCorrectProjectUid(photo.projectUid)
        // A null title or one of only spaces, for example "  ", is replaced by a generated default
        // built from uid, image type, takenOn and userCreatedAt.
        if (photo.title.isNullOrBlank()) {
            photo.title = photoUtils.generateDefaultTitle(
                photoUid = photo.uid,
                photoImageType = photo.imageType,
                takenOn = photo.takenOn?.let { AbsoluteDateTime(it) },
                userCreatedAt = AbsoluteDateTime(photo.userCreatedAt)
            )
        }
        // Always overwrites the creator with the signed-in user from preferences. It becomes null
        // when no user id is stored.
        photo.creatorOxygenId = preferences.oxygenUserId?.let { OxygenUid(it) }
        val photoModel = photo.toPhotoModel(projectMode)
        val imageTypeName = getImageTypeName(photoModel)
        // The description uses the title after defaulting, so it never shows a blank title.
        val addObjectString = syncOperationStringProvider.getAddObjectString(imageTypeName, photo.title.toString())
        // The branch follows the model subtype produced by toPhotoModel(projectMode), not
        // projectMode itself.
        when (photoModel) {
            is PhotoModel.PG -> {
                // The row is upserted locally first, then the push item is queued so the change is
                // synced later.
                pgfPhotoRepo.upsert(listOf(photoModel.toPgfPhotoDetailModel()))
                pushItemFactory.addProjectPhoto(addObjectString, projectMode, photo)
            }
            is PhotoModel.GG -> {
                // Throws IllegalArgumentException before anything is written when a GG photo has
                // no referencer.
                requireNotNull(referencer) { "referencer must not be null for Build projects" }
                createGGPhoto(
                    photoModel,
                    referencer,
                    projectUid,
                    pgfGGPhotoRepo,
                    binaryResourceDownloader,
                    fileSystem,
                    addObjectString
                )
            }
        }
    }

    /**
     * Ixlebex has nothing to lock and completes at once. The Build lock runs only when the
     * Completable is subscribed.
     */
    fun lock(photoUids: List<String>) = when (projectMode) {
        ProjectMode.BUILD -> Completable.fromAction {
            pgfGGPhotoRepo.lockPhotosLocally(photoUids.map { GGPhotoUid(it) })
        }
        ProjectMode.IXLEBEX -> Completable.complete()
    }

    /**
     * create runs only when the Completable is subscribed, and again on each subscription. It
     * passes no referencer, so the default null is used.
     */
    fun createAsync(photo: Photo) = Completable.fromAction { create(photo) }

    /**
     * An empty or blank title resets the photo to its generated default title.
     */
    override fun updateTitle(photo: PhotoModel, title: String?) {
        val newTitle = if (title.isNullOrBlank()) {
            photoUtils.generateDefaultTitle(
                photo.stringUid(),
                photo.imageType,
                photo.takenOn,
                photo.userCreatedAt
            )
        } else {
            title
        }
        // The analytics event is logged on every call, before the change check, so unchanged
        // titles are counted too.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.PhotoTitleUpdate(AnalyticsLibUid(photo.stringUid()), photo.imageType.toAnalyticsLibImageType())
        )
        // Example: a blank title whose generated default equals the current title writes nothing
        // and pushes nothing.
        if (newTitle != photo.title) {
            val imageTypeName = getImageTypeName(photo)
            val fieldTitle = appContext.getString(R.string.photos_operation_description_title)
            val notes = syncOperationStringProvider.getEditObjectOnObjectString(
                fieldTitle, imageTypeName, photo.title.toString())
            when (photo) {
                is PhotoModel.PG -> {
                    // The copy carries the new title. It is saved locally without a push, and then
                    // exactly one update push item is queued for it.
                    val legacyPhoto = photo.copy(title = newTitle).toLegacyPhoto(projectUid)
                    insertOrUpdateWithoutPush(legacyPhoto)
                    pushItemFactory.updatePhoto(notes, projectMode, legacyPhoto)
                }
                is PhotoModel.GG -> pgfGGPhotoRepo.pushUpdateTitle(
                    notes,
                    photo.uid,
                    newTitle
                )
            }
        }
    }

    /**
     * Only GG photos are updated. Ixlebex photos just get the analytics event, and the event is
     * logged even when the location is the same.
     */
    override fun updateLocation(photo: PhotoModel, locationId: GGLocationUid?) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.PhotoLocationUpdate(AnalyticsLibUid(photo.stringUid()), photo.imageType.toAnalyticsLibImageType())
        )
        when (photo) {
            is PhotoModel.GG -> {
                val imageTypeName = getImageTypeName(photo)
                val fieldTitle = appContext.getString(R.string.photos_operation_description_location)
                // The description quotes the photo's current title.
                val notes = syncOperationStringProvider.getEditObjectOnObjectString(
                    fieldTitle, imageTypeName, photo.title.toString())
                // Nothing is pushed when the location is unchanged, including when both values are
                // null.
                if (photo.locationId != locationId) {
                    pgfGGPhotoRepo.pushUpdateLocation(
                        notes,
                        photo.uid,
                        locationId
                    )
                }
            }
            is PhotoModel.PG -> Unit
        }
    }

    /**
     * Upserts every photo in one call without queuing push items. Build mode throws
     * IllegalStateException.
     */
    fun insertOrUpdateWithoutPush(photos: Collection<Photo>) {
        when (projectMode) {
            ProjectMode.BUILD -> error("Shouldn't call this method in GG")
            ProjectMode.IXLEBEX -> {
                pgfPhotoRepo.upsert(photos.map(Photo::toPhotoDetailModel))
            }
        }
    }

    /**
     * Single-photo form of the overload above: same upsert without a push, and same
     * IllegalStateException in Build mode.
     */
    fun insertOrUpdateWithoutPush(photo: Photo) {
        when (projectMode) {
            ProjectMode.BUILD -> error("Shouldn't call this method in GG")
            ProjectMode.IXLEBEX -> {
                pgfPhotoRepo.upsert(listOf(photo.toPhotoDetailModel()))
            }
        }
    }

    /**
     * The delete description is built before the row is changed, while the title is still
     * readable.
     */
    fun delete(photo: Photo) {
        ensureCorrectProjectUid(photo.projectUid)
        val imageTypeName = getImageTypeName(photo.toPhotoModel(projectMode))
        val notes = syncOperationStringProvider.getDeleteObjectString(imageTypeName, photo.title.toString())
        when (projectMode) {
            // Build deletes through the GG repository. No pushItemFactory call is made in this
            // branch.
            ProjectMode.BUILD -> pgfGGPhotoRepo.deleteByUid(GGPhotoUid(photo.uid))
            ProjectMode.IXLEBEX -> {
                // A photo still referenced in referenceDao is soft-deleted: it is marked deleted
                // and upserted, so referencing rows keep a target. Otherwise the row is removed.
                if (referenceDao.hasReferences(photo.projectUid, AssetReference.AssetType.PHOTO, photo.uid)) {
                    photo.markDeleted()
                    insertOrUpdateWithoutPush(photo)
                } else {
                    pgfPhotoRepo.deleteByUid(PhotoUid(photo.uid))
                }
                // The delete push item is queued in both Ixlebex branches, whether the delete was
                // soft or hard.
                pushItemFactory.deletePhoto(notes, projectMode, photo)
            }
        }
    }

    /**
     * Builds one gallery query from the query args and returns a stream that re-emits when the
     * results change.
     */
    fun projectPhotoModels(
        queryArgs: PhotoListQueryArgs = PhotoListQueryArgs()
    ): Flowable<List<PhotoModel>> {
        return with(queryArgs) {
            // Only one date range is used, chosen by dateType. Example: with TAKEN_ON,
            // takenOnRange holds the filter range and addedOnRange is null.
            val takenOnRange =
                if (dateType == DateType.TAKEN_ON) this.filters.dateRange.toPGFAbsoluteDateRange() else null
            val addedOnRange =
                if (dateType == DateType.ADDED_ON) this.filters.dateRange.toPGFAbsoluteDateRange() else null

            val imageType = this.filters.imageTypes
            val sortBy = sortType
            val sortAsc = isAscending
            val search = searchQuery
            val createdBy = this.filters.createdBy

            val tags = this.filters.tagsFilter
            val locations = this.filters.locationIds

            when (projectMode) {
                ProjectMode.BUILD -> {
                    // Build projects only support filtering by user ids
                    val creators = createdBy?.let {
                        // check throws IllegalStateException when createdBy is any CreatedBy other
                        // than UserIds. A null createdBy becomes an empty creator list.
                        check(it is CreatedBy.UserIds)
                        it.ids
                    } ?: emptyList()
                    val referencedBy = this.filters.referencedBy.toPgf()
                    val tagsFilter = tags.toPgfTagsFilter()
                    pgfGGPhotoRepo.fetchPhotoGalleryPhotos(
                        takenOnRange,
                        addedOnRange,
                        imageType,
                        creators,
                        locations,
                        sortBy,
                        sortAsc,
                        referencedBy,
                        search,
                        tagsFilter
                    ).flowableList().toPhotoModelFlowableList()
                }
                ProjectMode.IXLEBEX -> {
                    // The Ixlebex query takes createdBy as is and filters by sheets and source.
                    // Location and referencedBy filters are not applied here.
                    val source = queryArgs.types
                    // Sheet uid strings become a set of SheetUid, so duplicate ids are passed only
                    // once.
                    val sheets = this.filters.sheetUids
                        .map(::SheetUid)
                        .toSet()
                    val tagsFilter = tags.toPgfTagsFilter()
                    pgfPhotoRepo.fetchPhotoGalleryPhotos(
                        takenOnRange,
                        addedOnRange,
                        imageType,
                        createdBy,
                        sheets,
                        sortBy,
                        sortAsc,
                        search,
                        source,
                        tagsFilter
                    ).flowableList().toPhotoModelFlowableList()
                }
            }
        }
    }

    /**
     * Same query as projectPhotoModels, with each model converted to a legacy Photo tagged with
     * this projectUid.
     */
    fun projectPhotos(
        queryArgs: PhotoListQueryArgs = PhotoListQueryArgs()
    ): Flowable<List<Photo>> {
        return projectPhotoModels(queryArgs)
            .map { photoModelList ->
                photoModelList.map { photoModel ->
                    photoModel.toLegacyPhoto(projectUid)
                }
            }
    }

    /**
     * Build runs one query for all uids. Ixlebex splits the uids into chunks of at most
     * maxChunkSize, one query per chunk, to stay within the SQLite variable limit. Example: 2500
     * uids with a size of 999 run three queries, of 999, 999 and 502 uids.
     */
    fun photos(photoUids: List<String>): Flowable<List<Photo>> {
        return when (projectMode) {
            ProjectMode.BUILD -> {
                pgfGGPhotoRepo.fetchByUids(photoUids.map(::GGPhotoUid)).flowableList()
                    .toPhotoModelFlowableList()
                    .toLegacyPhotoFlowableList(projectUid)
            }
            ProjectMode.IXLEBEX -> {
                val photoFlowables = photoUids.chunked(maxChunkSize) { uids ->
                    pgfPhotoRepo.fetchByUids(uids.map(::PhotoUid)).flowableList()
                        .toPgdbFlowableList(projectUid)
                }
                when {
                    // An empty list emits one empty list directly instead of combining zero
                    // sources.
                    photoUids.isEmpty() -> Flowable.just(emptyList<Photo>())
                    else -> Flowable.combineLatest(photoFlowables) { combined ->
                        combined.map { it as List<Photo> }
                            .flatten()
                    }.map { list -> list.sortedByDescending { it.createdAt } }
                }
            }
        }
    }

    /**
     * groupByTo with mutableMapOf keeps keys in order of first appearance, so groups follow the
     * query's sort order.
     */
    fun projectPhotosMap(
        queryArgs: PhotoListQueryArgs = PhotoListQueryArgs()
    ): Flowable<Map<String, List<Photo>>> {
        return projectPhotos(queryArgs).map { photos ->
            photos.groupByTo(mutableMapOf()) { photo ->
                when (queryArgs.sortType) {
                    // The group key is the taken-on date, or userCreatedAt when takenOn is null.
                    // Sorting by title puts every photo under the single key "".
                    SortType.TAKEN_ON_DATE -> photo.takenOn?.toDisplayString()
                        ?: photo.userCreatedAt.toDisplayString()
                    SortType.ADDED_ON_DATE -> photo.userCreatedAt.toDisplayString()
                    SortType.TITLE -> ""
                }
            }
        }
    }

    /**
     * Always counts through pgfGGPhotoRepo, whatever projectMode is, and returns synchronously. A
     * null result counts as 0.
     */
    fun getPhotosCount(
        queryArgs: PhotoListQueryArgs = PhotoListQueryArgs()
    ): Long {
        return with(queryArgs) {
            val takenOnRange =
                if (dateType == DateType.TAKEN_ON) filters.dateRange.toPGFAbsoluteDateRange() else null
            val addedOnRange =
                if (dateType == DateType.ADDED_ON) filters.dateRange.toPGFAbsoluteDateRange() else null

            val imageType = filters.imageTypes
            val sortBy = sortType
            val sortAsc = isAscending
            val search = searchQuery
            val createdBy = filters.createdBy

            val tags = filters.tagsFilter
            val locations = filters.locationIds

            // Like the Build gallery query, only CreatedBy.UserIds is accepted; any other type
            // fails check.
            val creators = createdBy?.let {
                check(it is CreatedBy.UserIds)
                it.ids
            } ?: emptyList()

            val referencedBy = filters.referencedBy.toPgf()
            val tagsFilter = tags.toPgfTagsFilter()
            pgfGGPhotoRepo.getPhotosCount(
                takenOnRange,
                addedOnRange,
                imageType,
                creators,
                locations,
                sortBy,
                sortAsc,
                referencedBy,
                search,
                tagsFilter
            ).maybe() ?: 0L
        }
    }

    /**
     * A missing row is emitted as an empty Optional, and the stream carries on. fetchByUid instead
     * fails the stream.
     */
    fun fetchOptionalOneByUid(uid: String): Flowable<Optional<Photo>> {
        return when (projectMode) {
            ProjectMode.BUILD -> pgfGGPhotoRepo.fetchByUid(GGPhotoUid(uid)).flowableOptional()
                .map { optional -> optional.toPhotoModelOptional().toLegacyPhotoOptional(projectUid) }
            ProjectMode.IXLEBEX -> pgfPhotoRepo.fetchByUid(PhotoUid(uid)).flowableOptional()
                .map { optional -> optional.toPgdbOptional(projectUid) }
        }
    }

    /**
     * Blocks on the first emission of the source query, so it must not run on a thread that may
     * not block. The copies are returned but not saved here.
     */
    fun createPhotoCopiesWithAssets(
        newProjectUid: ProjectUid,
        photoUids: List<String>,
        userEmail: String
    ): List<Photo> {
        // Returning early skips the blocking query for an empty list.
        if (photoUids.isEmpty()) {
            return emptyList()
        }
        // Goes through fetchByUidsIncludingDeleted, so hidden photos are copied too, and Build
        // mode throws IllegalStateException.
        val photos = fetchByUidsIncludingDeleted(photoUids).blockingFirst()

        return createPhotoCopies(photos)
            .mapNotNull { photo ->
                ensureCorrectProjectUid(photo.projectUid)
                // Files are resolved before the uid and project change, while the file items still
                // point at the source photo's files.
                val sourceFile = fileSystem.getLocalFile(photo.sourceFileItem)
                val thumbFile = fileSystem.getLocalFile(photo.thumbFileItem)

                // File must be set with a new source/thumb fileItem
                //  based on the new photo.uid and photo.projectUid
                photo.apply {
                    // Each copy gets a fresh random uid, so pasting into the same project never
                    // collides with the source row.
                    setUid(UUID.randomUUID().toString())
                    projectUid = newProjectUid.uidString
                    this.userEmail = userEmail
                }

                // If either file copy throws IOException the photo is left out of the result.
                // Other exceptions propagate and abort the whole call.
                try {
                    FileHelper.copy(sourceFile, fileSystem.createLocalFile(photo.sourceFileItem))
                    FileHelper.copy(thumbFile, fileSystem.createLocalFile(photo.thumbFileItem))
                    photo
                } catch (e: IOException) {
                    Timber.i("Something wrong happened when copying the source photo to newly pasted photo.")
                    null
                }
            }
    }

    /**
     * Deep-copies each photo by writing it to JSON and reading it back, so later changes to the
     * copy leave the source object untouched. Photos that fail the round trip are dropped, so the
     * output may be shorter than the input.
     */
    private fun createPhotoCopies(photos: List<Photo>): List<Photo> {
        return photos.mapNotNull { photo ->
            try {
                ensureCorrectProjectUid(photo.projectUid)
                JsonHelper.getMapper().readValue(photo.toJSON(), Photo::class.java)
            } catch (e: IOException) {
                Timber.i("Unable to copy photo")
                null
            }
        }
    }

    /**
     * When the row is missing, NoSuchElementException is thrown inside map, which ends the stream
     * with an error. This also happens if the row is deleted while the stream is being observed.
     */
    fun fetchByUid(uid: String): Flowable<Photo> {
        return when (projectMode) {
            ProjectMode.BUILD -> pgfGGPhotoRepo
                .fetchByUid(GGPhotoUid(uid))
                .flowableOptional()
                .map {
                    when (it) {
                        Optional.None -> throw NoSuchElementException("GGPhotoModel[uid=$uid] doesn't exist in the database")
                        is Optional.Some -> it.item.toPhotoModel().toLegacyPhoto(projectUid)
                    }
                }
            ProjectMode.IXLEBEX -> pgfPhotoRepo
                .fetchByUid(PhotoUid(uid))
                .flowableOptional()
                .map {
                    when (it) {
                        Optional.None -> throw NoSuchElementException("PhotoDetailModel[uid=$uid] doesn't exist in the database")
                        is Optional.Some -> it.item.toPGDB(projectUid)
                    }
                }
        }
    }

    @Throws(CurrentUserDoesNotExistException::class)
    fun fetchAll(): Flowable<List<Photo>> {
        return when (projectMode) {
            // Returns the whole table for the project mode, re-emitted as rows change, with no
            // filtering in either branch.
            ProjectMode.BUILD -> pgfGGPhotoRepo.fetchAll().flowableList().toPhotoModelFlowableList()
                .toLegacyPhotoFlowableList(projectUid)
            ProjectMode.IXLEBEX -> pgfPhotoRepo.fetchAll().flowableList().toPgdbFlowableList(projectUid)
        }
    }

    fun fetchByUidsIncludingDeleted(uids: List<String>): Flowable<List<Photo>> {
        return when (projectMode) {
            // Build projects reject this with IllegalStateException. In Ixlebex mode hidden
            // photos are included, because no filter is applied.
            ProjectMode.BUILD -> error("Shouldn't call this method in GG")
            ProjectMode.IXLEBEX -> pgfPhotoRepo
                .fetchByUids(uids.map(::PhotoUid))
                .flowableList()
                .toPgdbFlowableList(projectUid)
        }
    }

    /**
     * Works in both modes by adapting the coroutine Flow from fetchPhotoModelsByUids to Flowable
     * and converting each model to a legacy Photo.
     */
    fun fetchByUids(uids: List<String>): Flowable<List<Photo>> {
        return fetchPhotoModelsByUids(uids)
            .asFlowable()
            .map { photoModels -> photoModels.map { it.toLegacyPhoto(projectUid) } }
    }

    /**
     * Hides every Ixlebex photo whose uid is not in excludedUids. Build mode throws
     * IllegalStateException.
     */
    fun markAsHiddenExcludingUids(excludedUids: List<String>) {
        when (projectMode) {
            ProjectMode.BUILD -> error("Shouldn't call this method in GG")
            ProjectMode.IXLEBEX -> {
                pgfPhotoRepo.markAsHiddenExcludingUids(excludedUids.map(::PhotoUid))
            }
        }
    }

    /**
     * VIDEO maps to the localized video label, and every other image type maps to the photo label.
     */
    private fun getImageTypeName(photo: PhotoModel): String {
        val resource = if (photo.imageType == PhotoImageType.VIDEO)
            R.string.photos_operation_description_video else
            R.string.photos_operation_description_photo
        return appContext.getString(resource)
    }
}
