/*
 * Shows the closed-status card for a form: a bold headline always, plus a body sentence when both
 * the submitter's name and the last submission time are known. That sentence takes three arguments
 * in order: the name, the localized medium date and the localized short time, both formatted from
 * the same timestamp. Two previews cover the filled and the empty case.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.AlloyWorkflowCard
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Composable
fun FormDetailsHeroStatusClosed(
    userName: String?,
    lastSubmittedAt: LocalDateTime?,
    modifier: Modifier = Modifier,
) {
    AlloyWorkflowCard(
        modifier,
        borderColor = AlloyTheme.colors.borderSecondary,
        backgroundColor = AlloyTheme.colors.tertiary_07_050,
        false
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AlloyText.AlloyTextView(
                stringResource(R.string.acc_form_details_hero_status_closed_headline),
                Modifier.padding(bottom = Dimens.spacingXS),
                style = AlloyTextStyle.headLineBold
            )
            // Both values must be non-null, so the card shows only the headline rather than a
            // sentence with gaps.
            if (userName != null && lastSubmittedAt != null) {
                AlloyText.AlloyTextView(
                    stringResource(
                        R.string.acc_form_details_hero_status_closed_textbody,
                        userName,
                        lastSubmittedAt.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                        lastSubmittedAt.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
                    ),
                    style = AlloyTextStyle.body
                )
            }
        }
    }
}

@Composable
@Preview
private fun FormDetailsHeroStatusClosedPreview() {
    AlloyPreviewTheme {
        FormDetailsHeroStatusClosed(
            "Justin Case",
            LocalDateTime.of(2021, 11, 16, 15, 37)
        )
    }
}

/**
 * Passing null for both values shows the headline-only layout.
 */
@Composable
@Preview
private fun FormDetailsHeroStatusClosedNullPreview() {
    AlloyPreviewTheme {
        FormDetailsHeroStatusClosed(null, null)
    }
}
