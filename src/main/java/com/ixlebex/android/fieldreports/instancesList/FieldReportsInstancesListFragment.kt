/*
 * Shows a project's field report instances in a sectioned RecyclerView that is fed by Rx streams
 * from a fragment-scoped view model. onCreateView inflates the binding and asks for an options
 * menu, and onViewCreated then builds the adapter and empty-state stubs before bindViewModel
 * subscribes to sections, selection, sort order, title and menu state. Every subscription goes
 * into destroyViewDisposables, which onDestroyView clears. Menu streams combine menuRelay, which
 * onCreateOptionsMenu feeds, with view model streams, so menu items change only after both sides
 * have emitted. Opening an instance starts an activity for result; an error result or an
 * unsupported version shows an update dialog.
 */
package com.ixlebex.android.fieldreports.instancesList

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.forms.Status as PGStatus
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentFieldReportsInstancesListBinding
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.instance.FieldReportInstancesAdapter
import com.ixlebex.android.fieldreports.instancesList.FieldReportInstancesListViewModel.ListSection
import com.ixlebex.android.fieldreports.instancesList.FieldReportInstancesListViewModel.SortBy
import com.ixlebex.android.fieldreports.instancesList.FieldReportInstancesListViewModel.SortBy.CREATOR
import com.ixlebex.android.fieldreports.instancesList.FieldReportInstancesListViewModel.SortBy.DATE
import com.ixlebex.android.fieldreports.instancesList.FieldReportInstancesListViewModel.SortBy.STATUS
import com.ixlebex.android.fieldreports.types.FieldReportsTypesListFragment
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.fragments.UpdateRequiredDialog
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.views.pgf.PgfUnsupportedVersionException
import com.ixlebex.android.views.stubholder.ViewStubHolder
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class FieldReportsInstancesListFragment : Fragment() {

    /**
     * Set in onViewCreated, together with both stubs; reading any of them earlier throws.
     */
    private lateinit var adapter: FieldReportInstancesAdapter
    private lateinit var emptyAssigneeListIndicatorStub: ViewStubHolder<View>
    private lateinit var emptyListIndicatorStub: ViewStubHolder<View>

    private var _fieldReportsInstancesListBinding: FragmentFieldReportsInstancesListBinding? = null
    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView, which sets
     * the backing field back to null.
     */
    private val fieldReportsInstancesListBinding get() = _fieldReportsInstancesListBinding!!

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take the new
     * subscriptions when the view is created again.
     */
    private val destroyViewDisposables = CompositeDisposable()
    /**
     * A BehaviorSubject keeps the last sort choice, so a recreated view's subscription replays it
     * to the view model at once.
     */
    private val sortBy = BehaviorSubject.create<SortBy>()
    /**
     * A PublishSubject does not replay, so only menus emitted while the combineLatest
     * subscriptions exist reach them.
     */
    private val menuRelay = PublishSubject.create<Menu>()

    private val typeUid: String? by FragmentOptionalStringArgument(Args.TYPE_UID)
    private val autoSelectInstanceUid: String? by FragmentOptionalStringArgument(Args.AUTO_SELECT_UID)
    private val projectUid: String by FragmentStringArgument(Args.PROJECT_UID)
    private val projectFlags: ProjectFlags by lazy {
        IxleBexApp.getApp(requireContext()).getProjectComponent(ProjectUid(projectUid)).projectFlags
    }
    /**
     * Each lazy value looks up the project component on first access, which needs the fragment to
     * be attached for requireContext.
     */
    private val projectMode: ProjectMode by lazy {
        IxleBexApp.getApp(requireContext()).getProjectComponent(ProjectUid(projectUid)).projectMode
    }
    private val showAssignedToMe: Boolean by FragmentBooleanArgument(Args.SHOW_ASSIGNED_TO_ME)

    /**
     * Scoped to this fragment through ViewModelProviders, so the same instance outlives view
     * recreation; it is created lazily on first use in onViewCreated.
     */
    private val viewModel: FieldReportInstancesListViewModel by lazy {
        ViewModelProviders.of(
            this,
            FieldReportInstancesListViewModelFactory(requireContext(),
                ProjectUid(projectUid))
        )
            .get(FieldReportInstancesListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, onCreateOptionsMenu is never called and menuRelay never emits, so no menu
        // stream would run.
        setHasOptionsMenu(true)
        _fieldReportsInstancesListBinding = FragmentFieldReportsInstancesListBinding.inflate(inflater)
        return fieldReportsInstancesListBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FieldReportInstancesAdapter(requireContext(), viewModel, projectMode)
        fieldReportsInstancesListBinding.fieldReportInstancesRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            adapter = this@FieldReportsInstancesListFragment.adapter
        }
        emptyListIndicatorStub = ViewStubHolder(fieldReportsInstancesListBinding.emptyListIndicator)
        emptyAssigneeListIndicatorStub =
            ViewStubHolder(fieldReportsInstancesListBinding.emptyAssigneeListIndicator)
        // Must come after the adapter and stubs are set, because section emissions go straight to
        // setAdapterSections.
        bindViewModel()
    }

    private fun bindViewModel() {
        // A non-empty type uid selects that type and passes the optional instance to auto-select;
        // otherwise the assigned-to-me list is chosen only if that flag is set, and with neither
        // the view model gets no selection call here.
        if (!TextUtils.isEmpty(typeUid)) {
            viewModel.onSelect(typeUid!!, autoSelectInstanceUid).subscribe().addTo(destroyViewDisposables)
        } else if (showAssignedToMe) {
            viewModel.assignedToMeChosen()
        }

        // Observed on the main thread because the adapter and stubs are touched; an error ends the
        // stream, and only PgfUnsupportedVersionException leads to the update dialog.
        viewModel.instancesSections
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setAdapterSections(it)
            }, { e ->
                if (e is PgfUnsupportedVersionException) {
                    showUpdateRequiredDialog()
                } else {
                    Timber.e(e)
                }
            }).addTo(destroyViewDisposables)

        viewModel.selected()
            .subscribe({ onSelected(it) }, Timber::e)
            .addTo(destroyViewDisposables)

        sortBy.subscribe({ viewModel.setSortBy(it) }, Timber::e)
            .addTo(destroyViewDisposables)

        // Runs again whenever the menu or the status filter changes; for example, a filter of
        // {ARCHIVED} hides "show archived" and shows "hide archived", and an empty set does the
        // opposite.
        Observable.combineLatest(menuRelay, viewModel.statusFilter(), BiFunction<Menu, Set<PGStatus>, Menu> { menu, statuses ->
            val showArchived = statuses.contains(PGStatus.ARCHIVED)
            menu.findItem(R.id.menu_show_archived).isVisible = !showArchived
            menu.findItem(R.id.menu_hide_archived).isVisible = showArchived
            // Unified app mode only swaps the titles of the two archive items; their visibility is
            // set the same way in both modes.
            if (IxleBexApp.getApp(requireContext()).environmentComponent.appMode.isAcsUnified()) {
                menu.findItem(R.id.menu_show_archived).setTitle(R.string.field_reports_filter_show_archived_gg)
                menu.findItem(R.id.menu_hide_archived).setTitle(R.string.field_reports_filter_hide_archived_gg)
            }
            menu
        }).subscribe({ }, Timber::e).addTo(destroyViewDisposables)

        // A missing create item is logged as a FieldReportException instead of throwing, so the
        // stream keeps running.
        Observable.combineLatest(viewModel.canCreateNew(), menuRelay, BiFunction<Boolean, Menu, Unit> { canCreateNew, menu ->
            menu.findItem(R.id.create)?.apply { isVisible = canCreateNew }
                ?: run {
                    Timber.e(FieldReportException("Found no menuCreateItem"))
                }
            Unit
        }).subscribe({ }, Timber::e).addTo(destroyViewDisposables)

        // The returned MenuItem only satisfies the BiFunction type; the subscriber ignores it.
        Observable.combineLatest(menuRelay, viewModel.canFilter(), BiFunction<Menu, Boolean, MenuItem> { menu, canFilter ->
            menu.findItem(R.id.sort_filter_item).setVisible(canFilter)
        }).subscribe({ }, Timber::e).addTo(destroyViewDisposables)

        listTitle()
            .subscribe({ fieldReportsInstancesListBinding.templateName.text = it }, Timber::e)
            .addTo(destroyViewDisposables)
    }

    override fun onDestroyView() {
        _fieldReportsInstancesListBinding = null
        super.onDestroyView()
        destroyViewDisposables.clear()
        // Removes the auto-select uid from the stored arguments so that a recreated view does not
        // select that instance again.
        this.arguments?.putString(Args.AUTO_SELECT_UID, null)
    }

    /**
     * Both project and template type uids are forced non-null here; an entity missing either
     * throws before the activity starts.
     */
    private fun onSelected(it: FieldReportInstanceEntity) {
        startActivityForResult(FieldReportInstanceActivity.getLaunchIntent(requireContext(),
            it.projectUid!!,
            it.templateTypeUid!!,
            it.uid), REQUEST_CODE_OPEN_INSTANCE)
    }

    /**
     * Rebuilds the list from scratch: the adapter is cleared, each section is staged, and they are
     * all confirmed together, while instances are counted. For example, sections of sizes 2 and 0
     * give 2, so both empty indicators are hidden. With zero, the assignee indicator shows when no
     * type uid was given, and the general one shows otherwise.
     */
    private fun setAdapterSections(adapterSections: List<ListSection>) {
        adapter.clear()
        var totalInstances = 0
        adapterSections.forEach {
            adapter.addSectionToStaging(it.sectionTitle, it.instances)
            totalInstances += it.instances.size
        }
        adapter.confirmStagedSections()
        if (totalInstances == 0) {
            if (TextUtils.isEmpty(typeUid)) {
                emptyListIndicatorStub.hide()
                emptyAssigneeListIndicatorStub.show()
            } else {
                emptyListIndicatorStub.show()
                emptyAssigneeListIndicatorStub.hide()
            }
        } else {
            emptyListIndicatorStub.hide()
            emptyAssigneeListIndicatorStub.hide()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_field_report_instances_list, menu)
        menu.findItem(R.id.create).isVisible = false // shown later if the view model allows creating
        // The inflated menu enters the Rx pipelines only here; the combined streams then set
        // visibility and titles.
        menuRelay.onNext(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.create -> {
                viewModel.onCreateNew()
                true
            }
            // Consumed with no action of its own.
            R.id.sort_filter_item -> {
                true
            }
            R.id.menu_show_archived -> {
                // Adding ARCHIVED to the status filter makes statusFilter emit again, which flips
                // the archive items' visibility through the combined stream.
                viewModel.addStatusFilter(PGStatus.ARCHIVED)
                true
            }
            R.id.menu_hide_archived -> {
                viewModel.removeStatusFilter(PGStatus.ARCHIVED)
                true
            }
            R.id.menu_sort_by_status -> {
                // Sort choices go through the subject rather than straight to the view model, so
                // the last choice is kept for a recreated view.
                sortBy.onNext(STATUS)
                true
            }
            R.id.menu_sort_by_date -> {
                sortBy.onNext(DATE)
                true
            }
            R.id.menu_sort_by_creator -> {
                sortBy.onNext(CREATOR)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    /**
     * Public and delegating, so the same title stream is reachable from outside the fragment.
     */
    fun listTitle(): Observable<String> = viewModel.listTitle()

    /**
     * Any return from the instance activity scrolls the list to the top, and the error result code
     * is checked whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OPEN_INSTANCE) {
            fieldReportsInstancesListBinding.fieldReportInstancesRecyclerView.scrollToPosition(0)
        }
        if (FieldReportInstanceActivity.RESULT_CODE_ERROR == resultCode) {
            showUpdateRequiredDialog()
        }
    }

    /**
     * The string resources depend on unified app mode. The contact-support action builds a
     * SendFeedbackDialogFragment through the child fragment manager's factory, and it forces the
     * dialog's summary non-null, so a null summary throws.
     */
    private fun showUpdateRequiredDialog() {
        val isAcsUnified = IxleBexApp.getApp(requireContext()).environmentComponent.appMode.isAcsUnified()
        val updateRequiredDialog = UpdateRequiredDialog.newInstanceUnsupportedAppVersion(
            if (isAcsUnified) R.string.version_deprecation_message_field_report_gg else R.string.version_deprecation_message_field_report,
            if (isAcsUnified) R.string.version_deprecation_uif_header_field_report_gg else R.string.version_deprecation_uif_header_field_report,
            true
        ).apply {
            show(childFragmentManager, UpdateRequiredDialog.TAG)
        }

        updateRequiredDialog.setContactSupportClickListener { summary ->
            val feedbackFragment = childFragmentManager.fragmentFactory.instantiate(
                SendFeedbackDialogFragment::class.java.classLoader!!,
                SendFeedbackDialogFragment::class.java.name
            ) as SendFeedbackDialogFragment
            with(SendFeedbackDialogFragment) {
                feedbackFragment.attachArguments(FeedbackWire.FeedbackType.OTHER, summary!!)
            }.show(childFragmentManager, SendFeedbackDialogFragment.TAG)
        }
    }

    private object Args {
        const val PROJECT_UID = "project_uid"
        const val TYPE_UID = "type_uid"
        const val AUTO_SELECT_UID = "auto_select_uid"
        const val SHOW_ASSIGNED_TO_ME = "assigned_to_me"
    }

    companion object {
        val TAG: String = FieldReportsInstancesListFragment::class.java.simpleName

        /**
         * The class name's hash is masked to its low 16 bits, giving a value from 0 to 65535,
         * because fragment request codes must fit in 16 bits.
         */
        private val REQUEST_CODE_OPEN_INSTANCE =
            FieldReportsInstancesListFragment::class.java.name.hashCode() and 0xffff

        /**
         * Every argument the delegates read is put into the bundle here; the nullable type and
         * auto-select uids may be stored as null.
         */
        @JvmStatic
        fun newInstance(
            projectUid: String,
            fieldReportTypeUid: String?,
            autoSelectInstanceUid: String?,
            showAssignedToMe: Boolean
        ): FieldReportsInstancesListFragment = FieldReportsInstancesListFragment().apply {
            arguments = Bundle().apply {
                putString(Args.PROJECT_UID, projectUid)
                putString(Args.TYPE_UID, fieldReportTypeUid)
                putString(Args.AUTO_SELECT_UID, autoSelectInstanceUid)
                putBoolean(Args.SHOW_ASSIGNED_TO_ME, showAssignedToMe)
            }
        }
    }
}
