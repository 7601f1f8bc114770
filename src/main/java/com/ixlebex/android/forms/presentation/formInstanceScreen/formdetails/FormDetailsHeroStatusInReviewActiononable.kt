/*
 * Shows the in-review status card in its actionable form: a bold heading, a body line, and two
 * full-width buttons. The caller supplies two callbacks; the outline button runs sendBackOnClick
 * and the solid button runs signSubmitOnClick. The card uses the theme's primary border color,
 * unlike the plain in-review card.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.AlloyWorkflowCard
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormDetailsHeroStatusInReviewActionable(
    sendBackOnClick: () -> Unit,
    signSubmitOnClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    AlloyWorkflowCard(
        modifier = modifier,
        backgroundColor = AlloyTheme.colors.borderPrimary
    ) {
        // The four children are stacked top to bottom with spacingXS between each pair and aligned
        // to the start edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
            horizontalAlignment = Alignment.Start,
        ) {
            // This is the same heading string as the plain in-review card, set bold here.
            AlloyText.AlloyTextView(stringResource(R.string.acc_form_details_hero_status_in_review),
                style = AlloyTextStyle.headLineBold)
            AlloyText.AlloyTextView(
                stringResource(R.string.acc_form_details_hero_status_in_review_action),
                style = AlloyTextStyle.body,
            )
            // Because the outline button comes first, send-back sits above sign-and-submit. Each
            // button gets a fresh Modifier rather than the caller's.
            AlloyButton.AlloyButtonOutline(
                onClick = sendBackOnClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.acc_form_details_hero_status_in_review_action_send_back)
            )
            AlloyButton.AlloyButtonSolid(
                onClick = signSubmitOnClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.acc_form_details_hero_status_in_review_action_sign_submit)
            )
        }
    }
}

@Preview
@Composable
private fun FormDetailsHeroStatusInReviewActionablePreview() {
    AlloyPreviewTheme {
        // Empty lambdas let the preview draw both buttons without any click behavior.
        FormDetailsHeroStatusInReviewActionable(
            sendBackOnClick = {  },
            signSubmitOnClick = {  }
        )
    }
}
