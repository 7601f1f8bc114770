/*
 * Draws one comment row as a clickable column: a header built from a string resource, the
 * description, the date text and a divider at the bottom. All text arrives already formatted, so
 * the caller decides how the date looks. A preview at the end renders the row with sample values.
 */
package com.ixlebex.android.forms.presentation.formComments.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun CommentsListItem(
    userName: String,
    displayName: String,
    description: String,
    dateText: String,
    onItemClick: () -> Unit,
) {
    // Modifier order matters here. The background comes first, so it also fills the top padding.
    // `clickable` comes after the padding, so the top `spacingM` strip is not part of the tap
    // target. Since the padding is only on top, `fillMaxWidth` still spans the full width.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(AlloyTheme.colors.tertiary_07_050)
            .padding(top = Dimens.spacingM)
            .fillMaxWidth()
            .clickable { onItemClick() }
    ) {
        // The string resource takes two arguments, `userName` then `displayName`. Swapping them
        // would change who the sentence says commented on what.
        AlloyText.AlloyTextView(
            text = stringResource(
                R.string.acc_forms_comments_commented_on,
                userName,
                displayName
            ),
            style = AlloyTextStyle.headLineBold,
            modifier = Modifier
                .padding(
                    horizontal = Dimens.spacingM,
                    vertical = Dimens.spacingXXS
                )
        )
        // The description and date rows use the same padding with no bottom inset. The only gap
        // between consecutive lines of text is the `spacingXXS` top padding.
        AlloyText.AlloyTextView(
            text = description,
            style = AlloyTextStyle.body,
            modifier = Modifier
                .padding(
                    start = Dimens.spacingM,
                    top = Dimens.spacingXXS,
                    end = Dimens.spacingM
                )
        )
        AlloyText.AlloyTextView(
            text = dateText,
            style = AlloyTextStyle.body,
            modifier = Modifier
                .padding(
                    start = Dimens.spacingM,
                    top = Dimens.spacingXXS,
                    end = Dimens.spacingM
                )
        )
        // The divider's top `spacingM` separates the date from the row's end. It has no bottom
        // padding, so the next row's own top padding provides the gap between items.
        AlloyDivider.AlloyHorizontalDivider(
            modifier = Modifier
                .padding(
                    start = Dimens.spacingM,
                    top = Dimens.spacingM,
                    end = Dimens.spacingM
                )
        )
    }
}

/**
 * This preview lets the IDE render the row without app data.
 */
@Preview
@Composable
private fun CommentsListItemPreview() {
    AlloyPreviewTheme {
        // The row is wrapped in `AlloyPreviewTheme` and given fixed sample strings and a no-op
        // click handler, so only the layout and styling can be checked here.
        CommentsListItem(
            userName = "Jane Doe",
            displayName = "Display Name",
            dateText = "07/31/22 8:12 AM",
            description = "## DENSITY ## CONCEALED DISEASE POSSIBILITY",
            onItemClick = {}
        )
    }
}
