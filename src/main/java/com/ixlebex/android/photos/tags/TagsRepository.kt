/*
 * Routes photo tag edits and tag queries to one of two backends, chosen by the injected project
 * mode: BUILD uses the GG repositories and IXLEBEX uses the PG ones. Writes start in updateTags,
 * which logs analytics for each tag and then issues a create or delete push. Each push carries a
 * description string built from the photo's title and media type, which getPhotoInfo looks up.
 * Reads return Rx Observables that pair the known tags with the photo's assigned tags and map them
 * into PhotoTag lists, assigned tags first, with AUTO tags given a localized display name. The
 * autotag flag is read once, at construction, and fixes which tag types BUILD queries request.
 */
package com.ixlebex.android.photos.tags

import android.content.Context
import androidx.annotation.VisibleForTesting

import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.photos.R
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.observableList
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGTagModel
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import kotlin.Pair
import javax.inject.Inject

/**
 * Every field is a val set at construction, so an instance keeps one project mode for its whole
 * life, and each public method branches on that mode.
 */
class TagsRepository @Inject constructor(
    @AppContext private val context: Context,
    private val projectMode: ProjectMode,
    projectFlags: ProjectFlags,
    private val pgTagsRepository: PGPhotoTagRepository,
    private val ggTagsRepository: GGPhotoTagRepository,
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val ggPhotoRepository: GGPhotoRepository,
    private val photoRepository: PhotoRepository,
    private val syncOperationStringProvider: SyncOperationStringProvider,
) {

    /**
     * A localized label for the kind of object being changed, resolved once and passed as the
     * first argument of every operation description string.
     */
    private val tag = context.getString(com.ixlebex.android.domain.R.string.photos_operation_description_tag)

    /**
     * Read only here, so changing the flag later has no effect on an instance that already exists.
     */
    private val areAutoTagsEnabled = projectFlags.isEnabled(ProjectFlag.SVN_AUTOTAGS)
    /**
     * Without the autotag flag, BUILD fetches see only USER tags; with it, every PhotoTagType.
     * IXLEBEX fetches never pass tag types.
     */
    private val tagTypes = if (areAutoTagsEnabled) {
        PhotoTagType.entries.toList()
    } else {
        listOf(PhotoTagType.USER)
    }

    /**
     * Builds the "add tag to photo" description before dispatching. Any exception from the photo
     * lookup propagates before a push is issued.
     */
    private fun pushCreatePhotoTagFn(
        photoUid: String,
        tagName: String,
        tagType: PhotoTagType,
    ) {
        val photoInfo = getPhotoInfo(projectMode, photoUid)
        val addObjectToObjectString =
            syncOperationStringProvider.getAddObjectToObjectString(
                tag, tagName, photoInfo.getImageTypeName(context), photoInfo.title.toString(),
            )

        // Both branches send the same description. Only the model type differs: BUILD wraps the
        // uid in GGPhotoUid, while IXLEBEX passes the raw string.
        when (projectMode) {
            ProjectMode.BUILD -> ggTagsRepository.pushCreatePhotoTag(
                addObjectToObjectString,
                GGPhotoTagModel(
                    photoUid = GGPhotoUid(photoUid),
                    tagName = tagName,
                    tagType = tagType,
                ),
            )

            ProjectMode.IXLEBEX -> pgTagsRepository.pushCreatePhotoTag(
                addObjectToObjectString,
                PGPhotoTagModel(
                    photoUid = photoUid,
                    tagName = tagName,
                    tagType = tagType,
                ),
            )
        }
    }

    /**
     * Mirrors pushCreatePhotoTagFn, but uses the "remove object from object" description and the
     * delete push of the selected backend.
     */
    private fun pushDeletePhotoTagFn(
        photoUid: String,
        tagName: String,
        tagType: PhotoTagType,
    ) {
        val photoInfo = getPhotoInfo(projectMode, photoUid)
        val removeObjectFromObjectString =
            syncOperationStringProvider.getRemoveObjectFromObjectString(
                tag, tagName, photoInfo.getImageTypeName(context), photoInfo.title.toString(),
            )

        when (projectMode) {
            ProjectMode.BUILD -> ggTagsRepository.pushDeletePhotoTag(
                removeObjectFromObjectString,
                GGPhotoTagModel(
                    photoUid = GGPhotoUid(photoUid),
                    tagName = tagName,
                    tagType = tagType,
                ),
            )

            ProjectMode.IXLEBEX -> pgTagsRepository.pushDeletePhotoTag(
                removeObjectFromObjectString,
                PGPhotoTagModel(
                    photoUid = photoUid,
                    tagName = tagName,
                    tagType = tagType,
                ),
            )
        }
    }

    /**
     * Each tag in the set states a desired state: a selected tag is pushed as a create and an
     * unselected tag as a delete, whether or not it changed. An empty set does nothing. For
     * example, {A selected and newly created, B unselected AUTO} logs PhotoTagCreate(A) and
     * PhotoTagAdd(A) and pushes a create for A, then logs PhotoTagRemove(B, isAutotag=true) and
     * pushes a delete for B. Each tag's analytics event is logged before its push, so if a push
     * throws, that event is already recorded and the remaining tags are skipped.
     */
    fun updateTags(
        photoUid: String,
        tags: Set<PhotoTag>,
    ) {
        tags.forEach { photoTag ->
            if (photoTag.isSelected) {
                if (photoTag.isNewlyCreated) {
                    // A tag the user just created logs an extra create event on top of the add
                    // event that every selected tag logs.
                    analytics.logAnalyticsEvent(AnalyticsEvents.PhotoTagCreate(tagName = photoTag.tagName))
                }
                analytics.logAnalyticsEvent(AnalyticsEvents.PhotoTagAdd(tag = photoTag.tagName))
                pushCreatePhotoTagFn(photoUid, photoTag.tagName, photoTag.tagType)
            } else {
                // The removal event marks only AUTO tags as autotags. Every other type reports
                // false.
                val isAutoTag = photoTag.tagType == PhotoTagType.AUTO
                analytics.logAnalyticsEvent(
                    AnalyticsEvents.PhotoTagRemove(
                        tagName = photoTag.tagName,
                        isAutotag = isAutoTag,
                    ),
                )
                pushDeletePhotoTagFn(photoUid, photoTag.tagName, photoTag.tagType)
            }
        }
    }

    /**
     * fromCallable defers the work until subscription and turns an exception from updateTags into
     * onError. Every new subscription runs all the pushes again.
     */
    fun updatePhotoTagsRx(
        photoUid: String,
        tags: Set<PhotoTag>,
    ): Completable = Completable.fromCallable { updateTags(photoUid, tags) }

    /**
     * With a null photoUid, both modes supply an empty assigned-tag list, so every tag maps as
     * unselected and this emits an empty list.
     */
    fun fetchSelectedPhotoTags(photoUid: String?): Observable<List<PhotoTag>> =
        fetchTagsAndPhotoTags(photoUid).map { allTags ->
            allTags.filter { it.isSelected }
        }

    /**
     * Only names are kept, and toSet merges tags that share a name but differ in type. BUILD
     * filters by tagTypes, while IXLEBEX passes only the query.
     */
    fun fetchTagNames(searchQuery: String?): Observable<Set<String>> {
        return when (projectMode) {
            ProjectMode.BUILD -> ggTagsRepository.fetchGGTags(
                searchQuery,
                tagTypes,
            ).observableList().map { tags ->
                tags.map { tag ->
                    tag.tagName
                }.toSet()
            }

            ProjectMode.IXLEBEX -> pgTagsRepository.fetchPGTags(
                searchQuery,
            ).observableList().map { tags ->
                tags.map { tag ->
                    tag.tagName
                }.toSet()
            }
        }
    }

    /**
     * combineLatest emits once both sources have emitted, then again whenever either changes. In
     * BUILD, the unselected names are always limited to USER tags, whatever the flag says, while
     * the assigned tags follow tagTypes. In both modes, a null photoUid yields every known tag as
     * unselected.
     */
    fun fetchTagsAndPhotoTags(photoUid: String?): Observable<List<PhotoTag>> {
        return when (projectMode) {
            ProjectMode.BUILD -> {
                if (photoUid != null) {
                    Observables.combineLatest(
                        ggTagsRepository.fetchUnselectedTagNamesByPhotoUid(
                            GGPhotoUid(photoUid),
                            listOf(PhotoTagType.USER),
                        ).observableList(),
                        ggTagsRepository.fetchPhotoTagsByPhotoUid(
                            GGPhotoUid(photoUid),
                            tagTypes,
                        ).observableList(),
                    )
                } else {
                    // The constant empty list lets combineLatest emit as soon as the tag names
                    // arrive, because the second source has already produced its only value.
                    Observables.combineLatest(
                        ggTagsRepository.fetchTagNames(
                            listOf(PhotoTagType.USER),
                        ).observableList(),
                        Observable.just(listOf<GGPhotoTagModel>()),
                    )
                }.map { (unselectedTags, photoTags) ->
                    mapGGToPhotoTags(unselectedTags, photoTags)
                }
            }

            ProjectMode.IXLEBEX -> {
                if (photoUid != null) {
                    Observables.combineLatest(
                        pgTagsRepository.fetchPGTags().observableList(),
                        pgTagsRepository.fetchPhotoTagsByPhotoUid(photoUid).observableList(),
                    )
                } else {
                    Observables.combineLatest(
                        pgTagsRepository.fetchPGTags().observableList(),
                        Observable.just(listOf<PGPhotoTagModel>()),
                    )
                }.map(::mapPGToPhotoTags)
            }
        }
    }

    /**
     * The BUILD backend already returns only names missing from the photo, so no cross-filtering
     * is done here. For example, assigned [x(AUTO)] and unselected ["a", "a", "b"] give [x
     * selected, a, b unselected].
     */
    private fun mapGGToPhotoTags(
        unselectedTags: List<String>,
        photoTags: List<GGPhotoTagModel>,
    ): List<PhotoTag> {
        val mappedPhotoTags = photoTags.map {
            PhotoTag(
                isSelected = true,
                tagName = it.tagName,
                tagType = it.tagType,
                displayValue = localizeTagName(it.tagName, it.tagType),
            )
        }
        // Duplicate names are dropped before mapping. No displayValue is set, since only AUTO
        // tags get a localized name.
        val mappedUnselectedTags = unselectedTags.toSet().map {
            PhotoTag(
                isSelected = false,
                tagName = it,
                // We only support unassigning USER tags. GG donot send us data
                // of auto tags which are unassigned from photo.
                tagType = PhotoTagType.USER,
            )
        }

        return mappedPhotoTags + mappedUnselectedTags
    }

    /**
     * Unselected tags are all tags whose name matches no assigned tag. The comparison uses names
     * alone, so a tag that shares a name with an assigned tag of another type is hidden. For
     * example, all [a, b, c] and assigned [b] give [b selected, a unselected, c unselected].
     * Duplicates in the full list are not merged, unlike mapGGToPhotoTags.
     */
    @VisibleForTesting
    fun mapPGToPhotoTags(data: Pair<List<PGTagModel>, List<PGPhotoTagModel>>): List<PhotoTag> {
        val (allPoplarTags, poplarPhotoTags) = data
        // First we get all the photo tags that are associated with the photo
        val mappedPhotoTags = poplarPhotoTags.map {
            PhotoTag(
                isSelected = true,
                tagName = it.tagName,
                tagType = it.tagType,
                displayValue = localizeTagName(it.tagName, it.tagType),
            )
        }
        // Next we find the subset of all tags whose names are NOT in the list of photo tags,
        // and return those as unselected
        val unselectedTags = allPoplarTags.filter { poplarTagModel ->
            mappedPhotoTags.none { photoTags ->
                poplarTagModel.tagName == photoTags.tagName
            }
        }.map {
            PhotoTag(
                isSelected = false,
                tagName = it.tagName,
                tagType = it.tagType,
                displayValue = localizeTagName(it.tagName, it.tagType),
            )
        }

        return mappedPhotoTags + unselectedTags
    }

    /**
     * Every result is unselected, because search results are never compared with any photo's
     * assignments.
     */
    fun searchTags(searchQuery: String?): Observable<List<PhotoTag>> {
        return when (projectMode) {
            ProjectMode.BUILD -> ggTagsRepository.fetchGGTags(
                searchQuery,
                tagTypes,
            )
                .observableList()
                .map { allGGTags ->
                    allGGTags.map {
                        PhotoTag(
                            isSelected = false,
                            tagName = it.tagName,
                            tagType = it.tagType,
                            displayValue = localizeTagName(it.tagName, it.tagType),
                        )
                    }
                }

            ProjectMode.IXLEBEX -> pgTagsRepository.fetchPGTags(
                searchQuery,
            ).observableList().map { allPoplarTags ->
                allPoplarTags.map {
                    PhotoTag(
                        isSelected = false,
                        tagName = it.tagName,
                        tagType = it.tagType,
                        displayValue = localizeTagName(it.tagName, it.tagType),
                    )
                }
            }
        }
    }

    /**
     * Localizes an auto tag name by looking up a string resource named after the tag
     * (non-alphanumeric characters replaced by underscores) plus the auto-tag suffix.
     * Other tags are returned unchanged.
     */
    private fun localizeTagName(tagName: String, tagType: PhotoTagType): String {
        if (tagType == PhotoTagType.AUTO) {
            // The suffix is read from resources on each call and appended after the name has been
            // sanitized.
            val autoTagsSuffix = context.resources.getString(R.string.autotag_suffix)
            // Each non-alphanumeric character is replaced on its own, not as a run, so "Hard Hat"
            // becomes "Hard_Hat" and "a--b" becomes "a__b".
            val resKey = tagName.replace("[^a-zA-Z0-9]".toRegex(), "_") + autoTagsSuffix

            // Resources.getIdentifier returns 0 when no resource with that name exists in the app
            // package.
            val localizedResId = context.resources.getIdentifier(
                resKey,
                "string",
                context.packageName,
            )

            // if not found, keep the original name
            return if (localizedResId != 0) {
                context.resources.getString(localizedResId)
            } else {
                tagName
            }
        } else {
            return tagName
        }
    }

    /**
     * Holds only what the operation description strings need: the title and whether the item is a
     * video.
     */
    private data class PhotoInfo(
        val title: String?,
        val isVideo: Boolean,
    ) {
        /**
         * Chooses the video label when isVideo is set. Every other image type is described as a
         * photo.
         */
        fun getImageTypeName(context: Context): String {
            return context.getString(
                if (isVideo) {
                    com.ixlebex.android.domain.R.string.photos_operation_description_video
                } else {
                    com.ixlebex.android.domain.R.string.photos_operation_description_photo
                },
            )
        }
    }

    /**
     * Callers pass the instance's own projectMode. Each branch fetches the photo from the matching
     * repository and treats it as a video only when imageType is VIDEO.
     */
    private fun getPhotoInfo(
        projectMode: ProjectMode,
        photoUid: String,
    ): PhotoInfo {
        return when (projectMode) {
            ProjectMode.BUILD -> {
                val model = ggPhotoRepository.fetchByUid(
                    GGPhotoUid(photoUid),
                ).single()

                PhotoInfo(
                    model.title.toString(),
                    isVideo = model.imageType == PhotoImageType.VIDEO,
                )
            }

            ProjectMode.IXLEBEX -> {
                val model = photoRepository.fetchByUid(
                    PhotoUid(photoUid),
                ).single()

                PhotoInfo(
                    model.title.toString(),
                    isVideo = model.imageType == PhotoImageType.VIDEO,
                )
            }
        }
    }
}
