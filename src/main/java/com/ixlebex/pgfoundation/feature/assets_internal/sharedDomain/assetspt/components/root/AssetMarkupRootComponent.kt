/*
 * Builds the asset markup configuration screen from a Decompose child stack and a retained
 * handler. User actions arrive through the AssetMarkupRoot members and are forwarded to the
 * handler. The handler updates its ConfigurationState and produces RootEvents, and the listener
 * set up in init turns those events into stack navigation or the onFinished callback. Stack
 * changes flow the other way: each new stack updates the handler's title and back flag. Child tabs
 * report their selections to the same handler, so all state lives in one place.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.root

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.av2foundation.tools.BoundAnnotationTool
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.decompose_utils.base.eventListener
import com.ixlebex.pgfoundation.decompose_utils.componentScope
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.ComponentSelection
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupRoot
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupTab
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupTabConfiguration
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.ConfigurationState
import com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.assets.AssetSelectorComponent
import com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.categories.AssetCategorySelectorComponent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * This key is fixed, so a recreated component asks instanceKeeper for the same slot and receives
 * the existing handler instead of a new one.
 */
private const val KEY_ROOT_COMPONENT_HANDLER = "KEY_ROOT_COMPONENT_HANDLER"

/**
 * Root of the asset markup configuration: a stack of category and asset selector tabs over one
 * retained AssetMarkupRootHandler, which holds the configuration state. Done hands the chosen
 * creation mode and tool to onFinished.
 */
internal class AssetMarkupRootComponent(
    componentContext: ComponentContext,
    private val assetRepository: AssetRepository,
    private val assetStatusRepository: AssetStatusRepository,
    private val categoryRepository: AssetCategoryRepository,
    private val onFinished: (AssetMarkupCreationMode, BoundAnnotationTool) -> Unit,
    private val sheetUid: String,
) : AssetMarkupRoot, ComponentContext by componentContext {

    /**
     * The handler is kept in the instance keeper, so selection, creation mode and title outlive a
     * recreated component. The stack itself is restored through the configuration serializer.
     */
    private val handler: AssetMarkupRootHandler =
        instanceKeeper.getOrCreate(KEY_ROOT_COMPONENT_HANDLER) { AssetMarkupRootHandler(componentScope) }

    /**
     * Receives push, pop and replaceAll commands, which childStack below applies to
     * navigationStack.
     */
    private val navigation = StackNavigation<AssetMarkupTabConfiguration>()

    // Starts on the categories tab, as the handler's state starts in AssetCategoryMode(null).
    override val navigationStack: Value<ChildStack<AssetMarkupTabConfiguration, AssetMarkupTab>> =
        childStack(
            source = navigation,
            serializer = AssetMarkupTabConfiguration.serializer(),
            initialConfiguration = AssetMarkupTabConfiguration.CategoryTabConfig(null),
            handleBackButton = true,
            childFactory = ::createTab,
        )

    override val rootComponentState: StateFlow<ConfigurationState> = handler.componentState

    init {
        // Maps handler events to effects. A subcategory drill-down pushes onto the stack. A tab
        // switch replaces the whole stack, so nested category levels are dropped and canGoBack
        // turns false. Done passes the current mode and tool out through onFinished.
        eventListener(handler) { event ->
            when (event) {
                is RootEvent.NavigateToSubcategories -> navigation.push(event.categoryTabConfig)
                is RootEvent.ChangeTab -> navigation.replaceAll(event.newTab)
                is RootEvent.DoneClicked -> onFinished(event.creationMode, event.tool)
            }
        }
        // The title follows the active tab; a tab over others shows the back button.
        navigationStack.subscribe { stack ->
            handler.updateTitleSection(stack.active.configuration, stack.backStack.isNotEmpty())
        }
    }

    /**
     * Called by childStack for each configuration that enters the stack. Each tab gets its own
     * child context and reports selections to the handler through a new
     * AssetMarkupRootComponentTabsFactory. A category tab's stored uid string is wrapped back into
     * AssetCategoryUid, and a null uid stays null.
     */
    private fun createTab(
        config: AssetMarkupTabConfiguration,
        componentContext: ComponentContext,
    ): AssetMarkupTab = when (config) {
        is AssetMarkupTabConfiguration.AssetTabConfig -> AssetMarkupTab.AssetSelectorTab(
            AssetSelectorComponent(
                componentContext = componentContext,
                assetRepository = assetRepository,
                selectionListener = AssetMarkupRootComponentTabsFactory(handler),
                sheetUid = sheetUid,
            )
        )
        is AssetMarkupTabConfiguration.CategoryTabConfig -> AssetMarkupTab.CategorySelectorTab(
            AssetCategorySelectorComponent(
                componentContext = componentContext,
                categoryRepository = categoryRepository,
                assetStatusRepository = assetStatusRepository,
                selectionListener = AssetMarkupRootComponentTabsFactory(handler),
                parentCategoryUid = config.parentCategoryUid?.let { AssetCategoryUid(it) },
            )
        )
    }

    /**
     * Removes the top subcategory level; the system back button does the same because
     * handleBackButton is true.
     */
    override fun navigateBack() = navigation.pop()

    /**
     * From here on each member forwards to the retained handler, so callers act on the state that
     * survives recreation.
     */
    override val availableTools: List<BoundAnnotationTool> get() = handler.availableTools

    override val tabChangeNotifier: SharedFlow<AssetMarkupTabConfiguration?> get() = handler.tabChangeNotifier

    override fun selectAnnotationTool(tool: BoundAnnotationTool) = handler.selectAnnotationTool(tool)

    override fun handleChildSelection(selection: ComponentSelection) = handler.handleChildSelection(selection)

    /**
     * With navigationConfirmed false, the handler may switch at once or first ask for confirmation
     * through tabChangeNotifier. The caller then answers with another call passing true, or with
     * cancelTabChange.
     */
    override fun tryChangeTab(tabIndex: Int, navigationConfirmed: Boolean) =
        handler.tryChangeTab(tabIndex, navigationConfirmed)

    override fun cancelTabChange() = handler.cancelTabChange()

    /**
     * The same handler method also runs from the stack subscription in init.
     */
    override fun updateTitleSection(configuration: AssetMarkupTabConfiguration, existsBackStack: Boolean) =
        handler.updateTitleSection(configuration, existsBackStack)

    override fun doneButtonClicked() = handler.doneButtonClicked()
}
