/*
 * Gives the public entry points for the text editor's formatting panels, each a composable that
 * passes every argument unchanged, by name, to the same-named function on
 * AlloyTextEditorExtensionFoundation. No function here adds layout, state or logic of its own, so
 * behaviour changes belong in the foundation. The three AlloyTextEditorFormatBody overloads show
 * three ways to build the body: caller-supplied slots, a format state object, or plain selected
 * indices. Header and colour picker entry points complete the set, and
 * AlloyTextEditorFormatContent adds a header slot around the format controls.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.texteditor.extensions.lists.rememberAlloyTextEditorListState
import com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar.rememberAlloyTextEditorStyleBarState
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorColorItem
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorListItem
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorStyleBarItem

/**
 * Holds only forwarding functions. Each default value declared here is resolved in this file
 * before the call, so changing a default here changes what the foundation receives.
 */
object AlloyTextEditorExtension {

    /**
     * Builds the whole format panel from item lists, selection values, colour and size values, and
     * callbacks. headerContent is required and otherContent is optional. The suppression silences
     * the static-analysis rule on long parameter lists. Selection is passed in as
     * styleBarSelectedIndices and listItemSelectedIndex, with defaults emptyList() and -1. Each
     * callback defaults to a no-op, so a caller that omits one still gets a working panel that
     * ignores that event.
     */
    @Suppress("LongParameterList")
    @Composable
    public fun AlloyTextEditorFormatContent(
        modifier: Modifier = Modifier,
        styleBarItems: List<AlloyTextEditorStyleBarItem>,
        listItems: List<AlloyTextEditorListItem>,
        styleBarSelectedIndices: List<Int> = emptyList(),
        listItemSelectedIndex: Int = -1,
        textColorLabel: String,
        currentColor: AlloyTextEditorColorItem,
        textSizeLabel: String,
        textSizeValue: Int,
        onStyleBarItemSelected: (index: Int, isSelected: Boolean) -> Unit = { _, _ -> },
        onColorActionClick: () -> Unit = {},
        onTextSizeChange: (Int) -> Unit = {},
        onListItemSelected: (index: Int, isSelected: Boolean) -> Unit = { _, _ -> },
        headerContent: @Composable ColumnScope.() -> Unit,
        otherContent: (@Composable ColumnScope.() -> Unit)? = null,
    ) = AlloyTextEditorExtensionFoundation.AlloyTextEditorFormatContent(
        modifier = modifier,
        styleBarItems = styleBarItems,
        listItems = listItems,
        styleBarSelectedIndices = styleBarSelectedIndices,
        listItemSelectedIndex = listItemSelectedIndex,
        textColorLabel = textColorLabel,
        currentColor = currentColor,
        textSizeLabel = textSizeLabel,
        textSizeValue = textSizeValue,
        onStyleBarItemSelected = onStyleBarItemSelected,
        onColorActionClick = onColorActionClick,
        onTextSizeChange = onTextSizeChange,
        onListItemSelected = onListItemSelected,
        headerContent = headerContent,
        otherContent = otherContent,
    )

    /**
     * Forwards the header's title, optional icons, back label and callbacks. Each nullable
     * parameter defaults to null and is passed through as null. Any decision about what to draw
     * for a missing icon or callback is made in the foundation.
     */
    @Composable
    public fun AlloyTextEditorHeader(
        title: String,
        modifier: Modifier = Modifier,
        backIcon: Painter? = null,
        backLabel: String? = null,
        closeIcon: Painter? = null,
        onBackNavigation: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
    ) = AlloyTextEditorExtensionFoundation.AlloyTextEditorHeader(
        title = title,
        modifier = modifier,
        backIcon = backIcon,
        backLabel = backLabel,
        closeIcon = closeIcon,
        onBackNavigation = onBackNavigation,
        onClose = onClose,
    )

    /**
     * Slot-based overload: the caller supplies the style bar, text colour, text size and list
     * sections as composables, plus an optional ColumnScope block. Only the arrangement of those
     * sections comes from the foundation.
     */
    @Composable
    public fun AlloyTextEditorFormatBody(
        modifier: Modifier = Modifier,
        styleBarContent: @Composable () -> Unit,
        textColorContent: @Composable () -> Unit,
        textSizeContent: @Composable () -> Unit,
        listContent: @Composable () -> Unit,
        otherContent: (@Composable ColumnScope.() -> Unit)? = null,
    ) = AlloyTextEditorExtensionFoundation.AlloyTextEditorFormatBody(
        modifier = modifier,
        styleBarContent = styleBarContent,
        textColorContent = textColorContent,
        textSizeContent = textSizeContent,
        listContent = listContent,
        otherContent = otherContent,
    )

    /**
     * State-based overload with no selection parameters; selection is carried by state. When state
     * is omitted, it is remembered from a list state started at -1 (the same value the other
     * overloads use for listItemSelectedIndex) and a style bar state. Both states take their
     * itemsCount from the item lists, so 3 style bar items give a style bar state with itemsCount
     * 3. A caller-supplied state must describe lists of the same sizes as styleBarItems and
     * listItems.
     */
    @Composable
    public fun AlloyTextEditorFormatBody(
        modifier: Modifier = Modifier,
        styleBarItems: List<AlloyTextEditorStyleBarItem>,
        listItems: List<AlloyTextEditorListItem>,
        textColorLabel: String,
        currentColor: AlloyTextEditorColorItem,
        textSizeLabel: String,
        textSizeValue: Int,
        onStyleBarItemSelected: (index: Int, isSelected: Boolean) -> Unit = { _, _ -> },
        onColorActionClick: () -> Unit = {},
        onTextSizeChange: (Int) -> Unit = {},
        onListItemSelected: (index: Int, isSelected: Boolean) -> Unit = { _, _ -> },
        state: AlloyTextEditorFormatState = rememberAlloyTextEditorFormatState(
            listState = rememberAlloyTextEditorListState(-1, itemsCount = listItems.size),
            styleBarState = rememberAlloyTextEditorStyleBarState(itemsCount = styleBarItems.size),
        ),
    ) = AlloyTextEditorExtensionFoundation.AlloyTextEditorFormatBody(
        modifier = modifier,
        styleBarItems = styleBarItems,
        listItems = listItems,
        textColorLabel = textColorLabel,
        currentColor = currentColor,
        textSizeLabel = textSizeLabel,
        textSizeValue = textSizeValue,
        onStyleBarItemSelected = onStyleBarItemSelected,
        onColorActionClick = onColorActionClick,
        onTextSizeChange = onTextSizeChange,
        onListItemSelected = onListItemSelected,

        state = state,
    )

    /**
     * Index-based overload: the caller holds selection as plain values and passes them in on each
     * call. By default nothing is selected (emptyList() and -1), and every callback does nothing.
     */
    @Composable
    public fun AlloyTextEditorFormatBody(
        modifier: Modifier = Modifier,
        styleBarItems: List<AlloyTextEditorStyleBarItem>,
        listItems: List<AlloyTextEditorListItem>,
        styleBarSelectedIndices: List<Int> = emptyList(),
        listItemSelectedIndex: Int = -1,
        textColorLabel: String,
        currentColor: AlloyTextEditorColorItem,
        textSizeLabel: String,
        textSizeValue: Int,
        onStyleBarItemSelected: (Int, Boolean) -> Unit = { _, _ -> },
        onColorActionClick: () -> Unit = {},
        onTextSizeChange: (Int) -> Unit = {},
        onListItemSelected: (Int, Boolean) -> Unit = { _, _ -> },
    ) = AlloyTextEditorExtensionFoundation.AlloyTextEditorFormatBody(
        modifier = modifier,
        styleBarItems = styleBarItems,
        listItems = listItems,
        styleBarSelectedIndices = styleBarSelectedIndices,
        listItemSelectedIndex = listItemSelectedIndex,
        textColorLabel = textColorLabel,
        currentColor = currentColor,
        textSizeLabel = textSizeLabel,
        textSizeValue = textSizeValue,
        onStyleBarItemSelected = onStyleBarItemSelected,
        onColorActionClick = onColorActionClick,
        onTextSizeChange = onTextSizeChange,
        onListItemSelected = onListItemSelected,
    )

    /**
     * Forwards the colour picker body. backgroundColor defaults to the foundation's
     * backgroundColorBody, so that default follows any change there. selectedIndex and
     * onItemSelected have no defaults, so the caller owns the selection and must update
     * selectedIndex from onItemSelected.
     */
    @Composable
    public fun AlloyTextEditorColorBody(
        modifier: Modifier = Modifier,
        backgroundColor: Color = AlloyTextEditorExtensionFoundation.backgroundColorBody,
        label: String,
        items: List<AlloyTextEditorColorItem>,
        selectedIndex: Int,
        onItemSelected: (Int) -> Unit,
    ) = AlloyTextEditorExtensionFoundation.AlloyTextEditorColorBody(
        modifier = modifier,
        backgroundColor = backgroundColor,
        label = label,
        items = items,
        selectedIndex = selectedIndex,
        onItemSelected = onItemSelected,
    )
}
