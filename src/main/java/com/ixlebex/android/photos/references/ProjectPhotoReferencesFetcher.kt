package com.ixlebex.android.photos.references

import com.ixlebex.android.core.extensions.toPGFAbsoluteDateRange
import com.ixlebex.android.core.photos.DateType
import com.ixlebex.android.core.photos.PhotoListQueryArgs
import com.ixlebex.android.core.photos.toPgf
import com.ixlebex.android.core.photos.tags.toPgfTagsFilter
import com.ixlebex.android.domain.extensions.toPhotoModelFlowableList
import com.ixlebex.android.domain.extensions.toPhotoModelFlowableList as toGGPhotoModelFlowableList
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferencesWithMissingCount
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.photos.repositories.CreatedBy
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * [PhotoReferencesFetcher] implementation for [Referencer.Project]s.
 *
 * @param projectMode The [ProjectMode] for the current project.
 * @param pgPhotoRepository The [PhotoRepository] to use for IxleBex projects.
 * @param ggPhotoRepository The [GGPhotoRepository] to use for Build projects.
 */
class ProjectPhotoReferencesFetcher @Inject constructor(
    private val projectMode: ProjectMode,
    private val pgPhotoRepository: PhotoRepository,
    private val ggPhotoRepository: GGPhotoRepository
) : PhotoReferencesFetcher {

    override fun photos(referencer: Referencer): Flow<ReferencesWithMissingCount<PhotoModel>> {
        // Any other referencer fails with IllegalArgumentException. The project referencer is only
        // type-checked, so the result covers all project photos with default query args.
        require(referencer is Referencer.Project) {
            "Unexpected referencer: $referencer. Required ${Referencer.Project::class.java}"
        }
        // The missing count is fixed at 0 for every emission. flowOn moves the repository query
        // and the mapping above it onto the IO dispatcher.
        return projectPhotoModels()
            .map { ReferencesWithMissingCount(it, 0) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Queries the list of [PhotoModel]s from the repository matching the current [projectMode].
     *
     * @param queryArgs The query parameters to apply on the queried photos.
     * @return flowable that outputs updates to the queried list of [PhotoModel]s.
     */
    fun projectPhotoModels(
        queryArgs: PhotoListQueryArgs = PhotoListQueryArgs()
    ): Flow<List<PhotoModel>> = with(queryArgs) {
        // Only the range matching dateType is set and the other stays null, so dates filter on
        // taken-on or added-on time, never both at once.
        val shootRange: AbsoluteDateRange? =
            if (dateType == DateType.TAKEN_ON) filters.dateRange.toPGFAbsoluteDateRange() else null
        val uploadRange =
            if (dateType == DateType.ADDED_ON) filters.dateRange.toPGFAbsoluteDateRange() else null
        val imageTypes = filters.imageTypes
        val sortType = sortType
        val sortOrder = isAscending
        val textQuery = searchQuery
        val createdBy = filters.createdBy
        val tagsFilter = filters.tagsFilter

        // This when is the value of the function and has no else, so a new ProjectMode won't
        // compile until it gets a branch here.
        when (projectMode) {
            ProjectMode.IXLEBEX -> {
                // Sheet ids are wrapped and de-duplicated. Sheet ids and photo types are only sent
                // on the IXLEBEX path; the BUILD path drops them and sends referencedBy instead.
                val sheetUids = filters.sheetUids.map { SheetUid(it) }.toSet()
                val photoTypes = types

                pgPhotoRepository.fetchPhotoGalleryPhotos(
                    shootRange,
                    uploadRange,
                    imageTypes,
                    createdBy,
                    sheetUids,
                    sortType,
                    sortOrder,
                    textQuery,
                    photoTypes,
                    tagsFilter.toPgfTagsFilter()
                ).flowList().toPhotoModelFlowableList()
            }
            ProjectMode.BUILD -> {
                // Any createdBy other than CreatedBy.UserIds throws IllegalStateException. A null
                // createdBy is sent as an empty id list.
                check(createdBy == null || createdBy is CreatedBy.UserIds)
                ggPhotoRepository.fetchPhotoGalleryPhotos(
                    shootRange,
                    uploadRange,
                    imageTypes,
                    (createdBy as? CreatedBy.UserIds)?.ids ?: emptyList(),
                    sortType = sortType,
                    isAscending = sortOrder,
                    referencedByFilter = filters.referencedBy.toPgf(),
                    searchQuery = textQuery,
                    tagsFilter = tagsFilter.toPgfTagsFilter()
                ).flowList().toGGPhotoModelFlowableList()
            }
        }
    }
}
