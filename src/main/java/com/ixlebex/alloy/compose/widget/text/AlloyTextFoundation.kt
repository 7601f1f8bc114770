package com.ixlebex.alloy.compose.widget.text

import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.fromToken

/**
 * Foundation Alloy Text API.
 */
object AlloyTextFoundation {

    /**
     * The collapsed line count used when the caller leaves maxLines at its default.
     */
    private const val MAX_LINES = 2
    private const val ELLIPSIS = "..."

    /**
     * This is the Alloy foundation implementation of text that has an onclick. It provides the basis for
     * consistent styling, but relies on the consumers of the for their own configuration. Typically
     * this is highly configurable.
     *
     * @param [text] The text to be displayed.
     * @param [modifier] Typically the layoutmodifier that applies sizing.
     * @param [textStyle] The style of the text to be displayed. This provides fonts, size, weight and alignment.
     * @param [textColor] The color of the text to be displayed.
     * @param [softWrap] Whether the text should break at soft line breaks.
     * @param [overflow] How the text should handle text that goes beyond maxLines.
     * @param [maxLines] An optional maximum number of lines for the text to span, wrapping if necessary.
     * @param [onTextLayout] Callback that is executed when a new text layout is calculated.
     * @param [onClick] Callback that will be executed when text is clicked.
     */
    @Composable
    internal fun AlloyClickableTextView(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = AlloyTextStyle.body,
        textColor: AlloyStateColors = AlloyTextColor.primary,
        softWrap: Boolean = true,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        onClick: (Int) -> Unit
    ) {
        // Always uses the enabled colour, because this view takes no enabled flag.
        val textColorState = textColor.color(true)
        ClickableText(
            text = text,
            modifier = modifier,
            style = textStyle.copy(color = textColorState.value),
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = onClick
        )
    }

    /**
     * This is the Alloy foundation implementation of text. It provides the basis for
     * consistent styling, but relies on the consumers of the for their own configuration. Typically
     * this is highly configurable.
     *
     * @param [text] The text to be displayed.
     * @param [modifier] Typically the layoutmodifier that applies sizing.
     * @param [textStyle] The style of the text to be displayed. This provides fonts, size, weight and alignment.
     * @param [textColor] The color of the text to be displayed.
     * @param [textAlign] Text alignment.
     * @param [overflow] How visual overflow should be handled.
     * @param [maxLines] An optional maximum number of lines for the text to span, wrapping if necessary.
     * @param [enabled] Whether the text is shown in its enabled or disabled color.
     * @param [onTextLayout]  Callback that is executed when a new text layout is calculated.
     * @param [inlinedContent] A map store composables that replaces certain ranges of the text, used to insert composables into text layout.
     */
    @Composable
    internal fun AlloyTextView(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = AlloyTextStyle.body,
        textColor: AlloyStateColors = AlloyTextColor.primary,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
        enabled: Boolean = true,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        inlinedContent: Map<String, InlineTextContent> = mapOf()
    ) {
        val textColorState = textColor.color(enabled)
        Text(
            text = text,
            modifier = modifier,
            color = textColorState.value,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines,
            inlineContent = inlinedContent,
            onTextLayout = onTextLayout,
            style = textStyle
        )
    }

    /**
     * This is the Alloy foundation implementation of text. It provides the basis for
     * consistent styling, but relies on the consumers of the for their own configuration. Typically
     * this is highly configurable.
     *
     * @param [isExpanded] Whether the text is currently expanded.
     * @param [text] The text to be displayed when it is in an expanded screen.
     * @param [textShowMore] The string to be shown when text is collapsed.
     * @param [textShowLess] The string to be shown when text is expanded.
     * @param [modifier] Typically the layoutmodifier that applies sizing.
     * @param [textColor] The color of the text.
     * @param [textStyle] The style of the text to be displayed. This provides fonts, size, weight and alignment.
     * @param [expandableTextColor] The color of the show more and show less text.
     * @param [maxLines] An optional maximum number of lines for the text to span, wrapping if necessary.
     * @param [enabled] Whether the text is shown in its enabled or disabled color.
     * @param [onTextExpanded] Callback that is executed when the expandable text is clicked.
     */
    @Composable
    internal fun AlloyExpandableTextView(
        isExpanded: Boolean,
        text: String,
        textShowMore: String,
        textShowLess: String,
        modifier: Modifier = Modifier,
        textColor: AlloyStateColors = AlloyTextColor.primary,
        textStyle: TextStyle = AlloyTextStyle.body,
        expandableTextColor: Color = AlloyTheme.colors.fromToken(AlloyThemeTokens.Primary),
        maxLines: Int = Int.MAX_VALUE,
        enabled: Boolean = true,
        onTextExpanded: ((Boolean) -> Unit)
    ) {
        // remember is keyed on text, so a new text argument resets the reduced string and the
        // overflow flag.
        val reducedTextState: MutableState<String> = remember(text) { mutableStateOf(text) }
        val isOverflowVisible: MutableState<Boolean> = remember(text) { mutableStateOf(false) }
        val textLayoutResultState: MutableState<TextLayoutResult?> = remember { mutableStateOf(null) }

        // Int.MAX_VALUE is the default. A caller who leaves it unset gets MAX_LINES when
        // collapsed, and there is no way to ask for unlimited collapsed lines.
        val maxLinesValue = if (maxLines == Int.MAX_VALUE) MAX_LINES else maxLines
        val textColorState = textColor.color(enabled)

        // Reruns every time ClickableText reports a new layout. The first run measures the full
        // text, because reducedTextState starts as text.
        LaunchedEffect(textLayoutResultState.value) {
            val textLayoutResult = textLayoutResultState.value ?: return@LaunchedEffect

            // When expanded, or when nothing overflows, the state is left as it is. Collapsing
            // again shows the earlier reduced string.
            if (!isExpanded && textLayoutResult.hasVisualOverflow) {
                isOverflowVisible.value = true
                val lineEndIndex: Int = textLayoutResult.getLineEnd(maxLinesValue - 1, true)
                var reducedString = text.substring(0, lineEndIndex)

                // A reduced string ending in a new line gets the ellipsis appended as is; otherwise room is
                // made for the ellipsis and the show-more text, and trailing periods are dropped.
                val hasTrailingNewLine = reducedString.endsWith("\n")
                reducedString = if (!hasTrailingNewLine) {
                    // Makes room on the last visible line for the ellipsis (the 3 is its length)
                    // and the show-more label, so the appended label does not push past the line
                    // limit. For example, with an 80-char cut and "Show more" (9 chars), 12 chars
                    // are dropped. If the cut is shorter than that, the result is empty.
                    val substring = reducedString.dropLast(3 + textShowMore.length)
                    // Strips trailing periods so that "end." does not become "end....". A string
                    // made only of periods yields an empty result, since indexOfLast gives -1.
                    val reducedSubString = substring.substring(
                        0,
                        substring.indexOfLast { it != '.' } + 1
                    )
                    "$reducedSubString$ELLIPSIS"
                } else {
                    // Keeps the whole cut, because take(length) returns the full string. Only the
                    // ellipsis is appended and no room is made for the label.
                    reducedString.take(reducedString.length) + ELLIPSIS
                }
                reducedTextState.value = reducedString
            }
        }

        val textToDisplay = buildAnnotatedString {
            if (isExpanded) {
                withStyle(
                    style = textStyle.copy(color = textColorState.value).toSpanStyle()
                ) {
                    append(text)
                }
                withStyle(
                    style = textStyle.toSpanStyle()
                ) {
                    // beginIndex must equal the builder's length at this point. Here that is
                    // text.length, right after text is appended.
                    addStringAnnotation(
                        annotation = textShowLess,
                        textStyle = textStyle.toSpanStyle().copy(
                            color = expandableTextColor
                        ),
                        beginIndex = text.length,
                        endIndex = text.length + textShowLess.length
                    )
                }
            } else {
                withStyle(
                    style = textStyle.copy(color = textColorState.value).toSpanStyle()
                ) {
                    append(reducedTextState.value)
                }
                // The show-more label is appended only after a layout has reported overflow, so
                // text that fits has no clickable tail.
                if (isOverflowVisible.value) {
                    withStyle(
                        style = textStyle.toSpanStyle()
                    ) {
                        addStringAnnotation(
                            annotation = textShowMore,
                            textStyle = textStyle.toSpanStyle().copy(
                                color = expandableTextColor
                            ),
                            beginIndex = reducedTextState.value.length,
                            endIndex = reducedTextState.value.length + textShowMore.length
                        )
                    }
                }
            }
        }

        // Expanded text is never limited; collapsed text uses the resolved limit.
        val maxLinesToShow = if (isExpanded) Int.MAX_VALUE else maxLinesValue
        ClickableText(
            text = textToDisplay,
            modifier = modifier,
            style = textStyle,
            maxLines = maxLinesToShow,
            onTextLayout = { textLayoutResult: TextLayoutResult ->
                textLayoutResultState.value = textLayoutResult
            },
            onClick = { offset: Int ->
                textToDisplay.onTextExpanded(
                    isExpanded = isExpanded,
                    fullTextSize = textToDisplay.length,
                    text = if (isExpanded) textShowLess else textShowMore,
                    offset = offset,
                    onTextExpanded = onTextExpanded
                )
            }
        )
    }

    private fun AnnotatedString.Builder.addStringAnnotation(
        annotation: String,
        textStyle: SpanStyle,
        beginIndex: Int,
        endIndex: Int
    ) {
        // The label is used as both tag and value, so onTextExpanded can look it up by the label
        // alone. The push/pop pair spans exactly the appended label.
        this.pushStringAnnotation(
            tag = annotation,
            annotation = annotation
        )
        this.append(annotation)
        // The explicit indices must cover the label just appended. If beginIndex is not the
        // builder's length before the append, the colour lands on the wrong characters.
        this.addStyle(
            style = textStyle,
            start = beginIndex,
            end = endIndex
        )
        this.pop()
    }

    private fun AnnotatedString.onTextExpanded(
        isExpanded: Boolean,
        fullTextSize: Int,
        text: String,
        offset: Int,
        onTextExpanded: (Boolean) -> Unit
    ) {
        // Only taps inside the trailing label-length slice are considered. For example, with a
        // length of 50 and "Show less" (9 chars), offsets 41 to 49 qualify.
        if (offset >= fullTextSize - text.length) {
            // Also requires the annotation at the tap. A tap near the end of collapsed text
            // without overflow finds no label and does nothing.
            getStringAnnotations(
                tag = text,
                start = offset,
                end = offset + text.length
            ).firstOrNull()?.let {
                onTextExpanded(!isExpanded)
            }
        }
    }
}
