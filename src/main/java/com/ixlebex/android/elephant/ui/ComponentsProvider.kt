/*
 * Supplies the concrete Compose UI for three hooks of the Components base class: a context menu, a
 * beta banner and a full-screen loading indicator. The menu is an always-open Alloy flyout that
 * lists only the items visible in the given state. The banner is handed off to a companion built
 * around the injected view model.
 */
package com.ixlebex.android.elephant.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.flyout.AlloyFlyoutDropdownMenu
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.android.components.beta.BetaBannerViewCompanion
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.elephant.compose.contextmenu.ContextMenuItem
import com.ixlebex.elephant.compose.theme.Components
import com.ixlebex.elephant.uistate.ElephantState

class ComponentsProvider(
    private val betaBannerViewModel: BetaBannerViewModel
) : Components() {

    @Composable
    override fun ContextMenu(
        contextMenuItems: List<ContextMenuItem>,
        offset: DpOffset,
        onDismiss: () -> Unit,
        state: ElephantState,
    ) {
        // Expanded is fixed to true, so the caller shows or hides the menu by whether it composes
        // ContextMenu at all; a dismissal only reports back through onDismiss.
        AlloyFlyoutDropdownMenu(
            expanded = true,
            onDismissRequest = { onDismiss() },
            offset = offset
        ) {
            // Items are filtered against the current state on every recomposition, so an item
            // hidden by that state never gets a row; if none pass, the menu opens with no rows.
            contextMenuItems.filter { contextMenuItem -> contextMenuItem.isVisible(state) }.forEach { contextMenuItem ->
                DropdownMenuItem(onClick = contextMenuItem.onSelected) {
                    AlloyText.AlloyTextView(text = contextMenuItem.name, modifier = Modifier.padding(end = 24.dp))
                    // The weighted spacer takes the leftover row width, which pushes the icon to
                    // the trailing edge, while the 24 dp end padding keeps the text clear of it.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        imageVector = contextMenuItem.image,
                        contentDescription = contextMenuItem.name
                    )
                }
            }
        }
    }

    @Composable
    override fun BetaBanner() {
        // A new companion is built each time this composes, wrapping the same view model.
        BetaBannerViewCompanion(betaBannerViewModel).BetaBanner()
    }

    @Composable
    override fun LoadingIndicator() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AlloyProgressIndicator.AlloyProgressIndicatorRing(size = AlloyProgressIndicatorRingSize.XL)
        }
    }
}
