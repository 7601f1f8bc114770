package com.ixlebex.assets.aggregation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.arkivanov.decompose.defaultComponentContext
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.navigation.facades.AssetDetailFacade
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.R
import com.ixlebex.assets.aggregation.screens.MultiPaneStatisticsScreen
import com.ixlebex.assets.aggregation.screens.StatisticsConfigurationScreen
import com.ixlebex.assets.utils.setContentWithProjectFlags
import com.ixlebex.assets.utils.panels.ScaffoldWithPanels
import com.ixlebex.assets.utils.panels.rememberPanelState
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.RootAssetStatisticsComponent
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.RootAssetStatisticsComponentImpl
import com.squareup.anvil.annotations.ContributesMultibinding
import kotlinx.coroutines.Dispatchers

/**
 * Keyed by class in the activity-scoped fragment multibinding, so the fragment can be built with
 * these constructor arguments.
 */
@FragmentKey(AssetStatisticsFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
class AssetStatisticsFragment(
    internal val assetsViewModelFactory: AssetsHomeViewModelFactory,
    private val categoryRepository: AssetCategoryRepository,
    private val statusRepository: AssetStatusRepository,
    private val projectFlags: ProjectFlags,
    private val localizer: Localizer
) : Fragment() {
    // Pops the compose back stack, falling back to the activity's back dispatcher when it is empty.
    internal val backClickHandler = {
        if (!navController.popBackStack()) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
    /**
     * Assigned only inside onCreateView's composition.
     */
    lateinit var navController: NavHostController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read once per view creation; it picks master-detail or single-pane content below.
        val supportsMasterDetail = resources.getBoolean(R.bool.is_master_detail_split)
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContentWithProjectFlags(projectFlags) {
                // Set during composition, so backClickHandler must not run before the view is
                // first composed or the lateinit read throws. rememberNavController keeps one
                // controller across recompositions.
                navController = rememberNavController()
                AlloyTheme {
                    DecomposeStatisticsRoot(
                        rootComponent,
                        supportsMasterDetail
                    )
                }
            }
        }
    }

    /**
     * Lazy so requireActivity() is first called from composition, after the fragment is attached.
     * The component lives as long as this fragment instance, so it outlives a recreated view.
     */
    internal val rootComponent by lazy {
        RootAssetStatisticsComponentImpl(
            defaultComponentContext(requireActivity().onBackPressedDispatcher),
            categoryRepository,
            statusRepository,
            Dispatchers.IO,
            localizer
        )
    }

    private fun navigateToAssetDetails(assetRid: String) {
        // Uses the fragment's navigation graph, not the compose navController, so it leaves this
        // screen entirely.
        findNavController().navigate(
            AssetStatisticsFragmentDirections.openAssetDetailsFromStatistics(
                referencedAssetArgs = ReferencedAssetArgs(
                    drawingRevisionUrn = "random",
                    assetUrn = assetRid,
                    tabNameRes = R.string.assets,
                    embedder = AssetDetailFacade.AssetDetailsEmbedder.SheetViewer
                )
            )
        )
    }

    @Composable
    fun DecomposeStatisticsRoot(
        rootComponent: RootAssetStatisticsComponent,
        supportsMasterDetail: Boolean
    ) {
        val viewingMode by rootComponent.viewingMode.collectAsState()
        val currentComponent by rootComponent.stack.subscribeAsState()
        // Details panels show only while the active Decompose child is Details; any other child
        // hides them.
        val showDetails = currentComponent.active.instance is RootAssetStatisticsComponent.Child.Details
        val panelScaffoldState = rememberPanelState()
        ScaffoldWithPanels(
            panelScaffoldState = panelScaffoldState,
            masterDetail = supportsMasterDetail,
            panelMaxWidth = 400.dp,
            showDetails = showDetails,
            panelContents = {
                StatisticsConfigurationScreen(
                    component = rootComponent,
                    viewingMode = viewingMode,
                    closeSideSheet = remember(panelScaffoldState) { panelScaffoldState::close }
                )
            },
            mainContents = {
                if (supportsMasterDetail) {
                    // In master-detail mode, back goes straight to the activity dispatcher and
                    // skips the compose nav stack.
                    MultiPaneStatisticsScreen(
                        component = rootComponent,
                        backClickHandler = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        assetsViewModelFactory = assetsViewModelFactory,
                        selectedAssetConfiguration = rootComponent::selectAsset,
                        fragment = this@AssetStatisticsFragment,
                        viewingMode = viewingMode,
                        openSideSheet = remember(panelScaffoldState) { panelScaffoldState::open }
                    )
                } else {
                    // In single-pane mode, back pops the compose nav stack first and reaches the
                    // activity only when that stack is empty.
                    StatisticsChildren(
                        component = rootComponent,
                        backClickHandler = backClickHandler,
                        false,
                        assetsViewModelFactory = assetsViewModelFactory,
                        selectAssetConfiguration = rootComponent::selectAsset,
                        fragment = this@AssetStatisticsFragment,
                        viewingMode = viewingMode,
                        openSideSheet = remember(panelScaffoldState) { panelScaffoldState::open }
                    )
                }
            }
        )
    }
}
