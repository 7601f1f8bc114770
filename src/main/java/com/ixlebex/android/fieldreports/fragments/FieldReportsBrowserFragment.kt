/*
 * Hosts a master-detail browser in which a list of report types (master) drives a list of report
 * instances (detail). Child lifecycle callbacks hand one shared TypesListViewModel to the types
 * list. In onStart the host subscribes to that view model's selection stream and swaps in a new
 * FieldReportsInstancesListFragment for each selection. The selection survives recreation through
 * saved-state keys, and navigation arguments can deep link to a template, open a new-draft flow,
 * or switch once to the assigned-to-me view. All subscriptions share one CompositeDisposable,
 * which is cleared in onStop and refilled in the next onStart.
 */
package com.ixlebex.android.fieldreports.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.ProjectActivityFragment
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.fieldreports.instancesList.FieldReportsInstancesListFragment
import com.ixlebex.android.fieldreports.instancesList.InstancesListSelectionType
import com.ixlebex.android.fieldreports.types.FieldReportsTypesListFragment
import com.ixlebex.android.fieldreports.types.TypesListViewModel
import com.ixlebex.android.fieldreports.types.TypesListViewModelFactory
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Fragment for browsing Field Reports. A list of templates that loads to a list of instances by
 * template.
 *
 * Arguments:
 *  * [ProjectUid] - Current ProjectUid
 */
class FieldReportsBrowserFragment @Inject constructor(projectUidArg: ProjectUid) : ProjectActivityFragment() {

    private val navArgs by navArgs<FieldReportsBrowserFragmentArgs>()

    private lateinit var masterDetailFragment: MasterDetailV2Fragment
    private val disposables = CompositeDisposable()
    /**
     * Makes the assigned-to-me navigation argument apply at most once per fragment instance, so
     * returning to the screen does not reset the user's selection.
     */
    private var navToDraftsAssignedHandled = false
    private val projectUid: String by lazy { projectUidArg.uidString }
    /**
     * Lazy because requireContext() is only valid once the fragment is attached.
     */
    private val projectFlags: ProjectFlags by lazy {
        IxleBexApp.getApp(requireContext())
            .getProjectComponent(ProjectUid(projectUid))
            .projectFlags
    }
    /**
     * Scoped to this fragment, so the child types list and this host work on the same view model
     * instance.
     */
    private val typesListViewModel: TypesListViewModel by lazy {
        ViewModelProviders.of(this, TypesListViewModelFactory(requireContext().applicationContext, projectUid, projectFlags))
            .get(TypesListViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered in onAttach, before restored children attach, so a restored types list also
        // receives the view model. Passing true extends the callback to fragments nested below
        // direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(childLifecycleCallbacks, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_field_reports_browser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored state already carries the selection, assigned-to-me included.
        if (savedInstanceState != null) navToDraftsAssignedHandled = true

        // An empty child manager means first creation; otherwise the restored master-detail
        // fragment is looked up so that a duplicate is not added. commitNow attaches it
        // synchronously, before onViewStateRestored queries hasMaster().
        if (childFragmentManager.fragments.isEmpty()) {
            masterDetailFragment = MasterDetailV2Fragment.newInstance(splitLayout = R.layout.master_detail_split_with_empty_text)
            childFragmentManager.beginTransaction()
                    .add(R.id.masterDetailContainer, masterDetailFragment)
                    .commitNow()
        } else {
            masterDetailFragment = (childFragmentManager.findFragmentById(R.id.masterDetailContainer) as MasterDetailV2Fragment)
        }

        // Check savedInstance to determine selection
        // Don't need to replaceDetail here since it should exist.
        savedInstanceState?.let {
            // Restores a single-type selection; the matching detail fragment was restored with the
            // child fragments.
            it.getString(SELECTED_TYPE_UID)?.let { selectedTypeUid ->
                typesListViewModel.onSelect(selectedTypeUid)
            }
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean(ASSIGNED_TO_ME_SHOWN)) {
            typesListViewModel.onAssignedToMeSelected()
        }

        checkTemplateUid()
    }

    private fun checkTemplateUid() {
        // A null templateUid means there is no deep link. The deep-link result is cast to
        // SingleReportType and shown with no auto-selected instance and assigned-to-me off.
        navArgs.templateUid?.let { templateUid ->
            if (navArgs.createNewDraft) {
                typesListViewModel.onCreateNewFromInstancesDialog(templateUid)
            } else {
                typesListViewModel.onDeepLink(templateUid)
                        .subscribe({ selection ->
                            val selectionType = selection.type() as InstancesListSelectionType.SingleReportType
                            replaceDetail(selectionType.type.uid, null, false)
                        }, { t -> Timber.e(t) })
                        .addTo(disposables)
            }
        }
    }

    private fun checkNavigationToDraftsAssigned() {
        if (navArgs.navToDraftAssignedToMe && !navToDraftsAssignedHandled) {
            navToDraftsAssignedHandled = true
            typesListViewModel.onAssignedToMeSelected()
        }
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        
        // Shows a prompt only when no detail fragment is present, for example on first open in
        // split layout.
        if (!masterDetailFragment.hasDetail()) {
            masterDetailFragment.showEmptyState(
                getString(R.string.select_a_template_from_the_list),
                R.drawable.field_reports_empty_state
            )
        }

        // Bind changes between type selector and instances list
        typesListViewModel.selectedType()
                .subscribe {
                    // Any selection other than a single type yields a null uid, which turns on the
                    // assigned-to-me list. For example, a SingleReportType with uid "A" leads to
                    // replaceDetail("A", autoSelectUid, false).
                    val uid = if (it.type() is InstancesListSelectionType.SingleReportType) {
                        (it.type() as InstancesListSelectionType.SingleReportType).type.uid
                    } else null
                    replaceDetail(uid, it.autoSelectInstance()?.uid, uid == null)
                }
                .addTo(disposables)

        typesListViewModel.folderSelected()
                .subscribe({
                    showUpArrow()
                }, { t -> Timber.e(t) })
                .addTo(disposables)

        // Runs after the selection subscription is set up, so that subscriber handles the
        // selection this call triggers.
        checkNavigationToDraftsAssigned()
    }

    override fun onStop() {
        // clear() rather than dispose() keeps the container usable for the subscriptions added in
        // the next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The master is only missing on first creation; a restored master keeps its own state,
        // such as its RecyclerView position.
        if (!masterDetailFragment.hasMaster()) {
            // FieldReportsTypesListFragment is considered "root" in the horizontal sliding pane.
            // Setting before onStart allows for restoredState to RecyclerView
            masterDetailFragment.replaceMaster(FieldReportsTypesListFragment.newInstance(projectUid))
        }
    }

    override fun onBackPressed(): Boolean {
        // popFolderLevel() is only tried when the master-detail fragment did not handle back. Both
        // calls run before the navToDraftAssignedToMe check, so in that mode their side effects
        // still happen, but control still passes to super.
        return if ((masterDetailFragment.onBackPressed() || typesListViewModel.popFolderLevel())
                && !navArgs.navToDraftAssignedToMe) {
            // More than one level deep, went upwards in hierarchy
            typesListViewModel.clearSelected()
            if (!typesListViewModel.isInFolder()) {
                // only show default menu if we move all the way out of the folder
                showDefaultMenu()
            }
            true
        } else {
            // 1 level from "root" Template types list
            return super.onBackPressed()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (masterDetailFragment.isNotSplitAndHasDetail()) {
            showUpArrow()
        } else {
            showDefaultMenu()
        }
    }

    override fun onClickActionbarIcon(): Boolean {
        // The action bar icon acts as back only while a single-pane detail is showing or a folder
        // is open.
        if (!masterDetailFragment.isNotSplitAndHasDetail() && !typesListViewModel.isInFolder()) {
            return false
        }
        onBackPressed()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only single-type and assigned-to-me selections are saved; any other selection type
        // writes nothing to the bundle.
        typesListViewModel.currentSelectedType()?.let {
            val selectionType = it.type()
            if (selectionType is InstancesListSelectionType.SingleReportType) {
                outState.putString(SELECTED_TYPE_UID, selectionType.type.uid)
            } else if (selectionType is InstancesListSelectionType.AssignedToMe) {
                outState.putBoolean(ASSIGNED_TO_ME_SHOWN, true)
            }
        }
    }

    private val childLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, child: Fragment, context: Context) {
            super.onFragmentAttached(fm, child, context)
            if (child is FieldReportsTypesListFragment) {
                child.viewModel = typesListViewModel
            }
        }
    }

    /**
     * Each call builds a new instances fragment, so the previous detail and its state are
     * replaced.
     */
    private fun replaceDetail(fieldReportTypeUid: String?, autoSelectInstanceUid: String?, showAssignedToMe: Boolean) {
        masterDetailFragment.hideEmptyState()
        masterDetailFragment.replaceDetail(
            FieldReportsInstancesListFragment.newInstance(
                projectUid,
                fieldReportTypeUid,
                autoSelectInstanceUid,
                showAssignedToMe
            )
        )
    }

    companion object {
        private const val SELECTED_TYPE_UID = "selected_type_uid"
        private const val ASSIGNED_TO_ME_SHOWN = "assigned_to_me"
    }
}
