/*
 * Shows asset statistics in a fragment by drawing a Decompose root component with Compose. The
 * fragment builds a ComposeView whose content puts DecomposeStatisticsRoot inside the theme. That
 * root watches the component's viewing mode and child stack, and places a configuration screen in
 * a side panel next to the main content. On master-detail layouts the main content is a multi-pane
 * screen. Otherwise StatisticsChildren maps the active stack child to a screen, and clicks on
 * those screens call back into the root component, which changes the stack and so the child shown.
 */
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.slide
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.ixlebex.assets.aggregation.screens.AggregationDetails
import com.ixlebex.assets.aggregation.screens.AssetByStatusList
import com.ixlebex.assets.aggregation.screens.AssetDetailsScreen
import com.ixlebex.assets.aggregation.screens.CategoriesListView
import com.ixlebex.assets.aggregation.screens.EmptyDetail
import com.ixlebex.assets.aggregation.screens.NoAssetProgressScreen
import com.ixlebex.assets.aggregation.screens.StatisticsErrorScreen
import com.ixlebex.assets.aggregation.views.CategoryDetailsToolbar
import com.ixlebex.assets.ui.shared.LargeToolbar
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryWithAssetsCountModel
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.AggregationStatusModel
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.AssetStatisticsCategoryComponent
import javax.inject.Inject

/**
 * Anvil adds this fragment to the activity-scoped Fragment multibinding under its own class key,
 * so a fragment factory can build it with the injected constructor arguments.
 */
@FragmentKey(AssetStatisticsFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
/**
 * The repositories and localizer are used only to build the root component; the view model factory
 * is handed down to the child screens; the flags are passed to the Compose content setup.
 */
class AssetStatisticsFragment @Inject constructor(
    internal val assetsViewModelFactory: AssetsHomeViewModelFactory,
    private val categoryRepository: AssetCategoryRepository,
    private val statusRepository: AssetStatusRepository,
    private val projectFlags: ProjectFlags,
    private val localizer: Localizer
) : Fragment() {
    // Pops the compose back stack, falling back to the activity's back dispatcher when it is empty.
    internal val backClickHandler = {
        if (!navController.popBackStack()) {
            // This runs only when the compose nav controller has nothing left to pop; if the
            // fragment is no longer attached, activity is null and the call does nothing.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
    /**
     * Assigned during composition inside onCreateView, so calling backClickHandler before the
     * content is first composed throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read from a boolean resource each time the view is created, so resource qualifiers
        // decide whether this configuration gets the multi-pane screen and a right-side panel or
        // the single stack with slide animations.
        val supportsMasterDetail = resources.getBoolean(R.bool.is_master_detail_split)
        return ComposeView(requireContext()).apply {
            // The compose view fills its container in both directions.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The content is set through a helper that also receives the project flags, and the
            // composable body below runs inside it.
            setContentWithProjectFlags(projectFlags) {
                // rememberNavController keeps one controller for the life of this composition, and
                // it is assigned to the property on every recomposition; a new view creation gets
                // a new controller.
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
     * Lazy, so one component is created per fragment instance on first use, which happens during
     * composition after the fragment is attached; requireActivity would throw if this were read
     * earlier. The component context uses the activity's back dispatcher, so back presses can be
     * handled by the component's own stack, and loading work gets Dispatchers.IO.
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

    /**
     * Navigates with the fragment's own NavController, not the compose one, passing the asset id
     * as assetUid, the assets string as the label and the sheet viewer embedder.
     */
    private fun navigateToAssetDetails(assetRid: String) {
        findNavController().navigate(
            AssetStatisticsFragmentDirections.openAssetDetailsFromStatistics(
                referencedAssetArgs = ReferencedAssetArgs(
                    referencedEntityUid = "random",
                    assetUid = assetRid,
                    referencedEntityLabel = R.string.assets,
                    embedder = AssetDetailFacade.AssetDetailsEmbedder.SheetViewer
                )
            )
        )
    }

    /**
     * Connects the root component's observable state to the panel scaffold, choosing the
     * multi-pane or single-stack main content by the supportsMasterDetail flag.
     */
    @Composable
    fun DecomposeStatisticsRoot(
        rootComponent: RootAssetStatisticsComponent,
        supportsMasterDetail: Boolean
    ) {
        // Collected as Compose state, so a change of viewing mode recomposes both the
        // configuration panel and the main content with the new mode.
        val viewingMode by rootComponent.viewingMode.collectAsState()
        // Subscribing to the Decompose stack value recomposes this function whenever the active
        // child changes, which is what keeps showDetails current.
        val currentComponent by rootComponent.stack.subscribeAsState()
        // True only when the active child is Details; any other child, including Subcategories and
        // AssetsByStatus, turns panel swiping off.
        val showDetails = currentComponent.active.instance is RootAssetStatisticsComponent.Child.Details
        // One panel state is shared: the configuration screen's done button closes it and the
        // toolbar's configuration button opens it.
        val panelScaffoldState = rememberPanelState()
        // The 400 dp right panel is used only when the layout supports master-detail.
        ScaffoldWithPanels(
            panelState = panelScaffoldState,
            useRightPanel = supportsMasterDetail,
            rightPanelWidth = 400.dp,
            // The side panel can be swiped only while details are shown.
            rightSwipeEnabled = showDetails,
            panelContent = {
                StatisticsConfigurationScreen(
                    component = rootComponent,
                    viewingMode = viewingMode,
                    doneClickListener = remember(panelScaffoldState) { panelScaffoldState::close }
                )
            },
            mainContent = {
                if (supportsMasterDetail) {
                    // In multi-pane mode back goes straight to the activity's dispatcher without
                    // trying the compose nav controller, and asset clicks go to the root
                    // component's selectAsset rather than to fragment navigation.
                    MultiPaneStatisticsScreen(
                        component = rootComponent,
                        backClickHandler = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        assetsHomeViewModelFactory = assetsViewModelFactory,
                        assetClickListener = rootComponent::selectAsset,
                        fragment = this@AssetStatisticsFragment,
                        viewingMode = viewingMode,
                        onConfigurationClick = remember(panelScaffoldState) { panelScaffoldState::open }
                    )
                } else {
                    // The third argument is isMasterDetail, passed as false, so children slide in
                    // and back goes through backClickHandler. The open reference is remembered
                    // against the panel state, so recomposition keeps passing the same lambda
                    // instance.
                    StatisticsChildren(
                        component = rootComponent,
                        backClickHandler = backClickHandler,
                        false,
                        assetsHomeViewModelFactory = assetsViewModelFactory,
                        assetClickListener = rootComponent::selectAsset,
                        fragment = this@AssetStatisticsFragment,
                        viewingMode = viewingMode,
                        onConfigurationClick = remember(panelScaffoldState) { panelScaffoldState::open }
                    )
                }
            }
        )
    }
}

/**
 * Header for the assets-by-status list, showing the given count and wiring back to the caller's
 * handler.
 */
@Composable
fun AssetsByStatusHeader(
    statusName: String,
    categoryName: String,
    assetsCount: Long,
    backClickHandler: () -> Unit
) {
    // The title is formatted with the category name first and the status name second; the view-all
    // button is disabled here with a no-op listener.
    CategoryDetailsToolbar(
        categoryName = stringResource(
            R.string.assets_by_status_title,
            categoryName,
            statusName
        ),
        assetsCount = assetsCount,
        backClickListener = backClickHandler,
        enableViewAllButton = false,
        onViewAllClick = {},
    )
}

/**
 * Draws the root component's active stack child, choosing a screen by child type. Clicks on these
 * screens are turned into calls on the root component, which then pushes or replaces children.
 */
@Composable
fun StatisticsChildren(
    component: RootAssetStatisticsComponent,
    backClickHandler: () -> Unit,
    isMasterDetail: Boolean,
    assetsHomeViewModelFactory: AssetsHomeViewModelFactory,
    assetClickListener: (String) -> Unit,
    fragment: Fragment,
    viewingMode: RootAssetStatisticsComponent.DetailsViewingMode,
    onConfigurationClick: (() -> Unit)? = null,
) {
    // lambda for statusClickListener
    val statusClickListener: (AggregationStatusModel, String) -> Unit =
        { status, categoryUid ->
            component.selectStatus(status, categoryUid)
        }

    // Children draws the active child from the stack. The animation lambda returns null in
    // master-detail mode, so children switch there without a slide.
    Children(
        stack = component.stack,
        modifier = Modifier.fillMaxWidth(),
        // slide only when not in master-detail mode
        animation = stackAnimation { _, _, _ ->
            if (!isMasterDetail) slide() else null
        }
    ) { creation ->
        when (val childComponent = creation.instance) {
            is RootAssetStatisticsComponent.Child.None -> {
                // The None child has no component of its own, so it reads the root categories
                // model held by the root component.
                val vm = component.rootCategoriesComponent.model.subscribeAsState()
                // An error state takes priority over the category list and shows the error screen
                // instead.
                if (vm.value.errorState != null) {
                    StatisticsErrorScreen(
                        modifier = Modifier.fillMaxSize(),
                        backClickHandler = backClickHandler
                    )
                } else {
                    // In master-detail mode the None child shows only an empty detail placeholder
                    // instead of the category list.
                    if (isMasterDetail) EmptyDetail()
                    else {
                        // Every click here selects a category with false as the second argument,
                        // and the list draws no selected indicator.
                        CategoriesListView(
                            categories = vm.value.categories,
                            selectedCategory = vm.value.selectedCategory,
                            showSelectedIndicator = false,
                            onCategoryClicked = { category ->
                                component.selectCategory(
                                    category.uid,
                                    false
                                )
                            },
                        )
                        {
                            // The trailing lambda gives the list its header, a large toolbar
                            // titled with the asset progress string.
                            LargeToolbar(
                                title = R.string.asset_progress,
                                backClickListener = backClickHandler
                            )
                        }
                    }
                }
            }


            is RootAssetStatisticsComponent.Child.Details -> {
                // Each Details child carries its own statistics component, whose model supplies
                // the category, its statuses and any error.
                val statsComponent = childComponent.component
                val model = statsComponent.model.subscribeAsState()

                val category = model.value.category

                // In master-detail mode a category whose parent is "1" gets no back button.
                val detailBackClickHandler = when {
                    !isMasterDetail -> backClickHandler
                    category?.parentId != "1" -> backClickHandler
                    else -> null
                }
                // When the category is not loaded yet, an empty string is passed as its uid. The
                // list itself still receives the plain backClickHandler, whatever was decided for
                // the toolbar.
                AggregationDetails(
                    error = model.value.error,
                    list = model.value.statuses,
                    categoryUid = category?.uid?.uidString ?: "",
                    statusClickListener = statusClickListener,
                    header = {
                        CategoryDetailsToolbar(
                            categoryName = category?.assetCategoryName,
                            assetsCount = category?.assetsCount,
                            backClickListener = detailBackClickHandler,
                            enableViewAllButton = false,
                            onViewAllClick = { },
                            onConfigurationClick = onConfigurationClick
                        )
                    },
                    backClickHandler = backClickHandler,
                    isExpanded = isMasterDetail,
                    viewingMode = viewingMode
                )
            }

            is RootAssetStatisticsComponent.Child.Subcategories -> {
                // A Subcategories child also carries its own component; its model holds the child
                // categories, the selected parent and any error.
                val statsComponent = childComponent.component
                val model = statsComponent.model.subscribeAsState()

                // Category clicks pass isMasterDetail on to selectCategory, unlike the None child,
                // which always passes false; view-all goes to the root component's viewStatuses.
                CategoriesScreen(
                    categories = model.value.categories,
                    selectedCategory = model.value.selectedCategory,
                    backClickHandler = backClickHandler,
                    isExpanded = isMasterDetail,
                    viewAllClickListener = component::viewStatuses,
                    selectCategoryClickListener = { categoryUid ->
                        component.selectCategory(
                            categoryUid,
                            isMasterDetail
                        )
                    },
                    error = model.value.errorState
                )
            }

            is RootAssetStatisticsComponent.Child.AssetsByStatus -> AssetByStatusList(
                viewModelFactory = assetsHomeViewModelFactory,
                statusUid = childComponent.statusUid,
                currentCategoryUid = childComponent.currentCategoryUid,
                categoriesHeader = {
                    AssetsByStatusHeader(
                        statusName = childComponent.statusName,
                        categoryName = childComponent.categoryName,
                        assetsCount = childComponent.assetsCount,
                        backClickHandler = backClickHandler
                    )
                },
                assetClickListener = assetClickListener
            )

            is RootAssetStatisticsComponent.Child.NoAssetProgress -> {
                // Shown for a category that has no asset progress; only the category name from the
                // child is displayed.
                NoAssetProgressScreen(
                    modifier = Modifier.fillMaxSize(),
                    categoryName = childComponent.categoryName,
                    backClickHandler = backClickHandler
                )
            }

            is RootAssetStatisticsComponent.Child.Error -> {
                // A stack-level error child gets the same full-size error screen as the model
                // errors above, with back wired to the caller's handler.
                StatisticsErrorScreen(
                    modifier = Modifier.fillMaxSize(),
                    backClickHandler = backClickHandler
                )
            }

            is RootAssetStatisticsComponent.Child.AssetDetails -> CompositionLocalProvider(
                LocalViewModelStoreOwner provides fragment
            ) {
                // The fragment is provided as view model store owner so view models requested
                // inside this screen are scoped to the fragment rather than to the stack child;
                // the asset opens as in portrait only outside master-detail.
                AssetDetailsScreen(
                    assetsHomeViewModelFactory = assetsHomeViewModelFactory,
                    isPortrait = isMasterDetail.not(),
                    fragment = fragment,
                    assetId = childComponent.assetId
                )
            }

        }
    }
}

/**
 * List of subcategories with a toolbar for the currently selected parent category, or an error
 * screen when the model reports a category error.
 */
@Composable
private fun CategoriesScreen(
    categories: List<GGAssetCategoryWithAssetsCountModel>?,
    selectedCategory: GGAssetCategoryWithAssetsCountModel?,
    error: AssetStatisticsCategoryComponent.CategoryError? = null,
    backClickHandler: () -> Unit,
    isExpanded: Boolean,
    viewAllClickListener: (AssetCategoryUid) -> Unit,
    selectCategoryClickListener: (AssetCategoryUid) -> Unit
) {
    // A non-null error replaces the whole list, so no categories are drawn even if some were
    // loaded.
    if (error != null) {
        StatisticsErrorScreen(
            modifier = Modifier.fillMaxSize(),
            backClickHandler = backClickHandler
        )
    } else {
        // Same back-icon rule as the Details child: outside expanded mode there is always a back
        // icon; in expanded mode it is dropped only when the selected category's parentId is "1".
        val backIconClickListener = when {
            !isExpanded -> backClickHandler
            selectedCategory?.parentId != "1" -> backClickHandler
            else -> null
        }
        // The list always gets null as its selection, so the selected parent appears only in the
        // toolbar; the indicator flag follows isExpanded.
        CategoriesListView(
            categories = categories,
            selectedCategory = null,
            showSelectedIndicator = isExpanded,
            onCategoryClicked = { selectCategoryClickListener(it.uid) },
        ) {
            CategoryDetailsToolbar(
                categoryName = selectedCategory?.assetCategoryName,
                assetsCount = selectedCategory?.assetsCount,
                backClickListener = backIconClickListener,
                enableViewAllButton = selectedCategory?.hasChildren ?: false,
                onViewAllClick = {
                    selectedCategory?.let { viewAllClickListener(it.uid) }
                }
            )
        }
    }
}
