package com.ixlebex.android.forms.presentation.formComments.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// Preview of a single comment row with sample data.
@Preview
@Composable
private fun CommentsListItemPreview() {
    MaterialTheme {
        // The four Strings are positional, so reordering CommentsListItem's parameters still
        // compiles but mixes up the preview text.
        CommentsListItem(
            "Luke Skywalker",
            "The last Jedi",
            "@Editor Member",
            "Feb 14, 2024",
            {}
        )
    }
}
