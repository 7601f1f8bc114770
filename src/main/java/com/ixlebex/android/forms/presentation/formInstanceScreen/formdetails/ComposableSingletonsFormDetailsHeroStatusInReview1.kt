/*
 * Holds one fixed composable lambda that draws an in-review status block. The block is a bold
 * headline above a plain body line, and both texts are read from string resources.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R

internal object `ComposableSingletons$FormDetailsHeroStatusInReviewKt` {

	internal val lambda_1: @Composable () -> Unit = @Composable {
		// The column stacks the two texts from the top, aligned to the start edge.
		Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
			// Bottom padding of Dimens.spacingXS separates the headline from the body text below
			// it.
			AlloyText.AlloyTextView(text = stringResource(R.string.acc_form_details_hero_status_in_review), modifier = Modifier.padding(bottom = Dimens.spacingXS), style = AlloyTextStyle.headLineBold)
			AlloyText.AlloyTextView(text = stringResource(R.string.acc_form_details_hero_status_in_review_await), style = AlloyTextStyle.body)
		}
	}
}
