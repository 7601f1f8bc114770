/*
 * Shows the subcomponents of one system as a Compose list. It reuses the asset list behaviour of
 * its base class and takes the system uid from its navigation arguments. The constructor passes
 * its injected factories, flags and project data up to the base class, which provides the
 * filtersVM, assetsVM and navController used here. An asset click tells the assets view model to
 * open the asset and then navigates to asset details. A child system click navigates to that
 * system's details, and a back click pops the back stack.
 */
package com.ixlebex.systems.fragments

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.components.assets.compose.AssetsLabels
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.fragments.AssetsListComposeFragment
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.systems.ui.SubcomponentsLabels
import com.ixlebex.systems.ui.screens.SubcomponentsListScreen
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Registers the fragment in the activity-scoped Fragment multibinding under its own class key.
 */
@FragmentKey(SubComponentsFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class SubComponentsFragment @Inject constructor(
    val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
    val viewModelFactory: AssetsHomeViewModelFactory,
    val projectUid: ProjectUid,
    val projectFlags: ProjectFlags,
    val localFlags: LocalFlags,
    val projectContext: ProjectContext,
    inProjectSyncStarter: InProjectSyncStarter
) : AssetsListComposeFragment(
    assetFiltersViewModelFactory,
    viewModelFactory,
    projectUid,
    projectFlags,
    localFlags,
    inProjectSyncStarter,
    projectContext,
) {

    /**
     * On first access the arguments are parsed through SubComponentsFragmentArgs.fromBundle, so a
     * missing or null systemUid fails there with IllegalArgumentException.
     */
    private val args: SubComponentsFragmentArgs by navArgs()

    /**
     * Built on first use and then reused for the life of the fragment.
     */
    override val labels: AssetsLabels by lazy { SubcomponentsLabels() }

    /**
     * Stops this list from loading saved filters.
     */
    override val loadSavedFilters: Boolean = false

    @Composable
    override fun MainListComposable() {
        // Gives the screen the base view models and sends its events to this fragment's handlers.
        // Clearing the search is sent as AssetQueryCleared to the filters view model rather than
        // handled locally.
        SubcomponentsListScreen(
            filterVM = filtersVM,
            assetsVM = assetsVM,
            systemUid = args.systemUid,
            backClickListener = {
                /**
                 * When there is nothing to pop from the navigation back stack, fall back to the
                 * activity's back press handling.
                 */
                if (!navController.popBackStack()) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            },
            clearSearchListener = { filtersVM.action(Action.AssetQueryCleared) },
            assetClickListener = ::onAssetItemClicked,
            systemClickListener = ::onSystemItemClicked,
            syncClickListener = ::onSyncClicked,
            syncFinishedListener = ::onSyncFinished,
            localFlags = localFlags,
            projectContext = projectContext
        )
    }

    override fun onAssetItemClicked(uid: AssetUid) {
        // The view model gets the OpenAsset action before navigation.
        assetsVM.action(com.ixlebex.assets.models.mobius.Action.OpenAsset(uid, isPortraitMode = true))
        // Asset details get the uid as a string and the assets string resource as the referenced
        // entity label, wrapped by AssetDetailFacadeArgs and turned into a bundle.
        navController.navigate(
            com.ixlebex.assets.R.id.openAssetDetailsFromComponents,
            AssetDetailFacadeArgs(
                ReferencedAssetArgs(
                    referencedEntityUid = "",
                    assetUid = uid.uidString,
                    referencedEntityLabel = com.ixlebex.assets.R.string.assets
                )
            ).toBundle()
        )
    }

    /**
     * Uses this fragment's own direction to system details, passing the child uid as its string
     * form.
     */
    override fun onSystemItemClicked(uid: AssetSystemUid) {
        // Opening a child system from here keeps its toolbar and shows a back arrow.
        navController.navigate(
            SubComponentsFragmentDirections.openSystemDetailsFromComponents(
                systemUid = uid.uidString,
                hideToolbar = false,
                showBackArrow = true
            )
        )
    }
}
