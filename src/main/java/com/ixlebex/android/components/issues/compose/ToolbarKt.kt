/*
 * Builds a filter-screen top app bar with a centered one-line title, a back arrow and a flat clear
 * button, plus a themed preview. The bar holds no state: it forwards both clicks to the caller and
 * takes its background from AlloyTheme.colors.
 */
package com.ixlebex.android.components.issues.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R

@Preview
@Composable
fun FilterToolbarPreview() {
    // Wraps the bar in AlloyTheme, the source of its background color.
    AlloyTheme {
        // Empty callbacks let the bar render without real navigation or clearing.
        FilterToolbar(
            toolbarTitle = "A cool title",
            onNavigationClick = { },
            onClearButton = { }
        )
    }
}


/**
 * Each click invokes only its matching callback; a title longer than one line is cut and ends with
 * an ellipsis.
 */
@Composable
fun FilterToolbar(
    toolbarTitle: String,
    onNavigationClick: () -> Unit,
    onClearButton: () -> Unit
) {
    // fillMaxWidth with Center alignment centers the title within the slot between the back icon
    // and the clear action.
    TopAppBar(
        title = {
            AlloyText.AlloyTextView(
                text = toolbarTitle,
                modifier = Modifier.fillMaxWidth(),
                style = AlloyTextStyle.h2,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { onNavigationClick() },
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = ""
                    )
                }
            )
        },
        actions = {
            AlloyButton.AlloyButtonFlat(
                onClick = { onClearButton() },
                text = stringResource(R.string.issues_clear)
            )
        },
        backgroundColor = AlloyTheme.colors.background
    )
}
