package com.ixlebex.alloy.compose.widget.text

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * Wrapper for Compose Text view which automatically applies Alloy theme and styling changes.
 */
object AlloyText {

    /**
     * Wrapper for Text compose view using Alloy theme.
     */
    @Composable
    fun AlloyTextView(
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        style: TextStyle = AlloyTextStyle.body,
        color: AlloyStateColors = AlloyTextColor.primary,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
        onTextLayout: (TextLayoutResult) -> Unit = {}
    ) {
        // AnnotatedString(text) wraps the plain string with no spans or annotations. Because no
        // inlineContent is forwarded, this overload cannot show inline content.
        AlloyTextFoundation.AlloyTextView(
            text = AnnotatedString(text),
            modifier = modifier,
            textStyle = style,
            textColor = color,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines,
            enabled = enabled,
            onTextLayout = onTextLayout
        )
    }

    /**
     * Expandable text using Alloy theme.
     */
    @Composable
    fun AlloyExpandableTextView(
        isExpanded: Boolean,
        text: String,
        textShowMore: String,
        textShowLess: String,
        modifier: Modifier = Modifier,
        textColor: AlloyStateColors = AlloyTextColor.primary,
        textStyle: TextStyle = AlloyTextStyle.body,
        expandableTextColor: Color = AlloyTheme.colors.primary,
        maxLines: Int = Int.MAX_VALUE,
        enabled: Boolean = true,
        onTextExpanded: (Boolean) -> Unit
    ) {
        // The caller's modifier goes on this Box, not on the inner view, so that
        // animateContentSize animates the height change when isExpanded flips. The caller's size
        // and padding constraints therefore apply to the animated container.
        Box(
            modifier = modifier.animateContentSize()
        ) {
            // The caller owns isExpanded; this call only renders that state and never changes it.
            // The caller must flip it, for example from onTextExpanded, or the view stays as it
            // is.
            AlloyTextFoundation.AlloyExpandableTextView(
                isExpanded = isExpanded,
                text = text,
                textStyle = textStyle,
                textShowMore = textShowMore,
                textShowLess = textShowLess,
                textColor = textColor,
                expandableTextColor = expandableTextColor,
                maxLines = maxLines,
                enabled = enabled,
                onTextExpanded = onTextExpanded
            )
        }
    }


    /**
     * Wrapper for Text compose view for [AnnotatedString] using Alloy theme
     */
    @Composable
    fun AlloyTextView(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        style: TextStyle = AlloyTextStyle.body,
        color: AlloyStateColors = AlloyTextColor.primary,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
        inlinedContent: Map<String, InlineTextContent> = mapOf(),
    ) {
        // This overload forwards no onTextLayout, so it offers no layout callback, unlike the
        // String overload.
        AlloyTextFoundation.AlloyTextView(
            text = text,
            modifier = modifier,
            textStyle = style,
            textColor = color,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines,
            enabled = enabled,
            inlinedContent = inlinedContent
        )
    }

    /**
     * Wrapper for Text compose view for clickable [AnnotatedString] using Alloy theme.
     * Add [StringAnnotation] to the AnnotatedString using [buildAnnotatedString]:
     * ```
     *     buildAnnotatedString {
     *         withAnnotation(tag = "click_annotation", annotation = clickableString) {
     *             withStyle(style = SpanStyle(color = Color.Blue)) {
     *                 append("Clickable text")
     *             }
     *             append(" not clickable text")
     *         }
     *     }.toAnnotatedString()
     * ```
     *
     * [onClick] provides access to the character position of the clicked text in the
     * [AnnotatedString]
     */
    @Composable
    fun AlloyClickableTextView(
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
        // The Int passed to onClick is a character offset into this same text. Callers resolve
        // annotations against the AnnotatedString they passed in. No enabled flag is forwarded for
        // clickable text.
        AlloyTextFoundation.AlloyClickableTextView(
            text = text,
            modifier = modifier,
            textStyle = textStyle,
            textColor = textColor,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = onClick
        )
    }

    /**
     * Wrapper for Text compose view for clickable [String] using Alloy theme.
     * Converts the String into [AnnotatedString] and calls [AlloyTextFoundation.AlloyClickableTextView].
     */
    @Composable
    fun AlloyClickableTextView(
        text: String,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = AlloyTextStyle.body,
        textColor: AlloyStateColors = AlloyTextColor.primary,
        softWrap: Boolean = true,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        onClick: (Int) -> Unit
    ) {
        // A plain String carries no annotations. onClick therefore gets only the character offset,
        // and the caller decides what that offset maps to.
        AlloyTextFoundation.AlloyClickableTextView(
            text = AnnotatedString(text),
            modifier = modifier,
            textStyle = textStyle,
            textColor = textColor,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = onClick
        )
    }
}
