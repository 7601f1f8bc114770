/*
 * Composes the full-size sheet as a stack inside one box: the main view, the extension's overlay,
 * the floating buttons and then the toolbar when allowed. Later children of a Box draw above
 * earlier ones, so the toolbar ends up on top. Every piece reads the same state delegate and
 * recomposes when it changes.
 */
package com.ixlebex.elephant.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.compose.toolbar.createToolbarItems
import com.ixlebex.elephant.extensions.ElephantExtension
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.ViewableState

internal class SheetContent(
    private val elephantViewModel: ElephantViewModel,
    private val extension: ElephantExtension,
    private val elephantStateDelegate: State<ElephantState>,
) {
    @Composable
    operator fun invoke() {
        val elephantState by elephantStateDelegate
        Box(Modifier.fillMaxSize(), Alignment.TopStart) {
            // The render context comes only from an Initialized internal state; in any other
            // state, null is passed.
            ElephantView(
                elephantViewModel.state,
                (elephantViewModel.internalState as? ElephantViewModel.ViewState.Initialized)?.renderContext,
            )
            extension.overlayContent()
            ElephantFloatingButtons(
                this,
                elephantState,
                elephantViewModel.actionReceiver,
            )
            elephantState.options.flagOptions.run {
                // The toolbar needs the flag and a non-error viewable state, so an error hides it
                // even when the flag allows it.
                if (canShowToolbar && elephantState.viewableState !is ViewableState.Error) {
                    createToolbarItems(
                        elephantState = elephantState,
                        actionReceiver = elephantViewModel.actionReceiver,
                    ).also {
                        val toolbarContent = ToolbarContent(
                            extension = extension,
                            boxScope = this@Box,
                            toolbarItems = it,
                        )
                        // The toolbar is built here, then passed as a content lambda to the
                        // extension's theme provider, which renders it.
                        extension.toolbarThemeProvider.invoke { toolbarContent() }
                    }
                }
            }
        }
    }
}
