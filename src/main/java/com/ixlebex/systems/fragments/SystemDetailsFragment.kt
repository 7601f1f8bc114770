/*
 * Hosts a Compose screen that shows one asset system's details together with its reference
 * sections, built from the navigation arguments and the injected project and user flags. The
 * system uid from the navigation arguments drives both the reference-section arguments and the
 * load action sent once the view exists. Two view models come from stores scoped to navigation
 * graphs: the details model, and the assets home model found on an enclosing graph. The assets
 * home model is told to invalidate its list whenever the system or its references change. Events
 * from the details model are handled only while the view is resumed, and each one becomes a
 * navigation, a back press or a confirmation dialog.
 */
package com.ixlebex.systems.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.extensions.onlyIf
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.references.toDisplayString
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.assets.R
import com.ixlebex.assets.models.mobius.Action as AssetsAction
import com.ixlebex.assets.utils.parentNavController
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.systems.models.ReferencedSystemArgs
import com.ixlebex.systems.ui.screens.SystemDetailsScreen
import com.ixlebex.systems.utils.ReferenceSectionDependencies
import com.ixlebex.systems.viewmodel.details.Action
import com.ixlebex.systems.viewmodel.details.Event
import com.ixlebex.systems.viewmodel.details.SystemDetailsViewModel
import com.ixlebex.systems.viewmodel.details.SystemDetailsViewModelFactory
import com.squareup.anvil.annotations.ContributesMultibinding
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

/**
 * Registered into a Fragment multibinding under its own class key in the activity scope, so the
 * fragment can be created through injection with the constructor dependencies below.
 */
@FragmentKey(SystemDetailsFragment::class)
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ActivityScope::class
)
class SystemDetailsFragment @Inject constructor(
    val projectContext: ProjectContext,
    internal val projectMode: ProjectMode,
    internal val projectFlags: ProjectFlags,
    internal val userFlags: UserFlags,
    internal val dependencies: ReferenceSectionsDependencies,
    private val viewModelFactory: AssetsHomeViewModelFactory,
    private val systemDetailsViewModelFactory: SystemDetailsViewModelFactory
) : Fragment() {

    /**
     * Lazy because findNavController only works once the fragment sits inside a NavHost, so
     * reading it before attachment would throw.
     */
    internal val navController: NavController by lazy {
        findNavController()
    }

    /**
     * Falls back to this fragment's own controller when no parent controller is found, so the
     * back-stack entry and reference navigation below always have a controller to use.
     */
    internal val parentNavController: NavController by lazy {
        parentNavController() ?: navController
    }

    private val navArgs: SystemDetailsFragmentArgs by navArgs()

    /**
     * The system uid from the navigation arguments is the referrer for all six listed reference
     * types, and the same uid is used for photo references.
     */
    internal val referenceSectionsArguments: ReferenceSectionsArguments by lazy {
        ReferenceSectionsArguments(
            projectUid = projectContext.projectUid,
            referrerUid = navArgs.systemUid,
            referrerType = ReferrerType.ASSET_SYSTEM,
            referenceTypes = listOf(
                ReferenceType.DOCUMENT,
                ReferenceType.FORM,
                ReferenceType.ISSUE,
                ReferenceType.PHOTO,
                ReferenceType.ACS_RFI,
                ReferenceType.SHEETS
            ),
            photoReferencer = Referencer.AssetSystem(navArgs.systemUid)
        )
    }

    /**
     * Every action on every reference type is permitted: both branches return a single-value flow
     * of true whatever the type.
     */
    internal val referenceSectionsPermissions = object : ReferenceSectionsPermissions {
        override fun canPerformAction(
            type: ReferenceType,
            action: ReferenceSectionsPermissions.Action
        ) = when (action) {
            ReferenceSectionsPermissions.Action.Add -> flowOf(true)
            ReferenceSectionsPermissions.Action.Remove -> flowOf(true)
        }
    }

    /**
     * Lazy because requireContext needs an attached fragment; it uses the parent controller so
     * that reference destinations open on the enclosing graph.
     */
    internal val navigation: ReferenceSectionsNavigation by lazy {
        ReferenceSectionsNavigation(
            context = requireContext(),
            fragment = this,
            projectUid = projectContext.projectUid,
            navController = parentNavController,
            navigationHelper = dependencies.navigationHelper
        )
    }

    /**
     * Routes through the activity's back dispatcher so the back arrow and the NavigateBack event
     * act like a system back press; when the fragment has no activity it does nothing.
     */
    internal val backClickListener: () -> Unit = {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Scoped to the navigation_assets back-stack entry, so the same instance is shared by
     * destinations in that graph and lives as long as that entry stays on the back stack.
     */
    internal val systemDetailsViewModel: SystemDetailsViewModel by lazy {
        val factory = systemDetailsViewModelFactory
        val owner = findNavController().getViewModelStoreOwner(
            R.id.navigation_assets
        )
        val provider = if (factory != null) {
            ViewModelProvider(owner, factory)
        } else ViewModelProvider(owner)
        provider.get(SystemDetailsViewModel::class.java)
    }

    internal val assetsVM by lazy {
        val viewModelFactory = viewModelFactory
        val graph = findNavController().graph
        // Walk up the parent fragments until one belongs to a different nav graph
        var rootFragment: Fragment = this
        // The loop starts at the direct parent and climbs until a fragment's controller has a
        // different graph. For example, if the parent shares graph G and the grandparent's
        // controller holds graph H, the loop stops at the grandparent. requireParentFragment
        // throws if the top is reached first.
        do {
            rootFragment = rootFragment.requireParentFragment()
        } while (rootFragment.findNavController().graph == graph)
        // The navigation_assets entry of that outer controller owns the shared AssetsHomeMobius
        // instance.
        val mainNavHost = rootFragment.findNavController().getViewModelStoreOwner(R.id.navigation_assets)
        if (viewModelFactory == null) ViewModelProvider(mainNavHost).get(AssetsHomeMobius::class.java)
        else ViewModelProvider(mainNavHost, viewModelFactory).get(AssetsHomeMobius::class.java)
    }

    internal val referencedSystemArgs by lazy {
        val referrerUid = navArgs.referrerUid
        val referrerType = ReferrerType.fromString(navArgs.referrerType)

        // Both a referrer uid and a referrer type that parses are required. If either is missing,
        // the value is null, which leaves the dialog's referrer text null and makes its confirm
        // button only dismiss.
        if (referrerUid != null && referrerType != null) {
            ReferencedSystemArgs(referrerUid, referrerType)
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The back arrow always shows when the layout is not a master-detail split; in a split it
        // shows only when the navigation arguments ask for it.
        val showBackArrow = !resources.getBoolean(R.bool.is_master_detail_split) ||
                navArgs.showBackArrow
        return ComposeView(requireContext()).apply {
            setContent {
                AlloyTheme {
                    // Requires the parent controller to have a current back-stack entry when the
                    // content is first composed.
                    SystemDetailsScreen(
                        systemDetailsViewModel,
                        ReferenceSectionDependencies(
                            backStackEntry = parentNavController.currentBackStackEntry!!,
                            backClickListener = backClickListener.onlyIf(showBackArrow),
                            dependencies = dependencies,
                            arguments = referenceSectionsArguments,
                            navigation = navigation,
                            permissions = referenceSectionsPermissions,
                            projectMode = projectMode,
                            projectFlags = projectFlags,
                            userFlags = userFlags,
                            onReferencesModified = {
                                // Refresh the assets list when a reference changes
                                assetsVM.action(
                                    AssetsAction.InvalidateAssetsList
                                )
                            }
                        ),
                        referencedSystemArgs
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so when the view is recreated, for example on returning from
        // the back stack, the details are loaded again.
        systemDetailsViewModel.action(
            Action.LoadSystemDetails(AssetSystemUid(navArgs.systemUid))
        )
        startCollectingEvents()
    }

    private fun startCollectingEvents() {
        // Tied to the view lifecycle so collection ends when the view is destroyed;
        // repeatOnLifecycle subscribes again on each resume and cancels on pause.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                systemDetailsViewModel.eventRelay.asFlow().collect {
                    when {
                        // SystemUpdated is matched by equality, while the other events carry data
                        // and are matched by type.
                        it == Event.SystemUpdated ->
                            assetsVM.action(AssetsAction.InvalidateAssetsList)
                        it is Event.NavigateToSubComponents ->
                            navController.navigate(
                                SystemDetailsFragmentDirections
                                    .navigateToComponents(it.systemUid.uidString)
                            )
                        it is Event.AskConfirmationToRemoveReference ->
                            showRemoveReferenceDialog(it.systemName)
                        it is Event.NavigateBack ->
                            backClickListener()
                    }
                }
            }
        }
    }

    /**
     * referrerString is null when there are no referrer arguments, and that null is passed as a
     * format argument to the message.
     */
    internal fun showRemoveReferenceDialog(systemName: String) {
        val referrerString = referencedSystemArgs?.run {
            referrerType.toDisplayString(requireContext().resources)
        }
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.system_remove_reference_title))
            .setMessage(getString(R.string.asset_system_remove_reference_message,
                systemName, referrerString))
            .setNegativeButton(getString(R.string.asset_remove_reference_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.asset_remove_reference_confirm)) { dialog, _ ->
                dialog.dismiss()
                // Sends DeleteReference only when referrer arguments exist; otherwise confirming
                // just closes the dialog.
                referencedSystemArgs?.run {
                    systemDetailsViewModel.action(
                        Action.DeleteReference(
                            referrerUid,
                            referrerType
                        )
                    )
                }
            }
            .create()
            .show()
    }
}
