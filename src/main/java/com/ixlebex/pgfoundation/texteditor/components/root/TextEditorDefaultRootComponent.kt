/*
 * Drives the text editor's bottom panel through a Decompose child stack that switches between an
 * empty state, a format panel, two link panels and a color detail panel as the editor selection
 * changes. Editor callbacks (onSelectionChange, onFormatNavigate, onLinkNavigate) become
 * TextEditorEvent values or configurations and then replaceAll navigation, while child components
 * push nested screens such as color detail or link settings on top. A subscription to the stack
 * keeps the toolbar held by the retained root handler in step with the active child. Color picks
 * reach the format panel through a shared event flow, and a format state snapshot lets
 * preSelectedMarks report styling after the panel closes.
 */
package com.ixlebex.pgfoundation.texteditor.components.root

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.backStack
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.pgfoundation.decompose_utils.registerSubscription
import com.ixlebex.pgfoundation.texteditor.components.color.TextEditorColorStateComponent
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorFormatState
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorFormatStateComponent
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import com.ixlebex.pgfoundation.texteditor.components.link.linkMain.TextEditorLinkStateComponent
import com.ixlebex.pgfoundation.texteditor.components.link.linkSettings.TextEditorLinkSettingsStateComponent
import com.ixlebex.pgfoundation.texteditor.components.root.TextEditorRootComponent.Child
import com.ixlebex.pgfoundation.texteditor.events.TextEditorEvent
import com.ixlebex.pgfoundation.texteditor.mappers.TextEditorColorMapper
import com.ixlebex.pgfoundation.texteditor.mappers.TextEditorFormatMapper
import com.ixlebex.pgfoundation.texteditor.mappers.createTextEditorFormatState
import com.ixlebex.pgfoundation.texteditor.mappers.defaultTextEditorColorMapper
import com.ixlebex.pgfoundation.texteditor.mappers.defaultTextEditorFormatMapper
import com.ixlebex.pgfoundation.texteditor.parser.LinkMark
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.utils.MarkSearchType
import com.ixlebex.pgfoundation.texteditor.utils.toStyleBarItems
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The two mappers are read only when a Format or ColorDetail child is created, so they shape newly
 * built panels and not ones already on the stack.
 */
class TextEditorDefaultRootComponent(
    componentContext: ComponentContext,
    private val formatMapper: TextEditorFormatMapper = defaultTextEditorFormatMapper,
    private val colorMapper: TextEditorColorMapper = defaultTextEditorColorMapper
) : TextEditorRootComponent, ComponentContext by componentContext {

    /**
     * Snapshot of the format panel's state. It is overwritten on every onClose and on every
     * selection change that arrives while the Empty child is active, and it may be set to null.
     */
    private var preSelectedFormatState: TextEditorFormatState? = null
    /**
     * Retained in the instance keeper under KEY, so the handler and its state outlive this
     * component across configuration changes.
     */
    private val rootHandler = instanceKeeper.getOrCreate(KEY) {
        TextEditorRootHandler(initialState = TextEditorRootState())
    }

    private val bottomNavigation = StackNavigation<TextEditorRootConfiguration.TextEditorBottomConfiguration>()
    /**
     * No replay, so only collectors that are active at emission time receive an event. The
     * one-slot buffer lets tryEmit in the color callback hand a value to a subscribed format
     * component without suspending. An emission made while no one collects is dropped.
     */
    private val events = MutableSharedFlow<TextEditorEvent>(
        replay = 0,
        extraBufferCapacity = 1
    )

    override val state: StateFlow<TextEditorRootState> = rootHandler.state

    /**
     * Starts on Empty and is saved through the configuration serializer under BOTTOM_STACK_KEY, so
     * Decompose can restore the panel stack later.
     */
    override val bottomStack: Value<ChildStack<TextEditorRootConfiguration.TextEditorBottomConfiguration, Child.BottomNavigation>> = childStack(
        source = bottomNavigation,
        serializer = TextEditorRootConfiguration.TextEditorBottomConfiguration.serializer(),
        initialConfiguration = TextEditorRootConfiguration.TextEditorBottomConfiguration.Empty,
        key = BOTTOM_STACK_KEY,
        childFactory = ::createBottomChild
    )

    init {
        // Runs on every stack change. LinkSettings gets a Nested toolbar whose flag is true only
        // when something lies beneath it, which is the case when it was pushed from Link; when it
        // was opened by replaceAll the back stack is empty and the flag is false. Empty falls to
        // the else branch and hides the toolbar.
        registerSubscription(bottomStack) { currentChild ->
            when (currentChild.active.instance) {
                is Child.BottomNavigation.LinkChild -> updateToolbar(RootToolbar.Default())
                is Child.BottomNavigation.LinkSettingsChild -> updateToolbar(
                    RootToolbar.Nested(
                        bottomStack.backStack.firstOrNull() != null
                    )
                )
                is Child.BottomNavigation.FormatChild -> updateToolbar(RootToolbar.Default())
                is Child.BottomNavigation.ColorDetailChild -> updateToolbar(RootToolbar.Nested())
                else -> updateToolbar(RootToolbar.None)
            }
        }
    }

    /**
     * Only TextSelected and Link selections produce an event; every other search type yields null
     * and can cause at most a cache reset.
     */
    override fun onSelectionChange(actionType: MarkSearchType) {
        val event = when (actionType) {
            is MarkSearchType.TextSelected -> {
                TextEditorEvent.TextSelectedEvent(
                    marks = actionType.marks,
                    listItemType = actionType.listItem
                )
            }
            is MarkSearchType.Link -> {
                TextEditorEvent.LinkUpdatedEvent(
                    action = TextEditorEvent.LinkUpdatedEvent.LinkEventAction.Update,
                    state = actionType.createLinkState()
                )
            }
            else -> {
                null
            }
        }

        // With the panel closed, the active child is EmptyChild, so getFormatStateIfNeeded takes
        // its else branch and this resets the snapshot to null. Only a link selection opens a
        // panel from here; a text selection leaves the panel closed.
        if (bottomStack.value.active.instance is Child.BottomNavigation.EmptyChild) {
            preSelectedFormatState = getFormatStateIfNeeded()
            if (actionType is MarkSearchType.Link && event != null) {
                navigateToLinkScreen(event)
            }
        } else if (event != null) {
            updateNavigation(event)
        }
    }

    /**
     * Marks without a style bar item are dropped by mapNotNull. Because replaceAll is used, any
     * nested color screen is discarded along with the old Format entry.
     */
    override fun onFormatNavigate(actionType: MarkSearchType) {
        when (actionType) {
            is MarkSearchType.TextSelected -> {
                bottomNavigation.replaceAll(
                    TextEditorRootConfiguration.TextEditorBottomConfiguration.Format(
                        actionType.marks.mapNotNull { mark -> mark.toStyleBarItems() },
                        actionType.listItem
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Chooses the screen by the presence of a LinkMark, unlike navigateToLinkScreen, which chooses
     * by a non-empty href.
     */
    override fun onLinkNavigate(actionType: MarkSearchType) {
        val linkState = actionType.createLinkState()
        bottomNavigation.replaceAll(
            if (actionType.marks.filterIsInstance<LinkMark>().isNotEmpty()) {
                TextEditorRootConfiguration.TextEditorBottomConfiguration.Link(
                    linkState
                )
            } else {
                TextEditorRootConfiguration.TextEditorBottomConfiguration.LinkSettings(
                    linkState
                )
            }
        )
    }

    /**
     * Prefers the snapshot and falls back to the live format state. The result is an empty set
     * when neither the snapshot nor a visible format panel exists.
     */
    override fun preSelectedMarks(): Set<Mark> {
        val formatState = preSelectedFormatState ?: getFormatStateIfNeeded()

        return formatState?.createMarksMap()?.values?.toSet().orEmpty()
    }

    /**
     * The snapshot must be taken before navigating, because once replaceAll removes the
     * FormatChild its state can no longer be read.
     */
    override fun onClose() {
        preSelectedFormatState = getFormatStateIfNeeded()
        navigateToEmpty()
    }

    /**
     * Removes the top entry, so color detail returns to the format panel and link settings returns
     * to the link panel beneath it.
     */
    override fun navigateBack() {
        bottomNavigation.pop()
    }

    override fun updateToolbar(toolbar: RootToolbar) {
        rootHandler.updateToolbar(toolbar)
    }

    /**
     * Navigates directly to the Link screen if there is a href, otherwise navigates to the LinkSettings screen
     */
    private fun navigateToLinkScreen(event: TextEditorEvent) {
        // Non-link events are ignored. For example, a link state with href "" goes to LinkSettings
        // and one with any text goes to Link.
        if (event is TextEditorEvent.LinkUpdatedEvent) {
            if (event.hasHref()) {
                navigateToLink(event)
            } else {
                navigateToLinkSettings(event)
            }
        }
    }

    /**
     * Updates navigation to the desired screen. A link event routes to either the
     * [TextEditorRootConfiguration.TextEditorBottomConfiguration.Link] or
     * [TextEditorRootConfiguration.TextEditorBottomConfiguration.LinkSettings] screen, a text selection refreshes
     * the Format screen when it is shown and otherwise closes the bottom screen.
     */
    private fun updateNavigation(event: TextEditorEvent) {
        when (event) {
            is TextEditorEvent.TextSelectedEvent -> {
                // A new text selection rebuilds the format panel with the new marks. With the
                // panel closed it does nothing, and it closes the link and color screens.
                when (bottomStack.value.active.instance) {
                    is Child.BottomNavigation.FormatChild -> {
                        navigateToFormat(event)
                    }
                    is Child.BottomNavigation.EmptyChild -> {
                        // do not navigate
                    }
                    else -> {
                        navigateToEmpty()
                    }
                }
            }
            is TextEditorEvent.LinkUpdatedEvent -> {
                navigateToLinkScreen(event)
            }
            else -> {
                navigateToEmpty()
            }
        }
    }

    /**
     * Replacing the whole stack with a new Format configuration creates a fresh format component
     * from the event's marks instead of updating the existing one.
     */
    private fun navigateToFormat(event: TextEditorEvent.TextSelectedEvent) {
        bottomNavigation.replaceAll(
            TextEditorRootConfiguration.TextEditorBottomConfiguration.Format(
                initialMarks = event.toTextEditorStyleItems(),
                listItemType = event.listItemType
            )
        )
    }

    private fun navigateToEmpty() {
        bottomNavigation.replaceAll(
            TextEditorRootConfiguration.TextEditorBottomConfiguration.Empty,
        )
    }

    private fun navigateToLink(event: TextEditorEvent.LinkUpdatedEvent) {
        bottomNavigation.replaceAll(
            TextEditorRootConfiguration.TextEditorBottomConfiguration.Link(
                event.state
            )
        )
    }

    private fun navigateToLinkSettings(event: TextEditorEvent.LinkUpdatedEvent) {
        bottomNavigation.replaceAll(
            TextEditorRootConfiguration.TextEditorBottomConfiguration.LinkSettings(
                event.state
            )
        )
    }

    /**
     * When the color screen is on top, the format state is read from the first back-stack entry.
     * That entry is the Format panel the color screen was pushed from, and the safe cast yields
     * null if it is not a format child.
     */
    private fun getFormatStateIfNeeded(): TextEditorFormatState? {
        return when (val child = bottomStack.value.active.instance) {
            is Child.BottomNavigation.FormatChild -> {
                child.component.state.value
            }
            is Child.BottomNavigation.ColorDetailChild -> {
                bottomStack.backStack
                    .firstOrNull()
                    ?.instance
                    ?.let {
                        (it as? Child.BottomNavigation.FormatChild)?.component?.state?.value
                    }
            }
            else -> {
                null
            }
        }
    }

    /**
     * True only for link events whose href is non-empty.
     */
    private fun TextEditorEvent.hasHref(): Boolean =
        this is TextEditorEvent.LinkUpdatedEvent && state.href.isNotEmpty()

    /**
     * Decompose calls this factory for each configuration it instantiates, passing a child context
     * so each panel has its own lifecycle.
     */
    private fun createBottomChild(
        config: TextEditorRootConfiguration.TextEditorBottomConfiguration,
        componentContext: ComponentContext
    ): Child.BottomNavigation {
        return when (config) {
            is TextEditorRootConfiguration.TextEditorBottomConfiguration.Empty -> {
                Child.BottomNavigation.EmptyChild
            }
            is TextEditorRootConfiguration.TextEditorBottomConfiguration.Format -> {
                Child.BottomNavigation.FormatChild(
                    component = formatComponent(componentContext, config)
                )
            }
            is TextEditorRootConfiguration.TextEditorBottomConfiguration.Link -> {
                Child.BottomNavigation.LinkChild(
                    component = linkComponent(componentContext, config)
                )
            }
            is TextEditorRootConfiguration.TextEditorBottomConfiguration.LinkSettings -> {
                Child.BottomNavigation.LinkSettingsChild(
                    component = linkDetailComponent(componentContext, config)
                )
            }
            is TextEditorRootConfiguration.TextEditorBottomConfiguration.ColorDetail -> {
                Child.BottomNavigation.ColorDetailChild(
                    component = colorComponent(componentContext, config)
                )
            }
        }
    }

    private fun formatComponent(
        componentContext: ComponentContext,
        config: TextEditorRootConfiguration.TextEditorBottomConfiguration.Format
    ): TextEditorFormatStateComponent {
        // The format state combines the mapper's full color list with the configuration's marks
        // and list item type, so a rebuilt panel reflects the current selection.
        val formatState = formatMapper.createTextEditorFormatState(
            colors = colorMapper.loadColors(),
            marks = config.initialMarks,
            listItemType = config.listItemType
        )

        // The filterIsInstance type argument is inferred from the component's events parameter.
        // Pushing ColorDetail keeps this format entry on the stack, so getFormatStateIfNeeded can
        // still read its state while the color screen is shown.
        return TextEditorFormatStateComponent(
            componentContext = componentContext,
            initialState = formatState,
            events = events.filterIsInstance(),
            onTextColorNavigate = { colorState ->
                bottomNavigation.push(
                    TextEditorRootConfiguration.TextEditorBottomConfiguration.ColorDetail(
                        currentColor = colorState
                    )
                )
            }
        )
    }

    private fun linkComponent(
        componentContext: ComponentContext,
        config: TextEditorRootConfiguration.TextEditorBottomConfiguration.Link
    ): TextEditorLinkStateComponent {
        // Settings are pushed over the link panel, so the toolbar shows a nested bar with a
        // working back path.
        return TextEditorLinkStateComponent(
            componentContext = componentContext,
            initialState = config.currentLinkState,
            onLinkSettingNavigate = { event ->
                bottomNavigation.push(
                    TextEditorLinkState.run { event.toLinkSettingsConfiguration() }
                )
            }
        )
    }

    private fun linkDetailComponent(
        componentContext: ComponentContext,
        config: TextEditorRootConfiguration.TextEditorBottomConfiguration.LinkSettings
    ): TextEditorLinkSettingsStateComponent {
        // No navigation callback is passed here; leaving this screen relies on navigateBack or
        // root-level navigation.
        return TextEditorLinkSettingsStateComponent(
            componentContext = componentContext,
            initialState = config.currentLinkState,
        )
    }

    private fun colorComponent(
        componentContext: ComponentContext,
        config: TextEditorRootConfiguration.TextEditorBottomConfiguration.ColorDetail
    ): TextEditorColorStateComponent {
        // A null selection is ignored. Other selections are emitted as ColorChangedEvent, which a
        // collecting format component beneath this screen can apply.
        return TextEditorColorStateComponent(
            componentContext = componentContext,
            colorMapper = colorMapper,
            currentColor = config.currentColor,
            onColorSelectionChange = { colorModel ->
                colorModel?.also { model ->
                    events.tryEmit(TextEditorEvent.ColorChangedEvent(model))
                }
            }
        )
    }

    companion object {
        const val TOP_STACK_KEY = "TOP_STACK_KEY"
        const val BOTTOM_STACK_KEY = "BOTTOM_STACK_KEY"

        /**
         * Key under which the root handler is retained in the instance keeper.
         */
        const val KEY = "TEXT_EDITOR_ROOT_COMPONENT"
    }
}
