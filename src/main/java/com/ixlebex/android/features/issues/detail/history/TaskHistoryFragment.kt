/*
 * Shows a dialog listing the stored events of one issue. newInstance writes the project and issue
 * uids into the arguments bundle, and the delegated properties read them back. onActivityCreated
 * fetches the issue and project view models from the activity and builds the adapter. onStart
 * subscribes to the issue's events and passes each emission to the adapter, and onStop drops that
 * subscription. The adapter must exist before the first emission, and the fragment lifecycle calls
 * onActivityCreated before onStart.
 */
package com.ixlebex.android.features.issues.detail.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentTaskHistoryBinding
import com.ixlebex.android.dates.DateTimeHelper
import com.ixlebex.android.features.issues.detail.IssueDataModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class TaskHistoryFragment : DialogFragment() {

    /**
     * Read from the arguments bundle, so this key must match the one newInstance writes.
     */
    private val projectUid by FragmentStringArgument("project_uid")
    private val issueUid by FragmentStringArgument("issue_uid")
    private val binding: FragmentTaskHistoryBinding by viewBinding(FragmentTaskHistoryBinding::bind)

    private lateinit var adapter: IssueHistoryAdapter
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_task_history, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val app = IxleBexApp.getApp(requireContext())

        val issueFactory = IssueDataModel.Factory(app, projectUid, issueUid)
        // Both view models are scoped to the activity and keyed by their factory's tag, so any
        // caller in the same activity that uses an equal tag gets the same instance.
        val issueDataModel = ViewModelProvider(requireActivity(), issueFactory)
            .get(issueFactory.tag(), IssueDataModel::class.java)

        val projectFactory = ProjectViewModel.Factory(app, projectUid)
        val projectViewModel = ViewModelProvider(requireActivity(), projectFactory)
            .get(projectFactory.tag(), ProjectViewModel::class.java)

        adapter = IssueHistoryAdapter(
            activity,
            projectViewModel,
            issueDataModel,
            DateTimeHelper.getDefaultDateTimeFormatter(requireContext())
        )
        binding.taskHistoryRecyclerView.adapter = adapter
        binding.taskHistoryRecyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun onStart() {
        super.onStart()
        val app = IxleBexApp.getApp(requireContext())

        // Subscribed on every start and disposed in onStop.
        app.pgDatabase
            .eventDao
            .fetchByIssueUid(issueUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    adapter.setData(it)
                    // Checked after setData so that it reflects the new list: zero items shows the
                    // empty view and any item hides it.
                    binding.empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                },
                {
                    // Errors are only logged, which ends the subscription, and the list keeps its
                    // last data until the next onStart subscribes again.
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    override fun onStop() {
        super.onStop()
        // clear, unlike dispose, leaves the container usable, so the next onStart can add a new
        // subscription to it.
        disposables.clear()
    }

    companion object {

        @JvmField
        val TAG: String = TaskHistoryFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            projectUid: String,
            issueUid: String
        ): TaskHistoryFragment {
            val fragment = TaskHistoryFragment()

            val args = Bundle()
            args.putString("project_uid", projectUid)
            args.putString("issue_uid", issueUid)
            fragment.arguments = args

            return fragment
        }
    }
}
