/*
 * Turns a DownloadTask kind and a project into a concrete BaseDownloadTask, runs it on a
 * caller-supplied RxJava Scheduler, and reports the outcome through a callback. getAndRun builds
 * the task on the calling thread through get, which chooses between SignedOutDownloadTask and the
 * per-kind mapping in mapToRunnable. It then hands execution to run on the scheduler. run converts
 * any thrown Throwable into a DownloadSyncError.ExternalError. The binaryDownloadOptions given to
 * the constructor are shared by every mapping that needs photo, sheet, snapshot or document
 * options.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.documents.network.DocumentsDownloadTask
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.issues.net.IssueListDownloadTask
import com.ixlebex.android.features.issues.net.TasksDownloadTask
import com.ixlebex.android.features.rfiv2.net.RfiV1AndV2DownloadTask
import com.ixlebex.android.features.snapshots.SnapshotDownloadTask
import com.ixlebex.android.helpers.SubmitResourceDownload
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.project.DownloadTask

import io.reactivex.Scheduler

class DownloadTaskRunner(
    private val app: IxleBexApp,
    private val binaryDownloadOptions: BinaryDownloadOptions?
) {

    /**
     * Returns the task at once, before it has run. The callback later fires on the scheduler's
     * thread, with null on success or an ExternalError on failure.
     */
    fun getAndRun(
        completionCallback: (DownloadSyncError?) -> Unit,
        scheduler: Scheduler,
        downloadTask: DownloadTask,
        projectUid: ProjectUid,
        isBackground: Boolean = false,
        sendNotifications: Boolean = false
    ): BaseDownloadTask {
        // Construction happens synchronously here, so exceptions from mapToRunnable (a null
        // options dereference or an unhandled kind) reach the caller directly and never reach
        // completionCallback.
        val task = get(downloadTask, projectUid, isBackground, sendNotifications)
        scheduler.scheduleDirect {
            // Runs after getAndRun has returned, so the caller may already hold the returned task
            // while it is executing.
            val downloadSyncError = run(task)
            completionCallback.invoke(downloadSyncError)
        }

        return task
    }

    private fun get(
        downloadType: DownloadTask,
        projectUid: ProjectUid,
        isBackgroundJob: Boolean = false,
        postNotification: Boolean = false
    ): BaseDownloadTask =
            if (app.appComponent.preferences.isSignedIn) {
                mapToRunnable(downloadType, projectUid.uidString, isBackgroundJob, postNotification)
            } else {
                SignedOutDownloadTask
            }

    // Returns null on success, or the failure wrapped as an external error.
    private fun run(baseDownloadTask: BaseDownloadTask): DownloadSyncError? {
        // Catching Throwable means Errors are also reported through the callback rather than
        // escaping the scheduler's thread.
        return try {
            baseDownloadTask.execute()
            null
        } catch (e: Throwable) {
            DownloadSyncError.ExternalError(e)
        }
    }

    /**
     * Looks up the project component on every call, so kinds that use it query the app each time a
     * task is built.
     */
    private fun projectMode(projectUid: String): ProjectMode = app.getProjectComponent(ProjectUid(projectUid)).projectMode

    /**
     * Each branch builds a new task instance. isBackgroundJob is passed only to the kinds that
     * take it, and postNotification is used only by USER_EVENT.
     */
    private fun mapToRunnable(
        downloadType: DownloadTask,
        projectUid: String,
        isBackgroundJob: Boolean,
        postNotification: Boolean
    ): BaseDownloadTask = when (downloadType) {
            DownloadTask.ANNOTATION_DIGEST -> AnnotationsDownloadTask(
                app,
                app.environmentComponent.cacahuete,
                app.appComponent.sheetAggregateFieldUpdater,
                projectUid,
                binaryDownloadOptions!!.photoOptions,
                isBackgroundJob,
                app.getProjectComponent(projectUid).photoRepository(),
                app.getProjectComponent(projectUid).submitPhotoResourceDownload
            )
            // FIELD_REPORT and FORM build the same task type with identical arguments, so both
            // kinds produce the same download.
            DownloadTask.FIELD_REPORT -> FieldReportsDownloadTask(
                app,
                app.environmentComponent.cacahuete,
                projectUid,
                isBackgroundJob
            )
            DownloadTask.FORM -> FieldReportsDownloadTask(
                app,
                app.environmentComponent.cacahuete,
                projectUid,
                isBackgroundJob
            )
            // The uid string is wrapped back into a ProjectUid here. The isBackgroundJob flag is
            // not passed to this task.
            DownloadTask.FORM_BRD_MIGRATION -> FormsBrdFileMigration(
                app,
                ProjectUid(projectUid)
            )
            DownloadTask.BIM_LOCATION -> BimProjectLocationsDownloadTask(
                app,
                app.environmentComponent.capi,
                projectUid
            )
            DownloadTask.BIM_MODEL -> BIMModelDownloadTask(app, isBackgroundJob, projectUid)
            // Receives the whole options object, not one of its sub-options, so it requires
            // non-null options even though it takes none of photoOptions, sheetOptions or
            // snapshotOptions.
            DownloadTask.MISSING_REFERENCES -> AssetReferencesDownloadTask(
                app,
                projectUid,
                isBackgroundJob,
                projectMode(projectUid),
                binaryDownloadOptions!!
            )
            DownloadTask.DOCUMENT -> DocumentsDownloadTask(
                app,
                projectUid,
                app.getProjectComponent(projectUid).apiSyncGateway,
                binaryDownloadOptions!!.documentOptions.shouldEnqueueBinaries,
                isBackgroundJob
            )
            DownloadTask.EVENT -> EventsDownloadTask(app, projectUid)
            DownloadTask.ISSUE_LIST -> IssueListDownloadTask(
                app,
                app.environmentComponent.cacahuete,
                projectUid
            )
            DownloadTask.HISTORY_SET -> HistorySetDownloadTask(
                app,
                projectUid,
                app.getProjectComponent(projectUid).apiSyncGateway
            )
            // RESTRICTED_USER and PROJECT_ENTITLEMENT take the database and capi directly rather
            // than the app.
            DownloadTask.RESTRICTED_USER -> RestrictedUsersDownloadTask(
                app.pgDatabase,
                app.environmentComponent.capi,
                projectUid
            )
            DownloadTask.PROJECT_ENTITLEMENT -> ProjectEntitlementsDownloadTask(
                app.pgDatabase,
                app.environmentComponent.capi,
                app.pgFoundationContext.projectContext(ProjectUid(projectUid)),
                projectUid
            )
            // A new PGProjectRepository is created each time this kind is mapped.
            DownloadTask.PROJECT_DIGEST -> ProjectDigestDownloadTask(
                app,
                app.cacahueteService,
                PGProjectRepository(app),
                app.pgFoundationContext.projectContext(ProjectUid(projectUid)),
                projectUid
            )
            DownloadTask.USER -> UsersDownloadTask(
                app,
                app.environmentComponent.cacahuete,
                projectUid,
                projectMode(projectUid),
                app.pgDatabase.userDao
            )
            DownloadTask.PHOTO -> PhotosDownloadTask(
                app,
                projectUid,
                app.getProjectComponent(projectUid).apiSyncGateway,
                binaryDownloadOptions!!.photoOptions,
                isBackgroundJob,
                app.getProjectComponent(projectUid).submitPhotoResourceDownload,
                projectMode(projectUid)
            )
            DownloadTask.RFI -> RfiV1AndV2DownloadTask(
                app,
                app.environmentComponent.capi,
                app.getProjectComponent(projectUid).projectRepository,
                app.getProjectComponent(projectUid).projectRfiHelper,
                app.appComponent.sheetAggregateFieldUpdater,
                projectUid
            )
            // SHEET and SNAPSHOT each get a new SubmitResourceDownload, while ANNOTATION_DIGEST
            // and PHOTO reuse the project component's submitPhotoResourceDownload.
            DownloadTask.SHEET -> SheetsDownloadTask(
                app,
                SubmitResourceDownload(app),
                projectUid,
                app.getProjectComponent(projectUid).apiSyncGateway,
                binaryDownloadOptions!!.sheetOptions,
                isBackgroundJob
            )
            DownloadTask.SHEET_TEXT -> SheetTextTask(
                app,
                app.environmentComponent.cacahuete,
                projectUid
            )
            DownloadTask.SNAPSHOT -> SnapshotDownloadTask(
                app,
                SubmitResourceDownload(app),
                projectUid,
                app.getProjectComponent(projectUid).apiSyncGateway,
                binaryDownloadOptions!!.snapshotOptions,
                isBackgroundJob
            )
            DownloadTask.STAMP_META -> StampMetaDownloadTask(
                app,
                app.environmentComponent.cacahuete,
                projectUid
            )
            // Built through a factory rather than a constructor, and given photoOptions, so a null
            // options object fails here too.
            DownloadTask.TASK -> TasksDownloadTask.newInstance(
                app,
                projectUid,
                binaryDownloadOptions!!.photoOptions,
                isBackgroundJob
            )
            // The only branch that uses postNotification, which lets a caller of getAndRun with
            // sendNotifications = true trigger the notificationsUpdater.
            DownloadTask.USER_EVENT -> UserEventsDownloadTask(
                app,
                app.environmentComponent.capi,
                projectUid,
                postNotification,
                app.environmentComponent.notificationsUpdater
            )
            DownloadTask.USER_GROUP -> UserGroupsDownloadTask.getTask(app, projectUid)
            DownloadTask.VERSION_SET -> SheetVersionDownloadTask(
                app,
                projectUid,
                app.getProjectComponent(projectUid).apiSyncGateway
            )
            // Both weather kinds map to the same task with the same arguments.
            DownloadTask.WEATHER, DownloadTask.ACC_LEGACY_WEATHER -> {
                WeatherDownloadTask(app, projectUid)
            }
            else -> {
                // Any DownloadTask value not listed above ends up here, and this exception is
                // thrown synchronously out of getAndRun.
                throw IllegalArgumentException("Task expected to be handled by PGFoundation: $downloadType")
            }
        }
}
