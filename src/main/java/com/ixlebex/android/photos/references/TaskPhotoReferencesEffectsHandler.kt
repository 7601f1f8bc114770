/*
 * Turns each photo-capture result into a Mobius action for a task. For every CreatePhotos effect
 * it reads the current issue and optional stamp punch, and builds photo defaults from them. It
 * then converts the activity result into photos, stores each successful photo and its tags,
 * appends their uids to the task and saves it. After sending analytics it emits a failed action if
 * any photo failed, and a finished action otherwise.
 */
package com.ixlebex.android.photos.references

import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.issues.detail.IssueAndStamp
import com.ixlebex.android.features.issues.detail.IssueDataModel
import com.ixlebex.android.features.issues.detail.StampDataModel
import com.ixlebex.android.features.issues.dmodel.TaskContentValues
import com.ixlebex.android.features.issues.net.TaskPushValues
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.hasFailures
import com.ixlebex.android.photos.toLegacyPhoto
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.TaskUid
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.Observables

/**
 * Effects handler for the [PhotoReferencesCreationMobius] loop, specifically tasks.
 */
class TaskPhotoReferencesEffectsHandler(
    private val app: IxleBexApp,
    private val projectUid: ProjectUid,
    private val issueDataModel: IssueDataModel,
    private val stampDataModel: StampDataModel? = null,
    private val imageRequestHandler: ImageRequestHandler =
        app.getProjectComponent(projectUid).imageRequestHandler,
    private val tagsRepository: TagsRepository =
        app.getProjectComponent(projectUid).tagsRepository,
    private val photoRepository: PhotoRepository =
        app.getProjectComponent(projectUid).photoRepository(),
    private val issueRepository: IssueRepository = IssueRepository(),
    private val analytics: ProjectAnalyticsFacade
) : PhotoReferencesEffectsHandler {

    /**
     * Only CreatePhotos effects pass the ofType filter, and flatMap handles each one separately.
     * combineLatest waits until both sources have emitted once; take(1) then fixes a single
     * snapshot, so later issue updates do not re-run the saving. With no stamp data model,
     * Observable.just supplies an empty Optional at once.
     */
    override fun apply(upstream: Observable<PhotoReferencesCreationMobius.Effect>): ObservableSource<PhotoReferencesCreationMobius.Action> =
        upstream
            .ofType(PhotoReferencesCreationMobius.Effect.CreatePhotos::class.java)
            .flatMap { effect ->
                Observables.combineLatest(
                    issueDataModel.issue,
                    stampDataModel?.punch ?: Observable.just(Optional.empty<Punch>())
                )
                .map { issueAndStamp -> IssueAndStamp(issueAndStamp.first, issueAndStamp.second) }
                .take(1)
                .map { (issue, punch) ->
                    val taskUid = TaskUid(issue.uid)
                    // Without a punch the photos get no sheet uid, which is always the case when
                    // stampDataModel is null.
                    val sheetUid = if (punch.isPresent) {
                        SheetUid(punch.get().sheetUid)
                    } else {
                        null
                    }

                    val defaults = PhotoModelDefaults(
                        projectUid = projectUid,
                        projectMode = ProjectMode.IXLEBEX,
                        sheetUid = sheetUid,
                        taskUid = taskUid)

                    val result = imageRequestHandler.resultToPhotos(
                        effect.requestCode, effect.resultCode, effect.intent, defaults)

                    val photos = getSuccesses(result).map { photoAndTags ->
                        val photo = photoAndTags.photo
                        // A photo that is not PG makes require throw IllegalArgumentException
                        // inside map. This surfaces as an error on the returned stream instead of
                        // an action, and photos stored before it stay stored.
                        require(photo is PhotoModel.PG)
                        val legacyPhoto = photo.toLegacyPhoto(projectUid)
                        // The photo is created before its tags are updated, and both use the
                        // legacy uid.
                        photoRepository.create(legacyPhoto)
                        tagsRepository.updateTags(legacyPhoto.uid, photoAndTags.tags)
                        legacyPhoto
                    }

                    // New uids are appended after the existing ones: an issue with 2 photos and 3
                    // successful captures saves a list of 5. With no successes the list is
                    // unchanged, but the task is still saved below.
                    val updatedPhotoUids = issue.photoUids + photos.map { it.uid }

                    // The same uid list is written both to the local content values and to the
                    // push values.
                    issueRepository.save(
                        app,
                        issue.projectUid,
                        issue.uid,
                        issue.title,
                        TaskContentValues().setPhotoUids(updatedPhotoUids, JsonHelper.getMapper()),
                        TaskPushValues().setPhotoUids(updatedPhotoUids)
                    )

                    // Analytics receive the whole result, so failed captures are reported as well
                    // as successful ones.
                    sendPhotoCreateAnalytics(
                        analytics,
                        NavigationSource.ISSUE_LOG,
                        effect.requestCode.requestCodeToImageOrigin(),
                        result
                    )

                    // A single failure yields FailedCreatingPhotos carrying the full result, even
                    // though the successful photos were already saved and linked above.
                    if (hasFailures(result)) {
                        PhotoReferencesCreationMobius.Action.FailedCreatingPhotos(result)
                    } else {
                        PhotoReferencesCreationMobius.Action.FinishedCreatingPhotos(getSuccesses(result))
                    }
                }
            }
}
