/*
 * Shows one issue's photos in the photo-detail screen and lets the user unlink a photo from that
 * issue. The launch intent carries the project, issue, optional stamp and photo uids, and the
 * lazily built view models read those extras on first use. onCreate forwards the issue photo list
 * from IssuePhotoDetailViewModel into the base activity's photos stream. The checks for
 * annotating, editing the title and removing are answered by that view model. Removing logs
 * analytics, then reads the issue once, archives the photo and saves the issue without that
 * photo's uid.
 */
package com.ixlebex.android.features.issues.photos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.activities.PhotoDetailActivity
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.extensions.toAnalyticsLibImageType
import com.ixlebex.android.extensions.viewModel
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.detail.IssueDataModel
import com.ixlebex.android.features.issues.detail.StampDataModel
import com.ixlebex.android.features.issues.dmodel.TaskContentValues
import com.ixlebex.android.features.issues.net.TaskPushValues
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.features.issues.viewmodels.IssuePhotoDetailViewModel
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.TaskPhotoReferencesEffectsHandler
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

class IssuePhotoDetailActivity : PhotoDetailActivity() {

    private val app by lazy {
        IxleBexApp.getApp(this)
    }

    /**
     * Scoped to this activity through ViewModelProviders. Creating it reads issueUid, so a missing
     * ISSUE_UID extra fails here.
     */
    private val issueDataModel: IssueDataModel
            by lazy {
                ViewModelProviders.of(
                        this,
                        IssueDataModel.Factory(
                                app,
                                projectUid.uidString,
                                issueUid
                        )
                ).get(IssueDataModel::class.java)
            }

    /**
     * stampUid is passed on as given and can be null when the activity was launched without a
     * punch uid.
     */
    private val stampDataModel: StampDataModel
            by lazy {
                ViewModelProviders.of(
                        this,
                        StampDataModel.Factory(
                                projectUid,
                                app,
                                issueUid,
                                stampUid
                        )
                ).get(StampDataModel::class.java)
            }

    private val projectViewModel: ProjectViewModel
            by viewModel {
                ProjectViewModel.Factory(app, projectUid.uidString).create(ProjectViewModel::class.java)
            }

    /**
     * First used in onCreate, so issueDataModel, stampDataModel and projectViewModel are all
     * created at that point.
     */
    private val viewModel: IssuePhotoDetailViewModel by lazy {
        IssuePhotoDetailViewModel.obtain(this, projectUid, issueDataModel, stampDataModel, projectViewModel)
    }

    private val taskAnalytics: IssueAnalytics by lazy {
        IxleBexApp.getApp(this).getProjectComponent(projectUid).analytics.issues
    }

    private val issueRepository: IssueRepository by lazy {
        IssueRepository()
    }

    /**
     * This is a getter, so each read builds a new handler. Every handler reuses the same lazily
     * created models and repository.
     */
    override val creationHandler: PhotoReferencesEffectsHandler get() =
            TaskPhotoReferencesEffectsHandler(
                    app, projectUid,
                    issueDataModel,
                    stampDataModel,
                    app.getProjectComponent(projectUid).imageRequestHandler,
                    app.getProjectComponent(projectUid).tagsRepository,
                    app.getProjectComponent(projectUid).photoRepository(),
                    issueRepository,
                    app.getProjectComponent(projectUid).analytics
            )

    override val projectUidArg: ProjectUid
        get() = projectUid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each emitted list goes to the base class's photos. The subscription is released with
        // disposables.
        viewModel.photos
                .subscribe {
                    photos.onNext(it)
                }
                .addTo(disposables)
    }

    override fun canAnnotatePhoto(): Observable<Boolean> =
            viewModel.canAnnotate

    override fun canEditPhotoTitle(photo: Photo): Observable<Boolean> =
            viewModel.canEditPhotoTitle(photo)

    /**
     * The photo menu's delete item (PhotoDetailsMenuFragment.Listener.remove, which
     * PhotoDetailActivity leaves to its subclasses) asks for confirmation before removing.
     */
    override fun remove() {
        removePhotoPressed()
    }

    override fun canRemovePhoto(photo: Photo): Observable<Boolean> =
            viewModel.canRemovePhoto(photo)

    override val navigationSource = NavigationSource.ISSUE_LOG

    /**
     * The !! throws when the extra is absent. getLaunchIntent always sets this extra.
     */
    private val issueUid: String
        get() = intent.getStringExtra(ISSUE_UID)!!

    private val stampUid: String?
        get() = intent.getStringExtra(PUNCH_ANNOTATION_UID)

    /**
     * Performs the actual unlink. Both analytics events are logged before the issue is read, so
     * they fire even if the issue never emits.
     */
    override fun remove(photo: Photo) {
        taskAnalytics.edit(
                projectUid.uidString,
                issueUid,
                IssueAnalytics.Context.photo_detail,
                IssueAnalytics.Edit.remove_photo
        )
        analytics.logAnalyticsEvent(AnalyticsEvents.PhotoUnlink(AnalyticsLibUid(photo.uid), navigationSource, photo.imageType.toAnalyticsLibImageType()))

        // take(1) acts on the issue as it is at removal time and then stops. Later updates to the
        // issue do not repeat the archive and save.
        issueDataModel.issue
                .take(1)
                .subscribe { issue ->
                    app.pushItemFactory.archivePhoto(
                            projectMode,
                            photo
                    )

                    // For example, photoUids [a, b, c] minus b gives [a, c]. If the uid is not
                    // present, the list stays the same and the save still runs.
                    val updatedUids = issue.photoUids - photo.uid
                    // The same reduced uid list goes into both the local content values and the
                    // push values, so the two stay in step.
                    issueRepository.save(
                            app,
                            issue.projectUid,
                            issue.uid,
                            issue.title,
                            TaskContentValues().setPhotoUids(updatedUids, JsonHelper.getMapper()),
                            TaskPushValues().setPhotoUids(updatedUids)
                    )
                }
                .addTo(disposables)
    }

    /**
     * Removal through this screen logs nothing when the user cancels.
     */
    override fun cancelRemovePhotoAnalytics(uid: PhotoUid) {
        // no-op
    }

    companion object {

        /**
         * These keys must match the ones read by the issueUid and stampUid getters.
         */
        private const val ISSUE_UID = "issueUid"
        private const val PUNCH_ANNOTATION_UID = "punchAnnUid"

        fun getLaunchIntent(context: Context, projectUid: String, issueUid: String, punchUid: String?, photoUid: String): Intent {
            val starter = Intent(context, IssuePhotoDetailActivity::class.java)
            // Plain literal keys, unlike the two constants. They must match whatever key the
            // reading side uses for the project and photo.
            starter.putExtra("PROJECT_UID", projectUid)
            starter.putExtra(ISSUE_UID, issueUid)
            // A null punchUid makes stampUid null.
            starter.putExtra(PUNCH_ANNOTATION_UID, punchUid)
            starter.putExtra("PHOTO_UID", photoUid)
            return starter
        }
    }
}
