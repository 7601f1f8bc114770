/*
 * Connects the task detail's remove button, the delete dialog and the data models. onStart pairs
 * each dialog event with the latest issue and stamp, runs the chosen delete or archive, finishes
 * the detail screen and logs analytics. It also opens the dialog on click and enables the button
 * from the delete permission. A delete or archive clears every subscription made here.
 */
package com.ixlebex.android.features.issues.detail.delete

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.detail.IssueAndStamp
import com.ixlebex.android.features.issues.detail.IssueDataModel
import com.ixlebex.android.features.issues.detail.PunchNotFoundException
import com.ixlebex.android.features.issues.detail.StampDataModel
import com.ixlebex.android.features.issues.detail.TaskDetailEvents
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

class IssueRemovePresenter(
        private val fragmentManager: FragmentManager,
        private val issueDataModel: IssueDataModel,
        private val stampDataModel: StampDataModel,
        private val issuePermissionsViewModel: IssuePermissionsViewModel,
        private val analytics: AnalyticsFacade,
        private val taskDetailEvents: TaskDetailEvents,
        private val deleteTaskDialogEvents: DeleteTaskDialogEvents,
        private val onCriticalError: (Throwable) -> Unit
) : BasePresenter<RemoveView>() {

    /**
     * Identity token of the last Cancel already logged; it is compared with !== so only a new
     * press logs again.
     */
    private var lastCancelToken: Any? = null

    override fun onStart() {
        // combineLatest waits until issue, punch and at least one dialog event have emitted, then
        // reruns the combiner whenever any of them changes, so a past event is replayed each time
        // the issue or punch updates.
        Flowable.combineLatest(
                Observables.combineLatest(issueDataModel.issue, stampDataModel.punch)
                        .map { (issue, punch) -> IssueAndStamp(issue, punch) }
                        .toFlowable(BackpressureStrategy.LATEST),
                deleteTaskDialogEvents.events.map { event -> event to Any() },
                BiFunction<IssueAndStamp, Pair<DeleteTaskDialogEvents.Event, Any>, Unit> { issueAndStamp, eventAndToken ->
                    val (issue, punch) = issueAndStamp
                    // Each press gets a fresh Any() token, and a replay caused by a data update
                    // carries the same token. Example: Cancel is pressed, then the punch changes;
                    // the combiner runs twice with one token and logs once.
                    val (event, token) = eventAndToken

                    // A stamp-based issue needs a punch. The throw reaches the error handler
                    // below, which shows a toast instead of calling onCriticalError.
                    if (issue.isStampBased() && !punch.isPresent) {
                        throw PunchNotFoundException("Can not remove without stamp.")
                    }

                    when (event) {
                        is DeleteTaskDialogEvents.Event.Delete -> {
                            taskDetailEvents.finish(isRemoved = true)
                            analytics.issues.edit(issue.projectUid, issue.uid, IssueAnalytics.Context.issue_detail, IssueAnalytics.Edit.delete)
                            issueDataModel.action.accept(IssueDataModel.Action.Remove(true))
                            // Disposes this combined stream and the click and permission
                            // subscriptions, so later data updates cannot replay the delete.
                            disposables.clear()
                        }
                        is DeleteTaskDialogEvents.Event.Archive -> {
                            taskDetailEvents.finish(isRemoved = true)
                            analytics.issues.edit(issue.projectUid, issue.uid, IssueAnalytics.Context.issue_detail, IssueAnalytics.Edit.archive)
                            stampDataModel.action.accept(StampDataModel.Action.Archive)
                            disposables.clear()
                        }
                        is DeleteTaskDialogEvents.Event.Cancel -> {
                            // Only logs the cancel, once per dialog event. Nothing is finished and
                            // the subscriptions stay active.
                            if (token !== lastCancelToken) {
                                lastCancelToken = token
                                analytics.issues.cancelRemove(issue.projectUid, issue.uid, IssueAnalytics.Context.issue_detail)
                            }
                        }
                    }
                }
        ).subscribe(
                { },
                { if (it is PunchNotFoundException) {
                    Toast.makeText(view().context, R.string.can_not_remove_without_stamp, Toast.LENGTH_LONG).show()
                } else {
                    onCriticalError(it)
                } }
        ).addTo(disposables)

        view().setRemoveAction {
            // Reads the current stamp-based flag once per click and opens the dialog with it.
            issueDataModel.isStampBased.firstOrError().subscribe { isStampBased ->
                DeleteTaskDialogFragment.newInstance(isStampBased).show(fragmentManager, DeleteTaskDialogFragment.TAG)
            }.addTo(disposables)
        }

        // startWith(false) keeps the button disabled until the permission stream emits.
        issuePermissionsViewModel.canWeDeleteIssue
                .startWith(false)
                .subscribe({ isEnabled -> view().setEnabled(isEnabled) }, onCriticalError)
                .addTo(disposables)
    }
}
