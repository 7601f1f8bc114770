/*
 * Stores annotations locally through the content resolver and queues matching push items for the
 * backend, while keeping dependent data in step: sheet aggregate fields, the issue log of each
 * punch's issue, and the issue itself when its last punch is removed or archived. Create and
 * update share one insert path. For "rfi2" link annotations that path works asynchronously, and it
 * may store a copy with master visibility depending on the RFI status and the row already stored.
 * Removal deletes the annotation row and its layer rows in a single applyBatch call before sheets
 * are refreshed. Layer changes collect layer inserts or deletes, plus a re-insert of each changed
 * annotation, into one batch.
 */
package com.ixlebex.android.dmodel.repository

import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.AnnotationFactory
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.AnnotationLayer
import com.ixlebex.android.dmodel.dao.AnnotationDao
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.annotations.AnnotationVisibility
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.features.issues.IssueLogUpdater
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.TaskContentValues
import com.ixlebex.android.features.issues.net.TaskPushValues
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.features.rfiv2.data.RfiV2StatusDao
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import com.ixlebex.android.features.rfiv2.json.isNotDraft
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.push.PushItemFactory
import com.ixlebex.android.sheets.SheetAggregateFieldUpdater
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import rx.Observable
import timber.log.Timber
import javax.inject.Inject

@EnvironmentScope
class AnnotationRepository @Inject constructor(@AppContext private val context: Context) {
    /**
     * The cast throws ClassCastException if the application context is not an IxleBexApp.
     */
    private val app: IxleBexApp = context.applicationContext as IxleBexApp
    private val contentResolver: ContentResolver = app.contentResolver
    private val annotationDao: AnnotationDao = app.daoFactory.annotationDao
    private val rfiV2StatusDao: RfiV2StatusDao = app.pgDatabase.rfiV2StatusDao

    private val pushItemFactory: PushItemFactory = app.pushItemFactory
    private val permissionManager: PGPermissionManager = app.environmentComponent.permissionManager
    private val issueRepository = IssueRepository()
    private val sheetAggregateFieldUpdater: SheetAggregateFieldUpdater = app.appComponent.sheetAggregateFieldUpdater
    private val issueLogUpdater: IssueLogUpdater = app.appComponent.issueLogUpdater

    private val issueMapper = CrudMapper<Issue>(app, Issue.EMPTY)
    /**
     * Used only to count the punch rows that share an issue uid.
     */
    private val punchMapper = CrudMapper<Annotation>(app, Punch.EMPTY)

    /**
     * Invalid annotations are dropped silently. Otherwise the local insert comes first, then the
     * push item is queued, then the sheet aggregates and, for punches, the issue log are
     * refreshed.
     */
    fun create(annotation: Annotation) {
        if (!annotation.isValid()) {
            return
        }

        insertAnnotationIntoDatabase(annotation)
        pushItemFactory.addAnnotation(annotation)
        sheetAggregateFieldUpdater.updateForSheet(annotation.sheetUid)

        if (annotation is Punch) {
            issueLogUpdater.updateIssue(annotation.issueUid)
        }
    }

    /**
     * The issue uid is set before create, so both the stored row and the queued push carry the
     * link to the task. After that the task is flagged as stamp-based with the acronym, locally
     * and in a separate push update.
     */
    fun createStampAndLinkToExistingTask(stamp: Punch, taskUid: String, taskTitle: String?, acronym: String?) {
        stamp.issueUid = taskUid
        create(stamp)

        val localValues = TaskContentValues().setIsStampBased(true).setAcronym(acronym).toContentValues()
        issueMapper.update(SqlQuery.withWhere(BasicSelection.`is`("uid", taskUid)), localValues)

        val backendValues = TaskPushValues().setIsStampBased(true).setAcronym(acronym).toBackendValues()
        pushItemFactory.updateIssue(stamp.projectUid, taskUid, taskTitle, backendValues)
    }

    /**
     * The filter runs again on every list the DAO emits, so the result follows later database
     * changes and holds only punches the permission manager allows publishing for.
     */
    fun getUnpublishedPunchesThatCanBePublished(taskUids: Set<String>): Flowable<List<Annotation>> {
        return annotationDao.unpublishedAnnotationsForIssues(taskUids)
                .map { unpublishedAnnotations ->
                    unpublishedAnnotations.filter { annotation ->
                        permissionManager.canPublishMarkupToProject(annotation)
                    }
                }
    }

    /**
     * The published flag of each annotation is flipped and then passed through update, so each one
     * gets its own local insert and push item.
     */
    fun publish(annotations: Collection<Annotation>) {
        annotations.forEach { announcement ->
            announcement.togglePublished()
            update(announcement)
        }
    }

    /**
     * Runs the same local steps as create except that the push item is queued as an update rather
     * than an addition.
     */
    fun update(annotation: Annotation) {
        if (!annotation.isValid()) {
            return
        }

        updateWithoutPush(annotation)
        pushItemFactory.updateAnnotation(annotation)
    }

    fun createOrUpdate(annotation: Annotation, isNew: Boolean) {
        if (isNew) {
            create(annotation)
        } else {
            update(annotation)
        }
    }

    /**
     * Writes locally and refreshes sheet and issue-log data, but queues nothing for the backend.
     */
    private fun updateWithoutPush(annotation: Annotation) {
        if (!annotation.isValid()) {
            return
        }

        insertAnnotationIntoDatabase(annotation)
        sheetAggregateFieldUpdater.updateForSheet(annotation.sheetUid)

        if (annotation is Punch) {
            issueLogUpdater.updateIssue(annotation.issueUid)
        }
    }

    /**
     * The last-punch check runs while the punch row still exists, so a count of 1 means this punch
     * is the only one on its issue. In that case the issue is deleted before the annotation is.
     */
    fun remove(annotation: Annotation) {
        maybeHandleLastPunchForIssue(annotation) { issue ->
            issueRepository.delete(context, issue.projectUid, issue.uid, issue.title)
        }

        removeWithoutPush(annotation.uid, annotation.sheetUid)
        pushItemFactory.removeAnnotation(annotation)
    }

    /**
     * Same flow as remove, but the owning issue is archived without a push, instead of being
     * deleted.
     */
    fun archivePunch(punch: Punch) {
        maybeHandleLastPunchForIssue(punch) { issue ->
            issueRepository.archiveWithoutPush(context, issue)
        }

        removeWithoutPush(punch.uid, punch.sheetUid)
        pushItemFactory.removeAnnotation(punch)
    }

    /**
     * For "rfi2" links the insert happens later on the io scheduler and this method returns before
     * the row is written. Errors are only logged.
     */
    @SuppressLint("CheckResult")
    private fun insertAnnotationIntoDatabase(annotation: Annotation) {
        if (annotation is Link && annotation.mode == "rfi2") {
            // The `!!` throws synchronously, before anything is subscribed, if the link has no
            // target.
            willRfiV2BackendEventStreamHandlerPublishAnnotation(annotation.to !!, annotation.uid)
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe({ shouldPublish ->
                        val annotationWithMasterVisibility = if (shouldPublish) withMasterVisibility(annotation) else annotation
                        // Stores either the original annotation or a copy with master visibility.
                        // The caller's object is never changed here.
                        contentResolver.insert(annotationWithMasterVisibility.contentUri, annotationWithMasterVisibility.toContentValues())
                    }, Timber::e)
        } else {
            contentResolver.insert(annotation.contentUri, annotation.toContentValues())
        }
    }

    /**
     * Resolves to the first combined pair of RFI status and stored annotation. A failed fetch of
     * the stored annotation is replaced with Link.EMPTY instead of failing the chain. If the
     * status flow ends before it emits, firstOrError signals an error.
     */
    private fun willRfiV2BackendEventStreamHandlerPublishAnnotation(rfiV2Uid: String, annotationUid: String): Single<Boolean> {
        val rfiV2StatusObserver = rfiV2StatusDao.getRfiV2Status(rfiV2Uid)
        // For example, if the stored link points to RFI "B", rfiV2Uid is "A" and the bucket is not
        // a draft, the result is true. If the stored link points to "A", the result is false
        // whatever the status.
        val annotationDateObserver = annotationDao.fetchByUidOrFail(annotationUid).onErrorReturn { Link.EMPTY }
        return Flowable
                .combineLatest(
                        rfiV2StatusObserver,
                        annotationDateObserver,
                        BiFunction<RfiV2StatusBucket, Annotation, Boolean> { bucket, annotation ->
                            // Master visibility only when the stored link does not point to this RFI
                            // and the RFI is no longer a draft
                            annotation is Link && annotation.to != rfiV2Uid && bucket.isNotDraft()
                        }
                )
                .firstOrError()
    }

    /**
     * Waits until the RFI's status bucket first becomes non-draft and then writes the
     * master-visibility copy once. If the status flow completes while still a draft, nothing is
     * written. No scheduler is set, so the work runs on whatever thread the DAO emits on.
     */
    @SuppressLint("CheckResult")
    private fun maybeUpdateAnnotationOnRfiV2TableChange(annotation: Annotation) {
        if (annotation is Link && annotation.mode == "rfi2") {
            rfiV2StatusDao.getRfiV2Status(annotation.to !!)
                    .filter { bucket -> bucket.isNotDraft() }
                    .firstElement()
                    .subscribe({ _ ->
                        val annotationWithMasterVisibility = withMasterVisibility(annotation)
                        contentResolver.insert(annotationWithMasterVisibility.contentUri, annotationWithMasterVisibility.toContentValues())
                    }, Timber::e)
        }
    }

    private fun withMasterVisibility(annotation: Annotation): Annotation {
        // A JSON round trip builds a separate object, so changing its visibility leaves the input
        // unchanged. The `!!` throws if the JSON cannot be parsed back.
        val newAnnotation = AnnotationFactory.fromJson(annotation.toJSON())!!
        newAnnotation.visibility = AnnotationVisibility.MASTER.string
        return newAnnotation
    }

    /**
     * Does nothing for non-punch annotations, or when the punch is not the last one for its issue,
     * or when no issue row matches its uid.
     */
    private fun maybeHandleLastPunchForIssue(annotation: Annotation, actionToTakeOnIssue: (Issue) -> Unit) {
        if (annotation !is Punch) return

        if (isLastPunchForIssue(annotation)) {
            val maybeIssue = issueMapper.getOne(
                    SqlQuery.withWhere(BasicSelection.`is`("uid", annotation.issueUid))
            )

            maybeIssue?.let {
                actionToTakeOnIssue(it)
                return
            }
        }
    }

    /**
     * The count includes the punch itself, so 1 means it is alone and 0 means its row is already
     * gone.
     */
    private fun isLastPunchForIssue(punch: Punch) =
            punchMapper.count(
                    SqlQuery.withWhere(BasicSelection.`is`("issue_uid", punch.issueUid))
            ) <= 1

    /**
     * Deletes the annotation row and every layer row keyed by its uid in one batch. On either
     * batch exception the failure is logged and the sheet refresh is skipped. Nothing is queued
     * for the backend here.
     */
    fun removeWithoutPush(annotationUid: String, sheetUid: String) {
        try {
            val annotationSelection = BasicSelection.`is`("uid", annotationUid)
            val annotationLayerSelection = BasicSelection.`is`("ann_uid", annotationUid)

            contentResolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", arrayListOf(
                    ContentProviderOperation.newDelete(Annotation.CONTENT_URI)
                            .withSelection(annotationSelection.query(), annotationSelection.args())
                            .build(),
                    ContentProviderOperation.newDelete(AnnotationLayer.CONTENT_URI)
                            .withSelection(annotationLayerSelection.query(), annotationLayerSelection.args())
                            .build()
            ))
        } catch (e: RemoteException) {
            Timber.i(e, "Error deleting annotation with uid " + annotationUid)
            return
        } catch (e: OperationApplicationException) {
            Timber.i(e, "Error deleting annotation with uid " + annotationUid)
            return
        }

        sheetAggregateFieldUpdater.updateForSheet(sheetUid)
    }

    /**
     * Push removals are queued for every annotation before the local batch runs, so they stay
     * queued even if the batch fails. Unlike the single remove, this method never deletes or
     * archives the owning issue.
     */
    fun remove(annotations: Collection<Annotation>) {
        // A set, so a sheet that holds several of the removed annotations is refreshed only once.
        val sheetUids = HashSet<String>()
        val annotationUids = ArrayList<String>()
        annotations.forEach { annotation ->
            pushItemFactory.removeAnnotation(annotation)
            annotationUids.add(annotation.uid)
            sheetUids.add(annotation.sheetUid)
        }

        try {
            val annotationsSelection = BasicSelection.isOneOf("uid", annotationUids)
            val annotationLayerSelection = BasicSelection.isOneOf("ann_uid", annotationUids)

            // One batch removes all listed annotations and their layer rows by uid.
            contentResolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", arrayListOf(
                    ContentProviderOperation.newDelete(Annotation.CONTENT_URI)
                            .withSelection(annotationsSelection.query(), annotationsSelection.args())
                            .build(),
                    ContentProviderOperation.newDelete(AnnotationLayer.CONTENT_URI)
                            .withSelection(annotationLayerSelection.query(), annotationLayerSelection.args())
                            .build()
            ))
        } catch (e: RemoteException) {
            Timber.i(e, "Error deleting annotations")
            return
        } catch (e: OperationApplicationException) {
            Timber.i(e, "Error deleting annotations")
            return
        }

        sheetUids.forEach { sheetAggregateFieldUpdater.updateForSheet(it) }
        // Runs only after the batch succeeds.
        updateIssueLogAnnotations(annotations)
    }

    /**
     * Reads the link list only once. Each link then waits on its own RFI status before it may be
     * rewritten with master visibility.
     */
    fun markRfi2LinkAnnotationsAsMasterIfNecessary(rfiV2Uid: String) {
        annotationDao.findLinkAnnotationsForRfiV2(rfiV2Uid)
                .firstElement()
                .doOnSuccess {annotations ->
                    annotations.forEach { annotation ->
                        maybeUpdateAnnotationOnRfiV2TableChange(annotation)
                    }
                }
                .subscribe()
    }

    /**
     * Sends each distinct issue uid to the issue-log updater once. For example, three punches
     * spread over two issues give two updates. Annotations that are not punches are skipped.
     */
    private fun updateIssueLogAnnotations(annotations: Iterable<Annotation>) {
        Observable.from(annotations)
                .filter { annotation -> annotation is Punch }
                .cast(Punch::class.java)
                .map { punch -> punch.issueUid }
                .distinct()
                .subscribe { issueUid -> issueLogUpdater.updateIssue(issueUid) }
    }

    /**
     * Changes the passed annotation objects in place before any database write, and lets batch
     * exceptions reach the caller. The push update for each changed annotation is queued before
     * the batch is applied.
     */
    @Throws(RemoteException::class, OperationApplicationException::class)
    fun addLayers(
        annotations: List<Annotation>,
        layers: List<String>
    ) {
        val operations = arrayListOf<ContentProviderOperation>()

        annotations.forEach { annotation ->
            var shouldUpdateAnnotation = false
            layers.forEach { annotationLayerTitle ->
                if (!annotation.layers.contains(annotationLayerTitle)) {
                    annotation.addLayer(annotationLayerTitle)
                    val annotationLayer = AnnotationLayer(
                            annotation.projectUid,
                            annotation.uid,
                            annotationLayerTitle
                    )

                    operations.add(
                        ContentProviderOperation.newInsert(AnnotationLayer.CONTENT_URI)
                                .withValues(annotationLayer.toContentValues())
                                .build()
                    )

                    shouldUpdateAnnotation = true
                }
            }

            if (shouldUpdateAnnotation) {
                // The annotation row is re-inserted after its layer inserts, carrying the updated
                // layer list.
                operations.add(ContentProviderOperation.newInsert(Annotation.CONTENT_URI)
                        .withValues(annotation.toContentValues())
                        .build())

                pushItemFactory.updateAnnotation(annotation)
            }
        }

        // Nothing is written and no issue log is refreshed when no annotation changed. Otherwise
        // the issue logs are refreshed for all passed annotations, not only the changed ones.
        if (operations.size > 0) {
            contentResolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", operations)
            updateIssueLogAnnotations(annotations)
        }
    }

    /**
     * Mirrors addLayers: the objects are changed in place, exceptions reach the caller, and a push
     * is queued per changed annotation before the batch runs.
     */
    @Throws(RemoteException::class, OperationApplicationException::class)
    fun removeLayers(
        annotations: List<Annotation>,
        layers: List<String>
    ) {
        val operations = arrayListOf<ContentProviderOperation>()

        annotations.forEach { annotation ->
            var shouldUpdateAnnotation = false

            layers.forEach { annotationLayerTitle ->
                if (annotation.layers.contains(annotationLayerTitle)) {
                    annotation.removeLayer(annotationLayerTitle)
                    // The delete matches project, annotation uid and title together, so only that
                    // one layer row of that annotation is removed.
                    val conjunction = BasicConjunction.and(
                        BasicSelection.`is`("project_uid", annotation.projectUid),
                        BasicSelection.`is`("ann_uid", annotation.uid),
                        BasicSelection.`is`("title", annotationLayerTitle)
                    )

                    operations.add(ContentProviderOperation.newDelete(AnnotationLayer.CONTENT_URI)
                            .withSelection(conjunction.query(), conjunction.args())
                            .build())

                    shouldUpdateAnnotation = true
                }
            }

            if (shouldUpdateAnnotation) {
                // The annotation is re-inserted with the layer already taken off its in-memory
                // list.
                operations.add(
                    ContentProviderOperation.newInsert(Annotation.CONTENT_URI)
                            .withValues(annotation.toContentValues())
                            .build()
                )
                pushItemFactory.updateAnnotation(annotation)
            }
        }

        // An empty batch is skipped. The issue-log refresh then covers every passed annotation.
        if (operations.size > 0) {
            contentResolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", operations)
            updateIssueLogAnnotations(annotations)
        }
    }
}
