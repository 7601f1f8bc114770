/*
 * Builds an outlined exposed field that opens a dropdown list of selectable values, in three
 * layers. The badge variant keeps its own open or closed flag: a field click flips it, and an item
 * click or a dismissal clears it. It draws both the selected value and each item as a badge line.
 * The generic variant turns the list into menu rows, reports the picked value through
 * onValueChange and passes one shared content color pair to every slot. The private layout
 * measures the field's width and gives the popup menu that same width.
 */
package com.ixlebex.alloy.compose.widget.dropdown

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.window.PopupProperties

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColorsDefault
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedBadgeFieldValue
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedField
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldColors
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldColorsDefault
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldValue
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

import kotlinx.collections.immutable.ImmutableList

internal object AlloyDropdownFoundation {
  @Composable
  fun AlloyExposedBadgeFieldDropdownMenu(
    value: AlloyExposedBadgeFieldValue,
    onValueChange: (AlloyExposedBadgeFieldValue) -> Unit,
    label: String,
    items: ImmutableList<AlloyExposedBadgeFieldValue>,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    trailingIcon: Painter? = null,
    trailingIconExpanded: Painter? = null,
    expanded: Boolean = false,
    enabled: Boolean = true,
    properties: PopupProperties = PopupProperties(focusable = true),
    colors:
      AlloyExposedFieldColors = AlloyExposedFieldColorsDefault.outlinedExposedFieldColors()
  ) {
    // The flag is seeded from expanded only on first composition because remember has no key;
    // after that only field clicks, item clicks and dismissals change it.
    var isExpanded by remember { mutableStateOf(expanded) }

    AlloyExposedFieldDropdownMenu(
      value = value,
      onValueChange = onValueChange,
      label = label,
      items = items,
      onFieldClick = remember(onClick) {
        {
          // The toggle runs before the caller's onClick, so each field click flips the menu
          // whether or not onClick is null. The lambda is remembered per onClick instance, so it
          // keeps its identity across recompositions.
          isExpanded = !isExpanded
          onClick?.invoke()
        }
      },
      onItemClick = { isExpanded = false },
      onDismissRequest = { isExpanded = false },
      modifier = modifier,
      // The badge is only shown when there is text to display
      contentField = value.text?.takeIf { it.isNotEmpty() }?.let { badgeText ->
        return@let { _, _ ->
          AlloyBadge.AlloyBadgeLine(
            text = badgeText,
            color = value.color ?: AlloyBadgeLineColorsDefault.charcoal700,
            enabled = enabled
          )
        }
      },
      dropdownItem = { _, item, _ ->
        AlloyBadge.AlloyBadgeLine(
          text = item.text.orEmpty(),
          color = item.color ?: AlloyBadgeLineColorsDefault.charcoal700
        )
      },
      trailingIcon =
        if (isExpanded && trailingIconExpanded != null) {
          // The expanded icon is used only while the menu is open and only if one was supplied;
          // otherwise trailingIcon, possibly null, shows in both states.
          trailingIconExpanded
        } else {
          trailingIcon
        },
      expanded = isExpanded,
      enabled = enabled,
      properties = properties,
      colors = colors
    )
  }

  @Composable
  fun <T : AlloyExposedFieldValue> AlloyExposedFieldDropdownMenu(
    value: T,
    onValueChange: (T) -> Unit,
    label: String,
    items: ImmutableList<T>,
    onFieldClick: (() -> Unit)?,
    onItemClick: (() -> Unit)?,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    contentField: @Composable ((T, AlloyStateColors) -> Unit)?,
    dropdownItem: @Composable ((index: Int, T, AlloyStateColors) -> Unit)?,
    trailingIcon: Painter? = null,
    expanded: Boolean = false,
    enabled: Boolean = true,
    properties: PopupProperties = PopupProperties(focusable = true),
    colors:
      AlloyExposedFieldColors = AlloyExposedFieldColorsDefault.outlinedExposedFieldColors()
  ) {
    // Both enabled and disabled content colors are resolved once here, so the field content and
    // every item row get the same state colors object.
    val contentColor = AlloyStateColorsDefault.colors(
      enabledColor = colors.contentColor(true).value,
      disabledColor = colors.contentColor(false).value
    )
    AlloyExposedFieldDropdownMenuLayout(
      // Exposed text field parameters
      label = label,
      onClick = onFieldClick,
      onDismissRequest = onDismissRequest,
      modifier = modifier,
      contentField = contentField?.let {
        // Binds the current value and colors so the layout receives a no-argument slot; a null
        // contentField stays null and the field shows no content.
        return@let { contentField(value, contentColor) }
      },
      trailingIcon = trailingIcon,
      expanded = expanded,
      enabled = enabled,
      properties = properties,
      colors = colors
    ) {
      // Rows are emitted in list order with their index, and an empty list gives an empty menu. A
      // click reports the item first and then calls onItemClick, which the badge variant uses to
      // close the menu. A null dropdownItem still leaves each row clickable, just without content.
      items.forEachIndexed { index, item ->
        DropdownMenuItem(
          onClick = {
            onValueChange(item)
            onItemClick?.invoke()
          },
        ) { dropdownItem?.invoke(index, item, contentColor) }
      }
    }
  }

  @Composable
  private fun AlloyExposedFieldDropdownMenuLayout(
    // Exposed text field parameters
    label: String,
    onClick: (() -> Unit)?,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    contentField: @Composable (() -> Unit)? = null,
    trailingIcon: Painter? = null,
    expanded: Boolean = false,
    enabled: Boolean = true,
    properties: PopupProperties = PopupProperties(focusable = true),
    colors:
      AlloyExposedFieldColors = AlloyExposedFieldColorsDefault.outlinedExposedFieldColors(),

    // Dropdown menu items
    dropdownContent: @Composable ColumnScope.() -> Unit
  ) {
    val density = LocalDensity.current
    // Holds the field width in pixels; it stays 0 until the field first reports its size.
    var dropDownMenuWidth by remember { mutableStateOf(0) }
    // Converts pixels to dp with the current density, for example 540 px at density 2.0 gives 270
    // dp.
    val dropDownMenuWidthDp = with(density) { dropDownMenuWidth.toDp() }

    // onSizeChanged sits outside the caller's modifier, so the reported width includes any padding
    // or sizing that modifier adds.
    val internalModifier = Modifier
      .onSizeChanged(onSizeChanged = { dropDownMenuWidth = it.width })
      .then(modifier)

    Column {
      AlloyExposedField.AlloyOutlineExposedTextField(
        label = label,
        onClick = onClick,
        modifier = internalModifier,
        content = contentField,
        trailingIcon = trailingIcon,
        enabled = enabled,
        colors = colors
      )
      Surface(shape = AlloyTheme.shapes.small) {
        // The menu width is set to the measured field width, so the open list lines up with the
        // field above it.
        DropdownMenu(
          expanded = expanded,
          onDismissRequest = onDismissRequest,
          modifier = Modifier.width(dropDownMenuWidthDp),
          properties = properties,
          content = dropdownContent
        )
      }
    }
  }
}
