/*
 * Shows a project's field report types and folders in one list, with a quick-create row for
 * creatable types, all driven by a TypesListViewModel that must be assigned from outside. onAttach
 * installs a fragment factory on the child manager, onCreateView inflates the layout, and
 * onViewCreated attaches the adapters, restores the saved folder stack and subscribes to the view
 * model's streams. Types are loaded by chaining filters, then the current folders, then the
 * viewable types. Draft picker dialogs report back through a shared event stream that is routed to
 * the view model. onDestroyView drops the binding and every view subscription.
 */
package com.ixlebex.android.fieldreports.types

import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FieldReportsTypesListBinding
import com.ixlebex.android.databinding.FragmentFieldReportsTypesListBinding
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.dmodel.repository.FieldReportsInstanceRepository
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.views.FieldReportInstancePickerDialogFragment
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class FieldReportsTypesListFragment : Fragment() {

    /**
     * Holds the binding for the included types-list layout; it is non-null only between
     * onCreateView and onDestroyView.
     */
    private var _fieldReportsTypesListBinding: FieldReportsTypesListBinding? = null

    /**
     * Throws IllegalStateException if views are touched outside the view lifetime, for example
     * from a late stream emission.
     */
    private val fieldReportsTypesListBinding get() = checkNotNull(_fieldReportsTypesListBinding)

    /**
     * Reads the project uid that newInstance stores in the arguments.
     */
    private val projectUid by FragmentStringArgument(Args.PROJECT_UID)

    /**
     * Never set in this class, so a caller must assign it before onViewCreated; the adapters and
     * streams read it there, and an unset lateinit throws.
     */
    lateinit var viewModel: TypesListViewModel

    /**
     * Resolved on first use, which needs an attached context; the application must implement
     * ProjectComponentProvider or the cast fails.
     */
    private val instanceRepository: FieldReportsInstanceRepository by lazy {
        (requireContext().applicationContext as ProjectComponentProvider)
            .getProjectComponent(projectUid)
            .fieldReportsInstanceRepository
    }

    /**
     * Being lazy, one adapter is kept per fragment instance and is reattached when the view is
     * recreated.
     */
    private val itemsListAdapter by lazy {
        FieldReportTypesAndFoldersAdapter(
            requireContext(),
            projectUid,
            viewModel,
            instanceRepository
        )
    }

    private val quickCreateAdapter by lazy {
        FieldReportQuickAddTypesAdapter(
            requireContext(),
            viewModel,
            projectUid
        )
    }

    private val fieldReportAnalytics by lazy {
        IxleBexApp.getApp(requireContext())
            .getProjectComponent(projectUid)
            .analytics.fieldReport
    }

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can collect
     * subscriptions for the next view.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Shared by this fragment and every picker dialog it shows or recreates, so dialog events
     * always reach bindViewModel's subscriber.
     */
    private val fieldReportPickerEvents =
        FieldReportInstancePickerDialogFragment.FieldPickerActionEvents()

    private val projectFlags by lazy {
        IxleBexApp.getApp(requireContext())
            .getProjectComponent(ProjectUid(projectUid))
            .projectFlags
    }

    private val fragmentFactory = TypesListFragmentFactory()

    override fun onAttach(context: Context) {
        // Set before super.onAttach so it is already in place when child fragments, such as a
        // shown picker dialog, are restored after recreation.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        val binding = FragmentFieldReportsTypesListBinding.inflate(inflater)
        // The list views sit in an included layout, so a second binding is bound to that include's
        // root while the outer root is returned.
        _fieldReportsTypesListBinding = FieldReportsTypesListBinding.bind(binding.fieldReportsInclude.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fieldReportsTypesListBinding.typesListRecyclerView.adapter = itemsListAdapter
        fieldReportsTypesListBinding.quickCreateRecyclerView.adapter = quickCreateAdapter

        // In ACS_UNIFIED mode the empty-state title and description are replaced with
        // mode-specific strings.
        if (IxleBexApp.getApp(requireContext()).environmentComponent.appMode == AppMode.ACS_UNIFIED) {
            fieldReportsTypesListBinding.title.text =
                requireContext().getString(R.string.field_reports_no_report_types_title_gg)
            fieldReportsTypesListBinding.noReportTypesDescription.text =
                requireContext().getString(R.string.field_reports_no_report_types_description_gg)
        }

        // On first creation there is no saved state and the view model's current folder stack is
        // left alone.
        if (savedInstanceState != null) {
            val folders = savedInstanceState.getParcelableArrayList<TypesListViewModel.FolderInformation>("folders")
            folders?.let { viewModel.setFolderStack(it) }
        }

        fieldReportsTypesListBinding.typesListRecyclerView.setHasFixedSize(true)
        fieldReportsTypesListBinding.quickCreateRecyclerView.setHasFixedSize(true)

        bindViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onViewCreated reads back.
        outState.putParcelableArrayList("folders", viewModel.folderStack())
    }

    override fun onDestroyView() {
        _fieldReportsTypesListBinding = null
        viewDisposables.clear()
        super.onDestroyView()
    }

    private fun bindViewModel() {
        // A change of selection redraws every row, since any row may show the selected state.
        viewDisposables += viewModel.selectedType().subscribe {
            itemsListAdapter.notifyDataSetChanged()
        }

        // The quick-create row is hidden whenever no types are creatable.
        viewDisposables += viewModel.creatableTypes()
            .subscribe({ creatableTypes ->
                fieldReportsTypesListBinding.quickCreateRecyclerView.visibility =
                    if (creatableTypes.isEmpty()) View.GONE else View.VISIBLE
                quickCreateAdapter.setData(creatableTypes)
            }, Timber::e)

        // The source is subscribed on io; filters and folders reach the adapter after a switch to
        // the main thread, the types query moves back to io, and results are delivered on main.
        viewDisposables += viewModel.reportTypeFilters()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                itemsListAdapter.setFilters(it)
            }
            .flatMap {
                viewModel.currentFolders(projectUid)
            }
            .doOnNext {
                itemsListAdapter.setFolders(it)
            }
            .observeOn(Schedulers.io())
            .flatMap {
                viewModel.viewableTypesInCurrentFolder()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                fieldReportAnalytics.fieldReportTypesLoaded(projectUid, data.size)
                itemsListAdapter.setTypes(data)
                // Checked after setTypes, so isEmpty reflects the new types together with the
                // folders set earlier.
                fieldReportsTypesListBinding.emptyListIndicator.visibility =
                    if (itemsListAdapter.isEmpty()) View.VISIBLE else View.GONE
            }, Timber::e)

        viewDisposables += viewModel.instancePicker().subscribe { instancePickerData ->
            val instances = ArrayList<FieldReportInstanceEntity>()
            val titles = ArrayList<String>()
            // Builds two parallel lists, so titles[i] always belongs to instances[i].
            instancePickerData.draftList.forEach { (instance, title) ->
                instances.add(instance)
                titles.add(title)
            }
            // Shown in the child manager, so the factory recreates it with the same event stream
            // and analytics.
            FieldReportInstancePickerDialogFragment.newInstance(
                instances,
                titles,
                instancePickerData.hasMoreDrafts,
                fieldReportPickerEvents,
                fieldReportAnalytics
            ).show(childFragmentManager, "picker_tag")
        }

        // NewDraft creates from the template, ExistingDraft opens the chosen instance, and
        // MoreDrafts falls back to the normal selection of the template.
        fieldReportPickerEvents.events.subscribe { data ->
            when (data) {
                is FieldReportInstancePickerDialogFragment.Event.NewDraft -> {
                    viewModel.onCreateNewFromInstancesDialog(data.templateUid)
                }
                is FieldReportInstancePickerDialogFragment.Event.ExistingDraft -> {
                    viewModel.onSelectFromInstancesDialog(data.instance)
                }
                is FieldReportInstancePickerDialogFragment.Event.MoreDrafts -> {
                    viewModel.onSelect(data.templateUid)
                }
            }
        }.addTo(viewDisposables)
    }

    // Recreates the picker dialog with this fragment's event stream and analytics.
    inner class TypesListFragmentFactory : FragmentFactory() {
        /**
         * An inner class so it can pass the fragment's own event stream and analytics; any other
         * class goes to the default reflective instantiation.
         */
        override fun instantiate(
            classLoader: ClassLoader,
            className: String
        ): Fragment =
            when (classLoader.loadClass(className)) {
                // Compares the loaded Class object itself, so only this exact class matches.
                FieldReportInstancePickerDialogFragment::class.java -> {
                    FieldReportInstancePickerDialogFragment(
                        fieldReportPickerEvents,
                        fieldReportAnalytics
                    )
                }
                else -> super.instantiate(classLoader, className)
            }
    }

    /**
     * Argument key names used with the fragment's Bundle.
     */
    private object Args {
        const val PROJECT_UID = "project_uid"
        const val FOLDERS = "folders"
    }

    companion object {
        @JvmStatic
        fun newInstance(projectUid: String) = FieldReportsTypesListFragment().apply {
            // The uid is the only argument; the view model is not passed here and must be set
            // separately.
            arguments = bundleOf(Args.PROJECT_UID to projectUid)
        }

        /**
         * Uses the class's simple name as a tag string.
         */
        val TAG: String = FieldReportsTypesListFragment::class.java.simpleName
    }
}
