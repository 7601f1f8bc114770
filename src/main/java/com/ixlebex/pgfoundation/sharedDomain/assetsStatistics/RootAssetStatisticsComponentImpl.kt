/*
 * Runs an asset-statistics screen made of a fixed top-level categories component and a stack of
 * detail screens. A retained RootHandler decides what happens after each UI call and emits
 * navigation events. The init listener turns each event into a Config and either pushes it or
 * replaces the whole stack. createChild then builds a Child for each Config. The stack starts at
 * Config.None, and back presses, including the system back button, pop it.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.decompose_utils.base.eventListener
import com.ixlebex.pgfoundation.decompose_utils.componentScope
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.RootAssetStatisticsComponent.Child
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable

/**
 * Forwards all user actions to the handler and only translates the handler's events into stack
 * changes, so navigation decisions live in the handler.
 */
class RootAssetStatisticsComponentImpl(
    private val componentContext: ComponentContext,
    private val categoryRepository: AssetCategoryRepository,
    private val statusRepository: AssetStatusRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val localizer: Localizer,
) : RootAssetStatisticsComponent, ComponentContext by componentContext {

    private companion object {
        /**
         * getOrCreate returns the same retained RootHandler for as long as this key stays
         * unchanged, so renaming it would make a new handler and lose its state.
         */
        private const val KEY_HANDLER = "root_statistics_component_key"
    }

    // -- LEVEL ONE -- //
    // The top-level categories component, created once with the fixed key "1".
    override val rootCategoriesComponent = CategoriesComponentImpl(
        componentContext = componentContext.childContext(key = "1"),
        categoryRepository = categoryRepository,
        categoryUid = "1",
        ioDispatcher = ioDispatcher,
    )

    /**
     * This is the only way the stack is changed: the event listener pushes or replaces entries and
     * onBackClicked pops them.
     */
    private val navigation = StackNavigation<Config>()
    /**
     * Configs are serialized through Config.serializer() so the stack can be saved and restored,
     * which means every Config field must be serializable.
     */
    override val stack: Value<ChildStack<Config, Child>> = childStack(
        source = navigation,
        serializer = Config.serializer(),
        initialConfiguration = Config.None,
        handleBackButton = true,
        childFactory = ::createChild
    )
    /**
     * The handler is built lazily on first access, which the eventListener call in init triggers.
     * It is kept in instanceKeeper, so it outlives recreation of this component.
     */
    private val handler by lazy {
        instanceKeeper.getOrCreate(KEY_HANDLER) {
            RootHandler(
                handlerScope = componentScope,
                rootCategoriesComponent = rootCategoriesComponent,
                categoryRepository = categoryRepository,
                statusRepository = statusRepository,
                ioDispatcher = ioDispatcher,
            )
        }
    }

    /**
     * Lazy so that reading the viewing mode goes through the same retained handler instead of
     * building its own.
     */
    private val viewingModeFlow by lazy { handler.viewingMode }

    init {
        // For example, NavigateToSubcategories with REPLACE and uid "5" calls
        // replaceAll(Config.Subcategories("5")), which leaves a one-entry stack. The same event
        // with PUSH adds that entry on top.
        eventListener(handler) { event ->
            when (event) {
                is RootHandler.Event.NavigateToCategoryStatuses -> event.navType.navigate { Config.Detail(event.categoryUid.uidString) }
                is RootHandler.Event.NavigateToSubcategories -> event.navType.navigate { Config.Subcategories(event.categoryUid.uidString) }
                is RootHandler.Event.NavigateToAssetsByStatus -> event.navType.navigate {
                    Config.AssetsByStatus(
                        event.statusUid,
                        event.statusName,
                        event.categoryName,
                        event.assetsCount,
                        event.currentCategoryUid.uidString
                    )
                }
                is RootHandler.Event.NavigateToNoAssetProgress -> event.navType.navigate { Config.NoAssetProgress(event.categoryName) }
                is RootHandler.Event.NavigateToErrorScreen -> event.navType.navigate { Config.Error }
                is RootHandler.Event.NavigateToAssetDetails -> event.navType.navigate { Config.AssetDetails(event.assetUid) }
            }
        }
    }

    /**
     * The config is built inside the chosen branch, so each navigation builds it exactly once.
     */
    private fun RootHandler.NavigationType.navigate(configFetch: () -> Config) {
        when (this) {
            RootHandler.NavigationType.PUSH -> navigation.push(configFetch.invoke())
            RootHandler.NavigationType.REPLACE -> navigation.replaceAll(configFetch.invoke())
        }
    }

    /**
     * Logs, then removes the top stack entry.
     */
    override fun onBackClicked() {
        Logging.info("RootAssetStatisticsComponent", "popping back")
        navigation.pop()
    }

    // -- OTHER --
    override val viewingMode: StateFlow<RootAssetStatisticsComponent.DetailsViewingMode> get() = viewingModeFlow

    /**
     * The handler owns the mode, and the result is seen through viewingMode.
     */
    override fun toggleViewingMode() {
        handler.toggleViewingMode()
    }

    // -- CONTENT --
    override fun selectCategory(categoryUid: AssetCategoryUid, isExpanded: Boolean) {
        handler.handleCategorySelection(categoryUid, isExpanded)
    }

    /**
     * categoryUid is passed as a plain string here, unlike the typed uid that the other selection
     * methods take.
     */
    override fun selectStatus(status: AggregationStatusModel, categoryUid: String) {
        handler.handleSelectStatus(status, categoryUid)
    }

    override fun selectAsset(assetUid: String) {
        handler.selectAsset(assetUid)
    }

    override fun viewStatuses(categoryUid: AssetCategoryUid) {
        handler.handleViewAllStatuses(categoryUid)
    }

    /**
     * Detail and Subcategories get new components bound to the child context that the stack
     * supplies, so their lifecycle follows that stack entry. The other children only copy fields
     * out of their Config.
     */
    fun createChild(config: Config, componentContext: ComponentContext) = when (config) {
        is Config.None -> Child.None
        is Config.Detail -> Child.Details(
            DetailsComponentImpl(
                componentContext = componentContext,
                categoryRepository = categoryRepository,
                statusRepository = statusRepository,
                categoryUid = config.categoryUid,
                ioDispatcher = ioDispatcher,
                localizer = localizer,
            )
        )
        is Config.Subcategories -> Child.Subcategories(
            CategoriesComponentImpl(
                componentContext = componentContext,
                categoryRepository = categoryRepository,
                categoryUid = config.categoryUid,
                ioDispatcher = ioDispatcher,
            )
        )
        is Config.AssetsByStatus -> Child.AssetsByStatus(
            statusUid = config.statusUid,
            statusName = config.statusName,
            categoryName = config.categoryName,
            assetsCount = config.assetsCount,
            currentCategoryUid = config.currentCategoryUid,
        )
        is Config.NoAssetProgress -> Child.NoAssetProgress(config.categoryName)
        is Config.Error -> Child.Error
        is Config.AssetDetails -> Child.AssetDetails(assetId = config.assetUid)
    }

    /**
     * Sealed, and createChild matches it in a when expression, so adding a subclass does not
     * compile until createChild handles it.
     */
    @Serializable
    sealed class Config {
        /**
         * The initial stack entry, which maps to Child.None.
         */
        @Serializable data object None : Config()

        // for "View all" of a category statuses
        @Serializable data class Detail(val categoryUid: String) : Config()

        // for subcategories
        @Serializable data class Subcategories(val categoryUid: String) : Config()

        //for per-status entity list
        @Serializable data class AssetsByStatus(
            val statusUid: String,
            val statusName: String,
            val categoryName: String,
            val assetsCount: Long,
            val currentCategoryUid: String,
        ) : Config()

        //NoAssetProgressSection
        @Serializable data class NoAssetProgress(val categoryName: String) : Config()

        //Error - full screen
        @Serializable data object Error : Config()

        //AssetDetails - single asset detail view
        @Serializable data class AssetDetails(val assetUid: String) : Config()
    }
}
