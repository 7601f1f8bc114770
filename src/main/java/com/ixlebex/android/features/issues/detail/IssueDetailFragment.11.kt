package com.ixlebex.android.features.issues.detail

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.analytics.IssueAnalytics.DetailSource
import com.ixlebex.android.features.issues.analytics.IssueAnalytics.Edit
import com.ixlebex.android.features.issues.analytics.IssueAnalytics.UserType
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.IssueList
import com.ixlebex.android.features.issues.issuelist.IssueListPickerDialogFragment
import com.ixlebex.android.features.issues.location.TaskLocationPickerDialogFragment
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import com.ixlebex.android.fragments.AnnotationLayerSelectionDialogFragment
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import com.ixlebex.android.project.list.ProjectUpdateDialogFragment
import com.ixlebex.android.views.ContentWrappingTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class IssueDetailFragment : Fragment(),
                    PunchPickerCallbacks,
                    IssueListPickerCallbacks,
                    LocationPickerCallbacks {

    companion object {
        const val TAG = "TaskDetailFragment"

        @JvmStatic
        fun newInstance(
                        projectUid: String,
                        issueUid: String,
                        punchUid: String?,
                        isCopy: Boolean,
                        showEditButtons: Boolean = true,
                        detailSource: DetailSource,
                        hasOptionsMenu: Boolean = true): IssueDetailFragment {
            val fragment = IssueDetailFragment()

            val bundle = Bundle()
            bundle.putString("project_uid", projectUid)
            bundle.putString("issue_uid", issueUid)
            bundle.putBoolean(Args.IS_COPY, isCopy)
            // An empty punch uid is treated like null and leaves the "uid" key out of the
            // arguments, so readers see a missing key rather than an empty value.
            if (!TextUtils.isEmpty(punchUid)) {
                bundle.putString("uid", punchUid)
            }
            bundle.putBoolean(Args.SHOW_EDIT_BUTTONS, showEditButtons)
            bundle.putSerializable(Args.DETAIL_SOURCE, detailSource)
            bundle.putBoolean(Args.HAS_OPTIONS_MENU, hasOptionsMenu)

            fragment.arguments = bundle
            return fragment
        }
    }

    object Args {
        const val IS_COPY: String = "IS_COPY"
        const val SHOW_EDIT_BUTTONS: String = "SHOW_EDIT_BUTTONS"
        const val HAS_OPTIONS_MENU: String = "HAS_OPTIONS_MENU"
        const val DETAIL_SOURCE: String = "DETAIL_SOURCE"
    }

    internal val stopDisposables = CompositeDisposable()
    private var followersDisposable: Disposable? = null
    private var assigneesDisposable: Disposable? = null
    internal val issueRepository = IssueRepository()

    private fun registerAssigneesListener(dialog: SearchableUserDialogFragment) {
        // Drops any subscription left from an earlier assignee dialog so that only the newest
        // dialog's result can trigger a save.
        unsubscribeAssigneesListener()
        // Only the dialog's first result is taken. The stream then completes, so one dialog
        // produces at most one save request.
        assigneesDisposable = dialog.resultUserModel()
                .map { assigneeUsersOf(it) }
                .firstElement()
                .toFlowable()
                .subscribe { permissionsViewModel.onRequestSaveAssignees(it) }
        stopDisposables.add(assigneesDisposable!!)
        dialog.onMemberAdded {
            analytics.issues.assigneeSelect(
                    projectUid = projectUid,
                    issueUid = issueUid,
                    userType = UserType.valueOf(it.userOrGroup.toApp().type)
            )
        }
        dialog.onMemberRemoved {
            analytics.issues.assigneeDeselect(
                    projectUid = projectUid,
                    issueUid = issueUid,
                    userType = UserType.valueOf(it.userOrGroup.toApp().type)
            )
        }
    }

    private fun onRequestSaveFollowers(saveEvent: IssuePermissionsViewModel.OnSaveFollowersEvent) {
        // When the follower change keeps the issue visible, it is saved directly. Otherwise the
        // user must confirm first, and cancelling saves nothing.
        if (saveEvent.willBeVisible) {
            setWatchers(saveEvent.project, saveEvent.issue, saveEvent.newFollowers)
        } else {
            MaterialAlertDialogBuilder(requireActivity())
                            .setTitle(R.string.remove_self_as_follower_disappear_title)
                            .setView(ContentWrappingTextView.forAlertDialog(context, getString(R.string.remove_self_as_follower_disappear_body)))
                            .setPositiveButton(getString(R.string.remove_self_as_follower_disappear_confirm)) { _, _ ->
                                setWatchers(saveEvent.project, saveEvent.issue, saveEvent.newFollowers)
                                removeIssueAndPunchesLocallyAndDie()
                            }
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show()
        }
    }

    private fun unsubscribeAssigneesListener() {
        // CompositeDisposable.remove also disposes the removed subscription. It is skipped when
        // there is no subscription or it is already disposed.
        if (assigneesDisposable != null && !assigneesDisposable!!.isDisposed) {
            stopDisposables.remove(assigneesDisposable!!)
        }
    }

    private fun unsubscribeFollowersListener() {
        if (followersDisposable != null && !followersDisposable!!.isDisposed) {
            stopDisposables.remove(followersDisposable!!)
        }
    }

    private fun registerFollowersListener(dialog: SearchableUserDialogFragment) {
        // Same rule as the assignee listener: an older dialog's subscription is disposed before a
        // new one is attached.
        unsubscribeFollowersListener()
        followersDisposable = dialog.resultUserModel()
                .map { followerUsersOf(it) }
                .firstElement()
                .toFlowable()
                .subscribe {permissionsViewModel.onRequestSaveFollowers(it) }
                .addTo(stopDisposables)
        dialog.onMemberAdded {
            analytics.issues.watcherSelect(
                    projectUid = projectUid,
                    issueUid = issueUid,
                    userType = UserType.valueOf(it.userOrGroup.toApp().type)
            )
        }
        dialog.onMemberRemoved {
            analytics.issues.watcherDeselect(
                    projectUid = projectUid,
                    issueUid = issueUid,
                    userType = UserType.valueOf(it.userOrGroup.toApp().type)
            )
        }
    }

    private fun removeIssueAndPunchesLocallyAndDie() {
        // Removes the issue and its punches from the local model, with notify set to false, and
        // then closes the detail screen.
        dataModel.action.accept(IssueDataModel.Action.Remove(notify = false))
        taskDetailEvents.finish()
    }

    private fun setAssignees(project: Project, issue: Issue, assignees: List<ProjectUserOrGroup>, followers: List<ProjectUserOrGroup>) {
        // The current followers are sent along with the assignees.
        issueRepository.setAssignees(requireContext(), project.uid, issue.uid, issue.title, assignees, followers)
        analyticsEdit(Edit.assignee)
    }

    private fun setWatchers(project: Project, issue: Issue, followers: List<ProjectUserOrGroup>) {
        issueRepository.setFollowers(requireContext(), project.uid, issue.uid, issue.title, followers)
        analyticsEdit(Edit.watching)
    }

    internal fun onClickIssueList(canWeEditIssueLists: Boolean) {
        IssueListPickerDialogFragment.newInstance(projectUid, canWeEditIssueLists, R.string.clear_selected, false)
                .show(childFragmentManager, IssueListPickerDialogFragment::class.java.simpleName)
    }

    override fun onIssueListPicked(issueList: IssueList?) {
        // A null pick clears the list, because the action then carries a null uid.
        dataModel.action.accept(IssueDataModel.Action.ListUid(issueList?.uid))
        analyticsEdit(Edit.list)
    }

    private fun onClickLocation() {
        // Only the current location metadata is read. If that stream ends without a value, the
        // error is logged and no picker is shown.
        locationMetadata.firstOrError()
                .subscribe(
                        { TaskLocationPickerDialogFragment.newInstance(projectUid, issueUid, it.sheetUid, detailSource).show(childFragmentManager, "TaskLocationPickerDialogFragment") },
                        Timber::e)
                .addTo(stopDisposables)
    }

    override fun onLocationPicked(picked: String?) {
        dataModel.action.accept(IssueDataModel.Action.Location(picked))
        analyticsEdit(Edit.location)
    }

    override fun onPunchPicked(punchType: StampDefault) {
        dataModel.action.accept(IssueDataModel.Action.Acronym(punchType.acronym))
        analyticsEdit(Edit.acronym)
    }

    private fun onClickLayers() {
        // Only the current stamp is considered; nothing is shown unless it is a Punch
        stampDataModel.punch
                .firstOrError()
                .filter { it is Punch }
                .map { it as Punch }
                .subscribe {
                    AnnotationLayerSelectionDialogFragment.newInstance(it.projectUid, listOf(it.uid))
                            .show(childFragmentManager, AnnotationLayerSelectionDialogFragment.TAG)
                }
                .addTo(stopDisposables)
    }

    private fun onClickNotCurrent() {
        // Reads the current project once to build the update dialog.
        projectViewModel
                .projectModel
                .firstOrError()
                .subscribe {
                    ProjectUpdateDialogFragment.newProjectActivityInstance(resources, it, preferences)
                            .show(childFragmentManager, ProjectUpdateDialogFragment.TAG)
                }
                .addTo(stopDisposables)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The super call runs first. The image handler is then offered every permission result and
        // acts only on the request codes it handles.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imageRequestHandler.maybeHandlePermissionResult(this, requestCode, permissions, grantResults)
    }

    /**
     * All edits from this screen are logged with the issue_detail context and the current project
     * and issue uids.
     */
    internal fun analyticsEdit(edit: Edit) {
        analytics.issues.edit(
                projectUid = projectUid,
                issueUid = issueUid,
                context = IssueAnalytics.Context.issue_detail,
                edit = edit
        )
    }
}
