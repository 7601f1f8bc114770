package com.ixlebex.elephant.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.elephant.compose.theme.DemoStrings
import com.ixlebex.elephant.compose.theme.Theme

/**
 * Fixed-height header: close button and titles on the left, optional toolbar and menu button on
 * the right. Buttons are hidden by default.
 */
@Composable
fun ElephantHeader(
    title: String,
    subtitle: String?,
    onMenuButtonClicked: () -> Unit,
    onCloseViewerButtonClicked: () -> Unit,
    isMenuShown: Boolean = false,
    showMenuButton: Boolean = false,
    toolbarElements: (@Composable () -> Unit)? = null
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(Theme.dimensions.headerHeight)
            .background(Theme.colors.backgroundPrimary),
        elevation = Theme.dimensions.spacingXXS
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // All four refs are created even when the menu button is hidden, because the toolbar
            // links to the menuButton ref.
            val (closeButton, titles, toolbar, menuButton) = createRefs()
            IconButton(
                onClick = onCloseViewerButtonClicked,
                modifier = Modifier.constrainAs(closeButton) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            Column(
                modifier = Modifier.constrainAs(titles) {
                    start.linkTo(closeButton.end)
                    centerVerticallyTo(parent)
                }
            ) {
                // Single lines keep the title and subtitle within the fixed header height.
                Text(text = title, maxLines = 1)
                // With no subtitle the column holds only the title, which is still centred
                // vertically.
                if (subtitle != null) {
                    Text(text = subtitle, maxLines = 1)
                }
            }
            Row(
                modifier = Modifier.constrainAs(toolbar) {
                    // The toolbar sits to the left of the menu button, so its elements grow
                    // leftward from it.
                    end.linkTo(menuButton.start)
                    centerVerticallyTo(parent)
                }
            ) {
                toolbarElements?.invoke()
            }
            if (showMenuButton) {
                IconButton(
                    onClick = onMenuButtonClicked,
                    modifier = Modifier.constrainAs(menuButton) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                ) {
                    // The same button toggles the menu: an up arrow while the menu is shown, the
                    // menu icon otherwise.
                    Icon(
                        imageVector = if (isMenuShown) Icons.Default.KeyboardArrowUp else Icons.Default.Menu,
                        contentDescription = null
                    )
                }
            }
        }
    }
}

@Composable
fun ResetButton(modifier: Modifier = Modifier, innerSize: Dp, imagePadding: PaddingValues, onButtonClicked: () -> Unit) {
    // Differs from ShowAllButton only in icon and label. The arguments are positional, so their
    // order must match FloatingButton's parameters.
    FloatingButton(
        modifier,
        innerSize,
        imagePadding,
        Theme.icons.reset,
        Theme.strings.resetUnifiedViewpoint,
        true,
        onButtonClicked
    )
}

@Composable
fun ShowAllButton(modifier: Modifier = Modifier, innerSize: Dp, imagePadding: PaddingValues, onButtonClicked: () -> Unit) {
    FloatingButton(
        modifier,
        innerSize,
        imagePadding,
        Theme.icons.hide,
        Theme.strings.showAll,
        true,
        onButtonClicked
    )
}

@Preview
@Composable
fun ElephantHeaderPreview() {
    DemoStrings {
        ElephantHeader(
            title = "",
            subtitle = "subtitle",
            onMenuButtonClicked = {},
            onCloseViewerButtonClicked = {},
            isMenuShown = true,
            showMenuButton = true,
            toolbarElements = { Box(modifier = Modifier.size(100.dp)) }
        )
    }
}

@Preview
@Composable
fun ClearSectionButtonPreview() {
    // The trailing lambda is the no-op click handler.
    ClearSectionButton(
        innerSize = Theme.dimensions.floatingButtonSizePhone,
        imagePadding = PaddingValues(Theme.dimensions.spacingS)
    ) {}
}
