/*
 * Shows a toolbar panel of stamp defaults for the current project, in recent and all sections,
 * from which the user can pick, edit or add stamps. onActivityCreated takes the project from the
 * activity-scoped AnnotationToolbarViewModel and builds one shared stream that joins all stamps,
 * recent stamps and the adapter's editing flag. onStart subscribes to adapter events and to that
 * stream, which redraws the list and shows or hides the add and edit buttons. onStop clears every
 * subscription. onActivityCreated must run before onStart, because onStart dereferences data,
 * projectUid and project with !!.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.adapters.StampDefaultAdapter
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentAnnotationToolbarPunchBinding
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.domain.helpers.rx.HelperFunctions
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.viewmodels.PunchPickerViewModel
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.views.dialog.StampCreateDialogBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class AnnotationToolbarPunchFragment : Fragment() {

    companion object {
        private const val RECENT_COUNT = 3
        fun newInstance() = AnnotationToolbarPunchFragment()
    }

    private val analytics: IssueAnalytics by lazy {
        IxleBexApp.getApp(requireActivity()).environmentComponent.analytics.issues
    }
    private val adapter: StampDefaultAdapter by lazy { StampDefaultAdapter(requireActivity(), true) }
    /**
     * Holds the subscriptions from onStart and onBackClicked. It is cleared rather than disposed
     * in onStop, so it can take new subscriptions on the next start.
     */
    private val stopDisposables = CompositeDisposable()
    /**
     * Stays null until onActivityCreated builds it.
     */
    private var data: Observable<StampDefaultsData>? = null
    private var projectUid: String? = null
    private var project: Project? = null
    private lateinit var viewModel: AnnotationToolbarViewModel

    private val binding by viewBinding(FragmentAnnotationToolbarPunchBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_annotation_toolbar_punch, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.addButton.setOnClickListener { onAddClicked() }
        binding.backButton.setOnClickListener { onBackClicked() }
        binding.editButton.setOnClickListener { onEditClicked() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[AnnotationToolbarViewModel::class.java]
        project = viewModel.project
        // Throws if the activity view model has no project set yet.
        projectUid = project!!.uid

        PunchPickerViewModel.Factory(requireContext(), projectUid!!, RECENT_COUNT).let { factory ->
            val vm = ViewModelProvider(this, factory).get(PunchPickerViewModel::class.java)
            // combineLatest emits only after all three sources have emitted once, then again on
            // any change. replay(1).refCount() lets both subscribers in onStart share one upstream
            // and hands the last value to a later subscriber. The upstream is released when onStop
            // clears them both.
            data = Flowable.combineLatest(
                vm.all,
                vm.recent,
                adapter.isEditing().toFlowable(BackpressureStrategy.LATEST),
                ::StampDefaultsData
            ).toObservable().replay(1).refCount()
        }
    }

    override fun onStart() {
        super.onStart()
        adapter.onItemSelected().subscribe { stampDefault ->
            // do the action then tear down all menus
            analytics.selectStamp(projectUid!!, stampDefault)
            viewModel.selectStamp(stampDefault)
            viewModel.popAllMenus()
        }.addTo(stopDisposables)

        adapter.onItemEdit().subscribe { stampDefault ->
            analytics.editStamp(projectUid!!, stampDefault)
            StampCreateDialogBuilder(requireActivity(), stampDefault, projectUid).show()
        }.addTo(stopDisposables)

        data!!.subscribe { sd ->
            // The add button hides when editing is active or disabled
            val isAddHidden = !PGPermissionManager.getInstance(requireContext()).canCustomizeDefaultStamps(project!!) || sd.isEditing
            // For example, with permission granted, not editing and no stamps, add is visible and
            // edit is invisible; isInvisible keeps each button's layout space.
            binding.addButton.isInvisible = isAddHidden
            // the edit button is hidden when add is hidden or we have no stamps yet
            binding.editButton.isInvisible = isAddHidden || sd.isEmpty
        }.addTo(stopDisposables)

        data!!.subscribe({ stamps ->
            adapter.clear()
            when {
                // This case is checked first and stages nothing, so the confirmed list ends up
                // empty while edit mode is switched off.
                stamps.isEmpty && stamps.isEditing -> {
                    // no stamps left while editing, leave edit mode
                    adapter.setEditingMode(false)
                }
                // With no recents there is one section of all stamps with no header. Otherwise
                // there are two headed sections, with recents first.
                stamps.recents.isEmpty() -> {
                    adapter.addSectionToStaging(null, stamps.all)
                }
                else -> {
                    adapter.addSectionToStaging(getString(R.string.recent_stamps_header), stamps.recents)
                    adapter.addSectionToStaging(getString(R.string.all_stamps_header), stamps.all)
                }
            }
            // Staged sections appear only after this call.
            adapter.confirmStagedSections()
        }, { Timber.e(it, "Error in recent StampDefault loading.") }).addTo(stopDisposables)
    }

    override fun onStop() {
        stopDisposables.clear()
        super.onStop()
    }

    /**
     * The editing state is read before the reset below. If editing, back only leaves edit mode. If
     * not editing, the back press goes to the view model.
     */
    private fun onBackClicked() {
        // clicking back when we are in editing state toggles edit mode
        adapter.isEditing().take(1) // get the current state
            .filter { HelperFunctions.not(it) } // if already not editing, pop the menu
            .subscribe { viewModel.backPressed() }
            .addTo(stopDisposables)
        adapter.setEditingMode(false)
    }

    private fun onEditClicked() {
        analytics.editStamps(projectUid!!)
        adapter.setEditingMode(true)
    }

    private fun onAddClicked() {
        analytics.newStamp(projectUid!!)
        // Opens the same dialog as the edit path, but with no stamp supplied.
        StampCreateDialogBuilder(requireActivity(), null, projectUid).show()
    }

    /**
     * Result of the combineLatest in onActivityCreated. isEmpty is computed once, from all only,
     * so recents never affect it.
     */
    class StampDefaultsData(
        val all: List<StampDefault>,
        val recents: List<StampDefault>,
        val isEditing: Boolean
    ) {
        val isEmpty = all.isEmpty()
    }
}
