/*
 * Shows a full-height white comments panel with a title row and close button, a divider, and then
 * either a no-comments message or a scrolling list of comment rows. The caller owns the list and
 * both callbacks. The panel holds no state and recomposes from commentsList. The close button
 * calls onClose. Tapping a row hands that row's model back through onCommentItemClick. Two
 * previews render the filled and empty cases.
 */
package com.ixlebex.android.forms.presentation.formComments.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.CommentListItemModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun CommentsFormDialog(
    commentsList: List<CommentListItemModel>,
    onClose: () -> Unit,
    onCommentItemClick: (CommentListItemModel) -> Unit,
    modifier: Modifier
) {
    // Fills all available width and height and stacks the header, divider and content from the top
    // at the start edge.
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Needed to present the close button on the right of the title
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Aligning to Center overrides the Box's TopStart default, so the title stays centred
            // across the full width whatever the button's size.
            AlloyText.AlloyTextView(
                text = stringResource(R.string.acc_forms_comments),
                modifier = Modifier
                    .padding(horizontal = Dimens.spacingM)
                    .align(Alignment.Center),
                style = AlloyTextStyle.h2,
                textAlign = TextAlign.Center
            )

            // The button shares the Box with the title and sits at the end edge, vertically
            // centred on the same line.
            AlloyButton.AlloyButtonFlat(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = Dimens.spacingM),
                text = stringResource(R.string.acc_forms_comments_close),
                colors = AlloyButtonDefaultColors.flat,
            )
        }

        // Separates the fixed header from the list or empty message below it.
        AlloyDivider.AlloyHorizontalDivider()

        // List or empty comment view
        if (commentsList.isEmpty()) {
            // This is the only place the caller's modifier is used; the fixed width and 300 dp
            // height are chained after it.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(300.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Centred inside the 300 dp box rather than at its TopStart default.
                AlloyText.AlloyTextView(
                    text = stringResource(R.string.acc_forms_comments_no_comments_added),
                    modifier = Modifier
                        .align(Alignment.Center),
                    style = AlloyTextStyle.h2,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Composes only the rows currently on screen, so long comment lists do not build every
            // row at once.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // A row shows formName when it is non-null and otherwise falls back to
                // formTemplateName; for example, a null formName with template "Dinosaur" shows
                // "Dinosaur". Each click lambda captures its own item, so the callback receives
                // that row's model.
                items(commentsList) { item ->
                    CommentsListItem(
                        userName = item.userName,
                        displayName = item.formName ?: item.formTemplateName,
                        description = item.description,
                        dateText = item.dateText,
                        onItemClick = { onCommentItemClick(item) }
                    )
                }
            }
        }
    }
}

/**
 * Uses one comment with formName set, so the row shows the form name rather than the template
 * name.
 */
@Preview
@Composable
private fun CommentsFormDialogPreview() {
    AlloyPreviewTheme {
        CommentsFormDialog(
            commentsList =
            listOf(
                CommentListItemModel(
                    userName = "Sample User",
                    formName = "Dinosaur Map and Explanation",
                    formTemplateName = "Dinosaur",
                    description = "lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed " +
                        "do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                    dateText = "Oct 17, 2023",
                    instanceUid = "3ba18144-e774-43af-adc9-3600718412e6",
                    destinatioUid = "beb85cd4-1170-4e81-b0f6-7dc0497c2897",
                    isUnread = false
                )
            ),
            onClose = {},
            onCommentItemClick = {},
            modifier = Modifier
        )
    }
}

/**
 * An empty list drives the preview into the no-comments branch.
 */
@Preview
@Composable
private fun CommentsFormDialogEmptyPreview() {
    AlloyPreviewTheme {
        CommentsFormDialog(
            commentsList = listOf(),
            onClose = {},
            onCommentItemClick = {},
            modifier = Modifier
        )
    }
}
