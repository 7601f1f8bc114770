package com.ixlebex.android.forms.presentation.formComments.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.android.forms.domain.models.CommentListItemModel

// Preview of the dialog with sample comments, one of them edited.
@Preview
@Composable
private fun CommentsFormDialogPreview() {
    // Wrapped in MaterialTheme so themed colors and typography resolve as they would in the app.
    MaterialTheme {
        // Arguments are positional and many are Strings, so reordering the dialog's parameters
        // still compiles but shuffles the preview text. The empty lambdas leave both callbacks
        // inert.
        CommentsFormDialog(
            listOf(
                CommentListItemModel(
                    "Luke Skywalker",
                    "The last jedi renamed",
                    "The last Jedi",
                    "@Editor Member",
                    "Feb 14, 2024",
                    "",
                    "",
                    false
                ),
                CommentListItemModel(
                    "Leia Skywalker",
                    null,
                    "The second to last Jedi",
                    "@Editor Member",
                    "Feb 14, 2024",
                    "",
                    "",
                    false
                )
            ),
            {},
            {},
            Modifier
        )
    }
}

// Preview of the dialog without any comments.
@Preview
@Composable
private fun CommentsFormDialogEmptyPreview() {
    MaterialTheme {
        // An empty list shows the dialog's no-comments state.
        CommentsFormDialog(
            arrayListOf<CommentListItemModel>(),
            {},
            {},
            Modifier
        )
    }
}
