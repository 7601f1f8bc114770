/*
 * Renders a Material bottom navigation bar from a list of item descriptors, with the selected
 * entry chosen by position. AlloyBasicBottomNavigation hands container styling to BottomNavigation
 * and emits one BottomNavigationItem per descriptor in list order. Selection is hoisted: a click
 * only reports the tapped index through onSelected, so the caller must pass a new selectedIndex
 * back for the highlight to move. The same derived colour tints both the icon and the label of
 * each item.
 */
package com.ixlebex.alloy.compose.widget.bottomnavigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

import kotlinx.collections.immutable.ImmutableList

internal object AlloyBottomNavigationFoundation {

    /**
     * The default colours come from AlloyTheme, so they are read during composition and follow the
     * current theme.
     */
    @Composable
    internal fun AlloyBasicBottomNavigation(
        items: ImmutableList<BottomNavigationItem>,
        selectedIndex: Int,
        onSelected: (Int) -> Unit,
        modifier: Modifier = Modifier,
        windowInsets: WindowInsets = BottomNavigationDefaults.windowInsets,
        backgroundColor: Color = AlloyTheme.colors.surface,
        contentColor: Color = AlloyTheme.colors.primary,
        elevation: Dp = BottomNavigationDefaults.Elevation,
        selectedContentColor: Color = AlloyTheme.colors.primary,
        unselectedContentColor: Color = AlloyTheme.colors.tertiary_07_700,
    ) {
        BottomNavigation(
            modifier = modifier,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = elevation,
            windowInsets = windowInsets,
        ) {
            // An item counts as selected only when its position equals selectedIndex, so a value
            // outside 0 until items.size, such as -1, leaves every item unselected. That test
            // picks selectedContentColor or unselectedContentColor, which is paired with the
            // secondary text colour at medium alpha.
            items.forEachIndexed { index, item ->
                val color = AlloyStateColorsDefault.colors(
                    if (selectedIndex == index) selectedContentColor else unselectedContentColor,
                    AlloyTheme.colors.textSecondary.copy(alpha = ContentAlpha.medium),
                )

                // A null name yields a null label slot, so the item shows its icon alone and the
                // icon also gets a null contentDescription.
                val label: (@Composable () -> Unit)? =
                    item.name?.let {
                        @Composable {
                            AlloyText.AlloyTextView(
                                text = it,
                                color = color,
                                enabled = item.enabled,
                            )
                        }
                    }
                BottomNavigationItem(
                    selected = selectedIndex == index,
                    onClick = { onSelected(index) },
                    icon = {
                        AlloyImage.AlloyIconView(
                            iconResId = item.icon,
                            tint = color,
                            enabled = item.enabled,
                            contentDescription = item.name,
                        )
                    },
                    enabled = item.enabled,
                    label = label,
                    selectedContentColor = selectedContentColor,
                    unselectedContentColor = unselectedContentColor,
                )
            }
        }
    }
}
