/*
 * Shows one task's detail in a dialog by hosting an IssueDetailFragment as a child and adding a
 * toolbar and a bottom bar around it. Creation options travel in the arguments Bundle and are read
 * lazily on first use. The taskDetailEvents object must be assigned before the child is attached,
 * because it is passed on to the child then and is also used by the delete actions. Deleting
 * through the top menu or the bottom button reports a Finished event through taskDetailEvents, and
 * the bottom button also deletes the task and closes the dialog.
 */
package com.ixlebex.android.features.issues.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentDialogIssueDetailBinding
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.repositories.IssueRepository

class TaskDetailDialogFragment : AppCompatDialogFragment() {

    companion object {

        /**
         * The punch uid is stored under "uid" only when it is non-null and non-empty, so passing
         * "" leaves the key out and annotationUid later reads as null.
         */
        @JvmStatic
        fun newInstance(
            projectUid: String,
            issueUid: String,
            punchUid: String?,
            canRemoveReference: Boolean,
            canDeleteTask: Boolean = false
        ): TaskDetailDialogFragment =
            TaskDetailDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("project_uid", projectUid)
                    putString("issue_uid", issueUid)
                    if (!TextUtils.isEmpty(punchUid)) {
                        putString("uid", punchUid)
                    }
                    putBoolean(CAN_REMOVE_REFERENCE, canRemoveReference)
                    putBoolean(CAN_DELETE_TASK, canDeleteTask)
                }
            }

        const val ISSUE_DETAIL_DIALOG_TAG = "issue_detail_dialog_tag"

        const val CAN_REMOVE_REFERENCE = "can_remove_reference"

        const val CAN_DELETE_TASK = "can_delete_task"

        const val TAG = "TaskDetailDialogFragment"
    }

    /**
     * This is lateinit, so it is set from outside after newInstance; reading it before assignment
     * throws.
     */
    lateinit var taskDetailEvents: TaskDetailEvents

    /**
     * These casts only succeed for arguments that newInstance wrote, so the non-null casts fail if
     * the fragment is built without it.
     */
    private val projectUid: String by lazy { requireArguments()["project_uid"] as String }

    private val taskUid: String by lazy { requireArguments()["issue_uid"] as String }

    private val annotationUid: String? by lazy { requireArguments()["uid"] as String? }

    private val canRemoveReference: Boolean by lazy {
        requireArguments()[CAN_REMOVE_REFERENCE] as Boolean
    }

    private val canDeleteTask: Boolean by lazy {
        requireArguments()[CAN_DELETE_TASK] as Boolean
    }

    private val binding by viewBinding(FragmentDialogIssueDetailBinding::bind)

    /**
     * Built once per dialog instance from the lazily read arguments, with the history detail
     * source.
     */
    private val issueDetailFragment: IssueDetailFragment by lazy {
        IssueDetailFragment
            .newInstance(
                projectUid,
                taskUid,
                annotationUid,
                false,
                false,
                IssueAnalytics.DetailSource.history,
                false
            )
    }

    private val taskRepository: com.ixlebex.android.features.issues.repositories.IssueRepository
            by lazy {
                IssueRepository()
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.IxleBexTaskListDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent and the container is ignored; the binding below
        // works from this view.
        return requireActivity().layoutInflater
            .inflate(R.layout.fragment_dialog_issue_detail, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only on first creation: after recreation the child fragment manager restores the child
        // itself, and replacing it again would create a second instance.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    issueDetailFragment,
                    ISSUE_DETAIL_DIALOG_TAG
                )
                .commit()
        }

        setupToolbar()
        setupBottomToolbar()
    }

    /**
     * Runs for new and restored children alike, so a restored IssueDetailFragment also gets the
     * current events object.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        if (childFragment is IssueDetailFragment) {
            childFragment.taskDetailEvents = taskDetailEvents
        }
    }

    private fun setupToolbar() {
        // The menu exists only when canRemoveReference is true; its delete item sends Finished
        // with isRemoved false, and any menu click is reported as handled.
        with(view?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)!!) {
            setTitle(R.string.task_reference_detail_title)

            if (canRemoveReference) {
                inflateMenu(R.menu.task_detail_dialog)
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menuDelete -> {
                            taskDetailEvents.finish(taskUid)
                        }
                    }
                    return@setOnMenuItemClickListener true
                }
            }
        }
    }

    private fun setupBottomToolbar() {
        if (canDeleteTask) {
            binding.deleteButton.setOnClickListener {
                // Deletes through the repository first, then sends Finished with isRemoved true,
                // then closes, and this close is allowed even after state is saved.
                taskRepository.delete(it.context, projectUid, taskUid)
                taskDetailEvents.finish(taskUid, true)

                dismissAllowingStateLoss()
            }
        } else {
            // Without delete permission the button is removed from the layout and gets no
            // listener.
            binding.deleteButton.visibility = View.GONE
        }

        binding.doneButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
