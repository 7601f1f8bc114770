/*
 * Pages a filtered, sorted photo query into a flat list of date sections and photo items for the
 * gallery. Each load builds a fresh query from queryArgs in getPagedQuery, clamps the page end
 * with getTopIndex, registers a load callback on that query and then calls loadAround(key). The
 * callback builds items from key up to the clamped end, placing a date header before a photo
 * wherever getDateHeader asks for one. lastPhotoOfPreviousPage carries the last photo of one page
 * into the next, so a day that spans a page boundary does not get a second header.
 */
package com.ixlebex.android.photos.photogallery

import androidx.paging.PageKeyedDataSource
import com.ixlebex.android.core.extensions.toPGFAbsoluteDateRange
import com.ixlebex.android.core.photos.DateType
import com.ixlebex.android.core.photos.PhotoListQueryArgs
import com.ixlebex.android.core.photos.toPgf
import com.ixlebex.android.core.photos.tags.toPgfTagsFilter
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.android.domain.extensions.toLocalDateTime
import com.ixlebex.android.domain.extensions.toPhotoModel
import com.ixlebex.android.photos.toLegacyPhoto
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel
import com.ixlebex.pgfoundation.feature.photos.repositories.CreatedBy
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.SortType
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * Keys are absolute indexes into the query. Values are typed Any because sections and photo items
 * share one list.
 */
class PhotosDataSource constructor(
    private val photoRepository: GGPhotoRepository,
    private val queryArgs: PhotoListQueryArgs = PhotoListQueryArgs(),
    private val projectUid: ProjectUid,
    private val loadingPageListener: Subject<Boolean>
) : PageKeyedDataSource<Int, Any>() {

    /**
     * Written at the end of every page build and read by getDateHeader while the next page is
     * built, so pages must be built in key order.
     */
    private var lastPhotoOfPreviousPage: PhotoGalleryItems.PhotoItem? = null
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Any>
    ) {
        try {
            // Tells observers a page is loading. It is set back to false when the page is
            // delivered or an exception is caught.
            loadingPageListener.onNext(true)

            val key = params.key
            val pagedQuery = getPagedQuery(params.requestedLoadSize)

            pagedQuery?.run {

                // End index is exclusive: key 40, load size 20 and count 50 give 50, while count
                // 70 gives 60.
                val topIndex = getTopIndex(key, params.requestedLoadSize, count)
                // The callback may fire for other indexes. Only the one that matches this page's
                // key builds and delivers the page.
                setLoadCallback { index ->

                    if (index == key) {
                        val result = ArrayList<Any>()

                        (key until topIndex).forEach { i: Int ->
                            get(i)?.let { current ->
                                val previous = if (i > 0) get(i - 1) else null
                                // The header is added before the photo so that a section comes
                                // ahead of the first photo of its day.
                                getDateHeader(
                                    i == 0,
                                    current,
                                    previous,
                                    lastPhotoOfPreviousPage
                                )?.run {
                                    result.add(this)
                                }
                                // Only valid references are kept on the photo item.
                                val relatedRefs =
                                    PhotoReferenceType.getValidReferences(current.referencedBy)

                                PhotoGalleryItems.PhotoItem(
                                    current.toPhotoModel().toLegacyPhoto(projectUid), relatedRefs
                                ).run {
                                    result.add(this)
                                }
                            }
                        }
                        // A null key ends forward paging. With count 70 and topIndex 60 the next
                        // key is 60; with count 60 it is null.
                        val nextKey = if (this.count > topIndex) topIndex else null

                        // lastRowId on the query is reset to 0 when the page came out empty and
                        // left unchanged otherwise.
                        lastRowId = if (result.isNotEmpty()) lastRowId else 0
                        // Each photo is added after its header, so a non-empty page always ends
                        // with a photo item.
                        lastPhotoOfPreviousPage = result.lastOrNull() as? PhotoGalleryItems.PhotoItem
                        loadingPageListener.onNext(false)
                        callback.onResult(result, nextKey)
                    }
                }
                // Triggers the query; the page reaches the paging library only through the
                // callback registered above.
                loadAround(key)
            }
        } catch (e: Exception) {
            // Any failure is logged, the loading signal is cleared and an empty last page is
            // delivered for this key.
            Timber.e(e)
            loadingPageListener.onNext(false)
            callback.onResult(emptyList(), null)
        }
    }

    /**
     * loadInitial passes null as the previous key, so the paging library never asks for earlier
     * pages.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Any>
    ) = Unit // Do nothing

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Any>
    ) {
        // The first page always starts at index 0, whatever initial key was requested.
        val key = 0
        val pagedQuery = getPagedQuery(params.requestedLoadSize)
        pagedQuery?.run {
            val topIndex = getTopIndex(key, params.requestedLoadSize, count)
            setLoadCallback { index ->
                if (index == key) {
                    val result = ArrayList<Any>()
                    (key until topIndex).forEach { i ->
                        get(i)?.let { current ->
                            val previous: GGPhotoModel? = if (i > 0) get(i - 1) else null
                            getDateHeader(i == 0, current, previous, lastPhotoOfPreviousPage)?.run {
                                result.add(this)
                            }
                            val relatedRefs =
                                PhotoReferenceType.getValidReferences(current.referencedBy)

                            PhotoGalleryItems.PhotoItem(
                                current.toPhotoModel().toLegacyPhoto(projectUid),
                                relatedRefs
                            ).run {
                                result.add(this)
                            }
                        }
                    }
                    val nextKey = if (count > topIndex) topIndex else null
                    lastRowId = if (result.isNotEmpty()) lastRowId else 0
                    lastPhotoOfPreviousPage = result.lastOrNull() as? PhotoGalleryItems.PhotoItem
                    // Null previous key disables backward loading. nextKey works as in loadAfter.
                    callback.onResult(result, null, nextKey)
                }
            }
            loadAround(key)
        }
    }

    /**
     * Builds a page the same way as loadAfter but hands it to a plain lambda and sends no loading
     * signal.
     */
    private fun loadNext(key: Int, loadSize: Int, callback: (result: ArrayList<Any>, nextKey: Int?) -> Unit) {
        val pagedQuery = getPagedQuery(loadSize)
        pagedQuery?.run {
            val topIndex = getTopIndex(key, loadSize, count)
            setLoadCallback { index ->
                if (index == key) {
                    val result = ArrayList<Any>()
                    (key until topIndex).forEach { i ->
                        get(i)?.let { current ->
                            val previous: GGPhotoModel? = if (i > 0) get(i - 1) else null
                            getDateHeader(i == 0, current, previous, lastPhotoOfPreviousPage)?.run {
                                result.add(this)
                            }
                            val relatedRefs = PhotoReferenceType.getValidReferences(current.referencedBy)

                            PhotoGalleryItems.PhotoItem(
                                current.toPhotoModel().toLegacyPhoto(projectUid),
                                relatedRefs
                            ).run {
                                result.add(this)
                            }
                        }
                    }
                    val nextKey = if (count > topIndex) topIndex else null
                    lastRowId = if (result.isNotEmpty()) lastRowId else 0
                    lastPhotoOfPreviousPage = result.lastOrNull() as? PhotoGalleryItems.PhotoItem
                    callback(result, nextKey)
                }
            }
            loadAround(key)
        }

    }
    /**
     * Builds a new repository query on every call, using loadSize as the page size.
     */
    private fun getPagedQuery(loadSize: Int): PagingQueryDataSource<GGPhotoModel>? {
        // Only one of the two date ranges is set, chosen by dateType; the other stays null.
        val takenOnRange = if (queryArgs.dateType == DateType.TAKEN_ON) queryArgs.filters.dateRange.toPGFAbsoluteDateRange() else null
        val addedOnRange = if (queryArgs.dateType == DateType.ADDED_ON) queryArgs.filters.dateRange.toPGFAbsoluteDateRange() else null
        val imageTypes = queryArgs.filters.imageTypes
        val sortType = queryArgs.sortType
        val isAscending = queryArgs.isAscending
        val searchQuery = queryArgs.searchQuery
        val takenBy = queryArgs.filters.createdBy
        val tagsFilter = queryArgs.filters.tagsFilter
        val locationUids = queryArgs.filters.locationIds
        // A user filter is only applied when createdBy lists user ids; any other createdBy sends
        // an empty list.
        val userUids = if (takenBy is CreatedBy.UserIds) {
            takenBy.ids
        } else emptyList()
        val relationTypes = queryArgs.filters.referencedBy.toPgf()
        val pgfTagsFilter = tagsFilter.toPgfTagsFilter()

        val pagedQuery = photoRepository.fetchPhotoGalleryPaginated(
            takenOnRange,
            addedOnRange,
            imageTypes = imageTypes,
            createdByUserIds = userUids,
            locatedIn = locationUids,
            sortType = sortType,
            isAscending = isAscending,
            referencedByFilter = relationTypes,
            searchQuery = searchQuery,
            tagsFilter = pgfTagsFilter,
            pageSize = loadSize
        )

        return pagedQuery
    }

    /**
     * Returns a section to place before currentPhoto, or null when the photo continues the day
     * already shown. Sorting by title never yields headers.
     */
    fun getDateHeader(
        isFirstElement: Boolean,
        currentPhoto: GGPhotoModel,
        previousPhoto: GGPhotoModel?,
        lastPhotoPreviousPage: PhotoGalleryItems.PhotoItem?
    ): PhotoGalleryItems.Section? {
        return when (queryArgs.sortType) {
            SortType.TAKEN_ON_DATE -> {
                // Taken-on sorting falls back to the creation time when a photo has no taken-on
                // time.
                val currentTime = currentPhoto.takenOn?.instant ?: currentPhoto.userCreatedAt.instant
                val previousTime  = previousPhoto?.takenOn?.instant ?: previousPhoto?.userCreatedAt?.instant

                val lastPhotoPreviousPagePhoto = lastPhotoPreviousPage?.photo?.takenOn
                        ?: lastPhotoOfPreviousPage?.photo?.userCreatedAt

                // A header is considered for the first item overall, when there is no previous
                // photo, or when the previous photo is on a different local day.
                if (isFirstElement || previousTime == null || previousTime.toLocalDateTime()?.toLocalDate() != currentTime.toLocalDateTime().toLocalDate()) {
                    // With no previous photo but a last photo from the prior page, a header is
                    // only added if that photo is on a different local day. Two photos on the same
                    // day, split across a page boundary, therefore share one header.
                    if (previousPhoto == null && lastPhotoPreviousPage != null) {
                        if (lastPhotoPreviousPagePhoto?.toLocalDateTime()?.toLocalDate() != currentTime.toLocalDateTime().toLocalDate()) {
                            PhotoGalleryItems.Section(currentTime.toDisplayString())
                        } else null
                    } else {
                        PhotoGalleryItems.Section(currentTime.toDisplayString())
                    }
                } else null
            }
            SortType.ADDED_ON_DATE -> {
                val currentTime = currentPhoto.userCreatedAt.instant
                val previousTime = previousPhoto?.userCreatedAt?.instant
                val lastScreenPhoto = lastPhotoPreviousPage?.photo?.userCreatedAt
                // Same rule as the taken-on case, but it uses only creation times.
                if (isFirstElement || previousTime == null || previousTime.toLocalDateTime()?.toLocalDate() != currentTime.toLocalDateTime().toLocalDate()) {
                    // Here a missing previous time, rather than a missing previous photo, triggers
                    // the comparison with the prior page's last photo.
                    if (previousTime == null && lastScreenPhoto != null) {
                        if (lastScreenPhoto.toLocalDateTime().toLocalDate() != currentTime.toLocalDateTime().toLocalDate()) {
                            PhotoGalleryItems.Section(currentPhoto.userCreatedAt.instant.toDisplayString())
                        } else null
                    } else {
                        PhotoGalleryItems.Section(currentPhoto.userCreatedAt.instant.toDisplayString())
                    }
                } else null
            }
            SortType.TITLE -> null
        }
    }

    /**
     * Returns the smaller of key + loadSize and dataSize: key 90, load size 20 and size 100 give
     * 100.
     */
    private fun getTopIndex(key: Int, loadSize: Int, dataSize: Int): Int {
        return if (key + loadSize <= dataSize) key + loadSize else dataSize
    }
}
