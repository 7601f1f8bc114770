/*
 * Shows a read-only in-review status card with one localized line of text, inside an
 * AlloyWorkflowCard tinted with the theme's secondary border color, plus a preview of it.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.AlloyWorkflowCard
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormDetailsHeroStatusInReview(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied to the card, not the text, so any size or padding it
    // carries affects the whole card.
    AlloyWorkflowCard(
        modifier = modifier,
        backgroundColor = AlloyTheme.colors.borderSecondary,
    ) {
        AlloyText.AlloyTextView(stringResource(R.string.acc_form_details_hero_status_in_review))
    }
}

@Preview
@Composable
private fun FormDetailsHeroStatusInReviewPreview() {
    AlloyPreviewTheme {
        FormDetailsHeroStatusInReview()
    }
}
