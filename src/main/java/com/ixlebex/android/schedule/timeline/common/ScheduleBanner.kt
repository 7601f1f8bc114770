/*
 * Builds a shadowed banner row with fixed text from string resources, an optional bold, underlined
 * link label and a close button that calls the caller's callback. ScheduleAnnotatedTextBanner lays
 * out the row and passes the resource strings and the link to HtmlFormattedText. HtmlFormattedText
 * builds an annotated string in which only the link label carries the URL as a tagged annotation.
 * A tap on the text looks up that tag at the tapped offset and opens the URL through the platform
 * URI handler; a tap anywhere else opens nothing.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.schedule.R

object ScheduleBanner {
    /**
     * Building and lookup must use this same tag, or taps on the label never find the URL.
     */
    private const val URL_TAG = "URL"

    @Composable
    fun ScheduleAnnotatedTextBanner(
        learnMoreLink: String?,
        onClose: () -> Unit,
    ) {
        Box(
            modifier = Modifier.shadow(elevation = 4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clickable(enabled = false) {}
                    .background(AlloyTheme.colors.background)
                    .padding(
                        horizontal = Dimens.spacingM,
                        vertical = Dimens.spacingS,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1 gives the text only the width left after the fixed-size close button,
                // so long text wraps instead of pushing the button out of the row.
                HtmlFormattedText(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    content = stringResource(R.string.schedule_workplan_task_log_creating_banner_content),
                    linkText = stringResource(R.string.schedule_workplan_task_log_creating_banner_learn_more),
                    link = learnMoreLink
                )

                IconButton(
                    onClick = onClose,
                    modifier = Modifier.requiredSize(Dimens.spacingL),
                ) {
                }
            }
        }
    }

    @Composable
    fun HtmlFormattedText(
        modifier: Modifier,
        content: String,
        linkText: String,
        link: String?
    ) {
        // Read here during composition because the click lambda runs later, outside composition,
        // where composition locals can't be read.
        val uriHandler = LocalUriHandler.current
        val annotatedString = buildAnnotatedString {
            // The trailing space separates content from the link label and is appended even when
            // no link follows.
            append("$content ")

            // A null or blank link leaves the string without any annotation, so no tap opens
            // anything.
            if (!link.isNullOrBlank()) {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline, fontWeight = FontWeight.Bold)) {
                    // Pushing before linkText and popping after it limits the annotation to the
                    // label's characters.
                    pushStringAnnotation(tag = URL_TAG, annotation = link)
                    append(linkText)
                    pop()
                }
            }

        }

        // getStringAnnotations(offset, offset) returns the annotations covering the tapped
        // character; for example, content "Hi" becomes "Hi " (3 chars), so taps at offset 3 or
        // later land on the label and open the link.
        ClickableText(
            text = annotatedString,
            modifier = modifier,
            style = AlloyTextStyle.body,
            onClick = { offset ->
                val stringAnnotation = annotatedString.getStringAnnotations(offset, offset).find { it.tag == URL_TAG }
                stringAnnotation?.let {
                    uriHandler.openUri(it.item)
                }
            }
        )
    }
}
