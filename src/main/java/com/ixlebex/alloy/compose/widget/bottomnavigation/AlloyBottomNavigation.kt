package com.ixlebex.alloy.compose.widget.bottomnavigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * Alloy-styled entry point that fills in theme defaults and passes everything unchanged to
 * AlloyBottomNavigationFoundation.
 */
object AlloyBottomNavigation {
    /**
     * Bottom navigation bar. This component provides controllable state, allowing you to provide
     * any navigation items conforming to Alloy design (see BottomNavigationItem) to create a bottom
     * navigation bar.
     *
     * @param items The items (usually destinations) to show in the navigation bar.
     * @param selectedIndex The item to indicate as currently selected.
     * @param onSelected The callback to fire when an item is selected.
     * @param modifier Modifier to be applied to the bottom navigation.
     * @param windowInsets Bottom padding to account for the gesture-based navigation bar on Android
     * @param backgroundColor The background color for the navigation bar.
     * @param contentColor The color to be used for the navigation items that are not selected.
     * @param elevetion The elevation for the bottom navigation.
     * @param selectedContentColor The color to be used for the navigation items that is selected.
     * @param unselectedContentColor The color to be used for the navigation items that is not
     * selected.
     */
    @Composable
    fun AlloyBottomNavigation(
        items: ImmutableList<BottomNavigationItem>,
        selectedIndex: Int,
        onSelected: (index: Int) -> Unit,
        modifier: Modifier = Modifier,
        windowInsets: WindowInsets = BottomNavigationDefaults.windowInsets,
        backgroundColor: Color = AlloyTheme.colors.surface,
        contentColor: Color = AlloyTheme.colors.primary,
        elevetion: Dp = BottomNavigationDefaults.Elevation,
        selectedContentColor: Color = AlloyTheme.colors.primary,
        unselectedContentColor: Color = AlloyTheme.colors.tertiary_07_700
    ) {
        // Only the parameter name changes here: elevetion is passed on as elevation. By default
        // contentColor and selectedContentColor are both the theme primary, so only unselected
        // items differ in colour unless a caller overrides them. items is an ImmutableList so
        // Compose can treat it as stable and skip recomposing when the list is unchanged.
        AlloyBottomNavigationFoundation.AlloyBasicBottomNavigation(
            items = items,
            selectedIndex = selectedIndex,
            onSelected = onSelected,
            modifier = modifier,
            windowInsets = windowInsets,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = elevetion,
            selectedContentColor = selectedContentColor,
            unselectedContentColor = unselectedContentColor
        )
    }
}
