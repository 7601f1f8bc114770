/*
 * Offers the public entry points for exposed dropdown fields and passes every argument unchanged
 * to AlloyDropdownFoundation, which draws the field and menu. Neither function holds state.
 * Whether the menu is open comes in through expanded, and the picked item goes back out through
 * onValueChange, so the caller must store both and pass them back on recomposition. One variant is
 * fixed to badge field values; the other is generic over any AlloyExposedFieldValue subtype.
 */
package com.ixlebex.alloy.compose.widget.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.window.PopupProperties
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedBadgeFieldValue
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldColors
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldColorsDefault
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldValue
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import kotlinx.collections.immutable.ImmutableList

/**
 * A stateless facade: callers reach the foundation menus through these two functions.
 */
public object AlloyDropdown {
    /**
     * expanded defaults to false, so the menu stays closed until the caller sets it. This variant
     * takes a separate trailing icon for the open state.
     */
    @Composable
    public fun AlloyExposedBadgeFieldDropdown(
        value: AlloyExposedBadgeFieldValue,
        onValueChange: (AlloyExposedBadgeFieldValue) -> Unit,
        label: String,
        items: ImmutableList<AlloyExposedBadgeFieldValue>,
        modifier: Modifier = Modifier,
        trailingIcon: Painter? = null,
        trailingIconExpanded: Painter? = null,
        expanded: Boolean = false,
        enabled: Boolean = true,
        properties: PopupProperties = PopupProperties(focusable = true),
        colors: AlloyExposedFieldColors = AlloyExposedFieldColorsDefault.outlinedExposedFieldColors(),
    ) {
        // The unnamed null fills the fifth parameter of the foundation menu, the one right after
        // items. Kotlin accepts it among named arguments because it sits in its own position.
        AlloyDropdownFoundation.AlloyExposedBadgeFieldDropdownMenu(
            value = value,
            onValueChange = onValueChange,
            label = label,
            items = items,
            null,
            modifier = modifier,
            trailingIcon = trailingIcon,
            trailingIconExpanded = trailingIconExpanded,
            expanded = expanded,
            enabled = enabled,
            properties = properties,
            colors = colors,
        )
    }

    /**
     * T ties value, items and onValueChange to one subtype, so the callback gets the same type as
     * the list elements.
     */
    @Composable
    public fun <T : AlloyExposedFieldValue> AlloyExposedFieldDropdown(
        value: T,
        onValueChange: (T) -> Unit,
        label: String,
        items: ImmutableList<T>,
        contentField: (@Composable (value: T, stateColors: AlloyStateColors) -> Unit)?,
        dropdownItem: (@Composable (index: Int, item: T, stateColors: AlloyStateColors) -> Unit)?,
        onFieldClick: (() -> Unit)?,
        onItemClick: (() -> Unit)?,
        onDismissRequest: () -> Unit,
        modifier: Modifier = Modifier,
        trailingIcon: Painter? = null,
        expanded: Boolean = false,
        enabled: Boolean = true,
        properties: PopupProperties = PopupProperties(focusable = true),
        colors: AlloyExposedFieldColors = AlloyExposedFieldColorsDefault.outlinedExposedFieldColors(),
    ) {
        // The nullable slots and click callbacks are passed on as given; what a null does is
        // decided in the foundation.
        AlloyDropdownFoundation.AlloyExposedFieldDropdownMenu(
            value = value,
            onValueChange = onValueChange,
            label = label,
            items = items,
            onFieldClick = onFieldClick,
            onItemClick = onItemClick,
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            contentField = contentField,
            dropdownItem = dropdownItem,
            trailingIcon = trailingIcon,
            expanded = expanded,
            enabled = enabled,
            properties = properties,
            colors = colors,
        )
    }
}
