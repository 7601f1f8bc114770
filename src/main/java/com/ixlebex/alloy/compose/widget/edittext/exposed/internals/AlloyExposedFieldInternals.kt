/*
 * Renders a read-only, clickable field that looks like a text field, with a floating label, an
 * optional trailing icon and an outlined border. AlloyExposedFieldWrapper works out the colors and
 * the input phase and passes them to AlloyFieldTransitionScope.AlloyTransition. Inside that
 * callback it builds the styled label and calls AlloyExposedFieldLayout, which owns focus and the
 * stored label size and hands off to AlloyExposedFieldCore. The core lays out id-tagged children
 * with OutlinedExposedFieldMeasurePolicy. The measure policy reports the label size back through
 * onLabelMeasured into state that the border modifier reads on a later composition.
 */
package com.ixlebex.alloy.compose.widget.edittext.exposed.internals

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedFieldColors
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle

object AlloyExposedFieldInternals {
    // Tags used by LayoutId
    const val ContentId = "ContentId"
    const val LabelId = "LabelId"
    const val TrailingId = "TrailingId"
    /**
     * Each id tags exactly one child in AlloyExposedFieldCore, so the measure policy can find the
     * border, trailing, content and label slots by id rather than by position.
     */
    const val BorderId = "BorderId"

    /**
     * Used as the start padding of the content and label slots. It is also the end padding when
     * there is no trailing icon.
     */
    internal val textFieldPadding = 16.dp
    internal val outlinedTextFieldInnerPadding = 4.dp
    private val OutlinedTextFieldTopPadding = 8.dp
    /**
     * Subtracted from textFieldPadding when a trailing icon exists, leaving 16 - 12 = 4dp of end
     * padding before the icon slot.
     */
    private val HorizontalIconPadding = 12.dp
    /**
     * Minimum width and height of the trailing icon slot, whose icon is centred inside it.
     */
    private val IconDefaultSize = 48.dp

    @Composable
    internal fun AlloyExposedFieldWrapper(
        content: (@Composable () -> Unit)?,
        label: @Composable () -> Unit,
        trailingIcon: (@Composable () -> Unit)?,
        onClick: (() -> Unit)?,
        modifier: Modifier,
        interactionSource: MutableInteractionSource,
        enabled: Boolean,
        shape: Shape,
        colors: AlloyExposedFieldColors
    ) {
        // Colors are read once per composition of the wrapper and passed down as plain values.
        val backgroundColor = colors.backgroundColor().value
        val trailingColor = colors.trailingIconColor(enabled, interactionSource).value
        // Focus takes priority: a focused field is Focused even with no content. Otherwise the
        // phase depends only on whether a content lambda was supplied, not on what it shows.
        val phase = when {
            interactionSource.collectIsFocusedAsState().value -> InputPhase.Focused
            content != null -> InputPhase.UnfocusedNotEmpty
            else -> InputPhase.UnfocusedEmpty
        }
        // The phase argument is not read, so the resulting color depends only on enabled and the
        // interaction source.
        val labelColor = @Composable { anyPhase: InputPhase ->
            colors.labelColor(enabled, interactionSource).value
        }

        // The label text color is overridden only when exactly one of the body and caption
        // colors is unspecified.
        val bodyStyle = AlloyTextStyle.body
        val captionStyle = AlloyTextStyle.caption
        val bodyColor = bodyStyle.color
        val captionColor = captionStyle.color
        // True when body and caption colors are both specified or both unspecified. For example,
        // body Unspecified with caption Red gives (true || false) && (false || false) = false.
        val sameOptionals = (bodyColor == Color.Unspecified || captionColor != Color.Unspecified) &&
                (bodyColor != Color.Unspecified || captionColor == Color.Unspecified)
        // Only when sameOptionals is false and the caption color is the unspecified one does the
        // label color stand in for it. Otherwise the caption color is used as-is.
        val labelStartColor = if (!sameOptionals && captionColor == Color.Unspecified)
            labelColor(phase) else captionColor
        val labelTargetColor = if (!sameOptionals && bodyColor == Color.Unspecified)
            labelColor(phase) else bodyColor

        // The focused color comes from the caption style and the unfocused color from the body
        // style, matching the small and large label sizes.
        AlloyFieldTransitionScope.AlloyTransition(
            inputState = phase,
            focusedTextColor = labelStartColor,
            unfocusedTextColor = labelTargetColor,
            contentColor = labelColor
        ) { progress: Float, labelColor: Color, textColor: Color, borderWidth: Dp ->

            val labelDecorated = @Composable {
                // Within this lambda, labelColor is the Color parameter handed in by the
                // transition, not the outer composable lambda. At progress 0 the style is the body
                // style and at 1 it is the caption style.
                val style = lerp(AlloyTextStyle.body, AlloyTextStyle.caption, progress)
                AlloyDecoratedContent(
                    color = textColor,
                    typography = if (sameOptionals) style else style.copy(color = labelColor),
                    content = label
                )
            }
            // Read inside the transition callback, so it is re-read each time the callback
            // recomposes.
            val borderColor = colors.indicatorColor(enabled, interactionSource).value

            // Main content layout
            AlloyExposedFieldLayout(
                modifier, content, labelDecorated, trailingIcon, onClick, interactionSource, enabled,
                progress, borderWidth, borderColor, backgroundColor, trailingColor, shape
            )
        }
    }

    @Composable
    private fun AlloyExposedFieldLayout(
        modifier: Modifier,
        content: (@Composable () -> Unit)?,
        labelDecorated: @Composable () -> Unit,
        trailingIcon: (@Composable () -> Unit)?,
        onClick: (() -> Unit)?,
        interactionSource: MutableInteractionSource,
        enabled: Boolean,
        labelProgress: Float,
        borderWidth: Dp,
        borderColor: Color,
        backgroundColor: Color,
        trailingColor: Color,
        shape: Shape
    ) {
        // Holds the label size scaled by progress. The measure policy writes it through
        // onLabelMeasured, and the border reads it on the next composition.
        val labelSize = remember { mutableStateOf(Size.Zero) }
        val adjustFocus = remember { FocusRequester() }
        val hasFocus = remember { mutableStateOf(false) }
        // Keyed on onClick so a new callback replaces the old one. A click first moves focus to
        // this field if it is not already focused, then runs onClick, which may be null.
        val adjustedClick: () -> Unit = remember(onClick) {
            {
                if (!hasFocus.value) adjustFocus.requestFocus()
                onClick?.invoke()
            }
        }
        // Scales the measured label by the current progress; for example, a 100x20 label at
        // progress 0.5 is stored as 50x10. The state is written only when a dimension changes,
        // which prevents a measure–recompose loop when the size is stable.
        val onLabelMeasured = remember(labelProgress) {
            { size: Size ->
                val width = size.width * labelProgress
                val height = size.height * labelProgress
                if (labelSize.value.width != width || labelSize.value.height != height) {
                    labelSize.value = Size(
                        width = width,
                        height = height
                    )
                }
            }
        }
        // Writes only on a real change, so repeated focus events with the same hasFocus do not
        // invalidate readers.
        val onFocusChanged = remember {
            { state: FocusState ->
                if (hasFocus.value != state.hasFocus)
                    hasFocus.value = state.hasFocus
            }
        }
        // focusRequester and onFocusChanged come before focusable, so they bind to the focus
        // target that focusable creates. The clickable has no indication, so clicks show no
        // ripple. The 8dp top padding sits outside the background.
        Box(
            modifier = modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = adjustedClick
                )
                .padding(top = OutlinedTextFieldTopPadding)
                .defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = TextFieldDefaults.MinHeight
                )
                .background(backgroundColor, shape)
                .focusRequester(adjustFocus)
                .onFocusChanged(onFocusChanged)
                .focusable(
                    enabled = enabled,
                    interactionSource = interactionSource
                ),
            propagateMinConstraints = true,
            contentAlignment = Alignment.TopStart
        ) {
            AlloyExposedFieldCore(
                content = content,
                decoratedLabel = labelDecorated,
                trailingIcon = trailingIcon,
                animationProgress = labelProgress,
                trailingIconColor = trailingColor,
                borderWidth = borderWidth,
                borderColor = borderColor,
                labelSize = labelSize.value,
                onLabelMeasured = onLabelMeasured,
                shape = shape,
            )
        }
    }

    @Composable
    private fun AlloyExposedFieldCore(
        content: (@Composable () -> Unit)?,
        decoratedLabel: @Composable () -> Unit,
        trailingIcon: (@Composable () -> Unit)?,
        animationProgress: Float,
        trailingIconColor: Color,
        borderWidth: Dp,
        borderColor: Color,
        labelSize: Size,
        onLabelMeasured: (Size) -> Unit,
        shape: Shape,
    ) {
        // The policy is rebuilt only when the callback or the progress changes, which happens as
        // the label animates.
        val measurePolicy = remember(onLabelMeasured, animationProgress) {
            OutlinedExposedFieldMeasurePolicy(onLabelMeasured, animationProgress)
        }
        // Shared by the content and label slots so both start at the same inset.
        val paddingModifier = Modifier
            .padding(
                start = textFieldPadding,
                end = if (trailingIcon != null) {
                    textFieldPadding - HorizontalIconPadding
                } else textFieldPadding
            )

        // Child order is border, optional trailing icon, content, then label. The measure policy
        // finds each child by its layoutId.
        Layout(
            content = {
                Box(
                    modifier = Modifier
                        .layoutId(BorderId)
                        .outlinedBorder(
                            shape = shape,
                            borderWidth = borderWidth,
                            borderColor = borderColor,
                            labelSize = labelSize
                        )
                )
                if (trailingIcon != null) {
                    // Only added when a trailing icon is given, so the TrailingId child may be
                    // missing and the measure policy must handle that case.
                    Box(
                        Modifier
                            .layoutId(TrailingId)
                            .defaultMinSize(IconDefaultSize, IconDefaultSize),
                        contentAlignment = Alignment.Center
                    ) {
                        AlloyDecoratedContent(
                            color = trailingIconColor,
                            content = trailingIcon
                        )
                    }
                }
                Box(
                    modifier = Modifier.layoutId(ContentId).then(paddingModifier),
                    propagateMinConstraints = true,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // With no content the box stays empty, but it is still emitted, so ContentId
                    // is always present.
                    if (content != null) content()
                }
                Box(
                    modifier = Modifier.layoutId(LabelId).then(paddingModifier),
                    contentAlignment = Alignment.TopStart
                ) {
                    decoratedLabel()
                }
            },
            measurePolicy = measurePolicy
        )
    }

    @Composable
    private fun AlloyDecoratedContent(
        color: Color,
        typography: TextStyle? = null,
        content: @Composable () -> Unit
    ) {
        val colorAndEmphasis: @Composable () -> Unit = @Composable {
            // The outer provider sets the color and the inner one sets the alpha to the color's
            // own alpha, so consumers that combine the two apply the transparency of the provided
            // color.
            CompositionLocalProvider(LocalContentColor provides color) {
                CompositionLocalProvider(
                    LocalContentAlpha provides color.alpha,
                    content = content
                )
            }
        }
        // Without typography the surrounding text style is left unchanged, as with the trailing
        // icon.
        if (typography != null) {
            ProvideTextStyle(value = typography, content = colorAndEmphasis)
        } else {
            colorAndEmphasis()
        }
    }
}
