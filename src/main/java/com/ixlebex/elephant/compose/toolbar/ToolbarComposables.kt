/*
 * Draws a collapsible toolbar whose layout turns on isTablet: on a tablet the collapse button sits
 * on top with a horizontal strip of items below it, and on a phone the button sits at the left
 * with a vertical column of items to its right. ElephantToolbar owns the expanded state and places
 * the button, the item list from ToolbarSubmenu and a background strip behind the button.
 * fillToolbarData turns each ToolbarItemData into a main ToolbarItem; an entry with submenuData
 * opens an inline run of sub-items instead of running its own onClick. Items show a highlight
 * while pressed or selected.
 */
package com.ixlebex.elephant.compose.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.elephant.compose.theme.DemoStrings
import com.ixlebex.elephant.compose.theme.Theme

@Composable
fun ElephantToolbar(
    data: List<ToolbarItemData>,
    isTablet: Boolean,
    modifier: Modifier = Modifier
) {
    // wrapContentSize lets the toolbar take only the size of its content; the background box is
    // placed relative to the inner layout, so the inner layout alone decides the toolbar's size.
    ConstraintLayout(
        modifier.wrapContentSize()
    ) {
        val (mainToolbar, subMenuToolbar) = createRefs()

        // Background that follows the extent of the toolbar content
        Box(
            modifier = Modifier
                .constrainAs(mainToolbar) {
                    // On a tablet the strip is toolbarSize wide and as tall as the inner layout,
                    // so it backs the collapse button column. On a phone it is toolbarSize tall
                    // and as wide as the inner layout, so it backs the button row.
                    if (isTablet) {
                        top.linkTo(subMenuToolbar.top)
                        bottom.linkTo(subMenuToolbar.bottom)
                        start.linkTo(subMenuToolbar.start)
                        height = Dimension.fillToConstraints
                    } else {
                        top.linkTo(subMenuToolbar.top)
                        start.linkTo(subMenuToolbar.start)
                        end.linkTo(subMenuToolbar.end)
                        width = Dimension.fillToConstraints
                    }
                }
                .let {
                    if (isTablet) {
                        it.width(Theme.dimensions.toolbarSize)
                    } else {
                        it.height(Theme.dimensions.toolbarSize)
                    }
                }
                .background(
                    color = Theme.colors.backgroundPrimary,
                    shape = RoundedCornerShape(Theme.dimensions.spacingXS)
                )
        )

        // Starts expanded. Collapsing removes ToolbarSubmenu from composition, so the inner layout
        // shrinks to the button and the background strip shrinks with it.
        var isExpanded by remember { mutableStateOf(true) }

        ConstraintLayout(
            modifier = Modifier.constrainAs(subMenuToolbar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        ) {
            val (collapseButton, submenu) = createRefs()

            ToolbarCollapseExpandButton(
                modifier = Modifier.constrainAs(collapseButton) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                isTablet = isTablet,
                isExpanded = isExpanded,
                onClick = { isExpanded = !isExpanded }
            )

            // On a tablet the submenu is anchored below the button. On a phone it is anchored to
            // the button's end, with the two tops aligned.
            if (isExpanded) {
                ToolbarSubmenu(
                    modifier = Modifier.constrainAs(submenu) {
                        if (isTablet) {
                            top.linkTo(collapseButton.bottom)
                            start.linkTo(parent.start)
                        } else {
                            top.linkTo(parent.top)
                            start.linkTo(collapseButton.end)
                        }
                    },
                    data = data,
                    isTablet = isTablet
                )
            }
        }
    }
}

@Composable
fun ToolbarSubmenu(modifier: Modifier = Modifier, data: List<ToolbarItemData>, isTablet: Boolean) {
    // The axes are crossed on purpose: on a tablet the items run horizontally in a row of fixed
    // height, and on a phone they run vertically in a column of fixed width.
    if (isTablet) {
        LazyRow(
            modifier = modifier
                .height(Theme.dimensions.toolbarSize)
                .background(
                    color = Theme.colors.backgroundPrimary,
                    shape = RoundedCornerShape(Theme.dimensions.spacingXS)
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            fillToolbarData(data, isTablet)
        }
    } else {
        LazyColumn(
            modifier = modifier
                .width(Theme.dimensions.toolbarSize)
                .background(
                    color = Theme.colors.backgroundPrimary,
                    shape = RoundedCornerShape(Theme.dimensions.spacingXS)
                ),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            fillToolbarData(data, isTablet)
        }
    }
}

@Composable
fun ToolbarItem(
    modifier: Modifier = Modifier,
    image: ImageVector,
    isSelected: Boolean = false,
    onClick: () -> Unit,
    contentDescription: String?
) {
    // The component creates and remembers its own interaction source, so collectIsPressedAsState
    // can report presses from the clickable below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    Box(
        modifier = modifier
            .size(Theme.dimensions.toolbarSize)
            .padding(Theme.dimensions.spacingXS)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        Image(
            imageVector = image,
            contentDescription = contentDescription,
            modifier = modifier
                .size(Theme.dimensions.toolbarSize)
                .background(
                    color = when (isPressed || isSelected) {
                        true -> { Theme.colors.selectedBackground }
                        else -> { Color.Transparent }
                    },
                    shape = RoundedCornerShape(Theme.dimensions.spacingXXS)
                )
                .padding(Theme.dimensions.buttonInnerPadding),
            colorFilter = ColorFilter.tint(
                when (isPressed || isSelected) {
                    true -> { Theme.colors.selectedForeground }
                    else -> { Theme.colors.foregroundPrimary }
                }
            )
        )
    }
}

private fun LazyListScope.fillToolbarData(
    data: List<ToolbarItemData>,
    isTablet: Boolean
) {
    // items is given no key, so each entry's remembered isSubmenu state is tied to its position in
    // data, not to the entry itself.
    items(
        items = data,
        itemContent = { toolbarItemData ->

            var isSubmenu by remember { mutableStateOf(false) }

            val mainItem = @Composable {
                ToolbarDataMainItem(
                    data = toolbarItemData,
                    isSubMenuShown = isSubmenu,
                    onClick = {
                        if (toolbarItemData.submenuData.isEmpty()) {
                            toolbarItemData.onClick()
                        } else {
                            isSubmenu = !isSubmenu
                        }
                    }
                )
                // When open, the submenu entries follow the main item in the same row or column.
                // Picking any submenu entry closes the submenu.
                if (isSubmenu) {
                    ToolbarDataSubmenuItems(toolbarItemData) { isSubmenu = false }
                }
            }
            // A plain Row/Column: a lazy list inside a lazy list's item gets an unbounded main axis.
            if (isTablet) {
                Row(
                    modifier = Modifier.height(Theme.dimensions.toolbarSize),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) { mainItem() }
            } else {
                Column(
                    modifier = Modifier.width(Theme.dimensions.toolbarSize),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) { mainItem() }
            }
        }
    )
}

@Composable
private fun ToolbarDataMainItem(
    data: ToolbarItemData,
    isSubMenuShown: Boolean,
    onClick: () -> Unit
) {
    ToolbarItem(
        image = data.image,
        isSelected = isSubMenuShown || data.isSelected(),
        onClick = onClick,
        contentDescription = data.contentDescription
    )
}

@Composable
private fun ToolbarDataSubmenuItems(
    data: ToolbarItemData,
    onPostItemClick: () -> Unit
) {
    // Sub-items are laid out in the order of submenuData. Each one runs its own onClick first and
    // then onPostItemClick, which closes the submenu.
    data.submenuData.forEach {
        ToolbarItem(
            image = it.image,
            isSelected = it.isSelected(),
            onClick = {
                it.onClick()
                onPostItemClick()
            },
            contentDescription = it.contentDescription
        )
    }
}

@Composable
fun ToolbarCollapseExpandButton(
    modifier: Modifier = Modifier,
    isTablet: Boolean,
    isExpanded: Boolean,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The icon reflects both the layout and the state: on a tablet it is chevronUp when expanded
    // and chevronDown when collapsed; on a phone it is close when expanded and chevronLeft when
    // collapsed.
    val image = if (isTablet) {
        if (isExpanded) {
            Theme.icons.chevronUp
        } else {
            Theme.icons.chevronDown
        }
    } else {
        if (isExpanded) {
            Theme.icons.close
        } else {
            Theme.icons.chevronLeft
        }
    }

    // contentDescription is null. The larger top and bottom padding (spacingM) makes the icon
    // smaller than the item icons, while the button keeps the full toolbarSize box.
    Image(
        image,
        contentDescription = null,
        modifier = modifier
            .size(Theme.dimensions.toolbarSize)
            .padding(
                top = Theme.dimensions.spacingM,
                start = Theme.dimensions.spacingXS,
                bottom = Theme.dimensions.spacingM,
                end = Theme.dimensions.spacingXS
            )
            .clickable(
                interactionSource = interactionSource,
                onClick = onClick,
                indication = null
            )
    )
}

@Composable
@Preview
fun ToolbarPhonePreview() {
    // With empty data, the preview renders only the collapse button and its background strip in
    // the phone layout.
    DemoStrings {
        ElephantToolbar(
            data = emptyList(),
            isTablet = false
        )
    }
}

@Composable
@Preview
fun ToolbarTabletPreview() {
    // This is the same empty-data preview in the tablet layout, with the button on top and an
    // empty horizontal list below it.
    DemoStrings {
        ElephantToolbar(
            data = emptyList(),
            isTablet = true
        )
    }
}
