/*
 * Supplies an overridable set of composables that the Elephant UI draws through, provided to the
 * tree by a composition local. The base class gives defaults: the loading indicator and beta
 * banner draw nothing, while the context menu, link opener, gesture image and splash dialog have
 * working bodies. Open members can be overridden in a subclass that is then provided through
 * LocalComponents. The splash dialog passes its own instance into its content, so overrides reach
 * the nested parts as well.
 */
package com.ixlebex.elephant.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ixlebex.elephant.compose.contextmenu.ContextMenuItem
import com.ixlebex.elephant.uistate.ElephantState

/**
 * The fallback is an anonymous subclass with no overrides, so composables outside any provider
 * still get the default components. Being static, replacing the provided value recomposes the
 * whole subtree under the provider.
 */
val LocalComponents = staticCompositionLocalOf<Components> { object : Components() {} }

/**
 * These are the custom components that the Elephant UI library uses.
 */
public abstract class Components {
    /**
     * Loading indicator displayed when an Elephant operation is in progress; shows nothing by default
     */
    @Composable
    public open fun LoadingIndicator() {
    }

    /**
     * Displays a context menu at the given offset with the items that are visible in the given state
     */
    @Composable
    public open fun ContextMenu(
        contextMenuItems: List<ContextMenuItem>,
        offset: DpOffset,
        onDismiss: () -> Unit,
        state: ElephantState
    ) {
        // The menu is always expanded, so callers show or hide it by including or leaving out this
        // composable, and onDismiss is where they remove it.
        DropdownMenu(
            expanded = true,
            onDismissRequest = onDismiss,
            offset = offset
        ) {
            // Visibility is checked against the given state on each recomposition. If no item
            // passes the check, an empty but open menu is still shown.
            contextMenuItems.filter { it.isVisible(state) }.forEach { item ->
                DropdownMenuItem(onClick = item.onSelected) {
                    Text(
                        text = item.name,
                        modifier = Modifier.padding(end = 24.dp)
                    )
                    // The weighted spacer takes the row's leftover width, pushing each icon to the
                    // trailing edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        imageVector = item.image,
                        contentDescription = item.name
                    )
                }
            }
        }
    }

    /**
     * Displays a banner on a beta version of the application; shows nothing by default
     */
    @Composable
    public open fun BetaBanner() {
    }

    /**
     * Returns an action that opens the given link in an external app
     */
    @Composable
    public fun linkOpener(): (String) -> Unit {
        // Context and strings are read here, during composition, because the returned lambda runs
        // later from event handlers, where composition locals cannot be read.
        val context = LocalContext.current
        val strings = Theme.strings
        return { link: String ->
            try {
                // The new-task flag lets the start succeed even when the context is not an
                // Activity.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                // Only the case where no installed app handles the link is caught. Other failures
                // propagate to the caller of the lambda.
                Toast.makeText(context, strings.cantOpenUrl, Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Composable
    public fun GestureImage(
        modifier: Modifier = Modifier,
        imageVector: ImageVector,
        text: String,
        textStartPadding: Dp = 0.dp,
        textEndPadding: Dp = 0.dp
    ) {
        // The column has a fixed size taken from the theme dimensions and arranges its children at
        // the bottom. A short image and its label therefore sit at the lower edge of that box.
        Column(
            modifier = modifier
                .size(
                    size = Theme.dimensions.handGesturesSplashScreenImageSize
                ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                imageVector = imageVector,
                contentDescription = text
            )

            Text(
                text = text,
                modifier = Modifier.padding(
                    start = textStartPadding,
                    top = Theme.dimensions.spacingXXS,
                    end = textEndPadding
                ),
                style = Theme.typography.body
            )
        }
    }

    @Composable
    public open fun HandGesturesSplashScreenDialog(
        modifier: Modifier,
        fromSettings: Boolean,
        onDontShowMeAgainClicked: () -> Unit,
        onRemindMeLaterClicked: () -> Unit,
        onDoneClicked: () -> Unit
    ) {
        // Turning off the platform default width lets the content decide its own width instead of
        // the platform's dialog width.
        Dialog(
            // The dialog is closed only through its own buttons
            onDismissRequest = { },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // Passing this instance means that any overridden components are used inside the
            // dialog content too.
            HandGesturesSplashScreenDialogContent(
                modifier = modifier,
                components = this,
                fromSettings = fromSettings,
                onDoneClicked = onDoneClicked,
                onDontShowMeAgainClicked = onDontShowMeAgainClicked,
                onRemindMeLaterClicked = onRemindMeLaterClicked
            )
        }
    }
}
