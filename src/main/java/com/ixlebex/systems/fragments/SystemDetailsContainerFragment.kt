/*
 * Hosts a nested navigation host that runs the assets graph, starting at the system details screen
 * and passing this fragment's own arguments to it. The lazy properties find the child
 * NavHostFragment in the inflated layout, so they must not be read before onCreateView has run. On
 * resume it hides the activity toolbar if hideToolbar is set, and it shows the toolbar again when
 * the view is destroyed. A back callback registered in onCreate first pops the nested stack and
 * only hands control back outside once that stack cannot pop.
 */
package com.ixlebex.systems.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.databinding.FragmentSystemsContainerBinding
import com.ixlebex.systems.viewmodel.details.SystemDetailsViewModel
import com.ixlebex.systems.viewmodel.details.SystemDetailsViewModelFactory
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(SystemDetailsContainerFragment::class)
class SystemDetailsContainerFragment @Inject constructor(
    private val systemDetailsViewModelFactory: SystemDetailsViewModelFactory
) : Fragment() {

    /**
     * Built from this fragment's arguments bundle through fromBundle, so the first read throws if
     * systemUid, hideToolbar or showBackArrow is missing.
     */
    private val navArgs: SystemDetailsContainerFragmentArgs by navArgs()

    private lateinit var content: FragmentSystemsContainerBinding
    /**
     * This is the nested controller, which belongs to the child NavHostFragment, unlike
     * navController below, which is the controller this fragment itself sits in.
     */
    private val nestedNavController by lazy {
        navHostFragment.navController
    }
    private val navController by lazy {
        findNavController()
    }
    private val navHostFragment by lazy {
        // The cast throws if the inflated layout has no fragment with this id.
        childFragmentManager.findFragmentById(R.id.systemsContainer) as NavHostFragment
    }
    /**
     * Overrides the graph's declared start destination, so nested navigation always opens on the
     * details screen.
     */
    private val navGraph by lazy {
        navHostFragment.navController.navInflater.inflate(R.navigation.navigation_assets).apply {
            setStartDestination(R.id.systemDetailsFragment)
        }
    }
    // Scoped to the assets navigation graph so it is shared with the nested destinations
    private val systemDetailsViewModel: SystemDetailsViewModel by lazy {
        ViewModelProvider(
            findNavController().getViewModelStoreOwner(R.id.navigation_assets),
            systemDetailsViewModelFactory
        ).get(SystemDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is dropped when it is destroyed.
        registerBackNavigationListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        content = FragmentSystemsContainerBinding.inflate(inflater)
        return content.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes this fragment's arguments to the start destination, so the details screen
        // receives systemUid and the other keys unchanged.
        navHostFragment.navController.setGraph(navGraph, requireArguments())
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the toolbar is hidden again after the user comes back to
        // this screen.
        if (navArgs.hideToolbar) {
            activity?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)?.isVisible = false
        }
    }

    override fun onDestroyView() {
        // Runs before super, while the activity is still reachable, so the next screen does not
        // inherit a hidden toolbar.
        ensureParentToolbarIsVisible()

        super.onDestroyView()
    }

    private fun ensureParentToolbarIsVisible() {
        val isToolBarVisible: Boolean? =
            activity?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)?.isVisible
        // If there is no activity or no toolbar, both lookups return null and nothing changes.
        if (isToolBarVisible == true) return
        activity?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)?.isVisible = true
    }

    private fun registerBackNavigationListener() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) { onBackPressedReceived(this) }
    }

    private fun onBackPressedReceived(callback: OnBackPressedCallback) {
        // popBackStack returns false when the nested stack has nothing to pop, for example when
        // only the details start destination is on it.
        if (!nestedNavController.popBackStack()) {
            // The callback is removed before the back press is dispatched again at the else
            // branch, so that dispatch does not come back into this callback in a loop.
            callback.remove()
            // With a referrer, the outer controller pops back to the referring screen; otherwise
            // the dispatcher passes the press to the next callback or to the activity's default
            // handling.
            if (navArgs.referrerUid != null) {
                navController.popBackStack()
            } else {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
