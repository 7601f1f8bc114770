/*
 * Pastes copied annotations onto a sheet, first asking whether to include task photos when copied
 * stamps point to tasks that have photos. The project and sheet uids are pushed in through setters
 * and kept in behavior relays. A paste click takes their latest values and either pastes at once
 * or shows a dialog. The dialog's arguments carry the paste parameters. Its answers are observed
 * only between ON_START and ON_STOP and read those parameters back from the fragment found by tag.
 * After each paste, every returned annotation is exempted from the current annotation filter.
 */
package com.ixlebex.android.controllers.sheets

import android.annotation.SuppressLint
import android.graphics.PointF
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.helpers.AnnotationCopyPasteManager
import com.ixlebex.android.helpers.TaskPhotosCopyPasteParcelable
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

/**
 * An AndroidX lifecycle observer to deal with copy-pasting annotations onto a sheet
 */
class AnnotationCopyPastePresenter(
    private val activity: AppCompatActivity,
    private val preferences: Preferences,
    private val annotationFilter: () -> AnnotationFilter,
    private val copyPasteManager: AnnotationCopyPasteManager
) : LifecycleObserver {
    /**
     * Same tag is used to show the dialog, to look up its view model in onStart and to find the
     * fragment in the getter, so all three must stay equal.
     */
    private val TASK_PHOTOS_COPY_PASTE_DIALOG = "stamp_photos_copy_paste_dialog"
    /**
     * Argument key under which the paste parameters are stored when the dialog is built and read
     * back when it is answered.
     */
    private val TASK_PHOTOS_COPY_PASTE_DIALOG_PARCELABLE = "stamp_photos_copy_paste_dialog_parcelable"

    /**
     * Holds the dialog-answer subscriptions and pending photo checks; a photo check still running
     * at stop is disposed, so its paste or prompt never happens.
     */
    private val disposables = CompositeDisposable()

    /**
     * Relays holding the latest project and sheet set through [setProjectUid] and [setSheetUid],
     * and the project mode derived from the project.
     */
    private val projectUidRelay = BehaviorRelay.create<ProjectUid>()
    private val sheetUidRelay = BehaviorRelay.create<SheetUid>()
    /**
     * As a map over a BehaviorRelay, each new subscriber first gets the mode of the latest project
     * uid.
     */
    private val projectModeRelay = projectUidRelay.map {
        getApp().getProjectComponent(it).projectMode
    }

    /**
     * Pull out the parcelable from the dialog fragment. See [showTaskPhotosCopyPasteDialog].
     */
    private val taskPhotosCopyPasteParcelable: TaskPhotosCopyPasteParcelable
        get() = activity.supportFragmentManager
            .findFragmentByTag(TASK_PHOTOS_COPY_PASTE_DIALOG)!!
            .requireArguments()
            .getParcelable<Parcelable>(TASK_PHOTOS_COPY_PASTE_DIALOG_PARCELABLE)!! as TaskPhotosCopyPasteParcelable

    private fun getApp(): IxleBexApp {
        return IxleBexApp.getApp(activity)
    }

    /**
     * Until both setters have been called, the zip in onPasteClicked has nothing to emit and the
     * paste waits for the missing value.
     */
    fun setProjectUid(projectUid: ProjectUid) = projectUidRelay.accept(projectUid)
    fun setSheetUid(sheetUid: SheetUid) = sheetUidRelay.accept(sheetUid)

    /**
     * Setup the dialogs that pop up when annotations a copied that contain photos.
     * See: [showTaskPhotosCopyPasteDialog]. This pop up asks the user if they want to paste just the
     * annotations, or the annotations and their contained photos as well.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Both subscriptions target the same tagged dialog view model, one per answer button; they
        // are recreated on every start because onStop clears them.
        AlertDialogFragment.viewModel(activity, TASK_PHOTOS_COPY_PASTE_DIALOG)
            .onPositive()
            .subscribe { pasteAnnotations(taskPhotosCopyPasteParcelable, true) }
            .addTo(disposables)

        AlertDialogFragment.viewModel(activity, TASK_PHOTOS_COPY_PASTE_DIALOG)
            .onNegative()
            .subscribe { pasteAnnotations(taskPhotosCopyPasteParcelable, false) }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // clear, not dispose, so the same container can take new subscriptions on the next start.
        disposables.clear()
    }

    /**
     * Wrapper for additional photo copy-paste param.
     * Called when the user answers the task photos copy-paste prompt.
     */
    private fun pasteAnnotations(
        taskPhotosCopyPasteParcelable: TaskPhotosCopyPasteParcelable,
        includeTaskPhotos: Boolean
    ) {
        // Rebuilds the typed uids from the plain strings the parcelable stores.
        pasteAnnotations(
            projectUid = ProjectUid(taskPhotosCopyPasteParcelable.projectUid),
            sheetUid = SheetUid(taskPhotosCopyPasteParcelable.sheetUid),
            isPasteInPlace = taskPhotosCopyPasteParcelable.isPasteInPlace,
            sheetTouch = taskPhotosCopyPasteParcelable.sheetTouch,
            includeTaskPhotos = includeTaskPhotos
        )
    }

    /**
     * The bulk of the work to paste copied annotations on to a sheet
     */
    @VisibleForTesting
    internal fun pasteAnnotations(
        projectUid: ProjectUid,
        sheetUid: SheetUid,
        isPasteInPlace: Boolean,
        sheetTouch: PointF,
        includeTaskPhotos: Boolean = false
    ) {
        // Repository of the target project, handed to the manager with the photo flag.
        val photoRepository = getApp().getProjectComponent(projectUid).photoRepository()
        // Current user's email is passed as the creator of the pasted annotations.
        val creator = preferences.currentUserEmail

        val copiedAnnotations = copyPasteManager.pasteAnnotations(
            projectUid,
            sheetUid,
            creator,
            isPasteInPlace,
            sheetTouch,
            includeTaskPhotos,
            photoRepository
        )

        copiedAnnotations.forEach {
            // The filter provider is invoked per annotation, so the uid is exempted from whatever
            // filter it returns at that moment.
            annotationFilter().exemptAnnotation(it.uid)
        }
    }

    /**
     * Pastes the copied annotations. If stamps are copied whose tasks have photos, asks the
     * user first whether those photos should be included.
     */
    @SuppressLint("CheckResult")
    fun onPasteClicked(sheetTouch: PointF, isPasteInPlace: Boolean) {
        // Nothing in the clipboard means no relay read and no dialog.
        if (!copyPasteManager.hasCopiedAnnotations()) return

        // Behavior relays replay their latest value, so the first zipped triple is the current
        // project, sheet and mode; firstOrError then ends the stream after one triple.
        Observables.zip(projectUidRelay, sheetUidRelay, projectModeRelay)
            .firstOrError()
            .subscribe { (projectUid, sheetUid, projectMode) ->
                if (copyPasteManager.hasStampAnnotations()) {
                    // Built up front so the dialog can carry every parameter the later paste
                    // needs.
                    val taskPhotosCopyPasteParcelable = TaskPhotosCopyPasteParcelable(
                        projectUid = projectUid.uidString,
                        sheetUid = sheetUid.uidString,
                        sheetTouch = sheetTouch,
                        isPasteInPlace = isPasteInPlace
                    )
                    // A stamp's issueUid is the task uid that the photo check looks up.
                    val stampsInClipboard =
                        copyPasteManager.stampAnnotationsFromClipboard.map { it.issueUid }
                    // Stamps are present but the list is empty, so there are no tasks to check and
                    // the paste goes ahead without photos.
                    if (stampsInClipboard.isNotEmpty()) {
                        // The result arrives on the main thread; for example, with two stamps
                        // where only one task has a photo, the check yields true and the prompt is
                        // shown.
                        doesAnyTaskHavePhotos(stampsInClipboard).subscribe { doesAnyTaskHavePhotos ->
                            if (!doesAnyTaskHavePhotos) {
                                pasteAnnotations(
                                    projectUid = projectUid,
                                    sheetUid = sheetUid,
                                    isPasteInPlace = isPasteInPlace,
                                    sheetTouch = sheetTouch
                                )
                            } else {
                                // Plural wording depends on the stamp count, not on how many tasks
                                // have photos: three stamps with one photo task still get the
                                // multiple text.
                                showTaskPhotosCopyPasteDialog(
                                    taskPhotosCopyPasteParcelable,
                                    stampsInClipboard.size > 1
                                )
                            }
                        }.addTo(disposables)
                    } else {
                        pasteAnnotations(
                            projectUid = projectUid,
                            sheetUid = sheetUid,
                            isPasteInPlace = isPasteInPlace,
                            sheetTouch = sheetTouch
                        )
                    }
                } else {
                    pasteAnnotations(
                        projectUid = projectUid,
                        sheetUid = sheetUid,
                        isPasteInPlace = isPasteInPlace,
                        sheetTouch = sheetTouch
                    )
                }
            }
    }

    /**
     * Checks whether any of the tasks with the given uids has photos.
     */
    private fun doesAnyTaskHavePhotos(taskUids: List<String>): Single<Boolean> {
        // Takes only the first list the DAO stream emits; an empty list yields false, which means
        // a direct paste.
        return getApp().daoFactory.issueDao.fetchListByUids(taskUids)
            .firstOrError()
            .map { it.any { issue -> issue.photoUids.isNotEmpty() } }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Shows the task photos copy-paste prompt
     */
    @VisibleForTesting
    internal fun showTaskPhotosCopyPasteDialog(
        copyPasteParcelable: TaskPhotosCopyPasteParcelable,
        multipleTasks: Boolean
    ) {
        // The pair is destructured as message first, then title.
        val (messageResource, titleResource) = if (multipleTasks) {
            R.string.task_photos_copy_paste_prompt_multiple_message to
                R.string.task_photos_copy_paste_prompt_multiple_title
        } else {
            R.string.task_photos_copy_paste_prompt_single_message to
                R.string.task_photos_copy_paste_prompt_single_title
        }

        // The parameters go into the dialog's arguments, not into this presenter, so the answer
        // handlers in onStart find them through the fragment tag.
        AlertDialogFragment.Builder(activity)
            .setCancelable(true)
            .setMessage(messageResource)
            .setTitle(titleResource)
            .setPositiveLabel(R.string.include_photos)
            .setNegativeLabel(R.string.dont_include)
            .setParcelableExtra(TASK_PHOTOS_COPY_PASTE_DIALOG_PARCELABLE, copyPasteParcelable)
            .show(activity, activity.supportFragmentManager, TASK_PHOTOS_COPY_PASTE_DIALOG)
    }
}
