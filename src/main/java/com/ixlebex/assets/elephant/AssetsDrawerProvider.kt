/*
 * Supplies the Assets drawer for the Elephant viewer as a fragment. It inflates the assets
 * navigation graph, shares the filter, asset-list and filter-navigation view models scoped to that
 * graph, and collects event streams while started or resumed. The Compose callbacks read render
 * data from those view models. DrawerContent also stores the action receiver that the later
 * handlers use to send Elephant actions, so it must have composed before any of those handlers
 * runs. Back presses and toolbar hiding are decided from the top entry of the drawer content
 * stack.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.android.components.elephant.ElephantArgumentKeys
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.assets.elephant.listenAssetsElephantEvents as collectAssetsElephantEvents
import com.ixlebex.assets.elephant.listenAssetsUpdateEvents as collectAssetUpdateEvents
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import com.ixlebex.android.components.assets.tracking.AssetUpdateEvents
import com.ixlebex.android.components.compose.icons.FunnelIcon
import com.ixlebex.android.components.elephant.DrawerEnabledByFlag
import com.ixlebex.android.components.elephant.DrawerProviderKey
import com.ixlebex.android.components.elephant.ElephantFeatureDrawerProvider
import com.ixlebex.android.components.elephant.ElephantViewModelFactory
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.core.di.android.ExcludeAssignationFrom
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.AssetsFiltersFragment
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.filters.mobius.isApplyingFilter
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.models.mobius.Event
import com.ixlebex.assets.utils.WithProjectFlags
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.compose.drawer.HeaderButton
import com.ixlebex.elephant.compose.drawer.SimpleHeaderButton
import com.ixlebex.elephant.compose.drawer.TextHeaderButton
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.utility.backgroundDispatcher
import com.squareup.anvil.annotations.ContributesMultibinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * An [ElephantFeatureDrawerProvider] implementation for the Assets feature. Registered in dagger and bound
 * to multibindings of type `[Fragment]` and `[ElephantFeatureDrawerProvider]`
 */
@DrawerProviderKey(AssetsDrawerProvider::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = ElephantFeatureDrawerProvider::class)
@ExcludeAssignationFrom(NavHostFragment::class)
@DrawerEnabledByFlag(flag = IxleBexProjectFeatureFlag.ELEPHANT_ASSETS_MODE)
class AssetsDrawerProvider @Inject constructor(
    private val assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
    internal val viewModelFactory: AssetsHomeViewModelFactory,
    private val projectFlags: ProjectFlags,
    private val elephantFeatureFlags: ElephantFeatureFlags,
    private val preferences: Preferences,
    private val assetsElephantViewModelFactory: AssetsElephantMobius.AssetsElephantMobiusViewModelFactory,
    internal val assetUpdateEvents: AssetUpdateEvents
) : ElephantFeatureDrawerProvider() {

    /**
     * Claims only Assets content, returning the same object cast to that type, or null for any
     * other content type.
     */
    override fun canHandleContentType(content: DrawerContent): DrawerContent? {
        return content as? DrawerContent.Assets
    }

    /**
     * Reassigned on every composition of DrawerContent. setAssetsIntoElephant,
     * navigateToAssetDetails and the List filter button read it, so any call before the first
     * composition throws UninitializedPropertyAccessException.
     */
    private lateinit var actionReceiver: ActionReceiver<ElephantAction>

    /**
     * Scoped to the navigation_assets graph, so every fragment inside that graph gets this same
     * instance. That graph must already be on the back stack when the property is first read,
     * which is why onCreate sets the graph before any use.
     */
    internal val filtersVM: AssetFiltersViewModel by navGraphViewModels(R.id.navigation_assets) {
        assetFiltersViewModelFactory
    }
    internal val assetsVM: AssetsHomeMobius by navGraphViewModels(R.id.navigation_assets) {
        viewModelFactory
    }

    /**
     * No factory is given, so the default view model factory creates it, still within the assets
     * graph scope.
     */
    private val filtersNavigationViewModel: FiltersNavigationViewModel
            by navGraphViewModels(R.id.navigation_assets)

    /**
     * Owned by the parent fragment rather than this one, so it is the instance the parent and
     * anything else asking the parent for this type also receive.
     */
    internal val elephantViewModel: ElephantViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { ElephantViewModelFactory(elephantFeatureFlags, preferences) }
    )

    /**
     * Scoped to this fragment itself, not to the graph.
     */
    internal val assetsElephantMobius: AssetsElephantMobius by viewModels {
        assetsElephantViewModelFactory
    }

    /**
     * Start arguments for the graph; they label the entry with the assets string without
     * naming a particular asset.
     */
    private val initialAssetArgs: Bundle = AssetDetailFacadeArgs(
        ReferencedAssetArgs(
            referencedEntityUid = "",
            assetUid = "",
            referencedEntityLabel = R.string.assets
        )
    ).toBundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Graph setup comes first because the graph-scoped view models used just below need the
        // graph on the back stack. createAssetFragment is the start destination and receives
        // initialAssetArgs.
        navController.navInflater
            .inflate(R.navigation.navigation_assets)
            .apply { setStartDestination(R.id.createAssetFragment) }
            .let { graph ->
                navController.setGraph(graph, initialAssetArgs)
            }

        // The filter view model is told about the document only when a non-empty document id was
        // passed.
        getDocumentId()?.let {
            filtersVM.action(Action.SetDocumentUid(it))
        }

        // The pager runs in the asset view model's own scope on the background dispatcher. Its
        // initial filter is limited to the document uid, which may be null.
        assetsVM.action(
            com.ixlebex.assets.models.mobius.Action.PrepareAssetListPager(
                assetsVM.viewModelScope,
                backgroundDispatcher(),
                FilterWithSearchModel(
                    filter = AssetFilterModel(documentUid = getDocumentId())
                )
            )
        )

        // repeatOnLifecycle restarts the collection each time the fragment reaches STARTED and
        // cancels it when the fragment falls below STARTED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                listenFilterEvents()
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { listenModelEvents() }
        }

        // The three listeners below launch their own coroutines. Elephant events run on
        // Dispatchers.Default while STARTED; the two asset collections run while RESUMED.
        listenElephantEvents()

        listenAssetsElephantEvents()

        listenAssetsUpdateEvents()
    }

    @Composable
    override fun DrawerContent(
        state: ElephantState,
        actionReceiver: ActionReceiver<ElephantAction>,
        drawerContent: DrawerContent,
        modifier: Modifier
    ) {
        // Keeping the latest receiver means the click handlers and event handlers always send to
        // the one passed in the most recent composition.
        this.actionReceiver = actionReceiver
        WithProjectFlags(projectFlags) {
            // DrawerContentLambda returns a composable, which is invoked immediately inside the
            // project-flags wrapper.
            DrawerContentLambda(drawerContent, this@AssetsDrawerProvider)()
        }
    }

    @Composable
    override fun extraHeaderButtons(drawerContent: DrawerContent): List<HeaderButton> {
        // Shows the filter view model's initial state until the stream emits, then recomposes on
        // each emission.
        val renderData by filtersVM.renderDataStream.subscribeAsState(filtersVM.initialState)
        val filterButtonIcon = if (renderData.isApplyingFilter()) {
            FunnelIcon.active
        } else {
            FunnelIcon.inactive
        }
        // List content gets a funnel button that pushes the filters screen. Filters content gets a
        // Clear all button, enabled only while a filter is applied. Any other content gets no
        // extra buttons.
        return when (drawerContent) {
            is DrawerContent.Assets.List -> {
                listOf(
                    SimpleHeaderButton(
                        icon = filterButtonIcon,
                        click = {
                            actionReceiver.action(ElephantAction.Assets.ShowAssetFilters)
                        }
                    )
                )
            }
            is DrawerContent.Assets.Filters -> listOf(
                TextHeaderButton(
                    content = stringResource(R.string.clear_all),
                    enabled = renderData.isApplyingFilter(),
                    click = { clearSearchAndFilters() }
                )
            )
            else -> listOf()
        }
    }

    @Composable
    override fun titleForContent(drawerContent: DrawerContent): String {
        // The stream emits mapped render data, so the initial value is the initial state passed
        // through the same stateMapper.
        val renderData by assetsVM.renderDataStream.subscribeAsState(
            assetsVM.stateMapper(
                assetsVM.initialState
            )
        )
        val asset = renderData.selectedAssetInfo?.assetDetail
        return when (drawerContent) {
            is DrawerContent.Assets.Details -> {
                // The client asset id is used only when the selected asset is the one being shown.
                // With no selection, or a selection whose uid differs from drawerContent.asset.id,
                // the title falls back to the assets string.
                if (asset?.uid?.uidString == drawerContent.asset.id) {
                    asset.clientAssetId
                } else {
                    stringResource(R.string.assets)
                }
            }
            is DrawerContent.Assets.Filters -> stringResource(R.string.filters_title)
            is DrawerContent.Assets.List -> stringResource(R.string.assets)
            else -> ""
        }
    }

    override fun onBackPressed(
        state: ElephantState,
        actionReceiver: ActionReceiver<DrawerAction>
    ): Boolean {
        // Only handles back when Filters is on top, returning true to consume it. A nested screen
        // inside the filters fragment goes back through filter navigation; otherwise the drawer
        // pops. Any other top entry, or an empty stack, returns false.
        return when (state.drawerState.contentStack.lastOrNull()) {
            is DrawerContent.Assets.Filters -> {
                if (isShowingFiltersChildFragment()) {
                    filtersNavigationViewModel.navigateTo(
                        FiltersNavigationViewModel.NavigationEvent.Back
                    )
                } else {
                    actionReceiver.action(DrawerAction.Back)
                }
                true
            }
            else -> false
        }
    }

    override fun shouldHideDrawerToolbar(state: ElephantState): Boolean {
        // The toolbar is hidden exactly when the same Filters entry that onBackPressed handles is
        // on top.
        return state.drawerState.contentStack.lastOrNull() is DrawerContent.Assets.Filters
    }

    private fun isShowingFiltersChildFragment(): Boolean {
        // Only the last child fragment counts, and only if it is an AssetsFiltersFragment. The
        // result is true when that fragment has children of its own; no fragment, or no children,
        // gives false.
        val assetFiltersFragment = childFragmentManager.fragments.lastOrNull()
            .takeIf { it is AssetsFiltersFragment }
        return assetFiltersFragment?.childFragmentManager?.fragments.orEmpty()
            .isNotEmpty()
    }

    internal fun setAssetsIntoElephant(eventNotifyByModel: Event.NotifyAssetsByModel) {
        // Colors are applied to the viewer first, and only then is the asset Elephant model told
        // the mode was applied.
        actionReceiver.action(
            ElephantAction.Assets.ApplyAssetsColor(eventNotifyByModel.assetsPayload)
        )
        assetsElephantMobius.action(
            AssetsElephantMobiusAction.AssetModeWasApplied
        )
    }

    internal fun navigateToAssetDetails(eventAssetViewableInfoFetched: Event.AssetViewableInfoFetched) {
        // The fetched event is wrapped into the asset shape that the ShowAsset action expects.
        actionReceiver.action(
            ElephantAction.Assets.ShowAsset(NavigateToAssetDetailsAsset(eventAssetViewableInfoFetched))
        )
    }

    internal fun clearSearchAndFilters() {
        // The query and the filters are cleared as two separate actions, query first.
        filtersVM.action(Action.AssetQueryCleared)
        filtersVM.action(Action.ClearAllFilters)
    }

    private fun listenElephantEvents() {
        // Collection runs on Dispatchers.Default and only while STARTED. Each event is handed to
        // ElephantEventCollector together with this provider.
        lifecycleScope.launch(Dispatchers.Default) {
            elephantViewModel.events.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect(ElephantEventCollector(this@AssetsDrawerProvider))
        }
    }

    private fun listenAssetsElephantEvents() {
        lifecycleScope.launch {
            // This is the LifecycleOwner extension of repeatOnLifecycle, restarted on each resume
            // and cancelled on pause.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The extension of the same name; the member here only starts this collection.
                collectAssetsElephantEvents()
            }
        }
    }

    private fun listenAssetsUpdateEvents() {
        // The color array is read once, at setup, and the same array is passed each time the
        // collection restarts.
        val assetColors = resources.getStringArray(R.array.asset_colors)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectAssetUpdateEvents(assetColors)
            }
        }
    }

    /**
     * The document the viewer was opened for, read from the same arguments as the pre-selected
     * object id; null when absent or empty.
     */
    @JvmName("getArgumentsDocumentId") // the inherited documentId property's getter has the plain JVM name
    private fun getDocumentId(): DocumentUid? =
        arguments?.getString(ElephantArgumentKeys.ARG_DOCUMENT_UID)
            ?.takeIf { it.isNotEmpty() }
            ?.let { DocumentUid(it) }

    internal fun checkForPreselectedObjectId() {
        // A missing argument does nothing. toUInt rejects negative, non-numeric or too-large text,
        // for example "-1" or "4294967296". In that case the error is logged and no action is
        // sent.
        arguments?.getString("preSelectedAssetObjectId")?.let { objectId ->
            try {
                val assetObjectId = objectId.toUInt()
                assetsElephantMobius.action(
                    AssetsElephantMobiusAction
                        .OpeningWithPreSelectedAsset(
                            objectId = assetObjectId
                        )
                )
            } catch (e: NumberFormatException) {
                Timber.e(e, "Error trying to convert $objectId to Uint")
            }
        }
    }
}
