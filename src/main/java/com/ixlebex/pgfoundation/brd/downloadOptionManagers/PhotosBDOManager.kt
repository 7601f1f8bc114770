/*
 * Decides which photo-related binaries a project downloads and how many are enabled, based on the
 * project's photos download option and two feature flags. Each binary type is marked either as
 * following the option or as downloaded regardless of it. binaryModelsToDownload joins the
 * option-driven set with the always-downloaded set, while totalEnabledBinaryUids counts only
 * option-driven types. On BUILD projects, the gallery project flag blocks photos and thumbnails.
 * Time-based options turn a day count into a cutoff timestamp measured back from now.
 */
package com.ixlebex.pgfoundation.brd.downloadOptionManagers

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.downloadOptions.PhotosOption
import com.ixlebex.pgfoundation.models.binaryData.MutableBinaryDownloadStats
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository

internal class PhotosBDOManager(
    override val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository,
    override val binaryDataRepository: BinaryDataRepository,
    override val mutableBinaryDownloadStats: MutableBinaryDownloadStats,
    override val userFeatureFlagsStore: UserFeatureFlagsStore,
    override val projectType: ProjectType,
    override val pgfNetworkLogger: PgfNetworkLogger?,
    val projectFeatureFlagsStore: ProjectFeatureFlagsStore,
) : BDOManager {

    /**
     * Falls back to PhotosOption.toString() only when the class reports no simple name.
     */
    override val downloadOptionName: String = PhotosOption::class.simpleName ?: PhotosOption.toString()

    /**
     * Maps each photo binary type to whether the photos option governs it; false means the type is
     * downloaded whenever its status allows. The map is built once at construction, so the
     * thumbnail entry reflects the user flag as it was read then: with the flag on in a BUILD
     * project, PHOTO_THUMBNAIL maps to false and thumbnails bypass the option.
     */
    private val binaryTypeLeveragesDownloadOptionMap = mapOf(
        BinaryType.USER_PROFILE_PHOTO to false,
        BinaryType.PHOTO to true,
        BinaryType.PHOTO_THUMBNAIL to !shouldDownloadAllThumbnails,
    )

    /**
     * True for BUILD projects with the PHOTO_THUMBNAIL_IMPROVEMENTS_V1 flag. In that case all thumbnails are downloaded
     * regardless of the photos download option; otherwise thumbnails follow the photos download option.
     */
    internal val shouldDownloadAllThumbnails: Boolean get() = projectType == ProjectType.BUILD && userFeatureFlagsStore.booleanValueForUserFlag(
        IxleBexUserFeatureFlag.PHOTO_THUMBNAIL_IMPROVEMENTS_V1
    )

    /**
     * When true, photos and photo thumbnails are not downloaded.
     */
    internal val preventGalleryAccess: Boolean get() = projectType == ProjectType.BUILD && projectFeatureFlagsStore.booleanValueForProjectFlag(
        IxleBexProjectFeatureFlag.SVN_PHOTO_GALLERY_ACCESS)

    /**
     * Returns the option-driven set plus every binary of the option-ignoring types whose status is
     * in statusesCapableOfDownloading. Under the gallery block, the photo types are removed from
     * the ignoring set, so thumbnails that bypass the option are still excluded and only
     * USER_PROFILE_PHOTO remains.
     */
    override fun binaryModelsToDownload(): Set<CoreBinaryDataModel> {
        val binaryTypesIgnoringDownloadOptionAdjusted = if (preventGalleryAccess) {
            binaryTypesIgnoringDownloadOption.toMutableSet().apply {
                remove(BinaryType.PHOTO_THUMBNAIL)
                remove(BinaryType.PHOTO)
            }
        } else {
            binaryTypesIgnoringDownloadOption
        }

        return binaryUidsToDownloadForBinaryTypesLeveragingDownloadOption() +
            binaryDataRepository.uidsByTypeAndStatuses(binaryTypesIgnoringDownloadOptionAdjusted, statusesCapableOfDownloading).list().toSet()
    }

    private fun binaryUidsToDownloadForBinaryTypesLeveragingDownloadOption(): Set<CoreBinaryDataModel> {
        // The gallery block takes precedence over every photos option and yields an empty set.
        if (preventGalleryAccess) return emptySet()
        return when (projectBinaryDownloadOptionsRepository.selectPhotosOption()) {
            PhotosOption.NONE -> emptySet()
            PhotosOption.CREATED_WITHIN_LAST_7_DAYS -> {
                fetchAllBinaryUidsCapableOfDownloadingWithTimeBasedOption(TimeBasedPhotosOption.CREATED_WITHIN_LAST_7_DAYS)
            }
            PhotosOption.CREATED_WITHIN_LAST_14_DAYS -> {
                fetchAllBinaryUidsCapableOfDownloadingWithTimeBasedOption(TimeBasedPhotosOption.CREATED_WITHIN_LAST_14_DAYS)
            }
            PhotosOption.CREATED_WITHIN_LAST_30_DAYS -> {
                fetchAllBinaryUidsCapableOfDownloadingWithTimeBasedOption(TimeBasedPhotosOption.CREATED_WITHIN_LAST_30_DAYS)
            }
            PhotosOption.CREATED_WITHIN_LAST_60_DAYS -> {
                fetchAllBinaryUidsCapableOfDownloadingWithTimeBasedOption(TimeBasedPhotosOption.CREATED_WITHIN_LAST_60_DAYS)
            }
            PhotosOption.ALL -> {
                // ALL queries every option-driven type with no date limit.
                binaryDataRepository
                    .uidsByTypeAndStatuses(binaryTypesLeveragingDownloadOption, statusesCapableOfDownloading)
                    .list()
                    .toSet()
            }
            PhotosOption.ONLY_REFERENCED -> fetchAllReferencedBinariesUids()
        }
    }

    /**
     * Both views are recomputed from the map on each access, and together they split its keys into
     * two disjoint sets.
     */
    private val binaryTypesLeveragingDownloadOption
        get() = binaryTypeLeveragesDownloadOptionMap.filterValues { it == true }.keys

    private val binaryTypesIgnoringDownloadOption
        get() = binaryTypeLeveragesDownloadOptionMap.filterValues { it == false }.keys

    override fun totalEnabledBinaryUids(): Long {
        // The gallery block overrides every photos option, matching binaryModelsToDownload.
        if (preventGalleryAccess) return 0L
        // The cutoff matters only for the time-based options; the now() fallback for the other
        // options is never passed to a query.
        val referenceTimestamp = getTimeBasedPhotosOption(projectBinaryDownloadOptionsRepository.selectPhotosOption())?.let {
            AbsoluteDateTime(referenceTimestampFromTimeBasedOption(it))
        } ?: AbsoluteDateTime.now()
        // Counts cover only option-driven types, so always-downloaded types such as
        // USER_PROFILE_PHOTO are not part of this total.
        return when (projectBinaryDownloadOptionsRepository.selectPhotosOption()) {
            PhotosOption.NONE -> 0L
            PhotosOption.CREATED_WITHIN_LAST_7_DAYS,
            PhotosOption.CREATED_WITHIN_LAST_14_DAYS,
            PhotosOption.CREATED_WITHIN_LAST_30_DAYS,
            PhotosOption.CREATED_WITHIN_LAST_60_DAYS -> binaryDataRepository
                .countUidsByTypeAndStatuesCreatedAfterDate(binaryTypesLeveragingDownloadOption, referenceTimestamp, statusesCapableOfDownloading)
                .single()
                .toLong()
            PhotosOption.ALL -> totalPossibleBinaryUids()
            PhotosOption.ONLY_REFERENCED -> binaryDataRepository.countReferencedBinaries(
                binaryTypesLeveragingDownloadOption, statusesCapableOfDownloading
            ).single().toLong()
        }
    }

    /**
     * Counts every option-driven binary in a downloadable status, with no date or reference
     * filter; totalEnabledBinaryUids also uses it as the ALL total.
     */
    override fun totalPossibleBinaryUids(): Long {
        return binaryDataRepository.countTotalUidsByTypeAndStatues(binaryTypesLeveragingDownloadOption, statusesCapableOfDownloading).single()
    }

    /**
     * Returns option-driven binaries created after the cutoff; for example, 14 days selects those
     * created within the last 1,209,600,000 ms.
     */
    private fun fetchAllBinaryUidsCapableOfDownloadingWithTimeBasedOption(timeBasedPhotosOption: TimeBasedPhotosOption): Set<CoreBinaryDataModel> {
        val referenceTimestamp = AbsoluteDateTime(referenceTimestampFromTimeBasedOption(timeBasedPhotosOption))
        return binaryDataRepository
            .uidsByTypeAndStatuesCreatedAfterDate(binaryTypesLeveragingDownloadOption, referenceTimestamp, statusesCapableOfDownloading).list().toSet()
    }

    /**
     * Queries PHOTO and PHOTO_THUMBNAIL directly, so thumbnails are included here even when the
     * thumbnail flag has moved them out of the option-driven set.
     */
    private fun fetchAllReferencedBinariesUids(): Set<CoreBinaryDataModel> {
        return binaryDataRepository.refrencedBinaries(setOf(BinaryType.PHOTO, BinaryType.PHOTO_THUMBNAIL), statusesCapableOfDownloading).list().toSet()
    }

    override val downloadOptionSelection: String get() {
        return projectBinaryDownloadOptionsRepository.selectPhotosOption().toString()
    }

    companion object {
        /**
         * Equals 86,400,000, which fits in an Int.
         */
        const val MILLISECONDS_IN_ONE_DAY = 1000 * 60 * 60 * 24
    }

    internal fun referenceTimestampFromTimeBasedOption(option: TimeBasedPhotosOption): Long {
        // Converting to Long before multiplying avoids Int overflow: 60 days is 5,184,000,000 ms,
        // above the Int maximum of 2,147,483,647. For 7 days the cutoff is now minus 604,800,000
        // ms.
        return AbsoluteDateTime.now().unixMillis() - (option.numDays * MILLISECONDS_IN_ONE_DAY.toLong())
    }

    /**
     * Returns null for NONE, ALL and ONLY_REFERENCED, which carry no day count.
     */
    private fun getTimeBasedPhotosOption(photosOption: PhotosOption): TimeBasedPhotosOption? {
        return when (photosOption) {
            PhotosOption.CREATED_WITHIN_LAST_7_DAYS -> TimeBasedPhotosOption.CREATED_WITHIN_LAST_7_DAYS
            PhotosOption.CREATED_WITHIN_LAST_14_DAYS -> TimeBasedPhotosOption.CREATED_WITHIN_LAST_14_DAYS
            PhotosOption.CREATED_WITHIN_LAST_30_DAYS -> TimeBasedPhotosOption.CREATED_WITHIN_LAST_30_DAYS
            PhotosOption.CREATED_WITHIN_LAST_60_DAYS -> TimeBasedPhotosOption.CREATED_WITHIN_LAST_60_DAYS
            else -> null
        }
    }

    enum class TimeBasedPhotosOption(val numDays: Int) {
        CREATED_WITHIN_LAST_7_DAYS(7),
        CREATED_WITHIN_LAST_14_DAYS(14),
        CREATED_WITHIN_LAST_30_DAYS(30),
        CREATED_WITHIN_LAST_60_DAYS(60),
    }
}
