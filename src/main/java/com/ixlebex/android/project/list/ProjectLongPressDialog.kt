/*
 * A bottom sheet offers actions for a long-pressed project and reports the user's choice as one
 * RxJava 2 result. The factory methods pack the mode, title, uid and flags into the arguments.
 * onCreateDialog reads those arguments to decide which buttons show, then feeds each button's
 * clicks into its own subject. onResult races those subjects against a dismissal subject. They are
 * PublishSubjects and don't replay, so callers must subscribe before the user can tap anything.
 */
package com.ixlebex.android.project.list

import android.app.Dialog
import android.os.Bundle
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.fragments.PGBottomSheet
import hu.akarnokd.rxjava.interop.RxJavaInterop
import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class ProjectLongPressDialog : PGBottomSheet() {

    companion object {
        val TAG = ProjectLongPressDialog::class.java.canonicalName

        fun getDownloadInstance(project: ProjectModel): ProjectLongPressDialog {
            return ProjectLongPressDialog().apply {
                arguments = Bundle()
                    .apply {
                        putString("launch_config", "DOWNLOAD")
                        putString("project_title", project.name)
                        putString("PROJECT_UID", project.uid)
                        // True only for ProjectModel.Build, and onCreateDialog then hides the
                        // leave button.
                        putBoolean("IS_GG_PROJECT", project is ProjectModel.Build)
                        // Download launches always hide the edit button.
                        putBoolean("CAN_EDIT", false)
                    }
            }
        }

        fun getDeleteInstance(project: ProjectModel, canEdit: Boolean): ProjectLongPressDialog {
            return ProjectLongPressDialog().apply {
                arguments = Bundle()
                    .apply {
                        putString("launch_config", "DELETE")
                        putString("project_title", project.name)
                        putString("PROJECT_UID", project.uid)
                        putBoolean("IS_GG_PROJECT", project is ProjectModel.Build)
                        putBoolean("CAN_EDIT", canEdit)
                    }
            }
        }
    }

    private enum class LaunchConfig {
        DOWNLOAD, DELETE
    }

    enum class Result {
        DOWNLOAD, EDIT, REFRESH, LEAVE, DELETE
    }

    val projectUid by FragmentStringArgument("PROJECT_UID")
    private val projectTitle by FragmentStringArgument("project_title")

    private val subscriptions = CompositeSubscription()

    data class Event(val result: Result? = null)

    // Emits the first chosen result; a dismissal without a choice completes without a value.
    val onResult: io.reactivex.Observable<Result>
        get() {
            // amb mirrors whichever source emits first and drops the other. For example, tapping
            // Delete emits DELETE, and dismiss() then fires the dismiss listener. amb has already
            // abandoned onCancel by then, so take(1) completes after DELETE alone.
            return Observable.amb(
                    Observable.merge(onDelete, onDownload, onEdit, onRefresh, onLeave),
                    onCancel
                )
                .doOnNext { dismiss() }
                .take(1)
                .ofType(Result::class.java)
                .to { RxJavaInterop.toV2Observable(it) }
        }

    /**
     * It emits null because Void has no instances, and ofType in onResult filters that value out.
     */
    private val onCancel: PublishSubject<Void> = PublishSubject.create()
    private val onDelete: PublishSubject<Result> = PublishSubject.create()
    private val onDownload: PublishSubject<Result> = PublishSubject.create()
    private val onEdit: PublishSubject<Result> = PublishSubject.create()
    private val onRefresh: PublishSubject<Result> = PublishSubject.create()
    private val onLeave: PublishSubject<Result> = PublishSubject.create()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        val buttons = ProjectLongPressButtons(bottomSheetDialog.context)

        setContentView(bottomSheetDialog, buttons)

        // Any value other than "DELETE", including a missing argument, shows the download layout.
        when(requireArguments().getString("launch_config")) {
            "DELETE" -> buttons.showDelete()
            else -> buttons.showDownload()
        }
        if(requireArguments().getBoolean("CAN_EDIT", false).not()) {
            buttons.hideEdit()
        }
        if(requireArguments().getBoolean("IS_GG_PROJECT", false)) {
            buttons.hideLeave()
        }

        // Each click becomes its Result on the subject that onResult merges. The subscriptions are
        // held so that onDestroyView can release them.
        subscriptions.add(buttons.clickDelete.map { Result.DELETE }.subscribe(onDelete::onNext))
        subscriptions.add(buttons.clickDownload.map { Result.DOWNLOAD }.subscribe(onDownload::onNext))
        subscriptions.add(buttons.clickLeave.map { Result.LEAVE }.subscribe(onLeave::onNext))
        subscriptions.add(buttons.clickEdit.map { Result.EDIT }.subscribe(onEdit::onNext))
        subscriptions.add(buttons.clickRefresh.map { Result.REFRESH }.subscribe(onRefresh::onNext))

        buttons.setTitleProject(projectTitle)
        // Every dismissal reaches onCancel, including the one dismiss() causes after a button
        // press. It wins the race only when no button was pressed first.
        bottomSheetDialog.setOnDismissListener { onCancel.onNext(null) }

        return bottomSheetDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() unsubscribes the button streams but keeps the composite usable for a later
        // onCreateDialog.
        subscriptions.clear()
    }
}
