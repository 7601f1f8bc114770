/*
 * Hosts the sheets screen as a master/detail container and picks the master list from the project
 * mode, the SHEETS_DECOUPLE project flag and the collection settings. Child fragments come from
 * the child fragment manager's factory, are created lazily, cached in nullable backing fields and,
 * apart from the filter fragment, receive this fragment's arguments bundle. Both navigation view
 * models are scoped to the activity, so collection selection and collapse state are shared with
 * other fragments of that activity. Subscriptions made in onStart go into stopDisposables and are
 * cleared in onStop, so each start subscribes again. The sheet filter for the project is kept in
 * SheetFilterRepo: it is created in onCreate if absent and rewritten on every collection
 * navigation.
 */
package com.ixlebex.android.sheets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.logdetails.NavigatableFragment
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.fragments.SheetsFragment
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.ixlebex.android.sheets.acssheetsfilter.SheetsFilterFragment
import com.ixlebex.android.sheets.bottomdialog.SheetsBottomSheetDialog
import com.ixlebex.android.sheets.collection.ACSCollectionListFragment
import com.ixlebex.android.sheets.debug.SheetsDebugInfoFragment
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Contributed to the ProjectScope Fragment multibinding under its own class key, with the
 * constructor parameters injected for the current project.
 */
@ContributesMultibinding(scope = ProjectScope::class, boundType = Fragment::class)
@FragmentKey(SheetsMasterDetailFragment::class)
class SheetsMasterDetailFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val projectFlags: ProjectFlags,
    private val projectMode: ProjectMode,
    private val projectContext: ProjectContext,
    private val ixleBexApp: IxleBexApp,
    private val localFlags: LocalFlags
) :
    BaseLogDetailsFragment(MasterDetailV2Fragment.MasterDetailNavigator.Type.SingleMasterSingleDetail) {

    private var _sheetsFragment: SheetsFragment? = null
    /**
     * Created on first access and then reused, so every later call returns the same instance.
     */
    private val sheetsFragment: SheetsFragment
        get() {
            if (_sheetsFragment == null) {
                _sheetsFragment = childFragmentManager.fragmentFactory.instantiate(
                    SheetsFragment::class.java.classLoader!!,
                    SheetsFragment::class.java.name
                ) as SheetsFragment
                // Set right after instantiation so the child sees the same arguments, including
                // any COLLECTION_UID, that this fragment was given.
                _sheetsFragment?.arguments = this.arguments
            }
            return _sheetsFragment!!
        }

    // Sheets Decouple Template

    private var _acsSheetsFragment: ACSSheetsFragment? = null
    private val acsSheetsFragment: ACSSheetsFragment
        get() {
            if (_acsSheetsFragment == null) {
                _acsSheetsFragment = childFragmentManager.fragmentFactory.instantiate(
                    ACSSheetsFragment::class.java.classLoader!!,
                    ACSSheetsFragment::class.java.name
                ) as ACSSheetsFragment
                _acsSheetsFragment?.arguments = this.arguments
            }
            return _acsSheetsFragment!!
        }

    private var _acsSheetsCollectionList: ACSCollectionListFragment? = null
    private val acsSheetsCollectionList: ACSCollectionListFragment
        get() {
            if (_acsSheetsCollectionList == null) {
                _acsSheetsCollectionList = childFragmentManager.fragmentFactory.instantiate(
                    ACSCollectionListFragment::class.java.classLoader!!,
                    ACSCollectionListFragment::class.java.name
                ) as ACSCollectionListFragment
                _acsSheetsCollectionList?.arguments = this.arguments
            }
            return _acsSheetsCollectionList!!
        }

    private var _sheetFilterFragment: NavigatableFragment? = null

    /**
     * Unlike the other lazy children, this one gets no arguments; it is exposed to the base class
     * only through filtersFragmentProvider.
     */
    private val sheetFilterFragment: NavigatableFragment
        get() {
            if (_sheetFilterFragment == null) {
                _sheetFilterFragment = childFragmentManager.fragmentFactory.instantiate(
                    SheetsFilterFragment::class.java.classLoader!!,
                    SheetsFilterFragment::class.java.name
                ) as SheetsFilterFragment
            }
            return _sheetFilterFragment!!
        }

    /**
     * Scoped to the activity rather than this fragment, so the state outlives this fragment's
     * recreation and is shared with sibling fragments.
     */
    override val navigationViewModel: SheetsMasterDetailNavigationViewModel by viewModels(ownerProducer = { requireActivity() })

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Evaluated once at construction, so the decision holds for the fragment's lifetime. Without
     * decoupling the base class gets null and has no filter fragment.
     */
    override val filtersFragmentProvider: BaseLogDetailsFragment.FiltersFragmentProvider? =
        if (isDecoupleEnabled()) object : BaseLogDetailsFragment.FiltersFragmentProvider {
            override val filtersFragment: NavigatableFragment get() = sheetFilterFragment
        } else {
            null
        }

    /**
     * A getter, re-evaluated on each access: decoupled with more than one collection uses the
     * master/detail split flag, every other case the sheet detail one.
     */
    override val isSplitResourceId: Int get() =
        if (isDecoupleEnabled() && isSheetCollectionEnabled()) {
            R.bool.is_master_detail_split
        } else {
            R.bool.is_sheet_detail_split
        }

    /**
     * Decoupled with collections gives the collection list, decoupled alone the ACS sheets list,
     * and anything else the legacy SheetsFragment.
     */
    override fun getMasterLogFragment(resIsSplit: Int): Fragment {
        return if (isDecoupleEnabled() && isSheetCollectionEnabled()) {
            acsSheetsCollectionList
        } else {
            if (isDecoupleEnabled()) {
                acsSheetsFragment
            } else {
                sheetsFragment
            }
        }
    }

    private val currentNavId = R.id.fragment_sheets_master_detail

    private val stopDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation; after recreation the activity-scoped view model already
        // holds the selection, and reapplying the argument would override it.
        if (savedInstanceState == null) {
            arguments?.getString(COLLECTION_UID)
                ?.let { navigationViewModel.selectCollection(it, true) }
        }

        initSheetFilter()

        // resources needs an attached context, so the split state is only pushed when one is
        // present.
        if (context != null) {
            navigationViewModel.isSplitScreen(resources.getBoolean(isSplitResourceId))
        }

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallBack)

        // The tag lookup stops a second debug fragment being added when the fragment manager has
        // already restored one after recreation.
        if (localFlags.isEnabled(LocalFlag.ENABLE_SHEETS_LOAD_TIME_RECORD) &&
            childFragmentManager.findFragmentByTag("debugInfoFragment") == null
        ) {
            val debugInfoFragment =
                childFragmentManager.fragmentFactory.instantiate(
                    SheetsDebugInfoFragment::class.java.classLoader!!,
                    SheetsDebugInfoFragment::class.java.name
                ) as SheetsDebugInfoFragment
            // Added without a container, so it has no view in this layout.
            childFragmentManager.beginTransaction().add(debugInfoFragment, "debugInfoFragment")
                .commit()
        }
    }

    private val sheetFilterRepo: SheetFilterRepo by lazy {
        SheetFilterRepo(ixleBexApp)
    }

    /**
     * Makes sure a default filter exists for the project before any list reads it.
     */
    private fun initSheetFilter() {
        val sheetFilter = sheetFilterRepo.read(projectUid.uidString)
        if (sheetFilter == null) {
            sheetFilterRepo.save(SheetFilter(projectUid.uidString))
        }
    }

    override fun onStart() {
        super.onStart()

        // Only the non-decoupled layout forces the app bar visible and tracks navigation to show
        // it again on return.
        if (!isDecoupleEnabled()) {
            setToolBarVisible()

            getNavHost()?.let {
                (it as NavHostFragment).navController
                    .addOnDestinationChangedListener(navigationListener)
            }
        }

        if (isSheetCollectionEnabled()) {
            initSheetCollection()
        }

        // Each emission builds a fresh dialog instance and shows it under a fixed tag.
        navigationViewModel.showBottomSheetDialog.subscribe {
            val sheetsBottomSheetDialog = childFragmentManager.fragmentFactory.instantiate(
                SheetsBottomSheetDialog::class.java.classLoader!!,
                SheetsBottomSheetDialog::class.java.name
            ) as SheetsBottomSheetDialog
            sheetsBottomSheetDialog.show(childFragmentManager, "SheetsBottomSheetDialog")
        }.addTo(stopDisposables)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On a split layout a restored detail is removed, so the detail pane starts empty.
        if (masterDetailFragment.hasDetail() && masterDetailFragment.isSplit) {
            masterDetailFragment.removeDetail()
        }
    }

    private val onBackPressedCallBack =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A true result from the base class means the back press was consumed. If split
                // with the master hidden, toggling the collapse state shows the master again.
                // Otherwise the selection is cleared and this callback is removed before the
                // activity is asked to go back; without remove() that call would be dispatched to
                // this callback again.
                if (!onBackPressed()) {
                    if (masterDetailFragment.isSplit && isMasterHidden()) {
                        navigationViewModel.toggleCollectionCollapseState()
                    } else {
                        navigationViewModel.deselectLogItem()
                        remove()
                        requireActivity().onBackPressed()
                    }
                }
            }
        }

    private fun initSheetCollection() {

        // distinctUntilChanged drops a navigation value equal to the previous one, so re-emitting
        // the same collection does not rebuild the detail.
        navigationViewModel.onNavigateObservable
            .distinctUntilChanged()
            .subscribe { optionalCollectionNavigate ->
                if (optionalCollectionNavigate.isEmpty) {
                    // An empty navigation resets the stored filter to the project default,
                    // dropping any collection uid and search text.
                    sheetFilterRepo.save(SheetFilter(projectUid.uidString))
                    return@subscribe
                }

                val collectionNavigate = optionalCollectionNavigate.get()

                // A new detail fragment is built for each navigation, with the collection uid,
                // name and numeric type as its arguments.
                val sheetsFragmentDetail =
                    childFragmentManager.fragmentFactory.instantiate(
                        ACSSheetsFragment::class.java.classLoader!!,
                        ACSSheetsFragment::class.java.name
                    ) as ACSSheetsFragment
                val bundle = Bundle()
                bundle.putString(COLLECTION_UID, collectionNavigate.collectionId)
                bundle.putString(COLLECTION_NAME, collectionNavigate.name)
                bundle.putInt(COLLECTION_TYPE, collectionNavigate.collectionType.type)
                sheetsFragmentDetail.arguments = bundle

                // Any current detail is removed before the new one replaces it.
                if (masterDetailFragment.hasDetail()) {
                    masterDetailFragment.removeDetail()
                }

                // Falls back to a default filter when none is stored, so the collection uid can
                // still be written.
                var sheetFilter = sheetFilterRepo.read(projectUid.uidString)
                if (sheetFilter == null) {
                    sheetFilter = SheetFilter(projectUid.uidString)
                }

                sheetFilter.sheetCollectionUid = collectionNavigate.collectionId
                var nameDescFilter = sheetFilter.nameDescFilter
                // On a changed selection the filter drawer returns to its index page and the
                // filter is rebuilt for the new collection, which resets every other field. The
                // search text survives only with keepSearch: a stored "pump" stays "pump" if
                // keepSearch is true and becomes "" if it is false.
                if (collectionNavigate.selectChanged) {
                    val sheetFilterFragment =
                        childFragmentManager.findFragmentById(R.id.drawer)
                    if (sheetFilterFragment != null && sheetFilterFragment is SheetsFilterFragment) {
                        sheetFilterFragment.backToSheetFilterIndexPage()
                    }

                    sheetFilter = SheetFilter(projectUid.uidString, collectionNavigate.collectionId)
                    nameDescFilter = if (collectionNavigate.keepSearch) nameDescFilter else ""
                    sheetFilter.nameDescFilter = nameDescFilter
                }
                // Stored before the detail is replaced, whichever branch produced the filter.
                sheetFilterRepo.save(sheetFilter)

                masterDetailFragment.replaceDetail(sheetsFragmentDetail)
            }.addTo(stopDisposables)

        // The collapse state only drives the master pane in a split layout: collapsed true hides
        // the master through toggleMaster(false).
        if (masterDetailFragment.isSplit) {
            navigationViewModel.collectionCollapseObserver.subscribe {
                toggleMaster(!it)
            }.addTo(stopDisposables)
        }
    }

    private fun setToolBarVisible() {
        activity?.findViewById<ViewGroup>(R.id.appBarLayout)?.visibility =
            View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart, so the destination listener is removed only where it was added.
        if (!isDecoupleEnabled()) {
            getNavHost()?.let {
                (it as NavHostFragment).navController
                    .removeOnDestinationChangedListener(navigationListener)
            }
        }
        // clear() disposes the current subscriptions but leaves the composite usable for the next
        // onStart.
        stopDisposables.clear()
    }

    // Shows the toolbar again when navigation returns to this destination.
    private val navigationListener = { _: NavController, destination: NavDestination, _: Bundle? ->
        if (destination.id == currentNavId) {
            setToolBarVisible()
        }
    }

    /**
     * Looks up the nav host in the activity's fragment manager and yields null when the fragment
     * is detached or no nav host is present.
     */
    private fun getNavHost(): Fragment? =
        activity?.supportFragmentManager?.findFragmentById(R.id.navHostFragment)

    /**
     * Both the setting and more than one collection are needed: with a count of 1 the result is
     * false and the single sheets list is shown.
     */
    private fun isSheetCollectionEnabled(): Boolean =
        projectContext.settings.sheetsCollectionEnabled &&
            projectContext.settings.sheetCollectionsCount > 1

    /**
     * True only in BUILD mode with the SHEETS_DECOUPLE project flag on; any other mode ignores the
     * flag.
     */
    private fun isDecoupleEnabled(): Boolean =
        projectMode == ProjectMode.BUILD &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.SHEETS_DECOUPLE)

    /**
     * Argument keys shared by this fragment's own arguments and the bundle given to each
     * collection detail fragment.
     */
    companion object {
        const val COLLECTION_UID = "collectionUid"
        const val COLLECTION_NAME = "collectionName"
        const val COLLECTION_TYPE = "collectionType"
    }
}
