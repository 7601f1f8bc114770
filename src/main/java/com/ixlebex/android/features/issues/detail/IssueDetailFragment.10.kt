package com.ixlebex.android.features.issues.detail

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.components.picker.user.FilterableUserModelAdapter
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.detail.history.TaskHistoryFragment
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.entities.IssueTypeEntity
import com.ixlebex.android.features.issues.log.IssueTypeDropdownListItem
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import com.ixlebex.android.fragments.LoadingDialogFragment
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.views.ContentWrappingTextView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class IssueDetailFragment :
    Fragment(),
    PunchPickerCallbacks,
    IssueListPickerCallbacks, LocationPickerCallbacks {

    private var typePickerWindow: PopupWindow? = null

    /**
     * viewDisposables holds the picker loads; stopDisposables holds the one-shot copy and publish
     * actions.
     */
    private val viewDisposables = CompositeDisposable()
    internal val stopDisposables = CompositeDisposable()

    private fun instantiateAndShowTypePickerDropdown(anchor: View, issue: Issue, issueTypes: List<IssueTypeEntity>) {
        val dropdownItems = issueTypes.map { IssueTypeDropdownListItem(it) }.let { ArrayList(it) }
        typePickerWindow = DropdownListPopupWindow(
            activity = requireContext(),
            items = dropdownItems,
            clickListener = { item ->
                dataModel.action.accept(IssueDataModel.Action.Type(item.issueTypeEntity.value))
                analyticsEdit(IssueAnalytics.Edit.type)
            }
        )
        // Pixel offsets from the anchor's bottom-left corner, taken from dimension resources.
        val x = resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset)
        val y = resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
        typePickerWindow?.showAsDropDown(anchor, x, y)
    }


    private fun onClickCopy() {
        // combineLatest emits only after both issue and punch have produced a value; take(1) then
        // copies one consistent snapshot and stops.
        stopDisposables.add(Observables.combineLatest(dataModel.issue, stampDataModel.punch)
            .take(1)
            .map { (issue, stamp) ->
                IssueAndStamp(issue, stamp)
            }
            .subscribe(
                { issueAndStamp ->
                    analytics.issues.copy(projectUid, IssueAnalytics.Context.issue_detail)
                    // The snapshot and both copy handlers go to issueAndStampEvaluator, which
                    // receives onCopyIssue and onCopyStamp together.
                    issueAndStampEvaluator(
                        issueAndStamp,
                        ::onCopyIssue,
                        ::onCopyStamp
                    )
                },
                {
                    Timber.v("DEBUGGING: onClickCopy")
                    onCriticalModelError(it)
                }
            ))
    }


    private fun onHistoryClicked() {
        TaskHistoryFragment
            .newInstance(projectUid = projectUid, issueUid = issueUid)
            .show(childFragmentManager, TaskHistoryFragment.TAG)
    }

    /**
     * take(1) comes before the filter, so an absent first punch completes the stream without
     * toggling instead of waiting for a later value.
     */
    private fun onClickPublish(isPublishedChecked: Boolean, willDisapearIfUnpublished: Boolean){
        val disposable = stampDataModel.punch
            .take(1)
            .filter { it.isPresent }
            .map { it.get() }
            .subscribe { punch ->
                togglePublished(punch, isPublishedChecked, willDisapearIfUnpublished)
            }
        disposable.addTo(stopDisposables)
    }

    private fun onClickAssignee() {
        val loadingDialogFragment = LoadingDialogFragment()
        // The tag joins two class names so this loading dialog has its own tag in the child
        // fragment manager.
        loadingDialogFragment.show(
            childFragmentManager,
            LoadingDialogFragment::class.java.simpleName + "/" + SearchableUserDialogFragment.TAG
        )

        val assigneesObs = memberIds(dataModel.assignees)
        val getProject = projectViewModel.project.toObservable()

        // withLatestFrom drops the member list if the project has not emitted yet; since memberIds
        // takes one value, the stream then completes with no dialog shown.
        val disposable = assigneesObs
            .withLatestFrom(getProject, BiFunction<ArrayList<String>, Project, SearchableUserDialogFragment> {
                    assignees, project -> childFragmentManager.fragmentFactory
                    .instantiate(SearchableUserDialogFragment::class.java.classLoader!!,
                        SearchableUserDialogFragment::class.java.name)
                    .let { it as SearchableUserDialogFragment }
                    .attachArguments(
                        selectionTitle = R.string.assign_task,
                        selectionHelp = R.string.add_two_assignees,
                        selectionExplanation = R.string.assign_task_prompt,
                        selectButton = R.string.assign,
                        cancelButton = R.string.cancel,
                        selections = assignees,
                        currentUserId = Preferences.getInstance(requireContext()).currentUserId!!,
                        pinnedUserId = Preferences.getInstance(requireContext()).currentUserId!!,
                        clickMode = FilterableUserModelAdapter.ClickModes.MULTI,
                        maxSelections = 2
                    )
            })
            .take(1)
            .doOnTerminate {
                // doOnTerminate runs on completion or error, so the loading dialog closes whether
                // or not the picker appears.
                loadingDialogFragment.dismiss()
            }
            .subscribe {
                // This runs asynchronously, possibly after the fragment state is saved, so the
                // state-loss-tolerant show is used.
                it.showAllowingStateLoss(childFragmentManager, "TaskDetailFragment assignees")
                registerAssigneesListener(it)
            }

        disposable.addTo(viewDisposables)
    }

    private fun onClickFollowers() {
        val loadingDialogFragment = LoadingDialogFragment()
        loadingDialogFragment.show(
            childFragmentManager,
            LoadingDialogFragment::class.java.simpleName + "/" + SearchableUserDialogFragment.TAG
        )

        val followersObs = memberIds(dataModel.followers)
        val getProject = projectViewModel.project.toObservable()

        val disposable = followersObs
            .withLatestFrom(getProject, BiFunction<ArrayList<String>, Project, SearchableUserDialogFragment> {
                    followers, project -> childFragmentManager.fragmentFactory
                    .instantiate(SearchableUserDialogFragment::class.java.classLoader!!,
                        SearchableUserDialogFragment::class.java.name)
                    .let { it as SearchableUserDialogFragment }
                    .attachArguments(
                        selectionTitle = R.string.followers_watching,
                        selectionHelp = R.string.keep_team_updated,
                        selectionExplanation = R.string.keep_team_updated_explanation,
                        selectButton = R.string.done,
                        selections = followers,
                        currentUserId = Preferences.getInstance(requireContext()).currentUserId!!,
                        pinnedUserId = Preferences.getInstance(requireContext()).currentUserId!!,
                        clickMode = FilterableUserModelAdapter.ClickModes.MULTI
                    )
            })
            .take(1)
            .doOnTerminate {
                loadingDialogFragment.dismiss()
            }
            .subscribe {
                it.showAllowingStateLoss(childFragmentManager, "TaskDetailFragment followers")
                registerFollowersListener(it)
            }

        disposable.addTo(viewDisposables)
    }

    /**
     * One-shot snapshot of member ids; every member must carry a sourceUid, and a null one fails
     * the stream.
     */
    private fun memberIds(users: Observable<List<ProjectUserOrGroup>>): Observable<ArrayList<String>> {
        return users
            .take(1)
            .map { ArrayList(it.map { it.sourceUid!! }) }
    }

    private fun onRequestSaveAssignees(event: IssuePermissionsViewModel.OnSaveAssigneesEvent) {
        fun IssuePermissionsViewModel.OnSaveAssigneesEvent.save() {
            setAssignees(project, issue, newAssignees, newFollowers)
        }

        // Saving without a prompt only when the user will still see the issue afterwards.
        if (event.willBeVisible) {
            event.save()
        } else {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.remove_self_as_assignee_disappear_title)
                .setView(ContentWrappingTextView.forAlertDialog(context, getString(R.string.remove_self_as_assignee_disappear_body)))
                .setPositiveButton(resources.getString(R.string.remove_self_as_assignee_disappear_confirm)) { _, _ ->
                    event.save()
                    // The save runs first, then the local copies are removed, because the user
                    // will lose access to this issue.
                    removeIssueAndPunchesLocallyAndDie()
                }
                .setNegativeButton(resources.getString(R.string.cancel), null)
                .show()
        }
    }

}
