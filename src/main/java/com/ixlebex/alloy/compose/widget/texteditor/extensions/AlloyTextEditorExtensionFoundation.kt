package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.divider.AlloyDividerFoundation
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.texteditor.extensions.lists.AlloyTextEditorList
import com.ixlebex.alloy.compose.widget.texteditor.extensions.textcolor.AlloyTextEditorControlColor
import com.ixlebex.alloy.compose.widget.texteditor.extensions.textsize.AlloyTextEditorControlSize
import com.ixlebex.alloy.compose.widget.texteditor.extensions.textstylebar.AlloyTextEditorStyleBarFoundation
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorColorItem
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorListItem
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorStyleBarItem
import com.ixlebex.alloy.compose.widget.texteditor.utils.AlloyTextEditorStyleBarShapeBuilder
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

object AlloyTextEditorExtensionFoundation {

    private const val TextEditorFormatTextSizeSuffix = "sp"

    /**
     * This is the gap between the header content and the format body in
     * AlloyTextEditorFormatContent.
     */
    private val TextEditorFormatContentTopPadding: Dp = 6.dp
    private val TextEditorColorBodyLabelBottomPadding: Dp = 6.dp
    /**
     * This is the minimum height of the header row in AlloyTextEditorHeader.
     */
    private val TextEditorHeaderMinHeight: Dp = 48.dp

    /**
     * Foundation container for Text Editor content. The [headerContent] is wrapped in a vertical [Column] that also
     * contains the Text Editor extension [AlloyTextEditorFormatBody] and optional [otherContent].
     *
     * @param modifier Text Editor Format Body [Modifier]
     * @param styleBarItems List of [AlloyTextEditorStyleBarItem]s displayed in the Text Editor Style Bar
     * @param styleBarSelectedIndices List of Style Bar [AlloyTextEditorStyleBarItem] indices which should be selected
     * @param listItemSelectedIndex Index in [listItems] which should be selected
     * @param textColorLabel [String] displayed in a label beside the text color
     * @param currentColor Current selected text color
     * @param textSizeLabel [String] displayed in a label beside the text size
     * @param textSizeValue Current selected text size value
     * @param onStyleBarItemSelected Callback for [AlloyTextEditorStyleBarItem] selection
     * @param onColorActionClick Callback for the color action invoked from the color label text color
     * @param onTextSizeChange Callback for text size change
     * @param onListItemSelected Callback for list item invoked with the selected [AlloyTextEditorListItem]
     * @param listItems List of [AlloyTextEditorListItem]
     * @param headerContent Header content displayed at the top of the vertical [Column]
     * @param otherContent Content displayed at the bottom of the vertical [Column]
     *
     * @see [AlloyTextEditorBubble]
     * @see [AlloyTextEditorFormatView]
     * @see [AlloyTextEditorPopover]
     */
    @Composable
    internal fun AlloyTextEditorFormatContent(
        modifier: Modifier = Modifier,
        styleBarItems: List<AlloyTextEditorStyleBarItem> = emptyList(),
        listItems: List<AlloyTextEditorListItem> = emptyList(),
        styleBarSelectedIndices: List<Int> = emptyList(),
        listItemSelectedIndex: Int = -1,
        textColorLabel: String,
        currentColor: AlloyTextEditorColorItem?,
        textSizeLabel: String,
        textSizeValue: Int,
        onStyleBarItemSelected: (item: AlloyTextEditorStyleBarItem, index: Int) -> Unit = { _, _ -> },
        onColorActionClick: () -> Unit = {},
        onTextSizeChange: (Int) -> Unit = {},
        onListItemSelected: (item: AlloyTextEditorListItem, index: Int) -> Unit = { _, _ -> },
        headerContent: @Composable ColumnScope.() -> Unit,
        otherContent: (@Composable ColumnScope.() -> Unit)? = null,
    ) {
        // fillMaxWidth is appended after the caller's modifier, so the content always fills the
        // available width whatever the caller passes.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is composed first so it sits above the format body.
            headerContent()

            // This call passes explicit selectedIndices and selectedIndex, so it resolves to the
            // index-based overload rather than the state-based one. The selections therefore come
            // only from this function's parameters. The body gets a fresh Modifier with a 6dp top
            // gap; the caller's modifier stays on the outer Column.
            AlloyTextEditorFormatBody(
                modifier = Modifier.padding(top = TextEditorFormatContentTopPadding),
                styleBarItems = styleBarItems,
                listItems = listItems,
                selectedIndices = styleBarSelectedIndices,
                selectedIndex = listItemSelectedIndex,
                textColorLabel = textColorLabel,
                currentColor = currentColor,
                textSizeLabel = textSizeLabel,
                textSizeValue = textSizeValue,
                onStyleBarItemSelected = onStyleBarItemSelected,
                onColorActionClick = onColorActionClick,
                onTextSizeChange = onTextSizeChange,
                onListItemSelected = onListItemSelected
            )

            // This is invoked with the Column's scope as receiver, so it is laid out after the
            // format body at the bottom. When null, nothing is added.
            otherContent?.invoke(this)
        }
    }

    /**
     * Foundation header for Text Editor content: a [Row] with optional back and close icons around a centered title,
     * followed by a divider.
     *
     * @param modifier Text Editor Header Item [Modifier]
     * @param title [String] title displayed in the center of the header
     * @param backIcon [Painter] for [AlloyTextEditorHeaderIcon] which displays at the startmost position. If null, no
     * Start content displays.
     * @param backLabel Optional [String] label displayed beside [AlloyTextEditorHeaderIcon]. If null, not view is drawn.
     * @param closeIcon [Painter] for the icon which displays at the endmost position. If null, no
     * End content displays.
     * @param onBackNavigation Callback for [AlloyTextEditorHeaderIcon] navigation events. Invoked when
     * [AlloyTextEditorHeaderIcon] is clicked.
     * @param onClose Callback when the close X is selected
     * @param divider [Composable] divider with default param.
     *
     * @see [AlloyTextEditorFormatOptions]
     */
    @Composable
    internal fun AlloyTextEditorHeader(
        title: String,
        modifier: Modifier = Modifier,
        backIcon: Painter? = null,
        backLabel: String? = null,
        closeIcon: Painter? = null,
        onBackNavigation: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        divider: @Composable () -> Unit = { AlloyDividerFoundation.AlloyHorizontalDivider() }
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The minimum height is 48dp. The row can grow taller but never shrinks below it, even
            // with both icons absent.
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = TextEditorHeaderMinHeight)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // All three children of the Row share weight 1f, so each takes a third of the
                // width. The title stays centred even when a back or close icon is absent, because
                // the empty Box still reserves its third.
                Box(modifier = Modifier.weight(weight = 1.0f), contentAlignment = Alignment.CenterStart) {
                    if (backIcon != null) {
                        // The click lambda wraps the nullable onBackNavigation. The icon is still
                        // clickable when no callback is given, and the click does nothing.
                        AlloyTextEditorHeaderIcon(
                            painter = backIcon,
                            navTitle = backLabel,
                            onIconClick = { onBackNavigation?.invoke() }
                        )
                    }
                }

                // The Row aligns children to Top; only the title overrides that and is centred
                // vertically within the row. maxLines = 1 keeps a long title within the 48dp
                // minimum height instead of growing the header.
                AlloyText.AlloyTextView(
                    modifier = Modifier
                        .weight(1.0f)
                        .align(Alignment.CenterVertically),
                    text = title,
                    style = AlloyTextStyle.h2.copy(fontWeight = FontWeight.Bold),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )

                Box(modifier = Modifier.weight(weight = 1.0f), contentAlignment = Alignment.CenterEnd) {
                    // With a null closeIcon the Box stays empty but keeps its weight. As with the
                    // back icon, a null onClose leaves a clickable button that does nothing.
                    closeIcon?.let {
                        IconButton(onClick = { onClose?.invoke() }) { Icon(painter = it, contentDescription = null) }
                    }
                }
            }

            // Divider
            divider()
        }
    }

    /**
     * Clickable header icon with an optional [navTitle] label beside it.
     */
    @Composable
    private fun AlloyTextEditorHeaderIcon(
        painter: Painter,
        modifier: Modifier = Modifier,
        iconColors: AlloyStateColors = AlloyTint.blue,
        navTitle: String? = null,
        onIconClick: () -> Unit
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint always uses the enabled colour of iconColors; no other state colour is
            // applied here.
            IconButton(onClick = onIconClick) {
                Icon(painter = painter, contentDescription = null, tint = iconColors.color(enabled = true).value)
            }

            // Only null hides the label. An empty string still composes a text view.
            if (navTitle != null) {
                AlloyText.AlloyTextView(
                    text = navTitle,
                    style = AlloyTextStyle.headline,
                    color = AlloyTextColor.interactive,
                    maxLines = 1
                )
            }
        }
    }

    /**
     * Foundation body container for Text Editor content: a full-width [Column] with horizontal padding that hosts
     * [content].
     *
     * @param modifier Text Editor Format Body [Modifier]
     * @param content Content displayed within the vertical [Column]
     *
     * @see [AlloyTextEditorFormatItem]
     * @see [AlloyTextEditorFormatOptions]
     */
    @Composable
    internal fun AlloyTextEditorFormatBody(
        modifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // The padding comes after fillMaxWidth, so the Column spans the full width and its content
        // is inset by spacingM on each side.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }

    /**
     * Foundation container for Text Editor content. Format body includes a [Column] with
     * [AlloyTextEditorStyleBar], [AlloyTextEditorControlTextSize], [AlloyTextEditorControlColor], and
     * [AlloyTextEditorListOptions].
     *
     * @param modifier Text Editor Format Body [Modifier]
     * @param styleBarItems List of [AlloyTextEditorStyleBarItem]s displayed in the Text Editor Style Bar
     * @param textColorLabel [String] displayed in a label beside the text color
     * @param currentColor Current selected text color
     * @param textSizeLabel [String] displayed in a label beside the text size
     * @param textSizeValue Current selected text size value
     * @param onStyleBarItemSelected Callback for [AlloyTextEditorStyleBarItem] selection
     * @param onColorActionClick Callback for the color action invoked from the color label text color
     * @param onTextSizeChange Callback for text size change
     * @param onListItemSelected Callback for list item invoked with the selected [AlloyTextEditorListItem]
     * @param listItems List of [AlloyTextEditorListItem]
     * @param state Format body [AlloyTextEditorFormatState] for internal selections. Optional: default [state] will
     * be generated.
     *
     * @see [AlloyTextEditorBubble]
     * @see [AlloyTextEditorFormatView]
     * @see [AlloyTextEditorPopover]
     */
    @Composable
    internal fun AlloyTextEditorFormatBody(
        modifier: Modifier = Modifier,
        styleBarItems: List<AlloyTextEditorStyleBarItem> = emptyList(),
        listItems: List<AlloyTextEditorListItem> = emptyList(),
        textColorLabel: String,
        currentColor: AlloyTextEditorColorItem?,
        textSizeLabel: String,
        textSizeValue: Int,
        onStyleBarItemSelected: (item: AlloyTextEditorStyleBarItem, index: Int) -> Unit = { _, _ -> },
        onColorActionClick: () -> Unit = {},
        onTextSizeChange: (Int) -> Unit = {},
        onListItemSelected: (item: AlloyTextEditorListItem, index: Int) -> Unit = { _, _ -> },
        state: AlloyTextEditorFormatState = rememberAlloyTextEditorFormatState()
    ) {
        // The selections are read from state during composition and passed on as plain values. The
        // index-based overload below never sees the state object itself.
        val selectedIndices: List<Int> = state.textEditorStyleBarState.selectedIndices
        val selectedIndex: Int = state.textEditorListState.selectedIndex

        // This resolves to the index-based overload because selectedIndices and selectedIndex are
        // named arguments. Unlike this overload, that one requires styleBarItems and listItems,
        // which are always forwarded here.
        AlloyTextEditorFormatBody(
            modifier = modifier,
            styleBarItems = styleBarItems,
            listItems = listItems,
            selectedIndices = selectedIndices,
            selectedIndex = selectedIndex,
            textColorLabel = textColorLabel,
            currentColor = currentColor,
            textSizeLabel = textSizeLabel,
            textSizeValue = textSizeValue,
            onStyleBarItemSelected = onStyleBarItemSelected,
            onColorActionClick = onColorActionClick,
            onTextSizeChange = onTextSizeChange,
            onListItemSelected = onListItemSelected
        )
    }

    /**
     * Foundation container for embedding Text Editor extension content within a Text Editor View. Format body
     * includes a [Column] with [AlloyTextEditorStyleBar], [AlloyTextEditorControlTextSize],
     * [AlloyTextEditorControlColor], and [AlloyTextEditorListOptions].
     *
     * @param modifier Text Editor Format Body [Modifier]
     * @param styleBarItems List of [AlloyTextEditorStyleBarItem]s displayed in the Text Editor Style Bar
     * @param selectedIndices List of Style Bar [AlloyTextEditorStyleBarItem] indices which should be selected
     * @param selectedIndex Index in [listItems] which should be selected
     * @param textColorLabel [String] displayed in a label beside the text color
     * @param currentColor Current selected text color
     * @param textSizeLabel [String] displayed in a label beside the text size
     * @param textSizeValue Current selected text size value
     * @param onStyleBarItemSelected Callback for [AlloyTextEditorStyleBarItem] selection
     * @param onColorActionClick Callback for the color action invoked from the color label text color
     * @param onTextSizeChange Callback for text size change
     * @param onListItemSelected Callback for list item invoked with the selected [AlloyTextEditorListItem]
     * @param listItems List of [AlloyTextEditorListItem]
     *
     * @see [AlloyTextEditorBubble]
     * @see [AlloyTextEditorFormatView]
     * @see [AlloyTextEditorPopover]
     */
    @Composable
    internal fun AlloyTextEditorFormatBody(
        modifier: Modifier = Modifier,
        styleBarItems: List<AlloyTextEditorStyleBarItem>,
        listItems: List<AlloyTextEditorListItem>,
        selectedIndices: List<Int> = emptyList(),
        selectedIndex: Int = -1,
        textColorLabel: String,
        currentColor: AlloyTextEditorColorItem?,
        textSizeLabel: String,
        textSizeValue: Int,
        onStyleBarItemSelected: (item: AlloyTextEditorStyleBarItem, index: Int) -> Unit = { _, _ -> },
        onColorActionClick: () -> Unit = {},
        onTextSizeChange: (Int) -> Unit = {},
        onListItemSelected: (item: AlloyTextEditorListItem, index: Int) -> Unit = { _, _ -> }
    ) {
        // This calls the slot-based overload without otherContent, so nothing is appended after
        // the list options. The order of the slots in the Column is set by that overload, not by
        // the order of the arguments here.
        AlloyTextEditorFormatBody(modifier = modifier,
            styleBarContent = {
                AlloyTextEditorStyleBar(
                    items = styleBarItems,
                    selectedIndices = selectedIndices,
                    onItemSelected = onStyleBarItemSelected
                )
            },
            textColorContent = {
                AlloyTextEditorControlTextColor(
                    label = textColorLabel,
                    currentColor = currentColor,
                    onColorActionClick = onColorActionClick
                )
            },
            textSizeContent = {
                AlloyTextEditorControlTextSize(
                    label = textSizeLabel,
                    value = textSizeValue,
                    onValueChange = onTextSizeChange
                )
            },
            listContent = {
                AlloyTextEditorListOptions(
                    items = listItems,
                    selectedIndex = selectedIndex,
                    onItemSelected = onListItemSelected
                )
            })
    }

    /**
     * Foundation body container built from slots for the style bar, text color, text size and list content.
     *
     * @param modifier Text Editor Format Body [Modifier]
     * @param styleBarContent [Composable] for [AlloyTextEditorStyleBar] content
     * @param textColorContent [Composable] for [AlloyTextEditorControlTextColor] Text Color label row
     * @param textSizeContent [Composable] for [AlloyTextEditorControlTextSize] Text Size label row
     * @param listContent [Composable] for [AlloyTextEditorListOptions] content
     * @param otherContent Format content displayed at the bottom of the vertical [Column]
     */
    @Composable
    internal fun AlloyTextEditorFormatBody(
        modifier: Modifier = Modifier,
        styleBarContent: @Composable () -> Unit,
        textColorContent: @Composable () -> Unit,
        textSizeContent: @Composable () -> Unit,
        listContent: @Composable () -> Unit,
        otherContent: (@Composable ColumnScope.() -> Unit)? = null
    ) {
        // This is the fixed top-to-bottom order: style bar, text color, text size, list, then
        // optional extra content. otherContent needs the ColumnScope receiver, so it is invoked
        // with this from inside the lambda.
        val body: @Composable ColumnScope.() -> Unit = {
            styleBarContent()
            textColorContent()
            textSizeContent()
            listContent()
            otherContent?.invoke(this)
        }

        // Passing content by name selects the lowest-level overload, which supplies the full-width
        // Column and horizontal padding.
        AlloyTextEditorFormatBody(modifier = modifier,
            content = body)
    }

    /**
     * Foundation container for the Text Editor text color options: a label, followed by the color list between two
     * dividers, within a vertical [Column].
     *
     * @param modifier Text Editor [Modifier]
     * @param backgroundColor Text Editor color body background [Color]
     * @param label [String] displayed in the label row
     * @param items List of [AlloyTextEditorColorItem] for each color displayed in the color list
     * @param selectedIndex Index in [items] which should be selected
     * @param onItemSelected Callback for each [items] [AlloyTextEditorColorItem] item selected
     *
     */
    @Composable
    internal fun AlloyTextEditorColorBody(
        modifier: Modifier = Modifier,
        backgroundColor: Color = backgroundColorBody,
        label: String,
        items: List<AlloyTextEditorColorItem>,
        selectedIndex: Int,
        onItemSelected: (AlloyTextEditorColorItem) -> Unit
    ) {
        // backgroundColor defaults to backgroundColorBody, which is read during composition
        // because its getter is composable.
        Column(
            modifier = modifier
                .background(color = backgroundColor)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label has spacingM on three sides but only 6dp below, which keeps it close to
            // the divider that follows.
            AlloyText.AlloyTextView(
                text = label,
                modifier = Modifier.padding(start = Dimens.spacingM,
                    top = Dimens.spacingM,
                    end = Dimens.spacingM,
                    bottom = TextEditorColorBodyLabelBottomPadding),
                style = AlloyTextStyle.caption
            )

            AlloyDividerFoundation.AlloyHorizontalDivider()

            // The list draws its own theme background, so it stands out from the body colour
            // between the two dividers. selectedIndex is passed through unchanged and the selected
            // index is handed back as its item; range handling is left to the list.
            AlloyTextEditorControlColor.AlloyTextEditorControlColorList(
                modifier = Modifier
                    .background(color = AlloyTheme.colors.background)
                    .fillMaxWidth()
                    .padding(vertical = Dimens.spacingXS),
                items = items,
                selectedIndex = selectedIndex,
                onItemSelected = { onItemSelected(items[it]) }
            )

            AlloyDividerFoundation.AlloyHorizontalDivider()
        }
    }

    val backgroundColorBody: Color
        @Composable
        get() = if (!isSystemInDarkTheme()) AlloyTheme.colors.tertiary_07_050
        else AlloyTheme.colors.tertiary_07_700

    /**
     * Style bar row of the format body, followed by a full-width divider. Selection is reported
     * with the selected item and its position.
     */
    @Composable
    private fun AlloyTextEditorStyleBar(
        items: List<AlloyTextEditorStyleBarItem>,
        selectedIndices: List<Int>,
        onItemSelected: (item: AlloyTextEditorStyleBarItem, index: Int) -> Unit
    ) {
        AlloyTextEditorStyleBarFoundation.AlloyTextEditorStyleBar(
            items = items,
            onItemSelected = { index, _ -> onItemSelected(items[index], index) },
            selectedIndices = selectedIndices,
            shapeBuilder = AlloyTextEditorStyleBarShapeBuilder::build
        )
        AlloyDividerFoundation.AlloyHorizontalDivider()
    }

    /**
     * Text color row of the format body, followed by a full-width divider.
     */
    @Composable
    private fun AlloyTextEditorControlTextColor(
        label: String,
        currentColor: AlloyTextEditorColorItem?,
        onColorActionClick: () -> Unit
    ) {
        AlloyTextEditorControlColor.AlloyTextEditorControlColor(
            title = label,
            currentColor = currentColor,
            onTrailingIconClick = onColorActionClick
        )
        AlloyDividerFoundation.AlloyHorizontalDivider()
    }

    /**
     * Text size row of the format body, in "sp", with remove and add actions, followed by a
     * full-width divider.
     */
    @Composable
    private fun AlloyTextEditorControlTextSize(
        label: String,
        value: Int,
        onValueChange: (Int) -> Unit
    ) {
        AlloyTextEditorControlSize.AlloyTextEditorSize(
            title = label,
            value = value,
            valueSuffix = "sp",
            leftActionIcon = rememberVectorPainter(Icons.Rounded.Remove),
            rightActionIcon = rememberVectorPainter(Icons.Rounded.Add),
            onValueChange = onValueChange
        )
        AlloyDividerFoundation.AlloyHorizontalDivider()
    }

    /**
     * List options of the format body.
     */
    @Composable
    private fun AlloyTextEditorListOptions(
        items: List<AlloyTextEditorListItem>,
        selectedIndex: Int,
        onItemSelected: (item: AlloyTextEditorListItem, index: Int) -> Unit
    ) {
        AlloyTextEditorList.AlloyTextEditorList(
            items = items,
            selectedIndex = selectedIndex,
            onItemSelected = onItemSelected
        )
    }
}
