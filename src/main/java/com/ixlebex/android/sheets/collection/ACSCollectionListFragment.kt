/*
 * Shows the project's sheet collections as a list and drives collection navigation from render
 * data that an activity-scoped Mobius-style view model emits. Each render that carries a non-null
 * list hides the loading indicator and shows either the list or the empty state. It then binds the
 * items, with each item click routed to the navigation view model, and, when a nav index is set,
 * logs a collection switch and navigates to that entry. The latest project model is cached so the
 * empty-state button can open the project update dialog. All subscriptions live in
 * viewDisposables, which is cleared when the view is destroyed.
 */
package com.ixlebex.android.sheets.collection

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentSheetCollectionListBinding
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.project.list.ProjectUpdateDialogFragment
import com.ixlebex.android.sheets.SheetsMasterDetailNavigationViewModel
import com.ixlebex.android.sheets.debug.SheetsDebugViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

@ContributesMultibinding(boundType = Fragment::class, scope = ProjectScope::class)
@FragmentKey(ACSCollectionListFragment::class)
class ACSCollectionListFragment @Inject constructor(
    private val sheetsCollectionVMFactory: SheetsCollectionViewModel.Factory,
    private val analytics: ProjectAnalyticsFacade,
    private val localFlags: LocalFlags,
    private val collectionListMobiusFactoryDoubleFactory:
        CollectionListMobius.Factory.DoubleFactory,
) : Fragment(R.layout.fragment_sheet_collection_list) {

    /**
     * Scoped to the activity through the owner producer, so every fragment of that activity shares
     * this instance.
     */
    internal val navigationVM by viewModels<SheetsMasterDetailNavigationViewModel>({ requireActivity() })

    /**
     * Holds every subscription made in onViewCreated, so the fragment stops receiving updates once
     * its view is gone.
     */
    private val viewDisposables = CompositeDisposable()

    private val binding by viewBinding(FragmentSheetCollectionListBinding::bind)

    private val sheetsCollectionController = SheetsCollectionController()
    private val sheetsColletionVM by activityViewModels<SheetsCollectionViewModel>{sheetsCollectionVMFactory}
    /**
     * The factory needs both sheetsColletionVM and navigationVM, so first access resolves them
     * too. Activity scoping keeps its state alive when this fragment's view is recreated.
     */
    private val mobius by activityViewModels<CollectionListMobius>{
        collectionListMobiusFactoryDoubleFactory.create(sheetsColletionVM,navigationVM)}

    private val projectViewModel by viewModels<ProjectViewModel>({ requireActivity() })
    /**
     * Stays null until projectViewModel emits, and the empty-state button does nothing while it is
     * null.
     */
    private var projectModel: ProjectModel? = null


    /**
     * Set only when the load-time flag is on, so the ?. calls skip recording otherwise.
     */
    private var debugInfoModel: SheetsDebugViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays visible until the first render that carries a non-null collection list.
        binding.loading.visibility = View.VISIBLE
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = sheetsCollectionController.adapter

        if (localFlags.isEnabled(LocalFlag.ENABLE_SHEETS_LOAD_TIME_RECORD)) {
            debugInfoModel = ViewModelProvider(requireActivity()).get<SheetsDebugViewModel>()
            debugInfoModel?.startRecordCollectionLoadTime()
        }
        // The filter drops renders without a list, which guarantees the !! below and leaves the
        // loading indicator shown for those emissions.
        mobius.renderDataStream.ofType(RenderData::class.java).filter {
            it.collectionList != null
        }.subscribe { renderData ->
            val collectionList = renderData.collectionList!!
            binding.loading.visibility = View.GONE
            binding.recyclerView.visibility =
                if (collectionList.isNotEmpty()) View.VISIBLE else View.GONE
            binding.emptyStateView.visibility =
                if (collectionList.isEmpty()) View.VISIBLE else View.GONE

            sheetsCollectionController.setCollectionsData(collectionList) { uid ->
                navigationVM.selectCollection(uid)
            }

            // A negative navIndex means no navigation. For example, a navIndex of 2 with five
            // collections navigates to the third one and logs its type.
            if (renderData.navIndex >= 0 && collectionList.isNotEmpty()) {
                val next = collectionList[renderData.navIndex]
                analytics.acsSheets.collectionSwitch(next.collectionType)
                navigationVM.navigateCollection(
                    CollectionNavigate(next.name,
                        next.collectionUid,
                        next.collectionType,
                        renderData.selectedCollectionChanged,
                        renderData.keepSearch))
            }

            // Runs after every rendered list, not only the first one.
            debugInfoModel?.stopRecordCollectionLoadTime()
        }.addTo(viewDisposables)

        binding.navigationIcon.setOnClickListener {
            val drawerLayout =
                requireActivity().window.findViewById<DrawerLayout>(R.id.drawerLayout)

            // Opens the drawer only when it is closed; the drawer is looked up by id in the
            // activity window.
            if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.openDrawer(Gravity.START)
            }
        }

        projectViewModel
            .projectModel
            .subscribe({
                projectModel = it
            }) {
                // An error ends this subscription, so projectModel keeps whatever value it last
                // received.
                Timber.i(it, "Project with uid ${sheetsColletionVM.projectUid} is not found in db")
            }
            .addTo(viewDisposables)

        binding.emptyStateView.buttonClickListener = {
            projectModel?.let {
                ProjectUpdateDialogFragment.newProjectActivityInstance(resources, it, sheetsColletionVM.preferences)
                    .show(childFragmentManager, ProjectUpdateDialogFragment.TAG)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes all current subscriptions but keeps the container usable, so the next
        // onViewCreated can add to it again.
        viewDisposables.clear()
    }
}
