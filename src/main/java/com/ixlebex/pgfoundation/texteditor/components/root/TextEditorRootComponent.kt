/*
 * Declares the contract for the text editor's root component, which exposes a Decompose child
 * stack for the bottom area and a StateFlow of root state. It extends TextEditorRootConfig, so the
 * same object also accepts toolbar updates. Each bottom child wraps the component that drives its
 * panel, and the top navigation has a single object.
 */
package com.ixlebex.pgfoundation.texteditor.components.root

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixlebex.pgfoundation.texteditor.components.color.TextEditorColorComponent
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorFormatComponent
import com.ixlebex.pgfoundation.texteditor.components.link.linkMain.TextEditorLinkComponent
import com.ixlebex.pgfoundation.texteditor.components.link.linkSettings.TextEditorLinkSettingsComponent
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.utils.MarkSearchType
import kotlinx.coroutines.flow.StateFlow

interface TextEditorRootComponent: TextEditorRootConfig {
    /**
     * Only bottom-navigation children can appear in this stack. The configuration type is a star
     * projection, so callers can read the children without knowing it.
     */
    val bottomStack: Value<ChildStack<*, Child.BottomNavigation>>
    val state: StateFlow<TextEditorRootState>

    fun preSelectedMarks(): Set<Mark>
    fun onClose()
    fun navigateBack()
    fun onSelectionChange(actionType: MarkSearchType)
    fun onFormatNavigate(actionType:MarkSearchType)
    fun onLinkNavigate(actionType:MarkSearchType)

    sealed class Child {
        sealed class TopNavigation:Child() {

            data object TextChild : TopNavigation()
        }
        sealed class BottomNavigation:Child() {

            /**
             * Carries no component, so the bottom slot can be in the stack with no panel.
             */
            data object EmptyChild : BottomNavigation()
            class FormatChild(val component: TextEditorFormatComponent) : BottomNavigation()
            class LinkChild(val component: TextEditorLinkComponent) : BottomNavigation()
            class LinkSettingsChild(val component: TextEditorLinkSettingsComponent) : BottomNavigation()

            class ColorDetailChild(val component: TextEditorColorComponent) : BottomNavigation()
        }
    }
}
