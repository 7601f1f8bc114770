/*
 * Lets the user pick a sheet as the target of a link, saves the link, and reports the result to a
 * view model scoped to the activity. onCreate gets the shared AnnotationCreationViewModel, injects
 * project dependencies, and builds the sheet-list view model and adapter. buildDialog connects the
 * list to the inherited dialog views. Between onStart and onStop the fragment follows the
 * sheet-list stream and refreshes the rows and the empty state, while search text is passed to the
 * view model. Picking a sheet saves the link and closes the dialog; cancelling aborts.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.LinkAnalytics
import com.ixlebex.android.components.sheets.CurrentSheetSetViewModel
import com.ixlebex.android.components.sheets.LinkableSheet
import com.ixlebex.android.components.sheets.SheetDialogListAdapter
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.core.util.getComponent
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.viewmodels.AnnotationCreationViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SheetLinkPickerFragment : LinkPickerDialogFragment(), OnItemClick<SheetListItem> {

    @Inject
    lateinit var currentSheetSetViewModelFactory: CurrentSheetSetViewModel.Factory

    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }

    private val linkAnalytics: LinkAnalytics by lazy {
        // The "PROJECT_UID" argument is required here; if it is missing, the !! throws on first
        // use.
        app.getProjectComponent(requireArguments().getString("PROJECT_UID")!!)
                .analytics.links
    }

    private val annotationRepository: AnnotationRepository by lazy {
        AnnotationRepository(requireActivity())
    }

    private val environment: RegionEnvironment by lazy {
        app.environmentComponent.environment
    }

    private val resourceFetcher: ResourceFetcher by lazy {
        app.appComponent.resourceFetcher
    }

    /**
     * Cleared in onStop rather than disposed, so the same container can collect a new subscription
     * on each later onStart.
     */
    private val disposables = CompositeDisposable()

    private lateinit var creationViewModel: AnnotationCreationViewModel

    private lateinit var viewModel: CurrentSheetSetViewModel
    private lateinit var adapter: SheetDialogListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so whoever started the link flow receives the onSuccess or
        // onAbort call.
        creationViewModel =
                ViewModelProviders.of(requireActivity()).get(AnnotationCreationViewModel::class.java)

        // Injection has to run before the factory is used below. If getComponent returns null,
        // inject is skipped and reading the lateinit factory throws.
        getComponent(
                ProjectComponent::class.java,
                ProjectUid(link.projectUid))
                ?.inject(this)

        viewModel = ViewModelProviders.of(this, currentSheetSetViewModelFactory)
                .get(CurrentSheetSetViewModel::class.java)

        adapter = SheetDialogListAdapter(requireContext(), environment, resourceFetcher, this)
    }

    override fun buildDialog(builder: MaterialAlertDialogBuilder,
                             savedInstanceState: Bundle?): Dialog {
        // Runs first so the inherited title, recyclerView and rootView are ready before they are
        // configured.
        setupViews()

        title.setText(R.string.sheets)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
        return builder.setView(rootView).create()
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and clearing in onStop means list updates reach the views only
        // while the dialog is started.
        disposables.add(viewModel.sheetListItems.subscribe { sheets ->
            adapter.setData(sheets)
            val emptyStateView: AlloyEmptyState = rootView.findViewById(R.id.emptyStateView)
            emptyStateView.visibility = if (sheets.isEmpty()) View.VISIBLE else View.GONE
            // An empty query shows the plain "no sheets" text. Any query text shows the
            // search-specific message instead.
            emptyStateView.descriptionText = getString(if (searchView.query.isEmpty()) R.string.no_sheets else R.string.no_sheets_search)
        })
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onClick(sheetListItem: SheetListItem) {
        link.setTarget(requireActivity().applicationContext,
                "sheet",
                LinkableSheet(sheetListItem))

        // "is_new" chooses between create and update. getBoolean returns false when the key is
        // absent.
        annotationRepository.createOrUpdate(link, requireArguments().getBoolean("is_new"))
        linkAnalytics.add(link)

        // The dialog is dismissed before the success callback runs.
        dismiss()
        creationViewModel.onSuccess(link)
    }

    override fun performSearch() {
        viewModel.setSearchQuery(searchView.query)
    }

    override fun onCancel(dialog: DialogInterface) {
        creationViewModel.onAbort()
    }

    companion object {
        @JvmField
        val TAG: String = SheetLinkPickerFragment::class.java.simpleName

        /**
         * The bundle must carry "PROJECT_UID" and may carry "is_new".
         */
        @JvmStatic fun newInstance(arguments: Bundle): SheetLinkPickerFragment {
            return SheetLinkPickerFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
