/*
 * Holds the markup configuration state and decides what each user action does to it. Actions
 * change the single MutableStateFlow through updateState. Anything that needs navigation or leaves
 * the screen is sent as a RootEvent through produce, for the owning component to act on. Tab
 * switches follow two steps: when the current mode already has a chosen asset or category, the
 * target tab is emitted on tabChangeNotifier for confirmation, and the change happens only on a
 * later confirmed call. Emitting null closes that request.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.root

import com.ixlebex.av2foundation.tools.BoundAnnotationTool
import com.ixlebex.av2foundation.tools.Tools
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentBaseHandler
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.ComponentSelection
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetConfigSection
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupTabConfiguration
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.ComponentTitle
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.ConfigurationState
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.toCreationMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The coroutine scope it receives is used only to emit on the confirmation flow.
 */
internal class AssetMarkupRootHandler(
    private val componentScope: CoroutineScope
) : ComponentBaseHandler<RootEvent>(), AssetConfigSection {

    val componentState = MutableStateFlow(ConfigurationState())

    /**
     * This fixed list is built once per handler, and the same instance is returned on every read.
     */
    override val availableTools: List<BoundAnnotationTool> = listOf(
        Tools.assetLine,
        Tools.assetRectangle,
        Tools.assetPolyline,
        Tools.assetPolygon,
        Tools.assetEllipse,
        Tools.assetHighlighter,
    )

    /**
     * Carries the tab waiting for confirmation, or null once a change is done or cancelled.
     */
    private val confirmationNotifier = MutableSharedFlow<AssetMarkupTabConfiguration?>()
    override val tabChangeNotifier: SharedFlow<AssetMarkupTabConfiguration?> =
        confirmationNotifier

    override fun updateTitleSection(
        configuration: AssetMarkupTabConfiguration,
        existsBackStack: Boolean,
    ) {
        // A category tab with a parent name is a nested level; for example, a pushed config named
        // "Pumps" gives NestedCategories("Pumps"). The initial CategoryTabConfig(null) and the
        // asset tab fall back to the normal title.
        val title = (configuration as? AssetMarkupTabConfiguration.CategoryTabConfig)?.parentCategoryName?.let {
            ComponentTitle.NestedCategories(it)
        } ?: ComponentTitle.CreateMarkupNormalTitle
        updateState {
            copy(componentTitle = title, canGoBack = existsBackStack)
        }
    }

    override fun doneButtonClicked() {
        // Reads the state at click time, so Done reports whatever mode and tool were last stored.
        val tool = componentState.value.selectedAnnotation
        produce(
            RootEvent.DoneClicked(
                componentState.value.creationMode,
                tool
            )
        )
    }

    override fun selectAnnotationTool(tool: BoundAnnotationTool) {
        updateState { copy(selectedAnnotation = tool) }
    }

    override fun tryChangeTab(
        tabIndex: Int,
        navigationConfirmed: Boolean,
    ) {
        if (navigationConfirmed) {
            // The tab is found by matching tabIndex against each config's index; first throws
            // NoSuchElementException when no config matches.
            val newTab = listOf(
                AssetMarkupTabConfiguration.AssetTabConfig,
                AssetMarkupTabConfiguration.CategoryTabConfig(null)
            ).first { it.index == tabIndex }
            // Switching resets the mode to an empty one of the new tab's kind, so an earlier asset
            // or category choice is dropped.
            val mode = when (newTab) {
                is AssetMarkupTabConfiguration.AssetTabConfig -> AssetMarkupCreationMode.AssetMode(null)
                is AssetMarkupTabConfiguration.CategoryTabConfig -> AssetMarkupCreationMode.AssetCategoryMode(null)
            }
            updateState { copy(creationMode = mode) }
            produce(
                RootEvent.ChangeTab(
                    newTab
                )
            )
            // Emits null after the switch so any open confirmation request is closed.
            toggleTabChangeConfirmation(null)
        } else {
            checkIfNoCreationModeSelected(tabIndex)
        }
    }

    /**
     * A mode with nothing chosen has nothing to lose, so the switch is done at once by calling
     * back with confirmation. Otherwise the target config is emitted to ask first.
     */
    private fun checkIfNoCreationModeSelected(tabIndex: Int) {
        val state = componentState.value
        when (val creationMode = state.creationMode) {
            is AssetMarkupCreationMode.AssetMode -> {
                if (creationMode.asset == null) {
                    tryChangeTab(
                        tabIndex = tabIndex,
                        navigationConfirmed = true,
                    )
                    return
                }
            }

            is AssetMarkupCreationMode.AssetCategoryMode -> {
                if (creationMode.category == null) {
                    tryChangeTab(
                        tabIndex = tabIndex,
                        navigationConfirmed = true,
                    )
                    return
                }
            }
        }
        val configToNavigate = listOf(
            AssetMarkupTabConfiguration.AssetTabConfig,
            AssetMarkupTabConfiguration.CategoryTabConfig(null)
        ).first { it.index == tabIndex }
        toggleTabChangeConfirmation(configToNavigate)
    }

    private fun toggleTabChangeConfirmation(
        newTab: AssetMarkupTabConfiguration?,
    ) {
        // Emitting suspends, so it runs in a coroutine. The flow has no replay, so with no active
        // collector the value is not kept.
        componentScope.launch(Dispatchers.Main) {
            confirmationNotifier.emit(newTab)
        }
    }

    override fun cancelTabChange() {
        toggleTabChangeConfirmation(null)
    }

    /**
     * ShowSubcategories becomes a navigation event carrying the parent's uid string and name,
     * which later drive the nested title. Category or asset selections replace the creation mode,
     * and any other selection leaves state unchanged.
     */
    override fun handleChildSelection(selection: ComponentSelection) {
        if (selection is ComponentSelection.ShowSubcategories) {
            produce(
                RootEvent.NavigateToSubcategories(
                    AssetMarkupTabConfiguration.CategoryTabConfig(
                        selection.parentCategory.category.uid.uidString,
                        selection.parentCategory.category.assetCategoryName
                    )
                )
            )
        } else if (selection is ComponentSelection.CategorySelected || selection is ComponentSelection.AssetSelected) {
            updateState {
                copy(
                    creationMode = selection.toCreationMode()
                )
            }
        }
    }

    private fun updateState(
        updater: ConfigurationState.() -> ConfigurationState
    ) {
        // Replaces the whole state in one assignment; StateFlow skips notifying when the new state
        // equals the old.
        componentState.value = updater(componentState.value)
    }
}
