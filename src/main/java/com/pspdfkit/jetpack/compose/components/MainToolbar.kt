/*
 * Builds a Compose top app bar for a PDF document from the menu configuration that `documentState`
 * publishes. Each collected configuration is split in two. Items marked `SHOW_AS_ACTION_ALWAYS`
 * become icon buttons in the bar, and every other item goes into a dropdown opened by the overflow
 * button. A click in either place reaches `documentState.onMenuItemClicked` only if the
 * configuration reports that item as enabled. When the fragment signals a loaded document, the
 * configuration is refreshed, and the new value rebuilds both lists.
 */
package com.pspdfkit.jetpack.compose.components

import android.view.MenuItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pspdfkit.R
import com.pspdfkit.compose.theme.UiColorScheme
import com.pspdfkit.compose.theme.UiTheme
import com.pspdfkit.compose.theme.uiColors
import com.pspdfkit.internal.jetpack.compose.ComposePdfFragment
import com.pspdfkit.internal.ui.menu.PdfActivityMenu
import com.pspdfkit.internal.ui.menu.PdfActivityMenuConfiguration
import com.pspdfkit.internal.ui.theme.UiTheme
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi

import kotlinx.coroutines.launch

/**
 * Composable function that creates a top app bar with a title, actions, and a navigation icon.
 * The toolbar is styled using the provided [UiColorScheme].
 *
 * @param modifier The modifier for the composable.
 * @param documentState The state of the document.
 * @param colorScheme The color scheme to use.
 * @param title Composable lambda for the title. If null, a default title based on [R.bool.pspdf__display_document_title_in_actionbar] is used.
 * @param navigationIcon Composable lambda to provide a navigation icon.
 * @param actions RowScope composable lambda to define action items.
 */
@ExperimentalPSPDFKitApi
@Composable
public fun MainToolbar(
    modifier: Modifier = Modifier,
    documentState: DocumentState,
    colorScheme: UiColorScheme = uiColors,
    title: (@Composable (String) -> Unit)? = null,
    navigationIcon: @Composable (Color) -> Unit = {},
    actions: @Composable RowScope.(tint: Color) -> Unit = {},
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Shared popup flag: the overflow button sets it, and a dismiss request or a dropdown item
    // click clears it.
    val showPopupMenu = remember { mutableStateOf(false) }
    val configurationState = documentState.configurationState.collectAsState()
    // Keyed on `documentState.title`, so a new title replaces the state; a null title is shown as
    // an empty string.
    val documentTitle = remember(documentState.title) {
        mutableStateOf(documentState.title ?: "")
    }

    // Keyed on `Unit`, so the callback is registered once per entry into composition. The fragment
    // must be a `ComposePdfFragment`, or the cast throws.
    LaunchedEffect(key1 = Unit) {
        (documentState.fragment as ComposePdfFragment)
            .setOnDocumentLoadedCallback {
                // Refresh the menu configuration once the document is available.
                coroutineScope.launch {
                    // The callback is not a coroutine, so the refresh is launched in the
                    // remembered scope, which is cancelled when this composable leaves
                    // composition.
                    documentState.updateConfiguration()
                }
            }
    }
    // Re-derived only when the collected configuration value changes, so a refresh after loading
    // rebuilds the action icons.
    val actionIcons: MutableState<List<Int>> = remember(configurationState.value) {
        mutableStateOf(configurationState.value.getActionMenu())
    }

    UiTheme(colorScheme) {
        // The outer box fills the width and aligns to the top end, which places the dropdown's
        // anchor at the right edge, near the overflow button.
        Box(modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.TopEnd),
            ) {
                DropDownBox(
                    showPopupMenu.value,
                    { showPopupMenu.value = false },
                    configurationState.value,
                    { menuId ->
                        showPopupMenu.value = false
                        // The popup is closed before the click is forwarded, so the menu does not
                        // stay open while the action runs.
                        documentState.onMenuItemClicked(menuId)
                    },
                )
            }
        }

        TopAppBar(
            title = {
                title?.invoke(documentTitle.value)
                    ?: if (context.resources.getBoolean(R.bool.pspdf__display_document_title_in_actionbar)) {
                        Text(
                            documentTitle.value,
                            color = UiTheme.colors.mainToolbar.textColor,
                        )
                    } else {
                    }
            },
            navigationIcon = {
                navigationIcon(
                    Color(configurationState.value.menuItemIconTint),
                )
            },
            actions = {
                for (it in actionIcons.value) {
                    // Disabled items are still drawn, with the configured tint and alpha, but
                    // their clicks are ignored.
                    IconButton(
                        onClick = {
                            if (configurationState.value.isMenuItemEnabled(it)) {
                                documentState.onMenuItemClicked(it)
                            }
                        },
                    ) {
                        Image(
                            painter = painterResource(configurationState.value.getMenuItemIconId(it)),
                            contentDescription = configurationState.value.getMenuItemTitle(it),
                            colorFilter =
                            ColorFilter.tint(
                                Color(configurationState.value.getMenuItemIconTint(it)),
                            ),
                            alpha = configurationState.value.getMenuItemIconAlpha(it),
                        )
                    }
                }

                actions(
                    Color(configurationState.value.menuItemIconTint),
                )
                IconButton(onClick = { showPopupMenu.value = true }) {
                    // The overflow button is shown even when the hidden list is empty, in which
                    // case it opens an empty menu.
                    Icon(
                        painter = painterResource(id = R.drawable.pspdf__ic_overflow_v),
                        tint = Color.Black.copy(alpha = 0.36f),
                        contentDescription = "",
                    )
                }
            },
            backgroundColor = UiTheme.colors.mainToolbar.backgroundColor,
        )
    }
}

/**
 * Renders the overflow dropdown, with one row of icon and title per hidden menu item. `onClick` is
 * called only for enabled items, so tapping a disabled row leaves the menu open.
 */
@Composable
private fun DropDownBox(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    configuration: PdfActivityMenuConfiguration,
    onClick: (menuID: Int) -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(
            UiTheme.colors.mainToolbar.popup.backgroundColor,
        ),
    ) {
        // Read inside the menu content, so the list reflects the configuration passed in for this
        // composition.
        val hiddenActions = configuration.getHiddenMenu()
        for (id in hiddenActions) {
            DropdownMenuItem(
                onClick = {
                    if (configuration.isMenuItemEnabled(id)) {
                        onClick(id)
                    }
                },
            ) {
                Image(
                    painter = painterResource(configuration.getMenuItemIconId(id)),
                    contentDescription = configuration.getMenuItemTitle(id),
                    colorFilter =
                    ColorFilter.tint(
                        Color(configuration.getMenuItemIconTint(id)),
                    ),
                    alpha = configuration.getMenuItemIconAlpha(id),
                )
                // An 8 dp gap separates the icon from its title text.
                Spacer(modifier = Modifier.width(8.dp))
                // A null title is shown as an empty string, while the icon above still receives
                // the null as its content description.
                Text(
                    text = configuration.getMenuItemTitle(id) ?: "",
                    color = UiTheme.colors.mainToolbar.textColor,
                )
            }
        }
    }
}

/**
 * Keeps the ids whose show-as-action value is `SHOW_AS_ACTION_ALWAYS`, in their default order. For
 * example, with ids 1, 2, 3 where only 2 is always shown, the result is [2].
 */
private fun PdfActivityMenu.Configuration.getActionMenu(): List<Int> {
    return defaultMenuItemIds.filter { getShowAsAction(it) == MenuItem.SHOW_AS_ACTION_ALWAYS }
}

/**
 * Complement of `getActionMenu`, so every default id lands in exactly one of the two lists. With
 * ids 1, 2, 3 where only 2 is always shown, the result is [1, 3].
 */
private fun PdfActivityMenu.Configuration.getHiddenMenu(): List<Int> {
    return defaultMenuItemIds
        .filter {
            getShowAsAction(it) != MenuItem.SHOW_AS_ACTION_ALWAYS
        }
}
