/*
 * Renders the top app bar for bulk-editing assets, with a one-line styled title, a back button and
 * a save action. AssetBulkTitle builds the title through the private helper and passes its two
 * callbacks straight to the back icon button and the save button. The helper joins two string
 * resources into one AnnotatedString and styles each part over its own character range.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

import com.ixlebex.assetspt.R

/**
 * The save button is always enabled, even when assetsToEdit is zero.
 */
@Composable
fun AssetBulkTitle(
    assetsToEdit: Int,
    backClicked: () -> Unit,
    applyClicked: () -> Unit
) {
    val titleString = BuildTitleAnnotatedString(assetsToEdit)
    TopAppBar(
        title = { AlloyText.AlloyTextView(titleString, overflow = TextOverflow.Ellipsis, maxLines = 1) },
        navigationIcon = { IconButton(onClick = backClicked) { BackArrow() } },
        actions = {
            AlloyButton.AlloyButtonFlat(
                onClick = applyClicked,
                text = stringResource(id = R.string.save),
                enabled = true
            )
        },
        backgroundColor = AlloyTheme.colors.background,
        elevation = 4.dp
    )
}

// Title text in the h6 style followed by the asset count in the body style.
@Composable
private fun BuildTitleAnnotatedString(
    assets: Int
): AnnotatedString {
    val title = stringResource(id = R.string.assets_pt_bulk_title)
    val count = stringResource(R.string.assets_pt_bulk_title_count, assets)
    return AnnotatedString.Builder().apply {
        append(title)
        val h6 = AlloyTextStyle.h6
        // Ranges are end-exclusive and follow the append order: with a 10-character title and a
        // 5-character count, h6 covers 0 to 10 and body covers 10 to 15.
        this.addStyle(
            SpanStyle(
                color = h6.color,
                fontSize = h6.fontSize,
                fontWeight = h6.fontWeight,
                fontStyle = h6.fontStyle,
                fontFamily = h6.fontFamily
            ), 0, title.length
        )
        append(count)
        val body = AlloyTextStyle.body
        this.addStyle(
            SpanStyle(
                color = body.color,
                fontSize = body.fontSize,
                fontWeight = body.fontWeight,
                fontStyle = body.fontStyle,
                fontFamily = body.fontFamily
            ), title.length, title.length + count.length
        )
    }.toAnnotatedString()
}

@Composable
private fun BackArrow() {
    // A null contentDescription gives the arrow no label for screen readers.
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
}
