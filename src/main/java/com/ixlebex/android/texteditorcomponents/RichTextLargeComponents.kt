/*
 * Builds a large-screen rich-text editor whose formatting and link options open in a popup placed
 * near where the editor was last pressed. The outer composable holds the editor plus an action
 * bar, and the inner editor reports back, through callbacks, whether that bar should show and
 * whether a link can be added. The inner editor reacts to changes in `state.selection` and
 * `state.type` by hiding the keyboard, forwarding the selection to `component` and setting
 * `hasLoseFocus`. That flag is the only thing that opens the popup, and it is cleared only when
 * the popup is dismissed.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.ixlebex.alloy.compose.widget.texteditor.AlloyTextEditor
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.texteditorcomponents.model.AlloyRichTextPopupProvider
import com.ixlebex.android.texteditorcomponents.state.RichTextState
import com.ixlebex.android.texteditorcomponents.state.rememberRichTextState
import com.ixlebex.pgfoundation.texteditor.components.root.TextEditorRootComponent
import com.ixlebex.pgfoundation.texteditor.parser.LinkMark
import com.ixlebex.pgfoundation.texteditor.utils.MarkSearchType

import kotlinx.coroutines.flow.collectLatest

/**
 * Wraps the inner editor in a full-size `Box` and overlays `AlloyRichTextActions` whenever the
 * editor reports through `focusedChanged` that actions should be visible.
 */
@Composable
fun AlloyRichTextEditorLargeScreen(
    component: TextEditorRootComponent,
    initialDocument: String,
    modifier: Modifier = Modifier,
    onGoToLink: () -> Unit = { },
    onCopy: () -> Unit = { },
    state: RichTextState = rememberRichTextState(initialDocument),
    readOnly: Boolean = false,
) {
    // Saved across recreation and driven only by the inner editor's `focusedChanged` callback or
    // by a click on an action.
    var showActions by rememberSaveable { mutableStateOf(false) }
    // True when the selection covers at least one character, for example a range from 3 to 7; a
    // bare cursor makes it false.
    var isLinkEnabled by rememberSaveable { mutableStateOf(false) }

    Box(modifier = modifier.fillMaxSize()) {
        AlloyRichTextEditorLargeScreenInternal(
            component = component,
            initialDocument = initialDocument,
            modifier = Modifier,
            state = state,
            onLinkEnabled = { isLinkEnabled = it },
            focusedChanged = { showActions = it },
            onGoToLink = onGoToLink,
            onCopy = onCopy,
            readOnly = readOnly,
        )

        if (showActions) {
            // A click hides the bar first and then sets the pending action on `state`; the inner
            // editor's `LaunchedEffect(state.type)` picks that action up.
            AlloyRichTextActions(
                onFormatClicked = { type ->
                    showActions = false
                    when (type) {
                        is RichTextState.Action.FormatNavigate -> {
                            state.onFormatNavigate()
                        }
                        is RichTextState.Action.LinkNavigate -> {
                            state.onLinkNavigate()
                        }
                    }
                },
                isLinkEnabled = isLinkEnabled,
            )
        }
    }
}

/**
 * Hosts the editor and turns selection changes and pending actions into keyboard, focus and popup
 * changes.
 */
@Suppress("LongParameterList")
@Composable
fun AlloyRichTextEditorLargeScreenInternal(
    component: TextEditorRootComponent,
    initialDocument: String,
    modifier: Modifier = Modifier,
    onGoToLink: () -> Unit = { },
    onCopy: () -> Unit = { },
    state: RichTextState = rememberRichTextState(initialDocument),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    readOnly: Boolean = false,
    focusedChanged: (Boolean) -> Unit = { },
    onLinkEnabled: (Boolean) -> Unit = { }
) {
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current
    val focusRequester = remember { FocusRequester() }
    // Set to true whenever the editor hands control to the popup, and it also suppresses the
    // action bar. It is reset only in the popup's `onDismissRequest`.
    var hasLoseFocus by rememberSaveable { mutableStateOf(false) }
    // Stored through `IntOffsetSaver` so that the popup anchor survives recreation along with
    // `hasLoseFocus`.
    var lastPressOffset by rememberSaveable(stateSaver = IntOffsetSaver) {
        mutableStateOf(IntOffset.Zero)
    }

    // Inside the selection effect, this is read as it stands when the selection changes, because
    // the effect is not keyed on focus.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Example: selecting 3 to 7 while focused enables links, hides the keyboard and hides the
    // actions. A cursor inside a link clears focus and opens the popup.
    LaunchedEffect(state.selection) {
        onLinkEnabled(state.selection.start != state.selection.end)
        val markType = state.selectedMarksWithType
        val isLinkSelected = markType.marks.filterIsInstance<LinkMark>().isNotEmpty()
        val isCollapsed = state.selection.collapsed

        // The bar shows only when the editor is focused, the cursor is not on a link and no popup
        // is open.
        focusedChanged(isFocused && !isLinkSelected && !hasLoseFocus)

        if (!isFocused) return@LaunchedEffect

        // A non-collapsed selection overrides the earlier call and hides the bar. It is also not
        // reported to `component`, because only a collapsed selection reaches `onSelectionChange`.
        if (!isCollapsed) {
            keyboard?.hide()
            focusedChanged(false)
        } else {
            if (isLinkSelected) {
                focusManager.clearFocus()
                keyboard?.hide()
                hasLoseFocus = true
            }
            component.onSelectionChange(markType)
        }
    }

    // Runs each time `onFormatNavigate` or `onLinkNavigate` changes `state.type`, whether from the
    // action bar or from the editor's own buttons.
    LaunchedEffect(state.type) {
        val selectedMarkRanges = state.selectedMarksWithType
        when (state.type) {
            RichTextState.Action.FormatNavigate -> {
                // With any other search type, the format action is neither forwarded nor cleared
                // in this branch.
                if (selectedMarkRanges is MarkSearchType.TextSelected ||
                    selectedMarkRanges is MarkSearchType.Empty
                ) {
                    hasLoseFocus = true
                    component.onFormatNavigate(selectedMarkRanges)
                    keyboard?.hide()
                    state.removeAction()
                }
            }

            // Unlike the format branch, link navigation runs for every search type and also clears
            // focus before the popup opens.
            RichTextState.Action.LinkNavigate -> {
                hasLoseFocus = true
                focusManager.clearFocus()
                component.onLinkNavigate(selectedMarkRanges)
                keyboard?.hide()
                state.removeAction()
            }

            else -> state.removeAction()
        }
    }

    // Remember where the editor was last pressed so the popup can be placed there.
    LaunchedEffect(interactionSource) {
        // Only `Press` interactions update the anchor. The press position is in editor-local
        // pixels and is truncated to whole pixels.
        interactionSource.interactions.collectLatest {
            if (it is PressInteraction.Press) {
                val localOffset = it.pressPosition
                lastPressOffset =
                    IntOffset(
                        localOffset.x.toInt(),
                        localOffset.y.toInt()
                    )
            }
        }
    }

    // The start and top padding here match the values turned into `fixActionOffset`, so the popup
    // provider can shift a local press point by the column's inset.
    Column(
        modifier = modifier.fillMaxSize()
            .padding(
                start = Dimens.spacingM,
                top = Dimens.spacingXL,
                end = Dimens.spacingM,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AlloyTextEditor.AlloyRichTextEditor(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .focusRequester(focusRequester),
            value = state.textFieldValue,
            onValueChange = { state.onTextFieldChange(it) },
            visualTransformation = state.visualTransformation,
            readOnly = readOnly,
            onFormatAddClicked = { state.onFormatNavigate() },
            onGoToLinkClicked = { state.onLinkNavigate() },
            interactionSource = interactionSource,
        )
    }

    if (hasLoseFocus) {
        // Converts the column's dp padding to pixels. For example, at a density of 2.0 a 16dp
        // spacing gives 32 px.
        @Suppress("MagicNumber") val fixActionOffset =
            IntOffset(
                x = with(density) { Dimens.spacingM.toPx() }.toInt(),
                y = with(density) { Dimens.spacingXL.toPx() }.toInt()
            )

        // Dismissing the popup clears both the flag and any pending action, which allows the next
        // navigation to retrigger `LaunchedEffect(state.type)`.
        AlloyRichTextFormatPopup(
            component = component,
            state = state,
            offset = lastPressOffset,
            padding = fixActionOffset,
            onGoToLink = onGoToLink,
            onCopy = onCopy,
            onDismissRequest = {
                hasLoseFocus = false
                state.removeAction()
            },
        )
    }
}

/**
 * Puts `AlloyRichTextEditorSheetContent` inside the anchored popup. The sheet always gets a
 * non-null dismiss lambda, which does nothing when `onDismissRequest` is null.
 */
@Composable
fun AlloyRichTextFormatPopup(
    component: TextEditorRootComponent,
    state: RichTextState,
    offset: IntOffset = IntOffset.Zero,
    padding: IntOffset = IntOffset.Zero,
    onGoToLink: () -> Unit = { },
    onCopy: () -> Unit = { },
    onDismissRequest: (() -> Unit)? = null
) {
    AlloyFormatPopupContent(
        offset = offset,
        padding = padding,
        onDismissRequest = onDismissRequest
    ) {
        AlloyRichTextEditorSheetContent(
            component = component,
            state = state,
            onDismissRequest = { onDismissRequest?.invoke() },
            onGoToLink = onGoToLink,
            onCopy = onCopy,
        )
    }
}

/**
 * The fixed width of the popup surface; the outer padding is taken out of it.
 */
@Suppress("MagicNumber")
private val DefaultPopupWidth = 360.dp

/**
 * Positions the popup with `AlloyRichTextPopupProvider` using the press offset, the padding and
 * the current density, and frames the content in an elevated rounded `Surface`.
 */
@Composable
private fun AlloyFormatPopupContent(
    offset: IntOffset = IntOffset.Zero,
    padding: IntOffset = IntOffset.Zero,
    onDismissRequest: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Box {
        // `focusable = true` lets the popup take focus and back presses, which route to
        // `onDismissRequest`.
        Popup(
            popupPositionProvider = AlloyRichTextPopupProvider(
                contentOffset = offset,
                padding = padding,
                density = LocalDensity.current
            ),
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true),
        ) {
            // The padding is applied after the width, so the content area is 360dp minus twice
            // `spacingXXS`.
            Surface(
                modifier = Modifier
                    .width(DefaultPopupWidth)
                    .padding(Dimens.spacingXXS),
                shape = RoundedCornerShape(Dimens.spacingXXS),
                elevation = Dimens.spacingXXS
            ) {
                content()
            }
        }
    }
}
