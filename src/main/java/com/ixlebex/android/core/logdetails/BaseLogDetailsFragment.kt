/*
 * Hosts a log master/detail screen and a filters panel that appears either as a right-side drawer,
 * when the inflated root view is a DrawerLayout, or otherwise as a bottom sheet over a tinted
 * scrim. onViewCreated creates or reuses the MasterDetailV2Fragment in the container and adds the
 * provider's filters fragment to the drawer container, registering a drawer listener or a bottom
 * sheet callback. onViewStateRestored fills an empty master slot, and onStart subscribes to
 * FiltersNavigationViewModel so that open requests and navigation events reach the panel; onStop
 * disposes those subscriptions. Back presses go first to an open filters panel, then to the
 * master/detail fragment. View references are held only between onViewCreated and onDestroyView.
 */
package com.ixlebex.android.core.logdetails

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.alloy.widget.AlloyBannerSingleLineWithIcon
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.core.extensions.getAncestorByType
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.interfaces.OnActionBarIconClickHandler
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.ixlebex.core.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import timber.log.Timber

/**
 * This handles the detail log layout. It is initialized with a
 * MasterDetailNavigator.Type used to set the navigator type. This handles displaying filter fragments that can
 * navigate to other fragments.
 *
 * If a navigation graph is associated with this, {@see onBackPressed} should be overridden.
 */
abstract class BaseLogDetailsFragment @JvmOverloads constructor(
    private val navigatorType: MasterDetailV2Fragment.MasterDetailNavigator.Type =
        MasterDetailV2Fragment.MasterDetailNavigator.Type.SingleMasterMultipleDetail
) : Fragment(R.layout.fragment_log_detail), OnActionBarIconClickHandler {

    /**
     * This provides a fragment that handles filters and information about the filter fragment
     */
    interface FiltersFragmentProvider {
        /**
         * Added to the drawer container only when that container is empty, so after recreation the
         * restored fragment stays and this instance is not used.
         */
        val filtersFragment: NavigatableFragment
    }

    /**
     * onBackPressed calls deselectLogItem when the master/detail fragment consumes a back press
     * and no detail remains.
     */
    interface NavigationViewModel {
        fun deselectLogItem()
    }

    /**
     * Set only in bottom sheet mode with a filters provider. It is kept until onDestroyView so the
     * callback can be removed there.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FragmentContainerView>? = null

    /**
     * Captured by onAttachFragment from whichever NavigatableFragment child attached last. It
     * receives NavigateTo events and gets the first chance to handle back while filters are open.
     */
    private var filtersFragment: NavigatableFragment? = null

    /**
     * Non-null only when the root view itself is a DrawerLayout, and this alone selects drawer
     * mode over bottom sheet mode.
     */
    private var drawerLayout: DrawerLayout? = null
    /**
     * The filters container in both modes. In bottom sheet mode it is the sheet view that
     * BottomSheetBehavior.from looks up.
     */
    private var drawer: FragmentContainerView? = null
    /**
     * Defaults to false, so setDrawerLockMode keeps the drawer locked closed to swipes until a
     * subclass enables it.
     */
    private var drawerSwipeAllowed: Boolean = false

    protected val isDrawerSwipeAllowed: Boolean
        get() = drawerSwipeAllowed

    /**
     * Applies the lock mode at once. In bottom sheet mode drawerLayout is null, so only the flag
     * changes.
     */
    fun setDrawerSwipeAllowed(value: Boolean) {
        drawerSwipeAllowed = value
        setDrawerLockMode()
    }

    /**
     * Assigned in onViewCreated. Calling toggleMaster, isMasterHidden or onBackPressed before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var masterDetailFragment: MasterDetailV2Fragment
        protected set

    /**
     * These view? getters return null without a view, while the requireView getters below throw
     * IllegalStateException.
     */
    protected val detailEmptyState: AlloyEmptyState?
        get() = view?.findViewById(R.id.detailEmptyState)

    protected val detailMaintenanceScreenContainer: ComposeView?
        get() = view?.findViewById(R.id.maintenanceModeView)

    private val scrimContainer: FragmentContainerView?
        get() = requireView().findViewById(R.id.scrimContainer)

    protected val composeViewContainer: ComposeView
        get() = requireView().findViewById(R.id.composeViewContainer)

    protected val detailMaintenanceBanner: AlloyBannerSingleLineWithIcon
        get() = requireView().findViewById(R.id.maintenanceBanner)

    /**
     * Disposables to be cleared when this fragment [onStop]
     */
    protected val disposables = CompositeDisposable()

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes together with
     * the fragment.
     */
    open val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels()

    private val usingRightDrawerFilters: Boolean
        get() = drawerLayout != null

    /**
     * Override to detach the master instead of keeping the log shown when going back without a detail
     */
    open val isLogOnlyAllowed: Boolean
        get() = true

    /**
     * Receives the boolean resource id from isSplitResourceId, not the resolved value.
     */
    protected abstract fun getMasterLogFragment(resIsSplit: Int): Fragment
    protected abstract val navigationViewModel: NavigationViewModel
    protected abstract val filtersFragmentProvider: FiltersFragmentProvider?

    private val bottomSheetFiltersCalback = object : BottomSheetBehavior.BottomSheetCallback() {
        // STATE_HIDDEN is reached by swiping the sheet away or by hideBottomSheet. It clears the
        // showing flag, removes the scrim and hides the keyboard.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                filtersNavigationViewModel.setIsShowingFilters(false)
                hideBottomSheet()
                hideKeyboard(
                    hideFromFallbackView = true
                )
            }
            // Only sets the expanded flag to true; nothing in this class sets it back to false.
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                filtersNavigationViewModel.setIsBottomSheetExpanded(true)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Mirrors the drawer's open and closed state into the view model so the isShowingFilters
     * stream matches what is on screen.
     */
    private val rightDrawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {}
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
        override fun onDrawerOpened(drawerView: View) {
            drawerView.hideKeyboard()
            activity?.currentFocus?.clearFocus()
            filtersNavigationViewModel.setIsShowingFilters(true)
        }

        override fun onDrawerClosed(drawerView: View) {
            drawerView.hideKeyboard()
            activity?.currentFocus?.clearFocus()
            filtersNavigationViewModel.setIsShowingFilters(false)
        }
    }

    /**
     * Override if you don't want to use the resource defined for your app
     */
    protected open val isSplitResourceId: Int = R.bool.is_master_detail_split

    /**
     * Runs for children added here and for children the fragment manager restores, so
     * filtersFragment is captured in both cases.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is NavigatableFragment) {
            filtersFragment = childFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        drawer = view.findViewById(R.id.drawer)
        drawerLayout = view as? DrawerLayout

        // After recreation the child fragment manager has already restored the master/detail
        // fragment, and adding another would put two in the container.
        val existingMasterDetailFragment =
            childFragmentManager.findFragmentById(R.id.container) as? MasterDetailV2Fragment
        if (existingMasterDetailFragment == null) {
            masterDetailFragment = MasterDetailV2Fragment.newInstance(
                isSplitResId = isSplitResourceId,
                splitLayout = R.layout.fragment_log_details_master_detail_split,
                navigatorType = navigatorType
            )
            // commitNow attaches the fragment before the filters setup and onViewStateRestored's
            // hasMaster check run.
            childFragmentManager.beginTransaction()
                .add(R.id.container, masterDetailFragment)
                .commitNow()
        } else {
            masterDetailFragment = existingMasterDetailFragment
        }

        filtersFragmentProvider?.let { provider ->

            childFragmentManager.findFragmentById(R.id.drawer)
                ?: childFragmentManager.beginTransaction()
                    .add(R.id.drawer, provider.filtersFragment)
                    .commitNow()

            // Drawer mode needs only a listener. Bottom sheet mode starts the sheet hidden and
            // then attaches the callback, which requires the drawer view to carry a
            // BottomSheetBehavior.
            if (usingRightDrawerFilters) {
                drawerLayout?.addDrawerListener(rightDrawerListener)
            } else {
                hideBottomSheet()
                bottomSheetBehavior =
                    BottomSheetBehavior.from(drawer!!).apply {
                        addBottomSheetCallback(bottomSheetFiltersCalback)
                    }
            }
        }
    }

    /**
     * Listeners are removed while bottomSheetBehavior and drawerLayout are still set, and the
     * references are then dropped so the destroyed view is not held.
     */
    override fun onDestroyView() {
        drawer = null
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetFiltersCalback)
        drawerLayout?.removeDrawerListener(rightDrawerListener)
        bottomSheetBehavior = null
        drawerLayout = null

        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Supplies a master only when none exists, for example on first creation. A restored
        // master is kept.
        if (!masterDetailFragment.hasMaster()) {
            masterDetailFragment.replaceMaster(
                getMasterLogFragment(isSplitResourceId)
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Subscriptions are made on every start and cleared in onStop, so start/stop cycles never
        // stack duplicates.
        if (filtersFragmentProvider != null) {
            setDrawerLockMode()

            // Only true values act here. Closing is reported back through the drawer listener or
            // the sheet callback.
            filtersNavigationViewModel.isShowingFilters()
                .subscribe { isShowingFilters ->
                    if (isShowingFilters) {
                        if (usingRightDrawerFilters) {
                            drawerLayout?.openDrawer(DRAWER_FILTERS)
                        } else {
                            showBottomSheet()
                        }
                    }
                }.addTo(disposables)

            // NavigateTo goes to the captured filters fragment. An error is logged through Timber
            // and ends this subscription until the next onStart.
            filtersNavigationViewModel.navigationEvents
                .subscribe(
                    { event ->
                        when (event) {
                            is FiltersNavigationViewModel.NavigationEvent.NavigateTo -> {
                                filtersFragment?.onNavigationEvent(event)
                            }
                            is FiltersNavigationViewModel.NavigationEvent.Back -> {
                                requireActivity().onBackPressed()
                            }
                        }
                    },
                    Timber::e
                )
                .addTo(disposables)
        } else {
            // Without a provider the filters panel stays unreachable: the drawer is locked closed
            // or the sheet is hidden.
            if (usingRightDrawerFilters) {
                drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, DRAWER_FILTERS)
            } else {
                hideBottomSheet()
            }
        }
    }

    /**
     * Unlocked only in drawer mode with swiping allowed. LOCK_MODE_LOCKED_CLOSED blocks user
     * swipes, but openDrawer in onStart can still open the drawer.
     */
    private fun setDrawerLockMode() {
        if (usingRightDrawerFilters && isDrawerSwipeAllowed) {
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, DRAWER_FILTERS)
        } else {
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, DRAWER_FILTERS)
        }
    }

    /**
     * Disposes the view model subscriptions before the fragment stops.
     */
    override fun onStop() {
        disposables.clear()

        super.onStop()
    }

    /**
     * Returns true when the press is consumed. An open filters panel first lets
     * filtersFragment.onBack pop its own screens and closes only when that returns false. Either
     * way the press is consumed.
     */
    open fun onBackPressed(): Boolean {
        if (filtersFragmentProvider != null) {
            // if drawer filters are showing, close
            if (usingRightDrawerFilters) {
                if (drawerLayout?.isDrawerOpen(DRAWER_FILTERS) == true) {
                    if (filtersFragment?.onBack() != true) {
                        drawerLayout?.closeDrawer(DRAWER_FILTERS)
                    }
                    return true
                }
            } else {
                drawer?.let { drawer ->
                    if (BottomSheetBehavior.from(drawer).state != BottomSheetBehavior.STATE_HIDDEN) {
                        if (filtersFragment?.onBack() != true) {
                            hideBottomSheet()
                        }
                        return true
                    }
                }
            }
        }

        // If the master/detail fragment consumed back and a detail remains, it returns true. With
        // no detail left, the log item is deselected. Drawer mode then returns false. Bottom sheet
        // mode returns true to keep the log, or detaches the master and returns false when
        // isLogOnlyAllowed is false.
        return if (masterDetailFragment.onBackPressed()) {
            if (masterDetailFragment.hasDetail()) {
                true
            } else {
                navigationViewModel.deselectLogItem()

                if (usingRightDrawerFilters) {
                    false
                } else {
                    if (!isLogOnlyAllowed) {
                        masterDetailFragment.detachMaster()
                        false
                    } else {
                        true
                    }
                }
            }
        } else {
            false
        }
    }

    /**
     * Toggle the master layout on and off with a slide transition for the Master/Detail layout
     */
    fun toggleMaster(show: Boolean) {
        // Works on a copy of contentRoot's current constraints, so only the master's horizontal
        // anchors change.
        val lastTransitionContainer = masterDetailFragment.view?.findViewById<ConstraintLayout>(R.id.contentRoot)
        val hideMasterConstraints = ConstraintSet()
        hideMasterConstraints.clone(lastTransitionContainer)
        val masterLayoutWidth = AutoTransition().apply {
            duration = 200
            ordering = AutoTransition.ORDERING_TOGETHER
        }
        val transition = Slide(Gravity.END).apply {
            duration = 200
            addTarget(R.id.master)
        }

        if (show) {
            val sliderWidth = context?.resources?.getDimensionPixelSize(R.dimen.master_detail_layout_master_width)

            if (sliderWidth != null) {
                // The show branch runs only when resources can be read. Pinning start to parent
                // start puts the master back at the left edge.
                hideMasterConstraints.clear(R.id.master, ConstraintSet.END)
                hideMasterConstraints.connect(R.id.master, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }
        } else {
            // Tying the master's end to the parent's start places it entirely off the left edge.
            // isMasterHidden detects this as start no longer being tied to parent start.
            hideMasterConstraints.clear(R.id.master, ConstraintSet.START)
            hideMasterConstraints.connect(R.id.master, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }

        TransitionManager.beginDelayedTransition(lastTransitionContainer, masterLayoutWidth)
        TransitionManager.beginDelayedTransition(lastTransitionContainer, transition)

        // Applying the constraints after beginDelayedTransition makes the change animate instead
        // of jumping.
        hideMasterConstraints.applyTo(lastTransitionContainer)
    }

    /**
     * Check to see if the master is hidden for master/detail layout
     */
    fun isMasterHidden(): Boolean = (masterDetailFragment.view?.findViewById<View>(R.id.master)?.layoutParams as? ConstraintLayout.LayoutParams)
        ?.let { it.startToStart != ConstraintSet.PARENT_ID } ?: false

    /**
     * Display the bottom sheet
     */
    private fun showBottomSheet() {
        // hide keyboard before showing the bottom sheet
        hideKeyboard(hideFromFallbackView = true)
        // show bottom sheet
        drawer?.let {
            // Collapsed, not expanded, so the sheet opens at its peek height.
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // Add the scrim container
        if (childFragmentManager.findFragmentById(R.id.scrimContainer) == null) {
            // Added only when absent, so repeated open requests do not stack scrims.
            childFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.scrimContainer, ScrimFragment())
                .commit()
        }

        // Setting a click listener also makes the container clickable, so taps on the scrim close
        // the sheet rather than reaching the content behind it.
        scrimContainer?.setOnClickListener {
            hideBottomSheet()
        }
    }

    /**
     * Hide the bottom sheet
     */
    private fun hideBottomSheet() {
        // hide bottom sheet
        drawer?.let {
            // Any move into STATE_HIDDEN also fires the sheet callback, which clears the view
            // model flag and calls this method again.
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_HIDDEN
        }
        // remove scrim
        childFragmentManager.findFragmentById(R.id.scrimContainer)?.let { fragment ->
            childFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .remove(fragment)
                .commit()
        }
        // disable scrim
        scrimContainer?.setOnClickListener(null)
        // Clearing the listener leaves the view clickable, so clickable is reset explicitly and
        // touches pass through to the content again.
        scrimContainer?.isClickable = false
    }

    /**
     * A full-size plain view tinted with black_alpha_60. As a public nested class with a
     * no-argument constructor, it can be recreated by the fragment manager.
     */
    class ScrimFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return View(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                setBackgroundResource(R.color.black_alpha_60)
            }
        }
    }

    /**
     * getAsAncestorFrom lets a nested child reach the enclosing log details fragment, falling back
     * to the fragment passed in. DRAWER_FILTERS names the filters drawer by its end-edge gravity.
     */
    companion object {
        private const val DRAWER_FILTERS = Gravity.END

        /**
         * Given a [Fragment] that may or may not be a child fragment of [BaseLogDetailsFragment], return
         * the [BaseLogDetailsFragment] if it is an ancestor fragment and just return the
         * [fragment] otherwise.
         */
        fun getAsAncestorFrom(fragment: Fragment): Fragment =
            fragment.getAncestorByType(BaseLogDetailsFragment::class) ?: fragment
    }
}
