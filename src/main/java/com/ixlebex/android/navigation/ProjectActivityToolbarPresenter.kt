/*
 * Connects the activity's toolbar to the NavHostFragment's NavController, sends toolbar
 * navigation-icon taps and system back presses to the currently shown fragment before the default
 * handling, and hides the app bar on a fixed set of destinations. bindView installs all of these
 * handlers, and each handler later reads the bound views through view(). The back callback is tied
 * to the activity's lifecycle, so it is removed when the activity is destroyed.
 */
package com.ixlebex.android.navigation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.components.ProjectActivityFragment
import com.ixlebex.android.core.interfaces.OnActionBarIconClickHandler
import com.ixlebex.android.domain.BasePresenter

class ProjectActivityToolbarPresenter(
    private val appBarConfiguration: AppBarConfiguration
) : BasePresenter<ProjectActivityToolbarPresenter.BoundViews>() {

    /**
     * The views this presenter works on; appbar is the container whose visibility follows the
     * current destination.
     */
    class BoundViews(
        val activity: AppCompatActivity,
        val navHostFragment: NavHostFragment,
        val appbar: ViewGroup
    )

    // Destinations that hide the top app bar
    private val topNavigationHideVisibilityFragments by lazy {
        /**
         * Checked with contains on every destination change; because it is lazy, the set is built
         * on the first change.
         */
        setOf(
            R.id.acs_submittals_master_details,
            R.id.acsRfiReferencePickerFragment,
            R.id.acsSheetsReferenceFragment,
            R.id.assetsMasterDetailFragment,
            R.id.assetsReferencePickerFacade,
            R.id.assetStatistics,
            R.id.attachmentDetailsFragment,
            R.id.attachmentsViewerFragment,
            R.id.barcodeScannerDialogFragment,
            R.id.bottomSheetMenuFragment,
            R.id.createAssetFragment,
            R.id.documentReferencePickerFragment,
            R.id.files,
            R.id.formReferenceBottomSheetDialog,
            R.id.fragment_acs_comments,
            R.id.fragment_sheets_master_detail,
            R.id.geoLocationMap,
            R.id.locations,
            R.id.meetingMasterDetailFragment,
            R.id.members_fragment,
            R.id.models,
            R.id.openAssetDetailParentFragment,
            R.id.rfi_acs_master_details,
            R.id.scheduleActivityMasterDetailFragment,
            R.id.taskMasterDetailFragment,
            R.id.timelineLogFragment
        )
    }

    override fun bindView(lifecycleOwner: LifecycleOwner, view: BoundViews, savedInstanceState: Bundle?) {
        super.bindView(lifecycleOwner, view, savedInstanceState)
        val navController = view.navHostFragment.navController
        val activity = view.activity
        // setupWithNavController and setSupportActionBar can each attach their own
        // navigation-click handling, so the custom listener below is set after both to be the one
        // in effect.
        activity.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
            .setupWithNavController(navController, appBarConfiguration)
        activity.setSupportActionBar(activity.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        activity.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar).setNavigationOnClickListener {
            val currentFragment = currentFragment()
            // A fragment that returns true from onClickActionbarIcon consumes the tap. Otherwise
            // NavigationUI tries to go up, and if it returns false (for example at a top-level
            // destination) the activity's own up handling runs.
            if ((currentFragment as? OnActionBarIconClickHandler)?.onClickActionbarIcon() != true) {
                if (NavigationUI.navigateUp(navController, appBarConfiguration).not()) {
                    activity.onSupportNavigateUp()
                }
            }
        }
        // A null current fragment, or one that is not a ProjectActivityFragment, falls straight
        // through to the default back behaviour.
        activity.onBackPressedDispatcher.addCallback(activity) {
            val currentFragment = currentFragment() as? ProjectActivityFragment
            if (currentFragment?.onBackPressed() != true) {
                // The callback disables itself so the dispatcher skips it during
                // activity.onBackPressed, which avoids calling back into this block. It is then
                // re-enabled so the next back press reaches the fragment again.
                isEnabled = false
                activity.onBackPressed()
                isEnabled = true
            }
        }
        // NavController also calls a newly added listener for its current destination, so the app
        // bar state is right from the start.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            setTopNavVisibility(destination.id)
        }
    }

    /**
     * The primary navigation fragment of the host's child manager is the fragment for the current
     * destination, or null if there is none.
     */
    private fun currentFragment(): Fragment? = view().navHostFragment
        .childFragmentManager
        .primaryNavigationFragment

    private fun setTopNavVisibility(destinationId: Int) {
        view().appbar.visibility =
            if (topNavigationHideVisibilityFragments.contains(destinationId))
                // GONE also removes the bar from layout, so the content takes up its space.
                View.GONE
            else
                View.VISIBLE
    }
}
